// Stand-in for the vivo union SDK (sign-in service): the real-name fill callback. Not the real SDK.
package com.vivo.unionsdk.open;

public interface FillRealNameCallback {
    void onRealNameStatus(int status);
}
