/*
 * Plain view object describing a selected region: a main build part id, two more build part ids, a
 * name, a period id, a sale type and a flag for coming from control statistics. It holds no logic;
 * callers fill it through the setters or direct field access and read it back.
 */
package com.kakao.topsales.vo.view;

import com.kakao.topsales.enums.SaleType;

public class SelectRegion {
    /**
     * The primitive fields default to 0 or false when never set, so a zero id reads the same as an
     * unset one.
     */
    private long buildPartId;
    /**
     * Unlike buildPartId, name and saleType, this field and the other unmarked ones have package
     * access, so code in this package can change them without the setters.
     */
    long buildPartId1;
    long buildPartId2;
    private String name;
    long periodId;
    private SaleType saleType;
    boolean fromControlStatistics;

    public long getBuildPartId() {
        return buildPartId;
    }

    public long getBuildPartId1() {
        return buildPartId1;
    }

    public long getBuildPartId2() {
        return buildPartId2;
    }

    public String getName() {
        return name;
    }

    public long getPeriodId() {
        return periodId;
    }

    public SaleType getSaleType() {
        return saleType;
    }

    public boolean isFromControlStatistics() {
        return fromControlStatistics;
    }

    public void setBuildPartId(long buildPartId) {
        this.buildPartId = buildPartId;
    }

    public void setBuildPartId1(long buildPartId1) {
        this.buildPartId1 = buildPartId1;
    }

    public void setBuildPartId2(long buildPartId2) {
        this.buildPartId2 = buildPartId2;
    }

    public void setFromControlStatistics(boolean fromControlStatistics) {
        this.fromControlStatistics = fromControlStatistics;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriodId(long periodId) {
        this.periodId = periodId;
    }

    public void setSaleType(SaleType saleType) {
        this.saleType = saleType;
    }
}
