/*
 * Shows a splash ad and then moves along a chain of ad placements configured for an id. onCreate
 * reads the id, location and target screen from the launching intent, resolves the ad code, and
 * requests the splash with a fetch timeout of 3000. The SDK callbacks log each outcome: dismissal
 * goes through next and failures through toNextActivity. canJump, cleared in onPause and set in
 * onResume, holds back leaving while the activity is in the background. When it leaves, the
 * channel of the next location decides whether another splash, a native ad activity or the game
 * screen starts.
 */
package torsavan.sns.com.admodel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

import java.util.ArrayList;
import java.util.List;

import torsavan.sns.com.admodel.upLogUtil.UpLogTool;

public class SplashActivity extends Activity implements SplashAdListener {
    static String TAG = "SplashActivity.class";

    private Activity _activity;

    /**
     * Gate for leaving. A call that finds it clear sets it instead of leaving, so the deferred
     * move happens on the next call, typically from onResume.
     */
    public boolean canJump = false;
    /**
     * Set once the ad has been presented. A presented ad stops the chain from advancing to further
     * locations.
     */
    private boolean over = false;
    /**
     * Intent action of the screen launched at the end of the chain. Only the one value accepted
     * from ISCOCOS replaces it.
     */
    private String activityName = "com.sns.game.main.UnityPlayerActivity";
    /**
     * Static and replaced only by a non-empty ID extra, so a launch without one reuses the
     * previous value.
     */
    private static String id = "0";
    private static final String columnId = "0";

