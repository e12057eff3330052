package com.util.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app's preferences; its flag turns MLog's output on.
 */
public class SPUtil {
    static SharedPreferences sp;

    public static void init(boolean isShowLog, Context context) {
        sp = context.getSharedPreferences("sns_sp", Context.MODE_PRIVATE);
        MLog.isShow = isShowLog;
    }
}
