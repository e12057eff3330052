package torsavan.sns.com.admodel;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eHe5GIk4.mY7IFQe0.mYAGsA4C.IriOVcwtJ;
import com.game.GameRun;
import com.game.UnityPlayerActivity;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.AdView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad module, through AdModel's public calls as the game makes them. */
@RunWith(RobolectricTestRunner.class)
public class AdModelTest {
    private static final String GAME_ACTION = "com.sns.game.main.UnityPlayerActivity";
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Captured log lines are cleared first, so counts such as count("152") == 2 include no
        // lines from earlier tests.
        org.robolectric.shadows.ShadowLog.reset();
        // AdModel's state is static and lives on between tests: back to its start.
        GameRun.zeroStatics(AdModel.class);
        // Name and value pairs. cadId 97 and vadId 98 are the slots whose preloads the tests wait
        // on as adLogged("97"/"98", "23").
        GameRun.setStatics(AdModel.class, "badOver", "0", "cadOver", "0", "cadId", "97", "vadId", "98",
                "floatAd_id", null, "isFirstCreateTop", true, "isFirstCreateBottom", true,
                "isFirstCreateBanner", true, "firstGetCad", true, "firstGetVad", true);
        GameRun.zeroStatics(IriOVcwtJ.class);
        GameRun.zeroStatics(ChannelTool.class);
        // The field is static. The launch-splash tests set it false, so tearDown sets it back to
        // true.
        com.xstargame.sdk.ChannelTool.orInit = true;
        GameRun.consented();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        activity = GameRun.launch().get();
    }

    @After
    public void tearDown() {
        // mTimer is static. A timer left running would keep showing banners in the next test.
        if (AdModel.mTimer != null) {
            AdModel.mTimer.cancel();
        }
        com.xstargame.sdk.ChannelTool.orInit = true;
    }

    private View decor() {
        return activity.getWindow().getDecorView();
    }

    /**
     * Ads hidden but still in the tree are dropped, such as a banner behind a native interstitial.
     * Going backwards keeps the indexes valid while removing.
     */
    private List<AdView> shownAds() {
        List<AdView> ads = GameRun.findAll(decor(), AdView.class);
        for (int i = ads.size() - 1; i >= 0; i--) {
            if (!ads.get(i).isShown()) {
                ads.remove(i);
            }
        }
        return ads;
    }

    private static void close(AdView ad) {
        // The close button is taken to be the ad's second TextView. A different child order breaks
        // every close(...).
        GameRun.findAll(ad, TextView.class).get(1).performClick();
    }

    private void showBanner(String id) throws Exception {
        AdModel.doAd(id, activity);
        // Waits for both the "0" show log and isShowingBad going false, so the banner has settled
        // before the test reads views or asks for another ad.
        GameRun.idleUntil(() -> GameRun.adLogged(id, "0") && !AdModel.isShowingBad);
    }

    /** Ad settings that hold only the given placement, until the next test reloads the shipped ones. */
    private static void configure(String id, String placement) throws Exception {
        GameRun.setStatics(ChannelTool.class, "config", new JSONObject().put(id, new JSONObject(placement)));
    }

    private static int count(String msg) {
        // Exact match only. A message with anything after the id is not counted.
        return Collections.frequency(GameRun.gameMessages(), "UnityCallSDK.SDKMessage: " + msg);
    }

    @Test
    public void bannerShowsOnTopThenInterstitialsAndVideoPreload() throws Exception {
        showBanner("104");
        AdView banner = shownAds().get(0);
        assertEquals(FrameLayout.LayoutParams.class, banner.getLayoutParams().getClass());
        assertEquals(android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.TOP,
                ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertTrue(GameRun.adLogged("104", "0"));
        // Showing a banner also starts the preloads of cadId 97 and vadId 98, each logged as "23".
        GameRun.idleUntil(() -> GameRun.adLogged("97", "23") && GameRun.adLogged("98", "23"));
    }

    @Test
    public void bannerWaterfallNativeBannerAndAllFailingSends150() throws Exception {
        showBanner("126");
        // The first channel of 126 failed with "3", and a later one showed the banner.
        assertTrue(GameRun.adLogged("126", "3"));
        AdView bottom = shownAds().get(0);
        // Only the BOTTOM bit is checked, so any horizontal gravity passes.
        assertEquals(android.view.Gravity.BOTTOM, ((FrameLayout.LayoutParams) bottom.getLayoutParams()).gravity & android.view.Gravity.BOTTOM);

        showBanner("129");
        NativeBanner nativeBanner = GameRun.findAll(decor(), NativeBanner.class).get(0);
        GameRun.idleUntil(() -> nativeBanner.isShown() && GameRun.adLogged("129", "0"));
        // 150 has not come yet, because 129 still filled through its native banner.
        assertFalse(GameRun.gameGot("150"));

        AdModel.doAd("128", activity);
        // Every channel of 128 fails. The game gets 150 and the id itself, and no banner is left.
        GameRun.idleUntil(() -> GameRun.gameGot("150") && GameRun.gameGot("128"));
        assertEquals(0, AdModel.ishavebanner);
    }

    @Test
    public void interstitialFallsToNextChannelAndReportsClickAndClose() throws Exception {
        AdModel.doAd("105", activity);
        // 152 is sent when an ad shows and 153 when it closes. isShowingCad must also clear before
        // the views are read.
        GameRun.idleUntil(() -> GameRun.gameGot("152") && !AdModel.isShowingCad);
        assertTrue(GameRun.adLogged("105", "3"));
        AdView interstitial = shownAds().get(0);
        interstitial.performClick();
        // A click is reported to the game as the placement id itself.
        GameRun.idleUntil(() -> GameRun.gameGot("105"));
        close(interstitial);
        GameRun.idleUntil(() -> GameRun.gameGot("153"));
        assertTrue(shownAds().isEmpty());
        assertFalse(AdModel.ishaveCad);
    }

    @Test
    public void preloadedNativeInterstitialHidesBannerUntilClosed() throws Exception {
        showBanner("104");
        AdView banner = shownAds().get(0);
        // 105 can show its native screen only from the 98 preload, so the test waits for it first.
        GameRun.idleUntil(() -> GameRun.adLogged("98", "23"));
        AdModel.doAd("105", activity);
        GameRun.idleUntil(() -> GameRun.gameGot("152") && !AdModel.isShowingCad);
        assertFalse(banner.isShown());
        NativeScreen2 screen = GameRun.findAll(decor(), NativeScreen2.class).get(0);
        assertTrue(screen.findViewById(R.id.native_video_view).isShown());
        screen.findViewById(R.id.native_close).performClick();
        // Checked straight after the click with no idling, so close and id reach the game within
        // the click.
        assertTrue(GameRun.gameGot("153"));
        assertTrue(GameRun.gameGot("105"));
        assertFalse(screen.findViewById(R.id.native_video_view).isShown());
        // The banner that was hidden while the native screen showed comes back on close.
        assertTrue(banner.isShown());
    }

    @Test
    public void preloadedVideoInterstitialEndsTheWaterfallAndReportsClose() throws Exception {
        showBanner("104");
        AdView banner = shownAds().get(0);
        GameRun.idleUntil(() -> GameRun.adLogged("98", "23"));
        AdModel.doAd("110", activity);
        GameRun.idleUntil(() -> GameRun.gameGot("152") && !AdModel.isShowingCad);
        // "19" marks the preloaded video serving 110. ishaveCad then stays true until the close.
        assertTrue(GameRun.adLogged("110", "19"));
        assertTrue(AdModel.ishaveCad);
        List<AdView> ads = shownAds();
        // The banner is removed from the list, so index 0 is the interstitial.
        ads.remove(banner);
        close(ads.get(0));
        GameRun.idleUntil(() -> GameRun.gameGot("153"));
        assertFalse(AdModel.ishaveCad);
    }

    @Test
    public void videoRewardsOnlyWhenWatchedToTheEnd() throws Exception {
        AdModel.doAd("106", activity);
        GameRun.idleUntil(() -> GameRun.gameGot("152"));
        // 106 comes before any close, once the video has played to its end.
        GameRun.idleUntil(() -> GameRun.gameGot("106"));
        close(shownAds().get(0));
        GameRun.idleUntil(() -> GameRun.gameGot("153"));
        assertTrue(GameRun.gameMessages().contains("UnityCallSDK.ADState: {\"id\":\"106\",\"adstate\":\"106\"}"));

        // The next video was preloaded when this one closed; this time it is closed early.
        GameRun.idleUntil(() -> GameRun.adLogged("106", "23"));
        AdModel.doAd("106", activity);
        GameRun.idleUntil(() -> count("152") == 2);
        close(shownAds().get(0));
        GameRun.idleUntil(() -> count("153") == 2);
        // Over two plays there is only one 106, so the early close earned no reward.
        assertEquals(1, count("106"));
        // adstate 116 comes with each of the two closes, watched to the end or not.
        assertEquals(2, Collections.frequency(GameRun.gameMessages(), "UnityCallSDK.ADState: {\"id\":\"106\",\"adstate\":\"116\"}"));
    }

    @Test
    public void launchSplashShowsThenGoesToTheGame() throws Exception {
        // With orInit false the splash leads on to the game screen when it ends.
        com.xstargame.sdk.ChannelTool.orInit = false;
        AdModel.doKaipingAD("103", activity);
        Intent intent = GameRun.started(activity, SplashActivity.class);
        assertTrue(activity.isFinishing());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        GameRun.idleUntil(() -> splash.isFinishing());
        assertTrue(GameRun.adLogged("103", "0"));
        assertTrue(GameRun.adLogged("103", "2"));
        Intent game = shadowOf(splash).getNextStartedActivity();
        // The game is reached by its action, which resolves to UnityPlayerActivity.
        assertEquals(GAME_ACTION, game.getAction());
        assertEquals(UnityPlayerActivity.class.getName(),
                activity.getPackageManager().resolveActivity(game, 0).activityInfo.name);
    }

    @Test
    public void splashChainWalksToTheNativeSlotAndStaysInTheGame() throws Exception {
        // orInit stays true here, so the chain must not start the game again.
        AdModel.doKaipingAD("132", activity);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, GameRun.started(activity, SplashActivity.class)).setup().get();
        GameRun.idleUntil(() -> splash.isFinishing());
        Intent next = GameRun.started(splash, NativeAdActivity.class);
        // The splash chain opens the native slot with LOCATION 1.
        assertEquals(1, next.getIntExtra("LOCATION", 0));
        Activity nativeSplash = Robolectric.buildActivity(NativeAdActivity.class, next).setup().get();
        GameRun.idleUntil(() -> GameRun.adLogged("132", "0"));
        nativeSplash.findViewById(R.id.native_close).performClick();
        assertTrue(nativeSplash.isFinishing());
        // Closing the native splash starts nothing, and the game activity stays open.
        assertNull(shadowOf(nativeSplash).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void chainedSplashKeepsTheAlternateGameScreen() throws Exception {
        com.xstargame.sdk.ChannelTool.orInit = false;
        // The empty adid makes the first splash fail, so a second SplashActivity is started for
        // the next entry.
        configure("103", "{\"switch\": \"1\", \"form\": 2, \"ads\": [{\"channel\": 2, \"adid\": \"\"},"
                + " {\"channel\": 2, \"adid\": \"vivo-splash-103\"}]}");
        Intent first = new Intent(activity, SplashActivity.class).putExtra("ID", "103")
                .putExtra("ISCOCOS", "com.sns.game.main.logoActivity");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, first).setup().get();
        GameRun.idleUntil(() -> splash.isFinishing());
        Activity next = Robolectric.buildActivity(SplashActivity.class, GameRun.started(splash, SplashActivity.class)).setup().get();
        GameRun.idleUntil(() -> next.isFinishing());
        // The ISCOCOS action is carried through the chain and is started in place of GAME_ACTION.
        assertEquals("com.sns.game.main.logoActivity", shadowOf(next).getNextStartedActivity().getAction());
    }

    @Test
    public void nativeAdWithoutImagesReportsFailure() throws Exception {
        Intent intent = new Intent(activity, NativeAdActivity.class).putExtra("ID", "132").putExtra("LOCATION", 1);
        Activity nativeSplash = Robolectric.buildActivity(NativeAdActivity.class, intent).setup().get();
        NativeScreen2 screen = GameRun.findAll(nativeSplash.getWindow().getDecorView(), NativeScreen2.class).get(0);
        GameRun.idleUntil(() -> GameRun.adLogged("132", "0"));
        // A website ad in icon mode without an icon, then an ad of a third type, each with no image.
        int[][] typeAndMode = {{1, -1}, {3, 0}};
        for (int[] ad : typeAndMode) {
            // Cleared each round, so the second ad's "3" cannot be matched by the first's.
            org.robolectric.shadows.ShadowLog.reset();
            List<NativeResponse> list = new ArrayList<>();
            list.add(new NativeResponse(activity, screen) {
                @Override public int getAdType() { return ad[0]; }
                @Override public int getMaterialMode() { return ad[1]; }
                @Override public String getIconUrl() { return ""; }
                @Override public List<String> getImgUrl() { return new ArrayList<>(); }
            });
            screen.onADLoaded(list);
            // Each case must still end in a "3" failure log.
            screen.requestLayout();
            GameRun.idleUntil(() -> GameRun.adLogged("132", "3"));
        }
    }

    @Test
    public void launchSplashWithoutNetworkGoesStraightToTheGame() throws Exception {
        com.xstargame.sdk.ChannelTool.orInit = false;
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        AdModel.doKaipingAD("103", activity);
        // Checked with no idling, so without a network the game is started at once.
        assertEquals(GAME_ACTION, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gameNativeAdReachesTheGameAndItsClickIsReported() throws Exception {
        AdModel.doAd("108", activity);
        String[] sent = new String[1];
        GameRun.idleUntil(() -> {
            for (String msg : GameRun.gameMessages()) {
                if (msg.startsWith("UnityCallSDK.NativeAd: ")) {
                    // The last NativeAd message is kept if there are several.
                    sent[0] = msg.substring("UnityCallSDK.NativeAd: ".length());
                }
            }
            return sent[0] != null;
        });
        JSONObject ad = new JSONObject(sent[0]);
        assertEquals("108", ad.getString("id"));
        assertEquals("1", ad.getString("adType"));
        byte[] image = Base64.decode(ad.getString("byteImage"), Base64.DEFAULT);
        // A PNG file begins with byte 0x89 and then the letters PNG, so bytes 1 to 3 show the
        // image came through as a PNG.
        assertEquals("PNG", new String(image, 1, 3, "US-ASCII"));

        AdModel.clickNativeAd();
        // A click is logged as "1" and is also sent to the game as the id.
        GameRun.idleUntil(() -> GameRun.adLogged("108", "1"));
        assertTrue(GameRun.gameGot("108"));
    }

    @Test
    public void floatIconShowsAtItsPlaceAndCloses() throws Exception {
        AdModel.doAd("109", activity);
        GameRun.idleUntil(() -> GameRun.adLogged("109", "0"));
        AdView icon = shownAds().get(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon.getLayoutParams();
        // The shipped settings for 109 place the icon 200 px left of the right edge and 300 px
        // down.
        assertEquals(UIUtil.getScreenWidth(activity) - 200, params.leftMargin);
        assertEquals(300, params.topMargin);
        AdModel.closeIconAd();
        // closeIconAd removes the icon at once, with no idling.
        assertTrue(shownAds().isEmpty());

        // Only the height given: the icon stands at the left edge.
        configure("109", "{\"switch\": \"1\", \"form\": 8, \"bhp\": \"300\", \"ads\": [{\"channel\": 2, \"adid\": \"vivo-float-icon-109\"}]}");
        AdModel.doAd("109", activity);
        GameRun.idleUntil(() -> shownAds().size() == 1);
        params = (FrameLayout.LayoutParams) shownAds().get(0).getLayoutParams();
        assertEquals(0, params.leftMargin);
        assertEquals(300, params.topMargin);
    }

    @Test
    public void timerShowsTheBannerAndClearBannerRemovesIt() throws Exception {
        // startTimer fills the static mTimer, which tearDown cancels.
        new AdModel(activity).startTimer("104");
        assertNotNull(AdModel.mTimer);
        GameRun.idleUntil(() -> AdModel.ishavebanner == 1 && !AdModel.isShowingBad);
        assertEquals(1, shownAds().size());
        AdModel.doClearBanner();
        GameRun.idleUntil(() -> shownAds().isEmpty());
        assertEquals(0, AdModel.ishavebanner);
    }

    @Test
    public void failedRequestsSendTheFailMessage() throws Exception {
        AdModel.doAd("120", activity); // switched off
        AdModel.doAd("107", activity); // no ads
        AdModel.doAd("132", activity); // a splash form, unknown to doAd
        // Each failure reaches the game as the placement id itself.
        GameRun.idleUntil(() -> GameRun.gameGot("120") && GameRun.gameGot("107") && GameRun.gameGot("132"));
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        AdModel.doAd("104", activity);
        // Without a network, 104 fails within the call, with no idling.
        assertTrue(GameRun.gameGot("104"));
    }
}
