// Stand-in for the vivo ad SDK (ad service): callbacks of a native ad. Not the real SDK.
package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

/** Receives native ad events. */
public interface NativeAdListener {
    void onADLoaded(List<NativeResponse> responses);

    void onNoAD(AdError error);

    void onClick(NativeResponse response);
}
