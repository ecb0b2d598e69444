/*
 * HWGameCenter.pay logs this object's toString. The tests match substrings such as "amount=6.0
 * price=6.0", so field order and the space-separated name=value format must stay as they are.
 */
package com.ixviza.sdk.bean;

/** Part of the stand-in for the maker's game-centre SDK, which no registry serves. */
public class PayParam {
    private String remark;
    private String productId;
    private String subject;
    private double amount;
    private double price;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private String cpOrderNo;
    private String customInfo;
    private String currencyNum;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setCpOrderNo(String cpOrderNo) {
        this.cpOrderNo = cpOrderNo;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public void setCurrencyNum(String currencyNum) {
        this.currencyNum = currencyNum;
    }

    @Override
    public String toString() {
        return "remark=" + remark + " productId=" + productId + " subject=" + subject
                + " amount=" + amount + " price=" + price + " serverId=" + serverId
                + " serverName=" + serverName + " roleId=" + roleId + " roleName=" + roleName
                + " roleLevel=" + roleLevel + " cpOrderNo=" + cpOrderNo
                + " customInfo=" + customInfo + " currencyNum=" + currencyNum;
    }
}
