// Stand-in for the vivo ad SDK (ad service): callbacks of a rewarded video ad. Not the real SDK.
package com.vivo.ad.video;

/** Receives rewarded video ad events. */
public interface VideoAdListener {
    void onAdLoad();

    void onAdFailed(String msg);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoClose(int currentPosition);

    void onVideoCloseAfterComplete();

    void onVideoError(String msg);

    void onNetError(String msg);

    void onFrequency();

    void onRequestLimit();
}
