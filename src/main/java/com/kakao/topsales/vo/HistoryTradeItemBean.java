/*
 * Holds one display item: text, a candidate date string, a numeric id and an int type code, each
 * copied straight in by its setter.
 */
package com.kakao.topsales.vo;

/**
 * 功能；认购单过程：ids
 */
public class HistoryTradeItemBean {

    private String info;        //视图显示的文本
    private String specDate;    //取约客或认购单的候选日期
    private long tranId;        //ids
    /**
     * type is a bare int, so a value outside the listed codes is stored without complaint.
     */
    private int type;           //[1:取来去客][2:认购单][3:到人][4:到访]

    public String getInfo() {
        return info;
    }

    public String getSpecDate() {
        return specDate;
    }

    public long getTranId() {
        return tranId;
    }

    public int getType() {
        return type;
    }

    public void setInfo(String Info) {
        this.info = Info;
    }

    public void setSpecDate(String SpecDate) {
        this.specDate = SpecDate;
    }

    public void setTranId(long TranId) {
        this.tranId = TranId;
    }

    public void setType(int Type) {
        this.type = Type;
    }
}
