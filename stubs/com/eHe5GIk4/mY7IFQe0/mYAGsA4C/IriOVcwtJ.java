// Stand-in for an outside binary SDK whose names are kept as they are: its lifecycle hooks, network listener and ad switch. Not the real SDK.
package com.eHe5GIk4.mY7IFQe0.mYAGsA4C;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import torsavan.sns.com.admodel.ChannelTool;

/**
 * Listens for connectivity changes while the game is in front and reports each to the NetEvent.
 */
public class IriOVcwtJ {
    private static Brco2ICa0.NetEvent netEvent;
    private static Context receiverContext;

    private static final BroadcastReceiver NET_RECEIVER = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (netEvent != null) {
                netEvent.onNetChange(netState(context));
            }
        }
    };

    public static void setNetEvent(Brco2ICa0.NetEvent event) {
        netEvent = event;
    }

    static int netState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }

    public static void onResume(Activity activity) {
        onPause(activity);
        receiverContext = activity.getApplicationContext();
        receiverContext.registerReceiver(NET_RECEIVER, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void onPause(Activity activity) {
        if (receiverContext != null) {
            receiverContext.unregisterReceiver(NET_RECEIVER);
            receiverContext = null;
        }
    }

    public static void onStart() {
    }

    public static void onStop() {
    }

    public static void SDKExit(Activity activity) {
        onPause(activity);
        netEvent = null;
    }

    /** Whether the placement's switch is on in the ad configuration. */
    public static boolean isAdSp(String id) {
        return "1".equals(ChannelTool.hasAd(id));
    }
}
