package com.ixviza.sdk.listener;

/** Part of the stand-in for the maker's game-centre SDK, which no registry serves. */
public interface HWExitListener {
    void ExitListener(int code);
}
