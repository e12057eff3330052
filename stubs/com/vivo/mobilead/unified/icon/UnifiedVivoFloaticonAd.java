// Stand-in for the vivo ad SDK (ad service): float icon ad. Not the real SDK.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.AdView;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/** Float icon ad: a 150 x 150 px ad view placed on the activity's decor view. */
public class UnifiedVivoFloaticonAd {
    private static final int SIZE_PX = 150;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoFloaticonListener listener;
    private AdView adView;
    private boolean loaded;
    private boolean destroyed;

    public UnifiedVivoFloaticonAd(Activity activity, AdParams params, UnifiedVivoFloaticonListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /** Requests the ad; the result arrives on the main thread. */
    public void loadAd() {
        AdView.answer(params.getPositionId(), () -> {
            if (!destroyed) {
                loaded = true;
                listener.onAdReady();
            }
        }, () -> {
            if (!destroyed) {
                listener.onAdFailed(new VivoAdError(1, AdView.EMPTY_ID));
            }
        });
    }

    /** Shows the icon at (x, y) px from the top-left of the window; does nothing before a fill. */
    public void showAd(Activity showActivity, int x, int y) {
        if (!loaded || destroyed || adView != null) {
            return;
        }
        Activity target = showActivity != null ? showActivity : activity;
        adView = new AdView(target, () -> {
            if (!destroyed) {
                listener.onAdClick();
            }
        }, () -> {
            if (!destroyed) {
                listener.onAdClose();
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(SIZE_PX, SIZE_PX, Gravity.TOP | Gravity.LEFT);
        lp.leftMargin = x;
        lp.topMargin = y;
        ((ViewGroup) target.getWindow().getDecorView()).addView(adView, lp);
        handler.post(() -> {
            if (!destroyed) {
                listener.onAdShow();
            }
        });
    }

    /** Removes the icon and stops all further callbacks. */
    public void destroy() {
        destroyed = true;
        if (adView != null) {
            adView.removeFromParent();
        }
    }
}
