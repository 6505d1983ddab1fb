package com.telnono.main.baseplatform.vo;

/**
 * The JSON envelope of every API answer: {"Code": 0, "Message": "...", "Data": ...}. Code 0 means
 * success; ResponseCallback also builds one locally (100 weak network, 2001 request error, 601
 * parse failure) and hands it to the requesting handler in msg.obj.
 */
public class KResponseResult<T> {
    private int Code;
    private String Message;
    private T Data;
    /** Local time of a failed parse, set by ResponseParser. */
    private String Time;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }

    public void setTime(String time) {
        Time = time;
    }
}
