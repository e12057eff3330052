// Stand-in for the vivo union SDK (exit service): the exit dialog callback. Not the real SDK.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
