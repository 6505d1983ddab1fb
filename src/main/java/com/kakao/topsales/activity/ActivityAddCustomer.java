/*
 * Registers a new customer by collecting a name, up to three phone numbers, gender, birthday,
 * source, grade, remark and opportunity ("chance") selections, then posting them to the server.
 * initData starts asynchronous requests for chance info, region codes, customer levels and ticket
 * channels. Each reply arrives in handleMessage under its request id and fills the matching list
 * or adapter. The add-information row first checks phone 1 on the server, then opens the chance
 * editor, whose result comes back in onActivityResult. There it sets the selected and ready flags
 * that validateInput checks before submitCustomer posts the form; currentType picks which chance
 * list and flags apply.
 */
package com.kakao.topsales.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.adapter.ChanceFlowAdapter;
import com.kakao.topsales.adapter.CustomerLevelAdapter;
import com.kakao.topsales.adapter.TicketChannelAdapter;
import com.kakao.topsales.adapter.WheelListAdapter;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.ui.ReferenceDataLoader;
import com.kakao.topsales.ui.RegionConstants;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.popup.MultiSelectDialog;
import com.kakao.topsales.popup.WheelSelectDialog;
import com.kakao.topsales.view.DropEditText;
import com.kakao.topsales.view.ExactListView;
import com.kakao.topsales.vo.ChanceInfo;
import com.kakao.topsales.vo.ChanceItem;
import com.kakao.topsales.vo.ChanceJson;
import com.kakao.topsales.vo.CountryCode;
import com.kakao.topsales.vo.Customer;
import com.kakao.topsales.vo.CustomerExist;
import com.kakao.topsales.vo.CustomerLevel;
import com.kakao.topsales.vo.ResponseList;
import com.kakao.topsales.vo.TicketChannel;
import com.kakao.topsales.vo.TopsUsers;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.fragment.DatePickerFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.PreferenceHelper;
import com.telnono.main.baseplatform.util.ResponseParser;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.Intervalbutton;
import com.telnono.main.baseplatform.view.CustomDialog.CustomDialogBuilder;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登记客户
 */
public class ActivityAddCustomer extends TopsalesBaseActivity {
	/**
	 * currentType holds one of these two values. "1" selects the phone chance list and request
	 * code 100, and "2" selects the visit list and request code 101.
	 */
	public static String PHONE_TYPE = "1";
	public static String COME_TYPE = "2";
	RelativeLayout phone2Layout, phone3Layout;
	DropEditText phoneEdit1, phoneEdit2, phoneEdit3;
	RadioButton visitRadio, phoneRadio;
	private RadioGroup visitTypeGroup;
	private EditText nameEdit, remarkEdit;
	private RadioGroup tabGroup;
	RadioButton manRadio, womanRadio;
	private RelativeLayout addInformationLayout, birthdayLayout ;
	private LinearLayout remarkView;
	private RelativeLayout sourceLayout,gradeLayout;
	TextView sourceText,gradeText,birthdayText;
	private Intervalbutton addButton;
	private ScrollView scrollView;
	private List<TicketChannel> sourceList;
	private List<CustomerLevel> customerLevels;
	private TopsUsers currentUser;
	/**
	 * One dialog serves both the grade and the source pickers: onClick swaps in the matching
	 * adapter before show, and the view id passed to show tells the pickers apart.
	 */
	com.kakao.topsales.popup.MultiSelectDialog selectorPopup;
	com.kakao.topsales.adapter.SelectableAdapter gradeAdapter, sourceAdapter;
	com.kakao.topsales.popup.WheelSelectDialog dataHelper;
	/**
	 * Filled from the region-code response, or with the fallback entries from defaultRegionCodes
	 * when that response is empty or fails.
	 */
	com.kakao.topsales.adapter.WheelListAdapter<String> regionAdapter;
	com.kakao.topsales.adapter.ChanceFlowAdapter tabAdapter;
	com.kakao.topsales.adapter.ChanceAdapter chanceAdapter;
	private ExactListView chanceListView;
	/**
	 * Both lists are rebuilt by initChances from the same ChanceInfo objects, so a chance shown
	 * for both types is one instance held in both lists until onActivityResult replaces a list
	 * with the editor's returned one.
	 */
	private List<ChanceInfo> visitChances, phoneChances;
	/**
	 * initData overwrites this with COME_TYPE, which matches the visit radio button that bindViews
	 * checks by default.
	 */
	String currentType = "1";
	/**
	 * Sent as F_Sex in submitCustomer.
	 */
	String gender = "先生";
	/**
	 * Set only when the chance editor returns RESULT_OK for that type.
	 */
	boolean phoneChanceSelected = false, comeChanceSelected = false;
	/**
	 * validateInput requires the flag of the current type to be true. It becomes true when the
	 * editor returns OK or when that type has no chances at all; a cancelled editor resets it from
	 * the launching intent's "deal_chance" extra.
	 */
	private boolean phoneChanceReady = false, comeChanceReady = false;

