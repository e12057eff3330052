package com.util.sp;

import android.util.Log;

/**
 * Log output that SPUtil.init turns on.
 */
public class MLog {
    static boolean isShow = false;

    public static void e(String tag, String msg) {
        if (isShow) {
            Log.e(tag, msg);
        }
    }
}
