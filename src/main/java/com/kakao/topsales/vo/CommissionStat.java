/*
 * Holds one commission statistic: a name, a numeric total with a separate text form, a title and a
 * display name, each with plain accessors.
 */
package com.kakao.topsales.vo;

public class CommissionStat {
    private String Name;
    /**
     * Total and TotalText are set separately. Nothing here formats one from the other, so they can
     * disagree if only one is updated.
     */
    private double Total;
    private String Title;
    private String TotalText;
    private String ShowName;


    public String getShowName() {
        return ShowName;
    }

    public void setShowName(String showName) {
        ShowName = showName;
    }

    public String getName() {
        return Name;
    }

    public String getTitle() {
        return Title;
    }

    public double getTotal() {
        return Total;
    }

    public String getTotalText() {
        return TotalText;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotal(double total) {
        Total = total;
    }

    public void setTotalText(String totalText) {
        TotalText = totalText;
    }
}