	/**
	 * 回调接收处理系统消息
	 * 
	 * @param msg
	 */
	@Override
	public boolean handleMessage(Message msg) {
		KResponseResult kResponseResult;
		// Runs the base handling first; every case below then reads msg.obj as a KResponseResult.
		super.handleMessage(msg);
		kResponseResult = (KResponseResult) msg.obj;
		KResponseResult result;
		switch (msg.what) {
		// Code 0 with a non-empty server message means the save needs confirmation, so a dialog is
		// shown instead of leaving the screen. Code 0 with an empty message counts as success.
		case R.id.do_add_customer:
			kResponseResult = (KResponseResult) msg.obj;
			if (kResponseResult.getCode() == 0) {
				Customer customer = (Customer) kResponseResult.getData();

				if (!StringUtil.isEmpty(customer.getMessage())) {
					showConfirmDialog(customer.getMessage());

				} else {
					ActivityNavigator.getInstance().startActivityWithAnim(this,
							ActivityCustomer.class);
					finish();

					// After finishing, a response with cmd 4001 is broadcast through
					// ResponseDispatcher so other listeners can react.
					BaseResponse<Customer> response = new BaseResponse<Customer>();
					response.setCmd(4001);
					ResponseDispatcher.getInstance().dispatch(response);
				}

			} else if (kResponseResult.getCode() == 6001) {

				showMessageDialog(kResponseResult.getMessage());
				return false;
			} else {
				ToastUtil.showToast(context, "登记失败");
			}

			break;
		// A non-zero code or null data leaves the grade adapter as it was, so the grade picker
		// later shows its "not loaded" toast.
		case R.id.get_customer_level:
			result = (KResponseResult) msg.obj;
			if (result.getCode() == 0) {
				customerLevels = (List<CustomerLevel>) result.getData();

				if (customerLevels == null) {
					return false;
				} else {
					gradeAdapter.resetItems(customerLevels);
				}

			}
			break;
		case R.id.get_ticket_list:
			result = (KResponseResult) msg.obj;
			if (result.getCode() == 0) {
				ResponseList list = (ResponseList) result.getData();
				if (list == null) {
					return false;
				}
				sourceList = list.getItems();
				sourceAdapter.resetItems(sourceList);
			}
			break;
		// Each country becomes "name +code"; for example name "X" with phone code "86" gives "X
		// +86". On failure, or when no codes come back, the list is empty and defaultRegionCodes
		// substitutes its four fallback entries.
		case R.id.get_region_code:
			kResponseResult = (KResponseResult) msg.obj;
			List<String> devices = new ArrayList<String>();
			if (kResponseResult.getCode() == 0) {
				List<CountryCode> codes = (List<CountryCode>) kResponseResult
						.getData();
				for (CountryCode code : codes != null ? codes : new ArrayList<CountryCode>()) {
					devices.add(code.getF_Name() + " +" + code.getF_PhoneCode());

				}
			}
			regionAdapter.setItems(defaultRegionCodes(devices));
			break;
		// The remark area is shown only after chance info loads successfully.
		case R.id.get_chance_info:
			result = (KResponseResult) msg.obj;
			if (result.getCode() == 0) {
				List<ChanceInfo> chanceInfos = (List<ChanceInfo>) result.getData();
				this.initChances(chanceInfos);
				remarkView.setVisibility(View.VISIBLE);
			}

			break;
		// Reply to checkPhoneExist. An existing customer gets the info dialog and no editor;
		// otherwise the editor opens exactly as in the empty-phone branch of onClick.
		case R.id.get_exit_phone:
			kResponseResult = (KResponseResult) msg.obj;
			Intent intent;
			if (kResponseResult.getCode() == 0) {
				CustomerExist data = (CustomerExist) kResponseResult.getData();

				if (data == null) {
					return false;
				}

				if (data.isF_IsExist()) {
					showExistCustomer(data);
					return false;
				} else {
					intent = new Intent();
					intent.setClass(ActivityAddCustomer.this, ActivityOpportunityInformationNew.class);

					if (currentType.equals(PHONE_TYPE)) {
						// With no phone chances there is nothing to edit, so the type is marked
						// ready to let validation pass.
						if (phoneChances == null || phoneChances.size() == 0) {
							ToastUtil.showToast(context, "暂无机会信息");
							phoneChanceReady = true;
							return false;
						}

						intent.putExtra("chanceinfo", (Serializable) phoneChances);

						intent.putExtra("type", "phone");
						startActivityForResult(intent, 100);
					} else {
						if (visitChances == null || visitChances.size() == 0) {
							ToastUtil.showToast(context, "暂无机会信息");
							comeChanceReady = true;
							return false;
						}
						intent.putExtra("chanceinfo", (Serializable) visitChances);
						intent.putExtra("type", "come");
						startActivityForResult(intent, 101);
					}
				}

			}

			break;

		}

		return false;
	}

