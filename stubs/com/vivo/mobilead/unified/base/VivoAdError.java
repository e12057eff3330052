// Stand-in for the vivo ad SDK (ad service): error of a failed unified ad request. Not the real SDK.
package com.vivo.mobilead.unified.base;

/** Error reported by the unified ad listeners. */
public class VivoAdError {
    private final int code;
    private final String msg;

    public VivoAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /** Returns the error code. */
    public int getCode() {
        return code;
    }

    /** Returns the error message. */
    public String getMsg() {
        return msg;
    }
}
