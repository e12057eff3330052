// Stand-in for the vivo ad SDK (ad service): native template (express) ad request. Not the real SDK.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.AdView;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/** Native template ad request: a fill delivers a new VivoNativeExpressView. */
public class UnifiedVivoNativeExpressAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoNativeExpressListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /** Requests the ad; the result arrives on the main thread. */
    public void loadAd() {
        AdView.answer(params.getPositionId(),
                () -> listener.onAdReady(new VivoNativeExpressView(activity, listener)),
                () -> listener.onAdFailed(new VivoAdError(1, AdView.EMPTY_ID)));
    }
}
