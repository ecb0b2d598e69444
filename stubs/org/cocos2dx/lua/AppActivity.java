package org.cocos2dx.lua;

import android.app.Activity;

/**
 * Stand-in for the cocos2d-x engine's activity, which no registry serves. There is no GL thread
 * here, so runOnGLThread runs the task on the UI thread.
 */
public class AppActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
