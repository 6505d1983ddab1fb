package com.kakao.topsales.vo.detailRelation;

import java.io.Serializable;

/**
 * 取消申请信息（退认筹、退认购、退房）: the refunded amount and the reason.
 */
public class CancelInfo implements Serializable {
    private double money;//退款金额
    private String remark;//原因

    public double getMoney() {
        return money;
    }

    public String getRemark() {
        return remark;
    }
}
