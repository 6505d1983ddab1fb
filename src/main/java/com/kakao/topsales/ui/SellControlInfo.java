/*
 * Mutable holder for a sell-control table. The grid size is fixed at construction. The rate and
 * table view are set later and stay at 0.0 and null until their setters run.
 */
package com.kakao.topsales.ui;

import com.kakao.topsales.view.SellControlTableView;

public class SellControlInfo {
    private double rate;
    private int columnCount;
    private int rowCount;
    private SellControlTableView tableView;

    /**
     * Column count comes first, then row count.
     */
    public SellControlInfo(int columnCount,int rowCount){
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    public void setTableView(SellControlTableView tableView) {
        this.tableView = tableView;
    }

    public double getRate() {
        return rate;
    }

    public SellControlTableView getTableView() {
        return tableView;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

}
