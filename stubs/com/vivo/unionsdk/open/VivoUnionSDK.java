// Stand-in for the vivo union SDK (sign-in and exit service): one local account and a local exit dialog. Not the real SDK.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Signs in one local stand-in account whose openId is made once per process. This machine is no
 * vivo phone, so the real-name services answer as on any other phone.
 */
public class VivoUnionSDK {
    /** The real-name fill status for a phone that is not a vivo phone. */
    static final int STATUS_NOT_VIVO = 5;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static String openId;
    private static VivoAccountCallback accountCallback;

    public static void login(Activity activity) {
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "");
        }
        reportLogin();
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
        reportLogin();
    }

    private static void reportLogin() {
        final VivoAccountCallback callback = accountCallback;
        final String id = openId;
        if (callback == null || id == null) {
            return;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // The userName and token are fixed, and the token is built from the openId, unlike
                // the real SDK, whose token comes from vivo servers.
                callback.onVivoAccountLogin("local", id, "token-" + id);
            }
        });
    }

    public static void fillRealNameInfo(Activity activity, final FillRealNameCallback callback) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                callback.onRealNameStatus(STATUS_NOT_VIVO);
            }
        });
    }

    public static void getRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                callback.onGetRealNameInfoFailed();
            }
        });
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                })
                .show();
    }
}
