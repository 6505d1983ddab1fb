/*
 * Describes one commission team option with a name, a title, a sort order, an int value and an
 * IsSelfRole flag. All are kept exactly as set.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

/**
 * 佣金团队 vo
 *
 */
public class CommissionTeam implements Serializable{
    /**
     * Name : Company
     * Order : 1
     * Title : 公司
     * Value : 1
     * IsSelfRole : true
     */

    private String Name;
    private int Order;
    private String Title;
    /**
     * An int distinct from Order. The sample has both at 1, but nothing here keeps them equal.
     */
    private int Value;
    private boolean IsSelfRole;

    public String getName() {
        return Name;
    }

    public int getOrder() {
        return Order;
    }

    public String getTitle() {
        return Title;
    }

    public int getValue() {
        return Value;
    }

    /**
     * The getter is isIsSelfRole, keeping the field's own Is prefix.
     */
    public boolean isIsSelfRole() {
        return IsSelfRole;
    }

    public void setIsSelfRole(boolean isSelfRole) {
        IsSelfRole = isSelfRole;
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

    public void setValue(int value) {
        Value = value;
    }
}
