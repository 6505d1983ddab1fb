/*
 * Routes a tap on the audit list to a detail screen chosen by the activity's listType. Type 0
 * reads a BrokerAudit row, types 1 and 2 read TradeTodoInfo rows, and any other value does
 * nothing. The casts depend on BrokerAuditTabClickListener installing the matching adapter for the
 * same listType.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.activity.newTradeDetail.AuditTradeDetailActivity;
import com.kakao.topsales.activity.newTradeDetail.FundDetailActivity;
import com.kakao.topsales.enums.FundAuditType;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.vo.BrokerAudit;
import com.kakao.topsales.vo.todo.TradeTodoInfo;
import com.telnono.main.baseplatform.util.ActivityNavigator;

class BrokerAuditListClickListener implements AdapterView.OnItemClickListener {
    final ActivityTopsBrokerAudit activity;

    BrokerAuditListClickListener(ActivityTopsBrokerAudit activityTopsBrokerAudit) {
        this.activity = activityTopsBrokerAudit;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In every case the adapter index is position - 1, so list position 1 maps to adapter item
        // 0.
        switch (this.activity.listType) {
            case 0:
                BrokerAudit audit = (BrokerAudit) this.activity.adapter.getItem(position - 1);
                // Rows whose apply type name differs from the fixed deal label open
                // ActivityApplyDetail, and rows matching it go on to ActivityApplyDealDetails.
                // Both screens get the row's callback parameter under applyKid.
                if (!audit.getF_ApplyTypeName().equals("成交")) {
                    Intent intent = new Intent(this.activity, ActivityApplyDetail.class);
                    intent.putExtra("applyKid", audit.getF_CallbackParameter());
                    ActivityNavigator.getInstance().startIntentWithAnim(this.activity, intent);
                    return;
                }
                Intent intent2 = new Intent(this.activity, ActivityApplyDealDetails.class);
                intent2.putExtra("applyKid", audit.getF_CallbackParameter());
                ActivityNavigator.getInstance().startIntentWithAnim(this.activity, intent2);
                return;
            case 1:
                TradeTodoInfo tradeTodoInfo = (TradeTodoInfo) this.activity.adapter.getItem(position - 1);
                // The numeric trade id and type are converted to strings, and the type string is
                // mapped to a TradeDetailType before launch.
                AuditTradeDetailActivity.launch(this.activity.context, tradeTodoInfo.getTranId() + "", null, TradeDetailType.getTypeByValue(tradeTodoInfo.getTranType() + ""));
                return;
            case 2:
                TradeTodoInfo tranTradeTodoInfo = (TradeTodoInfo) this.activity.adapter.getItem(position - 1);
                Intent fundDetailIntent = new Intent(this.activity.context, FundDetailActivity.class);
                fundDetailIntent.putExtra("auditdatakid", tranTradeTodoInfo.getTranId() + "");
                // Inside case 2, listType is always 2, so this always passes AUDIT_VALUE.
                fundDetailIntent.putExtra(FundDetailActivity.TYPE_EXTRA_KEY, this.activity.listType == 2 ? FundDetailActivity.AUDIT_VALUE : FundDetailActivity.APPLY_VALUE);
                // Trade types above 10 pick Refund and the rest pick ToAccount. For example, 11
                // gives Refund and 10 gives ToAccount.
                fundDetailIntent.putExtra(FundDetailActivity.AUDIT_TYPE_EXTRA_KEY, tranTradeTodoInfo.getTranType() > 10 ? FundAuditType.Refund.getValue() : FundAuditType.ToAccount.getValue());
                this.activity.startActivity(fundDetailIntent);
                return;
            default:
                return;
        }
    }
}
