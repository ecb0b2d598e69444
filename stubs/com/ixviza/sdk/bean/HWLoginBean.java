/*
 * Plain holder of the account fields that HWGameCenter.login fills in.
 */
package com.ixviza.sdk.bean;

/** Part of the stand-in for the maker's game-centre SDK, which no registry serves. */
public class HWLoginBean {
    private long uid;
    private String userName;
    private String mobile;
    private String sessionId;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
