// Stand-in for the vivo ad SDK (ad service): callbacks of an ad's video playback. Not the real SDK.
package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Receives video playback events of an ad. */
public interface MediaListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoPlay();

    void onVideoError(VivoAdError error);

    void onVideoCompletion();
}
