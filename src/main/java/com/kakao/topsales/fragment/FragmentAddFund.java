/*
 * Drives the payment step of the deal form. The user picks mortgage, one-time or installment
 * payment, and the matching panel's inputs are mirrored into activity.extras under payType,
 * inputBuyPayMortgage, inputBuyPayOnce and inputBuyPayStage. initViews binds the views and, for a
 * Deal, fetches the required-field configuration. initData registers every field with
 * FormViewUtils and sets mortgage defaults, and refreshData and showPayInfo fill the panels from
 * activity.relatedDetail. Text changes arrive through onValueChanged, which writes into loanParams
 * or payOnceParams, and isEditable validates before moving on. When the configuration arrives,
 * handleMessage reruns initData through showPayDetail so the required flags match it.
 */
package com.kakao.topsales.fragment;

import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.Base.FragmentAddDealBase;
import com.kakao.topsales.adapter.WheelListAdapter;
import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.enums.PayType;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.listener.ViewTextListener;
import com.kakao.topsales.popup.WheelSelectDialog;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.ui.FormViewUtils;
import com.kakao.topsales.ui.ReferenceDataLoader;
import com.kakao.topsales.input.DecimalInputFilter;
import com.kakao.topsales.view.InstallmentView;
import com.kakao.topsales.vo.Bank;
import com.kakao.topsales.vo.InstallmentPayInfo;
import com.kakao.topsales.vo.PayDetail;
import com.kakao.topsales.vo.RequiredDTO;
import com.kakao.topsales.vo.RequiredVO;
import com.kakao.topsales.vo.ResponseList;
import com.kakao.topsales.vo.TagData;
import com.kakao.topsales.vo.WheelBean;
import com.kakao.topsales.vo.detailRelation.TradeRelatedDetailModel;
import com.kakao.topsales.vo.sellcontrol.LoanInfo;
import com.kakao.topsales.vo.sellcontrol.PayAllInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.DateFormatter;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.MoneyFormat;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentAddFund extends FragmentAddDealBase implements View.OnClickListener, ViewTextListener {

    public static String fragmentTag = "FragmentAddDealFund";
    private View rootView4;
    // 付款方式
    TextView payStyleText;
    // 选择或显示付款明细
    private LinearLayout payDetailLayout;
    // 打开、关闭切换
    private RadioGroup tabGroup;
    RadioButton closeTab, openTab;
    private View payDetailView;//付款明细顶部的view
    private EditText downPaymentEdit;
    private RelativeLayout downPaymentDateLayout;
    private TextView downPaymentDate;
    private EditText creditFundEdit;
    private EditText creditYearsEdit;
    private RelativeLayout creditCombineLayout;
    TextView creditCombineText;
    // 商业贷款布局、输入框
    private LinearLayout creditBusinessLayout;
    TextView creditBankText;
    private EditText creditBankMoney;
    // 公积金贷款布局、输入框
    private LinearLayout publicCreditLayout;
    private RelativeLayout publicFundTypeLayout;
    TextView publicFundTypeText;
    private EditText publicFundAmount;
    private RelativeLayout bankChooseLayout;
    // 付款开关布局、下一步按钮
    private LinearLayout payControlLayout;
    private Button nextButton;

    // 一次性付款布局、输入框
    private LinearLayout payOnceLayout;
    private EditText payOnceTotal;
    private RelativeLayout payOnceDateLayout;
    private TextView payOnceDate;

    /**
     * Bank names from the latest successful bank-list response. The list stays empty until then,
     * and while it is empty the bank row refuses to open the picker.
     */
    private List<String> bankNames = new ArrayList<>();

    private TextView downPaymentTip;
    private TextView creditFundTip;
    private TextView creditBankMoneyTip;
    private TextView publicFundAmountTip;
    private TextView payOnceTotalTip;

    private LinearLayout installmentLayout;// 分期付款布局
    private InstallmentView installmentView;// 分期明细布局


    // 选择弹窗
    private WheelSelectDialog pickerPopup;
    /**
     * Required-field configuration from the server. It is null until get_required_list succeeds,
     * and while it is null isFieldRequired answers false for every key.
     */
    private RequiredVO requiredVo;
    private LinearLayout mortgageLayout;//按揭贷款布局
    private RelativeLayout creditFundTypeLayout;
    /**
     * Display value of the active payment panel, starting as mortgage. switchPayPanel sets it to
     * one of the three pay types, resetPayViews sets it to PayType.Default, and isEditable hands
     * it to the validator and the loan-term check.
     */
    private String currentPayType = PayType.Mortgage.getValue();

    /**
     * Choice lists for the shared picker: loan kind (ids 0 to 2), pay type, and fund kind (ids 1
     * and 2). The bank adapter is filled later from bankNames.
     */
    private WheelListAdapter<WheelBean> creditCombineAdapter, creditFundTypeAdapter, publicFundTypeAdapter;
    private WheelListAdapter<String> bankAdapter;

    /**
     * Mortgage values keyed by field key, published whole under inputBuyPayMortgage on every
     * change. initData seeds loanType "0" and accumulationFundType "1".
     */
    Map<String, String> loanParams = new HashMap<>();
    /**
     * One-time payment values keyed by field key, published whole under inputBuyPayOnce.
     */
    private Map<String, String> payOnceParams = new HashMap<>();
    /**
     * Created lazily in isEditable to carry the installment rows. showPayInfo uses a local
     * variable of the same name rather than this field.
     */
    private InstallmentPayInfo installmentPayInfo;

    public static FragmentAddFund newInstance() {
        FragmentAddFund fragment = new FragmentAddFund();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_deal_fund;
    }

    @Override
    public void initViews(View view) {
        // Marks this form as step 3; the next button advances to step 4.
        position = 3;
        payDetailView = view.findViewById(R.id.view_1);
        tabGroup = (RadioGroup) view.findViewById(R.id.rg_tab);
        closeTab = (RadioButton) view.findViewById(R.id.tab_close);
        openTab = (RadioButton) view.findViewById(R.id.tab_open);

        payDetailLayout = (LinearLayout) view.findViewById(R.id.linear_pay_detail);
        payStyleText = (TextView) view.findViewById(R.id.tv_pay_style);
        downPaymentEdit = (EditText) view.findViewById(R.id.et_pay_first_fund);
        downPaymentDate = (TextView) view.findViewById(R.id.et_pay_first_date);
        creditFundEdit = (EditText) view.findViewById(R.id.et_credit_fund);
        creditYearsEdit = (EditText) view.findViewById(R.id.et_credit_date);
        creditCombineText = (TextView) view.findViewById(R.id.tv_credit_combine);
        creditBankText = (TextView) view.findViewById(R.id.et_credit_bank);
        creditBankMoney = (EditText) view.findViewById(R.id.et_credit_bank_money);
        publicFundTypeText = (TextView) view.findViewById(R.id.et_public_fund_type);
        publicFundAmount = (EditText) view.findViewById(R.id.et_public_fund_amount);
        nextButton = (Button) view.findViewById(R.id.btn_next);
        creditFundTypeLayout = (RelativeLayout) view.findViewById(R.id.rl_credit_fund_type);
        creditCombineLayout = (RelativeLayout) view.findViewById(R.id.rl_credit_combine);
        publicFundTypeLayout = (RelativeLayout) view.findViewById(R.id.rl_public_fund_type);
        bankChooseLayout = (RelativeLayout) view.findViewById(R.id.rl_bank_choose);
        downPaymentDateLayout = (RelativeLayout) view.findViewById(R.id.rl_pay_first_date);

        //一次性付款布局
        payOnceTotal = (EditText) view.findViewById(R.id.et_all_total);
        payOnceDate = (TextView) view.findViewById(R.id.et_all_pay_date);
        payOnceDateLayout = (RelativeLayout) view.findViewById(R.id.rl_all_pay_date);

        //按揭贷款布局
        mortgageLayout = (LinearLayout) view.findViewById(R.id.ll_mortgage);

        //一次性付款布局
        payOnceLayout = (LinearLayout) view.findViewById(R.id.ll_allPay);

        creditBusinessLayout = (LinearLayout) view.findViewById(R.id.ll_credit_business);
        publicCreditLayout = (LinearLayout) view.findViewById(R.id.ll_credit_public);

        installmentLayout = (LinearLayout) view.findViewById(R.id.ll_installment);
        installmentView = (InstallmentView) view.findViewById(R.id.installment_view);

        payControlLayout = (LinearLayout) view.findViewById(R.id.linear_ctl_pay);
        downPaymentTip = (TextView) view.findViewById(R.id.tv_pay_first_fund_tip);
        creditFundTip = (TextView) view.findViewById(R.id.tv_credit_fund_tip);
        creditBankMoneyTip = (TextView) view.findViewById(R.id.tv_credit_bank_money_tip);
        publicFundAmountTip = (TextView) view.findViewById(R.id.tv_public_fund_amount_tip);
        payOnceTotalTip = (TextView) view.findViewById(R.id.tv_all_total_tip);

        // A single picker is created per view and shared by all four choice rows.
        pickerPopup = new WheelSelectDialog(getActivity());
        creditCombineAdapter = new WheelListAdapter<WheelBean>();
        creditCombineAdapter.setItems(getLoanTypeItems());
        creditFundTypeAdapter = new WheelListAdapter<WheelBean>();
        creditFundTypeAdapter.setItems(getPayTypeItems());
        publicFundTypeAdapter = new WheelListAdapter<WheelBean>();
        publicFundTypeAdapter.setItems(getAccumulationFundItems());
        bankAdapter = new WheelListAdapter<String>();

        rootView4 = view;

        // Only a Deal fetches the required-field configuration. The answer arrives asynchronously
        // through handleMessage, after initData has already registered the fields with no
        // requirements.
        if (activity.tradeType == TradeType.Deal) {
            requestRequiredFields();
        }

        // All five amount inputs get the same decimal-unit tag of 2 and the same
        // DecimalInputFilter(12, 2). A new amount field needs both to behave like the others.
        downPaymentEdit.setTag(R.id.demical_unit, 2);
        creditFundEdit.setTag(R.id.demical_unit, 2);
        creditBankMoney.setTag(R.id.demical_unit, 2);
        publicFundAmount.setTag(R.id.demical_unit, 2);
        payOnceTotal.setTag(R.id.demical_unit, 2);

        downPaymentEdit.setFilters(new InputFilter[]{new DecimalInputFilter(12, 2)});
        creditFundEdit.setFilters(new InputFilter[]{new DecimalInputFilter(12, 2)});
        creditBankMoney.setFilters(new InputFilter[]{new DecimalInputFilter(12, 2)});
        publicFundAmount.setFilters(new InputFilter[]{new DecimalInputFilter(12, 2)});
        payOnceTotal.setFilters(new InputFilter[]{new DecimalInputFilter(12, 2)});
    }

    /**
     * Sends a typed amount to the tip label under its own input, so MoneyFormat can show a
     * formatted hint. Views without a tip fall through the default branch untouched.
     */
    private void showFieldTip(View view, String str) {
        //金额都要格式化显示
        switch (view.getId()) {
            case R.id.et_pay_first_fund:
                MoneyFormat.showAmountTip(downPaymentTip, str);
                break;

            case R.id.et_credit_fund:
                MoneyFormat.showAmountTip(creditFundTip, str);
                break;
            case R.id.et_credit_bank_money:
                MoneyFormat.showAmountTip(creditBankMoneyTip, str);
                break;
            case R.id.et_public_fund_amount:
                MoneyFormat.showAmountTip(publicFundAmountTip, str);
                break;
            case R.id.et_all_total:
                MoneyFormat.showAmountTip(payOnceTotalTip, str);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        //注册控件、设置类型、是否必填选项、提示字段，用来做下一步的检测
        FormViewUtils.registerFieldWithBelong(activity.views, payStyleText, "payType", isFieldRequired("payType"), "", "", position);
        FormViewUtils.registerFieldWithBelong(activity.views, downPaymentEdit, "downPayment", isFieldRequired("downPayment"), "", PayType.Mortgage.getValue(), position);
        FormViewUtils.registerFieldWithBelong(activity.views, payOnceTotal, "payment", isFieldRequired("payment"), "", PayType.PayOnce.getValue(), position);
        FormViewUtils.registerFieldWithBelong(activity.views, payOnceDate, "payDate", isFieldRequired("payDate"), "", PayType.PayOnce.getValue(), position);
        FormViewUtils.registerFieldWithBelong(activity.views, creditFundEdit, "loanMoney", isFieldRequired("loanMoney"), "", PayType.Mortgage.getValue(), position);
        FormViewUtils.registerFieldWithBelong(activity.views, creditYearsEdit, "loanYearNum", isFieldRequired("loanYearNum"), "", PayType.Mortgage.getValue(), position);
        FormViewUtils.registerFieldWithBelong(activity.views, creditCombineText, "loanType", isFieldRequired("loanType"), "", PayType.Mortgage.getValue(), position);
        FormViewUtils.registerFieldWithBelong(activity.views, creditBankText, "businessLoanBank", isFieldRequired("businessLoanBank"), "", PayType.Mortgage.getValue(), position);
        FormViewUtils.registerFieldWithBelong(activity.views, creditBankMoney, "businessLoanMoney", isFieldRequired("businessLoanMoney"), "", PayType.Mortgage.getValue(), position);
        FormViewUtils.registerFieldWithBelong(activity.views, publicFundTypeText, "accumulationFundType", isFieldRequired("accumulationFundType"), "", PayType.Mortgage.getValue(), position);
        FormViewUtils.registerFieldWithBelong(activity.views, publicFundAmount, "accumulationFundMoney", isFieldRequired("accumulationFundMoney"), "", PayType.Mortgage.getValue(), position);
        FormViewUtils.registerFieldWithBelong(activity.views, downPaymentDate, "downPayDate", isFieldRequired("downPayDate"), "", PayType.Mortgage.getValue(), position);

        //注册输入框内容变化监听器
        FormViewUtils.addTextChangeWatchers(rootView4, true, this);

        // Resets to mortgage with the combined loan and the provincial fund as defaults. The
        // labels must agree with the loanParams seeds (loan type 0, fund type 1), because
        // getLoanTypeName and getAccumulationFundName map those same ids.
        payStyleText.setText(currentPayType = PayType.Mortgage.getValue());
        putAndNotify(activity.extras, "payType", PayType.Mortgage.getType());
        switchPayPanel(PayType.Mortgage.getValue());
        creditCombineText.setText("组合贷款");
        publicFundTypeText.setText("省公积金");
        updateLoanViews(0);
        loanParams.put("loanType", "0");
        loanParams.put("accumulationFundType", "1");
        // The bank list is answered in handleMessage under get_bank_list. It is requested again
        // every time initData reruns.
        ReferenceDataLoader.loadBanks(context, handler, AppUtils.getCurrentBuilding().getKid() + "");

        // The dates are set last, so they overwrite any earlier text; showPayInfo may later
        // replace them with stored dates.
        setDefaultDates();
    }

    /**
     * Fills both date fields with the current time in DEFAULT_FORMAT, formatted once for each
     * field.
     */
    public void setDefaultDates() {
        String time1 = DateFormatter.formatNow(DateFormatter.DEFAULT_FORMAT);
        String time2 = DateFormatter.formatNow(DateFormatter.DEFAULT_FORMAT);
        downPaymentDate.setText(time1);
        payOnceDate.setText(time2);
    }

    @Override
    public void initListeners() {
        nextButton.setOnClickListener(this);
        downPaymentDateLayout.setOnClickListener(this);
        payOnceDateLayout.setOnClickListener(this);

        // Tab changes and picker selections are handled by listener classes that hold a reference
        // to this fragment.
        tabGroup.setOnCheckedChangeListener(new PayTabCheckedListener(this));

        pickerPopup.setListener(new PickerItemSelectedListener(this));

        // All four choice rows use PopupClickListener, which picks the adapter by the clicked
        // view's id.
        creditFundTypeLayout.setOnClickListener(new PopupClickListener(creditFundTypeLayout));
        creditCombineLayout.setOnClickListener(new PopupClickListener(creditCombineLayout));
        publicFundTypeLayout.setOnClickListener(new PopupClickListener(publicFundTypeLayout));
        bankChooseLayout.setOnClickListener(new PopupClickListener(bankChooseLayout));
    }

    @Override
    public void refreshData() {
        // Without a trade detail nothing is prefilled, and the defaults from initData stay.
        if (activity.relatedDetail == null) {
            return;
        }
        // A stored pay type above zero, or adding a new trade, shows the payment info. Otherwise
        // the section is closed and cleared, unless the configuration forces the module to show.
        // Example: a Deal being transmitted whose pre-deal pay type is 0, with no forcing
        // configuration, ends on the closed tab with every field blank.
        int modelPayType = getModelPayType(activity.relatedDetail, activity.tradeType, activity.actionType);

        if (modelPayType > 0 || activity.actionType == ActionType.Add) {
            showPayInfo();
        } else {
            if (requiredVo == null || !requiredVo.isModuleShowMust()) {
                tabGroup.check(R.id.tab_close);
                resetPayViews();
            } else {
                showPayInfo();
            }
        }
    }

    @Override
    public boolean isEditable() {
        // The loan term is capped at 30 years for mortgages only. Entering 35 with mortgage
        // selected shows a toast and blocks the step, while the same text under one-time payment
        // passes this check.
        if (!StringUtil.isEmpty(creditYearsEdit.getText().toString().trim()) &&
                Integer.parseInt(creditYearsEdit.getText().toString().trim()) > 30 && PayType.Mortgage.getValue().equals(currentPayType)) {
            ToastUtil.showToast(context, "请输入正确的贷款期限");
            return false;
        }
        // General required-field validation runs over the root view with the active pay type
        // passed along.
        if (!FormViewUtils.validateRequiredFieldsOfBelong(context, rootView4, true, currentPayType)) {
            return false;
        }

        // Installment rows live in InstallmentView rather than in registered fields, so they are
        // validated and published here. Any other pay type drops inputBuyPayStage, so stale rows
        // from an earlier choice are not carried forward.
        if (PayType.Installment.getValue().equals(currentPayType)) {
            if (!installmentView.validate()) {
                return false;
            }
            List<PayDetail> data = installmentView.getInstallmentList();
            if (installmentPayInfo == null) {
                installmentPayInfo = new InstallmentPayInfo();
            }
            installmentPayInfo.setPayDetails(data);
            putAndNotify(activity.extras, "inputBuyPayStage", installmentPayInfo);
        } else {
            activity.extras.remove("inputBuyPayStage");
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Moves on to step 4 only when a listener is attached and isEditable passes;
                // isEditable also publishes the installment data.
                if (selectListener != null && isEditable()) {
                    selectListener.onPositionSelected(4);
                }

                break;

            case R.id.rl_pay_first_date:
                // Both date rows open the same picker, which writes into the TextView it is given.
                showDatePicker(null, getActivity().getFragmentManager(), downPaymentDate);
                break;

            case R.id.rl_all_pay_date:
                showDatePicker(null, getActivity().getFragmentManager(), payOnceDate);
                break;

            default:
                break;
        }
    }

    /**
     * Loan kinds with string ids 0, 1 and 2. getLoanTypeName parses these ids as integers, and
     * updateLoanViews uses the same numbers.
     */
    public ArrayList<WheelBean> getLoanTypeItems() {
        ArrayList<WheelBean> items = new ArrayList<WheelBean>();
        items.add(new WheelBean("0", "组合贷款"));
        items.add(new WheelBean("1", "商业贷款"));
        items.add(new WheelBean("2", "公积金贷款"));

        return items;
    }

    /**
     * Pay-type choices built from PayType, pairing each type code with its display value.
     */
    public ArrayList<WheelBean> getPayTypeItems() {
        ArrayList<WheelBean> items = new ArrayList<WheelBean>();
        items.add(new WheelBean(PayType.Mortgage.getType(), PayType.Mortgage.getValue()));
        items.add(new WheelBean(PayType.PayOnce.getType(), PayType.PayOnce.getValue()));
        items.add(new WheelBean(PayType.Installment.getType(), PayType.Installment.getValue()));

        return items;
    }

    /**
     * Fund kinds with ids 1 and 2. getAccumulationFundName maps stored ids back to these names.
     */
    public ArrayList<WheelBean> getAccumulationFundItems() {
        ArrayList<WheelBean> items = new ArrayList<WheelBean>();
        items.add(new WheelBean("1", "省公积金"));
        items.add(new WheelBean("2", "市公积金"));

        return items;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Every message is cast to KResponseResult before the switch, so each message reaching
        // this handler must carry one.
        KResponseResult object = (KResponseResult) message.obj;
        switch (message.what) {
            case R.id.get_bank_list:
                // On success the bank list replaces bankNames with a fresh list and refills the
                // bank adapter. A failed response keeps the previous names.
                if (object.getCode() == 0) {
                    ResponseList banks = (ResponseList) object.getData();
                    bankNames = new ArrayList<String>();
                    for (Bank b : (List<Bank>) banks.getItems()) {
                        bankNames.add(b.getBankName());
                    }
                    bankAdapter.setItems(bankNames);
                }
                break;

            case R.id.get_required_list:
                if (object.getCode() == 0) {
                    requiredVo = (RequiredVO) object.getData();

                    if (requiredVo == null) return false;
                    List<RequiredDTO> requiredDTOList = requiredVo.getRequiredFields();
                    // A forced module hides the open/close toggle and always shows the detail.
                    // Otherwise the detail is shown only when a field list exists and the pay type
                    // is not Default, so after resetPayViews the section stays hidden.
                    if (requiredVo.isModuleShowMust()) {//必须显示此模块
                        payControlLayout.setVisibility(View.GONE);
                        showPayDetail();
                    } else if (requiredDTOList != null) {
                        if (currentPayType == null || currentPayType.equals(PayType.Default.getValue())) {
                            return false;
                        }
                        showPayDetail();
                    }
                }
                break;

            default:
                break;
        }
        // Returns false in every case, whether or not the message was handled.
        return false;
    }

    @Override
    public void handleResponse(BaseResponse base) {

    }

    @Override
    public void onValueChanged(View v, String text) {

        // Changes to the pay-type, loan-kind and fund-kind labels are ignored here, so their
        // display text never lands in the parameter maps. loanParams keeps numeric ids for the
        // loan kind and fund kind instead.
        if (v == payStyleText) {
            return;
        }
        if (v == creditCombineText) {
            return;
        }
        if (v == publicFundTypeText) {
            return;
        }

        // The view's tag is read as TagData. Its key names the parameter, and its belong value is
        // compared with the PayType values given at registration to choose the target map.
        TagData tag = (TagData) v.getTag();

        // Non-empty amounts are normalised through Double: typing 1200 stores "1200.0", and
        // 1200.50 stores "1200.5". An emptied amount falls through and stores the empty text.
        if (v.getId() == R.id.et_credit_fund || v.getId() == R.id.et_credit_bank_money || v.getId() == R.id.et_public_fund_amount ||
                v.getId() == R.id.et_all_total || v.getId() == R.id.et_pay_first_fund) {
            showFieldTip(v, text);
            if (!StringUtil.isEmpty(text)) {
                if (tag.getBelong().equals(PayType.Mortgage.getValue())) {
                    loanParams.put(tag.getKey(), Double.parseDouble(text) + "");
                    putAndNotify(activity.extras, "inputBuyPayMortgage", loanParams);
                } else if (tag.getBelong().equals(PayType.PayOnce.getValue())) {
                    payOnceParams.put(tag.getKey(), Double.parseDouble(text) + "");
                    putAndNotify(activity.extras, "inputBuyPayOnce", payOnceParams);
                }
                return;
            }
        }

        // Other fields store the raw text. A field whose belong value matches neither mortgage nor
        // one-time payment changes neither map.
        if (tag.getBelong().equals(PayType.Mortgage.getValue())) {
            loanParams.put(tag.getKey(), text);
            putAndNotify(activity.extras, "inputBuyPayMortgage", loanParams);
        } else if (tag.getBelong().equals(PayType.PayOnce.getValue())) {
            payOnceParams.put(tag.getKey(), text);
            putAndNotify(activity.extras, "inputBuyPayOnce", payOnceParams);
        }
    }

    @Override
    public void onFieldChanged(String key) {

    }

    /**
     * Asks for the required fields of the deal module without a loading indicator. The parsed
     * RequiredVO comes back to handleMessage under get_required_list.
     */
    public void requestRequiredFields() {
        HashMap<String, String> params = new HashMap<>();
        params.put("moduleName", "deal");
        HttpRequestSender task = new HttpRequestSender(context, params, HttpRequest.HttpMethod.GET, ApiUrls.getInstance().requiredFieldsUrl, R.id.get_required_list, handler, new RequiredFieldsTypeToken(this).getType());
        task.setShowLoading(false);
        new ApiRequestBuilder(task, params, context).getStoredParams();
    }

    /**
     * Returns the section to the no-payment state. It hides the detail, marks payType as Default,
     * blanks every field and makes it optional so validation no longer blocks, and removes all
     * three payment payloads from extraParams.
     */
    final void resetPayViews() {
        payDetailLayout.setVisibility(View.GONE);
        payDetailView.setVisibility(View.GONE);
        //重置各项数值
        payStyleText.setText("无付款项");
        activity.extras.put("payType", PayType.Default.getType());
        FormViewUtils.setFieldNeed(activity.views, payStyleText, false);

        downPaymentEdit.setText("");
        FormViewUtils.setFieldNeed(activity.views, downPaymentEdit, false);
        downPaymentDate.setText("");
        FormViewUtils.setFieldNeed(activity.views, downPaymentDate, false);

        creditFundEdit.setText("");
        FormViewUtils.setFieldNeed(activity.views, creditFundEdit, false);
        creditYearsEdit.setText("");
        FormViewUtils.setFieldNeed(activity.views, creditYearsEdit, false);
        creditCombineText.setText("");
        FormViewUtils.setFieldNeed(activity.views, creditCombineText, false);
        creditBankText.setText("");
        FormViewUtils.setFieldNeed(activity.views, creditBankText, false);
        creditBankMoney.setText("");
        FormViewUtils.setFieldNeed(activity.views, creditBankMoney, false);
        publicFundTypeText.setText("");
        FormViewUtils.setFieldNeed(activity.views, publicFundTypeText, false);
        publicFundAmount.setText("");
        FormViewUtils.setFieldNeed(activity.views, publicFundAmount, false);

        payOnceTotal.setText("");
        FormViewUtils.setFieldNeed(activity.views, payOnceTotal, false);
        payOnceDate.setText("");
        FormViewUtils.setFieldNeed(activity.views, payOnceDate, false);

        // The Default pay type also stops handleMessage from reopening the detail when the
        // configuration arrives.
        currentPayType = PayType.Default.getValue();

        loanParams.clear();
        payOnceParams.clear();

        activity.extras.remove("inputBuyPayMortgage");
        activity.extras.remove("inputBuyPayOnce");
        activity.extras.remove("inputBuyPayStage");
    }

    /**
     * Reveals the detail and reruns initData, so fields are registered again with the loaded
     * required flags. showPayInfo then overwrites the defaults with stored values.
     */
    final void showPayDetail() {
        payDetailLayout.setVisibility(View.VISIBLE);
        payDetailView.setVisibility(View.VISIBLE);

        initData();

        showPayInfo();
    }

    /**
     * Linear search of the configured list: a key is required only if some entry's field key
     * equals it. A missing configuration makes every key optional.
     */
    private boolean isFieldRequired(String key) {
        if (key == null || requiredVo == null || requiredVo.getRequiredFields() == null) {
            return false;
        }

        for (RequiredDTO requiredDTO : requiredVo.getRequiredFields()) {
            if (key.equals(requiredDTO.getFieldKey())) {
                return true;
            }
        }

        return false;
    }

    private void showPayInfo() {

        TradeRelatedDetailModel tradeDetail = activity.relatedDetail;

        if (tradeDetail == null) {
            return;
        }

        // Only a stored pay type above zero prefills anything. All three payloads are looked up
        // first, though only the one matching the type is used.
        int payType = getModelPayType(tradeDetail, activity.tradeType, activity.actionType);

        if (payType > 0) {
            LoanInfo loanInfo = getMortgageInfo(activity.relatedDetail, activity.tradeType, activity.actionType);
            PayAllInfo allInfo = getPayOnceInfo(activity.relatedDetail, activity.tradeType, activity.actionType);
            // This local shadows the field of the same name.
            InstallmentPayInfo installmentPayInfo = getInstallmentInfo(activity.relatedDetail, activity.tradeType, activity.actionType);

            // The mortgage branch fills every loan field and pushes the loanType and
            // accumulationFundType ids into loanParams. updateLoanViews then toggles the business
            // and fund blocks for that loan kind. Example: stored loan type 1 shows the business
            // block, hides the fund block and makes the fund fields optional.
            if (payType == PayType.Mortgage.getIntValueOfType()) {
                payStyleText.setText(PayType.Mortgage.getValue());
                activity.extras.put("payType", PayType.Mortgage.getType());
                switchPayPanel(PayType.Mortgage.getValue());

                // The panel is switched before the null check, so the right panel shows even when
                // no stored details exist.
                if (loanInfo == null) return;
                // Stored amounts are displayed through MoneyFormat.format with 2 decimals,
                // matching the decimal unit set on the inputs.
                downPaymentEdit.setText(MoneyFormat.format(loanInfo.getDownPayment(), 2));
                downPaymentDate.setText(StringUtil.nullToEmpty(loanInfo.getDownPayDate()));
                creditFundEdit.setText(MoneyFormat.format(loanInfo.getLoanMoney(), 2));
                creditYearsEdit.setText(StringUtil.nullToEmpty(loanInfo.getLoanYearNum() + ""));
                creditCombineText.setText(StringUtil.nullToEmpty(getLoanTypeName(loanInfo.getLoanType())));
                loanParams.put("loanType", loanInfo.getLoanType() + "");
                putAndNotify(activity.extras, "inputBuyPayMortgage", loanParams);
                creditBankText.setText(StringUtil.nullToEmpty(loanInfo.getBusinessLoanBank()));
                creditBankMoney.setText(MoneyFormat.format(loanInfo.getBusinessLoanMoney(), 2));
                publicFundTypeText.setText(StringUtil.nullToEmpty(getAccumulationFundName(loanInfo.getAccumulationFundType())));
                loanParams.put("accumulationFundType", loanInfo.getAccumulationFundType() + "");
                putAndNotify(activity.extras, "inputBuyPayMortgage", loanParams);
                publicFundAmount.setText(MoneyFormat.format(loanInfo.getAccumulationFundMoney(), 2));

                updateLoanViews(loanInfo.getLoanType());

            } else if (payType == PayType.PayOnce.getIntValueOfType()) {

                payStyleText.setText(PayType.PayOnce.getValue());
                activity.extras.put("payType", PayType.PayOnce.getType());
                switchPayPanel(PayType.PayOnce.getValue());

                if (allInfo == null) return;
                payOnceTotal.setText(MoneyFormat.format(allInfo.getPayment(), 2));
                payOnceDate.setText(StringUtil.nullToEmpty(allInfo.getPayDate()));

            } else if (payType == PayType.Installment.getIntValueOfType()) {

                payStyleText.setText(PayType.Installment.getValue());
                activity.extras.put("payType", PayType.Installment.getType());
                switchPayPanel(PayType.Installment.getValue());

                // Rows are passed to InstallmentView with true as the second argument. A missing
                // list leaves the view as it was.
                if (installmentPayInfo == null || installmentPayInfo.getPayDetails() == null) return;
                installmentView.setInstallments(installmentPayInfo.getPayDetails(), true);
            } else {
                // Any other positive pay type falls back to the mortgage panel without filling
                // values.
                payStyleText.setText(PayType.Mortgage.getValue());
                activity.extras.put("payType", PayType.Mortgage.getType());
                switchPayPanel(PayType.Mortgage.getValue());
            }
        }
    }

    /**
     * Shows exactly one of the three panels and records the choice in currentPayType. An
     * unrecognised value changes nothing.
     */
    final void switchPayPanel(String payType) {
        if (PayType.Mortgage.getValue().equals(payType)) {
            mortgageLayout.setVisibility(View.VISIBLE);
            payOnceLayout.setVisibility(View.GONE);
            installmentLayout.setVisibility(View.GONE);

            currentPayType = PayType.Mortgage.getValue();
        } else if (PayType.PayOnce.getValue().equals(payType)) {
            mortgageLayout.setVisibility(View.GONE);
            payOnceLayout.setVisibility(View.VISIBLE);
            installmentLayout.setVisibility(View.GONE);

            currentPayType = PayType.PayOnce.getValue();
        } else if (PayType.Installment.getValue().equals(payType)) {
            mortgageLayout.setVisibility(View.GONE);
            payOnceLayout.setVisibility(View.GONE);
            installmentLayout.setVisibility(View.VISIBLE);

            currentPayType = PayType.Installment.getValue();
        }
    }

    /**
     * One picker instance serves every choice row. Each click swaps in that row's adapter and
     * shows the picker with the row's id.
     */
    private class PopupClickListener implements View.OnClickListener {
        private RelativeLayout anchor;

        public PopupClickListener(RelativeLayout anchor) {
            this.anchor = anchor;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_credit_fund_type:
                    pickerPopup.setAdapter(creditFundTypeAdapter);
                    pickerPopup.show(R.id.rl_credit_fund_type);
                    break;
                case R.id.rl_credit_combine:
                    pickerPopup.setAdapter(creditCombineAdapter);
                    pickerPopup.show(R.id.rl_credit_combine);
                    break;
                case R.id.rl_public_fund_type:
                    pickerPopup.setAdapter(publicFundTypeAdapter);
                    pickerPopup.show(R.id.rl_public_fund_type);
                    break;
                case R.id.rl_bank_choose:
                    // The bank picker opens only once the bank list has loaded names. Otherwise a
                    // toast says the business-loan banks must be configured in the backend.
                    if (bankNames.size() == 0) {
                        ToastUtil.showToast(context, "需要销售经理后台配置商贷银行");
                    } else {
                        pickerPopup.setAdapter(bankAdapter);
                        pickerPopup.show(R.id.rl_bank_choose);
                    }
                    break;
            }
        }
    }

    /**
     * Applies the loan kind. 0 shows both blocks with their configured requirements; 1 keeps only
     * the business block; 2 keeps only the fund block. The hidden block's fields become optional
     * so validation does not demand them, and any other value leaves views and flags untouched.
     */
    final void updateLoanViews(int loanType) {
        if (loanType == 0) {
            // 组合贷款：商业贷款与公积金贷款都显示，按配置决定是否必填
            creditBusinessLayout.setVisibility(View.VISIBLE);
            publicCreditLayout.setVisibility(View.VISIBLE);

            FormViewUtils.setFieldNeed(activity.views, creditBankText, isFieldRequired("businessLoanBank"));
            FormViewUtils.setFieldNeed(activity.views, creditBankMoney, isFieldRequired("businessLoanMoney"));
            FormViewUtils.setFieldNeed(activity.views, publicFundTypeText, isFieldRequired("accumulationFundType"));
            FormViewUtils.setFieldNeed(activity.views, publicFundAmount, isFieldRequired("accumulationFundMoney"));
        } else if (loanType == 1) {
            // 商业贷款：公积金类型、公积金贷款金额 变为非必填项
            creditBusinessLayout.setVisibility(View.VISIBLE);
            publicCreditLayout.setVisibility(View.GONE);

            FormViewUtils.setFieldNeed(activity.views, creditBankText, isFieldRequired("businessLoanBank"));
            FormViewUtils.setFieldNeed(activity.views, creditBankMoney, isFieldRequired("businessLoanMoney"));
            FormViewUtils.setFieldNeed(activity.views, publicFundTypeText, false);
            FormViewUtils.setFieldNeed(activity.views, publicFundAmount, false);
        } else if (loanType == 2) {
            // 公积金贷款：商贷银行名称、商贷金额 变为非必填项
            creditBusinessLayout.setVisibility(View.GONE);
            publicCreditLayout.setVisibility(View.VISIBLE);

            FormViewUtils.setFieldNeed(activity.views, creditBankText, false);
            FormViewUtils.setFieldNeed(activity.views, creditBankMoney, false);
            FormViewUtils.setFieldNeed(activity.views, publicFundTypeText, isFieldRequired("accumulationFundType"));
            FormViewUtils.setFieldNeed(activity.views, publicFundAmount, isFieldRequired("accumulationFundMoney"));
        }
    }

    /**
     * Maps a stored fund id to its name by parsing each item id. An unmatched id such as 3 yields
     * the provincial fund name.
     */
    private String getAccumulationFundName(int type) {
        ArrayList<WheelBean> funds = getAccumulationFundItems();
        for (WheelBean wheelBean : funds) {
            if (Integer.parseInt(wheelBean.id) == type) {
                return wheelBean.name;
            }
        }
        return "省公积金";
    }

    /**
     * Same lookup for loan kinds: 1 gives the business loan name, and an unmatched id falls back
     * to the combined loan name.
     */
    private String getLoanTypeName(int type) {
        ArrayList<WheelBean> funds = getLoanTypeItems();
        for (WheelBean wheelBean : funds) {
            if (Integer.parseInt(wheelBean.id) == type) {
                return wheelBean.name;
            }
        }
        return "组合贷款";
    }

    /**
     * Picks the mortgage payload by trade type. A Purchase reads the pre-deal info. A Deal reads
     * the deal info when changed and the pre-deal info when transmitted. Any other combination,
     * such as adding a Deal, returns null.
     */
    private LoanInfo getMortgageInfo(TradeRelatedDetailModel detail, TradeType dealType, ActionType actionType) {
        if (detail == null) {
            return null;
        }

        LoanInfo loanInfo = null;

        switch (dealType) {
            case Purchase:
                if (detail.getRealPreDealInfo() != null) {
                    loanInfo = detail.getRealPreDealInfo().getOutputGetBuyPayMortgage();
                }

                break;

            case Deal:
                if (actionType == ActionType.Change && detail.getRealDealInfo() != null) {
                    loanInfo = detail.getRealDealInfo().getOutputGetBuyPayMortgage();
                } else if (actionType == ActionType.Transmit && detail.getRealPreDealInfo() != null) {
                    loanInfo = detail.getRealPreDealInfo().getOutputGetBuyPayMortgage();
                }

                break;
        }

        return loanInfo;
    }

    /**
     * Same source rule as getMortgageInfo, applied to the installment payload.
     */
    private InstallmentPayInfo getInstallmentInfo(TradeRelatedDetailModel detail, TradeType dealType, ActionType actionType) {
        if (detail == null) {
            return null;
        }

        InstallmentPayInfo payInfo = null;

        switch (dealType) {
            case Purchase:
                if (detail.getRealPreDealInfo() != null) {
                    payInfo = detail.getRealPreDealInfo().getOutputGetBuyPayStage();
                }

                break;

            case Deal:
                if (actionType == ActionType.Change && detail.getRealDealInfo() != null) {
                    payInfo = detail.getRealDealInfo().getOutputGetBuyPayStage();
                } else if (actionType == ActionType.Transmit && detail.getRealPreDealInfo() != null) {
                    payInfo = detail.getRealPreDealInfo().getOutputGetBuyPayStage();
                }

                break;
        }

        return payInfo;
    }

    /**
     * Same source rule again, for the one-time payment payload.
     */
    private PayAllInfo getPayOnceInfo(TradeRelatedDetailModel detail, TradeType dealType, ActionType actionType) {
        if (detail == null) {
            return null;
        }

        PayAllInfo allInfo = null;

        switch (dealType) {
            case Purchase:
                if (detail.getRealPreDealInfo() != null) {
                    allInfo = detail.getRealPreDealInfo().getOutputGetBuyPayOnce();
                }

                break;

            case Deal:
                if (actionType == ActionType.Change && detail.getRealDealInfo() != null) {
                    allInfo = detail.getRealDealInfo().getOutputGetBuyPayOnce();
                } else if (actionType == ActionType.Transmit && detail.getRealPreDealInfo() != null) {
                    allInfo = detail.getRealPreDealInfo().getOutputGetBuyPayOnce();
                }

                break;
        }

        return allInfo;
    }

    /**
     * Reads the stored pay type with the same source rule; 0 means none was found. detail is
     * dereferenced without a check, so refreshData and showPayInfo test it for null before
     * calling.
     */
    private int getModelPayType(TradeRelatedDetailModel detail, TradeType tradeType, ActionType actionType) {
        int v = 0;

        switch (tradeType) {
            case Deal:
                if (actionType == ActionType.Change && detail.getRealDealInfo() != null) {
                    v = detail.getRealDealInfo().getPayType();
                } else if (actionType == ActionType.Transmit && detail.getRealPreDealInfo() != null) {
                    v = detail.getRealPreDealInfo().getPayType();
                }

                break;

            case Purchase:
                if (detail.getRealPreDealInfo() != null) {
                    v = detail.getRealPreDealInfo().getPayType();
                }

                break;
        }

        return v;
    }
}
