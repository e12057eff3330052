// Stand-in for the vivo union SDK (sign-in service): the real-name query callback. Not the real SDK.
package com.vivo.unionsdk.open;

public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean isRealName, int age);

    void onGetRealNameInfoFailed();
}
