/*
 * Models one entry of the left filter menu: a title, an adapter Type and two independent boolean
 * flags. Unlike Filter, it holds no sub-entries and is not Serializable.
 */
package com.kakao.topsales.vo;

import com.kakao.topsales.adapter.CommissionFilterRightAdapter;

/**
 * 功能：全部经纪人佣金核查界面左边侧滑菜单
 */
public class LeftFilter {
    private String title;                               //显示删选的类型，如待审核、进行中、人数删选等
    /**
     * Uses the same CommissionFilterRightAdapter.Type as Filter, so entries from both menus can be
     * told apart with the same constants.
     */
    private CommissionFilterRightAdapter.Type type;     //该标签的类型，为了判断点击的标签是哪个
    private boolean select;                             //是否选中
    private boolean check;                              //标签是否选中，如待审核、待发放等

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
