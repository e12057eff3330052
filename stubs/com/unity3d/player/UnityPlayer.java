// Stand-in for the Unity engine's player view: a plain view in one colour where the game would draw. Not the real engine.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

/**
 * The game's surface. It runs between resume and pause and takes the input events while it runs.
 */
public class UnityPlayer extends FrameLayout {
    /** Log tag under which every message the game would receive is written. */
    public static final String TAG = "Unity";

    private boolean running = false;

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(0xFF2E7D32);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** Delivers a message to a method of a game object in the game's scripts; here it is logged. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, "UnitySendMessage " + gameObject + "." + method + ": " + message);
    }

    public void quit() {
        running = false;
        Log.i(TAG, "quit");
    }

    public void pause() {
        running = false;
        Log.i(TAG, "pause");
    }

    public void resume() {
        running = true;
        Log.i(TAG, "resume");
    }

    public void configurationChanged(Configuration configuration) {
        Log.i(TAG, "configurationChanged orientation " + configuration.orientation);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    /** The game takes an event only while it runs. */
    public boolean injectEvent(InputEvent event) {
        return running;
    }
}
