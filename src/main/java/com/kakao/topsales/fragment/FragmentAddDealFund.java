/*
 * Drives the fund page (pageIndex 3) of a trade-entry flow, where the user picks mortgage,
 * one-time or installment payment and fills the matching panel. Each input is registered in
 * activity.views with a belong value naming its pay type, so validation on Next checks only the
 * fields of the current pay type. Edits arrive through onValueChanged, are sorted into
 * mortgageParams or payOnceParams by that belong value, and are published to activity.extras. Two
 * handler replies shape the page: the required-field list (requested only for Deal trades) and the
 * bank names. When the required fields arrive, initPayState reruns initData and then loads the
 * saved payment from activity.relatedDetail. initViews creates the views, the shared picker and
 * the adapters, so it has to run before setupListeners and initData.
 */
package com.kakao.topsales.fragment;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.Base.TopsalesBaseFragment;
import com.kakao.topsales.adapter.WheelListAdapter;
import com.kakao.topsales.listener.ViewTextListener;
import com.kakao.topsales.popup.WheelSelectDialog;
import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.enums.PayType;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.ui.FormViewUtils;
import com.kakao.topsales.ui.ReferenceDataLoader;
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
import com.telnono.main.baseplatform.util.DateUtil;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.NumberFormatUtils;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增交易 - 资金信息
 * 
 */
public class FragmentAddDealFund extends TopsalesBaseFragment implements View.OnClickListener, ViewTextListener {
	public static String fragmentTag = "FragmentAddDealFund";
	
	// 选择器
	private RelativeLayout rlCreditFundType, rlCreditCombine, rlPublicFundType, rlBankChoose;
	private RelativeLayout rlPayFirstDate, rlAllPayDate; // 首付款时间， 一次性款--款项时间布局
	
	TextView tvPayStyle; // 支付方式: 贷款方式， 一次性款，分期款
	
	private EditText etPayFirstFund; // 首付金额
	
	private TextView tvPayFirstDate; // 首付款日期，选择器
	
	private EditText etCreditFund; // 贷款金额
	
	private EditText etCreditDate; // 贷款期限
	
	TextView tvCreditCombine; // 贷款类型，选择器：组合贷款（商业贷款和公积金贷款），商业贷款，公积金贷款
	
	TextView tvCreditBank; // 商贷银行，选择器
	
	private EditText etCreditBankMoney; // 商贷金额
	
	TextView tvPublicFundType; // 公积金贷款类型，选择器：省公积金， 市公积金
	
	private EditText etPublicFundAmount; // 公积金金额
	
	private EditText etAllTotal; // 一次性款 - 金额总数
	
	private TextView etAllPayDate; // 一次性款--款项时间
	
	/**
	 * Hidden in handleMessage when the required-field reply marks the module as always shown.
	 */
	private LinearLayout linearCtlPay;
	private LinearLayout llAllPay;
	private LinearLayout llMortgage;
	private LinearLayout llCreditBusiness, llCreditPublic;
	
	private LinearLayout llInstallment; // 分期总布局
	
	private InstallmentView installmentView; // 分期View
	
	private Button btnNext; // 下一步按钮
	
	/**
	 * Kept from initViews so that initData can attach text watchers to the whole page and the Next
	 * button can validate it.
	 */
	private View rootView4; // 跟布局
	
	/*****************************************/
	
	private WheelSelectDialog wheelPicker;
	/**
	 * The ids of these items are the loan type codes that updateFieldVisibility and
	 * getLoanTypeName use.
	 */
	private WheelListAdapter<WheelBean> creditCombineAdapter; // 组合贷款适配器
	private WheelListAdapter<WheelBean> creditFundTypeAdapter; // 付款类型适配器
	private WheelListAdapter<WheelBean> publicFundTypeAdapter; // 公积金贷款类型适配器
	/**
	 * Starts empty and gets the bank names when the get_bank_list reply succeeds; until then the
	 * bank panel shows a hint instead of the picker.
	 */
	private WheelListAdapter<String> bankAdapter; // 银行适配器
	
	/**
	 * Stays null until get_required_list succeeds; while it is null, isFieldRequired returns false
	 * for every key.
	 */
	private List<RequiredDTO> mRequiredFields; // 必填字段列表
	/**
	 * Replaced on each successful bank reply rather than appended to; its size decides whether the
	 * bank picker opens.
	 */
	private List<String> bankNames = new ArrayList<String>(); // 银行名称列表
	/**
	 * Created on the first Next press under installment pay and reused after that, so later
	 * presses overwrite its details.
	 */
	private InstallmentPayInfo installmentPayInfo; // 当前分期付款信息

	/*****************************************/
	View tabContainer; // 包含选择标题的Tab
	private RadioGroup rgTab; // 标题Tab
	RadioButton tabOpen,
	tabClose;
	LinearLayout llPayDetail; // 支付信息布局
	
	/**
	 * Holds field keys mapped to values, with amounts already multiplied by 10000, plus the
	 * loanType and accumulationFundType codes; it is published under inputBuyPayMortgage after
	 * each change.
	 */
	Map<String, String> mortgageParams = new HashMap<String, String>(); // 按揭参数
	/**
	 * Published under inputBuyPayOnce, with amounts stored the same way as in mortgageParams.
	 */
	private Map<String, String> payOnceParams = new HashMap<String, String>(); // 一次性付款参数
	
