/*
 * Shows ads for a game activity through the vivo ad SDK. doAd, which the startTimer task calls
 * periodically, first checks the network and then, on a new thread, reads the placement config
 * from ChannelTool. It routes the request by ad form to the banner, interstitial, rewarded video,
 * in-game native or floating icon path. Banner and interstitial placements walk a waterfall of
 * channel entries: each entry posts SDK work to the UI thread and then busy-waits until an SDK
 * callback sets the volatile badOver or cadOver string to "1" or "-1". All state is static and
 * shared between these paths, and results reach the game by reflection through SendMessage,
 * ADSendMessage, SendCocosMessage and upLogAD.
 */
package torsavan.sns.com.admodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloaticonAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloaticonListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import torsavan.sns.com.admodel.upLogUtil.UpLogTool;

import org.json.JSONException;
import org.json.JSONObject;

public class AdModel {
    static String TAG = "AdModel.class";
    static String TAG2 = "yswwwwwww";
    /**
     * Set false whenever a rewarded video load starts, in doVAd or preloadVAd, and set true in
     * onVideoCompletion, so it only reflects the most recent video.
     */
    static boolean isCompletion = false;
    /**
     * banner相关常量
     */
    public static boolean isRecycler = false; // banner是否正在轮询广告位

    /**
     * 广告类型相关常量
     */
    static final int INT_ADTYPE_BANNER = 1;
    /**
     * Form codes compared with ChannelTool.getADForm. doAd routes forms 1, 3, 4, 7 and 8, does
     * nothing for 2 and 5, and fails any other value. doKaipingAD accepts only 2 and 6.
     */
    static final int INT_ADTYPE_KAIPING = 2;
    static final int INT_ADTYPE_CHAPING = 3;
    static final int INT_ADTYPE_VIDEO = 4;
    static final int INT_ADTYPE_INFOSTREAM = 5;
    static final int INT_ADTYPE_RESUMEKAIPING = 6;
    static final int INT_ADTYPE_GAMENATIVEAD = 7;
    static final int INT_ADTYPE_FLOATICONAD = 8;

    public static boolean isShowingBad = false; // 是否正在加载或展示Banner
    /**
     * Set to 1 by banner onAdShow callbacks and by doBad after a success. Set back to 0 by banner
     * clicks, closes and failures, and by doClearBanner.
     */
    public static int ishavebanner = 0; // 是否存在banner(0：不存在，1：存在)
    /**
     * doAd raises this when an interstitial request arrives. A banner request that finds it true
     * clears it and returns without showing, so one banner request is dropped for each
     * interstitial request that is still pending.
     */
    public static boolean isShowingCad = false; // 是否正在加载或展示插屏
    /**
     * Raised by interstitial and video show callbacks, and also by several interstitial onAdFailed
     * callbacks. doBad skips banners while it is true, up to ten times in a row, and doCAd refuses
     * a new interstitial while it is true.
     */
    public static boolean ishaveCad = false;// 是否存在插屏广告(true:存在，false:不存在)

    /**
     * Banner广告相关
     */
    private static String badId;
    /**
     * doBad reads this from its background thread while UI-thread callbacks write it, which is why
     * it is volatile. Each waterfall round resets it to "0" before the next entry, so a stale "-1"
     * is never read by the next attempt.
     */
    public static volatile String badOver = "0";//banner展示状态(0：未展示完成,-1：展示失败，1：展示成功)
    /**
     * Replaced on each native banner attempt. The previous view is only detached by
     * doClearBanner's removeAllViews and is not destroyed.
     */
    private static NativeBanner nativeVivoBanner; // ys原生banner
    private static FrameLayout bannerViewLayout; // banner父布局
    private static FrameLayout framelayoutTop, framelayoutBottom; // Banner广告的广告布局
    /**
     * Parsed by Banner from the BWP and BSP config strings. Both stay 0 unless all of BHP, BSP and
     * BWP are non-empty.
     */
    private static int intBwp, intBsp;// 宽度，左右位置
    private static FrameLayout.LayoutParams paramsTop, paramsBottom;// 广告布局的参数（top和bottom）
    /**
     * Taken from UIUtil in the constructor and used only to turn negative floating-icon offsets
     * into positions measured from the right or bottom edge.
     */
    private static int mScreenWidth, mScreenHeight;// 屏幕宽高
    /**
     * Each layout flag is cleared after its container is built, so containers are created once.
     * doBad sets isNeedDBanner before the first Banner call, which makes the inner params use
     * configured percentage sizes instead of wrap-content.
     */
    private static boolean isFirstCreateTop = true, isFirstCreateBottom = true, isFirstCreateBanner = true, isNeedDBanner = false; // 是否为第一次创建布局
    /**
     * Worked case: with ishaveCad stuck true, calls 1 to 11 of doBad each skip and raise this to
     * 11. On the 12th call 11 > 10, so it resets to 0, clears ishaveCad and shows a banner.
     */
    static int bannerNoShowTime = 0; // 因插屏存在而未展示banner的次数

    /**
     * Destroyed before each new SDK banner is created and by doClearBanner. Native banners are
     * held separately in nativeVivoBanner.
     */
    private static VivoBannerAd mVivoBannerAd; // vivo普通banner

    /**
     * 插屏广告相关
     */
    public static volatile String cadOver = "0";//插屏展示状态(0：未展示，-1：展示失败，1：展示成功)
    /**
     * Starts as "97", the placement that loadCad preloads from. doCAd overwrites it with the
     * placement being shown, and every preload callback reports under whatever value it holds when
     * that callback fires.
     */
    private static String cadId = "97";
    /**
     * Set only by the constructor. Every UI post, SDK constructor and network check in the static
     * methods uses it, so the constructor must run before any of them.
     */
    static Activity mActivity;
    /**
     * startTimer creates both only when both are null, so once a schedule is running any further
     * startTimer call is ignored.
     */
    public static Timer mTimer;
    public static TimerTask mTimerTask;
    /**
     * Polling period in seconds, read from config by startTimer and multiplied by 1000 for
     * Timer.schedule.
     */
    private int mAdTime;
    /**
     * Filled by getScreen from the real display metrics the first time Banner runs. Banner uses
     * them to turn percentage sizes into pixels.
     */
    private static int screenHeight = 0; // 屏幕高度
    private static int screenWidth = 0; // 屏幕宽度
    /**
     * Each ready flag is raised by a preload onAdReady and cleared by the path that shows the
     * preloaded ad. Each loading flag stops the direct-show close callbacks from starting a second
     * preload while one is still loading.
     */
    private static boolean isLoadingNormalIAd = false;//VIVO普通插屏是否正在预加载
    private static boolean isReadyNormalIAd = false;//VIVO普通插屏是否已经预加载完成
    private static boolean isReadyVideoIAd = false;//VIVO视频插屏是否已经预加载完成
    private static boolean isLoadingNativeIAd = false;//VIVO原生插屏是否正在预加载
    private static boolean isReadyNativeIAd = false;//原生插屏是否已经预加载完成
    private static boolean isReadyNativeMbIAd = false; // 原生模板插屏是否已经预加载好了
    /**
     * Reset to 1 on each successful preload and printed in that preload's log line.
     */
    private static int loadNormalNums = 1;//普通插屏预加载次数
    private static int loadNativeNums = 1;//原生插屏预加载次数
    private static int loadVideoNums = 1;//激励视频预加载次数
    /**
     * Regenerated as 32-character hex strings by loadCad and after each successful preload of the
     * matching kind.
     */
    private static String mCUUID; // 普通插屏UUID
    private static String mYSCUUID; // 原生插屏UUID
    private static String mVideoUUID; // 视频预加载UUID
    /**
     * Built once by Interstitial and attached to the window's decor view. Native interstitials,
     * native express views and in-game native ads are all added to interstitialFrameLayout.
     */
    private static FrameLayout interstitialLayout; // 插屏广告的父布局
    private static FrameLayout interstitialFrameLayout; // 插屏广告的子布局
    private static FrameLayout.LayoutParams interstitialLayoutParams; // 插屏广告的参数
    private static VivoInterstitialAd mVivoInterstitialAd; // VIVO普通插屏
    public static ActivityBridge mActivityBridge;
    private static VivoInterstitialAd mPreVivoInterstitialAd; // VIVO普通插屏预加载广告
    /**
     * Holds the view delivered by the last doYsMbCad onAdReady. doYsMbCad destroys the previous
     * view before each reload, and doCAd attaches the view when isReadyNativeMbIAd is set.
     */
    private static VivoNativeExpressView nativeExpressView; // 模板广告
    private static UnifiedVivoNativeExpressAd nativeExpressAd; // 模板
    /**
     * vivonativein2 is loaded and shown directly for one waterfall entry. mPrevivonativein2 is
     * built by preloadYsCad2 and attached later by doCAd.
     */
    private static NativeScreen2 vivonativein2; // VIVO原生插屏
    private static NativeScreen2 mPrevivonativein2; // VIVO原生插屏预加载广告
    /**
     * videoAD is loaded and shown at once by doVAd. mPreVideoAd is loaded by preloadVAd and shown
     * by doAd when isReadyVideoAd is true.
     */
    private static VivoVideoAd videoAD; // VIVO激励视频
    private static VivoVideoAd mPreVideoAd;//Vivo预加载激励视频
    private static NativeScreen2 vivonativein; // VIVO原生插屏
    /**
     * mPreVideoInterstitialAd holds the preloaded video interstitial, and vivoInterstitialAd holds
     * the one that doVivoVideoCad loads and shows directly.
     */
    static UnifiedVivoInterstitialAd mPreVideoInterstitialAd;//VIVO视频插屏
    static UnifiedVivoInterstitialAd vivoInterstitialAd;
    private static UnifiedVivoFloaticonAd unifiedVivoFloaticonAd;
    /**
     * The last floating-icon placement. It is recorded before any check, so interstitial click and
     * close callbacks can show the icon again after an interstitial show has destroyed it.
     */
    private static String floatAd_id;
    /**
     * True from onVideoStart until a close callback. doBad returns without showing a banner while
     * it is set.
     */
    private static boolean isPlayVivoVideo = false; // VIVO视频广告是否正在加载或者展示
    /**
     * Set true while preloadVAd is loading and cleared when the load succeeds or fails. doVAd's
     * close callbacks start a preload only while it is false.
     */
    private static boolean isLoadingVideoAd = false; // VIVO视频是否正在预加载
    private static boolean isReadyVideoAd = false; // 预加载VIVO视频是否已经加载完成

    /**
     * 开屏广告相关
     */
    private static String ID; // 开屏广告ID
    /**
     * doKaipingAD always sets this to 0, so only the first config entry of a splash placement is
     * used. It is passed to the splash activity as the "LOCATION" extra.
     */
    private static int LOCATION; // 开屏广告位置
    /**
     * Intent action used to open the game activity when no splash ad is shown. Each use calls
     * setPackage so the intent resolves only inside this app.
     */
    public static String GameActivityName = "com.sns.game.main.UnityPlayerActivity";// 游戏主要activity的类路径

    /**
     * Starts as "98", the placement that loadVad preloads from. doAd overwrites it for each video
     * request, and preloadVAd's callbacks report under the current value.
     */
    private static String vadId = "98";
    public static String vadOver = "0";

    public AdModel(Activity activity) {
        // Stores the activity in the static field that every later path shares, and caches the
        // screen size used for floating icon offsets.
        mActivity = activity;
        mScreenWidth = UIUtil.getScreenWidth(activity);
        mScreenHeight = UIUtil.getScreenHeight(activity);
        LogUpLoadUtils.i(TAG,"AdModel初始化成功,获取到屏幕宽度："+mScreenWidth+",获取到屏幕高度："+mScreenHeight);
    }

