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

class SearchBacklogItemClickListener implements AdapterView.OnItemClickListener {

    final ActivitySearchBacklog backlog;

    SearchBacklogItemClickListener(ActivitySearchBacklog backlog) {
        this.backlog = backlog;
    }
    /**
     * auditType values other than 0, 1 and 2 do nothing on click.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 0: 经纪人审核, 1: 交易待办, 2: 资金待办
        switch (backlog.auditType) {
        case 0:
            // The row position is shifted down by one to get the adapter index; for example,
            // position 3 reads item 2. The item is also kept on the activity.
            backlog.brokerAudit = (BrokerAudit) backlog.adapter.getItem(position - 1);
            // Only the type name "成交" opens deal details; any other name opens apply details.
            if (backlog.brokerAudit.getF_ApplyTypeName().equals("成交")) {
                Intent intent = new Intent(backlog, ActivityApplyDealDetails.class);
                intent.putExtra("applyKid", backlog.brokerAudit.getF_CallbackParameter());
                ActivityNavigator.getInstance().startActivityForResultWithAnim(backlog, intent, 500);
            } else {
                Intent intent = new Intent(backlog, ActivityApplyDetail.class);
                intent.putExtra("applyKid", backlog.brokerAudit.getF_CallbackParameter());
                ActivityNavigator.getInstance().startActivityForResultWithAnim(backlog, intent, 500);
            }
            break;
        case 1:
            TradeTodoInfo todo = (TradeTodoInfo) backlog.adapter.getItem(position - 1);
            // The id and type are turned into strings, and the type string is mapped to a
            // TradeDetailType.
            AuditTradeDetailActivity.launch(backlog.context, todo.getTranId() + "", null, TradeDetailType.getTypeByValue(todo.getTranType() + ""));
            break;
        case 2:
            TradeTodoInfo fund = (TradeTodoInfo) backlog.adapter.getItem(position - 1);
            Intent fundIntent = new Intent(backlog, FundDetailActivity.class);
            fundIntent.putExtra("auditdatakid", fund.getTranId() + "");
            fundIntent.putExtra(FundDetailActivity.TYPE_EXTRA_KEY, FundDetailActivity.AUDIT_VALUE);
            // A tran type above 10 marks a refund audit. For example, 11 gives Refund and 10 gives
            // ToAccount.
            fundIntent.putExtra(FundDetailActivity.AUDIT_TYPE_EXTRA_KEY, fund.getTranType() > 10 ? FundAuditType.Refund.getValue() : FundAuditType.ToAccount.getValue());
            // Started without a request code, unlike the broker audit branch.
            backlog.startActivity(fundIntent);
            break;
        }
    }
}