	/**
	 * Holds the display value of a PayType, not its type code. It is compared against getValue()
	 * in onClick and passed to validateRequiredFieldsOfBelong to choose which belong group is
	 * checked.
	 */
	private String currentPayType = PayType.Mortgage.getValue();
	
	public static FragmentAddDealFund newInstance() {
		return new FragmentAddDealFund();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_add_deal_fund;
	}

	@Override
	public void initViews(View root) {
		// Passed with every registered field; the Next button then selects page 4.
		this.pageIndex = 3;
		
		tabContainer = root.findViewById(R.id.view_1);
		rgTab = (RadioGroup) root.findViewById(R.id.rg_tab);
		tabClose = (RadioButton) root.findViewById(R.id.tab_close);
		tabOpen = (RadioButton) root.findViewById(R.id.tab_open);
		
		llPayDetail = (LinearLayout) root.findViewById(R.id.linear_pay_detail);
		tvPayStyle = (TextView) root.findViewById(R.id.tv_pay_style);
		
		etPayFirstFund = (EditText) root.findViewById(R.id.et_pay_first_fund);
		// Every amount field carries 6 under demical_unit, the same precision that submit passes
		// to NumberFormatUtils.format.
		etPayFirstFund.setTag(R.id.demical_unit, 6);
		tvPayFirstDate = (TextView) root.findViewById(R.id.et_pay_first_date);
		
		etCreditFund = (EditText) root.findViewById(R.id.et_credit_fund);
		etCreditFund.setTag(R.id.demical_unit, 6);
		etCreditDate = (EditText) root.findViewById(R.id.et_credit_date);
		tvCreditCombine = (TextView) root.findViewById(R.id.tv_credit_combine);
		tvCreditBank = (TextView) root.findViewById(R.id.et_credit_bank);
		etCreditBankMoney = (EditText) root.findViewById(R.id.et_credit_bank_money);
		etCreditBankMoney.setTag(R.id.demical_unit, 6);
		tvPublicFundType = (TextView) root.findViewById(R.id.et_public_fund_type);
		etPublicFundAmount = (EditText) root.findViewById(R.id.et_public_fund_amount);
		etPublicFundAmount.setTag(R.id.demical_unit, 6);
		
		etAllTotal = (EditText) root.findViewById(R.id.et_all_total);
		etAllTotal.setTag(R.id.demical_unit, 6);
		etAllPayDate = (TextView) root.findViewById(R.id.et_all_pay_date);
		rlAllPayDate = (RelativeLayout) root.findViewById(R.id.rl_all_pay_date);
		
		btnNext = (Button) root.findViewById(R.id.btn_next);
		
		rlCreditFundType = (RelativeLayout) root.findViewById(R.id.rl_credit_fund_type);
		rlCreditCombine = (RelativeLayout) root.findViewById(R.id.rl_credit_combine);
		rlPublicFundType = (RelativeLayout) root.findViewById(R.id.rl_public_fund_type);
		rlBankChoose = (RelativeLayout) root.findViewById(R.id.rl_bank_choose);
		rlPayFirstDate = (RelativeLayout) root.findViewById(R.id.rl_pay_first_date);
		
		llMortgage = (LinearLayout) root.findViewById(R.id.ll_mortgage);
		llAllPay = (LinearLayout) root.findViewById(R.id.ll_allPay);
		llCreditBusiness = (LinearLayout) root.findViewById(R.id.ll_credit_business); // 商贷
		llCreditPublic = (LinearLayout) root.findViewById(R.id.ll_credit_public); // 公积金
		
		llInstallment = (LinearLayout) root.findViewById(R.id.ll_installment); // 分期
		installmentView = (InstallmentView) root.findViewById(R.id.installment_view);
		linearCtlPay = (LinearLayout) root.findViewById(R.id.linear_ctl_pay);
		
		/**************************************************/
		wheelPicker = new WheelSelectDialog(getActivity());
		creditCombineAdapter = new WheelListAdapter<WheelBean>();
		creditCombineAdapter.setItems(getLoanTypeItems());
		creditFundTypeAdapter = new WheelListAdapter<WheelBean>();
		creditFundTypeAdapter.setItems(getPayTypeItems());
		publicFundTypeAdapter = new WheelListAdapter<WheelBean>();
		publicFundTypeAdapter.setItems(getPublicFundItems());
		bankAdapter = new WheelListAdapter<String>();
		
		rootView4 = root;
		
		// Required fields are requested only for Deal trades. For other trade types
		// mRequiredFields stays null, so no field is flagged as required.
		if (activity.tradeType == TradeType.Deal) {	
			requestRequiredFields();
		}
	}
	
