/*
 * Click handler that opens the audit log screen for one record. It passes the record key as
 * AUDIT_DATA_KID_EXTRA and the module number as MODULE_EXTRA, and the stored context must be able
 * to start an activity.
 */
package com.kakao.topsales.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.kakao.topsales.activity.ActivityAuditLog;

final class AuditLogClickListener implements View.OnClickListener {
    final Context context;
    final String logTarget;
    final int logType;

    AuditLogClickListener(Context context, String logTarget, int logType) {
        this.context = context;
        this.logTarget = logTarget;
        this.logType = logType;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.context, ActivityAuditLog.class);
        intent.putExtra(ActivityAuditLog.AUDIT_DATA_KID_EXTRA, this.logTarget);
        intent.putExtra(ActivityAuditLog.MODULE_EXTRA, this.logType);
        this.context.startActivity(intent);
    }
}
