/*
 * Home-page card showing one trade total, chosen by the type string in its arguments: business,
 * ticket or preordain. onCreate reads the type, and initData sets the caption and, for ticket,
 * hides the amount row. onResponse with what 217 animates the count when it changed and sets the
 * money text. Tapping the card opens ActivityTradeManagement with the matching TradeType.
 */
package com.kakao.topsales.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.activity.ActivityTradeManagement;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.vo.MainViewInfo;
import com.telnono.main.baseplatform.fragment.BaseFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.tools.animation.RiseNumberTextView;
import com.telnono.main.baseplatform.util.NumberFormatUtils;
import com.telnono.main.baseplatform.view.ThinTextView;

/**
 * 显示业绩统计数据(业绩数量/金额)
 */
public class TradeSummaryFragment extends BaseFragment implements
        View.OnClickListener {

    /**
     * Must be set through newInstance before initData, onClick or onResponse run, since each calls
     * equals on it.
     */
    private String tradeType;

    RelativeLayout businessLayout;

    TextView businessAllText;

    RiseNumberTextView numberText;

    RelativeLayout amountLayout;

    TextView amountText;

    ThinTextView moneyText;


    @Override
    public boolean handleMessage(Message args) {
        return false;
    }

    @Override
    public void initData() {
        // business takes its caption from resources; ticket also hides the amount row, and
        // onResponse sets no money for it. An unknown type keeps the layout's caption.
        if (tradeType.equals("business")) {
            businessAllText.setText(context
                    .getString(R.string.all_business_with_unit1));
        } else if (tradeType.equals("ticket")) {
            businessAllText.setText("总认筹量(组)");
            amountLayout.setVisibility(View.GONE);
        } else if (tradeType.equals("preordain")) {
            businessAllText.setText("总认购量(套)");
        }
    }

    @Override
    public void initViews(View parentView) {
        businessLayout = (RelativeLayout) parentView
                .findViewById(R.id.rl_business);
        businessAllText = (TextView) parentView
                .findViewById(R.id.tx_business_all);
        numberText = (RiseNumberTextView) parentView
                .findViewById(R.id.tx_business_number);
        amountLayout = (RelativeLayout) parentView
                .findViewById(R.id.rl_business_amount);
        amountText = (TextView) parentView
                .findViewById(R.id.tx_business_amount);
        moneyText = (ThinTextView) parentView
                .findViewById(R.id.tx_business_money);
        // Only the count area is clickable, and it is wired here rather than in setupListeners.
        businessLayout.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_view_pager;
    }

    @Override
    public void setupListeners() {
    }

    /**
     * Stores the type under "type", where onCreate reads it back.
     */
    public static TradeSummaryFragment newInstance(String type) {
        TradeSummaryFragment fragment = new TradeSummaryFragment();
        Bundle arg = new Bundle();
        arg.putString("type", type);
        fragment.setArguments(arg);
        return fragment;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_business) {
            // Ticket is the default, so an unrecognized type opens the ticket view. business maps
            // to Deal, ticket to Ticket and preordain to Purchase.
            TradeType type = TradeType.Ticket;
            if (tradeType.equals("business")) {
                type = TradeType.Deal;
            } else if (tradeType.equals("ticket")) {
                type = TradeType.Ticket;
            } else if (tradeType.equals("preordain")) {
                type = TradeType.Purchase;
            }
            ActivityTradeManagement.start(context, type, true);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle input = getArguments();
        // Without arguments tradeType stays null.
        if (null != input) {
            tradeType = input.getString("type");
        }
    }

    @Override
    public void onResponse(BaseResponse response) {
        // Only what 217 carries a MainViewInfo; other responses are ignored.
        if (response.getWhat() == 217) {
            MainViewInfo summary = (MainViewInfo) response
                    .getData();
            if (tradeType.equals("business")) {
                // The count is animated only when it differs from the shown value, e.g. showing 12
                // and receiving 15 rolls to 15, while receiving 12 does nothing. parseInt needs
                // the view to already hold a plain integer.
                if (summary.getAllBusinessCount() != Integer
                        .parseInt(numberText.getText().toString())) {
                    numberText.withNumber(summary.getAllBusinessCount());
                    numberText.start();
                }
                // The money figure is set on every 217 response, whether or not the count changed.
                moneyText.setText(NumberFormatUtils.formatTenThousandMoney(summary
                        .getAllBusinessMoney()));

            } else if (tradeType.equals("ticket")) {
                if (summary.getAllTicketCount() != Integer
                        .parseInt(numberText.getText().toString())) {
                    numberText.withNumber(summary.getAllTicketCount());
                    numberText.start();
                }
            } else if (tradeType.equals("preordain")) {
                if (summary.getAllPreordainCount() != Integer
                        .parseInt(numberText.getText().toString())) {
                    numberText.withNumber(summary.getAllPreordainCount());
                    numberText.start();
                }
                moneyText.setText(NumberFormatUtils.formatTenThousandMoney(summary
                        .getAllPreordainMoney()));

            }
        }
    }
}