    private VivoSplashAd mVivoSplashAd;
    private static String adId = "";
    private static int location, channelName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = this;
        Intent intent = getIntent();
        String extraId = intent.getStringExtra("ID");
        String name = intent.getStringExtra("ISCOCOS");
        // Any other ISCOCOS value, or none, keeps the default target.
        if (null != name && name.equals("com.sns.game.main.logoActivity")) {
            activityName = "com.sns.game.main.logoActivity";
        }
        if (!TextUtils.isEmpty(extraId)) {
            id = extraId;
        }
        // Defaults to 0, the first placement, when the extra is absent.
        location = intent.getIntExtra("LOCATION", 0);
        // Must come before the fetch, which reads adId.
        getAdId();
        fetchSplashAD(_activity,adId,this);
        LogUpLoadUtils.i(TAG, "SplashActivity onCreate");
    }

    /**
     * channelName is stored here, but leaving reads the channel again for the advanced location.
     */
    public void getAdId(){
        adId = ChannelTool.getADID(id,location);
        channelName = ChannelTool.getChannelName(id,location);
        MLog.i("ysw","xybSplashActivity adId = "+adId);
        UpLogTool.upLog("gameAdLog", "开始展示开屏广告，广告参数为:" + adId);
    }

    /**
     * Collects whichever of the two permissions are not yet granted. With none missing it fetches
     * directly; otherwise it asks, and onRequestPermissionsResult does the fetch.
     */
    private void checkAndRequestPermission() {

        List<String> lackedPermission = new ArrayList<String>();
        if (!(ActivityCompat.checkSelfPermission(_activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(ActivityCompat.checkSelfPermission(_activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            fetchSplashAD(_activity,adId,this);
        } else {
            // 请求所缺少的权限，结果在onRequestPermissionsResult中处理
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);

        }

    }

    /**
     * An empty result array counts as all granted.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both branches fetch the same ad, so a denied permission does not block it.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD(_activity,adId, this);
        } else {
            // 未获得授权时同样请求广告
            fetchSplashAD(_activity,adId,this);
        }
    }

    private void fetchSplashAD(Activity activity, String adcode, SplashAdListener listener) {
        int orientation = activity.getResources().getConfiguration().orientation;
        try {
            SplashAdParams.Builder builder = new SplashAdParams.Builder(adcode);
            builder.setFetchTimeout(3000);
            // App title and description come from the string resources named app_name and
            // company_name.
            builder.setAppTitle(_activity.getString(MResource.getIdByName(_activity,"string","app_name")));
            builder.setAppDesc(_activity.getString(MResource.getIdByName(_activity,"string","company_name")));
            // Passes 1 for portrait and 2 for any other orientation value.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                builder.setSplashOrientation(1);
            } else {
                builder.setSplashOrientation(2);
            }
            mVivoSplashAd = new VivoSplashAd(activity, listener, builder.build());
            mVivoSplashAd.loadAd();
        } catch (Exception e) {
            Log.e("----------", "error", e);
            e.printStackTrace();
            toNextActivity();
            return;
        }
    }

    @Override
    public void onADDismissed() {
        MLog.i("ysw", "xybSplashActivity onADDismissed");
        AdModel.upLogAD(adId,id,columnId,"2");
        UpLogTool.upLog("gameAdLog", "开屏广告关闭跳转");
        // 延迟跳转
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                next();
            }
        }, 500);
    }

    @Override
    public void onNoAD(AdError adError) {
        MLog.i("ysw", "xybSplashActivity onNoAD: msg = " + adError.getErrorMsg() + "   code = " + adError.getErrorCode()+"     adId"+adId);
        LogUpLoadUtils.i(TAG, "SplashActivity onNoAD: msg = " + adError.getErrorMsg());
        AdModel.upLogAD(adId,id,columnId,"3");
        UpLogTool.upLog("gameAdLog", "开屏广告加载失败，渠道返回错误信息是:" + adError.getErrorMsg() + "   ,code = " + adError.getErrorCode());
        toNextActivity();
    }

    @Override
    public void onADPresent() {
        MLog.i("ysw", "xybSplashActivity onADPresent");
        AdModel.upLogAD(adId, id,columnId, "0");
        UpLogTool.upLog("gameAdLog", "开屏广告展示成功");
        over = true;
    }

    @Override
    public void onADClicked() {
        MLog.i("ysw", "xybSplashActivity onADClicked");
        AdModel.upLogAD(adId, id, columnId, "1");
        UpLogTool.upLog("gameAdLog", "开屏广告点击");
    }

    /**
     * Two-step gate: a call while canJump is clear only arms it, and a later call leaves.
     */
    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
        if (canJump) {
            int length = ChannelTool.getAdsLength(id);
            // Example: with getAdsLength returning 3 and location 1, location becomes 2 and that
            // placement's channel picks the next screen. When location is already 2, the chain
            // ends.
            if (location + 1 < length && !over) {
                location++;
                switch (ChannelTool.getChannelName(id, location)) {
                    // Channel 2 chains another splash, and channel 11 chains a native ad activity.
                    // Each passes the advanced location along, and a splash the game screen too.
                    case 2:
                        Intent splashIntent = new Intent(this, SplashActivity.class);
                        splashIntent.putExtra("ID",id);
                        splashIntent.putExtra("LOCATION",location);
                        splashIntent.putExtra("ISCOCOS",activityName);
                        _activity.startActivity(splashIntent);
                        _activity.finish();
                        break;
                    case 11:
                        Intent nativeIntent = new Intent(this,NativeAdActivity.class);
                        nativeIntent.putExtra("ID",id);
                        nativeIntent.putExtra("LOCATION",location);
                        _activity.startActivity(nativeIntent);
                        _activity.finish();
                        break;
                    default:
                        Intent gameIntent = new Intent(activityName);
                        gameIntent.setPackage(getPackageName());
                        _activity.startActivity(gameIntent);
                        _activity.finish();
                }
            } else {
                // At the chain's end the game screen starts only when AdModel is not initialised
                // and the id is "103". Otherwise this activity just finishes.
                Intent gameIntent = new Intent(activityName);
                gameIntent.setPackage(getPackageName());
                if (!AdModel.isInit() && id.equals("103")) {
                    _activity.startActivity(gameIntent);
                }
                _activity.finish();
            }
        } else {
            canJump = true;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        MLog.i("ysw", "xybSplashActivity onPause");
        // Prevents leaving while in the background; onResume arms it again.
        canJump = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        MLog.i("ysw", "xybSplashActivity onResume");
        // Completes a move that was deferred while the activity was paused.
        if (canJump) {
            next();
        }
        canJump = true;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key presses are consumed, so keys cannot close the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showTip(String msg) {
        Toast.makeText(_activity, msg, Toast.LENGTH_SHORT).show();
    }

}
