/*
 * Application subclass whose onCreate only defers to FDApplication and adds nothing of its own.
 */
package com.ixviza.fish;

import com.ixviza.sdk.FDApplication;

public class FishApplication extends FDApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
