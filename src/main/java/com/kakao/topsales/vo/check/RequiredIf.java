/*
 * Bundles a message, a property path and an int value. Nothing here looks up the path or compares
 * the value, and Value reads as 0 until it is set.
 */
package com.kakao.topsales.vo.check;

public class RequiredIf {
    private String Message;
    private String PropertyPath;
    private int Value;

    public String getMessage() {
        return Message;
    }

    public String getPropertyPath() {
        return PropertyPath;
    }

    public int getValue() {
        return Value;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setPropertyPath(String PropertyPath) {
        this.PropertyPath = PropertyPath;
    }

    public void setValue(int Value) {
        this.Value = Value;
    }
}
