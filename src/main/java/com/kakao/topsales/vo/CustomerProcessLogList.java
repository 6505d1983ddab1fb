/*
 * Holds one customer process-log entry as plain fields, each with a getter and a setter. Every
 * setter stores its argument unchanged and every getter returns the stored value, so nothing is
 * validated or derived. The class implements Serializable, and all its fields are Strings or an
 * int, so an instance can be written out and read back whole.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

/**
 * 功能：补充字段
 */
public class CustomerProcessLogList implements Serializable {

    /**
     * The ids are kept as Strings, not numbers, so they are compared and passed on as text; null
     * means the id was never set.
     */
    private String detailId;
    private String processId;
    /**
     * stage is the only primitive field, so an entry whose stage was never set reports 0, not
     * null. stageDesc is a separate String, and nothing here keeps it in step with stage.
     */
    private int stage;
    private String buildingId;
    private String extendInfo;
    private String brokerId;
    private String brokerCustomerId;
    private String buildingCustomerId;
    /**
     * createTime and showTime are stored as given, with no parsing, so their format is whatever
     * the caller supplied.
     */
    private String createTime;
    private String processLogId;
    private String showTime;
    private String showInfo;
    private String stageDesc;

    public String getBrokerCustomerId() {
        return brokerCustomerId;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public String getBuildingCustomerId() {
        return buildingCustomerId;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public String getProcessId() {
        return processId;
    }

    public String getProcessLogId() {
        return processLogId;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public String getShowTime() {
        return showTime;
    }

    public int getStage() {
        return stage;
    }

    public String getStageDesc() {
        return stageDesc;
    }

    public void setBrokerCustomerId(String brokerCustomerId) {
        this.brokerCustomerId = brokerCustomerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public void setBuildingCustomerId(String buildingCustomerId) {
        this.buildingCustomerId = buildingCustomerId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setProcessLogId(String processLogId) {
        this.processLogId = processLogId;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setStageDesc(String stageDesc) {
        this.stageDesc = stageDesc;
    }
}
