// Stand-in for the vivo ad SDK (ad service): banner ad. Not the real SDK.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.mobilead.AdView;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

/** Banner ad: the constructor starts the request; the view stays GONE until it fills. */
public class VivoBannerAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BannerAdParams params;
    private final IAdListener listener;
    private final AdView adView;
    private boolean destroyed;
    private boolean showReported;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        this.params = params;
        this.listener = listener;
        this.adView = new AdView(activity, () -> {
            if (!destroyed) {
                listener.onAdClick();
            }
        }, () -> {
            if (!destroyed) {
                listener.onAdClosed();
            }
        });
        adView.setVisibility(View.GONE);
        AdView.answer(params.getPositionId(), this::fill, () -> {
            if (!destroyed) {
                listener.onAdFailed(new VivoAdError(1, AdView.EMPTY_ID));
            }
        });
    }

    private void fill() {
        if (destroyed) {
            return;
        }
        adView.setVisibility(View.VISIBLE);
        listener.onAdReady();
        if (adView.isAttachedToWindow()) {
            reportShow();
        } else {
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    handler.post(VivoBannerAd.this::reportShow);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void reportShow() {
        if (destroyed || showReported) {
            return;
        }
        showReported = true;
        listener.onAdShow();
    }

    /** Returns the banner view (GONE until the ad fills). */
    public View getAdView() {
        return adView;
    }

    /** Removes the banner and stops all further callbacks. */
    public void destroy() {
        destroyed = true;
        adView.removeFromParent();
    }
}
