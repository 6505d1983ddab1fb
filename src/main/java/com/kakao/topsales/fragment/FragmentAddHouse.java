/*
 * Collects the property step of a multi-step purchase, deal or lease form: the room or parking
 * space, its prices, the discount and extra fund items. A room comes back from the sell control
 * table activity under request code 10003 and is stored in roomInfo. updatePricesFromTable then
 * derives total and unit price from the table price and the discount, and updateRealMoney adds the
 * fund items to get the final amount. Every field edit reaches onValueChanged, which writes the
 * value into activity.extras through putAndNotify and reruns the matching calculation.
 * Callers use initView, then initListener, then initData, which prefills from an existing trade.
 */
package com.kakao.topsales.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.Base.FragmentAddDealBase;
import com.kakao.topsales.R;
import com.kakao.topsales.activity.ActivitySellControlTable;
import com.kakao.topsales.adapter.WheelListAdapter;
import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.enums.SaleType;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.input.DecimalInputFilter;
import com.kakao.topsales.listener.ViewTextListener;
import com.kakao.topsales.popup.WheelSelectDialog;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.ui.FormViewUtils;
import com.kakao.topsales.ui.FundInfoViews;
import com.kakao.topsales.view.fundother.FundOtherView;
import com.kakao.topsales.vo.Building;
import com.kakao.topsales.vo.FundOtherItem;
import com.kakao.topsales.vo.TagData;
import com.kakao.topsales.vo.WheelBean;
import com.kakao.topsales.vo.detailRelation.DealInfo;
import com.kakao.topsales.vo.detailRelation.PreDealInfo;
import com.kakao.topsales.vo.sellcontrol.RoomItemInfo;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.DateFormatter;
import com.telnono.main.baseplatform.util.MoneyFormat;
import com.telnono.main.baseplatform.util.PreferenceHelper;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.CustomEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Form page at step index 1; the Next button validates the page and then hands step 2 to
 * selectListener.
 */
public class FragmentAddHouse extends FragmentAddDealBase implements View.OnClickListener, ViewTextListener {

	public static String FRAGMENT_TAG = "FragmentAddLeaseHouse";
	public static String ROOM_INFO_KEY = "room_info";


	/**
	 * Root view kept from initView so the Next button can run the required-field check over the
	 * whole page.
	 */
	private View rootView5;
	private RelativeLayout chooseHouseLayout;


	@Override
	public int getLayoutId() {
		return R.layout.fragment_add_lease_house;
	}

	private TextView houseTitle;
	private TextView houseSource;
	private TextView chooseHouseLabel;
	private View lineView;
	private RadioGroup radioGroup;
	private RelativeLayout radioGroupLayout;
	private LinearLayout leaseLayout;
	private TextView msgTitle;
	private RelativeLayout leaseStartLayout;
	private RelativeLayout leaseEndLayout;
	private RelativeLayout dealUnitPriceLayout;
	/**
	 * The chosen room or parking space, set by onActivityResult or rebuilt in initData; every
	 * price calculation returns early while it is null.
	 */
	private RoomItemInfo roomInfo;
	private View dividerView;



	private Button nextButton;
	EditText singlePriceEdit;
	private TextView startDateText;
	private TextView endDateText;
	private TextView totalPriceLabel;
	private LinearLayout realMoneyLayout;
	private FundOtherView fundOtherView;
	private TextView realMoneyText;
	private EditText totalPriceEdit;
	private CustomEditText discountRemarkEdit;
	private EditText totalMinEdit;
	private EditText discountAmountEdit;
	TextView discountStyleText;
	private RelativeLayout discountTypeLayout;

	private RelativeLayout houseInfoLayout;
	private RelativeLayout totalMinLayout;
	private RelativeLayout discountAmountLayout;
	private TextView totalPriceTip;
    private TextView realMoneyTip;
    private TextView singlePriceTip;
    private TextView totalMinTip;

	private TextView unitPriceTitle;
    private TextView realMoneyTitle;

