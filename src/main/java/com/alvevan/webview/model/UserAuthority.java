/*
 * Groups eight string values, set and read one by one: two tokens, source, app version, agent,
 * time, sign and brokerKid. It is a plain holder with a getter and a setter per field. Nothing
 * here computes, checks or links the values, so sign is stored exactly as given and is never
 * derived from the other fields.
 */
package com.alvevan.webview.model;

public class UserAuthority {
    private String accessToken;
    private String source;
    private String appVersion;
    private String agent;
    private String userToken;
    /**
     * Kept as a String, so no parsing or format check happens here; like every other field, it
     * starts null.
     */
    private String time;
    private String sign;
    private String brokerKid;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAgent() {
        return agent;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBrokerKid() {
        return brokerKid;
    }

    public String getSign() {
        return sign;
    }

    public String getSource() {
        return source;
    }

    public String getTime() {
        return time;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBrokerKid(String brokerKid) {
        this.brokerKid = brokerKid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
