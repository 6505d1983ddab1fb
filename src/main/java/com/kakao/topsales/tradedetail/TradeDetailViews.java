/*
 * Builds the read-only sections of a trade detail screen for ticket (voucher), purchase
 * (pre-deal), deal and lease records: room, pre-deal, voucher, deal, payment, buyer, other, audit
 * and refund/cancel blocks. Each public create method inflates its own layout, picks one record
 * from the TradeRelatedDetailModel and copies its fields into the layout's views. Most sections
 * prefer the newer record (the getXxxNewInfo getters) and fall back to the original one when it is
 * null. Private helpers choose the record or payment sub-object by TradeType, and the static label
 * tables turn integer codes into display text. No mutable state is shared, so the methods can be
 * called in any order.
 */
package com.kakao.topsales.tradedetail;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kakao.topsales.R;
import com.kakao.topsales.adapter.detail.BuyerInfoAdapter;
import com.kakao.topsales.ui.FormViewUtils;
import com.kakao.topsales.enums.PayType;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.view.InstallmentOnlyReadView;
import com.kakao.topsales.view.ListViewMatchScrollView;
import com.kakao.topsales.view.fundother.FundOtherOnlyReadView;
import com.kakao.topsales.view.selectpic.SelectPicView;
import com.kakao.topsales.vo.FundOtherItem;
import com.kakao.topsales.vo.InstallmentPayInfo;
import com.kakao.topsales.vo.detailRelation.BuyerInfo;
import com.kakao.topsales.vo.detailRelation.CancelInfo;
import com.kakao.topsales.vo.detailRelation.DealInfo;
import com.kakao.topsales.vo.detailRelation.PreDealInfo;
import com.kakao.topsales.vo.detailRelation.TradeRelatedDetailModel;
import com.kakao.topsales.vo.detailRelation.VoucherInfo;
import com.kakao.topsales.vo.sellcontrol.LoanInfo;
import com.kakao.topsales.vo.sellcontrol.PayAllInfo;
import com.kakao.topsales.vo.sellcontrol.RoomItemInfo;
import com.telnono.main.baseplatform.util.NumberFormatUtils;
import com.telnono.main.baseplatform.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情界面的项
 */
public class TradeDetailViews {

    private static String[] payTypeNames = {"无付款项", "按揭", "分期", "全款"};
    /**
     * Indexed directly by LoanInfo.getLoanType(). bindPayWayViews also switches on these exact
     * strings to decide which loan rows to show, so renaming an entry here means changing the
     * matching case label too.
     */
    private static String[] loanTypeNames = {"组合贷款", "商业贷款", "公积金贷款"};
    /**
     * Indexed by LoanInfo.getAccumulationFundType(). Index 0 holds an empty label, so a fund type
     * of 0 shows a blank highlighted value.
     */
    private static String[] accumulationFundTypeNames = {"", "省公积金", "市公积金"};
    /**
     * Indexed by the discount type of a pre-deal or deal record. Both views treat 0 as no amount,
     * 1 as a reduction in 元, 2 as a percentage, and 3 as a reduction plus a percentage.
     */
    private static String[] discountTypeNames = {"无折扣", "总价减", "折扣比例", "总价减+折扣比例"};

    //房间信息
    public static View createHouseInfoView(LayoutInflater inflater, TradeType tradeType, TradeRelatedDetailModel tradeRelatedDetail, ViewGroup mHouseInfoContaniner) {
        // With a non-null root, LayoutInflater.inflate attaches the layout to mHouseInfoContaniner
        // and returns the container itself. The lookups below therefore search the container, and
        // the caller gets back the container rather than a detached view.
        View rootView = inflater.inflate(R.layout.house_one_layout, mHouseInfoContaniner);
        //房间信息
        RoomItemInfo mRoomItemInfo = getRoomItemInfo(tradeType, tradeRelatedDetail);
        // When no room data comes back, the container is returned with the title left at its
        // layout default and the fields unfilled.
        if (mRoomItemInfo == null) return rootView;

        // The title is made visible only after room data has been resolved, so an empty section
        // shows no heading.
        rootView.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);

