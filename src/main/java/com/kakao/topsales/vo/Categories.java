/*
 * Holds one dropdown category entry: a name, a display title, a total count and a sort order, with
 * plain getters and setters and no checks on the values.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

/**
 * 下拉选框模板
 */
public class Categories implements Serializable {

    /**
     * Name : BizType
     * TotalCount : 1
     * Order : 0
     * Title : 商业类型
     */

    private String Name;
    private int TotalCount;
    /**
     * Order is only stored. Nothing here sorts entries by it, so any ordering is up to the caller.
     */
    private int Order;
    private String Title;

    public String getName() {
        return Name;
    }

    public int getOrder() {
        return Order;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOrder(int order) {
        Order = order;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }
}
