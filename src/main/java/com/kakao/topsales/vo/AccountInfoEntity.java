/*
 * Plain serializable record of account fields with one getter and setter per field and no
 * validation or derived values. Booleans start false, the int starts at 0 and strings start null
 * until a setter runs. With no explicit serialVersionUID, the runtime derives one from the class
 * structure, so data serialized before a field change may not read back after it.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

public class AccountInfoEntity implements Serializable {

    private boolean F_Enabled;
    private String F_CellPhone;
    private boolean AuditState;
    private String State_Show;
    private String F_RealName;
    private int Kid;

    public boolean isF_Enabled() {
        return F_Enabled;
    }

    public void setF_Enabled(boolean F_Enabled) {
        this.F_Enabled = F_Enabled;
    }

    public String getF_CellPhone() {
        return F_CellPhone;
    }

    public void setF_CellPhone(String F_CellPhone) {
        this.F_CellPhone = F_CellPhone;
    }

    public boolean isAuditState() {
        return AuditState;
    }

    public void setAuditState(boolean AuditState) {
        this.AuditState = AuditState;
    }

    public String getState_Show() {
        return State_Show;
    }

    public void setState_Show(String State_Show) {
        this.State_Show = State_Show;
    }

    public String getF_RealName() {
        return F_RealName;
    }

    public void setF_RealName(String F_RealName) {
        this.F_RealName = F_RealName;
    }

    public int getKid() {
        return Kid;
    }

    public void setKid(int Kid) {
        this.Kid = Kid;
    }
}
