// Stand-in for the vivo ad SDK (ad service): error of a failed splash or native request. Not the real SDK.
package com.vivo.ad.model;

/** Error reported when a splash or native ad request fails. */
public class AdError {
    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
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
