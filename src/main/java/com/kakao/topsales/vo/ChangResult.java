/*
 * Holds four string fields: an audit data id, an audit result, a TranKid and a TranType. It has
 * plain getters and setters and no validation.
 */
package com.kakao.topsales.vo;

public class ChangResult {
    private String AuditDataKid;
    private String AuditResult;
    private String TranKid;

    /// 0:转签1：转签客户
    private String TranType;

    public String getAuditDataKid() {
        return AuditDataKid;
    }

    public String getAuditResult() {
        return AuditResult;
    }

    public String getTranKid() {
        return TranKid;
    }

    public String getTranType() {
        return TranType;
    }

    public void setAuditDataKid(String auditDataKid) {
        AuditDataKid = auditDataKid;
    }

    public void setAuditResult(String auditResult) {
        AuditResult = auditResult;
    }

    public void setTranKid(String tranKid) {
        TranKid = tranKid;
    }

    /**
     * Accepts any string. The codes 0 and 1 noted on the field are not enforced here.
     */
    public void setTranType(String tranType) {
        TranType = tranType;
    }
}