	public static FragmentAddHouse newInstance() {
		Bundle args = new Bundle();
		FragmentAddHouse fragment = new FragmentAddHouse();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Finds all views, wires the fund item callback, builds the discount wheel and then runs
	 * setupLabels, which needs position, the views and the wheel adapter to be ready first.
	 */
	@Override
	public void initView(View rootView) {
		this.rootView5 = rootView;
		// Page index passed to every registerField call in setupLabels, so it must be set before that
		// call.
		position = 1;
		houseTitle = (TextView) rootView.findViewById(R.id.tv_house_title);
		chooseHouseLabel = (TextView) rootView.findViewById(R.id.tv_choose_house_lb);
		houseSource = (TextView) rootView.findViewById(R.id.tv_house_source);
		lineView = rootView.findViewById(R.id.line);
		totalPriceLabel = (TextView) rootView.findViewById(R.id.tv_total_price_lb);
		discountStyleText = (TextView)  rootView.findViewById(R.id.tv_discount_style);
		leaseLayout = (LinearLayout) rootView.findViewById(R.id.ll_lease_layout);
		msgTitle = (TextView) rootView.findViewById(R.id.tv_msg_title);
		leaseStartLayout = (RelativeLayout) rootView.findViewById(R.id.rl_lease_start_date);
		leaseEndLayout = (RelativeLayout) rootView.findViewById(R.id.rl_lease_end_date);
		dealUnitPriceLayout = (RelativeLayout) rootView.findViewById(R.id.rl_deal_unit_price);
		dividerView = rootView.findViewById(R.id.view_1);
		nextButton = (Button) rootView.findViewById(R.id.btn_next);
		singlePriceEdit = (EditText) rootView.findViewById(R.id.et_single_price);

		startDateText =(TextView) rootView.findViewById(R.id.tv_start_date);
		endDateText = (TextView)rootView.findViewById(R.id.tv_end_date);
		totalPriceEdit = (EditText) rootView.findViewById(R.id.et_total_price);
		totalMinEdit = (EditText) rootView.findViewById(R.id.et_total_min);
		discountAmountEdit = (EditText) rootView.findViewById(R.id.et_discount_amount);
		discountRemarkEdit = (CustomEditText) rootView.findViewById(R.id.et_discount_remark);
		realMoneyLayout =(LinearLayout) rootView.findViewById(R.id.ll_real_money);
		fundOtherView = (FundOtherView) rootView.findViewById(R.id.fund_other_view);
		realMoneyText = (TextView) rootView.findViewById(R.id.et_real_money);

        unitPriceTitle = (TextView) rootView.findViewById(R.id.tv_unit_price_title);
        realMoneyTitle = (TextView) rootView.findViewById(R.id.tv_real_money_title);


		discountTypeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_discount_type);
		houseInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_house_info);
		chooseHouseLayout = (RelativeLayout) rootView.findViewById(R.id.rl_choose_house);

		totalMinLayout = (RelativeLayout) rootView.findViewById(R.id.rl_total_min);
		discountAmountLayout = (RelativeLayout) rootView.findViewById(R.id.rl_discount_amount);

        totalPriceTip = (TextView) rootView.findViewById(R.id.tv_total_price_tip);
        realMoneyTip = (TextView) rootView.findViewById(R.id.tv_real_money_tip);
        singlePriceTip = (TextView) rootView.findViewById(R.id.tv_single_price_tip);
        totalMinTip = (TextView) rootView.findViewById(R.id.tv_total_min_tip);


		radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
		radioGroupLayout = (RelativeLayout) rootView.findViewById(R.id.rl_radio_group);


		// Without this callback otherItems would go stale and the final amount would ignore added
		// or removed fund items.
		fundOtherView.setCallBack(fundOtherCallback);

		popupHelper = new WheelSelectDialog(getActivity());
		wheelAdapter = new WheelListAdapter<>();
		// Wheel entries for the discount type picker opened from discountTypeLayout.
		wheelAdapter.setItems(buildDiscountOptions());

		setupLabels();