	/**
	 * 回调接收处理返回消息
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 100 returns phone chances and 101 returns visit chances. On OK the returned list
		// replaces the stored one, and the list view shows only the chances whose isCheck is 1.
		switch (requestCode) {
		case 100:
			if (resultCode == Activity.RESULT_OK) {
				phoneChanceSelected = true;
				phoneChanceReady = true;
				phoneChances = (List<ChanceInfo>) data.getSerializableExtra("chanceinfo");
				chanceAdapter.resetItems(getCheckedChances(PHONE_TYPE));
			} else {

				// On cancel the ready flag is reset from the launching intent's "deal_chance"
				// extra, false when absent, so an earlier true value can be lost.
				phoneChanceReady = getIntent().getBooleanExtra("deal_chance",
						false);
			}

			break;

		case 101:
			if (resultCode == Activity.RESULT_OK) {
				comeChanceSelected = true;
				comeChanceReady = true;
				visitChances = (List<ChanceInfo>) data.getSerializableExtra("chanceinfo");
				chanceAdapter.resetItems(getCheckedChances(COME_TYPE));
			} else {
				comeChanceReady = getIntent().getBooleanExtra("deal_chance",
						false);
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.rl_birthday :
				// The picker starts from the birthday text already shown.
				DatePickerFragment birthdayPicker = new DatePickerFragment(new DatePickerListener(this));
				birthdayPicker.setDateText(birthdayText.getText().toString());
				birthdayPicker.show(getFragmentManager(), "date");
				break;
			case R.id.rl_select_grade :
				// The grade and source pickers open only once their lists have loaded from the
				// server.
				if (customerLevels == null || customerLevels.size() == 0) {

					ToastUtil.showToast(context, "未获取到客户等级列表，请关闭页面后重试");
					return;
				}
				selectorPopup.setAdapter(gradeAdapter);
				selectorPopup.show(R.id.rl_select_grade);
				break;
			case R.id.rl_select_source :
				if (sourceList == null || sourceList.size() == 0) {

					ToastUtil.showToast(context, "未获取到客户来源，请关闭页面后重试");
					return;
				}
				selectorPopup.setAdapter(sourceAdapter);
				selectorPopup.show(R.id.rl_select_source);
				break;
			case R.id.rl_add_information :

				// When phone 1 is filled in, the editor is not opened here; it opens from the
				// get_exit_phone reply, and only if the number is not already registered.
				if (!StringUtil.isEmpty(phoneEdit1.getText())) {

					checkPhoneExist();

				} else {

					Intent intent = new Intent();
					intent.setClass(this, ActivityOpportunityInformationNew.class);

					if (currentType.equals(PHONE_TYPE)) {
						if (phoneChances == null || phoneChances.size() == 0) {
							ToastUtil.showToast(context, "暂无机会信息");
							phoneChanceReady = true;
							return;
						}

						intent.putExtra("chanceinfo", (Serializable) phoneChances);

						intent.putExtra("type", "phone");
						startActivityForResult(intent, 100);
					} else {
						if (visitChances == null || visitChances.size() == 0) {
							ToastUtil.showToast(context, "暂无机会信息");
							comeChanceReady = true;
							return;
						}
						intent.putExtra("chanceinfo", (Serializable) visitChances);
						intent.putExtra("type", "come");
						startActivityForResult(intent, 101);
					}
				}

				break;
			case R.id.btn_add_customer :
				// Submits with isAlert true; the server can then answer with a message that
				// handleMessage turns into a confirmation dialog.
				if (validateInput()) {
					submitCustomer(true);
				}
				break;
		}

	}

	/**
	 * Returns the selected chance items as JSON, or null when a required
	 * chance of the given type has no selected item.
	 */
	private String buildChanceModules(String type) {

		// Reads the chances currently in chanceAdapter, not the full phone or visit lists. A
		// chance counts for a type only if it is shown for that type and for the app.
		List<ChanceJson> chances = new ArrayList<ChanceJson>();

		List<ChanceInfo> list = chanceAdapter.getItems();
		for (ChanceInfo chance : list) {

			if (type.equals(PHONE_TYPE) && chance.isF_IsPhoneShow()
					&& chance.isF_IsAppShow()) {
				List<ChanceItem> items = chance.getChanceItemList();

				// The required flag marks the chance as needing a selection, and any selected item
				// clears it. For example, a required phone chance with items A unselected and B
				// selected adds one pair (chance kid, B's kid); with nothing selected the method
				// returns null.
				boolean isNeedSubFlow = chance.isF_IsPhoneRequired();
				for (ChanceItem item : items) {

					if (item.isSelect()) {
						chances.add(new ChanceJson("" + chance.getKid(), ""
								+ item.getKid()));
						isNeedSubFlow = false;

					}
				}
				if (isNeedSubFlow) {

					return null;
				}
			} else if (type.equals(COME_TYPE) && chance.isF_IsComeShow()
					&& chance.isF_IsAppShow()) {
				List<ChanceItem> items = chance.getChanceItemList();

				boolean isNeedSubFlow = chance.isF_IsComeRequired();
				for (ChanceItem item : items) {

					if (item.isSelect()) {
						chances.add(new ChanceJson("" + chance.getKid(), ""
								+ item.getKid()));
						isNeedSubFlow = false;

					}
				}
				if (isNeedSubFlow) {
					return null;
				}
			}

		}

		// Each selected item gives one ChanceJson pair of string kids, serialized as a JSON array.
		return ResponseParser.toJson(chances);

	}

