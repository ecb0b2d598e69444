package com.ixviza.sdk.listener;

import com.ixviza.sdk.bean.HWLoginBean;

/** Part of the stand-in for the maker's game-centre SDK, which no registry serves. */
public interface HWInitListener {
    void outlog();

    void accountUpgrade(HWLoginBean hwLoginBean);

    void switchLogin(int switchType, HWLoginBean hwLoginBean);

    void initListener(int code, String message);
}
