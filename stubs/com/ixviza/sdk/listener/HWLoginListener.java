package com.ixviza.sdk.listener;

import com.ixviza.sdk.bean.HWLoginBean;

/** Part of the stand-in for the maker's game-centre SDK, which no registry serves. */
public interface HWLoginListener {
    void loginListener(int code, HWLoginBean hwLoginBean);
}
