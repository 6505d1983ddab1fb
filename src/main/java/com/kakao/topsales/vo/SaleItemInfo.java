/*
 * Wraps a list of SaleItem records with a separate count; RecordsNumber is set on its own and is
 * not derived from Records.size(), so the two can differ.
 */
package com.kakao.topsales.vo;

import java.util.List;

public class SaleItemInfo {

    private int RecordsNumber;
    private List<SaleItem> Records;

    public List<SaleItem> getRecords() {
        return Records;
    }

    public void setRecords(List<SaleItem> Records) {
        this.Records = Records;
    }

    public int getRecordsNumber() {
        return RecordsNumber;
    }

    public void setRecordsNumber(int RecordsNumber) {
        this.RecordsNumber = RecordsNumber;
    }
}