        ((TextView) rootView.findViewById(R.id.tv_house_number_info)).setText(StringUtil.nullToEmpty(mRoomItemInfo.getRoomAlias()));
        ((TextView) rootView.findViewById(R.id.tv_wuye_type_info)).setText(StringUtil.nullToEmpty(mRoomItemInfo.getPropertyName()));
        ((TextView) rootView.findViewById(R.id.tv_house_type_info)).setText(StringUtil.nullToEmpty(mRoomItemInfo.getHouseTypeName()));
        ((TextView) rootView.findViewById(R.id.tv_coverd_area_info)).setText(NumberFormatUtils.formatFixedDigits(StringUtil.nullToEmpty(mRoomItemInfo.getCoverdArea() + ""), 2) + "m\u00B2");
        ((TextView) rootView.findViewById(R.id.tv_house_area_info)).setText(NumberFormatUtils.formatFixedDigits(StringUtil.nullToEmpty(mRoomItemInfo.getInnerArea() + ""), 2) + "m\u00B2");
        ((TextView) rootView.findViewById(R.id.tv_table_price_info)).setText(NumberFormatUtils.formatMoneyText(NumberFormatUtils.formatFixedDigits(StringUtil.nullToEmpty(String.valueOf(mRoomItemInfo.getTablePrice())), 2)) + "元");
        ((TextView) rootView.findViewById(R.id.tv_min_price_info)).setText(NumberFormatUtils.formatMoneyText(NumberFormatUtils.formatFixedDigits(StringUtil.nullToEmpty(mRoomItemInfo.getFloorPrice() + ""), 2)) + "元");
        return rootView;
    }

    //预定信息
    public static View createPreDealInfoView(Context context, LayoutInflater inflater, TradeRelatedDetailModel tradeRelatedDetail) {
        // Inflated with a null root, so the view is detached and the caller must add it to a
        // parent. Every create method below that passes null works the same way.
        View view = inflater.inflate(R.layout.pre_deal_info_layout, null);

        TextView auditStatusTv = view.findViewById(R.id.tv_audit_status);
        TextView payedMoneyView = view.findViewById(R.id.tv_payed_money_info);
        TextView preDealDate = view.findViewById(R.id.tv_pre_deal_date_info);
        TextView tv_discount_type = view.findViewById(R.id.tv_discount_type);
        TextView tv_discount_amount = view.findViewById(R.id.tv_discount_amount);
        TextView tv_discount_instruction = view.findViewById(R.id.tv_discount_instruction);
        TextView tv_expect_date = view.findViewById(R.id.tv_expect_date);

        // The newer pre-deal record wins when it exists; otherwise the original is used. If both
        // are null, the bare layout is returned unfilled.
        PreDealInfo preDealInfo = tradeRelatedDetail.getPreDealNewInfo() != null ? tradeRelatedDetail.getPreDealNewInfo() : tradeRelatedDetail.getPreDealInfo();
        if (preDealInfo == null) return view;

        // Audit codes 0, 1 and 2 pick the matching label from VoucherInfo.statusType and a grey,
        // red or green color. Any other code leaves the status view as the layout defines it.
        switch (preDealInfo.getAuditStatus()) {
            case 0:
                auditStatusTv.setText(VoucherInfo.statusType[0]);
                auditStatusTv.setTextColor(context.getResources().getColor(R.color.cl_666666));
                break;
            case 1:
                auditStatusTv.setText(VoucherInfo.statusType[1]);
                auditStatusTv.setTextColor(context.getResources().getColor(R.color.red));
                break;
            case 2:
                auditStatusTv.setText(VoucherInfo.statusType[2]);
                auditStatusTv.setTextColor(context.getResources().getColor(R.color.green));
                break;
        }
        // The deposit is formatted by formatMoney and shown in 元, not in 万元 like the payment
        // amounts.
        payedMoneyView.setText(NumberFormatUtils.formatMoney(preDealInfo.getMoney()) + "元");
        preDealDate.setText(StringUtil.toSafeString(preDealInfo.getSpecDate()));

        tv_discount_instruction.setText(StringUtil.toSafeString(preDealInfo.getDiscountRemark()));
        // The expected contract time is set directly, without the toSafeString wrapping used for
        // the other text fields.
        tv_expect_date.setText(preDealInfo.getContractTime());
        // The discount type selects both the label from discountTypeNames and how the amount row
        // is shown. Type 0 hides the amount row; types 1 to 3 show it.
        switch (preDealInfo.getDiscountType()) {
            case 0:
                tv_discount_type.setText(discountTypeNames[preDealInfo.getDiscountType()]);
                tv_discount_amount.setVisibility(View.GONE);
                break;
            case 1:
                tv_discount_type.setText(discountTypeNames[preDealInfo.getDiscountType()]);
                tv_discount_amount.setVisibility(View.VISIBLE);
                // Type 1 shows only the reduction value. For example, a reduction of 5000 becomes
                // the formatted 5000 followed by 元.
                tv_discount_amount.setText(NumberFormatUtils.formatMoney(preDealInfo.getReductionValue()) + "元");
                break;
            case 2:
                tv_discount_type.setText(discountTypeNames[preDealInfo.getDiscountType()]);
                tv_discount_amount.setVisibility(View.VISIBLE);
                // Type 2 shows only the discount value followed by %. For example, 98 is shown as
                // the formatted 98 then %.
                tv_discount_amount.setText(NumberFormatUtils.formatMoney(preDealInfo.getDiscountValue()) + "%");
                break;
            case 3:
                tv_discount_type.setText(discountTypeNames[preDealInfo.getDiscountType()]);
                tv_discount_amount.setVisibility(View.VISIBLE);
                // Type 3 joins both parts into one line. For example, a reduction of 5000 and a
                // discount of 98 give the formatted 5000, then "元 + ", then the formatted 98 and
                // %.
                tv_discount_amount.setText(NumberFormatUtils.formatMoney(preDealInfo.getReductionValue()) + "元 + " + NumberFormatUtils.formatMoney(preDealInfo.getDiscountValue()) + "%");
                break;
        }
        return view;
    }

    //获取一次性支付对象
    private static PayAllInfo getPayOnceInfo(TradeRelatedDetailModel tradeRelatedDetail, TradeType tradeType) {
        // Resolves the one-time payment details from the real pre-deal record for Purchase or from
        // the real deal record for Deal.
        if (tradeRelatedDetail == null) return null;
        // Remains null for trade types other than Purchase and Deal, and when the chosen record is
        // missing. bindPayWayViews stops filling the pay-once rows when it gets null.
        PayAllInfo payAllInfo = null;
        switch (tradeType) {
            case Purchase:
                if (tradeRelatedDetail.getRealPreDealInfo() != null) {
                    payAllInfo = tradeRelatedDetail.getRealPreDealInfo().getOutputGetBuyPayOnce();
                }
                break;
            case Deal:
                if (tradeRelatedDetail.getRealDealInfo() != null) {
                    payAllInfo = tradeRelatedDetail.getRealDealInfo().getOutputGetBuyPayOnce();
                }
                break;
        }
        return payAllInfo;
    }

    //获取付款方式
    private static int getPayType2(TradeRelatedDetailModel tradeRelatedDetail, TradeType tradeType) {
        // Defaults to 0 when the trade type is neither Purchase nor Deal or when the record is
        // missing. Whatever PayType.getPayType maps 0 to then decides the branch in
        // bindPayWayViews.
        int payType = 0;
        switch (tradeType) {
            case Purchase:
                if (tradeRelatedDetail.getRealPreDealInfo() != null) {
                    payType = tradeRelatedDetail.getRealPreDealInfo().getPayType();
                }
                break;
            case Deal:
                if (tradeRelatedDetail.getRealDealInfo() != null) {
                    payType = tradeRelatedDetail.getRealDealInfo().getPayType();
                }
                break;
        }
        return payType;
    }

    //获取买家列表
    private static List<BuyerInfo> getBuyerList(TradeRelatedDetailModel tradeRelatedDetail, TradeType tradeType) {
        // For Ticket, a single BuyerInfo is assembled from the voucher's customer fields. For
        // Purchase and Deal, the other-buyer list of the chosen record is returned.
        List<BuyerInfo> buyerInfoList = null;
        if (tradeType == TradeType.Ticket) {
            // The list is created before the voucher is checked, so a missing voucher returns null
            // rather than an empty list. buildBuyerListView then returns the bare layout.
            buyerInfoList = new ArrayList<>();
            BuyerInfo mBuyerInfo = new BuyerInfo();
            VoucherInfo mVoucherInfo = tradeRelatedDetail.getVoucherNewInfo() != null ? tradeRelatedDetail.getVoucherNewInfo() : tradeRelatedDetail.getVoucherInfo();
            if (mVoucherInfo == null) return null;
            // toSafeString is applied to each text field so that the adapter receives non-null
            // strings for name, phones and ID number.
            mBuyerInfo.setBuyersName(StringUtil.toSafeString(mVoucherInfo.getCustomerName()));
            mBuyerInfo.setPhone1(StringUtil.toSafeString(mVoucherInfo.getCustomerPhone()));
            mBuyerInfo.setPhone2(StringUtil.toSafeString(mVoucherInfo.getCustomerPhone2()));
            mBuyerInfo.setPhone3(StringUtil.toSafeString(mVoucherInfo.getCustomerPhone3()));
            mBuyerInfo.setGender(mVoucherInfo.getGender());
            mBuyerInfo.setIdNumber(StringUtil.toSafeString(mVoucherInfo.getIdNumber()));
            // The voucher's building customer ID is stored as the buyer's otherBuyersId, so the
            // ticket buyer carries the same identifier the list items use.
            mBuyerInfo.setOtherBuyersId(mVoucherInfo.getBuildingCustomerId());
            buyerInfoList.add(mBuyerInfo);
        } else if (tradeType == TradeType.Purchase) {
            //若最新有预定信息展示最新的，没有展示旧的
            PreDealInfo mPreDealInfo = tradeRelatedDetail.getPreDealNewInfo() != null ? tradeRelatedDetail.getPreDealNewInfo() : tradeRelatedDetail.getPreDealInfo();
            // The list comes from the same record chosen on the line above, newest first. The
            // customer ID and address that the record holds separately are then copied onto the
            // first buyer only.
            buyerInfoList = tradeRelatedDetail.getPreDealNewInfo() != null ? tradeRelatedDetail.getPreDealNewInfo().getOtherBuyerList() : tradeRelatedDetail.getPreDealInfo().getOtherBuyerList();
            //填充客户标识
            if (null != buyerInfoList && buyerInfoList.size() > 0) {
                // Only index 0 receives the record's customer ID and address. Later buyers keep
                // whatever their own entries already hold.
                buyerInfoList.get(0).setOtherBuyersId(mPreDealInfo.getBuildingCustomerId());
                buyerInfoList.get(0).setAddress(StringUtil.toSafeString(mPreDealInfo.getAddress()));
            }
        } else {
            //若最新有成交信息展示最新的，没有展示旧的
            DealInfo mDealInfo = tradeRelatedDetail.getDealNewInfo() != null ? tradeRelatedDetail.getDealNewInfo() : tradeRelatedDetail.getDealInfo();
            // Used for Deal and for every other non-Ticket, non-Purchase type, with the newer deal
            // record preferred as in the Purchase branch.
            buyerInfoList = tradeRelatedDetail.getDealNewInfo() != null ? tradeRelatedDetail.getDealNewInfo().getOtherBuyerList() : tradeRelatedDetail.getDealInfo().getOtherBuyerList();
            //填充客户标识
            if (null != buyerInfoList && buyerInfoList.size() > 0) {
                // As in the Purchase branch, only the first buyer gets the deal record's customer
                // ID and address.
                buyerInfoList.get(0).setOtherBuyersId(mDealInfo.getBuildingCustomerId());
                buyerInfoList.get(0).setAddress(StringUtil.toSafeString(mDealInfo.getAddress()));
            }
        }
        return buyerInfoList;
    }

    //凭证信息
    public static View createIdentityInfoView(Context context, LayoutInflater inflater, TradeRelatedDetailModel tradeRelatedDetail) {
        // Builds the voucher (ticket) section. It prefers the newer voucher record and returns the
        // bare layout when there is none.
        View view = inflater.inflate(R.layout.identity_info_layout, null);

        TextView tv_audit_status = view.findViewById(R.id.tv_audit_status);
        TextView tv_audit_money_sum = view.findViewById(R.id.tv_audit_money_sum);
        TextView tv_audit_date = view.findViewById(R.id.tv_audit_date);
        TextView tv_audit_channel_content = view.findViewById(R.id.tv_audit_channel_content);
        TextView tv_remark_content = view.findViewById(R.id.tv_remark_content);
        ImageView img_undo_ico = view.findViewById(R.id.img_undo_ico);

        TextView tv_agent_channel_content = view.findViewById(R.id.tv_agent_channel_content);
        LinearLayout ll_agent = view.findViewById(R.id.ll_agent);

        LinearLayout llOther = view.findViewById(R.id.ll_other);
        FundOtherOnlyReadView fundOtherReadView = view.findViewById(R.id.fund_other_read_view);

        // The undo icon is hidden here unconditionally; the cancel section (createUndoInfoView) is
        // where such an icon is shown.
        img_undo_ico.setVisibility(View.GONE);
        VoucherInfo voucherInfo = tradeRelatedDetail.getVoucherNewInfo() != null ? tradeRelatedDetail.getVoucherNewInfo() : tradeRelatedDetail.getVoucherInfo();
        if (voucherInfo == null) return view;

        // Same status-to-label mapping as the other sections, but code 0 uses black_2 instead of
        // cl_666666.
        switch (voucherInfo.getAuditStatus()) {
            case 0:
                tv_audit_status.setText(VoucherInfo.statusType[0]);
                tv_audit_status.setTextColor(context.getResources().getColor(R.color.black_2));
                break;
            case 1:
                tv_audit_status.setText(VoucherInfo.statusType[1]);
                tv_audit_status.setTextColor(context.getResources().getColor(R.color.red));
                break;
            case 2:
                tv_audit_status.setText(VoucherInfo.statusType[2]);
                tv_audit_status.setTextColor(context.getResources().getColor(R.color.green));
                break;
        }
        // The original amount is shown here. The final amount appears only in the extra-items list
        // below, and only when such items exist.
        tv_audit_money_sum.setText(NumberFormatUtils.formatMoney(voucherInfo.getOriginalMoney()) + " 元");
        tv_audit_channel_content.setText(StringUtil.nullToEmpty(voucherInfo.getVoucherChannel()));

        // The agent channel row appears only when the voucher has a non-empty agent channel. An
        // empty string hides it just as null does.
        if (TextUtils.isEmpty(voucherInfo.getVoucherAgentChannel())) {
            ll_agent.setVisibility(View.GONE);
        } else {
            ll_agent.setVisibility(View.VISIBLE);
            tv_agent_channel_content.setText(StringUtil.nullToEmpty(voucherInfo.getVoucherAgentChannel()));
        }

        tv_audit_date.setText(StringUtil.nullToEmpty(voucherInfo.getSpecDate()));
        tv_remark_content.setText(StringUtil.nullToEmpty(voucherInfo.getRemark()));

        // Extra fund items switch on the "other" block. The items are copied into a new list so
        // that the summary row appended below does not go into the voucher's own list.
        if (voucherInfo.getOtherItems() != null
                && voucherInfo.getOtherItems().size() != 0) {
            llOther.setVisibility(View.VISIBLE);

            List<FundOtherItem> list = new ArrayList<>();
            list.addAll(voucherInfo.getOtherItems());
            FundOtherItem item = new FundOtherItem();
            // A summary row is always appended after the extra items, showing the voucher's final
            // money in 元.
            item.setItemName("最终认筹金额");
            item.setMoneyString(NumberFormatUtils.formatMoney(voucherInfo.getMoney()) + " 元");
            list.add(item);

            fundOtherReadView.setItems(list);
        } else {
            llOther.setVisibility(View.GONE);
        }
        return view;
    }

    //获取房间信息
    private static RoomItemInfo getRoomItemInfo(TradeType tradeType, TradeRelatedDetailModel tradeRelatedDetail) {
        // Returns a fresh RoomItemInfo that is filled only for Purchase and Deal. Other trade
        // types, or a purchase with no pre-deal record, give back an empty object rather than
        // null.
        RoomItemInfo mRoomItemInfo = new RoomItemInfo();
        if (tradeType == TradeType.Purchase) {
            // The newer pre-deal record is preferred. Its room fields are copied one to one, with
            // getCoveredArea stored through setCoverdArea.
            PreDealInfo mPreDealInfo = tradeRelatedDetail.getPreDealNewInfo() != null ? tradeRelatedDetail.getPreDealNewInfo() : tradeRelatedDetail.getPreDealInfo();
            if (mPreDealInfo == null) return mRoomItemInfo;
            mRoomItemInfo.setRoomId(mPreDealInfo.getRoomId());
            mRoomItemInfo.setRoomAlias(mPreDealInfo.getRoomFullName());
            mRoomItemInfo.setHouseTypeName(mPreDealInfo.getHouseTypeName());
            mRoomItemInfo.setPropertyName(mPreDealInfo.getPropertyName());
            mRoomItemInfo.setCoverdArea(mPreDealInfo.getCoveredArea());
            mRoomItemInfo.setInnerArea(mPreDealInfo.getInnerArea());
            mRoomItemInfo.setTablePrice(mPreDealInfo.getTablePrice());
            mRoomItemInfo.setFloorPrice(mPreDealInfo.getFloorPrice());
        } else if (tradeType == TradeType.Deal) {
            //若最新有成交信息展示最新的，没有展示旧的
            DealInfo mDealInfo = tradeRelatedDetail.getDealNewInfo() != null ? tradeRelatedDetail.getDealNewInfo() : tradeRelatedDetail.getDealInfo();
            mRoomItemInfo.setRoomId(mDealInfo.getRoomId());
            mRoomItemInfo.setRoomAlias(mDealInfo.getRoomFullName());
            mRoomItemInfo.setHouseTypeName(mDealInfo.getHouseTypeName());
            mRoomItemInfo.setPropertyName(mDealInfo.getPropertyName());
            mRoomItemInfo.setCoverdArea(mDealInfo.getCoveredArea());
            mRoomItemInfo.setInnerArea(mDealInfo.getInnerArea());
            mRoomItemInfo.setTablePrice(mDealInfo.getTablePrice());
            mRoomItemInfo.setFloorPrice(mDealInfo.getFloorPrice());
        }

        return mRoomItemInfo;
    }

    //获取贷款对象
    private static LoanInfo getLoanInfo(TradeRelatedDetailModel tradeRelatedDetail, TradeType tradeType) {
        // Resolves mortgage details from the real pre-deal record for Purchase or the real deal
        // record for Deal. The result is null for other types or missing records.
        if (tradeRelatedDetail == null) return null;
        LoanInfo loanInfo = null;
        switch (tradeType) {
            case Purchase:
                if (tradeRelatedDetail.getRealPreDealInfo() != null) {
                    loanInfo = tradeRelatedDetail.getRealPreDealInfo().getOutputGetBuyPayMortgage();
                }
                break;
            case Deal:
                if (tradeRelatedDetail.getRealDealInfo() != null) {
                    loanInfo = tradeRelatedDetail.getRealDealInfo().getOutputGetBuyPayMortgage();
                }
                break;
        }
        return loanInfo;
    }

    //成交信息
    public static View createDealInfoView(Context context, LayoutInflater inflater, TradeRelatedDetailModel tradeRelatedDetail) {
        // Builds the deal section from the newer deal record, falling back to the original. The
        // deposit row is taken separately from the original pre-deal record.
        View view = inflater.inflate(R.layout.deal_info_layout, null);
        TextView tv_audit_status = view.findViewById(R.id.tv_audit_status);
        RelativeLayout rl_payed_money = view.findViewById(R.id.rl_payed_money);
        TextView tv_payed_money_info = view.findViewById(R.id.tv_payed_money_info);
        TextView tv_deal_date_info = view.findViewById(R.id.tv_deal_date_info);
        TextView tv_deal_price = view.findViewById(R.id.tv_deal_price);
        TextView tv_deal_total_price = view.findViewById(R.id.tv_deal_total_price);
        TextView tv_contract_number_info = view.findViewById(R.id.tv_contract_number_info);
        TextView tv_discount_type = view.findViewById(R.id.tv_discount_type);
        TextView tv_discount_amount = view.findViewById(R.id.tv_discount_amount);
        TextView tv_discount_instruction = view.findViewById(R.id.tv_discount_instruction);

        LinearLayout llOther = view.findViewById(R.id.ll_other);
        FundOtherOnlyReadView fundOtherReadView = view.findViewById(R.id.fund_other_read_view);

        //若最新有成交信息展示最新的，没有展示旧的
        DealInfo mDealInfo = tradeRelatedDetail.getDealNewInfo() != null ? tradeRelatedDetail.getDealNewInfo() : tradeRelatedDetail.getDealInfo();
        if (mDealInfo == null) return view;


        // Status code 0 is grey (cl_666666), 1 red and 2 green. Any other value leaves the view as
        // the layout defines it.
        switch (mDealInfo.getAuditStatus()) {
            case 0:
                tv_audit_status.setText(VoucherInfo.statusType[0]);
                tv_audit_status.setTextColor(context.getResources().getColor(R.color.cl_666666));
                break;
            case 1:
                tv_audit_status.setText(VoucherInfo.statusType[1]);
                tv_audit_status.setTextColor(context.getResources().getColor(R.color.red));
                break;
            case 2:
                tv_audit_status.setText(VoucherInfo.statusType[2]);
                tv_audit_status.setTextColor(context.getResources().getColor(R.color.green));
                break;
        }

        // The deposit row reads the original pre-deal record, not the newer one. It is hidden when
        // there is no pre-deal record or its money is exactly 0.0.
        if (tradeRelatedDetail.getPreDealInfo() != null) {
            if (tradeRelatedDetail.getPreDealInfo().getMoney() != 0.0) {
                tv_payed_money_info.setText(NumberFormatUtils.formatMoney(tradeRelatedDetail.getPreDealInfo().getMoney()) + "元");
            } else {
                rl_payed_money.setVisibility(View.GONE);
            }
        } else {
            rl_payed_money.setVisibility(View.GONE);
        }
        tv_deal_date_info.setText(StringUtil.toSafeString(mDealInfo.getDealDate()));
        tv_deal_price.setText(NumberFormatUtils.formatMoney(mDealInfo.getUnitPrice()) + "元");
        // The original total price is divided by 10000.0 to show it in 万元. For example, 1,250,000
        // becomes 125.0 before formatDecimal formats it with a digit count of 6.
        tv_deal_total_price.setText(NumberFormatUtils.formatDecimal((mDealInfo.getOriginalTotalPrice()) / 10000.0, 6) + "万元");
        tv_discount_instruction.setText(StringUtil.toSafeString(mDealInfo.getDiscountRemark()));
        tv_contract_number_info.setText(StringUtil.toSafeString(mDealInfo.getContractNo()));

        // Same four discount cases as the pre-deal view, reading the reduction and discount values
        // from the deal record.
        switch (mDealInfo.getDiscountType()) {
            case 0:
                tv_discount_type.setText(discountTypeNames[mDealInfo.getDiscountType()]);
                tv_discount_amount.setVisibility(View.GONE);
                break;
            case 1:
                tv_discount_type.setText(discountTypeNames[mDealInfo.getDiscountType()]);
                tv_discount_amount.setVisibility(View.VISIBLE);
                tv_discount_amount.setText(NumberFormatUtils.formatMoney(mDealInfo.getReductionValue()) + "元");
                break;
            case 2:
                tv_discount_type.setText(discountTypeNames[mDealInfo.getDiscountType()]);
                tv_discount_amount.setVisibility(View.VISIBLE);
                tv_discount_amount.setText(NumberFormatUtils.formatMoney(mDealInfo.getDiscountValue()) + "%");
                break;
            case 3:
                tv_discount_type.setText(discountTypeNames[mDealInfo.getDiscountType()]);
                tv_discount_amount.setVisibility(View.VISIBLE);
                tv_discount_amount.setText(NumberFormatUtils.formatMoney(mDealInfo.getReductionValue()) + "元 + " + NumberFormatUtils.formatMoney(mDealInfo.getDiscountValue()) + "%");
                break;
        }

        // Mirrors the voucher section. Extra items are copied into a new list and a final-amount
        // row is appended, so the deal's own list is left as it was.
        if (mDealInfo.getOtherItems() != null
                && mDealInfo.getOtherItems().size() != 0) {
            llOther.setVisibility(View.VISIBLE);

            List<FundOtherItem> list = new ArrayList<>();
            list.addAll(mDealInfo.getOtherItems());
            FundOtherItem item = new FundOtherItem();
            item.setItemName("最终成交金额");
            // The final row uses the discounted total price, not the original total shown above,
            // converted to 万元 with the same division by 10000.0.
            item.setMoneyString(NumberFormatUtils.formatDecimal((mDealInfo.getTotalPrice()) / 10000.0, 6) + " 万元");
            list.add(item);

            fundOtherReadView.setItems(list);
        } else {
            llOther.setVisibility(View.GONE);
        }

        return view;

    }

    // 绑定付款方式视图
    private static void bindPayWayViews(TradeRelatedDetailModel tradeRelatedDetail, View rootView, TradeType tradeType, int color) {
        RelativeLayout rl_mortgage = rootView.findViewById(R.id.rl_mortgage);
        TextView tv_pay_type_info = rootView.findViewById(R.id.tv_pay_type_info);
        TextView tv_down_payment_money_info = rootView.findViewById(R.id.tv_down_payment_money_info);
        TextView tv_loan_money_info = rootView.findViewById(R.id.tv_loan_money_info);
        TextView tv_loan_year_info = rootView.findViewById(R.id.tv_loan_year_info);
        TextView tv_loan_type_info = rootView.findViewById(R.id.tv_loan_type_info);

        RelativeLayout rl_loan_bank = rootView.findViewById(R.id.rl_loan_bank);
        TextView tv_loan_bank = rootView.findViewById(R.id.tv_loan_bank);
        RelativeLayout rl_loan_business_amount = rootView.findViewById(R.id.rl_loan_business_amount);
        TextView tv_business_loan = rootView.findViewById(R.id.tv_business_loan);
        RelativeLayout rl_accumulation = rootView.findViewById(R.id.rl_accumulation);
        TextView tv_accumulation_loan = rootView.findViewById(R.id.tv_accumulation_loan);
        RelativeLayout rl_accumulation_amount = rootView.findViewById(R.id.rl_accumulation_amount);
        TextView tv_accumulation_amount = rootView.findViewById(R.id.tv_accumulation_amount);

        RelativeLayout rl_payonce = rootView.findViewById(R.id.rl_payonce);
        TextView tv_payonce_pay_type_info = rootView.findViewById(R.id.tv_payonce_pay_type_info);
        TextView tv_payonce_down_payment_money_info = rootView.findViewById(R.id.tv_payonce_down_payment_money_info);
        TextView tv_payonce_down_payment_date_info = rootView.findViewById(R.id.tv_payonce_down_payment_date_info);

        RelativeLayout rl_instalment = rootView.findViewById(R.id.rl_instalment);
        InstallmentOnlyReadView installment_view = rootView.findViewById(R.id.installment_view);

        RelativeLayout relative_pay_way = rootView.findViewById(R.id.relative_pay_way);
        TextView tv_pay_hint = rootView.findViewById(R.id.tv_pay_hint);
        TextView tv_add_pay_way = rootView.findViewById(R.id.tv_add_pay_way);

        // The payment code picks one of four layouts. Each branch shows its own block and hides
        // the other three, so exactly one payment area is visible.
        int payType = getPayType2(tradeRelatedDetail, tradeType);
        switch (PayType.getPayType(payType)) {
            case Mortgage:
                rl_mortgage.setVisibility(View.VISIBLE);
                rl_instalment.setVisibility(View.GONE);
                rl_payonce.setVisibility(View.GONE);
                relative_pay_way.setVisibility(View.GONE);

                LoanInfo loanInfo = getLoanInfo(tradeRelatedDetail, tradeType);
                // A missing loan object leaves the mortgage block visible but its fields unfilled.
                if (loanInfo == null) return;
                FormViewUtils.setHighlightText(tv_pay_type_info, PayType.Mortgage.getValue(), color);
                // Amounts are stored in 元 and shown in 万元. For example, a 300,000 down payment
                // becomes 30.0 before formatting.
                FormViewUtils.setHighlightText(tv_down_payment_money_info, NumberFormatUtils.formatDecimal((loanInfo.getDownPayment()) / 10000.0, 6) + " 万元", color);
                FormViewUtils.setHighlightText(tv_loan_money_info, NumberFormatUtils.formatDecimal((loanInfo.getLoanMoney()) / 10000.0, 6) + " 万元", color);
                FormViewUtils.setHighlightText(tv_loan_year_info, loanInfo.getLoanYearNum() + "年", color);
                // The loan type code is used directly as an index, so it must fall within the
                // three entries of loanTypeNames.
                FormViewUtils.setHighlightText(tv_loan_type_info, loanTypeNames[loanInfo.getLoanType()], color);

                // The switch matches the looked-up label rather than the code. A combination loan
                // shows bank, commercial amount, fund type and fund amount. A commercial loan
                // shows only the first two, and a provident-fund loan shows only the last two.
                switch (loanTypeNames[loanInfo.getLoanType()]) {
                    case "组合贷款":
                        rl_loan_bank.setVisibility(View.VISIBLE);
                        rl_loan_business_amount.setVisibility(View.VISIBLE);
                        rl_accumulation.setVisibility(View.VISIBLE);
                        rl_accumulation_amount.setVisibility(View.VISIBLE);
                        FormViewUtils.setHighlightText(tv_loan_bank, StringUtil.nullToEmpty(loanInfo.getBusinessLoanBank()), color);
                        FormViewUtils.setHighlightText(tv_business_loan, NumberFormatUtils.formatDecimal((loanInfo.getBusinessLoanMoney()) / 10000.0, 6) + " 万元", color);
                        FormViewUtils.setHighlightText(tv_accumulation_loan, accumulationFundTypeNames[loanInfo.getAccumulationFundType()], color);
                        FormViewUtils.setHighlightText(tv_accumulation_amount, NumberFormatUtils.formatDecimal((loanInfo.getAccumulationFundMoney()) / 10000.0, 6) + " 万元", color);
                        break;
                    case "商业贷款":
                        rl_loan_bank.setVisibility(View.VISIBLE);
                        rl_loan_business_amount.setVisibility(View.VISIBLE);
                        rl_accumulation.setVisibility(View.GONE);
                        rl_accumulation_amount.setVisibility(View.GONE);
                        FormViewUtils.setHighlightText(tv_loan_bank, StringUtil.nullToEmpty(loanInfo.getBusinessLoanBank()), color);
                        FormViewUtils.setHighlightText(tv_business_loan, NumberFormatUtils.formatDecimal((loanInfo.getBusinessLoanMoney()) / 10000.0, 6) + " 万元", color);
                        break;
                    case "公积金贷款":
                        rl_loan_bank.setVisibility(View.GONE);
                        rl_loan_business_amount.setVisibility(View.GONE);
                        rl_accumulation.setVisibility(View.VISIBLE);
                        rl_accumulation_amount.setVisibility(View.VISIBLE);
                        FormViewUtils.setHighlightText(tv_accumulation_loan, accumulationFundTypeNames[loanInfo.getAccumulationFundType()], color);
                        FormViewUtils.setHighlightText(tv_accumulation_amount, NumberFormatUtils.formatDecimal((loanInfo.getAccumulationFundMoney()) / 10000.0, 6) + " 万元", color);
                        break;
                }
                break;
            case Installment:
                rl_mortgage.setVisibility(View.GONE);
                rl_instalment.setVisibility(View.VISIBLE);
                relative_pay_way.setVisibility(View.GONE);
                rl_payonce.setVisibility(View.GONE);
                InstallmentPayInfo installmentPayInfo = getInstallmentPayInfo(tradeRelatedDetail, tradeType);
                // When there is no installment object or no pay detail list, the read-only
                // installment view is hidden and the method returns, leaving the empty installment
                // block visible.
                if (installmentPayInfo == null || installmentPayInfo.getPayDetails() == null) {
                    installment_view.setVisibility(View.GONE);
                    return;
                }
                installment_view.setVisibility(View.VISIBLE);
                // setTitleColor receives a color resource ID, not a resolved color value.
                installment_view.setTitleColor(R.color.cl_333333);
                installment_view.setPayDetails(installmentPayInfo.getPayDetails());
                break;
            case PayOnce:
                rl_mortgage.setVisibility(View.GONE);
                rl_instalment.setVisibility(View.GONE);
                relative_pay_way.setVisibility(View.GONE);
                rl_payonce.setVisibility(View.VISIBLE);

                PayAllInfo payAllInfo = getPayOnceInfo(tradeRelatedDetail, tradeType);
                // A missing pay-once object leaves the pay-once block visible but unfilled.
                if (payAllInfo == null) return;
                FormViewUtils.setHighlightText(tv_payonce_pay_type_info, PayType.PayOnce.getValue(), color);
                FormViewUtils.setHighlightText(tv_payonce_down_payment_date_info, StringUtil.nullToEmpty(payAllInfo.getPayDate()), color);
                // The one-time payment amount is also converted from 元 to 万元 by dividing by
                // 10000.0.
                FormViewUtils.setHighlightText(tv_payonce_down_payment_money_info, NumberFormatUtils.formatDecimal((payAllInfo.getPayment()) / 10000.0, 6) + " 万元", color);
                break;
            default:
                // Any other payment type shows the generic pay-way row with the hint "无" and hides
                // its add button, since this view is read-only.
                rl_mortgage.setVisibility(View.GONE);
                rl_instalment.setVisibility(View.GONE);
                rl_payonce.setVisibility(View.GONE);
                relative_pay_way.setVisibility(View.VISIBLE);
                tv_add_pay_way.setVisibility(View.GONE);
                tv_pay_hint.setText("无");
                break;
        }
    }

    //获取分期付款对象
    private static InstallmentPayInfo getInstallmentPayInfo(TradeRelatedDetailModel tradeRelatedDetail, TradeType tradeType) {
        // Resolves the installment plan by trade type, like the loan and pay-once helpers. It
        // gives null for other types or missing records.
        if (tradeRelatedDetail == null) return null;
        InstallmentPayInfo installmentPayInfo = null;
        switch (tradeType) {
            case Purchase:
                if (tradeRelatedDetail.getRealPreDealInfo() != null) {
                    installmentPayInfo = tradeRelatedDetail.getRealPreDealInfo().getOutputGetBuyPayStage();
                }
                break;
            case Deal:
                if (tradeRelatedDetail.getRealDealInfo() != null) {
                    installmentPayInfo = tradeRelatedDetail.getRealDealInfo().getOutputGetBuyPayStage();
                }
                break;
        }
        return installmentPayInfo;
    }

    //资金信息
    public static View createFundInfoView(LayoutInflater inflater, TradeRelatedDetailModel tradeRelatedDetail, TradeType tradeType) {
        View view = inflater.inflate(R.layout.fund_info_layout, null);

        // The highlight color passed down is the literal 1, forwarded unchanged to every
        // FormViewUtils.setHighlightText call in the payment rows.
        bindPayWayViews(tradeRelatedDetail, view, tradeType, 1);
        return view;
    }

    //创建买家列表项视图
    public static View createBuyerListView(Context context, Handler baseHandler, LayoutInflater inflater, TradeRelatedDetailModel tradeRelatedDetail, TradeType tradeType) {
        // Always builds the list in single-buyer mode (multiBuyer false).
        List<BuyerInfo> buyerInfoList = getBuyerList(tradeRelatedDetail, tradeType);
        return buildBuyerListView(context, baseHandler, inflater, buyerInfoList, tradeType, false);
    }

    @NonNull
    private static View buildBuyerListView(Context context, Handler baseHandler, LayoutInflater inflater,
                                           List<BuyerInfo> buyInfoList, TradeType tradeType,
                                           boolean multiBuyer) {
        // A null buyer list returns the layout with no adapter attached, so the list shows no
        // rows.
        View view = inflater.inflate(R.layout.buyer_list_layout, null);
        ListViewMatchScrollView userInfoListView = view.findViewById(R.id.user_info_listView);
        if (buyInfoList == null) return view;
        BuyerInfoAdapter adapter = new BuyerInfoAdapter(context, baseHandler);
        // multiBuyer and tradeType are set before the adapter is attached and filled, so the
        // adapter already knows the mode when it renders the items passed to resetItems.
        adapter.multiBuyer = multiBuyer;
        adapter.tradeType = tradeType;
        // The click listener gets the same adapter instance, so it can read the clicked buyer from
        // the items loaded below.
        userInfoListView.setOnItemClickListener(new BuyerItemClickListener(adapter, context));
        userInfoListView.setAdapter(adapter);
        adapter.resetItems(buyInfoList);
        return view;
    }


    //其他信息
    public static View createOtherInfoView(LayoutInflater inflater, TradeRelatedDetailModel tradeRelatedDetail, TradeType tradeType, TradeDetailType detailType, boolean isEdit) {
        View view = inflater.inflate(R.layout.other_info, null);
        TextView tv_pcname_phone_info = view.findViewById(R.id.tv_pcname_phone_info);
        TextView tv_bkname_phone_info = view.findViewById(R.id.tv_bkname_phone_info);

        LinearLayout llPic = (LinearLayout) view.findViewById(R.id.ll_pic);
        SelectPicView imageView = (SelectPicView) view.findViewById(R.id.select_pic_view);


        // A null model returns the layout with consultant, broker and picture fields left as the
        // layout defines them.
        if (tradeRelatedDetail == null) return view;

        // The pictures are chosen by detailType, which is separate from tradeType, so the two
        // arguments can point at different parts of the model.
        List<String> picUrls = tradeRelatedDetail.getPicUrlsWithType(detailType);
        // For trade types other than Ticket, Purchase and Deal, both strings stay empty and the
        // views are cleared to "".
        String pcInfo = "";
        String bkName = "";
        if (tradeType == TradeType.Ticket) {
            VoucherInfo voucherInfo = tradeRelatedDetail.getVoucherNewInfo() != null ? tradeRelatedDetail.getVoucherNewInfo() : tradeRelatedDetail.getVoucherInfo();
            if (voucherInfo == null) return view;
            // Consultant name and phone are joined with one space. A missing phone therefore still
            // leaves a trailing space after the name.
            pcInfo = StringUtil.toSafeString(voucherInfo.getConsultantName()) + " " + StringUtil.toSafeString(voucherInfo.getConsultantPhone());
            bkName = StringUtil.toSafeString(voucherInfo.getBrokerName());
        } else if (tradeType == TradeType.Purchase) {
            PreDealInfo mPreDealInfo = tradeRelatedDetail.getPreDealNewInfo() != null ? tradeRelatedDetail.getPreDealNewInfo() : tradeRelatedDetail.getPreDealInfo();
            if (mPreDealInfo == null) return view;
            pcInfo = StringUtil.toSafeString(mPreDealInfo.getConsultantName()) + " " + StringUtil.toSafeString(mPreDealInfo.getConsultantPhone());
            bkName = StringUtil.toSafeString(mPreDealInfo.getBrokerName());
        } else if (tradeType == TradeType.Deal) {
            DealInfo mDealInfo = tradeRelatedDetail.getDealNewInfo() != null ? tradeRelatedDetail.getDealNewInfo() : tradeRelatedDetail.getDealInfo();
            if (mDealInfo == null) return view;
            pcInfo = StringUtil.toSafeString(mDealInfo.getConsultantName()) + " " + StringUtil.toSafeString(mDealInfo.getConsultantPhone());
            bkName = StringUtil.toSafeString(mDealInfo.getBrokerName());
        }

        tv_pcname_phone_info.setText(pcInfo);
        tv_bkname_phone_info.setText(bkName);
        // The picture block is filled only when the layout contains both the container and the
        // picker.
        if (llPic != null && imageView != null) {
            imageView.setEditAble(isEdit);
            imageView.setPictures(picUrls);
            // The picture area stays visible in edit mode even with no pictures, so new ones can
            // be added. In read-only mode it is hidden when the list is null or empty.
            if (isEdit || (picUrls != null && picUrls.size() != 0)) {
                llPic.setVisibility(View.VISIBLE);
            } else {
                llPic.setVisibility(View.GONE);
            }
        }
        return view;
    }

    //审核信息
    public static View createAuditInfoView(Context context, LayoutInflater inflater, TradeRelatedDetailModel tradeRelatedDetail, TradeType mTradeType) {

        // The order number comes from the original records, not the newer ones. It stays "" when
        // the record for the trade type is missing or the type is not Ticket, Purchase or Deal.
        String orderNo = "";
        if (mTradeType == TradeType.Ticket) {
            if (tradeRelatedDetail.getVoucherInfo() != null) {
                orderNo = tradeRelatedDetail.getVoucherInfo().getVoucherId() + "";
            }
        } else if (mTradeType == TradeType.Purchase) {
            if (tradeRelatedDetail.getPreDealInfo() != null) {
                orderNo = tradeRelatedDetail.getPreDealInfo().getPreDealId() + "";
            }
        } else if (mTradeType == TradeType.Deal) {
            if (tradeRelatedDetail.getDealInfo() != null) {
                orderNo = tradeRelatedDetail.getDealInfo().getDealId() + "";
            }
        }
        // The empty-string case hides the whole audit section inside buildAuditInfoView.
        return buildAuditInfoView(context, orderNo, mTradeType, inflater);
    }

    private static View buildAuditInfoView(Context context, String orderNo, TradeType tradeType, LayoutInflater inflater) {


        // The result and refusal rows are always hidden here. This section only opens the audit
        // log.
        View view = inflater.inflate(R.layout.audit_info_layout, null);

        TextView tv_audit_result_info = view.findViewById(R.id.tv_audit_result_info);
        RelativeLayout rl_refuse_reason = view.findViewById(R.id.rl_refuse_reason);
        TextView tv_refuse_reason_info = view.findViewById(R.id.tv_refuse_reason_info);

        View rl_audit_result = view.findViewById(R.id.rl_audit_result);

        // 审核结果隐藏
        rl_audit_result.setVisibility(View.GONE);

        // 拒绝原因隐藏
        rl_refuse_reason.setVisibility(View.GONE);

        // Without an order number there is no log to open, so the whole section is hidden and no
        // click listener is set.
        if (orderNo.equals("")) {
            view.setVisibility(View.GONE);
            return view;
        }

        RelativeLayout relative_audit_log = view.findViewById(R.id.rl_audit_log);
        // Tapping the log row hands the order number and trade type to AuditLogClickListener.
        relative_audit_log.setOnClickListener(new AuditLogClickListener(context, orderNo, tradeType));
        return view;
    }

    //退认筹退房
    public static View createUndoInfoView(Context context, TradeType tradeType, LayoutInflater inflater, TradeRelatedDetailModel tradeRelatedDetail) {
        View view = inflater.inflate(R.layout.undo_info_layout, null);

        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_refund_money_info = view.findViewById(R.id.tv_refund_money_info);
        TextView tv_quit_reason_title = view.findViewById(R.id.tv_quit_reason_title);
        TextView tv_quit_reason_info = view.findViewById(R.id.tv_quit_reason_info);
        ImageView img_undo_ico = view.findViewById(R.id.img_undo_ico);
        // Starts as an empty CancelInfo, so the Lease branch and any unmatched trade type format
        // the amount and reason from a fresh object.
        CancelInfo mCancelInfo = new CancelInfo();

        if (tradeRelatedDetail == null) return view;

        switch (tradeType) {
            case Ticket:
                // Titles are set before the null check, so a record with no cancel data still
                // shows the right headings with empty values.
                tv_title.setText("退认筹信息");
                tv_quit_reason_title.setText("退认筹原因");
                if (tradeRelatedDetail.getVoucherCancelInfo() == null) return view;
                mCancelInfo = tradeRelatedDetail.getVoucherCancelInfo();
                // The icon is made visible only when cancel data exists, with a different drawable
                // for voucher, pre-deal and deal cancellations.
                img_undo_ico.setVisibility(View.VISIBLE);
                img_undo_ico.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_back_voucher));
                break;
            case Purchase:
                tv_title.setText("退认购信息");
                tv_quit_reason_title.setText("退认购原因");
                if (tradeRelatedDetail.getPreDealCancelInfo() == null) return view;
                mCancelInfo = tradeRelatedDetail.getPreDealCancelInfo();
                img_undo_ico.setVisibility(View.VISIBLE);
                img_undo_ico.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_back_pre_deal));
                break;
            case Deal:
                tv_title.setText("退房信息");
                tv_quit_reason_title.setText("退房原因");
                if (tradeRelatedDetail.getDealCancelInfo() == null) return view;
                mCancelInfo = tradeRelatedDetail.getDealCancelInfo();
                img_undo_ico.setVisibility(View.VISIBLE);
                img_undo_ico.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_back_deal));
                break;
            case Lease:
                tv_title.setText("退租信息");
                tv_quit_reason_title.setText("退租原因");
                // Lease sets a drawable but does not change the icon's visibility and reads no
                // cancel record, so the values below come from the empty CancelInfo.
                img_undo_ico.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_unrefund));
                break;
        }


        // The refund amount is shown in 元 with a space before the unit, and a null reason is shown
        // as an empty string.
        tv_refund_money_info.setText(NumberFormatUtils.formatMoney(mCancelInfo.getMoney()) + " 元");
        tv_quit_reason_info.setText(StringUtil.nullToEmpty(mCancelInfo.getRemark()));
        return view;
    }
}
