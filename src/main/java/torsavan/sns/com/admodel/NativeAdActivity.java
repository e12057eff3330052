package torsavan.sns.com.admodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Native splash: shows the native ad at (ID, LOCATION) and, on close, click or failure, moves on
 * the way SplashActivity does: to the placement's next slot, or else to the game.
 */
public class NativeAdActivity extends Activity implements AdListener {
    static String TAG = "NativeAdActivity.class";
    private static final String columnId = "0";

    private String activityName = AdModel.GameActivityName;
    private String id = "0";
    private String adId = "";
    private int location;
    /** Set once the ad has shown, so the chain stops at this slot. */
    private boolean over = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String extraId = intent.getStringExtra("ID");
        if (!TextUtils.isEmpty(extraId)) {
            id = extraId;
        }
        location = intent.getIntExtra("LOCATION", 0);
        adId = ChannelTool.getADID(id, location);
        LogUpLoadUtils.i(TAG, "NativeAdActivity onCreate,广告参数为:" + adId);
        setContentView(new NativeScreen2(this, id, location, this));
    }

    @Override
    public void onAdReady() {
        AdModel.upLogAD(adId, id, columnId, "4");
    }

    @Override
    public void onAdShow() {
        MLog.i("ysw", "xybNativeAdActivity onAdShow");
        AdModel.upLogAD(adId, id, columnId, "0");
        over = true;
    }

    @Override
    public void onAdClick() {
        MLog.i("ysw", "xybNativeAdActivity onAdClick");
        AdModel.upLogAD(adId, id, columnId, "1");
        toNextActivity();
    }

    @Override
    public void onAdClosed() {
        MLog.i("ysw", "xybNativeAdActivity onAdClosed");
        AdModel.upLogAD(adId, id, columnId, "2");
        toNextActivity();
    }

    @Override
    public void onAdFailed(String msg) {
        MLog.i("ysw", "xybNativeAdActivity onAdFailed " + msg);
        AdModel.upLogAD(adId, id, columnId, "3");
        toNextActivity();
    }

    private void toNextActivity() {
        if (isFinishing()) {
            return;
        }
        Intent game = new Intent(activityName);
        game.setPackage(getPackageName());
        if (location + 1 < ChannelTool.getAdsLength(id) && !over) {
            location++;
            Intent next = game;
            int channelName = ChannelTool.getChannelName(id, location);
            if (channelName == 2) {
                next = new Intent(this, SplashActivity.class);
            } else if (channelName == 11) {
                next = new Intent(this, NativeAdActivity.class);
            }
            next.putExtra("ID", id);
            next.putExtra("LOCATION", location);
            startActivity(next);
        } else if (!AdModel.isInit() && id.equals("103")) {
            startActivity(game);
        }
        finish();
    }
}
