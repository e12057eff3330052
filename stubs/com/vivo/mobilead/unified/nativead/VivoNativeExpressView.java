// Stand-in for the vivo ad SDK (ad service): view of a native template (express) ad. Not the real SDK.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.vivo.mobilead.AdView;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/** Native template ad view: holds the plain ad view; reports onAdShow once when attached. */
public class VivoNativeExpressView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UnifiedVivoNativeExpressListener listener;
    private MediaListener mediaListener;
    private boolean showReported;
    private boolean destroyed;

    /** Stand-in constructor. */
    public VivoNativeExpressView(Context context, UnifiedVivoNativeExpressListener listener) {
        super(context);
        this.listener = listener;
        AdView adView = new AdView(context, () -> {
            if (!destroyed) {
                listener.onAdClick(this);
            }
        }, () -> {
            removeFromParent();
            if (!destroyed) {
                listener.onAdClose(this);
            }
        });
        addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Sets the listener for video events (kept only; this ad has no video). */
    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /** Removes the view and stops all further callbacks. */
    public void destroy() {
        destroyed = true;
        removeFromParent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!showReported && !destroyed) {
            showReported = true;
            handler.post(() -> {
                if (!destroyed) {
                    listener.onAdShow(this);
                }
            });
        }
    }

    private void removeFromParent() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }
}
