/*
 * Holds a title string and an int Kid with plain accessors; Kid reads 0 and F_Title null until
 * set.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

public class ScreenConsultant implements Serializable {

    private String F_Title;
    private int Kid;

    public String getF_Title() {
        return F_Title;
    }

    public void setF_Title(String F_Title) {
        this.F_Title = F_Title;
    }

    public int getKid() {
        return Kid;
    }

    public void setKid(int Kid) {
        this.Kid = Kid;
    }
}
