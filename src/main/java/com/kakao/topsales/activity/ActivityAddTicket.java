/*
 * Runs the form for creating or changing a subscription ticket for the current building: it shows
 * the buyer, ID number, deposit amounts, extra fund items, date, channels, remark and pictures. On
 * start it loads the audit and agent channel lists and, outside Add mode, the existing voucher.
 * Both requests come back through handleMessage, and the voucher fills the form in
 * notifyFragmentsRefresh. Field edits reach onValueChanged, which copies them into the shared
 * extras map. Save validates the form, hands the pictures to the inherited upload step, and
 * compressImages then posts extras plus the fund items.
 */
package com.kakao.topsales.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.Base.NodeActivity;
import com.kakao.topsales.Base.TopsalesBaseFragment;
import com.kakao.topsales.adapter.WheelListAdapter;
import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.listener.ViewTextListener;
import com.kakao.topsales.popup.WheelSelectDialog;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.ui.FormViewUtils;
import com.kakao.topsales.ui.ReferenceDataLoader;
import com.kakao.topsales.view.fundother.FundOtherView;
import com.kakao.topsales.view.selectpic.SelectPicView;
import com.kakao.topsales.vo.Customer;
import com.kakao.topsales.vo.FundOtherItem;
import com.kakao.topsales.vo.ResponseList;
import com.kakao.topsales.vo.SelectCustomerInfo;
import com.kakao.topsales.vo.TagData;
import com.kakao.topsales.vo.TicketChannel;
import com.kakao.topsales.vo.detailRelation.VoucherInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.fragment.DatePickerFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.DateUtil;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.IdCardValidator;
import com.telnono.main.baseplatform.util.NumberFormatUtils;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.CustomEditText;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新增/变更认筹单
 */
public class ActivityAddTicket extends NodeActivity implements ViewTextListener {

	private RelativeLayout buyerLayout; // 购房人选择布局(所有购房人布局)
	private TextView buyerNameView; // 主要购房人
	private TextView buyerPhoneView;
	private RelativeLayout phone2Layout;
	private TextView phone2View; // 备选号码
	private RelativeLayout phone3Layout;
	private TextView phone3View; // 备选号码
	private TextView buyerSexView;
	private EditText idNumberEdit; // 身份证号

	private SelectPicView picView;
	private FundOtherView fundOtherView;

	private TextView realMoneyView; // 实缴定金合计
	private EditText identityMoneyEdit; // 身份认定金额

	private RelativeLayout auditDateLayout;
	TextView auditDateView;

	private RelativeLayout auditChannelLayout;
	TextView auditChannelView;

	private CustomEditText remarkEdit; // 备注

	private Button saveButton;
	private RelativeLayout agentChannelLayout;
	TextView agentChannelView;

	private WheelSelectDialog channelPopup;
	private WheelListAdapter<TicketChannel> channelAdapter;

	/**
	 * Buyer picked before this screen opened, read from the SELECT_CUSTOMER extra; compressImages
	 * takes the Add-mode buildingCustomerId from it.
	 */
	private SelectCustomerInfo selectedCustomerInfo;
	private List<TicketChannel> auditChannels, agentChannels;

	/**
	 * Buyer passed to ActivityCustomerEdit; replaced by that screen's result, or filled from the
	 * voucher in Change mode.
	 */
	private Customer customer = new Customer(); // 购房人Vo
	
	/**
	 * Passed as the last argument of every registerField call in initView; nothing in this class
	 * changes it from 0.
	 */
	int fundOtherCount =0;
	
	/*
	 * 增加定金详情的功能
	 */

	List<FundOtherItem> otherItems;

	/**
	 * Listener for edits in fundOtherView, built with this activity so it can call back into it.
	 */
	private FundOtherView.OnItemsChangedListener fundOtherListener = new AddTicketFundOtherListener(this);

