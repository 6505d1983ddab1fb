/*
 * Holds six string fields of a user record behind plain getters and setters, with no validation,
 * copying or logic of its own.
 */
package com.telnono.main.baseplatform.vo;

/**
 * The logged-in user as SharedPreferencesUtils keeps it: id, login name, password (its MD5), nick name,
 * picture URL and broker name.
 */
public class UserInfo {
    /**
     * Every field starts as null because the class declares no constructor and only the setters
     * assign them, so callers must handle null for any field not yet set.
     */
    private String id;
    private String loginName;
    private String password;
    private String nickName;
    private String picUrl;
    private String brokerName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Stores the given string unchanged; no hashing happens here, so any digest must be computed
     * before this call.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }
}
