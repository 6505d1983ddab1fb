/*
 * One page of the home pager, showing one sales figure chosen by the type string in its arguments.
 * onCreate reads the type, initData sets the matching label, and handleResponse fills the count
 * and amount line from a MainViewInfo reply. Clicking the figure opens the trade list of the
 * matching TradeType, or the sales control statistics screen for the Remain page. All three
 * switches key on the same type strings, so a new type has to be added to each of them.
 */
package com.kakao.topsales.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.activity.ActivitySellControlStatistics;
import com.kakao.topsales.activity.ActivitySellControlTable;
import com.kakao.topsales.activity.ActivityTradeManagement;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.enums.SaleType;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.vo.MainViewInfo;
import com.telnono.main.baseplatform.fragment.BaseFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.tools.animation.RiseNumberTextView;
import com.telnono.main.baseplatform.util.MoneyFormat;

public class HomePagerFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout businessLayout;
    private TextView businessAllText;
    private RiseNumberTextView countView;
    private RelativeLayout amountLayout;
    private TextView amountText;

    /**
     * Set only from the arguments in onCreate. Switching on a null String throws
     * NullPointerException, so the fragment must be built through newInstance.
     */
    private String type;

    /**
     * Never changed here, so the statistics screen always receives HOUSE.
     */
    private SaleType saleType = SaleType.HOUSE;

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void initData() {
        // An unknown type leaves the layout's default label. The ticket page hides the amount
        // line, and handleResponse never writes an amount for it.
        switch (type) {
            case "business":
                businessAllText.setText("总成交(套)");
                break;
            case "ticket":
                businessAllText.setText("总认筹量(组)");
                amountLayout.setVisibility(View.INVISIBLE);
                break;
            case "preordain":
                businessAllText.setText("认购未签约(套)");
                break;
            case "Remain":
                businessAllText.setText("剩余可售(套)");
                break;
            case "PreDeal":
                businessAllText.setText("总认购(套)");
                break;
            case "needPay":
                businessAllText.setText("未全款到账(套)");
                break;
        }
    }


    @Override
    public void initViews(View rootView) {
        businessLayout = (RelativeLayout) rootView.findViewById(R.id.rl_business);
        businessAllText = (TextView) rootView.findViewById(R.id.tx_business_all);
        countView = (RiseNumberTextView) rootView.findViewById(R.id.tx_business_number);
        amountLayout = (RelativeLayout) rootView.findViewById(R.id.rl_business_amount);
        amountText = (TextView) rootView.findViewById(R.id.tx_business_amount);
        // Only the business area is clickable, and the fragment itself is the listener.
        businessLayout.setOnClickListener(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View view) {
        // Maps the type to a TradeType: business and needPay open Deal, ticket opens Ticket, and
        // preordain and PreDeal both open Purchase.
        if (view.getId() == R.id.rl_business) {
            TradeType tradeType = null;
            switch (type) {
                case "business":
                    tradeType = TradeType.Deal;
                    break;
                case "ticket":
                    tradeType = TradeType.Ticket;
                    break;
                case "preordain":
                case "PreDeal":
                    tradeType = TradeType.Purchase;
                    break;
                case "needPay":
                    tradeType = TradeType.Deal;
                    break;
                // Remain opens the statistics screen with the select_name extra and the sale type,
                // then returns before the trade list start below.
                case "Remain":
                    Intent intent = new Intent(context, ActivitySellControlStatistics.class);
                    intent.putExtra("select_name", "房源");
                    intent.putExtra(ActivitySellControlTable.KEY_SALE_TYPE, saleType);
                    startActivity(intent);
                    return;
                // Any other type, including an unknown one, does nothing.
                default:
                    return;
            }
            // Opens the trade list with its third argument set to true. For example, the ticket
            // page opens Ticket trades.
            ActivityTradeManagement.start(context, tradeType, true);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, type stays null.
            type = bundle.getString("type");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_pager;
    }

    /**
     * sort becomes the type string. For example, newInstance("PreDeal") gives a page whose clicks
     * open Purchase trades.
     */
    public static HomePagerFragment newInstance(String sort) {
        HomePagerFragment fragment = new HomePagerFragment();
        Bundle args = new Bundle();
        args.putString("type", sort);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void handleResponse(BaseResponse response) {
        // Only replies whose what is 217 are handled, and all others are ignored.
        if (response.getWhat() == 217) {
            MainViewInfo info = (MainViewInfo) response.getData();
            switch (type) {
                case "business":
                    // The current counter text must parse as a whole number, or parseInt throws.
                    // The animation runs only when the new count differs: text 12 with a new count
                    // of 12 leaves the view unchanged.
                    if (info.getAllBusinessCount() != Integer.parseInt(countView.getText().toString())) {
                        countView.withNumber(info.getAllBusinessCount());
                        countView.start();
                    }
                    // Users whose role module flag is 1 also see the units depletion rate next to
                    // the money, with a percent sign appended, so 35 shows as 35%.
                    if (AppUtils.getCurrentUser().getF_RoleModuleFlag() == 1) {
                        amountText.setText(String.format(getResources().getString(R.string.home_all_money_and_deal_rate),
                                MoneyFormat.format(info.getAllBusinessMoney()),
                                info.getAllBusinessUnitsDepletionRate() + "%"));
                    } else {
                        amountText.setText(String.format(getResources().getString(R.string.home_all_money), MoneyFormat.format(info.getAllBusinessMoney())));
                    }
                    break;
                case "preordain":
                    if (info.getAllPreordainCount() != Integer.parseInt(countView.getText().toString())) {
                        countView.withNumber(info.getAllPreordainCount());
                        countView.start();
                    }
                    amountText.setText(String.format(getResources().getString(R.string.home_all_money), MoneyFormat.format(info.getAllPreordainMoney())));
                    break;
                case "PreDeal":
                    if (info.getAllPreDealCount() != Integer.parseInt(countView.getText().toString())) {
                        countView.withNumber(info.getAllPreDealCount());
                        countView.start();
                    }
                    // PreDeal shows the money with two rates, the units rate first and then the
                    // overall rate, each with a percent sign appended.
                    amountText.setText(String.format(getResources().getString(R.string.home_all_money_and_rate), MoneyFormat.format(info.getAllPreDealMoney()), info.getAllPreDealUnitsDepletionRate() + "%", info.getAllPreDealDepletionRate() + "%"));
                    break;
                case "Remain":
                    if (info.getRemainSaleCount() != Integer.parseInt(countView.getText().toString())) {
                        countView.withNumber(info.getRemainSaleCount());
                        countView.start();
                    }
                    amountText.setText(String.format(getResources().getString(R.string.home_all_money), MoneyFormat.format(info.getRemainSaleMoney())));
                    break;

                case "ticket":
                    // Ticket updates only the count, because initData hid its amount line.
                    if (info.getAllVoucherCount() != Integer.parseInt(countView.getText().toString())) {
                        countView.withNumber(info.getAllVoucherCount());
                        countView.start();
                    }
                    break;

                case "needPay":
                    if (info.getNoArrivalHouseCount() != Integer.parseInt(countView.getText().toString())) {
                        countView.withNumber(info.getNoArrivalHouseCount());
                        countView.start();
                    }
                    // needPay fills the not_arrival_money format with the money not yet arrived.
                    amountText.setText(String.format(getResources().getString(R.string.not_arrival_money), MoneyFormat.format(info.getNoArrivalMoney())));
                    break;

            }

        }
    }
}
