/*
 * Models one entry of a filter menu: a title, a type from the adapter's Type enum, a selection
 * flag, an expansion flag and a list of sub-entries. Callers flip the flags through the setters,
 * and the class enforces nothing. Because it is Serializable with default serialization, the
 * RightFilter list and its elements must also be serializable for an instance to serialize.
 */
package com.kakao.topsales.vo;

import com.kakao.topsales.adapter.CommissionFilterRightAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：全部经纪人佣金核查界面右边侧滑菜单
 */
public class Filter implements Serializable {
    private String title;                               //显示删选的类型，如规则、时间、渠道
    private CommissionFilterRightAdapter.Type type;     //该标签的类型
    /**
     * select and check are independent and both start false; setting one never clears the other.
     */
    private boolean select;                             //是否选中
    private boolean check;                              //当标签是ListView时，是否展开
    /**
     * Stays null until setRightFilters is called, so readers should not assume an empty list.
     */
    private List<RightFilter> rightFilters;             //该标签下的字类型，如今日、本周、自定义时间

    public List<RightFilter> getRightFilters() {
        return rightFilters;
    }

    public String getTitle() {
        return title;
    }

    public CommissionFilterRightAdapter.Type getType() {
        return type;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isSelect() {
        return select;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setRightFilters(List<RightFilter> rightFilters) {
        this.rightFilters = rightFilters;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(CommissionFilterRightAdapter.Type type) {
        this.type = type;
    }
}
