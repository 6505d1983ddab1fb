/*
 * Turns a tap in the ActivitySelectFromScreen result list into navigation, and screenType decides
 * which row model and which target apply. Type 0 reads a BrokerAudit and opens either the deal
 * detail or the general apply detail for result code 500. Type 1 launches the trade detail for a
 * TradeTodoInfo. Type 2 opens the fund detail in audit mode.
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

/**
 * Opens the detail page for a tapped row. The target depends on screenType (2: the fund node), and
 * other types do nothing.
 */
class AuditItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The owning screen. It supplies screenType, adapter and context, and it receives the
     * selectedAudit that this listener writes.
     */
    final ActivitySelectFromScreen screen;

    AuditItemClickListener(ActivitySelectFromScreen asfs) {
        this.screen = asfs;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (screen.screenType) {
            case 0:
                screen.selectedAudit = (BrokerAudit) screen.adapter.getItem(position - 1);// position多加了一个头部，所以-1
                // A row whose apply type name is "成交" goes to the deal-specific detail page, and
                // every other apply type uses the generic page; both receive the callback
                // parameter as applyKid.
                if (screen.selectedAudit.getF_ApplyTypeName().equals("成交")) {
                    Intent intent = new Intent(screen, ActivityApplyDealDetails.class);
                    intent.putExtra("applyKid", screen.selectedAudit.getF_CallbackParameter());
                    // Both branches use request code 500, so a result from either detail page
                    // comes back under the same code.
                    ActivityNavigator.getInstance().startActivityForResultWithAnim(screen, intent, 500);
                } else {
                    Intent intent = new Intent(screen, ActivityApplyDetail.class);
                    intent.putExtra("applyKid", screen.selectedAudit.getF_CallbackParameter());
                    ActivityNavigator.getInstance().startActivityForResultWithAnim(screen, intent, 500);
                }
                break;
            case 1:
                TradeTodoInfo tto = (TradeTodoInfo) screen.adapter.getItem(position - 1);
                // tranId and tranType are turned into strings with + "", and the type string is
                // mapped to a TradeDetailType before the launch.
                AuditTradeDetailActivity.launch(screen.context, tto.getTranId() + "", null, TradeDetailType.getTypeByValue(tto.getTranType() + ""));
                break;
            case 2:
                TradeTodoInfo fund = (TradeTodoInfo) screen.adapter.getItem(position - 1);
                Intent fundIntent = new Intent(screen, FundDetailActivity.class);
                fundIntent.putExtra("auditdatakid", fund.getTranId() + "");
                // For example, tranType 11 sends Refund below, while a tranType of 10 or lower
                // sends ToAccount.
                fundIntent.putExtra(FundDetailActivity.TYPE_EXTRA_KEY, FundDetailActivity.AUDIT_VALUE);
                // refunds are the tranTypes above 10 (退筹金 / 退购金 / 退房金)
                fundIntent.putExtra(FundDetailActivity.AUDIT_TYPE_EXTRA_KEY, fund.getTranType() > 10 ? FundAuditType.Refund.getValue() : FundAuditType.ToAccount.getValue());
                // Unlike types 0 and 1, this start has no request code, so no result comes back
                // from the fund page.
                screen.startActivity(fundIntent);
                break;
        }
    }
}
