/*
 * Answers the game's SDK calls locally and logs each one under HWGameCenter. login gives code 1
 * and a guest account only between init and onDestroy, and code 0 with no account otherwise. pay
 * reports to no listener, exit always answers 0, and fbShare succeeds only for a readable
 * screenshot file.
 */
package com.ixviza.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ixviza.sdk.bean.HWLoginBean;
import com.ixviza.sdk.bean.PayParam;
import com.ixviza.sdk.bean.ShareParam;
import com.ixviza.sdk.bean.TrackLevelParam;
import com.ixviza.sdk.listener.HWExitListener;
import com.ixviza.sdk.listener.HWInitListener;
import com.ixviza.sdk.listener.HWLoginListener;
import com.ixviza.sdk.listener.HWShareListener;

import java.io.File;
import java.util.UUID;

/**
 * Stand-in for the maker's game-centre SDK (sign-in, billing, share, tracking), which no registry
 * serves. Sign-in is a local guest account, billing takes no payment and answers unpaid, sharing
 * only checks the screenshot file, and every call is logged.
 */
public class HWGameCenter {
    private static final String TAG = "HWGameCenter";
    private static final long GUEST_UID = 10001;

    private static HWInitListener initListener;

    public static void init(Activity activity, HWInitListener listener) {
        Log.i(TAG, "init");
        initListener = listener;
        listener.initListener(1, "init succeed");
    }

    public static void login(HWLoginListener listener) {
        if (initListener == null) {
            Log.i(TAG, "login: no init in force");
            listener.loginListener(0, null);
            return;
        }
        HWLoginBean account = new HWLoginBean();
        account.setUid(GUEST_UID);
        account.setUserName("guest" + GUEST_UID);
        account.setMobile("");
        account.setSessionId(UUID.randomUUID().toString());
        Log.i(TAG, "login " + account.getUserName());
        listener.loginListener(1, account);
    }

    public static void logout() {
        Log.i(TAG, "logout");
        if (initListener != null) {
            initListener.outlog();
        }
    }

    /** There is no exit screen here, so the game asks the player itself. */
    public static void exit(HWExitListener listener) {
        Log.i(TAG, "exit");
        listener.ExitListener(0);
    }

    public static void pay(PayParam payParam) {
        Log.i(TAG, "pay " + payParam + ": unpaid, no billing here");
    }

    public static void fbShare(ShareParam shareParam, HWShareListener listener) {
        Log.i(TAG, "fbShare " + shareParam);
        String path = shareParam.getScreenShotFilePath();
        if (path == null || !new File(path).canRead()) {
            listener.onFailure("No screenshot to share");
        } else {
            listener.onSuccess("Shared");
        }
    }

    public static void trackLevel(TrackLevelParam trackLevelParam) {
        Log.i(TAG, "trackLevel " + trackLevelParam);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onStart() {
        Log.i(TAG, "onStart");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onStop() {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy() {
        Log.i(TAG, "onDestroy");
        initListener = null;
    }
}
