/*
 * Pairs a reason name with a selected flag that starts false. setSelected writes the field
 * isSelected, and isSelected() reads it.
 */
package com.kakao.topsales.vo.detailRelation;

import java.io.Serializable;

/**
 * 驳回原因实体类
 */
public class RejectedReasonInfo implements Serializable {

    private String reasonName;

    private boolean isSelected;

    public String getReasonName() {
        return reasonName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
