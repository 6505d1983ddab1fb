/*
 * A Serializable pair of an int Kid and a String F_Title, each with a plain getter and setter;
 * unset values read 0 and null.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

/**
 * 物业类型
 */
public class PropertyTypeInfo implements Serializable {
    private int Kid;
    private String F_Title;

    public String getF_Title() {
        return F_Title;
    }

    public int getKid() {
        return Kid;
    }

    public void setF_Title(String f_Title) {
        F_Title = f_Title;
    }

    public void setKid(int kid) {
        Kid = kid;
    }
}