	public void showMessageDialog(String message) {
		CustomDialogBuilder builder = new CustomDialogBuilder(this);
		builder.setTitle("");
		builder.setMessage(message);

		// The only button is "确定"; its listener decides what happens after the server message is
		// shown.
		builder.setPositiveButton("确定",
				new AddCustomerCancelDialogListener(this));

		builder.createTransferDialog().show();
	}

	/**
	 * Keeps chances whose isCheck equals 1. Any kind other than COME_TYPE reads the phone list,
	 * and a null list gives an empty result.
	 */
	public List<ChanceInfo> getCheckedChances(String kind) {

		List<ChanceInfo> chances = new ArrayList<ChanceInfo>();

		if (kind.equals(COME_TYPE)) {

			if (visitChances != null) {
				for (ChanceInfo chance : visitChances) {
					if (chance.getIsCheck() == 1) {
						chances.add(chance);
					}
				}
			}
		} else {
			if (phoneChances != null) {
				for (ChanceInfo chance : phoneChances) {
					if (chance.getIsCheck() == 1) {
						chances.add(chance);
					}
				}

			}
		}

		return chances;
	}

	@Override
	protected void initData() {

		// Visit is the starting contact type, in step with the radio button checked in bindViews.
		currentType = COME_TYPE;

		// The chance and region requests go out before the adapters below are created; their
		// replies arrive later through handleMessage.
		loadChanceInfo();
		loadRegionCodes();

		gradeAdapter = new CustomerLevelAdapter(context, handler);
		sourceAdapter = new TicketChannelAdapter(context, handler);

		selectorPopup = new MultiSelectDialog(this);
		dataHelper = new WheelSelectDialog(this);
		// The dialogs exist only from here on (bindListeners runs before initData).
		selectorPopup.setListener(new AddCustomerSelectListener(this));
		dataHelper.setListener(new AddCustomerPhoneListener(this));
		regionAdapter = new WheelListAdapter<String>();

		ReferenceDataLoader.loadCustomerLevels(context, handler, ""
				+ AppUtils.getCurrentBuilding().getKid());

		ReferenceDataLoader.loadTickets(context, handler, ""
				+ AppUtils.getCurrentBuilding().getKid());

		// A saved region prefix is applied to all three phone fields; an empty stored value leaves
		// their prefixes unchanged.
		String region = PreferenceHelper.getInstance().getString(RegionConstants.REGION_CODE,
				"");

		if (!region.equals("")) {
			phoneEdit1.setPrefixNum(region);
			phoneEdit2.setPrefixNum(region);
			phoneEdit3.setPrefixNum(region);
		}
	}

