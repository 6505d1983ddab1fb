/*
 * Pairs a message with a pattern string. The pattern is stored only as text and is never compiled
 * or matched here.
 */
package com.kakao.topsales.vo.check;

public class Regex {
    private String Message;
    private String Regex;

    public String getMessage() {
        return Message;
    }

    public String getRegex() {
        return Regex;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public void setRegex(String Regex) {
        this.Regex = Regex;
    }
}