	/**
	 * 计算实缴金额 实缴金额=定金+定金其他项加减
	 */
	final void calculateTotalMoney() {
		// Starts from zero, so text that does not parse (for example an empty field) throws in the
		// BigDecimal constructor, is only logged, and the extra items are summed on their own.
		BigDecimal total = new BigDecimal(0);
		String item = identityMoneyEdit.getText().toString();
		try {
			total = total.add(new BigDecimal(item));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		// 加上定金其他项目
		if (otherItems != null) {
			for (FundOtherItem otherItem : otherItems) {
				// plusOrMinus acts as the sign. For example, an identity amount of "1000" with one
				// item of changeMoney 200 and plusOrMinus -1 gives 1000 - 200 = 800, shown as
				// 800.00.
				double itemTotal = otherItem.getChangeMoney() * otherItem.getPlusOrMinus();
				total = total.add(new BigDecimal(itemTotal));
			}
		}
		realMoneyView.setText(NumberFormatUtils.formatDoubleDigits(total.doubleValue(), 2));
	}

	@Override
	public boolean handleMessage(Message msg) {
		KResponseResult result = (KResponseResult) msg.obj;
		// Results that fail the inherited checkResult stop here and never reach the switch or
		// super.
		if (!checkResult(result)) {
			return false;
		}
		switch (msg.what) {
		case R.id.get_ticket_list: // 认筹渠道列表
			if (result.getCode() == 0) {
				@SuppressWarnings("unchecked")
				ResponseList<TicketChannel> items = (ResponseList<TicketChannel>) result.getData();
				// A successful response with no data returns false before super.handleMessage, and
				// the channel list stays as it was.
				if (items == null) {
					return false;
				}
				// Only stored here; onClick reads it when the audit channel row is tapped, so a
				// tap made before the response arrives shows the "not loaded" toast.
				auditChannels = items.getItems();
			}
			break;
		case R.id.get_add_ticket: // 添加认筹
			if (result.getCode() == 0) {
				// 下面会收到一个新增的认筹ID
				Integer integer = (Integer) result.getData();
				// The server answers with the new ticket id; the screen closes only for a positive
				// id, and any other value leaves the form open.
				if (integer != null && integer.intValue() > 0) {
					ToastUtil.showToast(context, R.string.success_msg);
					postRefreshEvent();
					finish();
				}
			}
			break;
		case R.id.get_agent_list: // 代理商认筹渠道列表
			if (result.getCode() == 0) {
				@SuppressWarnings("unchecked")
				ResponseList<TicketChannel> items = (ResponseList<TicketChannel>) result.getData();
				if (items == null) {
					return false;
				}
				agentChannels = items.getItems();
			}
			break;
		}
		return super.handleMessage(msg);
	}

	@Override
	public void initData() {

	}

	@Override
	protected void initData3() {
		// In Add mode the SELECT_CUSTOMER extra must be present, because its getters are called
		// below without a null check.
		selectedCustomerInfo = (SelectCustomerInfo) getIntent()
				.getSerializableExtra("SELECT_CUSTOMER");
		if (actionType == ActionType.Add) {
			customer.setF_Title(StringUtil.nullToEmpty(selectedCustomerInfo.getF_Title()));
			customer.setF_Phone(StringUtil.nullToEmpty(selectedCustomerInfo.getF_Phone()));
			customer.setF_Phone2(StringUtil.nullToEmpty(selectedCustomerInfo.getF_Phone2()));
			customer.setF_Phone3(StringUtil.nullToEmpty(selectedCustomerInfo.getF_Phone3()));
			customer.setF_Sex(selectedCustomerInfo.getF_Sex());
			customer.setKid(selectedCustomerInfo.getKid());
			// 以下是界面显示
			buyerNameView.setText(customer.getF_Title());
			buyerPhoneView.setText(customer.getF_Phone());
			idNumberEdit.setText(StringUtil.nullToEmpty(selectedCustomerInfo.getIDCardNo()));
			buyerSexView.setText(StringUtil.nullToEmpty(selectedCustomerInfo.getF_Sex()));
			updatePhoneVisibility(StringUtil.nullToEmpty(selectedCustomerInfo.getF_Phone2()),
					StringUtil.nullToEmpty(selectedCustomerInfo.getF_Phone3()));
		}
		// Both channel requests are asynchronous and keyed by the current building id; their lists
		// arrive through handleMessage under get_ticket_list and get_agent_list.
		ReferenceDataLoader.loadTickets(context, handler,
				AppUtils.getCurrentBuilding().getKid() + "");
		ReferenceDataLoader.loadAgents(context, handler,
				AppUtils.getCurrentBuilding().getKid() + "");

		// Defaults the date to today; in Change mode notifyFragmentsRefresh later overwrites it
		// with the voucher's specDate.
		setCurrentDate();

		// One dialog and adapter serve both channel rows; onClick swaps in the right list and
		// passes the row id to show.
		channelPopup = new WheelSelectDialog(activity);
		channelAdapter = new WheelListAdapter<TicketChannel>();
		channelPopup.setListener(new TicketChannelPickListener(this));
	}

	@Override
	protected void initView() {
		super.initView();
		headBar = (HeadBar) findViewById(R.id.title_head);
		// The back button gets AddTicketSubmitClickListener, built with this activity, not a plain
		// finish.
		headBar.getBtnBack().setOnClickListener(new AddTicketSubmitClickListener(this));
		buyerLayout = (RelativeLayout) findViewById(R.id.rl_first_buyer);
		buyerNameView = (TextView) findViewById(R.id.tv_add_name);
		buyerPhoneView = (TextView) findViewById(R.id.tv_add_phone);
		phone2Layout = (RelativeLayout) findViewById(R.id.rl_phone2);
		phone3Layout = (RelativeLayout) findViewById(R.id.rl_phone3);
		phone2View = (TextView) findViewById(R.id.tv_buy_phone2);
		phone3View = (TextView) findViewById(R.id.tv_buy_phone3);
		buyerSexView = (TextView) findViewById(R.id.tv_buy_sex);
		idNumberEdit = (EditText) findViewById(R.id.et_add_id_number);
		picView = (SelectPicView) findViewById(R.id.select_pic_view);
		picView.setShowPicPopup(picListener);
		fundOtherView = (FundOtherView) findViewById(R.id.fund_other_view);
		fundOtherView.setCallBack(fundOtherListener);

		// Each registerField call links a view to the key it is posted under ("idNumber",
		// "originalMoney", "money", and so on); the boolean marks the field required or not.
		FormViewUtils.registerField(views, idNumberEdit, "idNumber", true,"",fundOtherCount);
		identityMoneyEdit = (EditText) findViewById(R.id.et_add_identity_money);
		FormViewUtils.registerField(views, identityMoneyEdit, "originalMoney", true,"",fundOtherCount);
		realMoneyView = (TextView) findViewById(R.id.et_real_money);
		FormViewUtils.registerField(views, realMoneyView, "money", true,"",fundOtherCount);
		auditDateLayout = (RelativeLayout) findViewById(R.id.rl_audit_date);
		auditDateView = (TextView) findViewById(R.id.tv_audit_date);
		FormViewUtils.registerField(views, auditDateView, "specDate", true,"",fundOtherCount);
		auditChannelLayout = (RelativeLayout) findViewById(R.id.rl_audit_channel);
		auditChannelView = (TextView) findViewById(R.id.tv_audit_channel);
		FormViewUtils.registerField(views, auditChannelView, "secretkey", true,"",fundOtherCount);
		saveButton = (Button) findViewById(R.id.btn_save);

		remarkEdit = (CustomEditText) findViewById(R.id.et_remark_info);
		FormViewUtils.registerField(views, remarkEdit.getEdit(), "remark", false,"",fundOtherCount);
		remarkEdit.setTextHint("请输入备注");
		agentChannelLayout = (RelativeLayout) findViewById(R.id.rl_agent_channel);
		agentChannelView = (TextView) findViewById(R.id.tv_agent_channel);
		FormViewUtils.registerField(views, agentChannelView, "agentSecretKey", false,"",fundOtherCount);

		setTradeType(TradeType.Ticket);

		// 读取参数，以确定操作
		readIntentExtras();
		if (actionType == ActionType.Add) {
			headBar.setTitleTvString("新增认筹单");
		} else if (actionType == ActionType.Change) {
			headBar.setTitleTvString("变更认筹单");
		}

		if (actionType != ActionType.Add) {
			loadTradeDetail();
		}

		// Attached after the fields are registered; onValueChanged casts each reporting view's tag
		// to TagData to find its key.
		FormViewUtils.addTextChangeWatchers(getWindow().getDecorView(), true, this);

	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_add_ticket);
	}

