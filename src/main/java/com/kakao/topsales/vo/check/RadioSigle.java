/*
 * Pairs a default string with a list of string values. The setters store exactly what they are
 * given, and the getters return those same references.
 */
package com.kakao.topsales.vo.check;

import java.util.List;

public class RadioSigle {
    private String Default;
    private List<String> Values;

    public String getDefault() {
        return Default;
    }

    public List<String> getValues() {
        return Values;
    }

    public void setDefault(String value) {
        this.Default = value;
    }

    public void setValues(List<String> Values) {
        this.Values = Values;
    }
}
