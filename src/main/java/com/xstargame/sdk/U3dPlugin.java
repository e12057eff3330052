package com.xstargame.sdk;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge from the Java side to the game: every message goes to the game object "UnityCallSDK".
 */
public class U3dPlugin {
    static final String GAME_OBJECT = "UnityCallSDK";
    static String TAG = "U3dPlugin";

    public static void SendMessage(String msg) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "SDKMessage", msg);
    }

    /**
     * Cocos form: the placement, the ad type and its state.
     */
    public static void SendMessage(String id, String adType, String adState) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "SDKMessage", toJson("id", id, "adType", adType, "adState", adState));
    }

    /**
     * A native ad for the game to draw: its image as Base64 bytes and its ad type.
     */
    public static void SendMessage(String id, String byteImage, String adType, String messageFlag) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "NativeAd", toJson("id", id, "byteImage", byteImage, "adType", adType, "messageFlag", messageFlag));
    }

    public static void upLogAd(String adid, String localid, String msgId, String state) {
        Log.i(TAG, "upLogAd adid:" + adid + ",localid:" + localid + ",msgId:" + msgId + ",state:" + state);
    }

    public static boolean getORInit() {
        return ChannelTool.orInit;
    }

    public static boolean getIsCocos() {
        return ChannelTool.isCocos;
    }

    private static String toJson(String... pairs) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                jsonObject.put(pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
