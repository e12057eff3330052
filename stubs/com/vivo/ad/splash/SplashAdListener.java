// Stand-in for the vivo ad SDK (ad service): callbacks of a splash ad. Not the real SDK.
package com.vivo.ad.splash;

import com.vivo.ad.model.AdError;

/** Receives splash ad events. */
public interface SplashAdListener {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();
}
