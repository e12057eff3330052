package torsavan.sns.com.admodel;

import android.app.Activity;
import android.util.Base64;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import torsavan.sns.com.admodel.upLogUtil.UpLogTool;

/**
 * The in-game native ad: a 1 x 1 px view the player never sees. The loaded ad (its image bytes as
 * Base64 and its ad type) goes to the game, which draws it; clickNativeAd() performs the player's
 * tap on the view registered with the ad, which the SDK reports back as the ad's click.
 */
public class GameNativeAd extends FrameLayout implements NativeAdListener {
    static String TAG = "GameNativeAd.class";
    /** The ad the game shows now; the one a click goes to. */
    private static GameNativeAd showingAd;

    private final String id;
    private final String adId;
    private final VivoNativeAdContainer ad_view;

    public GameNativeAd(Activity activity, String id, int location) {
        super(activity);
        this.id = id;
        adId = ChannelTool.getADID(id, location);
        ad_view = new VivoNativeAdContainer(activity);
        addView(ad_view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        UpLogTool.upLog("gameAdLog", "开始准备游戏中原生广告，广告参数为:" + adId);
        NativeAdParams.Builder builder = new NativeAdParams.Builder(adId);
        new VivoNativeAd(activity, builder.build(), this).loadAd();
    }

    /** The game tells that its player tapped the ad. */
    public static void clickNativeAd() {
        final GameNativeAd ad = showingAd;
        if (ad == null) {
            LogUpLoadUtils.i(TAG, "没有可点击的游戏中原生广告");
            return;
        }
        ad.post(new Runnable() {
            @Override
            public void run() {
                ad.ad_view.performClick();
            }
        });
    }

    @Override
    public void onADLoaded(List<NativeResponse> list) {
        if (list == null || list.size() == 0 || list.get(0) == null) {
            onFail("原生广告列表为空");
            return;
        }
        final NativeResponse adItem = list.get(0);
        AdModel.upLogAD(adId, id, "0", "4");
        adItem.registerView(ad_view, null, null);
        showingAd = this;
        final String url = adItem.getMaterialMode() == -1 && !adItem.getIconUrl().isEmpty()
                ? adItem.getIconUrl() : adItem.getImgUrl().isEmpty() ? "" : adItem.getImgUrl().get(0);
        // The image is fetched off the UI thread, as an ad's image is usually remote.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    String byteImage = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
                    AdModel.SendMessageOfAd(id, byteImage, String.valueOf(adItem.getAdType()), "1");
                    AdModel.upLogAD(adId, id, "0", "0");
                } catch (Exception e) {
                    onFail("图片读取失败:" + e);
                }
            }
        }).start();
    }

    @Override
    public void onNoAD(AdError adError) {
        onFail(adError.getErrorMsg());
    }

    @Override
    public void onClick(NativeResponse nativeResponse) {
        LogUpLoadUtils.i(TAG, "游戏中原生广告 onClick,广告位id:" + id);
        UpLogTool.upLog("gameAdLog", "点击游戏中原生广告");
        AdModel.upLogAD(adId, id, "0", "1");
        AdModel.SendMessage(id);
    }

    private void onFail(String msg) {
        LogUpLoadUtils.i(TAG, "游戏中原生广告 onAdFailed:" + msg);
        UpLogTool.upLog("gameAdLog", "游戏中原生广告展示失败，渠道返回错误信息是:" + msg);
        AdModel.upLogAD(adId, id, "0", "3");
        AdModel.doAdFail(id);
    }
}
