/*
 * Shows one step of a multi-step trade entry form, handling deposit, subscription and contract
 * fields, inside a host activity whose shared state drives everything. `initViews` finds the rows,
 * then `updateFieldVisibility` reads the activity's trade type, action type, source type and draft
 * flags to choose which rows to show and which fields to register with `FormViewUtils`. `initData`
 * fills default dates and labels, and `refreshData` copies any saved trade detail into the rows.
 * While the user edits, `onValueChanged` writes each value into the activity's `extraParams`, and
 * the next button validates before moving the host to position 3.
 */
package com.kakao.topsales.fragment;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.Base.FragmentAddDealBase;
import com.kakao.topsales.R;
import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.listener.ViewTextListener;
import com.kakao.topsales.ui.FormViewUtils;
import com.kakao.topsales.vo.TagData;
import com.kakao.topsales.vo.detailRelation.DealInfo;
import com.kakao.topsales.vo.detailRelation.PreDealInfo;
import com.kakao.topsales.vo.detailRelation.VoucherInfo;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.DateFormatter;
import com.telnono.main.baseplatform.util.MoneyFormat;

/**
 * 描述：填写定金信息
 */
public class FragmentAddEarnest extends FragmentAddDealBase implements View.OnClickListener, ViewTextListener {
    public static String fragmentTag = "FragmentAddDealEarnest";

    /**
     * Kept so that `onClick` can validate every registered field under this fragment's root view.
     */
    private View rootView3;
    private Button nextButton;
    private TextView titleText;
    private RelativeLayout ticketAmountLayout;
    private TextView ticketAmountText;
    private RelativeLayout ticketDateLayout;
    private TextView ticketDateText;
    private RelativeLayout ticketChannelLayout;
    private TextView ticketChannelText;
    private RelativeLayout purchaseAmountLayout;
    private EditText purchaseAmountInput;
    private TextView purchaseAmountTip;
    private RelativeLayout purchaseDateLayout;
    private TextView purchaseDateText;
    private RelativeLayout contractNoLayout;
    private EditText contractNoInput;
    private RelativeLayout signDateLayout;
    private TextView signDateText;
    private RelativeLayout agentChannelLayout;
    private TextView agentChannelText;
    private RelativeLayout expectSignDateLayout;
    private TextView expectSignDateText;
    private RelativeLayout preContractNoLayout;
    private EditText preContractInput;

    public static FragmentAddEarnest newInstance() {
        return new FragmentAddEarnest();
    }

    @Override
    public void initViews(View view) {
        // Stored in the base-class `position` field and passed as the last argument of every
        // `registerField` call, so each validation rule is tied to this step's index.
        position = 2;
        titleText = (TextView) view.findViewById(R.id.tv_title);
        ticketAmountLayout = (RelativeLayout) view.findViewById(R.id.rl_ticket_amount);
        ticketAmountText = (TextView) view.findViewById(R.id.tv_ticket_amount);
        ticketDateLayout = (RelativeLayout) view.findViewById(R.id.rl_ticket_date);
        ticketDateText = (TextView) view.findViewById(R.id.tv_ticket_date);
        ticketChannelLayout = (RelativeLayout) view.findViewById(R.id.rl_ticket_channel);
        ticketChannelText = (TextView) view.findViewById(R.id.tv_ticket_channel);
        purchaseAmountLayout = (RelativeLayout) view.findViewById(R.id.rl_purchase_amount);
        purchaseAmountInput = (EditText) view.findViewById(R.id.et_purchase_amount);
        purchaseDateLayout = (RelativeLayout) view.findViewById(R.id.rl_purchase_date);
        purchaseDateText = (TextView) view.findViewById(R.id.tv_purchase_date);
        contractNoLayout = (RelativeLayout) view.findViewById(R.id.rl_contract_no);
        contractNoInput = (EditText) view.findViewById(R.id.et_contract);
        signDateLayout = (RelativeLayout) view.findViewById(R.id.rl_sign_date);
        signDateText = (TextView) view.findViewById(R.id.tv_sign_date);
        nextButton = (Button) view.findViewById(R.id.btn_next);
        agentChannelLayout = (RelativeLayout) view.findViewById(R.id.rl_agent_channel);
        agentChannelText = (TextView) view.findViewById(R.id.tv_agent_channel);
        expectSignDateLayout = (RelativeLayout) view.findViewById(R.id.rl_expect_sign_date);
        expectSignDateText = (TextView) view.findViewById(R.id.tv_expect_sign_date);
        preContractNoLayout = (RelativeLayout) view.findViewById(R.id.rl_pre_contract_no);
        preContractInput = (EditText) view.findViewById(R.id.et_pre_contract);
        purchaseAmountTip = (TextView) view.findViewById(R.id.tv_purchase_amount_tip);
        rootView3 = view;

        // Runs only after all `findViewById` lookups, because it touches the layouts and inputs
        // found above. `addTextChangeWatchers` is given `this`, so edits to the bound inputs arrive in
        // `onValueChanged`.
        updateFieldVisibility();
        FormViewUtils.addTextChangeWatchers(view, true, this);
    }

