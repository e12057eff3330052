package torsavan.sns.com.admodel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The ad configuration per placement id, read once from adconfig.json on the classpath. Each
 * placement has its switch, its form, the banner or icon position, the timer period and the
 * ordered list of ads (channel and vivo position id). An unknown placement is switched off.
 */
public class ChannelTool {
    static String TAG = "ChannelTool";
    private static JSONObject config;

    private static synchronized JSONObject getConfig() {
        if (config == null) {
            config = new JSONObject();
            try {
                InputStream in = ChannelTool.class.getResourceAsStream("adconfig.json");
                config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                in.close();
            } catch (Exception e) {
                MLog.e(TAG, "广告配置读取失败:" + e);
            }
        }
        return config;
    }

    private static JSONObject placement(String id) {
        JSONObject placement = getConfig().optJSONObject(id);
        return placement == null ? new JSONObject() : placement;
    }

    private static JSONObject ad(String id, int location) {
        JSONArray ads = placement(id).optJSONArray("ads");
        JSONObject ad = ads == null ? null : ads.optJSONObject(location);
        return ad == null ? new JSONObject() : ad;
    }

    /** "1" when the placement's switch is on, else "0". */
    public static String hasAd(String id) {
        return placement(id).optString("switch", "0");
    }

    public static int getADForm(String id) {
        return placement(id).optInt("form", 0);
    }

    public static int getAdsLength(String id) {
        JSONArray ads = placement(id).optJSONArray("ads");
        return ads == null ? 0 : ads.length();
    }

    public static int getChannelName(String id, int location) {
        return ad(id, location).optInt("channel", 0);
    }

    public static String getADID(String id, int location) {
        return ad(id, location).optString("adid", "");
    }

    public static String getADTime(String id) {
        return placement(id).optString("time", "");
    }

    public static String getBWP(String id) {
        return placement(id).optString("bwp", "");
    }

    public static String getBHP(String id) {
        return placement(id).optString("bhp", "");
    }

    public static String getBSP(String id) {
        return placement(id).optString("bsp", "");
    }
}
