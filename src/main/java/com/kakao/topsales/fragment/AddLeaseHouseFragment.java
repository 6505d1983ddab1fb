/*
 * Page one of a multi-page trade entry form, used for deals, leases and purchases. It collects the
 * room, the total price, the discount and, for leases, a start and end date. initViews registers
 * the fields in activity.views and shapes the layout for activity.tradeType. Edits then reach
 * onValueChanged, which writes them into activity.extras, turning amounts typed in units of ten
 * thousand into plain amounts. submit pre-fills the form from activity.relatedDetail when a
 * purchase is changed, a purchase is turned into a deal, or a deal is changed. calculateRealMoney
 * derives the final amount from the total price and the signed other-fee items, and the next
 * button validates before asking pageListener for page 2.
 */
package com.kakao.topsales.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.Base.TopsalesBaseFragment;
import com.kakao.topsales.R;
import com.kakao.topsales.activity.ActivitySellControlTable;
import com.kakao.topsales.adapter.WheelListAdapter;
import com.kakao.topsales.listener.ViewTextListener;
import com.kakao.topsales.popup.WheelSelectDialog;
import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.ui.FormViewUtils;
import com.kakao.topsales.ui.FundInfoViews;
import com.kakao.topsales.view.fundother.FundOtherView;
import com.kakao.topsales.vo.FundOtherItem;
import com.kakao.topsales.vo.TagData;
import com.kakao.topsales.vo.WheelBean;
import com.kakao.topsales.vo.detailRelation.DealInfo;
import com.kakao.topsales.vo.detailRelation.PreDealInfo;
import com.kakao.topsales.vo.sellcontrol.RoomItemInfo;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.DateUtil;
import com.telnono.main.baseplatform.util.NumberFormatUtils;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.CustomEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/*
    房源信息(成交-成交信息, 租赁-租赁信息)
 */
