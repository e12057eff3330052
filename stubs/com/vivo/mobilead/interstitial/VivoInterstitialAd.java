// Stand-in for the vivo ad SDK (ad service): interstitial ad. Not the real SDK.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.vivo.mobilead.AdView;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

/** Interstitial ad: load() requests it, showAd() covers the activity with it. */
public class VivoInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final InterstitialAdParams params;
    private final IAdListener listener;
    private boolean loaded;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /** Requests the ad; the result arrives on the main thread. */
    public void load() {
        AdView.answer(params.getPositionId(), () -> {
            loaded = true;
            listener.onAdReady();
        }, () -> listener.onAdFailed(new VivoAdError(1, AdView.EMPTY_ID)));
    }

    /** Shows the ad over the activity; does nothing before a fill. */
    public void showAd() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdView adView = new AdView(activity, listener::onAdClick, listener::onAdClosed);
        activity.addContentView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(listener::onAdShow);
    }
}
