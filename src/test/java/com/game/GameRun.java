package com.game;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as Android does and reads what reached the game. */
public class GameRun {

    /** Creates and resumes the activity that the manifest's launcher intent resolves to. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup();
    }

    /** Every view of the given type in the tree under root. */
    public static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Stores the user's consent as the agreement dialog does, so a launch goes straight on. */
    public static void consented() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Notification_Permission", 0).edit()
                .putBoolean("mIshavePermission", true).commit();
    }

    /** The messages the game received, as "object.method: message". */
    public static List<String> gameMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith("UnitySendMessage ")) {
                messages.add(item.msg.substring("UnitySendMessage ".length()));
            }
        }
        return messages;
    }

    /** Whether the game got the plain message msg. */
    public static boolean gameGot(String msg) {
        return gameMessages().contains("UnityCallSDK.SDKMessage: " + msg);
    }

    /** The ad events recorded by U3dPlugin.upLogAd. */
    public static boolean adLogged(String localid, String state) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("U3dPlugin")) {
            if (item.msg.contains(",localid:" + localid + ",") && item.msg.endsWith(",state:" + state)) {
                return true;
            }
        }
        return false;
    }

    /** The next intent that activity started for an activity of class c, or null; others are passed over. */
    public static Intent started(Activity activity, Class<?> c) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(c.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** Runs the main looper, in steps of 100 ms of its clock, until done holds (at most 60 s of real time). */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    /** Sets the static fields of a class that live on between tests back to the given values. */
    public static void setStatics(Class<?> c, Object... namesAndValues) throws Exception {
        for (int i = 0; i < namesAndValues.length; i += 2) {
            Field field = c.getDeclaredField((String) namesAndValues[i]);
            field.setAccessible(true);
            field.set(null, namesAndValues[i + 1]);
        }
    }

    /** Sets every non-final static boolean, int and non-String reference of c to its zero value. */
    public static void zeroStatics(Class<?> c) throws Exception {
        for (Field field : c.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || field.getType() == String.class) {
                continue;
            }
            field.setAccessible(true);
            if (field.getType() == boolean.class) {
                field.setBoolean(null, false);
            } else if (field.getType() == int.class) {
                field.setInt(null, 0);
            } else if (!field.getType().isPrimitive()) {
                field.set(null, null);
            }
        }
    }
}
