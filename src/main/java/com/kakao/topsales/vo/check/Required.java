/*
 * Holds just one message string behind a getter and setter.
 */
package com.kakao.topsales.vo.check;

public class Required {
    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
