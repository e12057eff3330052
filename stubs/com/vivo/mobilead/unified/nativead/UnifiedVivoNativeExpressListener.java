// Stand-in for the vivo ad SDK (ad service): callbacks of a native template (express) ad. Not the real SDK.
package com.vivo.mobilead.unified.nativead;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Receives native template ad events. */
public interface UnifiedVivoNativeExpressListener {
    void onAdReady(VivoNativeExpressView view);

    void onAdFailed(VivoAdError error);

    void onAdClick(VivoNativeExpressView view);

    void onAdShow(VivoNativeExpressView view);

    void onAdClose(VivoNativeExpressView view);
}
