// Stand-in for the vivo ad SDK (ad service): callbacks of a float icon ad. Not the real SDK.
package com.vivo.mobilead.unified.icon;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Receives float icon ad events. */
public interface UnifiedVivoFloaticonListener {
    void onAdShow();

    void onAdFailed(VivoAdError error);

    void onAdReady();

    void onAdClick();

    void onAdClose();
}
