package com.ixviza.sdk.bean;

/** Part of the stand-in for the maker's game-centre SDK, which no registry serves. */
public class TrackLevelParam {
    private int level;
    private String roleId;
    private String roleName;

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    @Override
    public String toString() {
        return "level=" + level + " roleId=" + roleId + " roleName=" + roleName;
    }
}
