package com.kakao.topsales.activity;

import android.view.View;

/**
 * The head bar's back button: asks, as every trade form does, whether to discard the form.
 */
class AddTicketSubmitClickListener implements View.OnClickListener {

    final ActivityAddTicket ticket;

    AddTicketSubmitClickListener(ActivityAddTicket ticket) {
        this.ticket = ticket;
    }

    @Override
    public void onClick(View v) {
        ticket.confirmDiscard();
    }
}