	@Override
	protected void bindViews() {

		phone2Layout = (RelativeLayout) findViewById(R.id.rl_phone2);
		phone3Layout = (RelativeLayout) findViewById(R.id.rl_phone3);

		phoneEdit1 = (DropEditText) findViewById(R.id.edt_phone1);
		phoneEdit2 = (DropEditText) findViewById(R.id.edt_phone2);
		phoneEdit3 = (DropEditText) findViewById(R.id.edt_phone3);
		nameEdit = (EditText) findViewById(R.id.edt_name);

		sourceLayout = (RelativeLayout) findViewById(R.id.rl_select_source);
		sourceText = (TextView) findViewById(R.id.tv_customer_source);
		gradeLayout = (RelativeLayout) findViewById(R.id.rl_select_grade);
		gradeText = (TextView) findViewById(R.id.tv_customer_grade);

		scrollView = (ScrollView) findViewById(R.id.scrollView);

		chanceListView = (ExactListView) findViewById(R.id.lv_chance);

		// The chance adapter is created here, before any server reply can arrive, because the
		// get_chance_info reply and onActivityResult write into it.
		chanceAdapter = new com.kakao.topsales.adapter.ChanceAdapter(context,
				handler);
		chanceListView.setAdapter(chanceAdapter);
		addInformationLayout = (RelativeLayout) findViewById(R.id.rl_add_information);
		addInformationLayout.setOnClickListener(this);
		addButton = (Intervalbutton) findViewById(R.id.btn_add_customer);
		addButton.setOnClickListener(this);

		tabAdapter = new ChanceFlowAdapter(context, handler);
		tabGroup = (RadioGroup) findViewById(R.id.rg_tab);
		manRadio = (RadioButton) findViewById(R.id.tab_man);
		womanRadio = (RadioButton) findViewById(R.id.tab_woman);

		visitTypeGroup = (RadioGroup) findViewById(R.id.rgb_visit);
		phoneRadio = (RadioButton) findViewById(R.id.rb_phone);
		visitRadio = (RadioButton) findViewById(R.id.rb_visit);
		visitRadio.setChecked(true);
		remarkEdit = (EditText) findViewById(R.id.remark);

		remarkView = (LinearLayout) findViewById(R.id.remark_view);
		birthdayText = (TextView) findViewById(R.id.tv_birthday);
		birthdayLayout = (RelativeLayout)findViewById(R.id.rl_birthday);
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_add_customer);
	}

	@Override
	protected void onCreateExtra() {


	}

	@Override
	public void onResponse(BaseResponse response) {

	}

	@Override
	protected void bindListeners() {
		sourceLayout.setOnClickListener(this);
		gradeLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		// Gender and contact-type changes are handled by separate listener objects that hold this
		// activity.
		tabGroup.setOnCheckedChangeListener(new AddCustomerGenderListener(this));

		visitTypeGroup.setOnCheckedChangeListener(new AddCustomerContactTypeListener(this));
		chanceListView.setOnItemClickListener(new ChanceItemClickListener(this));

		// Each phone field gets its own click listener that is given that field.
		phoneEdit1.setOnClickListener(new DropEditTextClickListener(this, phoneEdit1));
		phoneEdit2.setOnClickListener(new DropEditTextClickListener(this, phoneEdit2));
		phoneEdit3.setOnClickListener(new DropEditTextClickListener(this, phoneEdit3));
		phoneEdit1.setOnClickListenerDelAndAdd(new AddCustomerDropListener(this));
		phoneEdit2.setOnClickListenerDelAndAdd(new AddCustomerDropClearListener(this));

	}

	public boolean validateInput() {

		// Checks run in order and stop at the first failure, which shows a toast. The name and
		// phone 1 must be non-empty.
		if (nameEdit.getText().toString().equals("")) {
			ToastUtil.showToast(context, "客户姓名不能为空");
			return false;
		}

		String firstNumber = phoneEdit1.getOriginText();
		if (firstNumber.equals("")) {
			ToastUtil.showToast(context, "电话号码不能为空");
			return false;
		}

		// 客户来源
		if (sourceText.getTag() == null) {
			ToastUtil.showToast(context, "请选择客户来源");
			return false;
		}
		// 客户等级
		if (gradeText.getTag() == null) {
			ToastUtil.showToast(context, "请选择客户等级");
			return false;
		}

		// The current type's ready flag must be true, so the chance editor must have returned OK
		// or the type must have no chances.
		if (currentType.equals(PHONE_TYPE) && !phoneChanceReady) {
			ToastUtil.showToast(context, "请添加机会信息！");
			return false;
		} else if (currentType.equals(COME_TYPE) && !comeChanceReady) {
			ToastUtil.showToast(context, "请添加机会信息！");
			return false;
		}

		return true;

	}

	public void loadChanceInfo() {

		Map<String, String> params = new HashMap<String, String>();
		params.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());
		// An empty customerKid asks for the chance definitions without an existing customer.
		params.put("customerKid", "");

		// The type token tells the sender how to parse the reply into a list of ChanceInfo.
		HttpRequestSender request = new HttpRequestSender(context, params,
				HttpRequest.HttpMethod.GET,
					ApiUrls.getInstance().chanceInfoUrl,
				R.id.get_chance_info, handler, new AddCustomerChanceListToken(this).getType());
		// Chance info loads with the loading dialog, while region codes load without it.
		request.setShowLoading(true);
		new ApiRequestBuilder(request, params, context).getStoredParams();

	}

	public void loadRegionCodes() {

		Map<String, String> params = new HashMap<String, String>();
		HttpRequestSender request = new HttpRequestSender(context, params,
				HttpRequest.HttpMethod.GET,
					ApiUrls.getInstance().regionCodeUrl,
				R.id.get_region_code, handler, new AddCustomerCountryToken(this).getType());
		// Region codes load without the loading dialog.
		request.setShowLoading(false);

		new ApiRequestBuilder(request, params, context).getStoredParams();

	}

	public void checkPhoneExist() {
		Map<String, String> params = new HashMap<String, String>();

		// An empty phone 1 returns at once; onClick only calls this when phone 1 is non-empty.
		if (StringUtil.isEmpty(phoneEdit1.getText())) {
			return;
		}

		// All three numbers are sent; phones 2 and 3 may be empty.
		params.put("phoneFirst", phoneEdit1.getText());
		params.put("phoneSecond", phoneEdit2.getText());
		params.put("phoneThird", phoneEdit3.getText());
		params.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());

		HttpRequestSender request = new HttpRequestSender(context, params,
				HttpRequest.HttpMethod.POST,
					ApiUrls.getInstance().existPhoneUrl,
				R.id.get_exit_phone, handler, new AddCustomerExistTypeToken(this).getType());
		request.setShowLoading(true);
		new ApiRequestBuilder(request, params, context).postStoredParams();
	}

	public void submitCustomer(boolean isAlert) {
		currentUser = SessionCache.getInstance().getUser();
		// With no cached user nothing is sent and no message is shown.
		if (currentUser == null) {

			return;
		}
		Map<String, String> params = new HashMap<String, String>();

		params.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());
		// F_DataType is 1 for a visit and 0 for a phone contact.
		int F_DataType = currentType.equals(COME_TYPE) ? 1 : 0;

		// A null result means a required chance has no selected item; the ChanceInfoModules
		// parameter is then left out of the request.
		String chanceModules = buildChanceModules(currentType);
		if (chanceModules != null) {
			params.put("ChanceInfoModules", chanceModules);
		}

		params.put("F_DataType", "" + F_DataType);
		params.put("Kid", "0");
		params.put("F_Title", nameEdit.getText().toString());
		params.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());
		params.put("F_BuildingKid", ""
				+ currentUser.getUsersBuilding_Kid());

		params.put("F_Sex", gender);
		params.put("F_CustomStatus", "T");
		params.put("F_Phone", phoneEdit1.getText());
		params.put("F_Phone2", phoneEdit2.getText());
		params.put("F_Phone3", phoneEdit3.getText());
		params.put("F_Remark", remarkEdit.getText().toString());
		params.put("F_Source", "APPAndroid");
		// The grade and source tags are set by the selector listener; validateInput checks they
		// are not null before this runs.
		params.put("customerLevelId", gradeText.getTag().toString());
		params.put("secretkey", sourceText.getTag().toString());

		params.put("F_OwnAdminKid", ""
				+ currentUser.getKid());
		params.put("OwnAdminName", ""+ currentUser.getF_RealName());
		params.put("F_AddAdminKid", ""
				+ currentUser.getKid());
		params.put("F_EditAdminKid", ""
				+ currentUser.getKid());
		params.put("F_IP", "");
		params.put("F_PageUrl", "");
		params.put("ver", "300");

		// isAlert is sent as the string "true" or "false".
		if (isAlert) {
			params.put("isAlert", "true");
		} else {
			params.put("isAlert", "false");
		}
		params.put("isValidSubmit", "false");
		params.put("birthday", birthdayText.getText().toString());

		HttpRequestSender request = new HttpRequestSender(context, params,
				HttpRequest.HttpMethod.POST,
					ApiUrls.getInstance().addCustomerUrl,
				R.id.do_add_customer, handler, new AddCustomerResponseType(this).getType());
		request.setShowLoading(true);
		new ApiRequestBuilder(request, params, context).postStoredParams();

	}

	/**
	 * Returns the input unchanged when it has entries; otherwise a four-entry list in the same
	 * "name +code" form.
	 */
	public List<String> defaultRegionCodes(List<String> codes) {
		if (codes != null && codes.size() > 0) {
			return codes;
		}
		List<String> regions = new ArrayList<String>(4);
		regions.add("中国香港 +852");
		regions.add("中国大陆 +86");
		regions.add("中国澳门 +853");
		regions.add("中国台湾 +886");

		return regions;
	}

	public void showConfirmDialog(String message) {
		CustomDialogBuilder builder = new CustomDialogBuilder(this);
		builder.setTitle("");
		builder.setMessage(message);
		// The two buttons have separate listeners, one for cancel and one for confirm.
		builder.setNegativeButton("取消", new AddCustomerFinishListener(this));

		builder.setPositiveButton("确定",
				new AddCustomerCancelListener(this));

		builder.createTransferDialog().show();
	}

	public void initChances(List<ChanceInfo> chances) {

		ChanceItem tempItem;
		// Both lists are rebuilt from scratch, so any earlier selections are dropped.
		visitChances = new ArrayList<ChanceInfo>();
		phoneChances = new ArrayList<ChanceInfo>();
		List<ChanceItem> tempItems;
		for (ChanceInfo chance : chances) {
			if (chance.isF_IsComeShow() && chance.isF_IsAppShow()) {
				tempItems = chance.getChanceItemList();
				for (int i = 0, j = tempItems.size(); i < j; i++) {
					tempItem = tempItems.get(i);
					// Items flagged as default start out selected, and their chance is marked
					// checked so getCheckedChances returns it. A chance shown for both types goes
					// through this marking once per list.
					if (tempItem.isF_IsDefault()) {
						tempItem.setIsSelect(true);
						chance.setIsCheck(1);
					}
				}
				visitChances.add(chance);
			}
			if (chance.isF_IsPhoneShow() && chance.isF_IsAppShow()) {
				tempItems = chance.getChanceItemList();
				for (int i = 0, j = tempItems.size(); i < j; i++) {
					tempItem = tempItems.get(i);
					if (tempItem.isF_IsDefault()) {
						tempItem.setIsSelect(true);
						chance.setIsCheck(1);
					}
				}

				phoneChances.add(chance);
			}

		}

		// A type with no visible chances is marked ready at once, since there is nothing to select
		// for it.
		if (phoneChances == null || phoneChances.size() == 0) {
			phoneChanceReady = true;
		}
		if (visitChances == null || visitChances.size() == 0) {
			comeChanceReady = true;
		}

	}

	public void showExistCustomer(CustomerExist exist) {
		String info1 = "";
		// Each phone line is added only when that number is non-empty; name, consultant, type and
		// times are always shown.
		if (!TextUtils.isEmpty(exist.getF_Phone())) {

			info1 = "\n客户电话: " + exist.getF_Phone();
		}
		String info2 = "";

		if (!TextUtils.isEmpty(exist.getF_Phone2())) {

			info2 = "\n客户电话2: " + exist.getF_Phone2();
		}

		String info3 = "";

		if (!TextUtils.isEmpty(exist.getF_Phone3())) {

			info3 = "\n客户电话3: " + exist.getF_Phone3();
		}
		CustomDialogBuilder builder = new CustomDialogBuilder(this);
		builder.setTitle("客户已存在");
		builder.setGravity2(Gravity.CENTER);

		builder.setMessage("姓名: " + exist.getF_Name() + "\n置业顾问: "
				+ exist.getF_ConsultantName() + "\n客户类型: "
				+ exist.getF_CustomTypeName() + info1 + info2 + info3
				+ "\n录入时间: " + exist.getF_AddTime() + "\n最近跟进时间: "
				+ exist.getFollowLastTime());

		builder.setPositiveButton("知道了", new AddCustomerDialogDismissListener(this));

		builder.createMessageDialog().show();

	}

}
