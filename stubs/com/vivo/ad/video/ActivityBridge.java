// Stand-in for the vivo ad SDK (ad service): bridge of activity events to the video ad. Not the real SDK.
package com.vivo.ad.video;

/** Forwards activity events to a video ad. */
public interface ActivityBridge {
    boolean onBackPressed();

    void onPause();

    void onResume();
}