    /**
     * Only ever sets rows to `VISIBLE`, never `GONE`, so any row not named for the current case
     * keeps the visibility the layout gives it. For example, a Transmit from Ticket to Deal shows
     * the ticket amount, date and channel rows plus the contract number and sign date rows, and
     * registers only the contract number and sign date for validation.
     */
    private void updateFieldVisibility() {
        if (activity.tradeType == TradeType.Purchase) {
            // 认购
            if ((activity.actionType == ActionType.Transmit && activity.fromType == TradeType.Ticket) // 转化新增
                    || (activity.isDraft && activity.tranType == TradeDetailType.TicketToPurchase)) { // 草稿编辑
                ticketAmountLayout.setVisibility(View.VISIBLE);
                ticketDateLayout.setVisibility(View.VISIBLE);
                ticketChannelLayout.setVisibility(View.VISIBLE);
            }
            // 新增认购,转认购/成交,草稿编辑认购信息
            purchaseAmountLayout.setVisibility(View.VISIBLE);
            purchaseDateLayout.setVisibility(View.VISIBLE);
            expectSignDateLayout.setVisibility(View.VISIBLE);
            preContractNoLayout.setVisibility(View.VISIBLE);

            // For every Purchase case, the amount, purchase date and expected sign date are
            // registered as required. The preliminary contract number is registered with `false`,
            // so it may be left empty.
            purchaseAmountInput.setHint("请输入定金金额(必填)");
            FormViewUtils.registerField(activity.views, purchaseAmountInput, "money", true, "请输入定金金额", position);
            FormViewUtils.registerField(activity.views, purchaseDateText, "specDate", true, "请选择认购日期", position);
            FormViewUtils.registerField(activity.views, expectSignDateText, "contractTime", true, "请选择预计签约日期", position);
            FormViewUtils.registerField(activity.views, preContractInput, "preDealContractNo", false, "请输入认购合同编号", position);
        } else if (activity.tradeType == TradeType.Deal || activity.tradeType == TradeType.Lease) {
            // 成交或租赁
            if ((activity.actionType == ActionType.Transmit && activity.fromType == TradeType.Ticket) // 转化新增
                    || (activity.isDraft && activity.tranType == TradeDetailType.TicketToDeal)) { // 草稿编辑
                ticketAmountLayout.setVisibility(View.VISIBLE);
                ticketDateLayout.setVisibility(View.VISIBLE);
                ticketChannelLayout.setVisibility(View.VISIBLE);
                contractNoLayout.setVisibility(View.VISIBLE);
                signDateLayout.setVisibility(View.VISIBLE);
            } else if ((activity.actionType == ActionType.Transmit && activity.fromType == TradeType.Purchase) // 转化新增
                    || (activity.isDraft && activity.tranType == TradeDetailType.PurchaseToDeal)) { // 草稿编辑
                // 显示认购信息和合同信息
                purchaseAmountLayout.setVisibility(View.VISIBLE);
                purchaseDateLayout.setVisibility(View.VISIBLE);
                contractNoLayout.setVisibility(View.VISIBLE);
                signDateLayout.setVisibility(View.VISIBLE);
            }
            // Set again here so that Deal and Lease always show the contract and sign date rows,
            // whichever branch above ran. The contract number is required.
            contractNoLayout.setVisibility(View.VISIBLE);
            signDateLayout.setVisibility(View.VISIBLE);
            FormViewUtils.registerField(activity.views, contractNoInput, "contractNo", true, "请输入网签生成的合同编号", position);
            FormViewUtils.registerField(activity.views, signDateText, "specDate", true, "请选择日期", position);
        }
    }

    /**
     * Sets the default values first, then the title. Only adding a new Deal gets the contract
     * title; Lease, Transmit, Change and Purchase flows all get the deposit title.
     */
    @Override
    public void initData() {
        // 默认值赋值
        initDefaultValues();

        if (activity.actionType == ActionType.Add && activity.tradeType == TradeType.Deal) {
            // 新增成交
            titleText.setText("合同信息");
        } else {
            titleText.setText("定金信息");
        }
    }

    private void initDefaultValues() {
        // The sign date always starts as today's date, formatted with `DATE_PATTERN`. When a Deal
        // is being changed, `refreshData` replaces it with the saved deal date.
        signDateText.setText(DateFormatter.formatCurrentDate(DateFormatter.DATE_PATTERN));

        // Add and Transmit flows continue to a later step ("next"), while every other action type
        // submits from here.
        if (activity.actionType == ActionType.Add || activity.actionType == ActionType.Transmit) {
            nextButton.setText("下一步");
        } else {
            nextButton.setText("提交");
        }

        // The purchase date defaults to today only when the trade is a Purchase, matching the case
        // where that row is registered as required.
        if (activity.tradeType == TradeType.Purchase) {
            purchaseDateText.setText(DateFormatter.formatCurrentDate(DateFormatter.DATE_PATTERN));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Validation stops the step change when any registered field under `rootView3`
                // fails. On success the listener is asked for position 3, the step after this
                // fragment's position 2.
                if (!FormViewUtils.validateRequiredFields(context, rootView3, true)) return;
                if (selectListener != null) {
                    selectListener.onPositionSelected(3);
                }
                break;
            case R.id.rl_purchase_date:
                // Each date row opens the base-class picker with the activity's extra params and
                // the text view that shows the chosen date.
                showDatePicker(activity.extras, getActivity().getFragmentManager(), purchaseDateText); // 认购日期
                break;
            case R.id.rl_sign_date:
                showDatePicker(activity.extras, getActivity().getFragmentManager(), signDateText); // 签约日期
                break;
            case R.id.rl_expect_sign_date:
                showDatePicker(activity.extras, getActivity().getFragmentManager(), expectSignDateText); // 预计签约日期
                break;
        }
    }

