/*
 * Holds a user's login tokens and profile fields. Only the user token, the access token and
 * CrmUserID have getters, and the class has no setters.
 */
package com.telnono.main.baseplatform.vo;

import java.io.Serializable;

public class SwitchLoginInfo implements Serializable {

    private String UserToken;
    private String accessToken;
    private String BrokerID;
    private String CrmUserID;

    public String getAccessToken() {
        return accessToken;
    }

    public String getCrmUserID() {
        return CrmUserID;
    }

    public String getUserToken() {
        return UserToken;
    }

    /**
     * No method in this class assigns these fields, so they get values only through means such as
     * reflection-based deserialization.
     */
    private int ID;

    private int TenantId;
    private String Name;
    private String NickName;
    private String Image;
    private String Phone;
    private boolean VerifyStat;
    private boolean Sex;
    private int Age;
    private String Birthday;
    private String IDNumber;
    private String EnglishName;
    private String Email;
    private int State;
    private boolean IsSystem;
    private String JoinDate;
    private String UpdatedTime;
    private String LoginName;
    private boolean IsXg;
    private int LoginType;
    private boolean IsBindEmail;
    private boolean IsBindPhone;

}
