package com.game;

import android.widget.Toast;

/**
 * A Runnable so the toast can be posted to a handler. Asks the user to grant the phone and storage
 * permissions.
 */
class PermissionToast implements Runnable {
    final UnityPlayerActivity activity;

    PermissionToast(UnityPlayerActivity unityPlayerActivity) {
        this.activity = unityPlayerActivity;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity, "应用缺少SDK运行必须的电话、使用存储空间两个权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
    }
}
