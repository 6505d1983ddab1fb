/*
 * Static factories that inflate read-only detail panels for a sales trade: house info, refund,
 * to-account receipts, delays, quit refunds, audit result, buyer list and a commission header.
 * Each method inflates one layout, looks up its TextViews and fills them from a model. Text goes
 * through StringUtil.nullToEmpty, amounts through NumberFormatUtils.formatMoneyText with a "元"
 * suffix, and dates through DateUtil parse-then-format. Every method except createHouseInfoView
 * inflates with a null root, so the caller must attach the returned view. The buyer list is also
 * the only panel wired to a Handler and adapter.
 */
package com.kakao.topsales.ui;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kakao.topsales.R;
import com.kakao.topsales.adapter.BuyerChangeAdapter;
import com.kakao.topsales.enums.Operate;
import com.kakao.topsales.view.ListViewMatchScrollView;
import com.kakao.topsales.vo.CommissionStat;
import com.kakao.topsales.vo.sellcontrol.RoomItemInfo;
import com.kakao.topsales.vo.tradeInfo.Buyer;
import com.kakao.topsales.vo.tradeInfo.FundModel;
import com.kakao.topsales.vo.tradeInfo.ReturnItem;
import com.kakao.topsales.vo.tradeInfo.TradeModel;
import com.telnono.main.baseplatform.util.DateUtil;
import com.telnono.main.baseplatform.util.NumberFormatUtils;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.view.ListViewWithScroll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FundInfoViews {

    public static View createHouseInfoView(LayoutInflater inflater, RoomItemInfo item, String houseCode, ViewGroup container) {
        // Clearing first means repeated calls replace the previous panel instead of stacking
        // copies.
        container.removeAllViews();
        // With a non-null root, inflate attaches the layout to container and returns container
        // itself, so the lookups below search its subtree.
        View view = inflater.inflate(R.layout.house_one_layout, container);
        // A null item leaves the empty layout attached and unfilled.
        if (item == null) {
            return view;
        }
        ((TextView) view.findViewById(R.id.tv_house_number_info)).setText(StringUtil.nullToEmpty(houseCode));
        ((TextView) view.findViewById(R.id.tv_wuye_type_info)).setText(StringUtil.nullToEmpty(item.getPropertyName()));
        ((TextView) view.findViewById(R.id.tv_house_type_info)).setText(StringUtil.nullToEmpty(item.getHouseTypeName()));
        ((TextView) view.findViewById(R.id.tv_coverd_area_info)).setText(
                NumberFormatUtils.formatFixedDigits(StringUtil.nullToEmpty(item.getCoverdArea() + ""), 2) + "m²");
        ((TextView) view.findViewById(R.id.tv_house_area_info)).setText(
                NumberFormatUtils.formatFixedDigits(StringUtil.nullToEmpty(item.getInnerArea() + ""), 2) + "m²");
        ((TextView) view.findViewById(R.id.tv_table_price_info)).setText(
                NumberFormatUtils.formatMoneyText(NumberFormatUtils.formatFixedDigits(StringUtil.nullToEmpty(String.valueOf(item.getTablePrice())), 2)) + "元");
        ((TextView) view.findViewById(R.id.tv_min_price_info)).setText(
                NumberFormatUtils.formatMoneyText(NumberFormatUtils.formatFixedDigits(StringUtil.nullToEmpty(item.getFloorPrice() + ""), 2)) + "元");
        return view;
    }

    public static View createRefundInfoView(LayoutInflater inflater, FundModel fund) {
        // Inflated without a parent, so the root's layout params are not applied until the caller
        // adds it somewhere.
        View view = inflater.inflate(R.layout.refund_info_layout, null);

        TextView titleTv = (TextView) view.findViewById(R.id.tv_title);
        TextView refundTitleTv = (TextView) view.findViewById(R.id.tv_refund_money_title);
        TextView refundTv = (TextView) view.findViewById(R.id.tv_refund_money);
        TextView notRefundTv = (TextView) view.findViewById(R.id.tv_not_refund);
        TextView refundDateTitle = (TextView) view.findViewById(R.id.tv_refund_date_title);
        TextView refundDateTv = (TextView) view.findViewById(R.id.tv_refund_date);
        TextView refundRemarkTitle = (TextView) view.findViewById(R.id.tv_refund_remark_title);
        TextView refundRemarkTv = (TextView) view.findViewById(R.id.tv_refund_remark);
        LinearLayout refundState = (LinearLayout) view.findViewById(R.id.rl_end_quit);
        // The end-quit row is visible only when getReturnEnd is true.
        if (fund.getReturnEnd()) {
            refundState.setVisibility(View.VISIBLE);
        } else {
            refundState.setVisibility(View.GONE);
        }
        refundTv.setText(NumberFormatUtils.formatMoneyText(StringUtil.nullToEmpty(fund.getReturnMoney())) + "元");
        notRefundTv.setText(NumberFormatUtils.formatMoneyText(StringUtil.nullToEmpty(fund.getReturnBalanceMoney())) + "元");
        // A null date becomes "" before parsing; the result is re-rendered in
        // DateUtil.DEFAULT_PATTERN.
        refundDateTv.setText(DateUtil.format(DateUtil.parse(StringUtil.nullToEmpty(fund.getReturnDate())), DateUtil.DEFAULT_PATTERN));
        refundRemarkTv.setText(StringUtil.nullToEmpty(fund.getReturnRemark()));

        return view;
    }

    /**
     * Fills the house, fund state, trade type, receive type, amount and date for a to-account
     * record.
     */
    public static View createToAccountInfoView(LayoutInflater inflater, FundModel fund) {
        View view = inflater.inflate(R.layout.to_account_info_layout, null);

        TextView titleTv = (TextView) view.findViewById(R.id.tv_title);
        TextView houseTitleTv = (TextView) view.findViewById(R.id.tv_house_title);
        TextView houseTv = (TextView) view.findViewById(R.id.tv_to_account_house);
        TextView toAccountStateTitleTv = (TextView) view.findViewById(R.id.tv_to_account_state_title);
        TextView toAccountStateTv = (TextView) view.findViewById(R.id.tv_to_account_state);
        TextView tradeTypeTitleTv = (TextView) view.findViewById(R.id.tv_trade_type_title);
        TextView tradeTypeTv = (TextView) view.findViewById(R.id.tv_trade_type);
        TextView fundTypeTitleTv = (TextView) view.findViewById(R.id.tv_fund_type_title);
        TextView fundTypeTv = (TextView) view.findViewById(R.id.tv_fund_type);
        TextView toAccountTitle = (TextView) view.findViewById(R.id.tv_to_account_title);
        TextView toAccountTv = (TextView) view.findViewById(R.id.tv_to_account);
        TextView toAccountDate = (TextView) view.findViewById(R.id.tv_to_account_date_title);
        TextView toAccountDateTv = (TextView) view.findViewById(R.id.tv_to_account_date);

        houseTv.setText(StringUtil.nullToEmpty(fund.getRoomTitle()));
        toAccountStateTv.setText(StringUtil.nullToEmpty(fund.getFundState_Show()));
        tradeTypeTv.setText(StringUtil.nullToEmpty(fund.getTranType_show()));
        fundTypeTv.setText(StringUtil.nullToEmpty(fund.getReceiveType_Show()));
        toAccountTv.setText(NumberFormatUtils.formatMoneyText(StringUtil.nullToEmpty(fund.getReceiveMoney())) + "元");
        // The receive date is shown as stored, unlike the instalment view below, which parses and
        // reformats it.
        toAccountDateTv.setText(StringUtil.nullToEmpty(fund.getReceiveDate()));
        return view;
    }

    /**
     * Instalment variant of the to-account panel, adding payment type and period number.
     */
    public static View createToAccountFenInfoView(LayoutInflater inflater, FundModel fund) {
        View view = inflater.inflate(R.layout.to_account_fen_info_layout, null);

        TextView titleTv = (TextView) view.findViewById(R.id.tv_title);
        TextView houseTitleTv = (TextView) view.findViewById(R.id.tv_house_title);
        TextView houseTv = (TextView) view.findViewById(R.id.tv_to_account_house);
        TextView tradeTypeTitleTv = (TextView) view.findViewById(R.id.tv_trade_type_title);
        TextView fundTypeTv = (TextView) view.findViewById(R.id.tv_fund_type);
        TextView payTypeTitle = (TextView) view.findViewById(R.id.tv_pay_type_title);
        TextView payTypeTv = (TextView) view.findViewById(R.id.tv_pay_type);
        TextView toAccountFenTitle = (TextView) view.findViewById(R.id.tv_to_account_fen_title);
        TextView toAccountFenTv = (TextView) view.findViewById(R.id.tv_to_account_fen);
        TextView toAccountTitle = (TextView) view.findViewById(R.id.tv_to_account_title);
        TextView toAccountTv = (TextView) view.findViewById(R.id.tv_to_account);
        TextView toAccountDate = (TextView) view.findViewById(R.id.tv_to_account_date_title);
        TextView toAccountDateTv = (TextView) view.findViewById(R.id.tv_to_account_date);

        houseTv.setText(StringUtil.nullToEmpty(fund.getRoomTitle()));
        fundTypeTv.setText(StringUtil.nullToEmpty(fund.getReceiveType_Show()));
        payTypeTv.setText(StringUtil.nullToEmpty(fund.getPaymentType_Show()));
        // Period number is wrapped as "第N期", for example "3" becomes "第3期".
        toAccountFenTv.setText("第" + StringUtil.nullToEmpty(fund.getPeriodNumber()) + "期");
        toAccountTv.setText(NumberFormatUtils.formatMoneyText(StringUtil.nullToEmpty(fund.getReceiveMoney())) + "元");
        toAccountDateTv.setText(DateUtil.format(DateUtil.parse(StringUtil.nullToEmpty(fund.getReceiveDate())), DateUtil.DEFAULT_PATTERN));
        return view;
    }

    /**
     * Resets every buyer's state to Operate.Normal, mutating the trade's own Buyer objects, before
     * building a read-only list (isChange false). A null trade yields an empty list.
     */
    public static View createBuyerListView(final Context mContext,final Handler mHandler, LayoutInflater inflater,final TradeModel trade, String originCode) {
        if ((trade != null) && (trade.getBuyers() != null)) {
            for (Buyer buyer : trade.getBuyers()) {
                buyer.setState(Operate.Normal);
            }
        }
        return buildBuyerList(mContext,mHandler, inflater, trade != null ? trade.getBuyers() : new ArrayList<Buyer>(), originCode, false);
    }

    /**
     * The adapter gets its mode, trade type id and item-click listener before items are supplied.
     * The list is a ListViewMatchScrollView inside the inflated layout.
     */
    @NonNull
    private static View buildBuyerList(Context mContext,Handler mHandler, LayoutInflater inflater,List<Buyer> customers, String originCode, boolean isChange) {
        View buyerView = inflater.inflate(R.layout.buyer_list_layout, null);
        ListViewMatchScrollView buyerLv = (ListViewMatchScrollView) buyerView.findViewById(R.id.user_info_listView);
        BuyerChangeAdapter mAdapter = new BuyerChangeAdapter(mContext,mHandler);
        mAdapter.isChangeMode = isChange;
        mAdapter.tradeTypeId = originCode;
        buyerLv.setOnItemClickListener(new CustomerItemClickListener(mAdapter, mContext));
        buyerLv.setAdapter(mAdapter);
        // Items are set last, after the adapter is attached to the list.
        mAdapter.setItems(customers);
        return buyerView;
    }

    /**
     * Shows statusText as the audit result whatever the status value is. Tapping the audit-log row
     * is handled by AuditLogClickListener with title and openType.
     */
    public static View createAuditInfoView(final Context mContext,String title,int status,LayoutInflater inflater,String reason,String statusText,int openType) {
        View view = inflater.inflate(R.layout.audit_info_layout, null);
        TextView tvAuditResult = (TextView) view.findViewById(R.id.tv_audit_result_info);
        RelativeLayout rlReason = (RelativeLayout) view.findViewById(R.id.rl_refuse_reason);
        TextView tvReason = (TextView) view.findViewById(R.id.tv_refuse_reason_info);
        RelativeLayout rlAuditLog = (RelativeLayout) view.findViewById(R.id.rl_audit_log);
        rlAuditLog.setOnClickListener(new AuditLogClickListener(mContext,title,openType));
        tvAuditResult.setText(statusText);
        // Only status 2 shows the refusal-reason row, filled with reason. Statuses 1, 3, 4 and any
        // other value hide it.
        switch (status) {
            case 1:
                rlReason.setVisibility(View.GONE);
                break;
            case 2:
                rlReason.setVisibility(View.VISIBLE);
                tvReason.setText(StringUtil.nullToEmpty(reason));
                break;
            case 3:
                rlReason.setVisibility(View.GONE);
                break;
            case 4:
                rlReason.setVisibility(View.GONE);
                break;
            default:
                rlReason.setVisibility(View.GONE);
                break;
        }
        return view;
    }

    public static View createDelayInfoView(LayoutInflater inflater, FundModel fund) {
        View view = inflater.inflate(R.layout.delay_info_layout, null);

        TextView titleTv = (TextView) view.findViewById(R.id.tv_title);
        TextView houseTitle = (TextView) view.findViewById(R.id.tv_house_title);
        TextView houseTv = (TextView) view.findViewById(R.id.tv_house);
        TextView titleTypeTv = (TextView) view.findViewById(R.id.tv_type_title);
        TextView fundTypeTv = (TextView) view.findViewById(R.id.tv_fund_type);
        TextView periodTv = (TextView) view.findViewById(R.id.tv_period);
        TextView delayTitle = (TextView) view.findViewById(R.id.tv_delay_title);
        TextView delayTv = (TextView) view.findViewById(R.id.tv_delay);
        TextView delayDateTitle = (TextView) view.findViewById(R.id.tv_delay_date_title);
        TextView delayDateTv = (TextView) view.findViewById(R.id.tv_delay_date);
        TextView preDelayDateTitle = (TextView) view.findViewById(R.id.tv_pre_delay_date_title);
        TextView preDelayDateTv = (TextView) view.findViewById(R.id.tv_pre_delay_date);
        TextView remarkTv = (TextView) view.findViewById(R.id.tv_remark);


        houseTv.setText(StringUtil.nullToEmpty(fund.getRoomTitle()));
        fundTypeTv.setText(StringUtil.nullToEmpty(fund.getReceiveType_Show()));
        // TextUtils.isEmpty covers null and "", in which case both the period value and its title
        // are hidden.
        if (!TextUtils.isEmpty(fund.getPeriodNumber())) {
            periodTv.setText("第" + StringUtil.nullToEmpty(fund.getPeriodNumber()) + "期");
        } else {
            periodTv.setVisibility(View.GONE);
            view.findViewById(R.id.tv_period_title).setVisibility(View.GONE);
        }
        delayTv.setText(NumberFormatUtils.formatMoneyText(StringUtil.nullToEmpty(fund.getDelayMoney())) + "元");
        // The delay-date field shows fund.getDate(), while the pre-delay field below shows
        // fund.getDelayDate().
        delayDateTv.setText(DateUtil.format(DateUtil.parse(StringUtil.nullToEmpty(fund.getDate())), DateUtil.DEFAULT_PATTERN));
        preDelayDateTv.setText(DateUtil.format(DateUtil.parse(StringUtil.nullToEmpty(fund.getDelayDate())), DateUtil.DEFAULT_PATTERN));
        remarkTv.setText(StringUtil.nullToEmpty(fund.getDelayRemark()));

        return view;
    }

    public static View createQuitFundInfoView(Context mContext,LayoutInflater inflater, FundModel fund) {
        View view = inflater.inflate(R.layout.quit_fund_info_layout, null);

        TextView titleTv = (TextView) view.findViewById(R.id.tv_title);

        TextView houseTitle = (TextView) view.findViewById(R.id.tv_house_title);
        TextView houseTv = (TextView) view.findViewById(R.id.tv_house);

        TextView channelTitle = (TextView) view.findViewById(R.id.tv_channel_title);
        TextView channelTv = (TextView) view.findViewById(R.id.tv_channel);
        TextView tradeTypeTitle = (TextView) view.findViewById(R.id.tv_trade_type_title);
        TextView tradeTypeTv = (TextView) view.findViewById(R.id.tv_trade_type);
        TextView payTypeTv = (TextView) view.findViewById(R.id.tv_pay_type);
        RelativeLayout rl_refund_item = (RelativeLayout) view.findViewById(R.id.rl_refund_item);
        TextView refundItemTitle = (TextView) view.findViewById(R.id.tv_refund_item_title);
        ListView list_item = (ListView) view.findViewById(R.id.tv_refund_item);
        TextView refundTitleTv = (TextView) view.findViewById(R.id.tv_refund_title);
        TextView refundTv = (TextView) view.findViewById(R.id.tv_refund);
        TextView notRefundTv = (TextView) view.findViewById(R.id.tv_not_refund_title);
        TextView notRefundTvs = (TextView) view.findViewById(R.id.tv_not_refund);


        // For the "认筹" trade type the house row is hidden. The house text is still set further
        // down, but it stays invisible.
        if (StringUtil.nullToEmpty(fund.getTranType_show()).equals("认筹")) {
            houseTitle.setVisibility(View.GONE);
            houseTv.setVisibility(View.GONE);
        } else {
            houseTv.setText(StringUtil.nullToEmpty(fund.getRoomTitle()));
        }

        // One list row per return item. Row keys "key" and "value" map to tv_title and tv_value
        // inside listview_item_refund, and each row is inflated separately.
        List<Map<String, String>> list = buildReturnItemRows(fund);
        String[] from = new String[]{"key", "value"};
        int[] to = new int[]{R.id.tv_title, R.id.tv_value};
        SimpleAdapter adapterFrom = new SimpleAdapter(mContext, list, R.layout.listview_item_refund, from, to);
        list_item.setAdapter(adapterFrom);

        houseTv.setText(StringUtil.nullToEmpty(fund.getRoomTitle()));
        channelTv.setText(StringUtil.nullToEmpty(fund.getTicketToBuyChannel()));
        tradeTypeTv.setText(StringUtil.nullToEmpty(fund.getTranType_show()));
        payTypeTv.setText(StringUtil.nullToEmpty(fund.getPaymentType_Show()));

        // Refund and remaining amounts come from the nested customer fund. Without one, those two
        // TextViews keep their layout text.
        if (fund.getCustomerFund() != null) {
            refundTv.setText(NumberFormatUtils.formatMoneyText(StringUtil.nullToEmpty(fund.getCustomerFund().getReturnMoney())) + "元");
            notRefundTvs.setText(NumberFormatUtils.formatMoneyText(StringUtil.nullToEmpty(fund.getCustomerFund().getReturnBalanceMoney())) + "元");
        }
        return view;
    }


    /**
     * Returns an empty list when there are no return items. Each item becomes a map of its name
     * under "key" and its formatted money plus "元" under "value".
     */
    private static List<Map<String, String>> buildReturnItemRows(FundModel fund) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();

        if (fund.getReturnItems() != null && fund.getReturnItems().size() > 0) {
            Map<String, String> itemMap = null;
            for (ReturnItem item : fund.getReturnItems()) {
                itemMap = new HashMap<String, String>();
                itemMap.put("key", item.getName());
                itemMap.put("value", NumberFormatUtils.formatMoneyText(StringUtil.nullToEmpty(item.getMoney())) + "元");
                list.add(itemMap);
            }
        }
        return list;
    }

    /**
     * 创建佣金分成表头
     */
    public static View createCommissionHeaderView(Context mContext,LayoutInflater inflater, List<CommissionStat> statList, int total) {
        View headerView = inflater.inflate(R.layout.header_commission, null);
        ListViewWithScroll statLv = (ListViewWithScroll) headerView.findViewById(R.id.stat_lv);
        TextView headerTv = (TextView) headerView.findViewById(R.id.header_title);

        headerTv.setText("佣金分成表(" + total + ")");
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (CommissionStat stat : statList) {
            Map<String, String> item = new HashMap<String, String>();
            item.put("title", stat.getShowName());
            item.put("value", NumberFormatUtils.formatMoneyText(stat.getTotal() + ""));
            list.add(item);
        }
        SimpleAdapter adapter = new SimpleAdapter(mContext, list,
                R.layout.item_stat, new String[]{"title", "value"},
                new int[]{R.id.commission_tv, R.id.commission_value_tv});
        statLv.setAdapter(adapter);
        return headerView;
    }

}
