// Stand-in for the vivo ad SDK (ad service): error of a failed banner or interstitial request. Not the real SDK.
package com.vivo.mobilead.model;

/** Error reported to an IAdListener when a request fails. */
public class VivoAdError {
    private final int code;
    private final String msg;

    public VivoAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /** Returns the error message. */
    public String getErrorMsg() {
        return msg;
    }

    /** Returns the error code. */
    public int getErrorCode() {
        return code;
    }
}
