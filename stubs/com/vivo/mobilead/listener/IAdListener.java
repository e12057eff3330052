// Stand-in for the vivo ad SDK (ad service): callbacks of a banner or interstitial ad. Not the real SDK.
package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

/** Receives banner and interstitial ad events. */
public interface IAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClosed();

    void onAdFailed(VivoAdError error);
}
