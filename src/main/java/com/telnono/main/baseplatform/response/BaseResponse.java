package com.telnono.main.baseplatform.response;

import com.telnono.main.baseplatform.vo.KResponseResult;

/**
 * An event broadcast between screens through ResponseDispatcher (what/cmd/status … say what
 * happened, data carries the payload). Some requests also parse their answer into it, so it is a
 * KResponseResult with the same Code/Message/Data.
 */
public class BaseResponse<T> extends KResponseResult<T> {
    private int what;
    private int cmd;
    private int status;
    private int statusCode;
    private int resultCode;
    private int type;
    private int eventType;
    private int eventResult;
    private int module;
    private int target;

    /** The dispatcher's message code: the event's what. */
    public int getAction() {
        return what;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getEventResult() {
        return eventResult;
    }

    public void setEventResult(int eventResult) {
        this.eventResult = eventResult;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public void setTarget(int target) {
        this.target = target;
    }
}
