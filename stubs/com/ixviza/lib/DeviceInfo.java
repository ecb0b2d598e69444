package com.ixviza.lib;

import android.content.Context;

/**
 * Stand-in for the maker's device library, which no registry serves: init keeps the application
 * context.
 */
public class DeviceInfo {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }
}