	@Override
	protected void setListeners() {
		buyerLayout.setOnClickListener(this);
		idNumberEdit.setOnClickListener(this);
		identityMoneyEdit.setOnClickListener(this);
		auditDateLayout.setOnClickListener(this);
		agentChannelLayout.setOnClickListener(this);
		auditChannelLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		agentChannelLayout.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 102 is the request code used when the buyer row opens ActivityCustomerEdit; the returned
		// Customer replaces the current one.
		if (resultCode == RESULT_OK && requestCode == 102) {
			customer = (Customer) data.getSerializableExtra("customerKid");
			buyerNameView.setText(customer.getF_Title());
			buyerPhoneView.setText(customer.getF_Phone());
			buyerSexView.setText(customer.getF_Sex());
			updatePhoneVisibility(StringUtil.nullToEmpty(customer.getF_Phone2()),
					StringUtil.nullToEmpty(customer.getF_Phone3()));
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		List<TicketChannel> channels = null;
		switch (v.getId()) {
		case R.id.btn_save:
			/**
			 * check some important input info,especially for ID number
			 */
			if (!IdCardValidator.validate(idNumberEdit.getText().toString(), true)) {
				ToastUtil.showToast(context, "身份证输入不合法");
				idNumberEdit.requestFocus();
				return;
			}
			if (!FormViewUtils.validateRequiredFields(context, this.getWindow().getDecorView(),true))
				return;
			// The request itself is built in compressImages, which onUploadDone calls with the
			// uploaded image list.
			onAllNodesDone();
			break;
		case R.id.rl_first_buyer:
			// 跳转到购房人
			intent = new Intent();
			intent.setClass(this, ActivityCustomerEdit.class);
			intent.putExtra("customerKid", customer);
			startActivityForResult(intent, 102);
			break;
		case R.id.rl_audit_date:
			DatePickerFragment picker = new DatePickerFragment(new TicketDateSetListener(this));
			picker.setDateText(auditDateView.getText().toString());
			picker.show(getFragmentManager(), "date");
			break;
		case R.id.rl_audit_channel: // 选择认筹渠道
			channels = auditChannels;
			// A null or empty list means the configuration request failed or returned nothing, so
			// the picker is not opened.
			if (channels == null || channels.size() == 0) {
				ToastUtil.showToast(context, "未获取到认筹渠道，请后台配置后重新打开页面");
				return;
			}
			channelPopup.setAdapter(channelAdapter);
			channelAdapter.setItems(channels);
			// The row id is passed so the pick listener can tell whether an audit or an agent
			// channel was chosen.
			channelPopup.show(R.id.rl_audit_channel);
			break;
		case R.id.rl_agent_channel: // 选择代理商商渠道
			channels = agentChannels;
			if (channels == null || channels.size() == 0) {
				ToastUtil.showToast(context, "未获取到代理商渠道，请后台配置后重新打开页面");
				return;
			}
			channelPopup.setAdapter(channelAdapter);
			channelAdapter.setItems(channels);
			channelPopup.show(R.id.rl_agent_channel);
			break;
		}
	}

	@Override
	public void onAllNodesDone() {
		hasSameBuildings(picView.getRemoteUrls(), picView.getLocalFiles());
	}

	@Override
	public void loadTradeDetail() {
		HashMap<String, String> postData = new HashMap<String, String>();
		// kid is the voucher being changed; the response is parsed with
		// TicketRelatedDetailResponseType and delivered under get_trade_info.
		postData.put("voucherId", kid);
		HttpRequestSender loader = new HttpRequestSender(context, postData,
				HttpRequest.HttpMethod.POST, ApiUrls.getInstance().tradeInfoUrl, R.id.get_trade_info,
				handler, (new TicketRelatedDetailResponseType(this)).getType());
		loader.setShowLoading(true);
		new ApiRequestBuilder(loader, postData, context).postStoredParams();
	}

	@Override
	public void notifyFragmentsRefresh() {
		if (relatedDetail != null) {
			VoucherInfo info = relatedDetail.getVoucherInfo();
			if (info != null) {
				// The voucher's items are copied into a new list, which then becomes the shared
				// otherItems passed to fundOtherView.
				otherItems = new ArrayList<FundOtherItem>();
				otherItems.addAll(info.getOtherItems());
				fundOtherView.setItems(otherItems, true);
				buyerNameView.setText(StringUtil.nullToEmpty(info.getCustomerName()));
				buyerPhoneView.setText(StringUtil.nullToEmpty(info.getCustomerPhone()));
				idNumberEdit.setText(StringUtil.nullToEmpty(info.getIdNumber()));
				identityMoneyEdit.setText(NumberFormatUtils.formatDoubleDigits(
						info.getOriginalMoney(), 2));
				auditDateView.setText(StringUtil.nullToEmpty(info.getSpecDate()));
				auditChannelView.setText(StringUtil.nullToEmpty(info.getVoucherChannel()));
				agentChannelView.setText(StringUtil.nullToEmpty(info.getVoucherAgentChannel()));
				// The channel views show names, while the keys to post go straight into extras;
				// onValueChanged skips auditChannelView so its text cannot overwrite "secretkey".
				extras.put("secretkey", StringUtil.nullToEmpty(info.getSecretKey()));
				extras.put("agentSecretKey", StringUtil.nullToEmpty(info.getAgentSecretKey()));
				remarkEdit.setText(StringUtil.nullToEmpty(info.getRemark()));
				// Runs after both the identity amount and otherItems are set, so the total
				// includes the voucher's extra items.
				calculateTotalMoney();
				// Keeps customer in step with the voucher, so opening the buyer editor in Change
				// mode passes the loaded buyer.
				fillCustomerFromVoucher();
				// 以下是界面显示
				buyerSexView.setText(StringUtil.nullToEmpty(info.getGenderStr()));
				updatePhoneVisibility(StringUtil.nullToEmpty(info.getCustomerPhone2()),
						StringUtil.nullToEmpty(info.getCustomerPhone3()));
			}
		}
	}

	public void setCurrentDate() {
		String currentTime = DateUtil.format(DateUtil.defaultPattern);
		auditDateView.setText(currentTime);
	}

	public void fillCustomerFromVoucher() {
		// Assumes relatedDetail and its VoucherInfo are non-null; its only caller here checks both
		// first.
		customer.setF_Title(StringUtil.nullToEmpty(relatedDetail.getVoucherInfo().getCustomerName()));
		customer.setF_Phone(StringUtil.nullToEmpty(relatedDetail.getVoucherInfo().getCustomerPhone()));
		customer.setF_Phone2(StringUtil.nullToEmpty(relatedDetail.getVoucherInfo().getCustomerPhone2()));
		customer.setF_Phone3(StringUtil.nullToEmpty(relatedDetail.getVoucherInfo().getCustomerPhone3()));
		customer.setF_Sex(relatedDetail.getVoucherInfo().getGenderStr());
		customer.setKid(relatedDetail.getVoucherInfo().getBuildingCustomerId());
	}

	/**
	 * 更新客户电话
	 * 
	 * @param secondPhone
	 * @param thirdPhone
	 */
	private void updatePhoneVisibility(String secondPhone, String thirdPhone) {
		// A null or empty number hides its row; otherwise the row is shown with the number.
		if ("".equals(StringUtil.nullToEmpty(secondPhone))) {
			phone2Layout.setVisibility(View.GONE);
		} else {
			phone2Layout.setVisibility(View.VISIBLE);
			phone2View.setText(secondPhone);
		}

		if ("".equals(StringUtil.nullToEmpty(thirdPhone))) {
			phone3Layout.setVisibility(View.GONE);
		} else {
			phone3Layout.setVisibility(View.VISIBLE);
			phone3View.setText(thirdPhone);
		}
	}

	/**
	 * start this activity
	 * 
	 * @param context
	 * @param actionType
	 * @param detailType
	 * @param mainId
	 * @param otherId
	 * @param info
	 */
	public static void start(Context context, ActionType actionType, TradeDetailType detailType,
			String mainId, String otherId, SelectCustomerInfo info) {
		// Only non-null or non-empty arguments become extras; this class reads "SELECT_CUSTOMER"
		// itself in initData3.
		Intent intent = new Intent(context, ActivityAddTicket.class);
		if (actionType != null) {
			intent.putExtra("action_type", actionType.getValue());
		}
		if (detailType != null) {
			intent.putExtra("tran_type", detailType.getValue());
		}
		if (!StringUtil.isEmpty(mainId)) {
			intent.putExtra("kid", mainId);
		}
		if (!StringUtil.isEmpty(otherId)) {
			intent.putExtra("merge_id", otherId);
		}
		if (info != null) {
			intent.putExtra("SELECT_CUSTOMER", info);
		}
		context.startActivity(intent);
	}

	@Override
	public TopsalesBaseFragment createFragment(int position) {
		// The form has no fragment pages, so no position yields a fragment.
		return null;
	}

	public void compressImages(List<String> uploadedImages) {
		// Returns early, without submitting, whenever the inherited handleDoubleBackExit reports
		// true.
		if (handleDoubleBackExit()) {
			return;
		}
		// 校验认筹金额
		double realTotal = 0;
		try {
			realTotal = Double.parseDouble(realMoneyView.getText().toString());
			// A parsed total of zero or less blocks submission; text that does not parse is only
			// logged, and submission goes on.
			if (realTotal <= 0) {
				ToastUtil.showToast(this, "最终认筹金额必须大于零");
				return;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		HashMap<String, Object> postdata = new HashMap<String, Object>();
		for (String key : extras.keySet()) {
			// Entries that are null or the empty string are left out of the request, not sent as
			// blanks.
			if (extras.get(key) == null || "".equals(extras.get(key))) {
				continue;
			}
			postdata.put(key, extras.get(key));
		}
		postdata.put("buildingId", AppUtils.getCurrentBuilding().getKid() + "");
		postdata.put("type", tranType.getValue());
		postdata.put("picUrls", uploadedImages);

		// collectItems returning null means the item view rejected its input, so nothing is sent;
		// an empty list just omits "otherItems".
		otherItems = fundOtherView.collectItems(true);
		if (otherItems == null) // Error occured
		{
			return;
		}
		if (otherItems.size() > 0) {
			postdata.put("otherItems", otherItems);
		}

		if (actionType == ActionType.Add) {
			// In Add mode the buyer id comes from the customer chosen before this screen opened,
			// not from a buyer edited here; a merge id is sent as bizDetailId.
			if (selectedCustomerInfo != null) {
				postdata.put("buildingCustomerId", selectedCustomerInfo.getKid() + "");
			}
			if (!StringUtil.isEmpty(mergeId)) {
				postdata.put("bizDetailId", mergeId);
			}
		} else {
			if (relatedDetail != null && relatedDetail.getVoucherInfo() != null) {
				// In Change mode the buyer and voucher ids come from the loaded voucher; if it
				// never loaded, neither id is sent.
				postdata.put("buildingCustomerId", relatedDetail.getVoucherInfo()
						.getBuildingCustomerId());
				postdata.put("voucherId", relatedDetail.getVoucherInfo().getVoucherId());
			}
		}

		// The reply is parsed as an Integer by TicketIntegerResponseType and handled under
		// get_add_ticket in handleMessage.
		HttpRequestSender postRequest = new HttpRequestSender(context, null,
				ApiUrls.getInstance().addTicketUrl, R.id.get_add_ticket, handler,
				(new TicketIntegerResponseType(this)).getType());
		postRequest.setShowLoading(true);
		new ApiRequestBuilder(postRequest, context).postWithObjects(postdata);
	}

	@Override
	public void onImagesSelected(String... paths) {
		if (picView != null) {
			picView.appendPictures(true, paths);
		}
	}

	@Override
	public void onUploadDone(List<String> uploadedImages) {
		compressImages(uploadedImages);
	}

	@Override
	public void onValueChanged(View view, String value) {
		// Audit channel text is ignored so its displayed name does not replace the channel key
		// already stored in extras.
		if (view == auditChannelView) {
			return;
		}
		if (view == identityMoneyEdit) {
			// Only the identity amount drives the total here; fund item edits go through
			// fundOtherListener.
			calculateTotalMoney();
		}
		TagData data = (TagData) view.getTag();
		extras.put(data.getKey(), value);
	}

	@Override
	public void onResponse(BaseResponse response) {
		
	}

	@Override
	public void refreshData() {
	}

}
