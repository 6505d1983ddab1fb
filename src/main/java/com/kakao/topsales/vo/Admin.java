/*
 * Plain record of an administrator's fields with one getter and setter each and no checks. Ints
 * start at 0 and strings start null until set. Unlike AccountInfoEntity and ApplyDetail, it does
 * not implement Serializable, so it cannot go through Java serialization or be passed as a
 * Serializable extra.
 */
package com.kakao.topsales.vo;

public class Admin {

    private int AdminKid;
    private String AdminRealName;
    private String Phone;
    private int RoleKid;
    private String RoleName;

    public int getAdminKid() {
        return AdminKid;
    }

    public void setAdminKid(int AdminKid) {
        this.AdminKid = AdminKid;
    }

    public String getAdminRealName() {
        return AdminRealName;
    }

    public void setAdminRealName(String AdminRealName) {
        this.AdminRealName = AdminRealName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public int getRoleKid() {
        return RoleKid;
    }

    public void setRoleKid(int RoleKid) {
        this.RoleKid = RoleKid;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String RoleName) {
        this.RoleName = RoleName;
    }
}
