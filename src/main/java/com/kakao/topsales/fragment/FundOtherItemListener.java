/*
 * Whenever the other-payment items change, stores the new list on the owner fragment before
 * recalculating the real amount, so the calculation sees the latest items.
 */
package com.kakao.topsales.fragment;

import com.kakao.topsales.view.fundother.FundOtherView;
import com.kakao.topsales.vo.FundOtherItem;

import java.util.List;

/**
 * 其他款项的添加，修改监听实现，变更后重新测算其他款项
 */
class FundOtherItemListener implements FundOtherView.OnItemsChangedListener {
    final AddLeaseHouseFragment owner;

    FundOtherItemListener(AddLeaseHouseFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemsChanged(List<FundOtherItem> items) {
        owner.otherItems = items;
        owner.calculateRealMoney();
    }
}