    @Override
    public void initListeners() {
        // Only the next button and the three date rows get click handling. The ticket rows and the
        // agent channel row stay display-only.
        nextButton.setOnClickListener(this);
        signDateLayout.setOnClickListener(this);
        purchaseDateLayout.setOnClickListener(this);
        expectSignDateLayout.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_deal_earnest;
    }

    /**
     * 将Activity中保存的交易详情显示到当前Fragment中
     */
    @Override
    public void refreshData() {
        // With no saved trade detail there is nothing to show, so the rows keep the defaults from
        // `initData`.
        if (activity.relatedDetail == null) return;
        if ((activity.actionType == ActionType.Transmit && activity.fromType == TradeType.Ticket) // 转化新增
                || (activity.isDraft && activity.tranType == TradeDetailType.TicketToDeal)
                || (activity.isDraft && activity.tranType == TradeDetailType.TicketToPurchase)) { // 草稿编辑
            VoucherInfo voucherInfo = activity.relatedDetail.getVoucherInfo();
            // A missing voucher ends the whole refresh, so the purchase and deal blocks below are
            // skipped as well.
            if (voucherInfo == null) return;
            ticketAmountText.setText(MoneyFormat.formatMoney(Double.valueOf(voucherInfo.getMoney()), 2));
            // Concatenating with an empty string converts the ticket date to text for `setText`.
            ticketDateText.setText(voucherInfo.getSpecDate() + "");
            ticketChannelText.setText(voucherInfo.getVoucherChannel());

            // The agent channel row is shown only when the voucher carries a non-empty agent
            // channel; otherwise it is hidden outright.
            if (TextUtils.isEmpty(voucherInfo.getVoucherAgentChannel())) {
                agentChannelLayout.setVisibility(View.GONE);
            } else {
                agentChannelLayout.setVisibility(View.VISIBLE);
                agentChannelText.setText(voucherInfo.getVoucherAgentChannel());
            }
        }
        // Prefills the subscription fields when a Purchase is being changed, when a Purchase is
        // being converted, or when a PurchaseToDeal draft is being edited. A missing `PreDealInfo`
        // returns at once and skips the deal block.
        if ((activity.tradeType == TradeType.Purchase && activity.actionType == ActionType.Change) // 认购修改
                || (activity.fromType == TradeType.Purchase && activity.actionType == ActionType.Transmit) // 转化新增
                || (activity.isDraft && activity.tranType == TradeDetailType.PurchaseToDeal)) { // 草稿编辑
            PreDealInfo preDealInfo = activity.relatedDetail.getPreDealInfo();
            if (preDealInfo == null) return;
            purchaseAmountInput.setText(MoneyFormat.formatMoney(Double.valueOf(preDealInfo.getMoney()), 2));
            purchaseDateText.setText(preDealInfo.getSpecDate());
            expectSignDateText.setText(preDealInfo.getContractTime());
            preContractInput.setText(preDealInfo.getPreDealContractNo());
            // 认购转化新增
            if (activity.fromType == TradeType.Purchase && activity.actionType == ActionType.Transmit) {
                // When converting from a Purchase, the carried-over amount and purchase date are
                // locked by making the input non-focusable and disabling the date row's click.
                purchaseAmountInput.setFocusable(false);
                purchaseDateLayout.setEnabled(false);
            }
        }

        // Only changing an existing Deal loads the saved contract number and deal date. Other
        // flows keep the empty contract input and today's sign date.
        if (activity.tradeType == TradeType.Deal && activity.actionType == ActionType.Change) {
            DealInfo dealInfo = activity.relatedDetail.getDealInfo();
            if (dealInfo == null) return;
            contractNoInput.setText(dealInfo.getContractNo());
            signDateText.setText(dealInfo.getDealDate());
        }
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public void onValueChanged(View view, String text) {
        // Only the purchase amount input refreshes its amount tip.
        if (view.getId() == R.id.et_purchase_amount) {
            MoneyFormat.showAmountTip(purchaseAmountTip, text);
        }
        // Every bound input is expected to carry a `TagData` tag whose key names its entry in
        // `extraParams`. For example, typing "20000" into the purchase amount updates the tip,
        // then calls `putAndNotify(extraParams, key, "20000")`.
        TagData tag = (TagData) view.getTag();
        String key = tag.getKey();
        putAndNotify(activity.extras, key, text);
    }

    @Override
    public void onFieldChanged(String key) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void handleResponse(BaseResponse response) {
    }

}
