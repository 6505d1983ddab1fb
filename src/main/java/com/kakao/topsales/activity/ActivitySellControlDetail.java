/*
 * Shows the detail screen for one room of a sales-control board, built from the RoomItemInfo
 * passed in the launching intent. initView stores that item and, by its sell status, looks up only
 * the view groups that status uses and fills the house section from the item itself. For status 1
 * (sold) and 2 (reserved) it also posts a room-detail request. handleMessage takes the reply for
 * that request id and passes the RoomInfoDetail to showDealDetail, which fills the sold or
 * reservation section. Integer codes from the item and the reply index the fixed label arrays for
 * the title, payment, discount and loan types.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.vo.sellcontrol.RoomInfoDetail;
import com.kakao.topsales.vo.sellcontrol.RoomItemInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.activity.BaseNewActivity;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.NumberFormatUtils;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;

public class ActivitySellControlDetail extends BaseNewActivity {


    /**
     * Room chosen on the previous screen, read from the "roomItemInfo" intent extra. Its sell
     * status decides which views are looked up here and which branch of showDealDetail runs.
     */
    private RoomItemInfo roomItemInfo;

    private LinearLayout saledInfoLayout;
    private LinearLayout subscriptionLayout;
    private LinearLayout leaseLayout;
    private LinearLayout houseLayout;

    private TextView subscriptionTime;
    private TextView leaseTime;
    private TextView saleTime;
    private TextView subscriptionInfo;
    private TextView buyer;
    private TextView saleBuyer;
    private TextView buyerId;
    private TextView saleBuyerId;
    private TextView leaser;
    private TextView leaseId;
    private TextView address;
    private TextView saleAddress;
    private TextView payment;
    private TextView discountAmount;
    private TextView discountType;
    private TextView consultant;
    private TextView remark;
    private TextView saleConsultant;
    private TextView saleDiscountType;
    private TextView saleDiscountAmount;
    private TextView salePrice;
    private TextView saleTotalPrice;
    private TextView saleRemark;
    private TextView leaseAddress;
    private TextView leaseConsultant;
    private TextView leaseTotalPrice;
    private TextView houseInfo;
    private TextView houseType;
    private TextView houseStructure;
    private TextView estateType;
    private TextView houseArea;
    private TextView innerArea;
    private TextView tablePrice;
    private TextView totalTablePrice;
    private TextView basePrice;
    private TextView totalBasePrice;
    private LinearLayout payAllLayout;
    private LinearLayout loanLayout;
    private TextView payType;
    private TextView saleAllAmount;
    private TextView salePayDate;
    private TextView downPayment;
    private TextView loanAmount;
    private TextView loanType;
    private TextView loanTime;
    private TextView loanBank;
    private TextView businessLoanAmount;
    private TextView accumulationFundType;
    private TextView accumulationFundAmount;

    private RelativeLayout loanBankLayout;
    private RelativeLayout businessLoanLayout;
    private RelativeLayout accumulationFundTypeLayout;
    private RelativeLayout accumulationFundLayout;


    /**
     * Labels indexed directly by sell status code 0 to 6, so a code outside that range throws when
     * the title is built in initData.
     */
    private String[] statusNames = {"待售", "已售", "预定", "限售", "保留", "样板","租赁"};
    /**
     * Indexed by the deal's pay type. Only codes 1 (mortgage) and 3 (full payment) get their own
     * sections in showDealDetail.
     */
    private String[] payTypeNames = {"无付款项", "按揭", "分期", "全款"};
    /**
     * Indexed by the discount type of both sold and reserved deals, in the same order as the
     * switch cases that build the discount text.
     */
    private String[] discountTypeNames = {"无折扣", "总价减", "折扣", "总价减+折扣"};
    /**
     * Indexed by the mortgage loan type. Codes 1 and 2 are also the values that updateLoanLayouts
     * checks.
     */
    private String[] loanTypeNames = {"组合贷款", "商业贷款", "公积金贷款"};
    private String[] accumulationFundTypeNames = {"","省公积金", "市公积金"};


    @Override
    protected void initView() {
        headBar = (HeadBar) findViewById(R.id.title_head);

        // Must be set before loadStatusViews, which reads the sell status and room id from it, and
        // before initData builds the title from it.
        roomItemInfo = (RoomItemInfo) getIntent().getSerializableExtra("roomItemInfo");
        loadStatusViews();
    }

    @Override
    protected void initData() {
        // Title is the room alias followed by the status label in brackets, so a room aliased
        // A-101 with status 1 shows the alias A-101 and the label statusNames[1] inside the
        // brackets.
        headBar.setTitleTvString("房号：" + roomItemInfo.getRoomAlias() + "(" + statusNames[roomItemInfo.getSellStatus()] + ")");
    }

    @Override
    protected void initListener() {
        // Back button uses the ico_back icon with empty text. The listener gets this activity,
        // presumably to close it.
        headBar.setBackBtnBg(R.drawable.ico_back, "", new SellControlDetailFinishListener(this));
    }



    @Override
    protected void initState() {
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_activity_sell_control_detail);
    }

    @Override
    protected void refreshView() {

    }

    @Override
    public void handleResponse(BaseResponse response) {

    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Chooses which mortgage rows are visible from the loan type. Type 1 shows only the bank row,
     * type 2 shows only the fund-type row, and any other value, including 0, shows all four rows.
     * The text of every row is set by the caller whatever is visible.
     */
    private void updateLoanLayouts(RoomInfoDetail roomInfoDetail)
    {
        // A null mortgage object throws here. The caller's try block catches it, so none of the
        // loan values are filled.
        if (roomInfoDetail.getDealInfo().getOutputGetBuyPayMortgage().getLoanType() == 1)
        {

            loanBankLayout.setVisibility(View.VISIBLE);
            businessLoanLayout.setVisibility(View.GONE);
            accumulationFundTypeLayout.setVisibility(View.GONE);
            accumulationFundLayout.setVisibility(View.GONE);
        }
        else if (roomInfoDetail.getDealInfo().getOutputGetBuyPayMortgage().getLoanType() == 2)
        {
            loanBankLayout.setVisibility(View.GONE);
            businessLoanLayout.setVisibility(View.GONE);
            accumulationFundTypeLayout.setVisibility(View.VISIBLE);
            accumulationFundLayout.setVisibility(View.GONE);
        }
        else
        {
            loanBankLayout.setVisibility(View.VISIBLE);
            businessLoanLayout.setVisibility(View.VISIBLE);
            accumulationFundTypeLayout.setVisibility(View.VISIBLE);
            accumulationFundLayout.setVisibility(View.VISIBLE);

        }



    }
    /**
     * Fills the section for the room's current sell status from the server reply. It switches on
     * roomItemInfo's status rather than on anything in the reply, so it depends on loadStatusViews
     * having looked up the matching views for that same status. Statuses other than 1 and 2 do
     * nothing here.
     */
    private void showDealDetail(RoomInfoDetail roomInfoDetail) {
        // Shared by both branches and left empty for discount type 0, so the amount view gets an
        // empty text after being hidden.
        String discountInfo = "";

        switch (roomItemInfo.getSellStatus()) {
            //已售房源
            case 1:
                // Without deal info nothing in the sold section is set and the house info label is
                // not shown.
                if (roomInfoDetail.getDealInfo() == null) {
                    return;
                }
                saledInfoLayout.setVisibility(View.VISIBLE);
                saleTime.setText(StringUtil.toDisplayText(roomInfoDetail.getDealInfo().getDealDate()));
                // Address is inside this try as well, so a null or empty buyer list leaves the
                // sale address unset along with the buyer fields. Only the first buyer is shown,
                // with name, gender text and phone joined without separators.
                try {
                    saleBuyer.setText(StringUtil.toDisplayText(roomInfoDetail.getDealInfo().getOtherBuyerList().get(0).getBuyersName()) + roomInfoDetail.getDealInfo().getOtherBuyerList().get(0).getGenderStr() +
                            StringUtil.toDisplayText(roomInfoDetail.getDealInfo().getOtherBuyerList().get(0).getPhone1()));
                    saleBuyerId.setText(StringUtil.toDisplayText(roomInfoDetail.getDealInfo().getOtherBuyerList().get(0).getIdNumber()));
                    saleAddress.setText(StringUtil.toDisplayText(roomInfoDetail.getDealInfo().getAddress()));
                } catch (Exception iE) {
                    iE.printStackTrace();
                }

                // Consultant phone is appended raw, without toDisplayText, after three spaces.
                saleConsultant.setText(StringUtil.toDisplayText(roomInfoDetail.getDealInfo().getConsultantName()) + "   " + roomInfoDetail.getDealInfo().getConsultantPhone());

                // The label comes from the array by index, and the switch below builds the
                // matching amount text. For example, type 3 with reduction 5000 and discount 98
                // gives the text 5000元+98%.
                saleDiscountType.setText(discountTypeNames[roomInfoDetail.getDealInfo().getDiscountType()]);
                switch (roomInfoDetail.getDealInfo().getDiscountType()) {
                    case 0:
                        // Hiding is the only change for type 0. Nothing here makes the view
                        // visible again for other types.
                        saleDiscountAmount.setVisibility(View.GONE);
                        break;
                    case 1:
                        discountInfo = roomInfoDetail.getDealInfo().getReductionValue() + "元";
                        break;
                    case 2:
                        discountInfo = roomInfoDetail.getDealInfo().getDiscountValue() + "%";
                        break;
                    case 3:
                        discountInfo = roomInfoDetail.getDealInfo().getReductionValue() + "元+" + roomInfoDetail.getDealInfo().getDiscountValue() + "%";
                        break;
                }

                saleDiscountAmount.setText(discountInfo);
                salePrice.setText(NumberFormatUtils.format(roomInfoDetail.getDealInfo().getUnitPrice()) + "元/㎡");
                // Total price is divided by 10000 to show it in units of ten thousand yuan, so
                // 1250000 becomes 125 before formatting with 6 and the 万元 suffix is added.
                saleTotalPrice.setText(NumberFormatUtils.formatDecimal((double) roomInfoDetail.getDealInfo().getTotalPrice() / 10000.0, 6) + "万元");
                saleRemark.setText(StringUtil.toDisplayText(roomInfoDetail.getDealInfo().getRemark()));


                payType.setText(payTypeNames[roomInfoDetail.getDealInfo().getPayType()]);
                // Pay type 1 shows the loan block and type 3 shows the full-payment block. Any
                // other type sets the label but leaves both blocks as the layout has them.
                if (roomInfoDetail.getDealInfo().getPayType() == 1) {

                    loanLayout.setVisibility(View.VISIBLE);
                    payAllLayout.setVisibility(View.GONE);
                    // The try covers a missing mortgage object and any index outside loanTypeNames
                    // or accumulationFundTypeNames. The block stays visible, and fields after the
                    // failing line keep their old text.
                    try {
                        updateLoanLayouts(roomInfoDetail);
                        // Down payment, loan and fund amounts use the same divide-by-10000
                        // conversion as the total price.
                        downPayment.setText(NumberFormatUtils.formatDecimal((double) roomInfoDetail.getDealInfo().getOutputGetBuyPayMortgage().getDownPayment() / 10000.0, 6) + "万元");
                        loanAmount.setText(NumberFormatUtils.formatDecimal((double) roomInfoDetail.getDealInfo().getOutputGetBuyPayMortgage().getLoanMoney() / 10000.0, 6) + "万元");
                        loanType.setText(loanTypeNames[roomInfoDetail.getDealInfo().getOutputGetBuyPayMortgage().getLoanType()]);
                        loanTime.setText(roomInfoDetail.getDealInfo().getOutputGetBuyPayMortgage().getLoanYearNum() + "年");

                        // Bank name is set without toDisplayText, so it shows exactly what the
                        // reply holds.
                        loanBank.setText(roomInfoDetail.getDealInfo().getOutputGetBuyPayMortgage().getBusinessLoanBank());
                        businessLoanAmount.setText(NumberFormatUtils.formatDecimal((double) roomInfoDetail.getDealInfo().getOutputGetBuyPayMortgage().getBusinessLoanMoney() / 10000.0, 6) + "万元");


                        accumulationFundType.setText(accumulationFundTypeNames[roomInfoDetail.getDealInfo().getOutputGetBuyPayMortgage().getAccumulationFundType()]);
                        accumulationFundAmount.setText(NumberFormatUtils.formatDecimal((double) roomInfoDetail.getDealInfo().getOutputGetBuyPayMortgage().getAccumulationFundMoney() / 10000.0, 6) + "万元");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (roomInfoDetail.getDealInfo().getPayType() == 3) {
                    // Full payment amount and date come from a separate one-off payment object. If
                    // it is null, the exception is caught and both fields stay unset.
                    loanLayout.setVisibility(View.GONE);
                    payAllLayout.setVisibility(View.VISIBLE);
                    try {
                        saleAllAmount.setText(NumberFormatUtils.formatDecimal((double) roomInfoDetail.getDealInfo().getOutputGetBuyPayOnce().getPayment() / 10000.0, 6) + "万元");
                        salePayDate.setText(StringUtil.toDisplayText(roomInfoDetail.getDealInfo().getOutputGetBuyPayOnce().getPayDate()));
                    } catch (Exception iE) {
                        iE.printStackTrace();
                    }

                }
                // The house section was already filled in initHouseViews. Here it is only made
                // visible once deal info exists.
                houseInfo.setVisibility(View.VISIBLE);
                houseLayout.setVisibility(View.VISIBLE);

                break;
            //预定房源
            case 2:
                // Without reservation info, the reservation section stays untouched.
                if (roomInfoDetail.getPreDealInfo() == null) {
                    return;
                }
                subscriptionLayout.setVisibility(View.VISIBLE);
                subscriptionInfo.setVisibility(View.VISIBLE);
                subscriptionTime.setText(StringUtil.toDisplayText(roomInfoDetail.getPreDealInfo().getSpecDate()));
                // Only the first entry of the list is displayed. An empty or null buyer list is
                // logged and the rest of the section is still filled.
                try {
                    buyer.setText(StringUtil.toDisplayText(roomInfoDetail.getPreDealInfo().getOtherBuyerList().get(0).getBuyersName()) + roomInfoDetail.getPreDealInfo().getOtherBuyerList().get(0).getGenderStr() +
                            "  " + StringUtil.toDisplayText(roomInfoDetail.getPreDealInfo().getOtherBuyerList().get(0).getPhone1()));

                    buyerId.setText(StringUtil.toDisplayText(roomInfoDetail.getPreDealInfo().getOtherBuyerList().get(0).getIdNumber()));
                } catch (Exception iE) {
                    iE.printStackTrace();
                }
                address.setText(StringUtil.toDisplayText(roomInfoDetail.getPreDealInfo().getAddress()));
                consultant.setText(StringUtil.toDisplayText(roomInfoDetail.getPreDealInfo().getConsultantName()));
                // Deposit money is shown in whole yuan through NumberFormatUtils.format, not
                // converted to ten thousands like the sale amounts.
                payment.setText(NumberFormatUtils.format(roomInfoDetail.getPreDealInfo().getMoney()) + " 元");

                // Same discount mapping as the sold branch, but written to the reservation views.
                discountType.setText(discountTypeNames[roomInfoDetail.getPreDealInfo().getDiscountType()]);
                switch (roomInfoDetail.getPreDealInfo().getDiscountType()) {
                    case 0:
                        discountAmount.setVisibility(View.GONE);
                        break;
                    case 1:
                        discountInfo = roomInfoDetail.getPreDealInfo().getReductionValue() + "元";
                        break;
                    case 2:
                        discountInfo = roomInfoDetail.getPreDealInfo().getDiscountValue() + "%";
                        break;
                    case 3:
                        discountInfo = roomInfoDetail.getPreDealInfo().getReductionValue() + "元+" + roomInfoDetail.getPreDealInfo().getDiscountValue() + "%";
                        break;
                }
                discountAmount.setText(discountInfo);
                remark.setText(StringUtil.toDisplayText(roomInfoDetail.getPreDealInfo().getRemark()));
                break;
        }
    }

    /**
     * Looks up views and starts loading according to sell status. Statuses 0, 3, 4 and 5 show only
     * house data from the intent item, with no network call. Statuses 1 and 2 also request the
     * deal detail. Status 6 only looks up the lease views. Any other value leaves every section
     * unset.
     */
    private void loadStatusViews() {
        switch (roomItemInfo.getSellStatus()) {
            //可售
            case 0:
            case 3:
            case 4:
            case 5:
                initHouseViews();
                // The house info label is hidden for these statuses, and the house layout made
                // visible inside initHouseViews stays visible.
                houseInfo.setVisibility(View.GONE);
                break;
            //已售房源
            case 1:
                initSaledViews();
                initHouseViews();
                // The loading dialog shows while this room's details load.
                requestRoomDetail(true, roomItemInfo.getRoomId());
                break;
            //预定房源
            case 2:
                initSubscriptionViews();
                initHouseViews();
                requestRoomDetail(true, roomItemInfo.getRoomId());
                break;
            // Only the lease view references are obtained. No request is sent and nothing sets
            // their text.
            case 6:
                initLeaseViews();
                break;
        }
    }

    private void initLeaseViews() {
        leaseLayout = (LinearLayout) findViewById(R.id.layout_lease_info);

        leaseTime = (TextView) findViewById(R.id.tv_lease_time);
        leaser = (TextView) findViewById(R.id.tv_leaser);

        leaseId = (TextView) findViewById(R.id.tv_lease_id);

        leaseAddress = (TextView) findViewById(R.id.tv_lease_addr);

        leaseConsultant = (TextView) findViewById(R.id.tv_lease_consultant);

        leaseTotalPrice = (TextView) findViewById(R.id.tv_lease_total_price);

    }

    /**
     * Looks up every view that the sold branch of showDealDetail and updateLoanLayouts write to.
     * It must run before that method for status 1, or those fields are null.
     */
    private void initSaledViews() {
        saledInfoLayout = (LinearLayout) findViewById(R.id.layout_saled_info);


        saleTime = (TextView) findViewById(R.id.tv_sale_time);
        saleBuyer = (TextView) findViewById(R.id.tv_sale_buyer);

        saleBuyerId = (TextView) findViewById(R.id.tv_sale_id);

        saleAddress = (TextView) findViewById(R.id.tv_sale_addr);

        saleConsultant = (TextView) findViewById(R.id.tv_sale_consultant);
        saleDiscountType = (TextView) findViewById(R.id.tv_sale_discount_type);

        saleDiscountAmount = (TextView) findViewById(R.id.tv_sale_discount_amount);

        salePrice = (TextView) findViewById(R.id.tv_sale_price);

        saleTotalPrice = (TextView) findViewById(R.id.tv_sale_total_price);

        saleRemark = (TextView) findViewById(R.id.tv_sale_remark_content);

        payType = (TextView) findViewById(R.id.tv_pay_type);

        payAllLayout = (LinearLayout) findViewById(R.id.rl_pay_all);
        loanLayout = (LinearLayout) findViewById(R.id.rl_loan);

        downPayment = (TextView) findViewById(R.id.tv_down_payment);

        loanAmount = (TextView) findViewById(R.id.tv_loan_amount);

        loanType = (TextView) findViewById(R.id.tv_loan_type);

        loanTime = (TextView) findViewById(R.id.tv_loan_time);

        loanBank = (TextView) findViewById(R.id.tv_loan_bank);

        saleAllAmount = (TextView) findViewById(R.id.tv_sale_all_amount);

        salePayDate = (TextView) findViewById(R.id.tv_sale_pay_date);

        // The four row containers toggled by updateLoanLayouts, plus the business loan and fund
        // text views.
        loanBankLayout = (RelativeLayout)findViewById(R.id.rl_loan_bank);
        businessLoanAmount = (TextView)findViewById(R.id.tv_loan_business_amount);
        accumulationFundType= (TextView)findViewById(R.id.tv_common_pay_type);
        accumulationFundAmount = (TextView)findViewById(R.id.tv_common_pay_amount);
        businessLoanLayout= (RelativeLayout)findViewById(R.id.rl_loan_business_amount);
        accumulationFundTypeLayout = (RelativeLayout)findViewById(R.id.rl_common_fund_type);
        accumulationFundLayout= (RelativeLayout)findViewById(R.id.rl_common_fund_amount);
    }

    /**
     * Looks up the views that the reservation branch of showDealDetail writes to. It must run
     * before that method for status 2.
     */
    private void initSubscriptionViews() {
        subscriptionLayout = (LinearLayout) findViewById(R.id.layout_subscription_info);

        subscriptionTime = (TextView) findViewById(R.id.tv_subscription_time);
        subscriptionInfo = (TextView) findViewById(R.id.tv_subscription_info);

        buyer = (TextView) findViewById(R.id.tv_buyer);

        buyerId = (TextView) findViewById(R.id.tv_id);

        address = (TextView) findViewById(R.id.tv_addr);
        discountAmount = (TextView) findViewById(R.id.tv_discount_amount);
        consultant = (TextView) findViewById(R.id.tv_consultant);
        payment = (TextView) findViewById(R.id.tv_payment);
        discountType = (TextView) findViewById(R.id.tv_discount_type);
        remark = (TextView) findViewById(R.id.tv_remark_content);
    }

    /**
     * Looks up the house views and fills them right away from roomItemInfo, so this section needs
     * no server reply.
     */
    private void initHouseViews() {

        houseInfo = (TextView) findViewById(R.id.tv_house_info);
        houseLayout = (LinearLayout) findViewById(R.id.layout_house_info);
        houseType = (TextView) findViewById(R.id.tv_house_type);

        houseStructure = (TextView) findViewById(R.id.tv_house_structure);

        estateType = (TextView) findViewById(R.id.tv_estate_type);

        houseArea = (TextView) findViewById(R.id.tv_house_area);

        innerArea = (TextView) findViewById(R.id.tv_innner_area);

        tablePrice = (TextView) findViewById(R.id.tv_table_price);


        totalTablePrice = (TextView) findViewById(R.id.tv_total_table_price);

        basePrice = (TextView) findViewById(R.id.tv_base_price);

        totalBasePrice = (TextView) findViewById(R.id.tv_total_base_price);


        houseLayout.setVisibility(View.VISIBLE);
        houseType.setText(StringUtil.toDisplayText(roomItemInfo.getHouseTypeName()));
        houseStructure.setText(StringUtil.toDisplayText(roomItemInfo.getHouseTypeStructure()));
        estateType.setText(StringUtil.toDisplayText(roomItemInfo.getPropertyName()));
        // Areas are concatenated as raw numbers with a ㎡ suffix, with no number formatting.
        houseArea.setText(roomItemInfo.getCoverdArea() + "㎡");
        innerArea.setText(roomItemInfo.getInnerArea() + "㎡");

        tablePrice.setText(NumberFormatUtils.format(roomItemInfo.getTablePrice()) + "元");
        // Totals are passed to formatDecimal as they are, without the divide by 10000 used for
        // deal prices, and labelled 万元.
        totalTablePrice.setText(NumberFormatUtils.formatDecimal(roomItemInfo.getTotalTablePrice(), 6) + "万元");
        basePrice.setText(NumberFormatUtils.format(roomItemInfo.getFloorPrice()) + "元");
        totalBasePrice.setText(NumberFormatUtils.formatDecimal(roomItemInfo.getTotalFloorPrice(), 6) + "万元");
    }


    /**
     * 请求房间详情
     *
     * @param showLoading 是否显示加载框
     */
    private void requestRoomDetail(boolean showLoading, long roomId) {

        // The only request parameter is the room id, sent as a decimal string.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("roomId", roomId + "");

        // Reply is delivered to handler under the id get_sell_control_room_info, which
        // handleMessage matches. The type token tells the sender what class to parse the data
        // into.
        HttpRequestSender syncSender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, ApiUrls.getInstance().sellControlRoomInfoUrl, R.id.get_sell_control_room_info,
                handler, new SellControlDetailTypeToken(this).getType());
        syncSender.setShowLoading(showLoading);
        // ApiRequestBuilder receives the same params map and the configured sender, and posts
        // them.
        new ApiRequestBuilder(syncSender, params, context).postStoredParams();
    }


    @Override
    public boolean handleMessage(Message msg) {
        KResponseResult result = (KResponseResult) msg.obj;
        // checkResult is the base-class gate. When it fails, the message is dropped without
        // touching any views.
        if (!checkResult(result)) {
            return false;
        }
        switch (msg.what) {
            case R.id.get_sell_control_room_info:
                // Only code 0 fills the views. The data is cast to RoomInfoDetail, matching the
                // type token given in requestRoomDetail.
                if (result.getCode() == 0) {
                    showDealDetail((RoomInfoDetail) result.getData());
                }
                break;
        }

        return false;
    }
}
