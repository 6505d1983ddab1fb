package com.telnono.main.baseplatform.vo;

import java.io.Serializable;

/**
 * Serializable record of many user fields, of which only Kid is readable through a getter. The
 * class's own code assigns none of them, so each starts at its Java default (null, 0, 0.0 or
 * false).
 */
public class TopsUsers implements Serializable {

    private int Kid;
    private String F_BrokerCompanyKid;
    private String F_BrokerCompanyName;
    private String F_IDNumber;
    private String F_BankAccount;
    private String F_RecommendPhone;
    private String F_RecommendName;
    private String F_Status;
    private String F_PassWord;
    private String F_CityName;
    private String F_CityKid;
    private String F_Title;
    private String F_Phone;
    private String F_PhoneCode;
    private String F_Profile;
    private String F_Point;
    private String F_PicUrl;
    private String F_Sex;
    private boolean F_TagIsAuth;
    private String F_CompanyCode;
    private int IsLeaveApply;
    private boolean F_IsCanEditCompany;
    private String F_CardCheckStatus;
    private String F_CardCheckMsgText;
    private int F_StarStatus;
    private String clubLevel;
    private String brokerClubId;
    private String identityState;
    private boolean IsOwn;
    private double UnUsedAmount;
    private double YesterdayProfitsAmount;
    private boolean IsProfitsVisible;
    private boolean IsRecommended;
    private boolean isinitializeLoginPassword;
    private boolean isinitializePassword;


    private String hxId;
    private String hxPwd;


    /**
     * Returns 0 when Kid was never assigned.
     */
    public int getKid() {
        return Kid;
    }



    /**
     * Pinned so serialized instances stay readable when compatible fields are added or removed.
     */
    private static final long serialVersionUID = -6927236432471496378L;
}
