/*
 * Carries a minimum, a maximum, a property path and a value. The three numbers are int fields that
 * read as 0 until they are set.
 */
package com.kakao.topsales.vo.check;

public class RangeIf {
    /**
     * No setter compares Minimum with Maximum, so a minimum above the maximum is stored without
     * complaint.
     */
    private int Maximum;
    private int Minimum;
    private String PropertyPath;
    private int Value;

    public int getMaximum() {
        return Maximum;
    }

    public int getMinimum() {
        return Minimum;
    }

    public String getPropertyPath() {
        return PropertyPath;
    }

    public int getValue() {
        return Value;
    }

    public void setMaximum(int Maximum) {
        this.Maximum = Maximum;
    }

    public void setMinimum(int Minimum) {
        this.Minimum = Minimum;
    }

    public void setPropertyPath(String PropertyPath) {
        this.PropertyPath = PropertyPath;
    }

    public void setValue(int Value) {
        this.Value = Value;
    }
}
