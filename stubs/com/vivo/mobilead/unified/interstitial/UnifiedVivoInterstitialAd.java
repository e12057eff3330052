// Stand-in for the vivo ad SDK (ad service): video interstitial ad. Not the real SDK.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.vivo.mobilead.AdView;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/** Video interstitial ad: the "video" is the ad view, completed after 3 seconds. */
public class UnifiedVivoInterstitialAd {
    private static final long VIDEO_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final UnifiedVivoInterstitialAdListener listener;
    private final AdParams params;
    private final Runnable completeTask = this::complete;
    private MediaListener mediaListener;
    private boolean loaded;
    private boolean showing;

    public UnifiedVivoInterstitialAd(Activity activity, UnifiedVivoInterstitialAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    /** Requests the ad; the result arrives on the main thread. */
    public void loadVideoAd() {
        AdView.answer(params.getPositionId(), () -> {
            loaded = true;
            listener.onAdReady();
        }, () -> listener.onAdFailed(new VivoAdError(1, AdView.EMPTY_ID)));
    }

    /** Sets the listener for the video events. */
    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /** Shows the ad over the given activity; does nothing before a fill. */
    public void showVideoAd(Activity showActivity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        showing = true;
        Activity target = showActivity != null ? showActivity : activity;
        AdView adView = new AdView(target, listener::onAdClick, this::close);
        target.addContentView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> {
            listener.onAdShow();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
        });
        handler.postDelayed(completeTask, VIDEO_MILLIS);
    }

    private void complete() {
        if (showing && mediaListener != null) {
            mediaListener.onVideoCompletion();
        }
    }

    private void close() {
        showing = false;
        handler.removeCallbacks(completeTask);
        listener.onAdClose();
    }
}
