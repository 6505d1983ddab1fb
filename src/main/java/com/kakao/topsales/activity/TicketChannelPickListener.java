/*
 * Applies a channel picked from a wheel in ActivityAddTicket. The wheel id chooses the agent row
 * or the audit row. The channel name is shown in that row, and its secret key is put into the
 * activity's extras.
 */
package com.kakao.topsales.activity;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.TicketChannel;
import com.kakao.topsales.popup.WheelSelectDialog;

class TicketChannelPickListener implements WheelSelectDialog.OnWheelSelectListener {
    final ActivityAddTicket activity;

    TicketChannelPickListener(ActivityAddTicket activityAddTicket) {
        this.activity = activityAddTicket;
    }

    @Override
    public void onSelected(int wheelId, int index, Object item) {
        // Items that are not a TicketChannel, and unknown wheel ids, change nothing.
        switch (wheelId) {
            case R.id.rl_agent_channel:
                if (item instanceof TicketChannel) {
                    TicketChannel ticketChannel = (TicketChannel) item;
                    this.activity.agentChannelView.setText(ticketChannel.getChannelName());
                    // The two rows write different keys, agentSecretKey and secretkey. A new pick
                    // on one row replaces only that row's key.
                    this.activity.extras.put("agentSecretKey", ticketChannel.getSecretKey());
                    return;
                }
                return;
            case R.id.rl_audit_channel:
                if (item instanceof TicketChannel) {
                    TicketChannel ticketChannel2 = (TicketChannel) item;
                    this.activity.auditChannelView.setText(ticketChannel2.getChannelName());
                    this.activity.extras.put("secretkey", ticketChannel2.getSecretKey());
                    return;
                }
                return;
            default:
                return;
        }
    }
}
