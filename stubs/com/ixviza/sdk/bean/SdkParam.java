package com.ixviza.sdk.bean;

/** Part of the stand-in for the maker's game-centre SDK, which no registry serves. */
public class SdkParam {
}
