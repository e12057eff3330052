// Stand-in for the vivo ad SDK (ad service): native ad request. Not the real SDK.
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.mobilead.AdView;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.ArrayList;
import java.util.List;

/** Native ad request: a fill delivers one NativeResponse. */
public class VivoNativeAd {
    private final Activity activity;
    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /** Requests the ad; the result arrives on the main thread. */
    public void loadAd() {
        AdView.answer(params.getPositionId(), () -> {
            List<NativeResponse> responses = new ArrayList<>();
            responses.add(new NativeResponse(activity, listener));
            listener.onADLoaded(responses);
        }, () -> listener.onNoAD(new AdError(1, AdView.EMPTY_ID)));
    }
}
