/*
 * Holds a consultant's id, building id, real name, cell phone and an isChecked marker, with plain
 * accessors and no checks.
 */
package com.kakao.topsales.vo;

public class Consultant {
    private int Kid;
    private int F_BuildingKid;
    private String F_RealName;
    private String F_CellPhone;
    /**
     * An int rather than a boolean. This class gives no meaning to its values, so callers decide
     * which numbers count as checked.
     */
    private int isChecked;

    public int getF_BuildingKid() {
        return F_BuildingKid;
    }

    public String getF_CellPhone() {
        return F_CellPhone;
    }

    public String getF_RealName() {
        return F_RealName;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public int getKid() {
        return Kid;
    }

    public void setF_BuildingKid(int f_BuildingKid) {
        F_BuildingKid = f_BuildingKid;
    }

    public void setF_CellPhone(String f_CellPhone) {
        F_CellPhone = f_CellPhone;
    }

    public void setF_RealName(String f_RealName) {
        F_RealName = f_RealName;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setKid(int kid) {
        Kid = kid;
    }
}
