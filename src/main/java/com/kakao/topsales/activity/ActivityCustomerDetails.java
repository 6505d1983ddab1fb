/*
 * Shows one customer's details for the current building. It reads a customer kid and code from the
 * launching intent, requests the customer detail and the level list over HTTP, and fills the name,
 * phone rows, remark, birthday, level and consultant views from the returned Customer in
 * bindCustomer. Every reply comes back to handleMessage, keyed by the request id given to each
 * HttpRequestSender, so each load or post method pairs with one switch case. Role flag 3 on the
 * session user gates claiming, level editing, the edit action and contact logging. The two radio
 * tabs swap the lower fragment between follow information and chance info.
 */
package com.kakao.topsales.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.CustomerLevelAdapter;
import com.kakao.topsales.adapter.WheelListAdapter;
import com.kakao.topsales.fragment.ChanceInfoFragment;
import com.kakao.topsales.fragment.FollowInformationFragment;
import com.kakao.topsales.popup.MultiSelectDialog;
import com.kakao.topsales.popup.WheelSelectDialog;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.ui.ReferenceDataLoader;
import com.kakao.topsales.vo.Consultant;
import com.kakao.topsales.vo.Customer;
import com.kakao.topsales.vo.CustomerLevel;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.PreferenceHelper;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityCustomerDetails extends TopsalesBaseActivity {
	private HeadBar headBar;
	/**
	 * 姓名
	 */
	private TextView titleText;
	/**
	 * 性别
	 */
	private TextView sexText;
	/**
	 * 客户类型
	 */
	private TextView typeText;
	/**
	 * 手机号
	 */
	private TextView phoneText;
	/**
	 * 打电话
	 */
	private ImageView callPhoneButton;
	/**
	 * 手机号2
	 */
	private TextView phone2Text;
	/**
	 * 打电话
	 */
	private ImageView callPhone2Button;
	/**
	 * 手机号3
	 */
	private TextView phone3Text;
	/**
	 * 打电话
	 */
	private ImageView callPhone3Button;
	/**
	 * 客户来源
	 */
	private TextView sourceText;
	/**
	 * 客户等级
	 */
	private RelativeLayout gradeLayout;
	/**
	 * 客户等级
	 */
	TextView gradeText;
	/**
	 * Arrow beside the level row; it is visible only for role flag 3, the only role whose level
	 * row gets a click listener.
	 */
	private ImageView arrowImage;
	/**
	 * 发送短信
	 */
	private ImageView msgPhoneButton;
	/**
	 * SMS buttons for the second and third numbers; their click listeners are attached only in
	 * bindCustomer, and only when that number is non-empty.
	 */
	private ImageView msgPhone2Button;
	private ImageView msgPhone3Button;

	/**
	 * Hidden by bindCustomer when the deal status locks the consultant row.
	 */
	private ImageView moreImage;
	/**
	 * First tab; a click shows the follow information fragment.
	 */
	private RadioButton tab1Button;
	/**
	 * 跟进信息
	 */
	private RadioButton tab2Button;
	/**
	 * 操作块，只有公客可见
	 */
	private LinearLayout operateLayout;
	/**
	 * 操作，只有公客可见
	 */
	private Button operateButton;
	/**
	 * 客户跟进对象
	 */
	Fragment infoFragment, recordFragment;

	/**
	 * Null until a detail response or a request-102 result supplies it; the tab, claim and edit
	 * paths read it.
	 */
	Customer customer;

	private RelativeLayout phone2Layout;
	private RelativeLayout phone3Layout;
	/**
	 * Whole consultant block, hidden for role flag 3 and shown for every other role.
	 */
	private LinearLayout consultantLayout;
	/**
	 * Row that loads the consultant list when clicked; its listener is set or cleared per customer
	 * in bindCustomer.
	 */
	private RelativeLayout consultantRow;
	/**
	 * Shows the owning admin name; set to a single space for an unbound WeChat customer under code
	 * 4.
	 */
	TextView nameText;
	private RelativeLayout birthdayLayout;
	private TextView birthdayText;
	/**
	 * 备注
	 */
	private RelativeLayout remarkLayout;
	private TextView remarkText;
	/**
	 * Last consultant list received, index-aligned with consultantNames in the wheel picker.
	 */
	List<Consultant> consultants;
	private WheelListAdapter<String> consultantNameAdapter;
	private WheelSelectDialog consultantPicker;
	/**
	 * Cleared and refilled on each consultant response, so the wheel shows only the latest list.
	 */
	private List<String> consultantNames = new ArrayList<String>();

	/**
	 * Sent with ownKid as the new owner by allotCustomer.
	 */
	String ownName;
	// 客户等级adapter
	CustomerLevelAdapter levelAdapter;
	// 客户等级列表popWindow
	private MultiSelectDialog levelPicker;

	/**
	 * Null until the level response arrives; used to map a level name to an adapter index and to
	 * block the picker while empty.
	 */
	private List<CustomerLevel> customerLevels;
	/**
	 * customerKid comes from the intent; buildingKid is the current building's kid captured as
	 * text in initData.
	 */
	private String customerKid, buildingKid;

	/**
	 * Starts the level request before the detail request; both answer through handleMessage in
	 * either order, so the level index match is repeated in the level case and in bindCustomer to
	 * cover both orders.
	 */
	@Override
	protected void initData() {
		customerKid=getIntent().getStringExtra("customerKid");
		// getIntExtra yields 0 when the extra is absent, as with startDetails, which puts only
		// customerKid.
		customerCode = getIntent().getIntExtra("customer_code", 0);
		customer = null;
		buildingKid = AppUtils.getCurrentBuilding().getKid() + "";

		headBar.setTitleTvString(getResources().getString(
				R.string.customer_details));
		// Reply arrives at the get_customer_level case of handleMessage.
		ReferenceDataLoader.loadCustomerLevels(context, handler,
				AppUtils.getCurrentBuilding().getKid() + "");
		// 只有公客并且编辑权限为自己的才可以认领
		if (customerCode == 3
				&& SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 3) {
			operateLayout.setVisibility(View.VISIBLE);
			operateButton.setText("认领");
			// The click lands in the btn_operate branch of onClick, which checks the same two
			// conditions again before claiming.
			operateButton.setOnClickListener(this);
		}

		if (customer != null) {
			bindCustomer(customer);
			showCustomerFragment(customer);
		} else {
			loadCustomerDetail();
		}
	}

	@Override
	protected void initView() {
		// initData and initListener dereference these views, so this lookup has to run before
		// them.
		headBar = (HeadBar) findViewById(R.id.title_head);
		titleText = (TextView) findViewById(R.id.tx_customer_name);
		sexText = (TextView) findViewById(R.id.tv_sex);
		phoneText = (TextView) findViewById(R.id.tx_phone);
		callPhoneButton = (ImageView) findViewById(R.id.img_call_phone);
		phone2Text = (TextView) findViewById(R.id.tx_phone2);
		callPhone2Button = (ImageView) findViewById(R.id.img_call_phone2);
		phone3Text = (TextView) findViewById(R.id.tx_phone3);
		callPhone3Button = (ImageView) findViewById(R.id.img_call_phone3);
		sourceText = (TextView) findViewById(R.id.tv_customer_source);
		gradeLayout = (RelativeLayout) findViewById(R.id.rl_select_grade);
		gradeText = (TextView) findViewById(R.id.tv_customer_grade);
		arrowImage = (ImageView) findViewById(R.id.img_arrow_2);
		msgPhoneButton = (ImageView) findViewById(R.id.img_msg_phone);
		msgPhone2Button = (ImageView) findViewById(R.id.img_msg_phone2);
		msgPhone3Button = (ImageView) findViewById(R.id.img_msg_phone3);
		moreImage = (ImageView) findViewById(R.id.iv_more);
		typeText = (TextView) findViewById(R.id.tx_customer_type);
		phone2Layout = (RelativeLayout) findViewById(R.id.rl_phone2);
		phone3Layout = (RelativeLayout) findViewById(R.id.rl_phone3);
		operateLayout = (LinearLayout) findViewById(R.id.linear_operate);
		operateButton = (Button) findViewById(R.id.btn_operate);
		tab1Button = (RadioButton) findViewById(R.id.btn1);
		tab2Button = (RadioButton) findViewById(R.id.btn2);
		consultantLayout = (LinearLayout) findViewById(R.id.consultant_view);
		consultantRow = (RelativeLayout) findViewById(R.id.customer_consultant);
		remarkLayout = (RelativeLayout) findViewById(R.id.customer_detail_remark);
		remarkText = (TextView) findViewById(R.id.customer_detail_context);
		nameText = (TextView) findViewById(R.id.customer_name);
		birthdayLayout = (RelativeLayout) findViewById(R.id.rl_birthday);
		birthdayText = (TextView) findViewById(R.id.tv_birthday);

		// The adapters and both dialogs are created once here and reused on every later click and
		// response.
		levelAdapter = new CustomerLevelAdapter(context, handler);
		levelPicker = new MultiSelectDialog(activity);
		consultantPicker = new WheelSelectDialog(activity);
		consultantNameAdapter = new WheelListAdapter<String>();
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_customer_details);
	}

	@Override
	protected void initListener() {
		// Call and SMS buttons for numbers 2 and 3 are not wired here; bindCustomer wires them
		// only when those numbers exist.
		tab1Button.setOnClickListener(this);
		tab2Button.setOnClickListener(this);
		callPhoneButton.setOnClickListener(this);
		msgPhoneButton.setOnClickListener(this);

		if (SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 3) {
			// 更改客户等级
			arrowImage.setVisibility(View.VISIBLE);
			gradeLayout.setOnClickListener(this);
		} else {
			arrowImage.setVisibility(View.GONE);
		}

		// Picker selections come back through listener objects that hold this activity.
		consultantPicker
				.setListener(new CustomerDetailsConsultantSelectListener(this));
		levelPicker.setListener(new CustomerGradeSelectListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 102 returns an edited Customer under the extra "customerKid"; the views are
		// rebound from it without a new fetch.
		if (resultCode == RESULT_OK) {
			if (requestCode == 102) {
				customer = (Customer) data.getSerializableExtra("customerKid");
				bindCustomer(customer);
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		KResponseResult response = (KResponseResult) msg.obj;
		switch (msg.what) {
		case R.id.get_customer_info_detail:
			if (response.getCode() == 0) {
				customer = (Customer) response.getData();
				if (customer != null) {
					if (!StringUtil.isEmpty(customer.getF_Phone())) {
						customer.setF_Phone(customer.getF_Phone());
					}
					if (!StringUtil.isEmpty(customer.getF_Phone2())) {
						customer.setF_Phone2(customer.getF_Phone2());
					}
					if (!StringUtil.isEmpty(customer.getF_Phone3())) {
						customer.setF_Phone3(customer.getF_Phone3());
					}
				}
				// Views are bound first, then the follow fragment is placed under them.
				bindCustomer(customer);
				showCustomerFragment(customer);
			}
			break;

		case R.id.get_customer_level:
			if (response.getCode() == 0) {
				// A null level list returns early, leaving the adapter untouched.
				customerLevels = (List<CustomerLevel>) response.getData();
				if (customerLevels == null) {
					return false;
				}
				levelAdapter.resetItems(customerLevels);
				List<Integer> selectPositions = new ArrayList<Integer>();
				if (customer != null
						&& !StringUtil.isEmpty(customer.getF_Level())
						&& customerLevels != null) {
					// Picks the first level whose name equals the customer's level; e.g. levels
					// [A, B, C] and level "B" give positions [1], and the break keeps at most one
					// entry.
					for (int i = 0; i < customerLevels.size(); i++)
						if (customer
								.getF_Level()
								.equals(customerLevels.get(i)
										.getCustomerLevelName())) {
							selectPositions.add(i);
							break;
						}
					levelAdapter.setSelectedPositions(selectPositions);
				}
			}
			break;

		case R.id.get_consultant:
			if (response.getCode() == 0) {
				// Names are added in list order, so a wheel index maps straight back to
				// consultants; the picker anchors on the consultant row.
				consultants = (List<Consultant>) response.getData();
				if (consultants != null && consultants.size() > 0) {

					consultantNames.clear();
					for (Consultant c : consultants) {
						consultantNames.add(c.getF_RealName());
					}
					consultantNameAdapter.setItems(consultantNames);

					consultantPicker.setAdapter(consultantNameAdapter);
					consultantPicker.show(R.id.customer_consultant);
				} else {
					ToastUtil.showToast(context, "未获取到置业顾问信息", Toast.LENGTH_LONG);
				}
			}
			break;

		case R.id.get_allot_customer:
			if (response.getCode() == 0) {
				ToastUtil.showToast(context, "分配成功", Toast.LENGTH_LONG);
			} else {
				ToastUtil.showToast(context, "分配失败", Toast.LENGTH_LONG);
			}
			break;

		case R.id.update_customer:
			if (response.getCode() == 0) {
				ToastUtil.showToast(context, "客户等级更新成功", Toast.LENGTH_SHORT);
			} else {
				ToastUtil.showToast(context, "客户等级更新失败", Toast.LENGTH_SHORT);
			}
			break;
		case R.id.get_claim_more_customer:
			if (response.getCode() == 0) {
				ToastUtil.showToast(context, "认领成功", Toast.LENGTH_LONG);
				
				// On success the claimed customer is broadcast through ResponseDispatcher with
				// what 4002, then the page closes; a failure leaves it open.
				BaseResponse<Customer> r = new BaseResponse<Customer>();
				r.setWhat(4002);
				r.setData(this.customer);
				ResponseDispatcher.getInstance().dispatch(r);
				finish();
			} else {
				ToastUtil.showToast(context, "认领失败", Toast.LENGTH_LONG);
			}
			break;
		}

		return false;
	}

	@Override
	public void onClick(View v) {

		// A transaction is begun on every click but committed only in the two tab branches;
		// commitAllowingStateLoss lets it commit even after state has been saved.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		if (v.getId() == R.id.btn1) {
			if (customer != null) {
				// Each tab fragment is built on first use and reused afterwards; code 3 passes
				// "1", any other code "0".
				if (infoFragment == null) {
					if (customerCode != 3) {
						infoFragment = FollowInformationFragment.newInstance(
								customer, "0");
					} else {
						infoFragment = FollowInformationFragment.newInstance(
								customer, "1");
					}

				}

				transaction.replace(R.id.fragment_container, infoFragment);
			}
			// Still committed when customer is null, as an empty transaction.
			transaction.commitAllowingStateLoss();

		} else if (v.getId() == R.id.btn2) {// 点击 跟进记录
			if (customer != null) {
				if (recordFragment == null) {
					recordFragment = ChanceInfoFragment.newInstance(customer,
							buildingKid, customerCode);
				}
				transaction.replace(R.id.fragment_container, recordFragment);
			}
			transaction.commitAllowingStateLoss();
		} else if (v.getId() == R.id.img_call_phone) {
			// For role flag 3 this opens the follow screen first, so both it and the dialer are
			// started.
			logContact(customer, "phone");
			// ACTION_DIAL only opens the dialer with the number filled in; the number is whatever
			// text bindCustomer put in the view.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ phoneText.getText().toString()));
			startActivity(intent);
		} else if (v.getId() == R.id.img_call_phone2) {
			logContact(customer, "phone");
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ phone2Text.getText().toString()));
			startActivity(intent);
		} else if (v.getId() == R.id.img_call_phone3) {
			logContact(customer, "phone");
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ phone3Text.getText().toString()));
			startActivity(intent);
		} else if (v.getId() == R.id.img_msg_phone) {
			logContact(customer, "sms");
			// The smsto URI opens a messaging app addressed to the shown number.
			context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"
					+ phoneText.getText().toString())));
		} else if (v.getId() == R.id.img_msg_phone2) {
			logContact(customer, "sms");
			context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"
					+ phone2Text.getText().toString())));
		} else if (v.getId() == R.id.img_msg_phone3) {
			logContact(customer, "sms");
			context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"
					+ phone3Text.getText().toString())));
		} else if (v.getId() == R.id.customer_consultant) {
			// The reply opens the consultant wheel in the get_consultant case.
			loadConsultants();
		} else if (v.getId() == R.id.btn_operate) {
			// 认领
			if (customerCode == 3
					&& SessionCache.getInstance().getUser()
							.getF_RoleModuleFlag() == 3) {
				claimCustomer(customer);
			}

		} else if (v.getId() == R.id.rl_select_grade) {
			// 客户等级列表未加载时提示
			if (customerLevels == null || customerLevels.size() == 0) {
				ToastUtil.showToast(context, "未获取到客户等级列表，请关闭页面后重试", Toast.LENGTH_SHORT);
				return;
			}
			levelPicker.setAdapter(levelAdapter);
			levelPicker.show(R.id.rl_select_grade);
		}
	}

	/**
	 * GET for one customer in one building; the token type tells the sender to parse a Customer,
	 * and the reply lands in the get_customer_info_detail case. handleResponse also calls it to
	 * refresh.
	 */
	public void loadCustomerDetail() {
		/*
		 * buildingKid客盘意向楼盘信息kid customerKid客户kid
		 */
		HashMap<String, String> requestAttributes = new HashMap<String, String>();
		requestAttributes.put("buildingKid", buildingKid);
		requestAttributes.put("customerKid", customerKid);

		HttpRequestSender customerinfodetailRequest = new HttpRequestSender(context,
				requestAttributes, HttpRequest.HttpMethod.GET, ApiUrls.getInstance().customerDetailUrl,
				R.id.get_customer_info_detail, handler,
				new CustomerDetailsToken(this).getType());
		customerinfodetailRequest.setShowLoading(true);

		ApiRequestBuilder requestApi = new ApiRequestBuilder(
				customerinfodetailRequest, requestAttributes, context);
		requestApi.getStoredParams();
	}

	/**
	 * Adds the header edit action only for role flag 3, status "T" and type A, T or R, or type W
	 * when the "iscomelook" preference is 0; with that preference unset it reads -1, so a W
	 * customer gets no edit action. It dereferences customer, so it runs at the end of
	 * bindCustomer.
	 */
	public void showEditAction() {
		if (SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 3) {
			if (!"T".equals(customer.getF_CustomStatus())) {
				return;
			}
			// 仅对以下客户类型显示编辑按钮
			if ("A".equals(customer.getF_TypeCode())
					|| "T".equals(customer.getF_TypeCode())
					|| "R".equals(customer.getF_TypeCode())
					|| ("W".equals(customer.getF_TypeCode()) && PreferenceHelper
							.getInstance().getInt("iscomelook", -1) == 0)) {
				headBar.setTvRight(getString(R.string.detail_edit),
						getResources().getColor(R.color.color_4c4c4c),
						new CustomerEditClickListener(this));
			}
		}
	}

	/**
	 * 认领客户
	 * 
	 * @param customer
	 */
	private void claimCustomer(Customer customer) {

		// A single kid is posted under the key "customerKids"; the reply lands in the
		// get_claim_more_customer case.
		HashMap<String, String> requestAttributes = new HashMap<String, String>();
		requestAttributes.put("customerKids", customer.getKid() + "");
		requestAttributes.put("buildingKid",
				AppUtils.getCurrentBuilding().getKid() + "");

		HttpRequestSender customerinfodetailRequest = new HttpRequestSender(context,
				requestAttributes, HttpRequest.HttpMethod.POST, ApiUrls.getInstance().claimCustomerUrl,
				R.id.get_claim_more_customer, handler,
				new CustomerDetailsRawResponseType(this).getType());
		customerinfodetailRequest.setShowLoading(true);

		ApiRequestBuilder requestApi = new ApiRequestBuilder(
				customerinfodetailRequest, requestAttributes, context);
		requestApi.postStoredParams();
	}


	/**
	 * 根据客户类别添加跟进信息Fragment
	 * 
	 * @param customer
	 */
	private void showCustomerFragment(Customer customer) {
		// Guards against a detail reply arriving after the activity is destroyed, when a fragment
		// transaction cannot be used.
		if (isDestroyed()) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// A fresh fragment replaces the container each time; it is not kept in infoFragment, so
		// the first tab click later builds its own.
		if (customerCode != 3)
			transaction.replace(R.id.fragment_container,
					FollowInformationFragment.newInstance(customer, "0"));
		else {
			transaction.replace(R.id.fragment_container,
					FollowInformationFragment.newInstance(customer, "1"));
		}
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Passes only customerKid, so customerCode stays 0: no claim button and the "0" fragment
	 * variant.
	 */
	public static void startDetails(Activity activity, String customerKid) {
		Intent intent = new Intent();
		intent.setClass(activity, ActivityCustomerDetails.class);
		intent.putExtra("customerKid", customerKid);
		ActivityNavigator.getInstance().startIntentWithAnim(activity, intent);
	}

	/**
	 * A null customer leaves every view as it was.
	 */
	public void bindCustomer(Customer customer) {
		if (customer == null) {
			return;
		}
		// 姓名，性别
		sexText.setText(StringUtil.nullToEmpty(customer.getF_Sex()));
		// Strips the sex text from the title; e.g. title "Li Ms" with sex "Ms" shows "Li ". An
		// empty sex leaves the title unchanged.
		titleText.setText(StringUtil.nullToEmpty(customer.getF_Title()).replace(
				StringUtil.nullToEmpty(customer.getF_Sex()), ""));
		if (TextUtils.isEmpty(customer.getBirthday())) {
			birthdayLayout.setVisibility(View.GONE);
		} else {
			birthdayLayout.setVisibility(View.VISIBLE);
			birthdayText.setText(customer.getBirthday());
		}

		nameText.setText(StringUtil.nullToEmpty(customer.getOwnAdminName()));
		// 等级
		gradeText.setText(StringUtil.nullToEmpty(customer.getF_Level()));
		sourceText.setText(StringUtil.nullToEmpty(customer.getBuildingChannelName()));
		List<Integer> selectPositions = new ArrayList<Integer>();
		String customerLevel = StringUtil.nullToEmpty(customer.getF_Level());
		// Same first-match index lookup as the level case, covering the order where levels arrived
		// before the customer.
		if (!StringUtil.isEmpty(customerLevel) && customerLevels != null) {
			for (int i = 0; i < customerLevels.size(); i++)
				if (customerLevel.equals(customerLevels.get(i)
						.getCustomerLevelName())) {
					selectPositions.add(i);
					break;
				}
			levelAdapter.setSelectedPositions(selectPositions);
		}
		// With no team name, typeText keeps its previous text.
		if (customer.getTeamName() != null
				&& !customer.getTeamName().isEmpty()) {
			typeText.setText(customer.getTeamName());
		}
		// 电话2
		if (customer.getF_Phone2() != null
				&& !customer.getF_Phone2().isEmpty()) {
			phone2Text.setText(customer.getF_Phone2());
			callPhone2Button.setOnClickListener(this);
			msgPhone2Button.setOnClickListener(this);
			phone2Layout.setVisibility(View.VISIBLE);
		} else {
			phone2Layout.setVisibility(View.GONE);
		}
		// 电话3
		if (customer.getF_Phone3() != null
				&& !customer.getF_Phone3().isEmpty()) {
			phone3Text.setText(customer.getF_Phone3());
			callPhone3Button.setOnClickListener(this);
			msgPhone3Button.setOnClickListener(this);
			phone3Layout.setVisibility(View.VISIBLE);
		} else {
			phone3Layout.setVisibility(View.GONE);
		}
		phoneText.setText(customer.getF_Phone());
		// 备注
		if (customer.getF_Remark() != null) {
			remarkText.setText(customer.getF_Remark());
			remarkLayout.setVisibility(View.VISIBLE);
			remarkText.setVisibility(View.VISIBLE);
		}

		// 置业顾问
		if (SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 3) {
			consultantLayout.setVisibility(View.GONE);
		} else {
			consultantLayout.setVisibility(View.VISIBLE);
			String customerStatus = StringUtil.nullToEmpty(customer.getDealStatus());

			// Code 4 with an unbound WeChat customer of type W disables the row, and this branch
			// attaches no listener.
			boolean b = (customerCode == 4 && !customer.isF_WeiXinIsBind() && "W"
					.equals(customer.getF_TypeCode()));
			if (b) {
				consultantRow.setEnabled(false);
				nameText.setText(" ");

			} else if (customer.getConsultantEnabled()) {
				// These deal statuses lock the consultant: the arrow is hidden and the row stops
				// responding; other statuses keep it clickable.
				if (customerStatus.equals("toBusiness")
						|| customerStatus.equals("business")
						|| customerStatus.equals("ticket")
						|| customerStatus.equals("preordain")
						|| customerStatus.equals("lease")
						|| customerStatus.equals("toLease")) {
					moreImage.setVisibility(View.GONE);
					nameText.setText(StringUtil.nullToEmpty(customer.getOwnAdminName()));

					consultantRow.setOnClickListener(null);

				} else {
					consultantRow.setOnClickListener(this);
				}
			} else {
				consultantRow.setOnClickListener(this);
			}
		}

		// A masked number such as one containing "****" hides its call and SMS buttons; a later
		// bind with an unmasked number does not show them again.
		if (customer.getF_Phone() != null && customer.getF_Phone().contains("*")) {
			callPhoneButton.setVisibility(View.GONE);
			msgPhoneButton.setVisibility(View.GONE);
		}

		if (customer.getF_Phone2() != null && customer.getF_Phone2().contains("*")) {
			callPhone2Button.setVisibility(View.GONE);
			msgPhone2Button.setVisibility(View.GONE);
		}

		if (customer.getF_Phone3() != null && customer.getF_Phone3().contains("*")) {
			callPhone3Button.setVisibility(View.GONE);
			msgPhone3Button.setVisibility(View.GONE);
		}
		// Runs last so customer is already bound when the edit action is decided.
		showEditAction();
	}

	/**
	 * 加载置业顾问信息
	 */
	private void loadConsultants() {

		/*
		 * 参数：buildingKid楼盘kid
		 */
		HashMap<String, String> requestAttributes = new HashMap<String, String>();
		requestAttributes.put("buildingKid", "" + AppUtils.getCurrentBuilding()
				.getKid());
		HttpRequestSender consultantRequest = new HttpRequestSender(context,
				requestAttributes, HttpRequest.HttpMethod.GET, ApiUrls.getInstance().consultantListUrl,
				R.id.get_consultant, handler,
				new ConsultantListResponseType(this).getType());
		consultantRequest.setShowLoading(true);

		ApiRequestBuilder requestApi = new ApiRequestBuilder(consultantRequest,
				requestAttributes, context);
		requestApi.getStoredParams();
	}

	/**
	 * 分配客户
	 * 
	 */
	final void allotCustomer() {

		HashMap<String, String> requestAttributes = new HashMap<String, String>();
		requestAttributes.put("buildingKid", "" + AppUtils.getCurrentBuilding()
				.getKid());
		requestAttributes.put("ownKid", ownKid + "");
		requestAttributes.put("ownName", ownName);
		requestAttributes.put("customerKid", customer.getKid() + "");

		HttpRequestSender customerinfodetailRequest = new HttpRequestSender(context,
				requestAttributes, HttpRequest.HttpMethod.POST, ApiUrls.getInstance().allotCustomerUrl,
				R.id.get_allot_customer, handler,
				new CustomerDetailsResponseType2(this).getType());
		customerinfodetailRequest.setShowLoading(true);

		ApiRequestBuilder requestApi = new ApiRequestBuilder(
				customerinfodetailRequest, requestAttributes, context);
		requestApi.postStoredParams();
	}

	/**
	 * gradeText's tag must hold the chosen level id before this runs; the customer id is the kid
	 * from the intent, not from the loaded Customer.
	 */
	final void updateCustomerLevel() {
		HashMap<String, String> requestAttributes = new HashMap<String, String>();
		requestAttributes.put("customerLevelId", gradeText.getTag().toString());
		requestAttributes.put("customerId", customerKid);

		HttpRequestSender returnRequest = new HttpRequestSender(context,
				requestAttributes, HttpRequest.HttpMethod.POST, ApiUrls.getInstance().updateCustomerLevelUrl,
				R.id.update_customer, handler,
				new CustomerDetailsResponseType(this).getType());
		returnRequest.setShowLoading(true);

		ApiRequestBuilder requestApi = new ApiRequestBuilder(returnRequest,
				requestAttributes, context);
		requestApi.postStoredParams();
	}

	/**
	 * Owner kid sent by allotCustomer; 0 until set.
	 */
	int ownKid = 0;
	/**
	 * From the intent: 3 enables the claim action and the "1" fragment variant, and 4 takes part
	 * in the consultant row rule.
	 */
	private int customerCode;

	@Override
	public void handleResponse(BaseResponse response) {
		if (response.getWhat() == 206) {
			loadCustomerDetail();
		}
	}
	
	/**
	 * Only for role flag 3: opens ActivityCustomerFollow with the action ("phone" or "sms") under
	 * AUTO_FOLLOW_EXTRA and the customer under "trCustomer".
	 */
	private void logContact(Customer trCustomer, String action) {
		if (SessionCache.getInstance().getUser().getF_RoleModuleFlag() != 3)
			return;

		Intent intent = new Intent();

		intent.setClass(context, ActivityCustomerFollow.class);

		Bundle b = new Bundle();
		b.putString(ActivityCustomerFollow.AUTO_FOLLOW_EXTRA, action);
		b.putSerializable("trCustomer", trCustomer);

		intent.putExtras(b);

		startActivity(intent);
	}

	@Override
	protected void onSetupDone() {
	}
}
