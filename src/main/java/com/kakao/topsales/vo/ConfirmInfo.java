/*
 * Extends BaseResult with a list of QueRenKehu records and a separate record count. The count is
 * stored rather than taken from the list size, so the two can differ.
 */
package com.kakao.topsales.vo;

import java.util.List;

/**
 * 待确认客户
 *
 */
public class ConfirmInfo extends BaseResult {
    /**
     * Records : []
     * RecordsNumber : 0
     * Success : true
     * Msg : null
     */

    private int RecordsNumber;
    private List<QueRenKehu> Records;

    public List<QueRenKehu> getRecords() {
        return Records;
    }

    public int getRecordsNumber() {
        return RecordsNumber;
    }

    public void setRecords(List<QueRenKehu> records) {
        Records = records;
    }

    public void setRecordsNumber(int recordsNumber) {
        RecordsNumber = recordsNumber;
    }
}
