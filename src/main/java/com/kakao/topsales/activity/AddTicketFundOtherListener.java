/*
 * Replaces the ticket's otherItems with the changed list, then recalculates the total money, so
 * the total reflects the new items.
 */
package com.kakao.topsales.activity;

import com.kakao.topsales.view.fundother.FundOtherView;
import com.kakao.topsales.vo.FundOtherItem;

import java.util.List;

class AddTicketFundOtherListener implements FundOtherView.OnItemsChangedListener {

    final ActivityAddTicket ticket;

    AddTicketFundOtherListener(ActivityAddTicket ticket) {
        this.ticket = ticket;
    }

    public void onItemsChanged(List<FundOtherItem> fundOtherItems) {
        ticket.otherItems = fundOtherItems;
        ticket.calculateTotalMoney();
    }
}
