/*
 * Holds settings for one item: a key, a need flag, a default value, a position, a message string
 * and a belong string, all with plain accessors. need starts false and pos starts 0, so an object
 * built without setters reads as not needed at position 0, with every string null.
 */
package com.kakao.topsales.vo;

public class TagData {

    private String key;
    private boolean need;
    private String defaultValue;
    private int pos;
    private String toastMsg;
    private String belong;

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isNeed() {
        return need;
    }

    public void setNeed(boolean need) {
        this.need = need;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }
}
