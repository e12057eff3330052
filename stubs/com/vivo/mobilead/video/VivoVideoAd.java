// Stand-in for the vivo ad SDK (ad service): rewarded video ad. Not the real SDK.
package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.AdView;

/** Rewarded video ad: the "video" is the ad view shown for 3 seconds. */
public class VivoVideoAd {
    private static final long VIDEO_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final VideoAdParams params;
    private final VideoAdListener listener;
    private final Runnable completeTask = this::complete;
    private boolean loaded;
    private boolean shown;
    private boolean completed;
    private boolean closed;
    private long startMillis;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /** Requests the ad; the result arrives on the main thread. */
    public void loadAd() {
        AdView.answer(params.getPositionId(), () -> {
            loaded = true;
            listener.onAdLoad();
        }, () -> listener.onAdFailed(AdView.EMPTY_ID));
    }

    /** Shows the loaded ad over the given activity (once per ad). */
    public void showAd(Activity showActivity) {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        Activity target = showActivity != null ? showActivity : activity;
        AdView adView = new AdView(target, null, this::close);
        target.addContentView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        startMillis = SystemClock.elapsedRealtime();
        handler.post(listener::onVideoStart);
        handler.postDelayed(completeTask, VIDEO_MILLIS);
    }

    private void complete() {
        if (closed) {
            return;
        }
        completed = true;
        listener.onVideoCompletion();
    }

    private void close() {
        closed = true;
        handler.removeCallbacks(completeTask);
        if (completed) {
            listener.onVideoCloseAfterComplete();
        } else {
            listener.onVideoClose((int) ((SystemClock.elapsedRealtime() - startMillis) / 1000));
        }
    }
}
