package com.ixviza.sdk.constant;

/** Part of the stand-in for the maker's game-centre SDK, which no registry serves. */
public class HWConstant {
    public static final int versionCode = 1;
}
