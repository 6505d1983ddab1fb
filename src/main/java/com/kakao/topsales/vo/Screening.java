/*
 * Groups two lists, one of ChanceInfo and one of ScreenConsultant, and is Serializable with a
 * fixed serialVersionUID. Both setters store the caller's list reference unchanged, and both
 * getters return null until set.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;
import java.util.List;

public class Screening implements Serializable {
    private static final long serialVersionUID = 1088790985602905178L;
    private List<ChanceInfo> channelList;
    private List<ScreenConsultant> consultantList;

    public List<ChanceInfo> getChannelList() {
        return channelList;
    }

    public List<ScreenConsultant> getConsultantList() {
        return consultantList;
    }

    public void setChannelList(List<ChanceInfo> channelList) {
        this.channelList = channelList;
    }

    public void setConsultantList(List<ScreenConsultant> consultantList) {
        this.consultantList = consultantList;
    }
}