public class AddLeaseHouseFragment extends TopsalesBaseFragment implements
        View.OnClickListener,
        ViewTextListener
{

	public static String FRAGMENT_TAG = "FragmentAddLeaseHouse";

	public static String ROOM_INFO_KEY = "room_info";

	private TextView houseSourceText;

	private View houseLine;

	private LinearLayout realMoneyLayout;

	private RelativeLayout startDateLayout;

	private RelativeLayout endDateLayout;

	private View rootView5;

	private RelativeLayout unitPriceLayout;

	private View dividerView;

	private RelativeLayout discountTypeLayout;
	private RelativeLayout chooseHouseLayout; // 选择房源
	private RelativeLayout totalMinLayout; // 总价减
	private RelativeLayout discountAmountLayout; // 折扣比例
	private RelativeLayout houseInfoLayout; // 房源信息
	private LinearLayout leaseLayout; // 租赁信息
	private FundOtherView fundOtherView;

	private Button nextButton;

	/**
	 * Created in initViews, but its pick listener is attached only in setupListeners, so
	 * setupListeners must run after initViews.
	 */
	WheelSelectDialog popupHelper;

	TextView discountStyleText;
	private TextView startDateText; // 开始时间
	private TextView endDateText; // 结束时间
	private TextView totalPriceLabel;
	private TextView msgTitleText;
	private TextView realMoneyText;
	private EditText singlePriceInput;
	private EditText totalPriceInput; // 总价
	private EditText reductionValueInput; // 总价减
	private EditText discountValueInput; // 折扣比例
	private CustomEditText discountRemarkInput; // 折扣说明

	/**
	 * Scale between form amounts, which are in ten thousands, and stored amounts; used both to
	 * multiply and to divide in calculateRealMoney.
	 */
	BigDecimal TEN_THOUSAND = new BigDecimal(10000);

	/**
	 * 其他费用
	 */
	List<FundOtherItem> otherItems;

	/**
	 * 折扣种类
	 */
	WheelListAdapter<WheelBean> wheelAdapter;

	/**
	 * Builds the fragment with an empty argument bundle; all of its configuration comes from the
	 * host activity's tradeType and actionType.
	 */
	public static AddLeaseHouseFragment newInstance()
	{
		Bundle args = new Bundle();
		AddLeaseHouseFragment fragment = new AddLeaseHouseFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_add_lease_house;
	}


	@Override
	public void initViews(View rootView)
	{
		// Every field registered below is tagged with this page index, so it must be set before
		// the first registerField call.
		pageIndex = 1;
		houseSourceText = (TextView) rootView.findViewById(R.id.tv_house_source);
		houseLine = rootView.findViewById(R.id.line);

		FormViewUtils.registerField(this.activity.views, houseSourceText, "roomId", true, "请选择房号", pageIndex);
		totalPriceLabel = (TextView) rootView.findViewById(R.id.tv_total_price_lb);
		discountStyleText = (TextView) rootView.findViewById(R.id.tv_discount_style);
		leaseLayout = (LinearLayout) rootView.findViewById(R.id.ll_lease_layout);
		msgTitleText = (TextView) rootView.findViewById(R.id.tv_msg_title);
		startDateLayout = (RelativeLayout) rootView.findViewById(R.id.rl_lease_start_date);
		endDateLayout = (RelativeLayout) rootView.findViewById(R.id.rl_lease_end_date);

		unitPriceLayout = (RelativeLayout) rootView.findViewById(R.id.rl_deal_unit_price);
		dividerView = rootView.findViewById(R.id.view_1);
		nextButton = (Button) rootView.findViewById(R.id.btn_next);
		singlePriceInput = (EditText) rootView.findViewById(R.id.et_single_price);
		startDateText = (TextView) rootView.findViewById(R.id.tv_start_date);
		endDateText = (TextView) rootView.findViewById(R.id.tv_end_date);
		totalPriceInput = (EditText) rootView.findViewById(R.id.et_total_price);
		// Tags the total price input with 6, matching the six decimal places used when the stored
		// total is formatted back into the form in submit.
		totalPriceInput.setTag(R.id.demical_unit, 6);
		reductionValueInput = (EditText) rootView.findViewById(R.id.et_total_min);
		discountValueInput = (EditText) rootView.findViewById(R.id.et_discount_amount);
		discountRemarkInput = (CustomEditText) rootView.findViewById(R.id.et_discount_remark);
		discountRemarkInput.setTextHint("请输入折扣说明(选填)");

		realMoneyLayout = (LinearLayout) rootView.findViewById(R.id.ll_real_money);
		fundOtherView = (FundOtherView) rootView.findViewById(R.id.fund_other_view);
		realMoneyText = (TextView) rootView.findViewById(R.id.et_real_money);

		// The callback field is filled by its own initializer when the fragment is built, so it is
		// already non-null here.
		fundOtherView.setCallBack(fundOtherCallback);

		// Runs after every layout it toggles has been looked up above; moving it earlier would
		// touch null views.
		updateViewVisibility();

		// Deal registers unit price plus the shared price and discount fields, and Lease registers
		// the two dates in place of unit price. Purchase registers only the discount fields, with
		// no total price. Each case starts with discount type "1", which matches the reduction
		// field being registered as required.
		switch (activity.tradeType)
		{
			case Deal: // 成交
				FormViewUtils.registerField(activity.views, singlePriceInput, "unitPrice", true, "请输入单价", pageIndex);
				setupInputValidation();
				msgTitleText.setText("成交信息");
				totalPriceLabel.setText("成交总价");
				putAndNotify(activity.extras, "discountType", "1");
				break;
			case Lease: // 租赁
				FormViewUtils.registerField(activity.views, startDateText, "BeginDate", true, "", pageIndex);
				FormViewUtils.registerField(activity.views, endDateText, "EndDate", true, "", pageIndex);
				setupInputValidation();
				msgTitleText.setText("租赁信息");
				totalPriceLabel.setText("租赁总价");
				putAndNotify(activity.extras, "discountType", "1");
				break;
			case Purchase: // 认购
				FormViewUtils.registerField(activity.views, reductionValueInput, "reductionValue", true, "", pageIndex);
				FormViewUtils.registerField(activity.views, discountValueInput, "discountValue", false, "请输入折扣比例", pageIndex);
				FormViewUtils.registerField(activity.views, discountRemarkInput.getEdit(), "discountRemark", false, "", pageIndex);
				putAndNotify(activity.extras, "discountType", "1");
				break;
		}

		discountTypeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_discount_type);
		houseInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_house_info);
		chooseHouseLayout = (RelativeLayout) rootView.findViewById(R.id.rl_choose_house);
		totalMinLayout = (RelativeLayout) rootView.findViewById(R.id.rl_total_min);
		discountAmountLayout = (RelativeLayout) rootView.findViewById(R.id.rl_discount_amount);
		popupHelper = new WheelSelectDialog(getActivity());
		wheelAdapter = new WheelListAdapter<WheelBean>();

		wheelAdapter.setItems(buildDiscountOptions());
		rootView5 = rootView;

		// This fragment is the ViewTextListener passed here, so text edits anywhere under the root
		// view are reported to onValueChanged.
		FormViewUtils.addTextChangeWatchers(rootView5, true, this);
	}

	/**
	 * Deal shows the unit price and final amount and hides the dates; Lease does the reverse and
	 * also hides the divider; Purchase hides the whole lease block and the final amount. Any other
	 * trade type keeps the inflated layout.
	 */
	private void updateViewVisibility()
	{
		switch(activity.tradeType)
		{
			case Deal:
				realMoneyLayout.setVisibility(View.VISIBLE);
				startDateLayout.setVisibility(View.GONE);
				endDateLayout.setVisibility(View.GONE);
				unitPriceLayout.setVisibility(View.VISIBLE);
				break;
			case Purchase:
				leaseLayout.setVisibility(View.GONE);
				realMoneyLayout.setVisibility(View.GONE);
				break;
			case Lease:
				realMoneyLayout.setVisibility(View.GONE);
				startDateLayout.setVisibility(View.VISIBLE);
				endDateLayout.setVisibility(View.VISIBLE);
				unitPriceLayout.setVisibility(View.GONE);
				dividerView.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * The ids are the discount type codes read by applyDiscountType and getDiscountName: 1 total
	 * reduction, 2 percentage, 3 both, 0 none. A new list is built on every call.
	 */
	private List<WheelBean> buildDiscountOptions()
	{
		List<WheelBean> list = new ArrayList<WheelBean>();

		list.add(new WheelBean("1", "总价减"));
		list.add(new WheelBean("2", "折扣"));
		list.add(new WheelBean("3", "总价减+折扣"));
		list.add(new WheelBean("0", "无折扣"));
		return list;
	}

	/**
	 * Registers the original total, typed in ten thousands, and the computed final amount shown in
	 * realMoneyText. calculateRealMoney runs at once, so realMoneyText holds a number before any
	 * edit; with an empty total it shows 0.0.
	 */
	private void setupInputValidation()
	{
		FormViewUtils.registerField(activity.views, totalPriceInput, "originalTotalPrice", true, "请输入总价", pageIndex);
		FormViewUtils.registerField(activity.views, realMoneyText, "totalPrice", true, "", pageIndex);
		calculateRealMoney();
		FormViewUtils.registerField(activity.views, reductionValueInput, "reductionValue", true, "", pageIndex);
		FormViewUtils.registerField(activity.views, discountValueInput, "discountValue", false, "请输入折扣比例", pageIndex);
		FormViewUtils.registerField(activity.views, discountRemarkInput.getEdit(), "discountRemark", false, "", pageIndex);
	}

	@Override
	public void initData()
	{
		// Both dates default to today in DateUtil.DATE_PATTERN, so a lease can pass validation
		// without the pickers being opened.
		setDefaultDates();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results leave the form untouched; past this guard the returned data
		// is read without a null check.
		if(resultCode != Activity.RESULT_OK)
		{
			return;
		}
		switch (requestCode)
		{
			// 10003 is the request code used when the room picker is opened from onClick.
			case 10003:
				RoomItemInfo roomInfo = (RoomItemInfo) data
						.getSerializableExtra(ActivitySellControlTable.EXTRA_ROOM_INFO);
				String roomFullName = data
						.getStringExtra(ActivitySellControlTable.EXTRA_ROOM_LOCATION);

				FundInfoViews.createHouseInfoView(LayoutInflater.from(context),
						roomInfo, roomFullName, houseInfoLayout);
				houseLine.setVisibility(View.VISIBLE);
				houseSourceText.setText(roomFullName + "室");
				// roomId is stored here directly because onValueChanged ignores the roomId field.
				putAndNotify(this.activity.extras, "roomId", roomInfo.getRoomId() + "");
				break;
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.rl_lease_start_date:
				// The picker gets extras and the target text view, so the chosen date is written
				// back to that field.
				showDatePicker(this.activity.extras, getActivity().getFragmentManager(), startDateText);
				break;
			case R.id.rl_lease_end_date:
				showDatePicker(this.activity.extras, getActivity().getFragmentManager(), endDateText);
				break;
			case R.id.rl_choose_house:
			{
				Intent intent = new Intent(context, ActivitySellControlTable.class);
				// The current building id is passed as a long extra so the picker opens on that
				// building.
				intent.putExtra(ActivitySellControlTable.EXTRA_BUILDING_ID, (long) AppUtils.getCurrentBuilding().getKid());
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivityForResult(intent, 10003);
			}
			break;
			case R.id.btn_next:
				// Required fields are checked first, so the discount value tested below is
				// non-empty whenever it is required.
				if (!FormViewUtils.validateRequiredFields(context, rootView5, true))
				{
					return;
				}
				TagData disCountTag = (TagData) discountValueInput.getTag();
				String discountVal = discountValueInput.getText().toString().trim();

				// The range check applies only while the discount is required (types 2 and 3). For
				// example, 95 passes, while 100 shows a toast and blocks the move.
				if(disCountTag.isNeed() && Double.parseDouble(discountVal) >= 100)
				{
					ToastUtil.showToast(context, "请输入合理的折扣比例");
					return;
				}
				
				// pageListener may be unset; when it is set, index 2 is the next page of the flow.
				if (this.pageListener != null)
				{
					this.pageListener.onPageSelected(2);
				}
				break;
		}
	}

	@Override
	public void setupListeners()
	{
		nextButton.setOnClickListener(this);
		chooseHouseLayout.setOnClickListener(this);
		startDateLayout.setOnClickListener(this);
		endDateLayout.setOnClickListener(this);

		// The discount type row gets its layout passed in, and picks from the wheel dialog go to
		// WheelPickListener.
		popupHelper.setListener(new WheelPickListener(this));

		discountTypeLayout.setOnClickListener(new DiscountTypeClickListener(this, discountTypeLayout));
	}

	@Override
	public void submit()
	{
		// A null related detail means a fresh entry, so the form keeps its defaults.
		if (this.activity.relatedDetail == null)
		{
			return;
		}

		// 认购变更
		if(this.activity.tradeType == TradeType.Purchase && this.activity.actionType == ActionType.Change)
		{
			// Purchase change: restores the room, discount type and discount values from the
			// stored purchase, then hides the room chooser so the room cannot be changed.
			PreDealInfo info = this.activity.relatedDetail.getPreDealInfo();
			if(info == null)
			{
				return;
			}

			// The house info view takes a RoomItemInfo, so one is assembled from the stored
			// record's area and price fields.
			RoomItemInfo roomInfo = new RoomItemInfo();
			roomInfo.setPropertyName(info.getPropertyName());
			roomInfo.setCoverdArea(info.getCoveredArea());
			roomInfo.setHouseTypeName(info.getHouseTypeName());
			roomInfo.setInnerArea(info.getInnerArea());
			roomInfo.setTablePrice(info.getTablePrice());
			roomInfo.setFloorPrice(info.getFloorPrice());

			FundInfoViews.createHouseInfoView(LayoutInflater.from(context), roomInfo, info.getRoomFullName(), houseInfoLayout);
			houseSourceText.setText(info.getRoomFullName());
			putAndNotify(this.activity.extras, "roomId", StringUtil.formatValue("" + info.getRoomId()));

			discountStyleText.setText(getDiscountName(info.getDiscountType()));
			// applyDiscountType runs before the values are filled in, so visibility and required
			// flags match the restored type.
			applyDiscountType(info.getDiscountType());
			reductionValueInput.setText("" + NumberFormatUtils.formatDoubleDigits(info.getReductionValue(), 2));
			discountValueInput.setText("" + info.getDiscountValue());
			discountRemarkInput.setText(info.getDiscountRemark());

			chooseHouseLayout.setVisibility(View.GONE);
			return;
		}

		// 从认购转成交
		if (this.activity.fromType == TradeType.Purchase && this.activity.actionType == ActionType.Transmit)
		{
			PreDealInfo info = this.activity.relatedDetail.getPreDealInfo();
			if(info == null)
			{
				return;
			}

			RoomItemInfo roomInfo = new RoomItemInfo();
			roomInfo.setPropertyName(info.getPropertyName());
			roomInfo.setCoverdArea(info.getCoveredArea());
			roomInfo.setHouseTypeName(info.getHouseTypeName());
			roomInfo.setInnerArea(info.getInnerArea());
			roomInfo.setTablePrice(info.getTablePrice());
			roomInfo.setFloorPrice(info.getFloorPrice());

			FundInfoViews.createHouseInfoView(LayoutInflater.from(context), roomInfo, info.getRoomFullName(), houseInfoLayout);
			houseSourceText.setText(info.getRoomFullName());
			putAndNotify(this.activity.extras, "roomId", StringUtil.formatValue("" + info.getRoomId()));

			discountStyleText.setText(getDiscountName(info.getDiscountType()));
			applyDiscountType(info.getDiscountType());
			reductionValueInput.setText("" + NumberFormatUtils.formatDoubleDigits(info.getReductionValue(), 2));
			discountValueInput.setText("" + info.getDiscountValue());
			discountRemarkInput.setText(info.getDiscountRemark());

			chooseHouseLayout.setVisibility(View.GONE);
			return;
		}

		// 成交变更
		if(this.activity.tradeType == TradeType.Deal && this.activity.actionType == ActionType.Change)
		{
			DealInfo info = this.activity.relatedDetail.getDealInfo();
			if(info == null)
			{
				return;
			}

			RoomItemInfo roomInfo = new RoomItemInfo();
			roomInfo.setPropertyName(info.getPropertyName());
			roomInfo.setHouseTypeName(info.getHouseTypeName());
			roomInfo.setCoverdArea(info.getCoveredArea());
			roomInfo.setInnerArea(info.getInnerArea());
			roomInfo.setTablePrice(info.getTablePrice());
			roomInfo.setFloorPrice(info.getFloorPrice());

			FundInfoViews.createHouseInfoView(LayoutInflater.from(context), roomInfo, info.getRoomFullName(), houseInfoLayout);
			houseSourceText.setText(info.getRoomFullName());
			putAndNotify(this.activity.extras, "roomId", StringUtil.formatValue("" + info.getRoomId()));

			discountStyleText.setText(getDiscountName(info.getDiscountType()));
			applyDiscountType(info.getDiscountType());
			reductionValueInput.setText("" + NumberFormatUtils.formatDoubleDigits(info.getReductionValue(), 2));
			discountValueInput.setText("" + info.getDiscountValue());
			discountRemarkInput.setText(info.getDiscountRemark());
			singlePriceInput.setText("" + NumberFormatUtils.formatDoubleDigits(info.getUnitPrice(), 2));
			// The stored total is a plain amount and the input is in ten thousands, so 1234567
			// becomes 123.4567 with six decimals.
			totalPriceInput.setText("" + NumberFormatUtils.formatDoubleDigits(info.getOriginalTotalPrice() / 10000.0, 6));

			// otherItems must be set before calculateRealMoney, which adds each item to the total.
			otherItems = info.getOtherItems();
			fundOtherView.setItems(info.getOtherItems(), true);
			calculateRealMoney();

			chooseHouseLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * When the final-amount block is visible (deals), the other-fee items are collected first; a
	 * null result from collectItems blocks the move.
	 */
	@Override
	public boolean canProceed()
	{
		if(realMoneyLayout.getVisibility() == View.VISIBLE)
		{
			otherItems = fundOtherView.collectItems(true);
			if(otherItems == null)
			{
				return false;
			}
			putAndNotify(this.activity.extras, "otherItems", otherItems);
		}

		try
		{
			// A final amount of zero or below blocks the move, for example a text of 0.0. Text
			// that does not parse is only logged and lets the move go ahead.
			if(Double.parseDouble(realMoneyText.getText().toString()) <= 0.0d)
			{
				ToastUtil.showToast(context, "最终成交金额必须大于零");
				return false;
			}
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
		return true;
	}

	public void setDefaultDates()
	{
		startDateText.setText(DateUtil.formatNow(DateUtil.DATE_PATTERN));
		endDateText.setText(DateUtil.formatNow(DateUtil.DATE_PATTERN));
	}

	/**
	 * Maps a discount code to the visible inputs and their required flags; the remark is always
	 * shown. An unknown code changes no view but is still stored. For example, 3 shows both inputs
	 * and makes both required.
	 */
	final void applyDiscountType(int type)
	{
		if (type == 0)   //无折扣
		{
			totalMinLayout.setVisibility(View.GONE);
			discountAmountLayout.setVisibility(View.GONE);
			discountRemarkInput.setVisibility(View.VISIBLE);

			FormViewUtils.setFieldNeed(activity.views, reductionValueInput, false);
			FormViewUtils.setFieldNeed(activity.views, discountValueInput, false);
		}
		else if(type == 2)  //折扣
		{
			totalMinLayout.setVisibility(View.GONE);
			discountAmountLayout.setVisibility(View.VISIBLE);
			discountRemarkInput.setVisibility(View.VISIBLE);

			FormViewUtils.setFieldNeed(activity.views, reductionValueInput, false);
			FormViewUtils.setFieldNeed(activity.views, discountValueInput, true);
		}
		else if (type == 3)  //总价减+折扣
		{
			totalMinLayout.setVisibility(View.VISIBLE);
			discountAmountLayout.setVisibility(View.VISIBLE);
			discountRemarkInput.setVisibility(View.VISIBLE);

			FormViewUtils.setFieldNeed(activity.views, reductionValueInput, true);
			FormViewUtils.setFieldNeed(activity.views, discountValueInput, true);
		}
		else if (type == 1)   //总价减
		{
			totalMinLayout.setVisibility(View.VISIBLE);
			discountAmountLayout.setVisibility(View.GONE);
			discountRemarkInput.setVisibility(View.VISIBLE);

			FormViewUtils.setFieldNeed(activity.views, reductionValueInput, true);
			FormViewUtils.setFieldNeed(activity.views, discountValueInput, false);
		}

		putAndNotify(activity.extras, "discountType", String.valueOf(type));
	}

	/**
	 * Linear lookup over the option list; returns an empty string when no option has the code.
	 */
	private String getDiscountName(int type)
	{
		for(WheelBean item: buildDiscountOptions())
		{
			if(Integer.parseInt(item.id) == type)
			{
				return item.name;
			}
		}
		return "";
	}

	private FundOtherView.OnItemsChangedListener fundOtherCallback = new FundOtherItemListener(this);

	@Override
	public void onValueChanged(View view, String value)
	{
		// Every watched view carries a TagData whose key is the extras key to write.
		TagData tag = (TagData) view.getTag();
		// roomId is written directly by onActivityResult and submit, so its text changes are
		// ignored here.
		if(tag.getKey().equals("roomId")) return;  // skip the room id.

		if(view.getId() == R.id.et_total_price || view.getId() == R.id.et_real_money)
		{
			// 万元转换为元
			if(!StringUtil.isEmpty(value))
			{
				try
				{
					// Amounts typed in ten thousands are stored as plain amounts, for example
					// "123.45" becomes 1234500.0. Unparseable text is stored as the raw string and
					// empty text as empty.
					putAndNotify(activity.extras, tag.getKey(), Double.parseDouble(value) * 10000);
				}
				catch (NumberFormatException e)
				{
					putAndNotify(activity.extras, tag.getKey(), value);
				}
			}
			else
			{
				putAndNotify(activity.extras, tag.getKey(), value);
			}
			// Only a total price edit recalculates. calculateRealMoney writes realMoneyText, so
			// recalculating on that field's own change would re-enter this method.
			if(view.getId() == R.id.et_total_price)
			{
				calculateRealMoney();
			}
		}
		else
		{
			putAndNotify(activity.extras, tag.getKey(), value);
		}
	}

	/**
	 * This page sends no requests itself, so the response, message and result callbacks do
	 * nothing.
	 */
	@Override
	public void onResponse(BaseResponse response)
	{

	}

	@Override
	public boolean handleMessage(Message msg)
	{
		return false;
	}

	@Override
	public void onResult(String result)
	{

	}

	/**
	 * 计算最终成交金额
	 */
	final void calculateRealMoney()
	{
		BigDecimal totalPrice = new BigDecimal(0);
		try
		{
			String pp = totalPriceInput.getText().toString();
			totalPrice = totalPrice.add(new BigDecimal(pp).multiply(TEN_THOUSAND));
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}

		if(otherItems != null)
		{
			for (FundOtherItem item : otherItems)
			{
				totalPrice = totalPrice.add(new BigDecimal(item.getChangeMoney() * item.getPlusOrMinus()));
			}
		}

		// Dividing by 10000 always gives a terminating decimal, so the unscaled divide cannot fail
		// here.
		totalPrice = totalPrice.divide(TEN_THOUSAND);
		realMoneyText.setText("" + totalPrice.doubleValue());
	}
}
