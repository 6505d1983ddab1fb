/*
 * Serializable holder of login strings. Only the access token, broker ID, CRM user ID and user
 * token have getters, and the class's own code never assigns any field.
 */
package com.telnono.main.baseplatform.vo;

import java.io.Serializable;

public class LoginInfo implements Serializable {

    private String AccessToken;// token
    private String BrokerID;
    private String LoginFlag;
    private String ExpirationTime;
    private String UserToken;
    private String CrmUserID;
    private String UserLastUpdated;
    private String LoginToken;


    public String getAccessToken() {
        return AccessToken;
    }

    public String getBrokerID() {
        return BrokerID;
    }

    public String getCrmUserID() {
        return CrmUserID;
    }

    public String getUserToken() {
        return UserToken;
    }
}
