/*
 * Handles a tap on an account row of ActivityCloseAccountApply. It stores the tapped entry as the
 * activity's selectedAccount. Only when that entry's shown state equals the fixed label does it
 * open ActivityAccountForbidden, passing the entry as an extra.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.vo.AccountInfoEntity;

class AccountForbiddenClickListener implements AdapterView.OnItemClickListener {
    final ActivityCloseAccountApply activity;

    AccountForbiddenClickListener(ActivityCloseAccountApply activityCloseAccountApply) {
        this.activity = activityCloseAccountApply;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is one less than the list position, so position 1 reads item 0.
        // selectedAccount is overwritten on every tap, even when nothing is opened.
        this.activity.selectedAccount = (AccountInfoEntity) this.activity.adapter.getItem(position - 1);
        if (this.activity.selectedAccount != null && this.activity.selectedAccount.getState_Show() != null && this.activity.selectedAccount.getState_Show().equals("申请禁用")) {
            Intent intent = new Intent(this.activity.context, ActivityAccountForbidden.class);
            intent.putExtra(ActivityAccountForbidden.EXTRA_ACCOUNT_INFO, this.activity.selectedAccount);
            this.activity.startActivity(intent);
        }
    }
}