		FormViewUtils.addTextChangeWatchers(rootView, true, this);
	}

	/**
	 * The ids are the discount codes used by applyDiscountType: 1 shows the reduction field, 2 the
	 * percentage field, 3 both, 0 neither. onSelected and discountTypeName look entries up by id,
	 * not by list position.
	 */
	private List<WheelBean> buildDiscountOptions() {
		List<WheelBean> res = new ArrayList<>();
		res.add(new WheelBean("1", "总价减"));
		res.add(new WheelBean("2", "折扣"));
		res.add(new WheelBean("3", "总价减+折扣"));
		res.add(new WheelBean("0", "无折扣"));
		return res;
	}

	/**
	 * True only for a HOUSE sale whose session building has the flag set. In that mode the unit
	 * and total price fields are locked, and updateRealMoney derives all prices itself instead of
	 * updatePricesFromTable.
	 */
	private boolean isObtainDecorateCase() {
		Building building = AppUtils.getCurrentBuilding();
		return building != null && building._localGetObtainDecorateCase() && activity.saleType == SaleType.HOUSE;
	}

	/**
	 * Binds the fields that the trade type needs, sets titles and hints for that type, then resets
	 * the discount to code 0. The unit price is bound as required only for house purchases and
	 * deals.
	 */
	private void setupLabels() {
	    FormViewUtils.registerField(activity.views, houseSource, "roomId", true, "请选择房号", position);
		switch (activity.tradeType) {
		case Purchase:
			if (activity.saleType == SaleType.HOUSE) {
				dealUnitPriceLayout.setVisibility(View.VISIBLE);
				FormViewUtils.registerField(activity.views, singlePriceEdit, "unitPrice", true,
						"请输入单价",position);
				radioGroupLayout.setVisibility(View.VISIBLE);
			} else {
				radioGroupLayout.setVisibility(View.GONE);
			}
			setupValidators();
			msgTitle.setText("认购信息");
			unitPriceTitle.setText("认购单价");
			totalPriceLabel.setText("认购总价");
            realMoneyTitle.setText("最终认购金额");
			// The locked price fields get their text only from updateRealMoney. Hiding the radio
			// row also makes isAutoRadioChecked false, so no unit/total linking happens in this
			// mode.
			if (isObtainDecorateCase()) {
				totalPriceEdit.setEnabled(false);
				totalPriceEdit.setHint("");
				singlePriceEdit.setEnabled(false);
				singlePriceEdit.setHint("");
				radioGroupLayout.setVisibility(View.GONE);
			}
			break;
		case Deal:
			if (activity.saleType == SaleType.HOUSE) {
				dealUnitPriceLayout.setVisibility(View.VISIBLE);
				FormViewUtils.registerField(activity.views, singlePriceEdit, "unitPrice", true,
						"请输入单价",position);
				radioGroupLayout.setVisibility(View.VISIBLE);
			} else {
				radioGroupLayout.setVisibility(View.GONE);
			}
			setupValidators();
			msgTitle.setText("成交信息");
            unitPriceTitle.setText("成交单价");
			totalPriceLabel.setText("成交总价");
            realMoneyTitle.setText("最终成交金额");
			putAndNotify(activity.extras, "discountType", "0");
			break;
		case Lease:
			FormViewUtils.registerField(activity.views, startDateText, "BeginDate", true, "",position);
			FormViewUtils.registerField(activity.views, endDateText, "EndDate", true,"",position);
			setupValidators();
			msgTitle.setText("租赁信息");
			totalPriceLabel.setText("租赁总价");
			//租赁默认使用总价减
			putAndNotify(activity.extras, "discountType", "1");
			break;
		default:
			break;
		}
		// Runs after the per-type branch so the lease date rows and final amount row match the
		// trade type.
		updateLayoutVisibility();
		// Whatever a branch stored above, the discount type leaves this method as "0".
		// applyDiscountType(0) hides both discount inputs and makes them optional; with roomInfo
		// still null its recalculations return at once.
		putAndNotify(activity.extras, "discountType", "0");
		applyDiscountType(0);

		// All money fields get the same (12, 2) filter; the discount percentage gets the narrower
		// (3, 2) filter.
		singlePriceEdit.setFilters(new InputFilter[] {new DecimalInputFilter(12, 2)});
		totalPriceEdit.setFilters(new InputFilter[] {new DecimalInputFilter(12, 2)});
		realMoneyText.setFilters(new InputFilter[] {new DecimalInputFilter(12, 2)});
		totalMinEdit.setFilters(new InputFilter[] {new DecimalInputFilter(12, 2)});
		discountAmountEdit.setFilters(new InputFilter[]{new DecimalInputFilter(3,2)});
		unitPriceTitle.setFilters(new InputFilter[] {new DecimalInputFilter(12, 2)});
		if (activity.saleType == SaleType.HOUSE) {
			houseSource.setHint("请选择房号");
			chooseHouseLabel.setText("请选择房号");
			houseTitle.setText("房源信息");
		} else if (activity.saleType == SaleType.PARKING) {
			houseSource.setHint("请选择车位号");
			chooseHouseLabel.setText("请选择车位号");
			houseTitle.setText("车位信息");
		}
		// Only new trades restore the auto-link choice here; edit flows restore it at the end of
		// initData, after the fields are filled.
		if (activity.actionType == ActionType.Add) {
			restoreAutoRadio();
		}
	}


	/**
	 * Preference key built from the class name. It is one global flag, shared by every instance of
	 * this page and kept between sessions.
	 */
	final String autoRadioKey = FragmentAddHouse.class.getSimpleName() + "radio";
	/**
	 * Requires the radio row to be visible, so parking sales, leases and the decorate case never
	 * link unit and total price.
	 */
	private boolean isAutoRadioChecked ()  {
		return radioGroupLayout.getVisibility() == View.VISIBLE && radioGroup.getCheckedRadioButtonId() == R.id.btn_radio_auto;
	}

	/**
	 * Maps the fields to their request keys. Reduction and discount percentage start optional;
	 * applyDiscountType later switches their required flags to match the chosen discount type.
	 */
	private void setupValidators() {
		FormViewUtils.registerField(activity.views, totalPriceEdit, "originalTotalPrice", true, "请输入总价",position);
		FormViewUtils.registerField(activity.views, realMoneyText, "totalPrice", true, "",position);
		FormViewUtils.registerField(activity.views, totalMinEdit, "reductionValue", false, "",position);
		FormViewUtils.registerField(activity.views, discountAmountEdit, "discountValue", false, "请输入折扣比例",position);
		FormViewUtils.registerField(activity.views, discountRemarkEdit.getEdit(), "discountRemark", false, "",position);
	}


	@Override
	public void refreshData() {
		setDefaultDates();
	}

	/**
	 * The fund item list drives the final amount, so each change replaces otherItems and
	 * recomputes it.
	 */
	private FundOtherView.OnItemsChangedListener fundOtherCallback = new FundOtherView.OnItemsChangedListener() {
		@Override
		public void onItemsChanged(List<FundOtherItem> items) {
			otherItems = items;
			updateRealMoney();
		}
	};
	List<FundOtherItem> otherItems;
	/**
	 * Rebuilds the total, and for houses the unit price, from the room's table price. It does
	 * nothing without a room, in the decorate case, or for a house whose covered area is not
	 * positive.
	 */
	private void updatePricesFromTable() {
	    if (roomInfo == null)
	        return;
		if (isObtainDecorateCase())
			return;

        // Starting values that leave the price unchanged: a rate of 1 and a reduction of 0. They
        // stay that way when the discount type or the field content does not apply.
        BigDecimal discountRate = new BigDecimal(1); //折扣比例
        BigDecimal amountOff = new BigDecimal(0);

		String discountType = "0";
		if (activity.extras.containsKey("discountType"))
			discountType = (String) activity.extras.get("discountType");
		// Types 1 and 3 subtract a fixed amount; types 2 and 3 apply a percentage. A percentage
		// becomes a rate with 4 decimals, so 95 becomes 0.9500.
		if (("1".equals(discountType)|| "3".equals(discountType) ) && totalMinEdit.getText().length() > 0) {
			amountOff = new BigDecimal(totalMinEdit.getText().toString());
		}
		if (("2".equals(discountType) || "3".equals(discountType)) && discountAmountEdit.getText().length() > 0) {
            discountRate = new BigDecimal(discountAmountEdit.getText().toString()).divide(new BigDecimal(100), 4, RoundingMode.HALF_UP);
        }

		if (activity.saleType == SaleType.HOUSE) {
            if (roomInfo.getCoverdArea() > 0) {
                // Reduction first, then the rate. Example: area 100 × table price 10000 =
                // 1,000,000, minus 50,000 = 950,000, × 0.95 = 902,500.00, giving a unit price of
                // 9025.00.
                BigDecimal totalPrice = new BigDecimal(roomInfo.getCoverdArea() * roomInfo.getTablePrice())
                        .subtract(amountOff)
                        .multiply(discountRate)
                        .setScale(2, RoundingMode.HALF_UP);
                // The guard values are stored before setText. If the change comes back through
                // onValueChanged, updatePriceFromInput sees an equal value and does not recompute
                // the other field.
                totalPriceValue = totalPrice.toString();
                unitPriceValue = totalPrice.divide(new BigDecimal(roomInfo.getCoverdArea()), 2, RoundingMode.HALF_UP)
                        .toString();
                totalPriceEdit.setText(totalPriceValue);
                singlePriceEdit.setText(unitPriceValue);
            }
		} else if (activity.saleType == SaleType.PARKING) {
			// A parking space has no area, so only its total is derived: table price minus
			// reduction, times rate.
			totalPriceValue = new BigDecimal(roomInfo.getTablePrice())
					.subtract(amountOff)
                    .multiply(discountRate)
					.setScale(2, RoundingMode.HALF_UP).toString();
            totalPriceEdit.setText(totalPriceValue);
		}

	}


    /**
     * 计算最终金额；公装时同时按表价和底价计算单价与总价
     */
    final void updateRealMoney() {
		if (isObtainDecorateCase()) {
			if (roomInfo != null) {
				// Starting value is covered area × table price; reduction, percentage and fund
				// items are then applied in that order.
				double originTotal = roomInfo.getCoverdArea()*roomInfo.getTablePrice();
	            BigDecimal totalPrice = new BigDecimal(originTotal);
	            try {
	                String discountType = "0";
	                if (activity.extras.containsKey("discountType"))
	                    discountType = (String) activity.extras.get("discountType");
	                if (("1".equals(discountType)|| "3".equals(discountType))&& totalMinEdit.getText().length() > 0) {
	                    String minus = totalMinEdit.getText().toString();
	                    totalPrice = totalPrice.subtract(new BigDecimal(minus));
	                }
	                if (("2".equals(discountType)|| "3".equals(discountType)) && discountAmountEdit.getText().length() > 0) {
	                    String discount = discountAmountEdit.getText().toString();
	                    // Multiplying and dividing by 100 with 4 decimals applies the percentage.
	                    // Example: 950,000 × 98 / 100 = 931,000.0000.
	                    totalPrice = totalPrice.multiply(new BigDecimal(discount)).divide(new BigDecimal(100),
	                            4, RoundingMode.HALF_UP);
	                }
	            } catch (Exception e) {
	                e.printStackTrace();
	            }

				if (otherItems != null) {
					for (FundOtherItem item : otherItems) {
						// Each fund item adds changeMoney times its plusOrMinus factor. Example:
						// 931,000 plus an item of 5000 with factor -1 gives 926,000.
						totalPrice = totalPrice.add(new BigDecimal(item.getChangeMoney()*item.getPlusOrMinus()));
					}
				}

				if (roomInfo.getCoverdArea() > 0) {
					double coverdArea = roomInfo.getCoverdArea();
					// Unit price is the adjusted total over area. Example: 926,000 / 80 =
					// 11575.00. Without an area the field shows 0.
					BigDecimal unitPrice = totalPrice.divide(new BigDecimal(coverdArea), 2, RoundingMode.HALF_UP);
					singlePriceEdit.setText(unitPrice.doubleValue()+"");
				} else {
					//面积信息缺失
					singlePriceEdit.setText("0");
				}


				// In this mode the total price field shows covered area × floor price, not the
				// discounted table value. Example: 80 × 11000 = 880,000.00.
				double tablePrice = roomInfo.getCoverdArea() * roomInfo.getFloorPrice();
				BigDecimal price = new BigDecimal(tablePrice).setScale(2, RoundingMode.HALF_UP);
				totalPriceEdit.setText(MoneyFormat.format(price.doubleValue(), 2));
				totalPrice = totalPrice.setScale(2, RoundingMode.HALF_UP);
				realMoneyText.setText(MoneyFormat.format(totalPrice.doubleValue(), 2));
			}

		} else {
            // An empty or unparsable total counts as 0, so the final amount is then just the sum
            // of the fund items.
            BigDecimal totalPrice = new BigDecimal(0);
            try {
                if (totalPriceEdit.getText().length() > 0) {
                    String total = totalPriceEdit.getText().toString();
                    totalPrice = totalPrice.add(new BigDecimal(total));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }


            if (otherItems != null) {
                for (FundOtherItem item : otherItems) {
                    totalPrice = totalPrice.add(new BigDecimal(item.getChangeMoney()*item.getPlusOrMinus()));
                }
            }

            // Example: a total of 500,000 with items of +2000 and −1000 gives 501,000.00.
            totalPrice = totalPrice.setScale(2, RoundingMode.HALF_UP);

            realMoneyText.setText(MoneyFormat.format(totalPrice.doubleValue(), 2));
        }
    }

	/**
	 * Purchase and deal show the final amount row and hide the lease dates; lease does the
	 * reverse. The unit price row is shown only for house sales.
	 */
	private void updateLayoutVisibility() {
		switch (activity.tradeType) {
		case Purchase:
		case Deal:
			realMoneyLayout.setVisibility(View.VISIBLE);
			leaseStartLayout.setVisibility(View.GONE);
			leaseEndLayout.setVisibility(View.GONE);

			if (activity.saleType == SaleType.HOUSE) {
				dealUnitPriceLayout.setVisibility(View.VISIBLE);
			} else {
				dealUnitPriceLayout.setVisibility(View.GONE);
			}


			break;
		case Lease:
			realMoneyLayout.setVisibility(View.GONE);
			leaseStartLayout.setVisibility(View.VISIBLE);
			leaseEndLayout.setVisibility(View.VISIBLE);
			dealUnitPriceLayout.setVisibility(View.GONE);
			dividerView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}


	/**
	 * Request code 10003 matches the one passed to ActivitySellControlTable in onClick.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 10003) {
				roomInfo = (RoomItemInfo) intent.getSerializableExtra(ActivitySellControlTable.EXTRA_ROOM_INFO);
				String roomFullName = intent.getStringExtra(ActivitySellControlTable.EXTRA_ROOM_LOCATION);
                if (activity.saleType == SaleType.PARKING)
                    roomFullName = roomInfo.getRoomFullName();
				LayoutInflater inflater = LayoutInflater.from(context);
				FundInfoViews.createHouseInfoView(inflater, roomInfo, roomFullName, houseInfoLayout);
				lineView.setVisibility(View.VISIBLE);
				houseSource.setText(roomFullName + "室");
				putAndNotify(activity.extras, "roomId", "" + roomInfo.getRoomId());


				// Auto-linking from the current unit price runs first. The table-price calculation
				// after it replaces those values for a house with a positive area, and
				// updateRealMoney comes last because it reads the total those steps wrote.
				if (isAutoRadioChecked() && singlePriceEdit.getText().length() > 0) {
					updatePriceFromInput(true, singlePriceEdit.getText().toString());
				}
				updatePricesFromTable();
				updateRealMoney();
			}
		}
	}

	//总价和单价的自动计算及联动
	private String unitPriceValue;
	private String totalPriceValue;
	/**
	 * Links unit and total price through covered area. An empty or unparsable value counts as 0. A
	 * field is written only when its current text differs, so "895000" is still replaced by
	 * "895000.00".
	 */
	private void updatePriceFromInput(boolean isUnit, String value) {
		if (roomInfo == null)
			return;
		if (value == null)
			return;
		if (isUnit) {
			if (unitPriceValue != null && unitPriceValue.equals(value)) {
				return;
			}
			double total = 0;
			try {
				if (value.length() > 0) {
					total = Double.parseDouble(value);
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
            // Example: area 89.5 × unit 10000 = 895000.00.
            BigDecimal totalPrice = new BigDecimal(roomInfo.getCoverdArea()*total).setScale(2, RoundingMode.HALF_UP);
			if (!totalPrice.toString().equals(totalPriceEdit.getText().toString())) {
				totalPriceValue = totalPrice.toString();
				unitPriceValue = null;
				totalPriceEdit.setText(totalPriceValue);
			}

		} else {
			// Dividing needs a positive area, so without one the unit price is left as it is.
			// Example: 895000.00 / 89.5 = 10000.00.
			if (roomInfo.getCoverdArea() > 0) {
				if (totalPriceValue != null && totalPriceValue.equals(value)) {
					return;
				}
				double total = 0;
				try {
					if (value.length() > 0) {
						total = Double.parseDouble(value);
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
                BigDecimal unitPrice= new BigDecimal(total)
                        .divide(new BigDecimal(roomInfo.getCoverdArea()),2,RoundingMode.HALF_UP);
				if (!unitPrice.toString().equals(singlePriceEdit.getText().toString())) {
					unitPriceValue = unitPrice.toString();
					totalPriceValue = null;
					singlePriceEdit.setText(unitPriceValue);
				}
			}
		}
	}


	/**
	 * Next runs these checks in order: required fields, percentage at most 100 when it is
	 * required, then isEditable. Only then does it move to step 2.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:

			if (!FormViewUtils.validateRequiredFields(context, rootView5, true))
				return;

			TagData tagData = (TagData) discountAmountEdit.getTag();
			String discountStr= discountAmountEdit.getText().toString().trim();
			// TagData.isNeed reflects the required flag set by applyDiscountType, so the limit
			// applies only to discount types 2 and 3. A non-numeric percentage is not blocked
			// here.
			if (tagData.isNeed()) {
				try {
					double discountDouble = Double.parseDouble(discountStr);
					if (discountDouble > 100) {
						ToastUtil.showToast(context, "请输入合理的折扣比例");
						return;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}


			if (!isEditable())
				return;
			if (selectListener != null) {
				selectListener.onPositionSelected(2);
			}
			break;

		case R.id.rl_choose_house:
			if (activity == null) {
				break;
			}
			// 0 stands in when the trade has no customer yet.
			long customerId = activity.getCustomer() == null ? 0 : activity.getCustomer().getKid();
            ActivitySellControlTable.start(getActivity(), FragmentAddHouse.this, AppUtils.getCurrentBuilding().getKid(), customerId,activity.saleType, 10003);
			break;
		case R.id.rl_lease_start_date:
			showDatePicker(activity.extras, getActivity().getFragmentManager(), startDateText);
			break;
		case R.id.rl_lease_end_date:
			showDatePicker(activity.extras, getActivity().getFragmentManager(), endDateText);
			break;
		default:
			break;
		}
	}

	/**
	 * Registers the click, picker and radio handlers; initView must already have created
	 * popupHelper and wheelAdapter.
	 */
	@Override
	public void initListener() {
		nextButton.setOnClickListener(this);
		chooseHouseLayout.setOnClickListener(this);
		leaseStartLayout.setOnClickListener(this);
		leaseEndLayout.setOnClickListener(this);
		popupHelper.setListener(new WheelSelectDialog.OnWheelSelectListener() {
			@Override
			public void onSelected(int position, int firstIndex, Object item) {
				if (popupHelper == null)
					return;
				List<WheelBean> consultants = buildDiscountOptions();
				if (consultants == null) {
					return ;
				}
				// The picked entry's id, not its position, becomes the discount code.
				int discountType = Integer.parseInt(consultants.get(firstIndex).id);
				discountStyleText.setText(consultants.get(firstIndex).name);

				applyDiscountType(discountType);
			}
		});
		final RelativeLayout discountTypeLayout = this.discountTypeLayout;
		discountTypeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupHelper.setAdapter(wheelAdapter);
				popupHelper.show(R.id.rl_discount_type);
			}
		});
		// Switching to auto runs unit→total first, then total→unit. The second call usually stops
		// at the equality guard, because the first just recorded the total it wrote. Every change,
		// including leaving auto, is saved to the preference.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.btn_radio_auto:
						updatePriceFromInput(true, singlePriceEdit.getText().toString());
						updatePriceFromInput(false, totalPriceEdit.getText().toString());
						break;
				}
				PreferenceHelper.getInstance().putBoolean(autoRadioKey, checkedId == R.id.btn_radio_auto);
			}
		});

	}


	/**
	 * With no trade detail only the auto radio is restored. Otherwise the page is prefilled from
	 * the saved purchase or deal, and the room choice is hidden because the room is fixed.
	 */
	@Override
	public void initData() {
		if (activity.relatedDetail == null) {
			restoreAutoRadio();
			return;
		}
		// && binds tighter than ||, so this is a purchase change or a purchase transmit.
		if (activity.tradeType == TradeType.Purchase
				&& activity.actionType == ActionType.Change
				|| activity.tradeType == TradeType.Purchase
				&& activity.actionType == ActionType.Transmit) {
			PreDealInfo preDealInfo = activity.relatedDetail.getPreDealInfo();
			if (preDealInfo == null)
				return;

			// Rebuilds a room from the saved figures so later calculations have area, table price
			// and floor price. The room id goes into extraParams directly instead.
			this.roomInfo = new RoomItemInfo();
			roomInfo.setPropertyName(preDealInfo.getPropertyName());
			roomInfo.setCoverdArea(preDealInfo.getCoveredArea());
			roomInfo.setHouseTypeName(preDealInfo.getHouseTypeName());
			roomInfo.setInnerArea(preDealInfo.getInnerArea());
			roomInfo.setTablePrice(preDealInfo.getTablePrice());
			roomInfo.setFloorPrice(preDealInfo.getFloorPrice());
			LayoutInflater inflater = LayoutInflater.from(context);
			FundInfoViews.createHouseInfoView(inflater, roomInfo, preDealInfo.getRoomFullName(), houseInfoLayout);
			houseSource.setText(preDealInfo.getRoomFullName());
			putAndNotify(activity.extras, "roomId", StringUtil.nullToEmpty("" + preDealInfo.getRoomId()));
			discountStyleText.setText(discountTypeName(preDealInfo.getDiscountType()));
			// applyDiscountType recomputes prices from the table price, so the saved unit, total
			// and final amounts are written after it and take precedence.
			applyDiscountType(preDealInfo.getDiscountType());
			totalMinEdit.setText(MoneyFormat.format(preDealInfo.getReductionValue(), 2));
			discountAmountEdit.setText(preDealInfo.getDiscountValue() + "");
			discountRemarkEdit.setText(preDealInfo.getDiscountRemark());
			otherItems = preDealInfo.getOtherItems();
			fundOtherView.setItems(preDealInfo.getOtherItems(), true);
			chooseHouseLayout.setVisibility(View.GONE);

			singlePriceEdit.setText(MoneyFormat.format(preDealInfo.getUnitPrice(), 2));
			totalPriceEdit.setText(MoneyFormat.format(preDealInfo.getOriginalTotalPrice(), 2));
            realMoneyText.setText(MoneyFormat.format(preDealInfo.getTotalPrice(), 2));

			// A final amount of zero or less is recomputed from the restored fields and fund
			// items.
			if (preDealInfo.getTotalPrice() <= 0)
			    updateRealMoney();
		} else if (activity.tradeType == TradeType.Deal && activity.actionType == ActionType.Change) {
				// Same prefill as the purchase branch, taken from the saved deal.
				DealInfo dealInfo = activity.relatedDetail.getDealInfo();
				if (dealInfo == null) return;



				roomInfo = new RoomItemInfo();
				roomInfo.setPropertyName(dealInfo.getPropertyName());
				roomInfo.setHouseTypeName(dealInfo.getHouseTypeName());
				roomInfo.setCoverdArea(dealInfo.getCoveredArea());
				roomInfo.setInnerArea(dealInfo.getInnerArea());
				roomInfo.setTablePrice(dealInfo.getTablePrice());
				roomInfo.setFloorPrice(dealInfo.getFloorPrice());
				LayoutInflater inflater = LayoutInflater.from(context);
                FundInfoViews.createHouseInfoView(inflater, roomInfo, dealInfo.getRoomFullName(), houseInfoLayout);
				houseSource.setText(dealInfo.getRoomFullName());
				putAndNotify(activity.extras, "roomId", StringUtil.nullToEmpty("" + dealInfo.getRoomId()));
				discountStyleText.setText(discountTypeName(dealInfo.getDiscountType()));
				applyDiscountType(dealInfo.getDiscountType());
				totalMinEdit.setText(MoneyFormat
						.format(dealInfo.getReductionValue(), 2));
				discountAmountEdit.setText(dealInfo.getDiscountValue() + "");
				discountRemarkEdit.setText(dealInfo.getDiscountRemark());
				chooseHouseLayout.setVisibility(View.GONE);

				otherItems = dealInfo.getOtherItems();
				fundOtherView.setItems(dealInfo.getOtherItems(), true);

                totalPriceEdit.setText(MoneyFormat
                        .format(dealInfo.getOriginalTotalPrice(), 2));
                realMoneyText.setText(MoneyFormat
                        .format(dealInfo.getTotalPrice(), 2));
                singlePriceEdit.setText(MoneyFormat
                        .format(dealInfo.getUnitPrice(), 2));

                if (dealInfo.getTotalPrice() <= 0)
                    updateRealMoney();


			}
		// A redone add-deal or add-purchase shows the room choice again, even after the prefill
		// hid it.
		if (activity.isRedo) {
			if (activity.tranType == TradeDetailType.AddDeal
					|| activity.tranType == TradeDetailType.AddPurchase) {
				chooseHouseLayout.setVisibility(View.VISIBLE);
			}
		}

		restoreAutoRadio();

	}

	/**
	 * Checks the auto button only when the radio row is visible and the saved flag is true; it
	 * never unchecks.
	 */
	private void restoreAutoRadio() {
		if (radioGroupLayout.getVisibility() == View.VISIBLE && PreferenceHelper.getInstance().getBoolean(autoRadioKey,false)) {
			radioGroup.check(R.id.btn_radio_auto);
		}
	}

	/**
	 * This page handles no responses, errors or messages; handleMessage always reports them as
	 * unhandled.
	 */
	@Override
	public void handleResponse(BaseResponse response) {

	}

	@Override
	public void onFieldChanged(String key) {

	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}


	/**
	 * Returns whether the page may move on. Where the final amount row is visible, the fund items
	 * are read and stored under "otherItems"; a null list blocks. The final amount must be above
	 * 0, and unparsable text skips that check.
	 */
	@Override
	public boolean isEditable() {
	    if (realMoneyLayout.getVisibility() == View.VISIBLE) {
        otherItems = fundOtherView.collectItems(true);
        if (otherItems == null)
			return false;
			putAndNotify(activity.extras, "otherItems", otherItems);
		}
		try {
			double realMoney = Double.parseDouble(realMoneyText.getText().toString());
			if (realMoney <= 0) {
				if (activity.tradeType == TradeType.Purchase) {
					ToastUtil.showToast(context, "最终认购金额必须大于零");
				} else if (activity.tradeType == TradeType.Deal) {
					ToastUtil.showToast(context, "最终成交金额必须大于零");
				}
				return false;
			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return true;
	}




	@Override
	public void onValueChanged(View editText, String value) {
        showTip(editText, value);

		// The tag holds the key the field was bound under, and roomId needs no recalculation.
		TagData tagData = (TagData) editText.getTag();
		if (tagData.getKey().equals("roomId")) {
			return;
		}
		if (isAutoRadioChecked()) {
			if (editText.getId() == R.id.et_single_price) {
				updatePriceFromInput(true, value);
			} else if (editText.getId() == R.id.et_total_price) {
                updatePriceFromInput(false, value);
            }
		}
		// Total and final amounts are stored as Double, or as the raw string when empty or not a
		// number. Other fields are always stored as strings.
		if (editText.getId() == R.id.et_total_price || editText.getId() == R.id.et_real_money) {
			if (!StringUtil.isEmpty(value)) {
				try {
					putAndNotify(activity.extras, tagData.getKey(), Double.parseDouble(value));
				} catch (NumberFormatException e) {
					putAndNotify(activity.extras, tagData.getKey(), value);
				}
			} else {
				putAndNotify(activity.extras, tagData.getKey(), value);
			}
			if (editText.getId() == R.id.et_total_price) {
				// A total typed by the user refreshes the final amount. In the decorate case
				// updateRealMoney owns that field, and it stays untouched.
				if (!isObtainDecorateCase()) {
					if (totalPriceEdit.isEnabled())
						updateRealMoney();
				}
			}

		} else {
			putAndNotify(activity.extras, tagData.getKey(), value);
			// Changing the reduction or percentage reprices the room. In the non-decorate path the
			// rewritten total then comes back here and refreshes the final amount.
			if (editText == discountAmountEdit || editText == totalMinEdit) {
				if (isObtainDecorateCase()) {
					updateRealMoney();
				} else {
					updatePricesFromTable();
				}
			}
		}
	}

	/**
	 * Both lease dates start as today, in DATE_PATTERN format.
	 */
	public void setDefaultDates() {
		startDateText.setText(DateFormatter.formatNow(DateFormatter.DATE_PATTERN));
		endDateText.setText(DateFormatter.formatNow(DateFormatter.DATE_PATTERN));
	}

	/**
	 * A single wheel picker, created in initView, is reused for the discount type choice.
	 */
	WheelSelectDialog popupHelper;
	WheelListAdapter<WheelBean> wheelAdapter;

	/**
	 * 是否低于底价
	 */
	public boolean isBelowFloorPrice() {
		if (roomInfo == null) return false;
		if (activity.saleType != SaleType.HOUSE) {
			return false;
		}
		if (roomInfo.getFloorPrice() > 0) {
			try {
				if (Double.parseDouble(singlePriceEdit.getText().toString()) < roomInfo.getFloorPrice()) {
					return true;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return false;
	}


	/**
	 * Money tips are shown for unit and total only while those fields are editable, always for the
	 * reduction, and never for other fields.
	 */
	private void showTip(View editText, String value) {
	    switch (editText.getId()) {
            case R.id.et_single_price:
                if (singlePriceEdit.isEnabled())
                    MoneyFormat.setMoneyTip(singlePriceTip, value);
                break;
            case R.id.et_total_price:
                if (totalPriceEdit.isEnabled())
                    MoneyFormat.setMoneyTip(totalPriceTip, value);
                break;
            case R.id.et_total_min:
                MoneyFormat.setMoneyTip(totalMinTip, value);
                break;

        }
    }

	/**
	 * Shows the inputs for the chosen discount code and sets their required flags; the remark is
	 * always shown. An unknown code changes no field but is still stored. It is stored as a string
	 * because updatePricesFromTable compares strings, and then both amounts are recalculated.
	 */
	final void applyDiscountType(final int discountType) {
		if (discountType == 0) {
			totalMinLayout.setVisibility(View.GONE);
			discountAmountLayout.setVisibility(View.GONE);
            discountRemarkEdit.setVisibility(View.VISIBLE);

			FormViewUtils.setFieldNeed(activity.views, totalMinEdit, false);
			FormViewUtils.setFieldNeed(activity.views, discountAmountEdit, false);
		} else if (discountType == 2) {
			totalMinLayout.setVisibility(View.GONE);
			discountAmountLayout.setVisibility(View.VISIBLE);
            discountRemarkEdit.setVisibility(View.VISIBLE);

			FormViewUtils.setFieldNeed(activity.views, totalMinEdit, false);
			FormViewUtils.setFieldNeed(activity.views, discountAmountEdit, true);
		} else if (discountType == 3) {
			totalMinLayout.setVisibility(View.VISIBLE);
			discountAmountLayout.setVisibility(View.VISIBLE);
            discountRemarkEdit.setVisibility(View.VISIBLE);

            FormViewUtils.setFieldNeed(activity.views, totalMinEdit, true);
			FormViewUtils.setFieldNeed(activity.views, discountAmountEdit, true);
		}  else if (discountType == 1) {
			totalMinLayout.setVisibility(View.VISIBLE);
			discountAmountLayout.setVisibility(View.GONE);
            discountRemarkEdit.setVisibility(View.VISIBLE);
            FormViewUtils.setFieldNeed(activity.views, totalMinEdit, true);
			FormViewUtils.setFieldNeed(activity.views, discountAmountEdit, false);
		}
		putAndNotify(activity.extras, "discountType", String.valueOf(discountType));

		updatePricesFromTable();
		updateRealMoney();
	}

	/**
	 * Wheel label for a discount code, or an empty string when the code has no entry.
	 */
	private String discountTypeName(int type) {
		for (WheelBean info : buildDiscountOptions()) {
			if (Integer.parseInt(info.id) == type) {
				return info.name;
			}
		}
		return "";
	}
}
