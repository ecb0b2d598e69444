package com.ixviza.sdk.utils;

import android.util.Log;

/** Part of the stand-in for the maker's game-centre SDK, which no registry serves. */
public class LogUtil {
    public static void i(Object value) {
        Log.i("LogUtil", String.valueOf(value));
    }
}
