package com.ixviza.sdk;

import android.app.Application;

/** Part of the stand-in for the maker's game-centre SDK, which no registry serves. */
public class FDApplication extends Application {
}
