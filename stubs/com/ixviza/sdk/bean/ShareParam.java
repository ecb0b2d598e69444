/*
 * HWGameCenter.fbShare reads only the screenshot path and logs toString, whose roleId text the
 * tests match.
 */
package com.ixviza.sdk.bean;

/** Part of the stand-in for the maker's game-centre SDK, which no registry serves. */
public class ShareParam {
    private String serverId;
    private String roleId;
    private String roleName;
    private String shareEvent;
    private String screenShotFilePath;

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setShareEvent(String shareEvent) {
        this.shareEvent = shareEvent;
    }

    public String getScreenShotFilePath() {
        return screenShotFilePath;
    }

    public void setScreenShotFilePath(String screenShotFilePath) {
        this.screenShotFilePath = screenShotFilePath;
    }

    @Override
    public String toString() {
        return "serverId=" + serverId + " roleId=" + roleId + " roleName=" + roleName
                + " shareEvent=" + shareEvent + " screenShotFilePath=" + screenShotFilePath;
    }
}