    /**
     * 执行轮询广告的时间
     *
     * @param id
     */
    public void startTimer(final String id) {
        // The period comes from ChannelTool.getADTime in seconds. A null, empty or "0" value falls
        // back to 50, so the task first runs after 50 000 ms and then every 50 000 ms; "5" gives
        // 5000 ms. A non-numeric value throws inside this try, is printed, and leaves no timer
        // scheduled because nothing was created yet.
        try {
            if (mTimer == null && mTimerTask == null) {
                String adTimeStr = ChannelTool.getADTime(id);
                if (adTimeStr != null && !(adTimeStr.equals("0")) && !("").equals(adTimeStr)) {
                    mAdTime = Integer.parseInt(ChannelTool.getADTime(id));
                } else {
                    mAdTime = 50;
                }
                int adTime = mAdTime * 1000;
                if (mTimer == null) {
                    mTimer = new Timer();
                }
                if (mTimerTask == null) {
                    mTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer's own thread. doAd starts yet another thread, so a
                            // slow waterfall does not delay the next tick, and a tick can begin
                            // while a previous waterfall is still waiting.
                            doAd(id, mActivity);
                        }
                    };
                }
                if (mTimer != null && mTimerTask != null) {
                    mTimer.schedule(mTimerTask, adTime, adTime);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 调用广告
     *
     * @param id
     */
    public static void doAd(final String id, Activity activity) {
        // The network check runs on the caller's thread. All config lookups, the form switch and
        // the waterfalls run on a new thread, so the 100 ms sleeps in doBad and doCAd never block
        // the caller or the UI thread.
        MLog.i(TAG2, "calliOS：" + id);
        // A null mActivity is only logged. isNetworkConnected then returns false, and the request
        // fails through the no-network branch below.
        if (mActivity == null) {
            LogUpLoadUtils.i(TAG,"mActivity为空，没有调用AdModel的初始化方法");
        }
        if (isNetworkConnected(mActivity)) {
            LogUpLoadUtils.i(TAG,"当前网络可用，开始执行广告");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (ChannelTool.hasAd(id).equals("1")) { // 检测广告位开关是否开启
                        UpLogTool.upLog("gameAdLog", "后台广告开关为开启状态,广告点id为:" + id);
                        int adForm = ChannelTool.getADForm(id);// 当广告开关打开时就获取对应广告id的广告，拿到广告类型
                        int adsLength = ChannelTool.getAdsLength(id);// 获取此广告id的所有广告数量
                        // State "18" is reported for the first entry's ad id before the length
                        // check, so it is sent even for a placement whose entry count is 0.
                        upLogAD(ChannelTool.getADID(id, 0),id,"0","18");
                        MLog.i("ysw AdModel", "ChannelTool.getAdsLength" + adsLength + "      id" + id);
                        // An empty placement is reported to the game both as a failure message and
                        // as a Cocos message of type "200" with state "4".
                        if (adsLength == 0) {// 判断广告数量是否为0
                            doAdFail(id);
                            SendCocosMessage(id, "200", "4");
                            LogUpLoadUtils.i(TAG,"ChannelTool.getAdsLength的长度为0，return");
                            return;
                        }
                       switch (adForm) {
                            case INT_ADTYPE_BANNER:
                                MLog.i("ysw AdModel", "xybU3d show Banner");
                                LogUpLoadUtils.i(TAG,"广告类型为banner，开始执行doBad，广告位id:"+id);
                                // badId is assigned before the isShowingCad check, so a dropped
                                // banner request still changes the placement that the next doBad
                                // call shows.
                                badId = id;
                                if (isShowingCad) {
                                    LogUpLoadUtils.i(TAG,"正在执行插屏。。。banner不展示");
                                    // Clearing the flag here means only one banner request is
                                    // dropped for each pending interstitial request.
                                    isShowingCad = false;
                                    return;
                                }
                                doBad();
                                break;
                            case INT_ADTYPE_KAIPING:
                            // Splash and info-stream forms are handled elsewhere. This branch
                            // sends no failure message, so the game gets no reply for these forms
                            // from doAd.
                            case INT_ADTYPE_INFOSTREAM:
                                break;
                            case INT_ADTYPE_CHAPING: // 插屏
                                // The flag is raised before the isShowingBad check, so an
                                // interstitial refused here still leaves it true, and the next
                                // banner request is dropped and clears it.
                                isShowingCad = true;
                                MLog.i("ysw AdModel", "xyU3d show chaping" + id);
                                LogUpLoadUtils.i(TAG,"广告类型为插屏，开始执行doCAd，广告位id:"+id);
                                if (isShowingBad) {
                                    LogUpLoadUtils.i(TAG,"正在执行Banner。。。插屏不展示");
                                    doAdFail(id);
                                    // Refusing clears isShowingBad, so only the first interstitial
                                    // request made during a banner attempt is refused.
                                    isShowingBad = false;
                                    return;
                                }
                                doCAd(id);
                                break;
                            case INT_ADTYPE_VIDEO:
                                // Updating vadId makes the preloaded video's callbacks report
                                // under this placement rather than the default "98".
                                vadId = id;
                                MLog.i("ysw AdModel", "xyU3d show video");
                                LogUpLoadUtils.i(TAG,"广告类型为视频，开始执行doVAd，广告位id:"+id);
                                // Only entry 0 of a video placement is used. Video has no
                                // waterfall, and its outcome reaches the game through the listener
                                // callbacks rather than a status string.
                                String adId = ChannelTool.getADID(id, 0);
                                // A preloaded video is shown on the UI thread and its ready flag
                                // is cleared there. The preload listener's close callbacks then
                                // start the next preload.
                                if (isReadyVideoAd && mPreVideoAd != null){ // 查看是否预加载过激励视频
                                    MLog.i(TAG2,"播放激励视频");
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPreVideoAd.showAd(mActivity);
                                            isReadyVideoAd = false;
                                        }
                                    });
                                }else { // 没有预加载激励视频，直接执行doVAd方法
                                    MLog.i(TAG2,"激励视频没有进行预加载，直接展示激励视频");
                                    doVAd(id, adId);
                                }
                                break;
                            case INT_ADTYPE_GAMENATIVEAD:
                                MLog.i("ysw AdModel", "xyU3d show gamenativead");
                                LogUpLoadUtils.i(TAG,"广告类型为游戏中原生广告，开始执行doGameNativeAd，广告位id:"+id);
                                doGameNativeAd(id);
                                break;
                            case INT_ADTYPE_FLOATICONAD:// 悬浮图标
                                MLog.i("ysw AdModel", "xyU3d show float icon ad");
                                LogUpLoadUtils.i(TAG,"广告类型为悬浮图标广告位，广告位id:"+id);
                                doFloatIconAd(id);
                                break;
                            default:
                                MLog.i("ysw AdModel", "xyU3d DoAdFail广告类型未知");
                                LogUpLoadUtils.i(TAG,"广告类型未知，doAdFail，广告位id:"+id);
                                doAdFail(id);
                                SendCocosMessage(id, "200", "4");
                                break;
                        }
                    } else {
                        LogUpLoadUtils.i(TAG,"广告位开关未开启，doAdFail，广告位id:"+id);
                        doAdFail(id);
                        UpLogTool.upLog("gameAdLog", "后台广告开关为关闭状态,广告点id为:" + id);
                    SendCocosMessage(id, "200", "4");
                    }
                }
            }).start();

        } else {
            LogUpLoadUtils.i(TAG,"当前无网络，直接返回");
            doAdFail(id);
            SendCocosMessage(id, "200", "4");
        }
    }

    /**
     * 悬浮图标广告展示
     *
     * @param id 广告位
     */
    private static void doFloatIconAd(final String id) {
        // Runs from doAd's background thread and also directly from interstitial callbacks on the
        // UI thread. The switch and length checks are repeated here for the direct callers.
        floatAd_id = id;
        if (!ChannelTool.hasAd(id).equals("1")) return;
        LogUpLoadUtils.i(TAG,"FloaticonListener doFloatIconAd正在执行,广告位id:"+id);
        if (ChannelTool.getAdsLength(id) == 0) return;
        final String adid = ChannelTool.getADID(id, 0);
        int locationX = 0;
        int locationY = 0;
        UpLogTool.upLog("gameAdLog", "开始展示悬浮图标广告，广告参数为:" + adid);
        String bwp = ChannelTool.getBWP(id);
        String bhp = ChannelTool.getBHP(id);
        // Position comes from the BWP/BHP config strings. An empty one stays at 0.
        if (!(bwp.isEmpty() && bhp.isEmpty())) {
            // Integer.parseInt throws NumberFormatException for a non-numeric config value, and
            // that exception leaves this method uncaught.
            locationX = bwp.isEmpty() ? 0 : Integer.parseInt(bwp);
            locationY = bhp.isEmpty() ? 0 : Integer.parseInt(bhp);
            // 负值表示从屏幕右侧/底部起算
            if (locationX < 0) {
                // Worked case: with mScreenWidth 1080 and BWP "-200", X becomes 880; with
                // mScreenHeight 1920 and BHP "-300", Y becomes 1620. Positive values are used as
                // given.
                locationX = mScreenWidth + locationX;
            }
            if (locationY < 0) {
                locationY += mScreenHeight;
            }
        }
        final int location_x = locationX;
        final int location_y = locationY;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The old icon is destroyed before a new one is created, so the field always
                // refers to the newest icon.
                if (unifiedVivoFloaticonAd != null) {
                    unifiedVivoFloaticonAd.destroy();
                }
                AdParams adParams = new AdParams.Builder(adid).build();
                unifiedVivoFloaticonAd = new UnifiedVivoFloaticonAd(mActivity, adParams, new UnifiedVivoFloaticonListener() {
                    @Override
                    public void onAdShow() {
                        LogUpLoadUtils.i(TAG,"FloaticonListener  onAdShow");
                        // Report states follow the pattern used throughout this file: "0" on show,
                        // "1" on click, "2" on close, "3" on failure and "4" when ready. Preload
                        // listeners use "19" to "23" in the same order.
                        upLogAD(adid, id, "0", "0");
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        LogUpLoadUtils.i(TAG,"FloaticonListener  onAdFailed:"+vivoAdError.getCode()+",errInfo"+vivoAdError.getMsg());
                        upLogAD(adid, id, "0", "3");
                    }

                    @Override
                    public void onAdReady() {
                        LogUpLoadUtils.i(TAG,"FloaticonListener  onAdReady");
                        upLogAD(adid, id, "0", "4");
                        if (unifiedVivoFloaticonAd != null) {
                            LogUpLoadUtils.i(TAG,"FloaticonListener  显示的坐标点是,X："+location_x+",Y:"+location_y);
                            // The icon is shown as soon as it loads, at the coordinates computed
                            // before the UI post.
                            unifiedVivoFloaticonAd.showAd(mActivity, location_x, location_y);
                        }
                    }

                    @Override
                    public void onAdClick() {
                        LogUpLoadUtils.i(TAG,"FloaticonListener  onAdClick");
                        upLogAD(adid, id, "0", "1");
                    }

                    @Override
                    public void onAdClose() {
                        LogUpLoadUtils.i(TAG,"FloaticonListener  onAdClose");
                        upLogAD(adid, id, "0", "2");
                    }
                });
                unifiedVivoFloaticonAd.loadAd();
            }
        });
    }

    /**
     * 开始展示banner
     */
    private static void doBad() {
        // Raised first so that an interstitial request arriving during the waterfall is refused.
        // Every later early return lowers it again, but the zero-length return just below leaves
        // it true.
        isShowingBad = true;
        final int adsLength = ChannelTool.getAdsLength(badId);
        if (adsLength == 0) {
            Log.i("ysw AdModel","BannerListener length == 0 ,return");
            return;
        }
        LogUpLoadUtils.i(TAG,"BannerListener doBad开始执行，广告位id:"+badId);
        // Banners are not shown while a rewarded video is playing. No failure message is sent, so
        // the game gets no reply for this attempt.
        if (isPlayVivoVideo){
            MLog.i("ysw AdModel","BannerListener 正在播放vivo视频广告");
            LogUpLoadUtils.i(TAG,"BannerListener 正在播放视频广告,return.广告位id:"+badId);
            isShowingBad = false;
            return;
        }

        // After more than ten consecutive skips, ishaveCad is treated as stale and cleared, and
        // the banner goes ahead.
        if (bannerNoShowTime > 10) {
            bannerNoShowTime = 0;
            ishaveCad = false;
        } else {
            if (ishaveCad) {
                Log.i("ysw AdModel", "BannerListener 正在展示插屏，banner不展示,bannerNoShowTime为："+ ++bannerNoShowTime);
                isShowingBad = false;
                return; // 正在展示插屏广告。return
            } else {
                bannerNoShowTime = 0; // 未展示插屏广告时。重置计数
            }
        }
        int index = 0;
        // Tries each channel entry in order on this background thread. Each entry's SDK work is
        // posted to the UI thread, and this thread then waits until a callback writes badOver.
        do {
            isRecycler = true;
            final int channelName = ChannelTool.getChannelName(badId, index);
            MLog.i("ysw AdModel", "BannerListener dowhile执行了  channelName " + channelName);
            final String adid = ChannelTool.getADID(badId, index);
            final int location = index;
            // Channel 2 is the SDK's own banner and channel 11 is the native banner view. Any
            // other value marks the entry failed without waiting.
            if (channelName == 2) {
                MLog.i("ysw AdModel", "BannerListener show vivobad");
                LogUpLoadUtils.i(TAG,"BannerListener 展示banner普通广告.广告位id:"+badId);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // doClearBanner posts its own runnable, but this code already runs on the
                        // UI thread, so runOnUiThread executes it at once and the old banner is
                        // gone before the new one is created.
                        doClearBanner(); // 移除之前的布局.重新加载
                        isNeedDBanner = true;
                        // Banner adds its containers to the decor view. Calling it a second time
                        // would add views that already have a parent, which Android rejects with
                        // an exception, so this flag limits it to one call.
                        if (isFirstCreateBanner) {
                            Banner(mActivity, badId);
                            isFirstCreateBanner = false;
                        }
                        openVivoBanner(badId, adid); // 开始展示Vivo展示普通广告位
                    }
                });
            } else if (channelName == 11) {
                MLog.i("ysw AdModel", "BannerListener show vivonabad");
                LogUpLoadUtils.i(TAG, "BannerListener 展示banner原生广告.广告位id:" + badId);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doClearBanner(); // 移除之前的布局.重新加载
                        isNeedDBanner = true;
                        if (isFirstCreateBanner) {
                            Banner(mActivity, badId);
                            isFirstCreateBanner = false;
                        }
                        openNaBanner(badId, adid, location); // 调用的展示方法
                    }
                });
            } else {
                MLog.i("ysw AdModel", "xybU3d show null");
                LogUpLoadUtils.i(TAG, "BannerListener 不存在匹配的广告通道.channelName:" + channelName);
                // An unknown channel marks the entry failed at once, so the wait loop below is
                // skipped and the next entry is tried.
                badOver = "-1";
            }
            int i = 0;
            // Waits in 100 ms steps until a callback writes "1" or "-1". The cap of 60 000 steps
            // is about 6000 seconds. An interrupt is only printed, and the loop keeps waiting.
            while (badOver.equals("0")) {
                try {
                    Thread.sleep(100);
                    i++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (i > 60000) {
                    break;
                }
            }
            MLog.i("ysw AdModel", "BannerListener bad over");
            LogUpLoadUtils.i(TAG, "BannerListener bad over");
            index++;
            // On success the status is reset for the next request and the waterfall stops at this
            // entry.
            if (badOver.equals("1")) { // 广告展示成功
                badOver = "0";
                ishavebanner = 1;
                MLog.i("ysw AdModel", "BannerListener bad success");
                LogUpLoadUtils.i(TAG, "BannerListener bad success");
                isRecycler = false;
                isShowingBad = false;
                break;
            } else { // 广告展示失败
                MLog.i("ysw AdModel", "BannerListener bad fail");
                LogUpLoadUtils.i(TAG, "BannerListener bad fail");
                // The status is reset to "0" before the next entry, so that entry's wait loop does
                // not exit on this entry's "-1".
                badOver = "0";
                ishavebanner = 0;
                // Only after the last index are the failure messages sent: "150", the placement's
                // fail message, and type "202".
                if (index >= adsLength) {
                    MLog.i("ysw AdModel", "BannerListener bad fail2所有banner都加载失败");
                    LogUpLoadUtils.i(TAG, "BannerListener bad fail所有banner都加载失败");
                    isShowingBad = false;
                    ishavebanner = 0;
                    isRecycler = false;
                    SendMessage("150");
                    doAdFail(badId);
                    SendCocosMessage(badId, "202", "4");
                }
            }
        } while (index < adsLength);
        // Runs when the waterfall finishes, whether or not a banner showed, but skipped after the
        // early returns above. Only the first loadCad call does any work.
        loadCad(); // banner轮询完后预加载插屏
    }

    /**
     * 展示普通插屏，原生模板插屏，原生插屏。视频插屏
     *
     * @param id
     */
    private static void doCAd(final String id) {
        // cadId is updated first so that preload callbacks and the onAdShow helper report under
        // the placement being shown.
        cadId = id;
        int adsLength = ChannelTool.getAdsLength(id);
        if (adsLength == 0) {
            doAdFail(id);
            SendCocosMessage(id, "203", "4");
            return;
        }
        // Only one interstitial at a time: a request while ishaveCad is true is refused, and
        // isShowingCad is cleared so banners are no longer dropped.
        if (ishaveCad) {
            doAdFail(id);
            SendCocosMessage(id, "203", "4");
            LogUpLoadUtils.i(TAG,"interstitialAdListener 当前存在插屏广告,ruturn.广告位id:"+id);
            isShowingCad = false;
            return; // 当前存在插屏广告.返回
        }
        int index = 0;
        do {
            // Channels: 2 is the standard interstitial, 11 the native view, 41 the video
            // interstitial and 52 the native express view. Each case ends its entry only when
            // something sets cadOver.
            int channelName = ChannelTool.getChannelName(id, index);
            MLog.i("ysw AdModel", "interstitialAdListener Location" + index);
            final String adId = ChannelTool.getADID(id, index);
            final int location = index;
            MLog.i("ysw AdModel", "Interstitial参数channelName " + channelName + " num " + index + " adid  " + adId);
            switch (channelName) {
                case 2:
                    MLog.i("ysw AdModel", "xybU3d show vivocad");
                    LogUpLoadUtils.i(TAG,"interstitialAdListener 当前广告通道为普通插屏");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A preloaded standard interstitial is shown through preloadCad's
                            // listener, whose onAdShow sets cadOver to "1". Without a preload,
                            // doVivoCad loads one and shows it when it is ready.
                            if (isReadyNormalIAd && mPreVivoInterstitialAd != null) {
                                MLog.i(TAG2, "普通插屏直接展示");
                                mPreVivoInterstitialAd.showAd();
                                isReadyNormalIAd = false;
                            } else {
                                MLog.i(TAG2,"普通插屏没有进行预加载，直接展示普通插屏");
                                doVivoCad(id, adId); // 开始展示普通插屏
                            }
                        }
                    });
                    break;
                case 11:
                    MLog.i("ysw AdModel", "xybU3d show vivoyscad");
                    LogUpLoadUtils.i(TAG,"interstitialAdListener 当前广告通道为原生插屏");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Interstitial creates the container only once. removeAllViews leaves
                            // the preloaded view as its only child, and because the preload
                            // listener's onAdShow is empty, the helper onAdShow reports the show
                            // and sets cadOver.
                            Interstitial(mActivity); // 创建广告布局
                            if (isReadyNativeIAd && mPrevivonativein2 != null) {
                                MLog.i(TAG2, "原生插屏直接展示");
                                interstitialFrameLayout.removeAllViews();
                                interstitialFrameLayout.addView(mPrevivonativein2); // 将原生广告添加到布局
                                onAdShow(adId); // 上传日志
                                isReadyNativeIAd = false;
                            } else {
                                MLog.i(TAG2,"原生插屏没有进行预加载，直接展示原生插屏");
                                doVivoYsCad2(id, adId, location); // 开启展示原生广告位
                            }
                        }
                    });
                    break;
                case 41:
                    MLog.i("ysw AdModel", "xybU3d show vivovideocad");
                    LogUpLoadUtils.i(TAG,"interstitialAdListener 当前广告通道为视频插屏");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The preloaded video interstitial reports success through its media
                            // listener's onVideoStart, which sets cadOver to "1".
                            if (isReadyVideoIAd && mPreVideoInterstitialAd != null){
                                MLog.i(TAG2, "视频插屏直接展示");
                                mPreVideoInterstitialAd.showVideoAd(mActivity);
                                isReadyVideoIAd = false;
                            }else {
                                MLog.i(TAG2,"视频插屏没有进行预加载，直接展示视频插屏");
                                doVivoVideoCad(id, adId); // 开启展示vivo视频插屏
                            }
                        }
                    });
                    break;
                case 52:
                    MLog.i("ysw AdModel", "xybU3d show ys moban ad");
                    LogUpLoadUtils.i(TAG,"interstitialAdListener 当前广告通道为原生模板广告");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MLog.i(TAG2, "原生模板插屏直接展示");
                            Interstitial(mActivity); // 创建广告布局
                            // The native express view's show is reported by doYsMbCad's listener,
                            // which sets cadOver. The media listener installed here only replaces
                            // earlier video callbacks with empty ones.
                            if (nativeExpressView != null && isReadyNativeMbIAd) {
                                nativeExpressView.setMediaListener(new MediaListener() {
                                    @Override
                                    public void onVideoStart() {

                                    }

                                    @Override
                                    public void onVideoPause() {

                                    }

                                    @Override
                                    public void onVideoPlay() {

                                    }

                                    @Override
                                    public void onVideoError(VivoAdError vivoAdError) {
                                    }

                                    @Override
                                    public void onVideoCompletion() {

                                    }
                                });
                                interstitialFrameLayout.removeAllViews();
                                interstitialFrameLayout.addView(nativeExpressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                                isReadyNativeMbIAd = false;
                            } else {
                                // Without a ready view, a load starts for later use, this entry is
                                // marked failed at once, and ishaveCad is raised. If this is the
                                // last entry, the final-failure branch clears ishaveCad again.
                                MLog.i(TAG2, "原生模板插屏没有进行预加载，开始预加载原生模板插屏");
                                doYsMbCad(adId);
                                ishaveCad = true;
                                cadOver = "-1";
                            }
                        }
                    });
                    break;
                default:
                    MLog.i("ysw AdModel", "xybU3d show null");
                    LogUpLoadUtils.i(TAG,"interstitialAdListener 不存在匹配的广告通道.channelName:"+channelName);
                    // Unknown channels send the failure immediately and mark this index failed,
                    // so the waterfall moves on without waiting.
                    doAdFail(id);
                    SendCocosMessage(id, "203", "4");
                    cadOver = "-1";
                    break;
            }
            int i = 0;
            // Same wait as in doBad: 100 ms steps, at most 60 000 of them, and interrupts are
            // ignored.
            while (cadOver.equals("0")) {// 没有展示成功时.进行轮询
                try {
                    Thread.sleep(100);
                    i++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (i > 60000) {
                    break;
                }
            }
            MLog.i("ysw AdModel", "interstitialAdListener cad over  ");
            LogUpLoadUtils.i(TAG, "interstitialAdListener cad over");
            index++;
            // Success ends the waterfall and clears isShowingCad. ishaveCad stays raised until a
            // close or click callback lowers it.
            if (cadOver.equals("1")) {
                cadOver = "0";
                MLog.i("ysw AdModel", "interstitialAdListener cad success");
                LogUpLoadUtils.i(TAG, "interstitialAdListener cad success");
                isShowingCad = false;
                break;
            } else {
                MLog.i("ysw AdModel", "interstitialAdListener cad fail");
                LogUpLoadUtils.i(TAG, "interstitialAdListener cad fail");
                // The status is reset before the next entry, so that entry's wait loop does not
                // exit on this entry's "-1".
                cadOver = "0";
                // The final failure clears both interstitial flags and notifies the game.
                if (index >= adsLength) {
                    MLog.i("ysw AdModel", "interstitialAdListener cad fail所有广告都失败");
                    LogUpLoadUtils.i(TAG, "interstitialAdListener cad fail所有广告都失败");
                    ishaveCad = false;
                    isShowingCad = false;
                    doAdFail(id);
                    SendCocosMessage(id, "203", "4");
                }
            }
        } while (index < adsLength);
    }

    public static void loadCad() {
        // Runs only once per process: the first call clears firstGetCad, and every later call
        // returns here.
        if (firstGetCad) {
            firstGetCad = false;
        } else {
            Log.i(TAG2, "已经预加载了广告位return");
            return;
        }

        // New UUIDs are generated for the standard, native and video preloads before any of them
        // starts.
        createYSCUUId(); // 生成原生和普通插屏的UUID
        createCUUId();
        createVideoUUId(); // 生成预加载视频的UUId。
        int adsLength = ChannelTool.getAdsLength("97");
        Log.i(TAG2, "开始预加载广告位:" + adsLength);
        if (adsLength == 0) {
            Log.i(TAG2, "未配置预加载广告位");
            return;
        }
        // Starts every entry's preload without waiting for any of them. Entries of the same
        // channel replace the same static ad object, so the last entry of each channel is the one
        // kept.
        for (int i = 0; i < adsLength; i++) {
            int channelName = ChannelTool.getChannelName("97", i);
            final String adid = ChannelTool.getADID("97", i);
            if (channelName == 2) {
                preloadCad(adid);
            } else if (channelName == 11) {
                preloadYsCad2(adid);
            } else if (channelName == 41){
                preLoadVideoCad(adid);
            }else if(channelName == 52){
                doYsMbCad(adid);
            }else {
                LogUpLoadUtils.i(TAG2, " 不存在匹配的预加载广告通道.channelName:" + channelName);
            }
        }
        // The video preload is started only after the interstitial preloads have been kicked off,
        // and only on this first run.
        loadVad();
    }

    /**
     * 预加载激励视频
     */
    public static void loadVad(){
        // Runs once per process through firstGetVad, in the same way loadCad uses firstGetCad.
        if (firstGetVad) {
            firstGetVad = false;
        } else {
            Log.i(TAG2, "已经预加载了视频广告位return");
            return;
        }
        int adsLength = ChannelTool.getAdsLength("98");
        Log.i(TAG2, "开始预加载视频广告位:" + adsLength);
        if (adsLength == 0) {
            Log.i(TAG2, "未配置视频预加载广告位");
            return;
        }
        for (int i = 0; i < adsLength; i++) {
            int channelName = ChannelTool.getChannelName("98", i);
            final String adid = ChannelTool.getADID("98", i);
            // Only channel 2 entries are preloaded. preloadVAd posts to the UI thread again, so
            // the outer post here adds one more hop.
            if (channelName == 2) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        preloadVAd(adid); // 预加载Vivo激励视频
                    }
                });
            } else {
                LogUpLoadUtils.i(TAG2, " 不存在匹配的预加载广告通道.channelName:" + channelName);
            }
        }
    }

    // 开启激励视频.开始视频广告操作
    private static void doVAd(final String id, final String adid) {
        // Builds and loads a fresh rewarded video on the UI thread and shows it from onAdLoad.
        // Nothing waits on a status string; the outcome reaches the game only through the messages
        // sent by these callbacks.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isCompletion = false;
                VideoAdParams.Builder videoAdParamsBuilder = new VideoAdParams.Builder(adid);
                videoAD = new VivoVideoAd(mActivity, videoAdParamsBuilder.build(), new VideoAdListener() {
                    @Override
                    public void onAdLoad() {
                        MLog.i("ysw", "VideVIVO onAdLoad");
                        LogUpLoadUtils.i(TAG, "videoAdListener VideAd onAdLoad");
                        upLogAD(adid, id, "0", "4");
                        UpLogTool.upLog("gameAdLog", "加载视频广告");
                        videoAD.showAd(mActivity);
                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.e("VideVIVO", "VideoVIVO onAdFailed" + s);
                        LogUpLoadUtils.i(TAG, "videoAdListener VideAd onAdFailed" + s);
                        UpLogTool.upLog("gameAdLog", "视频广告加载失败，渠道返回错误信息是:" + s);
                        SendMessage("153");
                        doAdFail(id);
                        ADSendMessage(id, "117");
                        upLogAD(adid, id, "0", "3");
                        SendCocosMessage(id, "205", "4");
                        Toast.makeText(mActivity, "当前没有可播放广告，请稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onVideoStart() {
                        MLog.i("ysw", "VideVIVO onVideoStart");
                        LogUpLoadUtils.i(TAG, "videoAdListener VideAd onVideoStart");
                        UpLogTool.upLog("gameAdLog", "视频广告开始播放");
                        // ishaveCad and isPlayVivoVideo are both raised while the video plays,
                        // which holds off banners and interstitials until a close callback lowers
                        // them.
                        ishaveCad = true;
                        isPlayVivoVideo = true;
                        SendMessage("152");
                        upLogAD(adid, id, "0", "0");
                        SendCocosMessage(id, "205", "1");
                    }

                    @Override
                    public void onVideoCompletion() {
                        MLog.i("ysw", "VideVIVO onVideoCompletion");
                        LogUpLoadUtils.i(TAG, "videoAdListener VideAd onVideoCompletion");
                        // Completion calls doSuccess before the video is closed, so the game hears
                        // of success even if the user closes the video afterwards.
                        isCompletion = true;
                        upLogAD(adid, id, "0", "9");
                        UpLogTool.upLog("gameAdLog", "视频广告播放完成,可以下发道具");
                        SendCocosMessage(id, "205", "5");
                        doSuccess(id);
                    }

                    @Override
                    public void onVideoClose(int i) {
                        Log.i("VideVIVO", "VideVIVO onVideoClose");
                        LogUpLoadUtils.i(TAG, "videoAdListener VideAd onVideoClose");
                        upLogAD(adid, id, "0", "2");
                        UpLogTool.upLog("gameAdLog", "视频广告关闭");
                        SendMessage("153");
                        ishaveCad = false;
                        isPlayVivoVideo = false;
                        ADSendMessage(id, "116");
                        SendCocosMessage(id, "205", "7");
                        // A close without completion sends Cocos state "7". The next preload uses
                        // this ad id but reports under vadId, and it is skipped if a preload is
                        // already loading.
                        if (!isLoadingVideoAd){
                            preloadVAd(adid); //视频广告展示完成预加载下一个
                        }
                    }

                    @Override
                    public void onVideoCloseAfterComplete() {
                        Log.i("VideVIVO", "VideVIVO onVideoCloseAfterComplete");
                        LogUpLoadUtils.i(TAG, "videoAdListener VideAd onVideoCloseAfterComplete");
                        upLogAD(adid, id, "0", "2");
                        UpLogTool.upLog("gameAdLog", "视频广告关闭");
                        SendCocosMessage(id, "205", "6");
                        ishaveCad = false;
                        isPlayVivoVideo = false;
                        SendMessage("153");
                        ADSendMessage(id, "116");
                        // After a completed view, the game receives "116" and then a second
                        // ADState message that carries the placement id itself as the state.
                        ADSendMessage(id, id);
                        if (!isLoadingVideoAd){
                            preloadVAd(adid); //视频广告展示完成预加载下一个
                        }
                    }

                    @Override
                    public void onVideoError(String s) {
                        MLog.i("ysw", "VideVIVO onVideoError" + s);
                        LogUpLoadUtils.i(TAG, "videoAdListener VideAd onVideoError" + s);
                        upLogAD(adid, id, "0", "3");
                        UpLogTool.upLog("gameAdLog", "视频广告加载失败，渠道返回错误信息是:" + s);
                        SendCocosMessage(id, "205", "4");
                        doAdFail(id);
                        SendMessage("153");
                        ADSendMessage(id, "117");
                    }

                    @Override
                    public void onNetError(String s) {
                        MLog.i("ysw", "VideVIVO onNetError" + s);
                        LogUpLoadUtils.i(TAG, "videoAdListener VideAd onNetError" + s);
                        UpLogTool.upLog("gameAdLog", "视频广告加载失败，渠道返回错误信息是:" + s);
                        SendCocosMessage(id, "205", "4");
                        doAdFail(id);
                        upLogAD(adid, id, "0", "3");
                        ADSendMessage(id, "117");
                        SendMessage("153");
                    }

                    @Override
                    public void onFrequency() {
                        MLog.i("ysw", "VideVIVO onFrequency");
                        LogUpLoadUtils.i(TAG, "videoAdListener VideAd onFrequency");
                        UpLogTool.upLog("gameAdLog", "请求频繁");
                        SendCocosMessage(id, "205", "4");
                        upLogAD(adid, id, "0", "3");
                        SendMessage("153");
                        Toast.makeText(mActivity, "当前没有可播放广告，请稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRequestLimit() {

                    }
                });
                videoAD.loadAd();
            }
        });
    }

    private static boolean firstGetVad = true;
    /**
     * 预加载激励视频
     * @param adid
     */
    private static void preloadVAd(final String adid) {
        // Loads a video into mPreVideoAd without showing it. onAdLoad raises isReadyVideoAd, and
        // doAd later calls showAd. Every callback reports under vadId, the placement of the latest
        // video request, or "98" if there has been none.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isCompletion = false;
                isLoadingVideoAd = true;
                VideoAdParams.Builder videoAdParamsBuilder = new VideoAdParams.Builder(adid);
                mPreVideoAd = new VivoVideoAd(mActivity, videoAdParamsBuilder.build(), new VideoAdListener() {
                    @Override
                    public void onAdLoad() {
                        MLog.i(TAG2, "VideVIVOPreload onAdLoad");
                        MLog.i(TAG2, "VideVIVOPreload 预加载激励视频第" + loadVideoNums + "次成功");
                        LogUpLoadUtils.i(TAG, "videoAdListener VideAd onAdLoad");
                        upLogAD(adid, vadId, "0", "23");
                        UpLogTool.upLog("gameAdLog", "加载视频广告");
                        isReadyVideoAd = true;
                        isLoadingVideoAd = false;
                        loadVideoNums = 1;
                        createVideoUUId();
                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.e(TAG2, "VideVIVOPreload onAdFailed" + s);
                        // A failed preload clears the loading flag and sends failure messages for
                        // vadId, even though no video request may be pending.
                        isLoadingVideoAd = false;
                        LogUpLoadUtils.i(TAG, "videoAdListener VideAd onAdFailed" + s);
                        UpLogTool.upLog("gameAdLog", "视频广告加载失败，渠道返回错误信息是:" + s);
                        SendMessage("153");
                        doAdFail(vadId);
                        ADSendMessage(vadId, "117");
                        upLogAD(adid, vadId, "0", "22");
                        SendCocosMessage(vadId, "205", "4");
                    }

                    @Override
                    public void onVideoStart() {
                        MLog.i(TAG2, "VideVIVOPreload onVideoStart");
                        LogUpLoadUtils.i(TAG, "videoAdListener VideAd onVideoStart");
                        UpLogTool.upLog("gameAdLog", "视频广告开始播放");
                        ishaveCad = true;
                        isPlayVivoVideo = true;
                        SendMessage("152");
                        upLogAD(adid, vadId, "0", "19");
                        SendCocosMessage(vadId, "205", "1");
                    }

                    @Override
                    public void onVideoCompletion() {
                        MLog.i(TAG2, "VideVIVOPreload onVideoCompletion");
                        LogUpLoadUtils.i(TAG, "videoAdListener VideAd onVideoCompletion");
                        isCompletion = true;
                        upLogAD(adid, vadId, "0", "9");
                        UpLogTool.upLog("gameAdLog", "视频广告播放完成,可以下发道具");
                        SendCocosMessage(vadId, "205", "5");
                        doSuccess(vadId);
                    }

                    @Override
                    public void onVideoClose(int i) {
                        Log.i(TAG2, "VideVIVOPreload onVideoClose");
                        LogUpLoadUtils.i(TAG, "videoAdListener VideAd onVideoClose");
                        upLogAD(adid, vadId, "0", "21");
                        UpLogTool.upLog("gameAdLog", "视频广告关闭");
                        SendMessage("153");
                        ishaveCad = false;
                        isPlayVivoVideo = false;
                        ADSendMessage(vadId, "116");
                        SendCocosMessage(vadId, "205", "7");
                        // Unlike doVAd's close callbacks, this one starts the next preload without
                        // checking isLoadingVideoAd.
                        preloadVAd(adid); //视频广告展示完成预加载下一个
                    }

                    @Override
                    public void onVideoCloseAfterComplete() {
                        Log.i(TAG2, "VideVIVOPreload onVideoCloseAfterComplete");
                        LogUpLoadUtils.i(TAG, "videoAdListener VideAd onVideoCloseAfterComplete");
                        upLogAD(adid, vadId, "0", "21");
                        UpLogTool.upLog("gameAdLog", "视频广告关闭");
                        SendCocosMessage(vadId, "205", "6");
                        ishaveCad = false;
                        isPlayVivoVideo = false;
                        SendMessage("153");
                        ADSendMessage(vadId, "116");
                        ADSendMessage(vadId, vadId);
                        preloadVAd(adid); //视频广告展示完成预加载下一个
                    }

                    @Override
                    public void onVideoError(String s) {
                        MLog.i(TAG2, "VideVIVOPreload onVideoError" + s);
                        LogUpLoadUtils.i(TAG, "videoAdListener VideAd onVideoError" + s);
                        upLogAD(adid, vadId, "0", "22");
                        UpLogTool.upLog("gameAdLog", "视频广告加载失败，渠道返回错误信息是:" + s);
                        SendCocosMessage(vadId, "205", "4");
                        doAdFail(vadId);
                        SendMessage("153");
                        ADSendMessage(vadId, "117");
                    }

                    @Override
                    public void onNetError(String s) {
                        MLog.i(TAG2, "VideVIVOPreload onNetError" + s);
                        LogUpLoadUtils.i(TAG, "videoAdListener VideAd onNetError" + s);
                        UpLogTool.upLog("gameAdLog", "视频广告加载失败，渠道返回错误信息是:" + s);
                        SendCocosMessage(vadId, "205", "4");
                        doAdFail(vadId);
                        upLogAD(adid, vadId, "0", "22");
                        ADSendMessage(vadId, "117");
                        SendMessage("153");
                    }

                    @Override
                    public void onFrequency() {
                        MLog.i(TAG2, "VideVIVOPreload onFrequency");
                        LogUpLoadUtils.i(TAG, "videoAdListener VideAd onFrequency");
                        UpLogTool.upLog("gameAdLog", "请求频繁");
                        SendCocosMessage(vadId, "205", "4");
                        upLogAD(adid, vadId, "0", "22");
                        SendMessage("153");
                    }

                    @Override
                    public void onRequestLimit() {

                    }
                });
                mPreVideoAd.loadAd();
            }
        });
    }

    // 开启Vivo原生插屏
    private static void doVivoYsCad(final String id, final String adid) {
        // Loads config entry 0 of the placement into a native view. interstitialFrameLayout must
        // already exist, so Interstitial has to run first or the addView at the end throws a
        // NullPointerException.
        LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad正在执行");
        UpLogTool.upLog("gameAdLog", "开始准备展示原生插屏，广告参数为:" + adid);
        vivonativein = new NativeScreen2(mActivity, id, 0, new AdListener() {
            @Override
            public void onAdReady() {
                MLog.i("ysw", "interstitialAdListenervivoyscad onAdReady");
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onReady");
                upLogAD(adid, id, "0", "4");
            }

            @Override
            public void onAdShow() {
                MLog.i("ysw", "interstitialAdListenervivoyscad onAdShow");
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onShow");
                UpLogTool.upLog("gameAdLog", "原生插屏展示成功");
                SendMessage("152");
                upLogAD(adid, id, "0", "0");
                SendCocosMessage(id, "203", "1");
                ishaveCad = true;
                // Setting cadOver to "1" releases doCAd's wait loop with a success.
                cadOver = "1";
                setBannerInVisible(); // 当准备展示插屏时.设置banner不可见
            }

            @Override
            public void onAdClick() {
                MLog.i("ysw", "interstitialAdListenervivoyscad onAdClick");
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onClick");
                UpLogTool.upLog("gameAdLog", "点击原生插屏");
                SendCocosMessage(id, "203", "2");
                doSuccess(id);
                upLogAD(adid, id, "0", "1");
                SendMessage("153");
                ishaveCad = false;
                setBannerVisible(); // 点击插屏广告.设置banner可见
            }

            @Override
            public void onAdClosed() {
                MLog.i("ysw", "interstitialAdListenervivoyscad onAdClosed");
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onClose");
                UpLogTool.upLog("gameAdLog", "关闭原生插屏");
                SendCocosMessage(id, "203", "3");
                ishaveCad = false;
                upLogAD(adid, id, "0", "2");
                SendMessage("153");
                doAdFail(id);
                setBannerVisible();
            }

            @Override
            public void onAdFailed(String s) {
                MLog.i("ysw", "interstitialAdListenervivoyscad onAdFailed" + s);
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onAdFailed"+s);
                UpLogTool.upLog("gameAdLog", "原生插屏展示失败，渠道返回错误信息是:" + s);
                // A failure raises ishaveCad and marks the entry failed. doCAd lowers ishaveCad
                // only if this was the last entry.
                ishaveCad = true;
                upLogAD(adid, id, "0", "3");
                cadOver = "-1";
            }
        });
        interstitialFrameLayout.addView(vivonativein);
    }

    /**
     * 预加载的原生插屏展示时上报状态
     * @param adId
     */
    private static void onAdShow(final String adId){
        // Stands in for the empty onAdShow of the preload listener. It reports state "19" under
        // cadId, marks the entry a success, hides banners, and destroys any floating icon so it
        // does not sit over the interstitial.
        MLog.i(TAG2, "interstitialAdListenervivoyscadPreload onAdShow"+ ":" + adId);
        LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onShow");
        UpLogTool.upLog("gameAdLog", "原生插屏展示成功");
        SendMessage("152");
        upLogAD(adId, cadId, "0", "19");
        SendCocosMessage(cadId, "203", "1");
        ishaveCad = true;
        cadOver = "1";
        setBannerInVisible();
        if (unifiedVivoFloaticonAd != null) {
            unifiedVivoFloaticonAd.destroy();
        }
    }

    private static boolean firstGetCad = true;
    /**
     * 预加载原生插屏广告
     * @param adid
     */
    private static void preloadYsCad2(final String adid){
        // Creates a native view for placement cadId at entry 0 without attaching it. doCAd
        // attaches the view once isReadyNativeIAd is set. adid only labels the reports, because
        // the view reads its ad from cadId's config.
        LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad正在执行");
        UpLogTool.upLog("gameAdLog", "开始准备展示原生插屏，广告参数为:" + adid);
        mPrevivonativein2 = new NativeScreen2(mActivity, cadId, 0, new AdListener() {
            @Override
            public void onAdReady() {
                MLog.i(TAG2, "interstitialAdListenervivoyscadPreload onAdReady");
                MLog.i(TAG2, "interstitialAdListenervivoyscadPreload 第"+loadNativeNums+"次预加载广告成功");
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onReady");
                upLogAD(adid, cadId, "0", "23");
                // Marks the preload ready and starts a new UUID for the next native preload.
                isReadyNativeIAd = true;
                isLoadingNativeIAd = false;
                loadNativeNums = 1;
                createYSCUUId();
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
                MLog.i(TAG2, "interstitialAdListenervivoyscadPreload onAdClick");
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onClick");
                UpLogTool.upLog("gameAdLog", "点击原生插屏");
                SendCocosMessage(cadId, "203", "2");
                doSuccess(cadId);
                upLogAD(adid, cadId, "0", "20");
                SendMessage("153");
                ishaveCad = false;
                // The floating icon destroyed when the interstitial showed is shown again from its
                // saved placement.
                if (floatAd_id != null && !floatAd_id.isEmpty()) {
                    doFloatIconAd(floatAd_id);
                }
                setBannerVisible();
                // Click and close each start a new preload, replacing mPrevivonativein2 each time.
                preloadYsCad2(adid);// 原生广告关闭后.在预加载下一个广告
            }

            @Override
            public void onAdClosed() {
                MLog.i(TAG2, "interstitialAdListenervivoyscadPreload onAdClosed");
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onClose");
                UpLogTool.upLog("gameAdLog", "关闭原生插屏");
                SendCocosMessage(cadId, "203", "3");
                ishaveCad = false;
                upLogAD(adid, cadId, "0", "21");
                SendMessage("153");
                doAdFail(cadId);
                setBannerVisible();
                if (floatAd_id != null && !floatAd_id.isEmpty()) {
                    doFloatIconAd(floatAd_id);
                }
                preloadYsCad2(adid);// 原生广告关闭后.在预加载下一个广告
            }

            @Override
            public void onAdFailed(String s) {
                MLog.i(TAG2, "interstitialAdListenervivoyscadPreload onAdFailed" + s);
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onAdFailed"+s);
                UpLogTool.upLog("gameAdLog", "原生插屏展示失败，渠道返回错误信息是:" + s);
                // A failed preload is only reported. No flag changes and no retry starts, so
                // isReadyNativeIAd stays false and doCAd falls back to doVivoYsCad2.
                upLogAD(adid, cadId, "0", "22");
            }
        });
    }

    /**
     * 开启Vivo原生插屏
     * @param id
     * @param adid
     */
    private static void doVivoYsCad2(final String id, final String adid, int location) {
        // Loads the native view for the given waterfall entry and attaches it at once. Like
        // doVivoYsCad, it needs interstitialFrameLayout to have been created by Interstitial
        // first.
        LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad正在执行");
        UpLogTool.upLog("gameAdLog", "开始准备展示原生插屏，广告参数为:" + adid);
        vivonativein2 = new NativeScreen2(mActivity, id, location, new AdListener() {
            @Override
            public void onAdReady() {
                MLog.i("ysw", "interstitialAdListenervivoyscad onAdReady");
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onReady");
                upLogAD(adid, id, "0", "4");
            }

            @Override
            public void onAdShow() {
                MLog.i("ysw", "interstitialAdListenervivoyscad onAdShow");
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onShow");
                UpLogTool.upLog("gameAdLog", "原生插屏展示成功");
                SendMessage("152");
                upLogAD(adid, id, "0", "0");
                SendCocosMessage(id, "203", "1");
                ishaveCad = true;
                cadOver = "1";
                setBannerInVisible();
                // 如果浮标存在就摧毁掉
                if (unifiedVivoFloaticonAd != null) {
                    unifiedVivoFloaticonAd.destroy();
                }
            }

            @Override
            public void onAdClick() {
                MLog.i("ysw", "interstitialAdListenervivoyscad onAdClick");
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onClick");
                UpLogTool.upLog("gameAdLog", "点击原生插屏");
                SendCocosMessage(id, "203", "2");
                doSuccess(id);
                upLogAD(adid, id, "0", "1");
                SendMessage("153");
                ishaveCad = false;
                if (floatAd_id != null && !floatAd_id.isEmpty()) {
                    doFloatIconAd(floatAd_id);
                }
                setBannerVisible();
                // The next preload starts only while no native preload is marked as loading.
                if (!isLoadingNativeIAd){
                    preloadYsCad2(adid);// 原生广告关闭后.在预加载下一个广告
                }
            }

            @Override
            public void onAdClosed() {
                MLog.i("ysw", "interstitialAdListenervivoyscad onAdClosed");
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onClose");
                UpLogTool.upLog("gameAdLog", "关闭原生插屏");
                SendCocosMessage(id, "203", "3");
                ishaveCad = false;
                upLogAD(adid, id, "0", "2");
                SendMessage("153");
                doAdFail(id);
                setBannerVisible();
                if (floatAd_id != null && !floatAd_id.isEmpty()) {
                    doFloatIconAd(floatAd_id);
                }
                if (!isLoadingNativeIAd){
                    preloadYsCad2(adid);// 原生广告关闭后.在预加载下一个广告
                }
            }

            @Override
            public void onAdFailed(String s) {
                MLog.i("ysw", "interstitialAdListenervivoyscad onAdFailed" + s);
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onAdFailed"+s);
                UpLogTool.upLog("gameAdLog", "原生插屏展示失败，渠道返回错误信息是:" + s);
                // A failure raises ishaveCad and releases doCAd's wait loop with "-1". The
                // waterfall then moves to the next entry.
                ishaveCad = true;
                upLogAD(adid, id, "0", "3");
                cadOver = "-1";
            }
        });
        interstitialFrameLayout.addView(vivonativein2);
    }

    /**
     * 预加载Vivo普通插屏
     * @param adid
     */
    private static void preloadCad(final String adid) {
        // Marks a standard interstitial as loading and loads it without showing it. onAdReady sets
        // isReadyNormalIAd, and doCAd later calls showAd.
        LogUpLoadUtils.i(TAG,"interstitialAdListener Cad正在执行");
        UpLogTool.upLog("gameAdLog", "开始准备展示普通插屏，广告参数为:" + adid);
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(adid);
        isLoadingNormalIAd = true;
        mPreVivoInterstitialAd = new VivoInterstitialAd(mActivity, builder.build(), new IAdListener() {
            @Override
            public void onAdReady() {
                MLog.i(TAG2, "interstitialAdListenerVIVOPreload onReady" + adid);
                MLog.i(TAG2, "interstitialAdListenerVIVOPreload 第"+loadNormalNums+"次预加载插屏广告成功");
                LogUpLoadUtils.i(TAG,"interstitialAdListener Cad onReady");
                UpLogTool.upLog("gameAdLog", "加载普通插屏");
                upLogAD(adid, cadId, "0", "23");
                isReadyNormalIAd = true;
                isLoadingNormalIAd = false;
                loadNormalNums = 1;
                createCUUId();
            }

            @Override
            public void onAdShow() {
                MLog.i(TAG2, "interstitialAdListenerVIVOPreload onShow");
                LogUpLoadUtils.i(TAG,"interstitialAdListener Cad onShow");
                UpLogTool.upLog("gameAdLog", "普通插屏展示成功");
                SendMessage("152");
                upLogAD(adid, cadId, "0", "19");
                SendCocosMessage(cadId, "203", "1");
                ishaveCad = true;
                // Because this listener belongs to the preloaded ad, its show is what releases
                // doCAd's wait for channel 2.
                cadOver = "1";
                setBannerInVisible(); // 插屏广告展示时.设置banner不可见
            }

            @Override
            public void onAdClick() {
                MLog.i(TAG2, "interstitialAdListenerVIVOPreload onClick");
                LogUpLoadUtils.i(TAG,"interstitialAdListener Cad onClick");
                upLogAD(adid, cadId, "0", "20");
                SendCocosMessage(cadId, "203", "2");
                UpLogTool.upLog("gameAdLog", "点击普通插屏");
                doSuccess(cadId);
            }

            @Override
            public void onAdClosed() {
                MLog.i(TAG2, "interstitialAdListenerVIVOPreload onClose");
                LogUpLoadUtils.i(TAG,"interstitialAdListener Cad onClose");
                upLogAD(adid, cadId, "0", "21");
                UpLogTool.upLog("gameAdLog", "关闭普通插屏");
                SendCocosMessage(cadId, "203", "3");
                ishaveCad = false;
                doAdFail(cadId);
                SendMessage("153");
                setBannerVisible();
                // A close starts the next preload without checking isLoadingNormalIAd.
                preloadCad(adid); // 持续预加载
            }

            @Override
            public void onAdFailed(com.vivo.mobilead.model.VivoAdError vivoAdError) {
                MLog.i(TAG2, "interstitialAdListenerVIVOPreload onFailure" + vivoAdError.getErrorMsg() + "code = " + vivoAdError.getErrorCode());
                // A failed preload clears the loading flag but starts no retry, so doCAd falls
                // back to doVivoCad for this channel.
                isLoadingNormalIAd = false;
                LogUpLoadUtils.i(TAG,"interstitialAdListener Cad onFailure,错误信息为:"+vivoAdError.getErrorMsg());
                upLogAD(adid, cadId, "0", "22");
                UpLogTool.upLog("gameAdLog", "普通插屏展示失败，渠道返回错误信息是:" + vivoAdError.getErrorMsg() + "  ,code = " + vivoAdError.getErrorCode());
            }
        });
        mPreVivoInterstitialAd.load();
    }

    /**
     * 预加载Vivo视频插屏
     * @param adid
     */
    private static void preLoadVideoCad(final String adid){
        // Loads a video interstitial for later use. Success for doCAd is signalled in the media
        // listener's onVideoStart rather than in onAdShow, which only logs.
        AdParams.Builder adParamsBuilder = new AdParams.Builder(adid);
        mPreVideoInterstitialAd = new UnifiedVivoInterstitialAd(mActivity, new UnifiedVivoInterstitialAdListener() {

            @Override
            public void onAdReady() {
                MLog.i(TAG2, "interstitialVideoAdListenerVIVO onAdReady");
                LogUpLoadUtils.i(TAG,"interstitialVideoAdListenerVIVO Cad onReady");
                UpLogTool.upLog("gameAdLog", "加载普通插屏");
                upLogAD(adid, cadId, "0", "23");
                // Only the ready flag is set here. Unlike the other preloads, there is no loading
                // flag and no UUID for this one.
                isReadyVideoIAd = true;
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                MLog.i(TAG2, "interstitialVideoAdListenerVIVO onAdFailed:"+vivoAdError.getMsg());
                LogUpLoadUtils.i(TAG,"interstitialVideoAdListenerVIVO Cad onFailure,错误信息为:" + vivoAdError.getMsg() + " ," + vivoAdError.getCode());
                upLogAD(adid, cadId, "0", "22");
                UpLogTool.upLog("gameAdLog", "普通插屏展示失败，渠道返回错误信息是:");
            }

            @Override
            public void onAdClick() {
                MLog.i(TAG2, "interstitialVideoAdListenerVIVO onAdClick");
                LogUpLoadUtils.i(TAG,"interstitialAdListener Cad onClick");
                upLogAD(adid, cadId, "0", "20");
                SendCocosMessage(cadId, "203", "2");
                UpLogTool.upLog("gameAdLog", "点击普通插屏");
                doSuccess(cadId);
            }

            @Override
            public void onAdShow() {
                MLog.i(TAG2, "interstitialVideoAdListenerVIVO onAdShow");
            }

            @Override
            public void onAdClose() {
                MLog.i(TAG2, "interstitialVideoAdListenerVIVO onAdClose");
                LogUpLoadUtils.i(TAG,"interstitialVideoAdListenerVIVO Cad onClose");
                upLogAD(adid, cadId, "0", "21");
                UpLogTool.upLog("gameAdLog", "关闭普通插屏");
                SendCocosMessage(cadId, "203", "3");
                ishaveCad = false;
                doAdFail(cadId);
                SendMessage("153");
                // Every close starts the next video interstitial preload.
                preLoadVideoCad(adid); // 持续预加载
            }
        }, adParamsBuilder.build());
        // 设置视频的回调
        mPreVideoInterstitialAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                MLog.i(TAG2, "interstitialVideoAdListenerVIVO onVideoStart");
                SendMessage("152");
                upLogAD(adid, cadId, "0", "19");
                SendCocosMessage(cadId, "203", "1");
                ishaveCad = true;
                cadOver = "1";
            }

            @Override
            public void onVideoPause() {
                MLog.i(TAG2, "interstitialVideoAdListenerVIVO onVideoPause");
            }

            @Override
            public void onVideoPlay() {
                MLog.i(TAG2, "interstitialVideoAdListenerVIVO onVideoPlay");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                MLog.i(TAG2, "interstitialVideoAdListenerVIVO onVideoError");
            }

            @Override
            public void onVideoCompletion() {
                MLog.i(TAG2, "interstitialVideoAdListenerVIVO onVideoCompletion");
            }
        });
        mPreVideoInterstitialAd.loadVideoAd();
    }

    // 开启普通Vivo插屏
    private static void doVivoCad(final String id, final String adid) {
        // Loads a standard interstitial for the given entry and shows it from onAdReady. Its
        // callbacks report under the passed placement id rather than cadId.
        LogUpLoadUtils.i(TAG,"interstitialAdListener Cad正在执行");
        UpLogTool.upLog("gameAdLog", "开始准备展示普通插屏，广告参数为:" + adid);
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(adid);
        mVivoInterstitialAd = new VivoInterstitialAd(mActivity, builder.build(), new IAdListener() {
            @Override
            public void onAdReady() {
                MLog.i("ysw", "interstitialAdListenerVIVO onReady" + adid);
                LogUpLoadUtils.i(TAG,"interstitialAdListener Cad onReady");
                UpLogTool.upLog("gameAdLog", "加载普通插屏");
                upLogAD(adid, id, "0", "4");
                mVivoInterstitialAd.showAd();
            }

            @Override
            public void onAdShow() {
                MLog.i("ysw", "interstitialAdListenerVIVO onShow");
                LogUpLoadUtils.i(TAG,"interstitialAdListener Cad onShow");
                UpLogTool.upLog("gameAdLog", "普通插屏展示成功");
                SendMessage("152");
                upLogAD(adid, id, "0", "0");
                SendCocosMessage(id, "203", "1");
                ishaveCad = true;
                cadOver = "1";
                setBannerInVisible(); // 插屏广告展示时,设置banner不可见
            }

            @Override
            public void onAdClick() {
                MLog.i("ysw", "interstitialAdListenerVIVO onClick");
                LogUpLoadUtils.i(TAG,"interstitialAdListener Cad onClick");
                upLogAD(adid, id, "0", "1");
                SendCocosMessage(id, "203", "2");
                UpLogTool.upLog("gameAdLog", "点击普通插屏");
                doSuccess(id);
            }

            @Override
            public void onAdClosed() {
                MLog.i("ysw", "interstitialAdListenerVIVO onClose");
                LogUpLoadUtils.i(TAG,"interstitialAdListener Cad onClose");
                upLogAD(adid, id, "0", "2");
                UpLogTool.upLog("gameAdLog", "关闭普通插屏");
                SendCocosMessage(id, "203", "3");
                ishaveCad = false;
                doAdFail(id);
                SendMessage("153");
                setBannerVisible();
                // The next preload starts only while no standard preload is marked as loading.
                if (!isLoadingNormalIAd){
                    preloadCad(adid); // 持续预加载
                }
            }

            @Override
            public void onAdFailed(com.vivo.mobilead.model.VivoAdError vivoAdError) {
                MLog.i("ysw", "interstitialAdListenerVIVO onFailure" + vivoAdError.getErrorMsg() + "code = " + vivoAdError.getErrorCode());
                LogUpLoadUtils.i(TAG,"interstitialAdListener Cad onFailure,错误信息为:"+vivoAdError.getErrorMsg());
                upLogAD(adid, id, "0", "3");
                UpLogTool.upLog("gameAdLog", "普通插屏展示失败，渠道返回错误信息是:" + vivoAdError.getErrorMsg() + "  ,code = " + vivoAdError.getErrorCode());
                // A failure raises ishaveCad and releases doCAd's wait with "-1". The next entry
                // is then tried.
                ishaveCad = true;
                cadOver = "-1";
            }

        });
        mVivoInterstitialAd.load();
    }

    /**
     * 开启VIVO视频广告插屏
     * @param id
     * @param adid
     */
    private static void doVivoVideoCad(final String id, final String adid){
        // Loads a video interstitial and, in onAdReady, shows it, reports the show and sets
        // cadOver to "1". The entry therefore counts as a success as soon as the ad is ready,
        // before the video starts.
        AdParams.Builder adParamsBuilder = new AdParams.Builder(adid);
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(mActivity, new UnifiedVivoInterstitialAdListener() {

            @Override
            public void onAdReady() {
                MLog.i("ysw admodel", "interstitialVideoAdListenerVIVO onAdReady");
                LogUpLoadUtils.i(TAG,"interstitialVideoAdListenerVIVO Cad onReady");
                UpLogTool.upLog("gameAdLog", "加载普通插屏");
                upLogAD(adid, id, "0", "4");
                vivoInterstitialAd.showVideoAd(mActivity);
                SendMessage("152");
                upLogAD(adid, id, "0", "0");
                SendCocosMessage(id, "203", "1");
                ishaveCad = true;
                cadOver = "1";
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                MLog.i("ysw admodel", "interstitialVideoAdListenerVIVO onAdFailed:"+vivoAdError.getMsg());
                LogUpLoadUtils.i(TAG,"interstitialVideoAdListenerVIVO Cad onFailure,错误信息为:" + vivoAdError.getMsg() + " ," + vivoAdError.getCode());
                upLogAD(adid, id, "0", "3");
                UpLogTool.upLog("gameAdLog", "普通插屏展示失败，渠道返回错误信息是:");
                ishaveCad = true;
                cadOver = "-1";
            }

            @Override
            public void onAdClick() {
                MLog.i("ysw admodel", "interstitialVideoAdListenerVIVO onAdClick");
                LogUpLoadUtils.i(TAG,"interstitialAdListener Cad onClick");
                upLogAD(adid, id, "0", "1");
                SendCocosMessage(id, "203", "2");
                UpLogTool.upLog("gameAdLog", "点击普通插屏");
                doSuccess(id);
            }

            @Override
            public void onAdShow() {
                MLog.i("ysw admodel", "interstitialVideoAdListenerVIVO onAdShow");
            }

            @Override
            public void onAdClose() {
                MLog.i("ysw admodel", "interstitialVideoAdListenerVIVO onAdClose");
                LogUpLoadUtils.i(TAG,"interstitialVideoAdListenerVIVO Cad onClose");
                upLogAD(adid, id, "0", "2");
                UpLogTool.upLog("gameAdLog", "关闭普通插屏");
                SendCocosMessage(id, "203", "3");
                ishaveCad = false;
                doAdFail(id);
                SendMessage("153");
                // Closing starts a preload of the same ad id into mPreVideoInterstitialAd for
                // doCAd's channel 41 case.
                preLoadVideoCad(adid); // 持续预加载
            }
        }, adParamsBuilder.build());
        // 视频广告需要设置播放回调
        vivoInterstitialAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                MLog.i("ysw admodel", "interstitialVideoAdListenerVIVO onVideoStart");
            }

            @Override
            public void onVideoPause() {
                MLog.i("ysw admodel", "interstitialVideoAdListenerVIVO onVideoPause");
            }

            @Override
            public void onVideoPlay() {
                MLog.i("ysw admodel", "interstitialVideoAdListenerVIVO onVideoPlay");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                MLog.i("ysw admodel", "interstitialVideoAdListenerVIVO onVideoError");
            }

            @Override
            public void onVideoCompletion() {
                MLog.i("ysw admodel", "interstitialVideoAdListenerVIVO onVideoCompletion");
            }
        });
        vivoInterstitialAd.loadVideoAd();
    }

    /**
     * 展示原生模板插屏
     * @param adid
     */
    private static void doYsMbCad(final String adid){
        LogUpLoadUtils.i(TAG,"interstitialAdListener 原生模板正在执行");
        UpLogTool.upLog("gameAdLog", "开始准备展示普通插屏，广告参数为:" + adid);
        // The previous view is destroyed before a new load, so at most one native express view is
        // held.
        if (nativeExpressView != null) {
            nativeExpressView.destroy();
        }
        AdParams.Builder adParamsBuilder = new AdParams.Builder(adid);
        adParamsBuilder.setVideoPolicy(2);
        // onAdReady only stores the view and raises the ready flag; doCAd attaches it later.
        // onAdFailed changes no status, because doCAd has already marked this entry failed when it
        // started the load.
        nativeExpressAd = new UnifiedVivoNativeExpressAd(mActivity, adParamsBuilder.build(), new UnifiedVivoNativeExpressListener() {
            @Override
            public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                MLog.i(TAG2, "interstitialAdListenerYsMbVIVO onReady" + adid);
                LogUpLoadUtils.i(TAG,"interstitialAdListenerYsMbVIVO Cad onReady");
                UpLogTool.upLog("gameAdLog", "加载普通插屏");
                upLogAD(adid, cadId, "0", "4");
                isReadyNativeMbIAd = true;
                nativeExpressView = vivoNativeExpressView;
            }

            @Override
            public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
                MLog.i(TAG2, "interstitialAdListenerYsMbVIVO onShow");
                LogUpLoadUtils.i(TAG,"interstitialAdListenerYsMbVIVO Cad onShow");
                UpLogTool.upLog("gameAdLog", "普通插屏展示成功");
                SendMessage("152");
                upLogAD(adid, cadId, "0", "0");
                SendCocosMessage(cadId, "203", "1");
                ishaveCad = true;
                cadOver = "1";
                setBannerInVisible(); // 插屏广告展示时,设置banner不可见
                if (unifiedVivoFloaticonAd != null) {
                    unifiedVivoFloaticonAd.destroy();
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                MLog.i(TAG2, "interstitialAdListenerYsMbVIVO onFailure" + vivoAdError.getMsg() + "code = " + vivoAdError.getCode());
                LogUpLoadUtils.i(TAG,"interstitialAdListenerYsMbVIVO Cad onFailure,错误信息为:"+vivoAdError.getMsg());
                upLogAD(adid, cadId, "0", "3");
                UpLogTool.upLog("gameAdLog", "普通插屏展示失败，渠道返回错误信息是:" + vivoAdError.getMsg() + "  ,code = " + vivoAdError.getCode());
            }

            @Override
            public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
                MLog.i(TAG2, "interstitialAdListenerYsMbVIVO onClick");
                LogUpLoadUtils.i(TAG,"interstitialAdListenerYsMbVIVO Cad onClick");
                upLogAD(adid, cadId, "0", "1");
                SendCocosMessage(cadId, "203", "2");
                UpLogTool.upLog("gameAdLog", "点击普通插屏");
                doSuccess(cadId);
            }

            @Override
            public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                // The view is removed from the container first, so the next load's view is not
                // stacked on top of it.
                interstitialFrameLayout.removeAllViews();
                MLog.i(TAG2, "interstitialAdListenerYsMbVIVO onClose");
                LogUpLoadUtils.i(TAG,"interstitialAdListenerYsMbVIVO Cad onClose");
                upLogAD(adid, cadId, "0", "2");
                UpLogTool.upLog("gameAdLog", "关闭普通插屏");
                SendCocosMessage(cadId, "203", "3");
                ishaveCad = false;
                doAdFail(cadId);
                SendMessage("153");
                setBannerVisible();
                // Each close starts the next load, keeping a view ready for the following channel
                // 52 request.
                doYsMbCad(adid); // 持续预加载
                if (floatAd_id != null && !floatAd_id.isEmpty()){
                    // 如果有浮标  执行浮标
                    doFloatIconAd(floatAd_id);
                }
            }
        });
        nativeExpressAd.loadAd();
    }

    /**
     * 创建banner父布局
     *
     * @param activity
     */
    public static void Banner(Activity activity, String id) {
        // Placement ids 104 and 129 use the top container and 126 and 128 the bottom one. Banner
        // builds both containers so either can be used.
        int orientation = activity.getResources().getConfiguration().orientation;
        if (screenHeight == 0 && screenWidth == 0) {
            Log.e("ysw", "获取屏幕的长宽");
            // Screen size is read once; if getScreen fails, both values stay 0 and it is tried
            // again on the next call.
            getScreen();
        }
        String bhp = ChannelTool.getBHP(id);
        String bsp = ChannelTool.getBSP(id);
        String bwp = ChannelTool.getBWP(id);
        intBsp = 0;
        intBwp = 0;
        int intBhp = 0;
        // All three config values must be non-empty; otherwise all stay 0 and both containers wrap
        // their content. A non-numeric value throws NumberFormatException.
        if (!TextUtils.isEmpty(bhp) && !TextUtils.isEmpty(bwp) && !TextUtils.isEmpty(bsp)) {
            intBhp = Integer.parseInt(bhp);
            intBsp = Integer.parseInt(bsp);
            intBwp = Integer.parseInt(bwp);
        }
        Log.i("yswAdmodel", "Admodel  IntBHP" + intBhp+ ",IntBWP" + intBwp);
        if (isFirstCreateTop) {
            LogUpLoadUtils.i(TAG,"BannerListener2 第一次创建顶部布局");
            bannerViewLayout = (FrameLayout) activity.getWindow().getDecorView();
            framelayoutTop = new FrameLayout(activity);
            isFirstCreateTop = false;
        }
        if(isNeedDBanner) {
            if (intBhp != 0 && intBwp != 0) {
                // Worked case: screenWidth 1080 with BWP "80" gives 1080 * 80 / 100 = 864 px, and
                // screenHeight 1920 with BHP "10" gives 192 px. Integer division truncates any
                // fraction.
                paramsTop = new FrameLayout.LayoutParams(screenWidth * intBwp / 100, screenHeight * intBhp / 100);
            } else {
                paramsTop = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
        }else{
            paramsTop = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        // topContainerParams places the container and paramsTop sizes the ad inside it. Both use
        // the same percentage rule.
        FrameLayout.LayoutParams topContainerParams;
        if (intBhp != 0 && intBwp != 0) {
            topContainerParams = new FrameLayout.LayoutParams(screenWidth * intBwp / 100, screenHeight * intBhp / 100);
        } else {
            topContainerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        topContainerParams.gravity = (Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // BSP shifts the centred container: "-40" sets a 40 px right margin, and "40" sets a 40 px
        // left margin. 0 adds no margin.
        if (intBsp < 0) {
            topContainerParams.setMargins(0, 0, -intBsp, 0);
        } else if (intBsp > 0) {
            topContainerParams.setMargins(intBsp, 0, 0, 0);
        }
        paramsTop.gravity = (Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        framelayoutTop.setLayoutParams(paramsTop);
        // The container is added to the window's decor view. A second Banner call would add the
        // same view again while it still has a parent, which Android rejects.
        bannerViewLayout.addView(framelayoutTop, topContainerParams);

        if (isFirstCreateBottom){
            LogUpLoadUtils.i(TAG,"BannerListener2 第一次创建底部布局");
            framelayoutBottom = new FrameLayout(activity);
            isFirstCreateBottom = false;
        }
        FrameLayout.LayoutParams bottomContainerParams;
        if (isNeedDBanner) {
            // The bottom checks require both percentages to be positive, whereas the top checks
            // only require them to be non-zero.
            if (intBhp > 0 && intBwp > 0) {
                paramsBottom = new FrameLayout.LayoutParams(screenWidth * intBwp / 100, screenHeight * intBhp / 100);
            } else {
                paramsBottom = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
        }else{
            paramsBottom = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        if (intBhp > 0 && intBwp > 0) {
            bottomContainerParams = new FrameLayout.LayoutParams(screenWidth * intBwp / 100, screenHeight * intBhp / 100);
        } else {
            bottomContainerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        bottomContainerParams.gravity = (Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        if (intBsp < 0) {
            bottomContainerParams.setMargins(0, 0, -intBsp, 0);
        } else if (intBsp > 0) {
            bottomContainerParams.setMargins(intBsp, 0, 0, 0);
        }
        paramsBottom.gravity = (Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        framelayoutBottom.setLayoutParams(paramsBottom);
        bannerViewLayout.addView(framelayoutBottom, bottomContainerParams);
    }

    public static void getScreen() {
        try {
            // From API 17, getRealMetrics includes the system bars. Below that, getMetrics reports
            // the area without them.
            DisplayMetrics dm = new DisplayMetrics();
            Display display = mActivity.getWindowManager().getDefaultDisplay();
            // 可能有虚拟按键的情况
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getMetrics(dm);
            } else {
                display.getRealMetrics(dm);
            }
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void openVivoBanner(final String id, final String adid) {
        FrameLayout frameLayout = null;
        FrameLayout.LayoutParams banner_params = null;
        // Placement ids map to containers: 104 and 129 use the top container, 126 and 128 the
        // bottom one. For any other id this method returns without writing badOver, so doBad keeps
        // waiting until its step cap.
        if (id.equals("104")) {
            frameLayout = framelayoutTop;
            banner_params = paramsTop;
        }
        if (id.equals("126")) {
            frameLayout = framelayoutBottom;
            banner_params = paramsBottom;
        }
        if (id.equals("128")) {
            frameLayout = framelayoutBottom;
            banner_params = paramsBottom;
        }
        if (id.equals("129")){
            frameLayout = framelayoutTop;
            banner_params = paramsTop;
        }
        if (frameLayout == null) {
            Log.e("BannerListenerVIVO", "frameLayout为空");
            LogUpLoadUtils.i(TAG,"BannerListener 添加banner的布局为空,return.广告位id:"+id);
            return;
        }
        MLog.e("bannerlistener", "普通 banneradid" + adid);
        LogUpLoadUtils.i(TAG,"BannerListener 开始执行openOppoBanner普通banner.广告位id:"+id);
        UpLogTool.upLog("gameAdLog", "开始准备展示普通banner，广告参数为:" + adid);
        // The previous SDK banner is destroyed and the container emptied before the new banner is
        // created.
        if (mVivoBannerAd != null) {
            mVivoBannerAd.destroy();
        }
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
        final FrameLayout finalFrameLayout = frameLayout;
        BannerAdParams.Builder builder = new BannerAdParams.Builder(adid);
        mVivoBannerAd = new VivoBannerAd(mActivity, builder.build(), new IAdListener() {
            @Override
            public void onAdShow() {
                MLog.i("ysw", "BannerListenerVIVO onAdShow");
                LogUpLoadUtils.i(TAG,"BannerListener OppoBannerAd onAdShow");
                UpLogTool.upLog("gameAdLog", "普通banner展示成功");
                ishavebanner = 1;
                upLogAD(adid, id, "0", "0");
                SendCocosMessage(id, "202", "1");
                // Setting badOver to "1" releases doBad's wait with a success and ends the
                // waterfall.
                badOver = "1";
            }

            @Override
            public void onAdReady() {
                MLog.i("ysw", "BannerListenerVIVO onAdReady");
                LogUpLoadUtils.i(TAG,"BannerListener BannerAd onAdReady");
                upLogAD(adid, id, "0", "4");
                UpLogTool.upLog("gameAdLog", "加载普通banner");
            }

            @Override
            public void onAdFailed(com.vivo.mobilead.model.VivoAdError error) {
                MLog.i("ysw", "BannerListenerVIVO onAdFailed" + error.getErrorMsg());
                LogUpLoadUtils.i(TAG,"BannerListener BannerAd onAdFailed,错误信息为:"+error.getErrorMsg()+",广告id为:"+adid);
                upLogAD(adid, id, "0", "3");
                UpLogTool.upLog("gameAdLog", "普通banner展示失败，渠道返回错误信息是:" + error.getErrorMsg());
                ishavebanner = 0;
                badOver = "-1";
            }

            @Override
            public void onAdClick() {
                MLog.i("ysw", "BannerListenerVIVO onAdClick");
                LogUpLoadUtils.i(TAG,"BannerListener BannerAd onAdClick");
                upLogAD(adid, id, "0", "1");
                UpLogTool.upLog("gameAdLog", "点击普通banner");
                // A click removes the banner from its container and marks that no banner is
                // present.
                finalFrameLayout.removeAllViews();
                ishavebanner = 0;
                SendCocosMessage(id, "202", "2");
            }

            @Override
            public void onAdClosed() {
                MLog.i("ysw", "BannerListenerVIVO onAdClosed");
                LogUpLoadUtils.i(TAG,"BannerListener BannerAd onAdClose");
                upLogAD(adid, id, "0", "2");
                UpLogTool.upLog("gameAdLog", "关闭普通banner");
                finalFrameLayout.removeAllViews();
                ishavebanner = 0;
                SendMessage("150");
                SendCocosMessage(id, "202", "3");
            }
        });
        // If the SDK returns no view, nothing is added, and the entry ends only when onAdShow or
        // onAdFailed writes badOver.
        View adView = mVivoBannerAd.getAdView();
        if (adView != null) {
            frameLayout.addView(adView, banner_params);
        }
    }

    /**
     * Native banner with the same placement-to-container mapping as openVivoBanner. It loads the
     * placement's ad at location, and adid appears only in reports.
     */
    public static void openNaBanner(final String id, final String adid, int location) {
        // Same id-to-container mapping as openVivoBanner, including the return for any other id,
        // which leaves badOver unwritten.
        FrameLayout frameLayout = null;
        FrameLayout.LayoutParams banner_params = null;
        if (id.equals("104")) {
            frameLayout = framelayoutTop;
            banner_params = paramsTop;
        }
        if (id.equals("126")){
            frameLayout = framelayoutBottom;
            banner_params = paramsBottom;
        }
        if (id.equals("128")){
            frameLayout = framelayoutBottom;
            banner_params = paramsBottom;
        }
        if (id.equals("129")){
            frameLayout = framelayoutTop;
            banner_params = paramsTop;
        }
        if (frameLayout == null){
            Log.e("BannerListenerVIVO","frameLayout为空");
            LogUpLoadUtils.i(TAG,"BannerListener 添加NativeBanner的布局为空,return.广告位id:"+id);
            return;
        }
        LogUpLoadUtils.i(TAG,"BannerListener 开始执行NativeBanner原生banner.广告位id:"+id);
        UpLogTool.upLog("gameAdLog", "开始准备展示原生banner，广告参数为:" + adid);
        nativeVivoBanner = new NativeBanner(mActivity, mActivity, id, location, new AdListener() {
            @Override
            public void onAdReady() {
                MLog.i("ysw", "BannerListenerVIVONA onAdReady" + adid);
                LogUpLoadUtils.i(TAG,"BannerListener NativeBanner onAdReady");
                upLogAD(adid, id, "0", "4");
            }

            @Override
            public void onAdShow() {
                MLog.i("ysw", "BannerListenerVIVONA onAdShow");
                LogUpLoadUtils.i(TAG,"BannerListener NativeBanner onAdShow");
                ishavebanner = 1;
                upLogAD(adid, id, "0", "0");
                UpLogTool.upLog("gameAdLog","原生banner展示成功");
                SendCocosMessage(id, "202", "1");
                badOver = "1";
            }

            @Override
            public void onAdClick() {
                MLog.i("ysw", "BannerListenerVIVONA onAdClick");
                LogUpLoadUtils.i(TAG,"BannerListener NativeBanner onAdClick");
                UpLogTool.upLog("gameAdLog","点击原生banner");
                SendCocosMessage(id, "202", "2");
                ishavebanner = 0;
                upLogAD(adid, id, "0", "1");
                SendMessage("150");
            }

            @Override
            public void onAdClosed() {
                MLog.i("ysw", "BannerListenerVIVONA onAdClosed");
                LogUpLoadUtils.i(TAG,"BannerListener NativeBanner onAdClosed");
                upLogAD(adid, id, "0", "2");
                UpLogTool.upLog("gameAdLog","关闭原生banner");
                SendCocosMessage(id, "202", "3");
                ishavebanner = 0;
                SendMessage("150");
            }

            @Override
            public void onAdFailed(String s) {
                MLog.i("ysw", "BannerListenerVIVONA onAdFailed");
                LogUpLoadUtils.i(TAG,"BannerListener NativeBanner onAdFailed,错误信息为:"+s+",广告为id:"+adid);
                UpLogTool.upLog("gameAdLog","原生banner展示失败，渠道返回错误信息是:" + s);
                upLogAD(adid, id, "0", "3");
                ishavebanner = 0;
                badOver = "-1";
            }
        });
        // The view is added first and given the container's inner params afterwards. For id 104 or
        // 129 those are paramsTop, for 126 or 128 paramsBottom.
        frameLayout.addView(nativeVivoBanner);
        nativeVivoBanner.setLayoutParams(banner_params);
    }

    /**
     * On API 12–18, the navigation bar is hidden. On API 19 and later, immersive-sticky
     * hides the navigation and status bars until the user swipes.
     */
    static void hideBottomUIMenu() {
        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)) { // lower api
            View v = mActivity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = mActivity.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 创建插屏广告布局
     *
     * @param activity
     */
    private static void Interstitial(Activity activity) {
        // Builds the container only on the first call. Later calls return at once, and the
        // container stays attached to the decor view for the rest of the process.
        if (interstitialLayout == null) {
            interstitialLayout = (FrameLayout) activity.getWindow().getDecorView();
            interstitialFrameLayout = new FrameLayout(activity);
            interstitialLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            interstitialLayoutParams.gravity = Gravity.CENTER;
            interstitialFrameLayout.setLayoutParams(interstitialLayoutParams);
            interstitialLayout.addView(interstitialFrameLayout, interstitialLayoutParams);
        }
    }

    /**
     * 清空banner布局并销毁VivoBanner
     */
    public static void doClearBanner() {
        // Posted to the UI thread because doBad can call it from its background thread. It empties
        // both containers and destroys the SDK banner; native banner views are only removed.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (framelayoutTop != null) {
                    LogUpLoadUtils.i(TAG, "BannerListener2 framelayoutTop移除所有view");
                    framelayoutTop.removeAllViews();
                    ishavebanner = 0;
                }
                if (framelayoutBottom != null) {
                    LogUpLoadUtils.i(TAG, "BannerListener2 framelayoutBottom移除所有view");
                    framelayoutBottom.removeAllViews();
                    ishavebanner = 0;
                }
                if (mVivoBannerAd != null) {
                    LogUpLoadUtils.i(TAG, "BannerListener2 销毁VivoBanner");
                    mVivoBannerAd.destroy();
                }
            }
        });
    }

    /**
     * Keeps one timestamp per id in the "idBannertable" preferences. With no stored time the
     * default is now, so the gap is 0 and it returns true after storing now. A gap of 1 to 3 s
     * returns false, and more than 3 s returns true after storing the new time.
     */
    private static boolean isNeedRefreshBanner(String id) {
        long curTime = System.currentTimeMillis();

        SharedPreferences sp = mActivity.getSharedPreferences("idBannertable", Activity.MODE_PRIVATE);
        SharedPreferences.Editor se = mActivity.getSharedPreferences("idBannertable", Activity.MODE_PRIVATE).edit();

        long preTime = sp.getLong(id, curTime);

        int delCount = getGapCount(preTime, curTime);
        if (delCount > 3) {
            se.putLong(id, curTime);
            se.commit();
            return true;
        } else if (delCount == 0) {
            se.putLong(id, curTime);
            se.commit();
            return true;
        } else {
            return false;
        }

    }

    /**
     * The cast applies to the difference before dividing, so the gap is narrowed to int first. For
     * example, 5000 ms gives 5.
     */
    private static int getGapCount(long startDate, long endDate) {
        MLog.i("ysw", "ChannelTooldoadstartDate" + startDate + "   endDate" + endDate + "     id");
        return (int) (endDate - startDate) / 1000;
    }


    static void doAdFail(String id) {
        MLog.e("xybAdFail", " id = " + id);
        // Ids of 100 and above are sent as the message themselves, and lower ids send the fixed
        // "115": "104" sends "104", and "97" sends "115". A non-numeric id throws
        // NumberFormatException.
        if (Integer.valueOf(id) >= 100) {
            SendMessage(id);
            MLog.e("xybAdFail", " msg = " + id);
        } else {
            SendMessage("115");
            MLog.e("xybAdFail", " msg = 115");
        }
    }

    private static void doCancel(String id) {
        // Same rule as doAdFail, but ids below 100 send "102" instead.
        if (Integer.valueOf(id) >= 100) {
            SendMessage(id);
        } else {
            SendMessage("102");
        }
    }

    private static void doSuccess(String id) {
        // Unlike doAdFail, the id is always forwarded unchanged, whatever its value.
        MLog.e("xybAdSuccess", " id = " + id);
        SendMessage(id);
    }


    public static void doKaipingAD(final String id, final Activity activity) {
        // Routes a splash placement using only its first entry. For placement "103", when isInit()
        // is false, the calling activity is finished, and the game activity is started whenever no
        // splash activity opens.
        if (isNetworkConnected(activity)) {
            if (ChannelTool.hasAd(id).equals("1")) {
                UpLogTool.upLog("gameAdLog", "后台广告开关为开启状态,广告点id为:" + id);
                ID = id;
                LOCATION = 0; // 默认是第一个参数
                if (ChannelTool.getAdsLength(ID) == 0) {// 广告长度为0.直接进入游戏
                    // An empty splash placement starts the game directly, but only for "103" when
                    // isInit() is false. Other ids simply return.
                    if (!isInit() && id.equals("103")) {
                        Intent it = new Intent(GameActivityName);
                        it.setPackage(activity.getPackageName());
                        activity.startActivity(it);
                        if (!isInit()) {
                            activity.finish();
                        }
                    }
                    return;
                }
                int adForm = ChannelTool.getADForm(ID);
                // Forms other than 2 and 6 fall through with no activity started, even for "103".
                if (adForm == INT_ADTYPE_KAIPING || adForm == INT_ADTYPE_RESUMEKAIPING) { // 开屏跟返回前台的开屏都会走此方法
                    int channelName = ChannelTool.getChannelName(ID, LOCATION);
                    MLog.e("ysw", "Admodel channelName" + channelName);
                    switch (channelName) {
                        case 2: // 普通广告
                            MLog.e("ysw", "Admodel SplashActivity");
                            LogUpLoadUtils.i(TAG,"跳转SplashActivity");
                            // The splash activity receives the placement and entry index as the
                            // "ID" and "LOCATION" extras.
                            Intent splashIntent = new Intent(activity, SplashActivity.class);
                            splashIntent.putExtra("ID", ID);
                            splashIntent.putExtra("LOCATION", LOCATION);
                            activity.startActivity(splashIntent);
                            if (!isInit() && id.equals("103")) {
                                activity.finish();
                            }
                            break;
                        case 11: // 原生广告
                            MLog.e("ysw", "Admodel NativeAdActivity");
                            LogUpLoadUtils.i(TAG,"跳转NativeSplashActivity");
                            Intent nativeIntent = new Intent(activity, NativeAdActivity.class);
                            nativeIntent.putExtra("ID", ID);
                            nativeIntent.putExtra("LOCATION", LOCATION);
                            activity.startActivity(nativeIntent);
                            if (!isInit() && id.equals("103")) {
                                activity.finish();
                            }
                            break;
                        // An unknown channel starts the game directly for "103", just as the
                        // empty-placement case does.
                        default:
                            if (!isInit() && id.equals("103")) {
                                Intent it = new Intent(GameActivityName);
                                it.setPackage(activity.getPackageName());
                                activity.startActivity(it);
                                if (!isInit()) {
                                    activity.finish();
                                }
                            }
                            break;
                    }
                }
            } else {
                MLog.e("ysw", "Admodel no kaiping");
                LogUpLoadUtils.i(TAG,"当前无开屏广告");
                if (!isInit()) {
                    if (id.equals("103")) {
                        Intent it = new Intent(GameActivityName);
                        it.setPackage(activity.getPackageName());
                        activity.startActivity(it);
                        if (!isInit()) {
                            activity.finish();
                        }
                    }
                }
                UpLogTool.upLog("gameAdLog", "后台广告开关为关闭状态,广告点id为:" + id);
            }
        } else if (!isInit() && id.equals("103")) { // 网络不可用时直接进入游戏
            Intent it = new Intent(GameActivityName);
            it.setPackage(activity.getPackageName());
            activity.startActivity(it);
            if (!isInit()) {
                activity.finish();
            }
        }
    }

    public static void SendMessage(String id) {
        Log.i("admodel", "发送了id" + id);
        // Calls the static SendMessage(String) on the U3dPlugin class by reflection. On any
        // failure the identical call is tried once more, and a second failure is only printed.
        try {
            Class c = Class.forName("com.xstargame.sdk.U3dPlugin");
            Method method = c.getDeclaredMethod("SendMessage", String.class);
            method.setAccessible(true);
            method.invoke(null, id);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Class c = Class.forName("com.xstargame.sdk.U3dPlugin");
                Method method = c.getDeclaredMethod("SendMessage", String.class);
                method.setAccessible(true);
                method.invoke(null, id);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public static void ADSendMessage(String id, String adstate) {
        Log.i("yswadmodel", "ADSendMessage开始执行，id：" + id + ",adState:" + adstate);
        // Builds a JSON object with "id" and "adstate", for example {"id":"98","adstate":"116"}.
        // It is passed to UnityPlayer.UnitySendMessage with object "UnityCallSDK" and method
        // "ADState".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("adstate", adstate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            Class c = Class.forName("com.unity3d.player.UnityPlayer");
            Method method = c.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);
            method.setAccessible(true);
            method.invoke(null, "UnityCallSDK", "ADState", jsonObject.toString());
            Log.i("yswadmodel", "ADSendMessage执行完毕,jsonObject:" + jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Class c = Class.forName("com.unity3d.player.UnityPlayer");
                Method method = c.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);
                method.setAccessible(true);
                method.invoke(null, "UnityCallSDK", "ADState", jsonObject.toString());
                Log.i("yswadmodel", "ADSendMessage执行完毕3,jsonObject:" + jsonObject.toString());
            } catch (Exception e2) {
                e2.printStackTrace();
                Log.i("yswadmodel", "ADSendMessage执行失败");
            }
        }
    }

    public static void upLogAD(String adid, String localid, String msgId, String state) {
        // Forwards the four strings to U3dPlugin's static upLogAd by reflection. A failure is
        // printed and not retried.
        try {
            Class c = Class.forName("com.xstargame.sdk.U3dPlugin");
            Method method = c.getDeclaredMethod("upLogAd", String.class, String.class, String.class, String.class);
            method.setAccessible(true);
            method.invoke(null, adid, localid, msgId, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否有网络
     *
     * @param contxt
     * @return true, 可用<br>
     * false, 不可用
     */
    public static boolean isNetworkConnected(Context contxt) {
        // A null context or no active network returns false. Otherwise the result is the active
        // network's isAvailable value.
        if (null != contxt) {
            ConnectivityManager manager = (ConnectivityManager) contxt.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            if (null != activeNetwork) {
                MLog.i("AdMode", "当前网络可用");
                return activeNetwork.isAvailable();
            }
        }
        MLog.i("AdMode", "当前网络不可用");
        return false;
    }


    /**
     * 通过U3dPlugin发送广告消息
     *
     * @param id
     * @param byteImage
     * @param adType
     * @param messageFlag
     */
    public static void SendMessageOfAd(String id, String byteImage, String adType, String messageFlag) {
        Log.i("yswadmodel", "ADSendMessage开始执行，id：" + id + ",byteImage:" + byteImage);
        // Uses the four-argument SendMessage overload on U3dPlugin. Unlike SendMessage, a failure
        // here is not retried.
        try {
            Class c = Class.forName("com.xstargame.sdk.U3dPlugin");
            Method method = c.getDeclaredMethod("SendMessage", String.class, String.class, String.class, String.class);
            method.setAccessible(true);
            method.invoke(null, id, byteImage, adType, messageFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isInit() {
        // Reads U3dPlugin's static getORInit by reflection. Any failure, including a missing class
        // or a null result, returns false.
        try {
            Class clazz = Class.forName("com.xstargame.sdk.U3dPlugin");
            Method method = clazz.getDeclaredMethod("getORInit");
            method.setAccessible(true);
            Object object = method.invoke(null);
            Log.i("admodel", "是否改了初始化" + (boolean) object);
            LogUpLoadUtils.i(TAG,"游戏是否修改了初始化流程"+(boolean) object);
            return (boolean) object;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("admodel", "是否改了初始化false");
            return false; // 没修改初始化流程
        }
    }


    /**
     * 点击原生广告
     *
     */
    public static void clickNativeAd(){
        GameNativeAd.clickNativeAd();
    }

    /**
     * 游戏中原生广告
     * @param id 广告ID
     */
    private static void doGameNativeAd(final String id){
        // Adds a 1 x 1 px native view at the bottom of the shared interstitial container on the UI
        // thread. Earlier views are not removed here, so each call adds another child.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Interstitial(mActivity);
                GameNativeAd gameNativeAd = new GameNativeAd(mActivity,id,0);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(1,1,Gravity.BOTTOM);
                interstitialFrameLayout.addView(gameNativeAd,layoutParams);
            }
        });
    }

    public static void SendCocosMessage(String id, String adType, String adState) {
        // Sends nothing unless isCocosGame returns true, and each call repeats that reflective
        // check before the three-argument SendMessage call.
        if (isCocosGame()){
            Log.i("admodel","SendCocosMessage:"+id+"  ,adType:"+adType+"  ,adState:"+adState);
            try {
                Class c = Class.forName("com.xstargame.sdk.U3dPlugin");
                Method method = c.getDeclaredMethod("SendMessage", String.class, String.class, String.class);
                method.setAccessible(true);
                method.invoke(null, id, adType, adState);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isCocosGame() {
        // Reads U3dPlugin's static getIsCocos by reflection. Any failure returns false, which
        // silences SendCocosMessage.
        try {
            Class clazz = Class.forName("com.xstargame.sdk.U3dPlugin");
            Method method = clazz.getDeclaredMethod("getIsCocos");
            method.setAccessible(true);
            Object object = method.invoke(null);
            Log.i("admodel", "是否为cocos项目" + (boolean) object);
            LogUpLoadUtils.i(TAG,"游戏是否为cocos项目"+(boolean) object);
            return (boolean) object;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("admodel", "是否为cocos项目false");
            return false;
        }
    }


    /**
     * 插屏广告展示时设置banner不可见
     */
    private static void setBannerInVisible() {
        // INVISIBLE hides the banners but keeps their layout space. This runs directly inside SDK
        // callbacks, without posting to the UI thread.
        if (framelayoutTop != null) {
            framelayoutTop.setVisibility(View.INVISIBLE);
        }
        if (framelayoutBottom != null){
            framelayoutBottom.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 插屏点击或关闭后设置banner可见
     */
    private static void setBannerVisible(){
        // Reverses setBannerInVisible. Banner containers that were never built are skipped.
        if (framelayoutTop != null) {
            framelayoutTop.setVisibility(View.VISIBLE);
        }
        if (framelayoutBottom != null){
            framelayoutBottom.setVisibility(View.VISIBLE);
        }
    }

    public static void closeIconAd() {
        // Destroys the icon but keeps the reference, so a later doFloatIconAd calls destroy on it
        // again before creating a new one.
        if (unifiedVivoFloaticonAd != null) {
            unifiedVivoFloaticonAd.destroy();
        }
    }

    /**
     * 创建普通插屏唯一ID
     */
    private static void createCUUId(){
        // A random UUID's 36-character form minus its four dashes gives a 32-character hex string.
        mCUUID = UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * 创建原生插屏唯一ID
     */
    private static void createYSCUUId(){
        mYSCUUID = UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * 创建视频预加载唯一ID
     */
    private static void createVideoUUId(){
        mVideoUUID = UUID.randomUUID().toString().replaceAll("-","");
    }
}