	/** 获取必填字段 */
	public void requestRequiredFields() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("moduleName", "deal");
		// The reply comes back to handleMessage under get_required_list and is parsed with the
		// type from RequiredVOResponseToken.
		HttpRequestSender request = new HttpRequestSender(context, params, HttpRequest.HttpMethod.GET, ApiUrls.getInstance().requiredFieldsUrl, R.id.get_required_list, handler,
				new RequiredVOResponseToken(this).getType());
		// Runs without a loading indicator, so the page is usable while the request is pending.
		request.setShowLoading(false);
		new ApiRequestBuilder(request, params, context).getStoredParams();
	}

	/**
	 * Fills both date fields with today's date. Because initData calls this last, initPayState
	 * lets submit overwrite the dates afterwards.
	 */
	public void setDefaultDates() {
		tvPayFirstDate.setText(DateUtil.getCurrentDate(DateUtil.DATE_FORMAT));
		etAllPayDate.setText(DateUtil.getCurrentDate(DateUtil.DATE_FORMAT));
	}

	@Override
	public void setupListeners() {
		btnNext.setOnClickListener(this);
		rlPayFirstDate.setOnClickListener(this);
		
		// 一次性款--款项时间
		rlAllPayDate.setOnClickListener(this);
		
		rgTab.setOnCheckedChangeListener(new TabCheckedChangeListener(FragmentAddDealFund.this));
		
		// All four pickers share this one dialog; PanelClickListener swaps in the right adapter
		// before each show.
		wheelPicker.setListener(new WheelSelectListener(FragmentAddDealFund.this));
		
		// The listeners dispatch on the clicked view's id.
		rlCreditFundType.setOnClickListener(new PanelClickListener(rlCreditFundType));
		rlCreditCombine.setOnClickListener(new PanelClickListener(rlCreditCombine));
		rlPublicFundType.setOnClickListener(new PanelClickListener(rlPublicFundType));
		rlBankChoose.setOnClickListener(new PanelClickListener(rlBankChoose));
	}

	@Override
	public void initData() {
		// Each field is registered with its server key, a required flag from mRequiredFields, and
		// a belong value. The payType field has an empty belong and is not tied to any one pay
		// type.
		FormViewUtils.registerFieldWithBelong(activity.views, tvPayStyle, "payType", isFieldRequired("payType"), "", "", pageIndex);
		
		// The belong value is what routes later edits of this field to mortgageParams in
		// onValueChanged.
		FormViewUtils.registerFieldWithBelong(activity.views, etPayFirstFund, "downPayment", isFieldRequired("downPayment"), "", PayType.Mortgage.getValue(), pageIndex); // 首付金额
		// These two fields belong to the one-time pay group, so their edits land in payOnceParams.
		FormViewUtils.registerFieldWithBelong(activity.views, etAllTotal, "payment", isFieldRequired("payment"), "", PayType.PayOnce.getValue(), pageIndex); // 款额
		FormViewUtils.registerFieldWithBelong(activity.views, etAllPayDate, "payDate", isFieldRequired("payDate"), "", PayType.PayOnce.getValue(), pageIndex); // 款项时间
		FormViewUtils.registerFieldWithBelong(activity.views, etCreditFund, "loanMoney", isFieldRequired("loanMoney"), "", PayType.Mortgage.getValue(), pageIndex); // 贷款金额
		FormViewUtils.registerFieldWithBelong(activity.views, etCreditDate, "loanYearNum", isFieldRequired("loanYearNum"), "", PayType.Mortgage.getValue(), pageIndex); // 贷款期限
		
		FormViewUtils.registerFieldWithBelong(activity.views, tvCreditCombine, "loanType", isFieldRequired("loanType"), "", PayType.Mortgage.getValue(), pageIndex); // 贷款类型
		FormViewUtils.registerFieldWithBelong(activity.views, tvCreditBank, "businessLoanBank", isFieldRequired("businessLoanBank"), "", PayType.Mortgage.getValue(), pageIndex); // 贷款银行
		FormViewUtils.registerFieldWithBelong(activity.views, etCreditBankMoney, "businessLoanMoney", isFieldRequired("businessLoanMoney"), "", PayType.Mortgage.getValue(), pageIndex); // 贷款银行金额
		FormViewUtils.registerFieldWithBelong(activity.views, tvPublicFundType, "accumulationFundType", isFieldRequired("accumulationFundType"), "", PayType.Mortgage.getValue(), pageIndex); // 公积金贷款类型
		FormViewUtils.registerFieldWithBelong(activity.views, etPublicFundAmount, "accumulationFundMoney", isFieldRequired("accumulationFundMoney"), "", PayType.Mortgage.getValue(), pageIndex); // 公积金贷款金额
		FormViewUtils.registerFieldWithBelong(activity.views, tvPayFirstDate, "downPayDate", isFieldRequired("downPayDate"), "", PayType.Mortgage.getValue(), pageIndex); // 首付日期
		
		// Watchers report edits to onValueChanged, which ignores the three picker labels set
		// below; their codes are written to mortgageParams directly instead.
		FormViewUtils.addTextChangeWatchers(rootView4, true, this);
		
		// 按揭选项
		currentPayType = PayType.Mortgage.getValue();
		tvPayStyle.setText(PayType.Mortgage.getValue());
		// Puts the mortgage type code, not the display text, under payType in activity.extras.
		putAndNotify(activity.extras, "payType", PayType.Mortgage.getType()); // 默认选择按揭支付
		updatePayTypeView(PayType.Mortgage.getValue());
		
		tvCreditCombine.setText("组合贷款"); // 默认选择组合贷款
		tvPublicFundType.setText("省公积金"); // 默认选择省公积金
		
		// 0 is the combination-loan code from getLoanTypeItems, matching the label set above; it
		// shows both the commercial and fund panels.
		updateFieldVisibility(0); // 更新按揭界面字段显示
		
		// Seeds the codes that match the default labels: loanType 0 is combination loan and
		// accumulationFundType 1 is the first fund item, as in getLoanTypeItems and
		// getPublicFundItems.
		mortgageParams.put("loanType", "0");
		mortgageParams.put("accumulationFundType", "1");
		
		// The reply comes back to handleMessage under get_bank_list; the current building's kid is
		// sent as a string.
		ReferenceDataLoader.loadBanks(context, handler, "" + AppUtils.getCurrentBuilding().getKid());
		setDefaultDates();
	}

	@Override
	public boolean canProceed() {
		// Always lets the user leave the page; checks are done by the Next button in onClick.
		return true;
	}
	
	/** 重置表单 */
	final void resetForm() {
		// Empties every input and marks each one not required. It also clears both param maps and
		// removes all three payment entries from activity.extras, leaving payType at Default.
		tvPayStyle.setText("无付款项");
		activity.extras.put("payType", PayType.Default.getType());
		FormViewUtils.setFieldNeed(activity.views, tvPayStyle, false); // 不需要验证
		
		etPayFirstFund.setText(""); // 首付金额
		FormViewUtils.setFieldNeed(activity.views, etPayFirstFund, false); // 不需要验证
		
		tvPayFirstDate.setText(""); // 首付款日期，选择器
		FormViewUtils.setFieldNeed(activity.views, tvPayFirstDate, false); // 不需要验证
		
		etCreditFund.setText(""); // 贷款金额
		FormViewUtils.setFieldNeed(activity.views, etCreditFund, false); // 不需要验证
		
		etCreditDate.setText(""); // 贷款期限
		FormViewUtils.setFieldNeed(activity.views, etCreditDate, false); // 不需要验证
		
		tvCreditCombine.setText(""); // 贷款类型，选择器：组合贷款（商业贷款和公积金贷款），商业贷款，公积金贷款
		FormViewUtils.setFieldNeed(activity.views, tvCreditCombine, false); // 不需要验证
		
		tvCreditBank.setText(""); // 商贷银行，选择器
		FormViewUtils.setFieldNeed(activity.views, tvCreditBank, false); // 不需要验证
		
		etCreditBankMoney.setText(""); // 商贷金额
		FormViewUtils.setFieldNeed(activity.views, etCreditBankMoney, false); // 不需要验证
		
		tvPublicFundType.setText(""); // 公积金贷款类型，选择器：省公积金， 市公积金
		FormViewUtils.setFieldNeed(activity.views, tvPublicFundType, false); // 不需要验证
		
		etPublicFundAmount.setText(""); // 公积金金额
		FormViewUtils.setFieldNeed(activity.views, etPublicFundAmount, false); // 不需要验证
		
		etAllTotal.setText(""); // 一次性款 - 金额总数
		FormViewUtils.setFieldNeed(activity.views, etAllTotal, false); // 不需要验证
		
		etAllPayDate.setText(""); // 一次性款--款项时间
		FormViewUtils.setFieldNeed(activity.views, etAllPayDate, false); // 不需要验证
		
		// With Default as the current type, handleMessage skips initPayState unless the module is
		// marked as always shown.
		currentPayType = PayType.Default.getValue();
		
		mortgageParams.clear();
		payOnceParams.clear();
		
		activity.extras.remove("inputBuyPayMortgage"); // 按揭
		activity.extras.remove("inputBuyPayOnce"); // 一次性付款
		activity.extras.remove("inputBuyPayStage"); // 分期付款
	}
	
	@Override
	public void onValueChanged(View itemView, String value) {
		// The picker labels carry display names, while their codes reach mortgageParams through
		// other paths, so their text changes are not stored here.
		if (itemView == tvCreditCombine) return; // 忽略贷款类型输入框内容变化
		if (itemView == tvPayStyle) {
			return; // 忽略支付方式输入框内容变化
		}
		if (itemView == tvPublicFundType) return; // 忽略公积金贷款类型内容变化
		
		// Each other watched view is expected to carry the TagData set by registerFieldWithBelong:
		// getKey names the parameter and getBelong picks the map.
		TagData tag = (TagData) itemView.getTag();
		
		// Only these five ids are amount fields; every other field is stored exactly as typed.
		if (itemView.getId() == R.id.et_credit_fund 
				|| itemView.getId() == R.id.et_credit_bank_money 
				|| itemView.getId() == R.id.et_public_fund_amount 
				|| itemView.getId() == R.id.et_all_total 
				|| itemView.getId() == R.id.et_pay_first_fund) 
		{ // 金额以万元为单位，需要乘以10000
			if (!StringUtil.isEmpty(value)) {
				try {
					if (tag.getBelong().equals(PayType.Mortgage.getValue())) {
						// Amount fields are typed in units of ten thousand and stored multiplied by
						// 10000, so "1.5" becomes "15000.0". The early return keeps the raw text out
						// of the map. An empty amount, or one that is not a number yet such as a
						// lone ".", is stored below as typed.
						mortgageParams.put(tag.getKey(), "" + Double.parseDouble(value) * 10000);
						putAndNotify(activity.extras, "inputBuyPayMortgage", mortgageParams);
					} else if (tag.getBelong().equals(PayType.PayOnce.getValue())) {
						payOnceParams.put(tag.getKey(), "" + Double.parseDouble(value) * 10000);
						putAndNotify(activity.extras, "inputBuyPayOnce", payOnceParams);
					}
					return;
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		
		// A tag whose belong matches neither mortgage nor one-time pay is not stored.
		if (tag.getBelong().equals(PayType.Mortgage.getValue())) {
			mortgageParams.put(tag.getKey(), value);
			putAndNotify(activity.extras, "inputBuyPayMortgage", mortgageParams);
		} else if (tag.getBelong().equals(PayType.PayOnce.getValue())) {
			payOnceParams.put(tag.getKey(), value);
			putAndNotify(activity.extras, "inputBuyPayOnce", payOnceParams);
		}
	}
	
	@Override
	public void onResponse(BaseResponse response) {
	}
	
	@Override
	public void onResult(String result) {
	}
	
	/**
	 * A linear scan of the server list by field key; it returns false when the list has not
	 * arrived yet or when the name is null.
	 */
	private boolean isFieldRequired(String filedName) {
		if (mRequiredFields != null && filedName != null) {
			for (RequiredDTO data : mRequiredFields) {
				if (filedName.equals(data.getFieldKey())) {
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Both replies carry a KResponseResult; a code of 0 means success, and any other code
		// leaves the page unchanged.
		KResponseResult result = (KResponseResult) msg.obj;
		switch (msg.what) {
		case R.id.get_required_list:
			if (result.getCode() == 0) {
				RequiredVO resModel = (RequiredVO) result.getData();
				if (resModel == null) return false;
				
				mRequiredFields = resModel.getRequiredFields();
				// When the module must always be shown, the pay controls are hidden and the saved
				// payment is loaded whatever currentPayType holds.
				if (resModel.isModuleShowMust()) { // 模块必显
					linearCtlPay.setVisibility(View.GONE); // 隐藏按钮
					initPayState(); // 模块必显
				} 
				else if (mRequiredFields != null) {
					// Otherwise the form is prefilled only while a pay type is active, so after
					// resetForm it stays empty.
					if (currentPayType != null && !currentPayType.equals(PayType.Default.getValue())) {
						initPayState();
					}
				}
			}
			
			break;
		case R.id.get_bank_list:
			if (result.getCode() == 0) {
				ResponseList responseList = (ResponseList) result.getData();
				// A fresh list is built so that a repeated reply replaces the names; their order
				// follows the server's items.
				bankNames = new ArrayList<String>();
				List<Bank> list = responseList.getItems();
				for (Bank bank : list) {
					bankNames.add(bank.getBankName());
				}
				bankAdapter.setItems(bankNames);
			}
			break;
		}
		// Returns false for both message ids.
		return false;
	}
	
	final void initPayState() {
		// initData re-registers the fields with the now-known required flags and resets the
		// defaults, then submit overwrites them from the saved trade. In the reverse order, the
		// defaults would replace the loaded values.
		initData();
		submit();
	}
	
	@Override
	public void submit() {
		// Loads saved payment data into the form rather than sending anything; without
		// relatedDetail the form keeps its defaults.
		TradeRelatedDetailModel model = activity.relatedDetail;
		if (model == null) return;
		
		// A result of 0 or less means no saved pay type was found, so the current form is left
		// untouched.
		int payType = getPayTypeCode(model, activity.tradeType, activity.actionType);
		if (payType <= 0) return;
		
		// All three records are looked up first, but only the one matching payType is used.
		LoanInfo loanInfo = getMortgageLoanInfo(activity.relatedDetail, activity.tradeType, activity.actionType);
		PayAllInfo payOnceInfo = getPayOnceInfo(activity.relatedDetail, activity.tradeType, activity.actionType);
		InstallmentPayInfo instanceInfo = getInstallmentInfo(activity.relatedDetail, activity.tradeType, activity.actionType);
		
		if (payType == PayType.Mortgage.getIntValueOfType()) // 按揭
		{
			tvPayStyle.setText(PayType.Mortgage.getValue());
			activity.extras.put("payType", PayType.Mortgage.getType());
			updatePayTypeView(PayType.Mortgage.getValue());
			
			if (loanInfo == null) return; // 兼容性处理
			
			// Saved amounts are raw values divided by 10000 for display; for example, 1500000
			// becomes 150.0 before it is formatted to 6 places.
			etPayFirstFund.setText(NumberFormatUtils.format(loanInfo.getDownPayment() / 10000.0, 6)); // 首金
			tvPayFirstDate.setText(StringUtil.nullToEmpty(loanInfo.getDownPayDate())); // 首款时间
			
			etCreditFund.setText(NumberFormatUtils.format(loanInfo.getLoanMoney() / 10000.0, 6)); // 贷款金额
			
			etCreditDate.setText(StringUtil.nullToEmpty(loanInfo.getLoanYearNum() + "")); // 贷款期限
			
			tvCreditCombine.setText(StringUtil.nullToEmpty(getLoanTypeName(loanInfo.getLoanType()))); // 贷款类型
			
			// The loan type code goes into mortgageParams here because onValueChanged ignores
			// tvCreditCombine.
			mortgageParams.put("loanType", loanInfo.getLoanType() + "");
			putAndNotify(activity.extras, "inputBuyPayMortgage", mortgageParams);
			
			tvCreditBank.setText(StringUtil.nullToEmpty(loanInfo.getBusinessLoanBank())); // 商贷银行
			etCreditBankMoney.setText(NumberFormatUtils.format(loanInfo.getBusinessLoanMoney() / 10000.0, 6)); // 商贷金额
			
			tvPublicFundType.setText(StringUtil.nullToEmpty(getFundTypeName(loanInfo.getAccumulationFundType()))); // 公积金类型
			// The fund type code is stored for the same reason, since onValueChanged ignores
			// tvPublicFundType.
			mortgageParams.put("accumulationFundType", loanInfo.getAccumulationFundType() + "");
			putAndNotify(activity.extras, "inputBuyPayMortgage", mortgageParams);	
			
			etPublicFundAmount.setText(NumberFormatUtils.format(loanInfo.getAccumulationFundMoney() / 10000.0, 6)); // 公积金金额
			
			// Shows the panels for the saved loan type; codes other than 0, 1 and 2 leave the
			// panels as they are.
			updateFieldVisibility(loanInfo.getLoanType()); // 更新贷款类型布局
		} else if (payType == PayType.PayOnce.getIntValueOfType()) { // 一次性付款
			tvPayStyle.setText(PayType.PayOnce.getValue());
			activity.extras.put("payType", PayType.PayOnce.getType());
			updatePayTypeView(PayType.PayOnce.getValue());
			if (payOnceInfo == null) return; // 兼容性处理
			
			// 金额
			etAllTotal.setText(NumberFormatUtils.format(payOnceInfo.getPayment() / 10000.0, 6));
			// 日期
			etAllPayDate.setText(StringUtil.nullToEmpty(payOnceInfo.getPayDate()));
		} else if (payType == PayType.Installment.getIntValueOfType()) { // 分期付款
			tvPayStyle.setText(PayType.Installment.getValue());
			activity.extras.put("payType", PayType.Installment.getType());
			updatePayTypeView(PayType.Installment.getValue());
			if (instanceInfo == null || instanceInfo.getPayDetails() == null) return;
			// The saved installments are handed to InstallmentView; the onValueChanged watchers do
			// not track them.
			installmentView.setInstallments(instanceInfo.getPayDetails(), true);
		} else { // 默认按揭
			// Any other positive code falls back to the mortgage panel with its default values.
			tvPayStyle.setText(PayType.Mortgage.getValue());
			activity.extras.put("payType", PayType.Mortgage.getType());
			updatePayTypeView(PayType.Mortgage.getValue());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next: {
			// A loan term above 30 years blocks Next only while mortgage pay is selected; an empty
			// term skips this check.
			String creditDate = etCreditDate.getText().toString().trim();
			if (!StringUtil.isEmpty(creditDate)) {
				if (Integer.parseInt(creditDate) > 30)
				{
					if (PayType.Mortgage.getValue().equals(currentPayType)) // 贷款年限
					{
						ToastUtil.showToast(context, "请输入正确的贷款期限");
						return;
					}
				}
			}
			
			// Checks only the fields whose belong equals currentPayType.
			if (!FormViewUtils.validateRequiredFieldsOfBelong(context, rootView4, true, currentPayType)) {
				return;
			}
			// Installment rows live in InstallmentView, so they are validated and collected only
			// here and then published under inputBuyPayStage.
			if (PayType.Installment.getValue().equals(currentPayType)) { // 分期付款
				if (!installmentView.validate()) return;
				List<PayDetail> list = installmentView.getInstallmentList();
				if (installmentPayInfo == null) {
					installmentPayInfo = new InstallmentPayInfo();
				}
				installmentPayInfo.setPayDetails(list);
				putAndNotify(activity.extras, "inputBuyPayStage", installmentPayInfo);
			} else { // 不是分期付款情况
				// Removing the entry keeps earlier installment data from reaching later pages
				// after the pay type has changed.
				activity.extras.remove("inputBuyPayStage");
			}
			
			// Moves to page 4, which follows this page's index of 3.
			if (pageListener != null) {
				pageListener.onPageSelected(4);
			}
		}
			break;
		case R.id.rl_pay_first_date: // 首付款日期
			// The chosen date is written into the passed TextView, which is registered under
			// downPayDate.
			showDatePicker(null, getActivity().getFragmentManager(), tvPayFirstDate);
			break;
		case R.id.rl_all_pay_date: // 一次性款--款项时间
			showDatePicker(null, getActivity().getFragmentManager(), etAllPayDate);
			break;
		}
	}
	
	// 选择器面板点击
	private class PanelClickListener implements View.OnClickListener {
		private RelativeLayout panel;
		
		public PanelClickListener(RelativeLayout panel) { this.panel = panel; }
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Each case sets the shared picker's adapter and then shows it with the panel's id.
			case R.id.rl_public_fund_type:
				wheelPicker.setAdapter(publicFundTypeAdapter);
				wheelPicker.show(R.id.rl_public_fund_type);
				break;
			case R.id.rl_bank_choose:
				// The list is empty until a bank reply succeeds, or when the server returns no
				// banks; in that case a hint is shown instead of an empty picker.
				if (bankNames.size() == 0) {
					ToastUtil.showToast(context, "需要销售经理后台配置商贷银行");
				} else {
					wheelPicker.setAdapter(bankAdapter);
					wheelPicker.show(R.id.rl_bank_choose);
				}
				break;
			case R.id.rl_credit_combine:
				wheelPicker.setAdapter(creditCombineAdapter);
				wheelPicker.show(R.id.rl_credit_combine);
				break;
			case R.id.rl_credit_fund_type:
				wheelPicker.setAdapter(creditFundTypeAdapter);
				wheelPicker.show(R.id.rl_credit_fund_type);
				break;
			}
		}
	}
	
	/**
	 * The ids are loan type codes: 0 is combination, 1 commercial and 2 fund loan;
	 * updateFieldVisibility branches on the same numbers.
	 */
	public ArrayList<WheelBean> getLoanTypeItems() {
		ArrayList<WheelBean> list = new ArrayList<WheelBean>();
		list.add(new WheelBean("0", "组合贷款"));
		list.add(new WheelBean("1", "商业贷款"));
		list.add(new WheelBean("2", "公积金贷款"));
		return list;
	}
	
	/**
	 * Item ids are the PayType type codes, and the labels are the display values that
	 * updatePayTypeView matches on.
	 */
	public ArrayList<WheelBean> getPayTypeItems() {
		ArrayList<WheelBean> list = new ArrayList<WheelBean>();
		list.add(new WheelBean(PayType.Mortgage.getType(), PayType.Mortgage.getValue()));
		list.add(new WheelBean(PayType.PayOnce.getType(), PayType.PayOnce.getValue()));
		list.add(new WheelBean(PayType.Installment.getType(), PayType.Installment.getValue()));
		return list;
	}
	
	/**
	 * Ids 1 and 2 are accumulationFundType codes; 1 is the default that initData seeds.
	 */
	public ArrayList<WheelBean> getPublicFundItems() {
		ArrayList<WheelBean> list = new ArrayList<WheelBean>();
		list.add(new WheelBean("1", "省公积金"));
		list.add(new WheelBean("2", "市公积金"));
		return list;
	}
	
	/**
	 * For Deal, Change reads the settled deal info and Transmit reads the pre-deal info; Purchase
	 * always reads the pre-deal info. Any other combination, or a missing record, gives null.
	 */
	private LoanInfo getMortgageLoanInfo(TradeRelatedDetailModel detailModel, TradeType tradeType, ActionType actionType) {
		if (detailModel != null) {
			switch (tradeType) {
			case Deal:
				if (actionType == ActionType.Change && detailModel.getRealDealInfo() != null) {
					return detailModel.getRealDealInfo().getOutputGetBuyPayMortgage();
				} else if (actionType == ActionType.Transmit && detailModel.getRealPreDealInfo() != null) {
					return detailModel.getRealPreDealInfo().getOutputGetBuyPayMortgage();
				}
				break;
			case Purchase:
				if (detailModel.getRealPreDealInfo() != null) {
					return detailModel.getRealPreDealInfo().getOutputGetBuyPayMortgage();
				}
				break;
			}
		}
		return null;
	}
	
	/**
	 * Picks the record with the same rules as getMortgageLoanInfo and returns its installment
	 * data.
	 */
	private InstallmentPayInfo getInstallmentInfo(TradeRelatedDetailModel detailModel, TradeType tradeType, ActionType actionType) {
		if (detailModel != null) {
			switch (tradeType) {
			case Deal: // 交易
				if (actionType == ActionType.Change && detailModel.getRealDealInfo() != null)
					return detailModel.getRealDealInfo().getOutputGetBuyPayStage();
				else if (actionType == ActionType.Transmit && detailModel.getRealPreDealInfo() != null)
					return detailModel.getRealPreDealInfo().getOutputGetBuyPayStage();
				break;
			case Purchase:
				if (detailModel.getRealPreDealInfo() != null)
					return detailModel.getRealPreDealInfo().getOutputGetBuyPayStage();
				break;
			}
		}
		return null;
	}
	
	/**
	 * Picks the record with the same rules as getMortgageLoanInfo and returns its one-time payment
	 * data.
	 */
	private PayAllInfo getPayOnceInfo(TradeRelatedDetailModel detailModel, TradeType tradeType, ActionType actionType) {
		if (detailModel != null) {
			switch (tradeType) {
			case Deal:
				if (actionType == ActionType.Change && detailModel.getRealDealInfo() != null) {
					return detailModel.getRealDealInfo().getOutputGetBuyPayOnce();
				} else if (actionType == ActionType.Transmit && detailModel.getRealPreDealInfo() != null) {
					return detailModel.getRealPreDealInfo().getOutputGetBuyPayOnce();
				}
				break;
			case Purchase:
				if (detailModel.getRealPreDealInfo() != null) {
					return detailModel.getRealPreDealInfo().getOutputGetBuyPayOnce();
				}
				break;
			}
		}
		return null;
	}

	/**
	 * Reads the payType code from the same records as the getters above and returns 0 when none is
	 * found. It does not check detailModel for null, which is why submit checks it first.
	 */
	private int getPayTypeCode(TradeRelatedDetailModel detailModel, TradeType tradeType, ActionType actionType) {
		switch (tradeType) {
		case Deal:
			if (actionType == ActionType.Change && detailModel.getRealDealInfo() != null) {
				return detailModel.getRealDealInfo().getPayType();
			} else if (actionType == ActionType.Transmit && detailModel.getRealPreDealInfo() != null) {
				return detailModel.getRealPreDealInfo().getPayType();
			}
		case Purchase:
			if (detailModel.getRealPreDealInfo() != null) {
				return detailModel.getRealPreDealInfo().getPayType();
			}
			break;
		}
		return 0;
	}
	
	// 更新支付方式界面：按揭、一次性款、分期款
	final void updatePayTypeView(String payType) {
		// Matches on the display value; an unknown value changes neither the panels nor
		// currentPayType.
		if (PayType.Mortgage.getValue().equals(payType)) { // 按揭选项
			llMortgage.setVisibility(View.VISIBLE);
			llAllPay.setVisibility(View.GONE);
			llInstallment.setVisibility(View.GONE);
			currentPayType = PayType.Mortgage.getValue();
		} else if (PayType.PayOnce.getValue().equals(payType)) { // 一次性付款
			llMortgage.setVisibility(View.GONE);
			llAllPay.setVisibility(View.VISIBLE);
			llInstallment.setVisibility(View.GONE);
			currentPayType = PayType.PayOnce.getValue();
		} else if (PayType.Installment.getValue().equals(payType)) { // 分期付款
			llMortgage.setVisibility(View.GONE);
			llAllPay.setVisibility(View.GONE);
			llInstallment.setVisibility(View.VISIBLE);
			currentPayType = PayType.Installment.getValue();
		}
	}
	
	// 更新贷款方式输入框界面显示
	final void updateFieldVisibility(int loanType) {
		// Shows the panels for the loan type. Fields on the hidden panel are marked not required
		// so validation skips them, while visible fields take their flags from the server list.
		if (loanType == 0) { // 组合贷款
			llCreditBusiness.setVisibility(View.VISIBLE);
			llCreditPublic.setVisibility(View.VISIBLE);
			
			FormViewUtils.setFieldNeed(activity.views, tvCreditBank, isFieldRequired("businessLoanBank"));
			FormViewUtils.setFieldNeed(activity.views, etCreditBankMoney, isFieldRequired("businessLoanMoney"));
			FormViewUtils.setFieldNeed(activity.views, tvPublicFundType, isFieldRequired("accumulationFundType"));
			FormViewUtils.setFieldNeed(activity.views, etPublicFundAmount, isFieldRequired("accumulationFundMoney"));
		} else if (loanType == 1) { // 商业贷款
			llCreditBusiness.setVisibility(View.VISIBLE);
			llCreditPublic.setVisibility(View.GONE);
			
			FormViewUtils.setFieldNeed(activity.views, tvCreditBank, isFieldRequired("businessLoanBank"));
			FormViewUtils.setFieldNeed(activity.views, etCreditBankMoney, isFieldRequired("businessLoanMoney"));
			FormViewUtils.setFieldNeed(activity.views, tvPublicFundType, false);
			FormViewUtils.setFieldNeed(activity.views, etPublicFundAmount, false);
		} else if (loanType == 2) { // 公积金贷款
			llCreditBusiness.setVisibility(View.GONE);
			llCreditPublic.setVisibility(View.VISIBLE);
			
			FormViewUtils.setFieldNeed(activity.views, tvCreditBank, false);
			FormViewUtils.setFieldNeed(activity.views, etCreditBankMoney, false);
			FormViewUtils.setFieldNeed(activity.views, tvPublicFundType, isFieldRequired("accumulationFundType"));
			FormViewUtils.setFieldNeed(activity.views, etPublicFundAmount, isFieldRequired("accumulationFundMoney"));
		}
	}
	
	/**
	 * Unknown codes map to the combination-loan label; for example, code 5 shows 组合贷款 while
	 * mortgageParams keeps 5.
	 */
	private String getLoanTypeName(int typeId) {
		ArrayList<WheelBean> items = getLoanTypeItems();
		for (WheelBean item : items) {
			if (Integer.parseInt(item.id) == typeId) { return item.name; }
		}
		return "组合贷款";
	}
	
	/**
	 * Unknown codes map to the first fund label, while the raw code stays in mortgageParams.
	 */
	private String getFundTypeName(int typeId) {
		ArrayList<WheelBean> items = getPublicFundItems();
		for (WheelBean item : items) {
			if (Integer.parseInt(item.id) == typeId) { return item.name; }
		}
		return "省公积金";
	}
}
