/*
 * Opens the backlog search screen, passing the audit activity's listType under
 * FragmentAuditStaticData.AUDIT_TYPE_KEY to select the backlog kind.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kakao.topsales.fragment.FragmentAuditStaticData;

class TopsBrokerAuditSearchClickListener implements View.OnClickListener {

    final ActivityTopsBrokerAudit audit;

    TopsBrokerAuditSearchClickListener(ActivityTopsBrokerAudit audit) {
        this.audit = audit;
    }

    @Override
    public void onClick(View v) {
        // 搜索待审核
        Intent intent = new Intent(audit.context, ActivitySearchBacklog.class);
        Bundle bundle = new Bundle();
        // listType is read at click time, so it always matches the list currently shown.
        bundle.putInt(FragmentAuditStaticData.AUDIT_TYPE_KEY, audit.listType);
        intent.putExtras(bundle);
        audit.startActivity(intent);
    }
}
