package com.game;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eHe5GIk4.mY7IFQe0.mYAGsA4C.IriOVcwtJ;
import com.hsrj.quanmindazhanpaopaolong.vivo.R;
import com.unity3d.player.UnityPlayer;
import com.vivo.ad.video.ActivityBridge;
import com.xstargame.sdk.ChannelTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import torsavan.sns.com.admodel.AdModel;
import torsavan.sns.com.admodel.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private static final String[] ALL_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    @Before
    public void setUp() throws Exception {
        ShadowLog.reset();
        GameRun.setStatics(ChannelTool.class, "AppId", "9401", "isUseNewStyle", false, "showYS", true,
                "isOverseas", false, "isCancelable", false, "orInit", true, "kpSwitch", true, "isSuccessKP", false);
        GameRun.setStatics(UnityPlayerActivity.class, "isDoKP", false, "isLoginVivo", false);
        // The SDK's receiver was registered with an earlier test's application.
        GameRun.zeroStatics(IriOVcwtJ.class);
        AdModel.mActivityBridge = null;
    }

    @After
    public void tearDown() throws Exception {
        setUp();
    }

    private static boolean adModelStarted() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdModel.class")) {
            if (item.msg.startsWith("AdModel初始化成功")) {
                return true;
            }
        }
        return false;
    }

    private static List<String> requestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        return request == null ? Collections.<String>emptyList() : Arrays.asList(request.requestedPermissions);
    }

    @Test
    public void launchShowsUnityPlayerThatTakesInput() throws Exception {
        UnityPlayerActivity activity = (UnityPlayerActivity) GameRun.launch().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertEquals(activity, UnityPlayerActivity.getActivity());
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertEquals("休闲游戏", activity.appName());
        assertEquals(activity.getString(R.string.company_name), activity.companyName());
    }

    @Test
    public void agreementNeedsTheTickThenStartsAndIsNotAskedAgain() throws Exception {
        UnityPlayerActivity activity = (UnityPlayerActivity) GameRun.launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.qc_confirm).performClick();
        assertEquals("请阅读和同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(adModelStarted());

        ((CheckBox) dialog.findViewById(R.id.qc_checkBox_yd)).setChecked(true);
        dialog.findViewById(R.id.qc_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.getSharedPreferences("Notification_Permission", 0).getBoolean("mIshavePermission", false));
        assertEquals(Arrays.asList(ALL_PERMISSIONS), requestedPermissions(activity));
        assertTrue(adModelStarted());

        GameRun.launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void agreementAndPolicyOpenTheirTextsAndClose() throws Exception {
        GameRun.launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        int[] buttons = {R.id.qc_button_yhxy, R.id.qc_button_yszc};
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < 2; i++) {
            agreement.findViewById(buttons[i]).performClick();
            Dialog viewer = ShadowDialog.getLatestDialog();
            assertTrue(viewer.isShowing());
            assertEquals(titles[i], ((TextView) viewer.findViewById(R.id.qc_yhxy_title)).getText().toString());
            assertTrue(((TextView) viewer.findViewById(R.id.qc_yhxy)).getText().toString().startsWith(titles[i] + "\n"));
            viewer.findViewById(R.id.qc_yhxy_confirm).performClick();
            assertFalse(viewer.isShowing());
        }
        assertTrue(agreement.isShowing());
    }

    @Test
    public void newStyleStartsAdsFirstAndDecliningFinishes() throws Exception {
        ChannelTool.isUseNewStyle = true;
        UnityPlayerActivity activity = (UnityPlayerActivity) GameRun.launch().get();
        assertTrue(adModelStarted());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.qc_confirm_no).performClick();
        assertTrue(activity.isFinishing());

        ChannelTool.isCancelable = true;
        GameRun.launch();
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    @Test
    public void newStyleRequestsPermissionsOnAnyDismissal() throws Exception {
        ChannelTool.AppId = "9488";
        UnityPlayerActivity activity = (UnityPlayerActivity) GameRun.launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(requestedPermissions(activity).isEmpty());
        dialog.findViewById(R.id.qc_confirm).performClick();
        GameRun.idleUntil(() -> !requestedPermissions(activity).isEmpty());
        assertTrue(activity.getSharedPreferences("Notification_Permission", 0).getBoolean("mIshavePermission", false));
        // AppId 9488 asks for the phone state only.
        assertEquals(Collections.singletonList(Manifest.permission.READ_PHONE_STATE), requestedPermissions(activity));
    }

    @Test
    public void deniedPhoneOrStorageShowsPermissionToast() throws Exception {
        GameRun.consented();
        UnityPlayerActivity activity = (UnityPlayerActivity) GameRun.launch().get();
        assertEquals(Arrays.asList(ALL_PERMISSIONS), requestedPermissions(activity));
        int[] denied = new int[ALL_PERMISSIONS.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(100, ALL_PERMISSIONS, denied);
        GameRun.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("应用缺少SDK运行必须的电话、使用存储空间两个权限"));
    }

    @Test
    public void grantedPermissionsShowNoToast() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        GameRun.consented();
        UnityPlayerActivity activity = (UnityPlayerActivity) GameRun.launch().get();
        // Only the permissions still missing are asked for.
        List<String> asked = requestedPermissions(activity);
        assertFalse(asked.contains(Manifest.permission.READ_PHONE_STATE));
        shadowOf(application).grantPermissions(ALL_PERMISSIONS);
        int[] granted = new int[asked.size()];
        activity.onRequestPermissionsResult(100, asked.toArray(new String[0]), granted);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Turns System.exit into an exception, so doFinish can be seen without ending the tests. */
    private static class NoExit extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }

    private static void confirmEndsTheApp(Activity activity, AlertDialog dialog) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyOpensVivoExitDialog() throws Exception {
        GameRun.consented();
        UnityPlayerActivity activity = (UnityPlayerActivity) GameRun.launch().get();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        GameRun.idleUntil(() -> !dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        confirmEndsTheApp(activity, (AlertDialog) ShadowDialog.getLatestDialog());
    }

    @Test
    public void localExitDialogSpeaksEnglishOverseas() throws Exception {
        GameRun.consented();
        UnityPlayerActivity activity = (UnityPlayerActivity) GameRun.launch().get();
        activity.exit(true);
        assertEquals("退出游戏?", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        ChannelTool.isOverseas = true;
        activity.exit(true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Confirmed exit?", shadowOf(dialog).getMessage().toString());
        confirmEndsTheApp(activity, dialog);
    }

    @Test
    public void loginOnceKeepsOpenIdAndShowsRealNameStatus() throws Exception {
        GameRun.consented();
        UnityPlayerActivity activity = (UnityPlayerActivity) GameRun.launch().get();
        UnityPlayerActivity.getActivity().login();
        GameRun.idleUntil(() -> !activity.vivoOpenid.isEmpty());
        assertEquals("非vivo手机不支持", ShadowToast.getTextOfLatestToast());

        activity.vivoOpenid = "";
        ShadowToast.reset();
        activity.login();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", activity.vivoOpenid);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static class Bridge implements ActivityBridge {
        final List<String> calls = new ArrayList<>();

        @Override
        public boolean onBackPressed() {
            calls.add("back");
            return true;
        }

        @Override
        public void onPause() {
            calls.add("pause");
        }

        @Override
        public void onResume() {
            calls.add("resume");
        }
    }

    @Test
    public void pauseAndResumeReachPlayerAndBridgeAndSend103Once() throws Exception {
        GameRun.consented();
        ActivityController<? extends Activity> controller = GameRun.launch();
        Bridge bridge = new Bridge();
        AdModel.mActivityBridge = bridge;
        UnityPlayerActivity.isDoKP = true;
        controller.pause().resume();
        controller.pause().resume();
        assertEquals(Arrays.asList("pause", "resume", "pause", "resume"), bridge.calls);
        List<String> player = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            if (item.msg.equals("pause") || item.msg.equals("resume")) {
                player.add(item.msg);
            }
        }
        assertEquals(Arrays.asList("resume", "pause", "resume", "pause", "resume"), player);
        assertEquals(1, Collections.frequency(GameRun.gameMessages(), "UnityCallSDK.SDKMessage: 103"));
        controller.get().onBackPressed();
        assertEquals("back", bridge.calls.get(4));
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void backFromBackgroundSends151AndShowsResumeSplash() throws Exception {
        GameRun.consented();
        ChannelTool.isSuccessKP = true;
        ActivityController<? extends Activity> controller = GameRun.launch();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getApplicationInfo().processName, 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager am = (ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(process));
        controller.pause().stop();
        assertFalse(GameRun.gameGot("151"));
        controller.restart().resume();
        assertTrue(GameRun.gameGot("151"));
        Intent[] splash = new Intent[1];
        GameRun.idleUntil(() -> (splash[0] = GameRun.started(controller.get(), SplashActivity.class)) != null);
        assertEquals("132", splash[0].getStringExtra("ID"));
    }

    @Test
    public void lostNetworkToasts() throws Exception {
        GameRun.consented();
        Activity activity = GameRun.launch().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.getApplicationContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        GameRun.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有连接网络", ShadowToast.getTextOfLatestToast());
    }
}
