/*
 * Carries four text values (an audit type, a kid, a transaction type and a type) as a plain bean
 * whose getters and setters store and return each string unchanged, with no validation.
 */
package com.kakao.topsales.vo.tradeInfo;

public class ForwardTo {
    private String auditType;
    private String kid;
    private String tranType;
    private String type;

    public String getAuditType() {
        return auditType;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    public String getTranType() {
        return tranType;
    }

    public void setTranType(String tranType) {
        this.tranType = tranType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


}
