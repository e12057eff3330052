package torsavan.sns.com.admodel.upLogUtil;

import android.util.Log;

public class UpLogTool {
    public static void upLog(String tag, String msg) {
        Log.i(tag, msg);
    }
}
