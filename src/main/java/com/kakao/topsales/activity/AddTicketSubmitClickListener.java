package com.kakao.topsales.activity;

import android.view.View;

/**
 * Forwards the click to ActivityAddTicket.submit, which holds all of the submit logic.
 */
class AddTicketSubmitClickListener implements View.OnClickListener {

    final ActivityAddTicket ticket;

    AddTicketSubmitClickListener(ActivityAddTicket ticket) {
        this.ticket = ticket;
    }

    @Override
    public void onClick(View v) {
        // 提交 按钮
        ticket.submit();
    }
}
