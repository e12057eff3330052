// Stand-in for the vivo ad SDK (ad service): splash ad that covers the activity. Not the real SDK.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.AdView;

/** Splash ad: covers the activity and dismisses after 3 seconds or on skip. */
public class VivoSplashAd {
    private static final long SHOW_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final SplashAdListener listener;
    private final SplashAdParams params;
    private final Runnable dismissTask = this::dismiss;
    private AdView adView;
    private boolean dismissed;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    /** Requests the ad; the result arrives on the main thread. */
    public void loadAd() {
        AdView.answer(params.getPositionId(), () -> {
            adView = new AdView(activity, listener::onADClicked, this::dismiss);
            activity.addContentView(adView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            handler.postDelayed(dismissTask, SHOW_MILLIS);
        }, () -> listener.onNoAD(new AdError(1, AdView.EMPTY_ID)));
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        handler.removeCallbacks(dismissTask);
        adView.removeFromParent();
        listener.onADDismissed();
    }
}
