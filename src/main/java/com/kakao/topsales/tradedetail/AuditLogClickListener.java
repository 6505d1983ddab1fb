/*
 * Click handler that opens the audit log screen for one trade. It passes the order number under
 * the audit log extra key and the trade type's id under "trade_type". All three values are fixed
 * when the listener is built.
 */
package com.kakao.topsales.tradedetail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.kakao.topsales.activity.ActivityAuditLog;
import com.kakao.topsales.enums.TradeType;

final class AuditLogClickListener implements View.OnClickListener {
    final Context context;
    final String orderNo;
    final TradeType tradeType;

    AuditLogClickListener(Context context, String orderNo, TradeType tradeType) {
        this.context = context;
        this.orderNo = orderNo;
        this.tradeType = tradeType;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, ActivityAuditLog.class);
        intent.putExtra(ActivityAuditLog.AUDIT_DATA_KID_EXTRA, orderNo);
        // The trade type is sent as its id rather than as the enum, so tradeType must be non-null
        // or this click throws.
        intent.putExtra("trade_type", tradeType.getId());
        context.startActivity(intent);
    }
}
