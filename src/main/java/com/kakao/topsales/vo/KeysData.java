/*
 * Pairs a string value with a need flag that starts true, so a new instance counts as needed until
 * setNeed(false).
 */
package com.kakao.topsales.vo;

public class KeysData {
    private boolean  need=true;//是否需要上传这份keys
    private String value;

    public String getValue() {
        return value;
    }

    public boolean isNeed() {
        return need;
    }

    public void setNeed(boolean need) {
        this.need = need;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
