/*
 * Holds one CompeteItem row: a BuildingCompeteTitle, summed price, area and business count, a
 * preordain count sum, a display date and an id. Values are stored as set, and no sums are
 * computed here.
 */
package com.kakao.topsales.vo;

public class CompeteItem {
    private String BuildingCompeteTitle;
    /**
     * The price and area sums are doubles while the count sums are ints, so counts cannot hold
     * fractions.
     */
    private double BusinessAllPriceSum;
    private double BusinessAreaSum;
    private int    BusinessCountSum;
    /**
     * Ready-made display text that is never parsed. Comparing it as a string orders by characters,
     * not by date.
     */
    private String DateDisplay;
    private int    Kid;
    private int    PreordainCountSum;

    public String getBuildingCompeteTitle() {
        return BuildingCompeteTitle;
    }

    public double getBusinessAllPriceSum() {
        return BusinessAllPriceSum;
    }

    public double getBusinessAreaSum() {
        return BusinessAreaSum;
    }

    public int getBusinessCountSum() {
        return BusinessCountSum;
    }

    public String getDateDisplay() {
        return DateDisplay;
    }

    public int getKid() {
        return Kid;
    }

    public int getPreordainCountSum() {
        return PreordainCountSum;
    }

    public void setBuildingCompeteTitle(String buildingCompeteTitle) {
        BuildingCompeteTitle = buildingCompeteTitle;
    }

    public void setBusinessAllPriceSum(double businessAllPriceSum) {
        BusinessAllPriceSum = businessAllPriceSum;
    }

    public void setBusinessAreaSum(double businessAreaSum) {
        BusinessAreaSum = businessAreaSum;
    }

    public void setBusinessCountSum(int businessCountSum) {
        BusinessCountSum = businessCountSum;
    }

    public void setDateDisplay(String dateDisplay) {
        DateDisplay = dateDisplay;
    }

    public void setKid(int kid) {
        Kid = kid;
    }

    public void setPreordainCountSum(int preordainCountSum) {
        PreordainCountSum = preordainCountSum;
    }
}
