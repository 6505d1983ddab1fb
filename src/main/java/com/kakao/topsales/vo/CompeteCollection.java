/*
 * Wraps a list of CompeteItem rows under ListData. The getter returns the held list itself, which
 * stays null until set.
 */
package com.kakao.topsales.vo;

import java.util.List;

public class CompeteCollection {
    private List<CompeteItem> ListData;

    public List<CompeteItem> getListData() {
        return ListData;
    }

    public void setListData(List<CompeteItem> listData) {
        ListData = listData;
    }
}
