/*
 * Shows one business application of type 11, 12 or 13 and lets the user approve it or go on to
 * reject it. initData reads the intent extras and sends the detail request. Its reply reaches
 * handleMessage, which stores the BusinessApply, gathers its reject image URLs and calls
 * bindApplyDetails. That method fills the header, inflates the type-specific body and picks
 * between the audit result and the approve/reject buttons. Approval posts check 3 through
 * submitAudit, while rejection runs in ActivityRejectReason under request code 300. Both success
 * paths return RESULT_OK with a "pass" flag, dispatch the refresh event and finish.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.ImageAdapter;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.vo.BusinessApply;
import com.kakao.topsales.vo.RejectImage;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.NumberFormatUtils;
import com.telnono.main.baseplatform.util.PhoneUtils;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.Intervalbutton;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityBusinessApplyDetails extends TopsalesBaseActivity {

	private TextView customerNameText;
	private TextView sexText;
	private TextView phoneText;
	private ImageView callPhoneButton;

	private RelativeLayout phone2Layout;
	private TextView phone2Text;
	private ImageView callPhone2Button;

	private RelativeLayout phone3Layout;
	private TextView phone3Text;
	private ImageView callPhone3Button;

	private LinearLayout auditResultLayout;
	private LinearLayout operateLayout;
	private Intervalbutton confirmButton;
	private Intervalbutton delayButton;

	private LinearLayout wrapContentLayout;
	private TextView auditResultText;
	private TextView auditManagerText;
	private LinearLayout rejectReasonLayout;
	private TextView rejectReasonText;
	private GridView rejectPictureGrid;
	private LinearLayout rejectPictureLayout;
	private ImageAdapter rejectPictureAdapter;
	private LinearLayout rejectRemarkLayout;
	private TextView rejectRemarkText;
	private TextView auditTimeText;

	private String typeName;
	private String applyKid;
	/**
	 * Set from the "apply_type" extra. The values 11, 12 and 13 pick the label sets in
	 * buildPreordainView, and 13 also switches the money and time rows to lease values. Without
	 * the extra it stays 0 and the layout's default labels remain.
	 */
	private int applyType;
	/**
	 * Sent back as the "pass" extra. It is set true when the confirm button starts an audit and
	 * false when the rejection screen returns RESULT_OK.
	 */
	private boolean passed;
	private BusinessApply apply;
	/**
	 * Thumbnail URLs from the apply's file list, appended in handleMessage and never cleared.
	 * Index i matches index i of rejectPicUrls because both lists are filled in the same loop.
	 */
	private List<String> rejectThumbUrls = new ArrayList<String>();
	/**
	 * Full-size URLs for the same images, package-private unlike the thumbnail list.
	 */
	List<String> rejectPicUrls = new ArrayList<String>();

	/** 构建 认购、成交、租赁 详情 view */
	private View buildPreordainView() {
		// Inflated with no parent; bindApplyDetails adds it to wrapContentLayout. It reads apply,
		// applyType and typeName, so all three must be set before this runs.
		View view = inflater.inflate(R.layout.consultant_apply_business_preordain, null);

		TextView housingLabel = (TextView) view.findViewById(R.id.tv_housing_label);
		TextView businessMoneyLabel = (TextView) view.findViewById(R.id.tv_business_money_label);
		TextView businessTimeLabel = (TextView) view.findViewById(R.id.tv_business_time_label);
		TextView areaLabel = (TextView) view.findViewById(R.id.tv_area_label);
		TextView buildingLabel = (TextView) view.findViewById(R.id.tv_building_label);

		LinearLayout businessTimeLayout = (LinearLayout) view.findViewById(R.id.ly_business_time);
		LinearLayout beginTimeLayout = (LinearLayout) view.findViewById(R.id.ly_begin_time);
		TextView beginTimeText = (TextView) view.findViewById(R.id.tv_begin_time);
		LinearLayout endTimeLayout = (LinearLayout) view.findViewById(R.id.ly_end_time);
		TextView endTimeText = (TextView) view.findViewById(R.id.tv_end_time);

		// Only types 11, 12 and 13 relabel the rows; any other value keeps whatever text the
		// layout defines.
		if (applyType == 11) {
			buildingLabel.setText("认购楼盘");
			housingLabel.setText(R.string.kk_preordain_house);
			businessMoneyLabel.setText(R.string.kk_preordain_money);
			businessTimeLabel.setText(R.string.kk_preordain_time);
			areaLabel.setText(R.string.kk_preordain_area);
		} else if (applyType == 12) {
			buildingLabel.setText("成交楼盘");
			housingLabel.setText(R.string.kk_business_house);
			businessMoneyLabel.setText(R.string.kk_business_money);
			businessTimeLabel.setText(R.string.kk_business_time);
			areaLabel.setText(R.string.kk_business_area);
		} else if (applyType == 13) {
			buildingLabel.setText("租赁楼盘");
			housingLabel.setText(R.string.kk_lease_house);
			businessMoneyLabel.setText(R.string.kk_lease_money);
			businessTimeLabel.setText(R.string.kk_lease_time);
			// A lease has a period rather than a single date, so the single time row is hidden and
			// the begin and end rows are shown instead.
			businessTimeLayout.setVisibility(View.GONE);
			beginTimeLayout.setVisibility(View.VISIBLE);
			endTimeLayout.setVisibility(View.VISIBLE);
			areaLabel.setText(R.string.kk_lease_area);
			beginTimeText.setText(StringUtil.toSafeString(apply.getF_BeginTime()));
			endTimeText.setText(StringUtil.toSafeString(apply.getF_EndTime()));
		}

		// 业务类型
		((TextView) view.findViewById(R.id.tv_business_type)).setText(typeName);

		// 楼盘名称
		((TextView) view.findViewById(R.id.tv_building)).setText(StringUtil.toSafeString(apply.getBuildingName()));
		// 房号
		TextView housingText = (TextView) view.findViewById(R.id.tv_housing);
		// The ridgepole, unit and room titles are joined with no separator, each made safe first;
		// for example "A", "" and "101" give "A101". If all three are empty, the whole housing row
		// is hidden rather than shown blank.
		String housing = StringUtil.toSafeString(apply.getRoomRidgepoleTitle())
				+ StringUtil.toSafeString(apply.getRoomUnitTitle())
				+ StringUtil.toSafeString(apply.getRoomTitle());
		if (StringUtil.isEmpty(housing)) {
			((LinearLayout) view.findViewById(R.id.ly_housing)).setVisibility(View.GONE);
		} else {
			housingText.setText(housing);
		}

		// 金额
		TextView businessMoneyText = (TextView) view.findViewById(R.id.tv_business_money);
		// Leases show F_LeaseMoney and other types show F_BusinessMoney. Both go through
		// NumberFormatUtils.format with 4 and get the money unit appended.
		if (applyType == 13) {
			businessMoneyText.setText(NumberFormatUtils.format(apply.getF_LeaseMoney(), 4)
					+ getResources().getString(R.string.money_unit));
		} else {
			businessMoneyText.setText(NumberFormatUtils.format(apply.getF_BusinessMoney(), 4)
					+ getResources().getString(R.string.money_unit));
		}

		// 时间
		((TextView) view.findViewById(R.id.tv_business_time)).setText(StringUtil.toSafeString(apply.getF_Time()));

		// 客户经理名字
		((TextView) view.findViewById(R.id.tv_consultant_name)).setText(StringUtil.toSafeString(apply.getConsultantName()));

		// 客户经理电话
		((TextView) view.findViewById(R.id.tv_consultant_phone)).setText(StringUtil.toSafeString(apply.getConsultantPhone()));

		/** 面积 */
		((TextView) view.findViewById(R.id.tv_area)).setText(NumberFormatUtils.format(apply.getArea(),
				2) + getResources().getString(R.string.square_meters));

		/** 提交时间 */
		((TextView) view.findViewById(R.id.tv_apply_time)).setText(StringUtil.toSafeString(apply.getF_AddTime()));

		/** 备注 */
		((TextView) view.findViewById(R.id.tv_remark)).setText(StringUtil.toSafeString(apply.getF_Remark()));

		return view;
	}

	/**
	 * Fills the screen from apply once the detail reply is in, and does nothing while apply is
	 * null. The reject grid uses rejectThumbUrls, which handleMessage fills before calling this.
	 */
	private void bindApplyDetails() {
		if (apply == null) {
			return;
		}

		customerNameText.setText(StringUtil.toSafeString(apply.getCustomerName()));
		sexText.setText(StringUtil.toSafeString(apply.getF_Sex()));
		phoneText.setText(StringUtil.toSafeString(apply.getF_Phone()));

		// The second and third phone rows are only made visible here, never hidden, so an empty
		// number leaves them as the layout sets them.
		if (!StringUtil.isEmpty(apply.getF_Phone2())) {
			phone2Layout.setVisibility(View.VISIBLE);
			phone2Text.setText(apply.getF_Phone2());
		}
		if (!StringUtil.isEmpty(apply.getF_Phone3())) {
			phone3Layout.setVisibility(View.VISIBLE);
			phone3Text.setText(apply.getF_Phone3());
		}

		View view = buildPreordainView();
		// Clearing first means a second bind replaces the body instead of stacking another copy
		// under it.
		wrapContentLayout.removeAllViews();
		wrapContentLayout.addView(view);

		// F_Check 0 shows the rejection result in red and 1 the pass result in green. Any other
		// value counts as pending, so the result block is hidden and the approve/reject buttons
		// are shown.
		if (apply.getF_Check() == 0) { // 判断审核状态
			auditResultLayout.setVisibility(View.VISIBLE);
			operateLayout.setVisibility(View.GONE);
			auditResultText.setText(R.string.kk_apply_no_pass);
			auditResultText.setTextColor(getResources().getColor(R.color.red));
			auditManagerText.setText(StringUtil.toDisplayString(apply.getCheckAdminName()));
			rejectReasonText.setText(StringUtil.toDisplayString(apply.getF_RefuseRemark()));

			// The extra check-info row appears only when that text is non-empty; the reject reason
			// itself is always set through toDisplayString.
			if (!StringUtil.isEmpty(apply.getF_CheckInfo())) {
				rejectRemarkLayout.setVisibility(View.VISIBLE);
				rejectRemarkText.setText(StringUtil.toDisplayString(apply.getF_CheckInfo()));
			}

			// The picture grid is shown only when the apply had at least one file, and the adapter
			// receives the thumbnail list itself.
			if (rejectThumbUrls.size() > 0) {
				rejectPictureLayout.setVisibility(View.VISIBLE);
				rejectPictureAdapter.setItems(rejectThumbUrls);
			}
		} else if (1 == apply.getF_Check()) { // 通过
			auditResultLayout.setVisibility(View.VISIBLE);
			operateLayout.setVisibility(View.GONE);
			auditResultText.setText(R.string.kk_apply_pass);
			auditResultText.setTextColor(getResources().getColor(R.color.green));
			auditManagerText.setText(StringUtil.toDisplayString(apply.getCheckAdminName()));
			// A passed apply has no reject reason, so that row is hidden.
			rejectReasonLayout.setVisibility(View.GONE);
		} else {
			auditResultLayout.setVisibility(View.GONE);
			operateLayout.setVisibility(View.VISIBLE);
		}

		// Set in every state, including pending, and passed straight through without toSafeString.
		auditTimeText.setText(apply.getF_CheckTime());
	}

	/**
	 * Dispatches a what 600, code 602 response so other listeners reload. It runs just before
	 * finish() after a successful audit or rejection.
	 */
	private void postRefreshEvent() {
		BaseResponse response = new BaseResponse<>();
		response.setWhat(600);
		response.setCode(602);
		ResponseDispatcher.getInstance().dispatch(response);
	}

	@Override
	protected void initData() {
		// Without applyKid no request is sent and only a toast appears; the type and title below
		// are still read.
		if (getIntent().hasExtra("applyKid")) {
			applyKid = getIntent().getStringExtra("applyKid");
			requestApplyDetail();
		} else {
			ToastUtil.showToast(context, "数据出错");
		}

		// Read after the request is sent; buildPreordainView uses it only once the reply is
		// handled.
		if (getIntent().hasExtra("apply_type")) {
			applyType = getIntent().getIntExtra("apply_type", -1);
		}


		if (getIntent().hasExtra("typeName")) {
			typeName = getIntent().getStringExtra("typeName");
		} else {
			// A missing typeName becomes empty, so both the title and the business type row get a
			// non-null string.
			typeName = "";
		}

		headBar.setTitleTvString(typeName);

	}

	/**
	 * Posts an audit decision for this apply, and the reply comes back to handleMessage under
	 * do_audit_apply. It reads apply.getF_BuildingKid(), so the detail must already be loaded, and
	 * it sends an empty remark.
	 */
	public void submitAudit(int check) {

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("customerBuyRoomKid", "" + applyKid);
		hashMap.put("check", "" + check);
		hashMap.put("remark", "");
		hashMap.put("buildingKid", "" + apply.getF_BuildingKid());

		HttpRequestSender sender = new HttpRequestSender(context, hashMap, HttpRequest.HttpMethod.POST,
				ApiUrls.getInstance().auditBusinessApplyUrl,
				R.id.do_audit_apply, handler, new BusinessApplyStringResponseType(this).getType());
		sender.setShowLoading(true);
		new ApiRequestBuilder(sender, hashMap, context).postStoredParams();
	}

	@Override
	protected void findViews() {
		headBar = (HeadBar) findViewById(R.id.title_head);
		customerNameText = (TextView) findViewById(R.id.tx_customer_name);
		sexText = (TextView) findViewById(R.id.tv_sex);
		phoneText = (TextView) findViewById(R.id.tx_phone);
		callPhoneButton = (ImageView) findViewById(R.id.img_call_phone);

		phone2Layout = (RelativeLayout) findViewById(R.id.rl_phone2);
		phone2Text = (TextView) findViewById(R.id.tx_phone2);
		callPhone2Button = (ImageView) findViewById(R.id.img_call_phone2);

		phone3Layout = (RelativeLayout) findViewById(R.id.rl_phone3);
		phone3Text = (TextView) findViewById(R.id.tx_phone3);
		callPhone3Button = (ImageView) findViewById(R.id.img_call_phone3);

		auditResultLayout = (LinearLayout) findViewById(R.id.ly_audit_result);
		operateLayout = (LinearLayout) findViewById(R.id.operate_layout);
		confirmButton = (Intervalbutton) findViewById(R.id.btn_confirm);
		delayButton = (Intervalbutton) findViewById(R.id.btn_delay);

		wrapContentLayout = (LinearLayout) findViewById(R.id.wrap_content);
		auditResultText = (TextView) findViewById(R.id.tv_audit_result_content);
		auditManagerText = (TextView) findViewById(R.id.tv_audit_manager_content);
		rejectReasonLayout = (LinearLayout) findViewById(R.id.ly_reject_reason);
		rejectReasonText = (TextView) findViewById(R.id.tv_reject_reason_content);
		auditTimeText = (TextView) findViewById(R.id.tv_audit_time_content);

		rejectPictureLayout = (LinearLayout) findViewById(R.id.ly_reject_picture);
		rejectPictureGrid = (GridView) findViewById(R.id.grid_reject_picture_content);
		// The adapter gets the activity's handler, and the grid stays empty until bindApplyDetails
		// hands it thumbnails.
		rejectPictureAdapter = new ImageAdapter(context, handler);
		rejectPictureGrid.setAdapter(rejectPictureAdapter);

		rejectRemarkLayout = (LinearLayout) findViewById(R.id.ly_reject_remark);
		rejectRemarkText = (TextView) findViewById(R.id.tv_reject_remark_content);
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_business_details);
	}

	@Override
	protected void bindListeners() {
		callPhoneButton.setOnClickListener(this);
		callPhone2Button.setOnClickListener(this);
		callPhone3Button.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		delayButton.setOnClickListener(this);

		// Taps on a reject thumbnail go to BusinessApplyPhotoClickListener, which is built with
		// this activity.
		rejectPictureGrid.setOnItemClickListener(new BusinessApplyPhotoClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 300 is the request code used when the delay button opens ActivityRejectReason. An OK
		// result there means the apply was rejected, so the same result, refresh and finish steps
		// as a successful audit follow, with pass false. Other codes or a cancel leave the screen
		// open.
		if (300 == requestCode && resultCode == RESULT_OK) {
			passed = false;
			// The launching intent is reused as the result data, so its extras, such as applyKid,
			// travel back with pass.
			Intent intent = getIntent();
			intent.putExtra("pass", passed);
			setResult(RESULT_OK, intent);

			postRefreshEvent(); // 需要刷新数据
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Each call button dials whatever its text view currently shows.
		if (v.getId() == R.id.img_call_phone) {
			// 拨打客户电话
			PhoneUtils.callPhone(this, phoneText.getText().toString());
		} else if (v.getId() == R.id.img_call_phone2) {
			PhoneUtils.callPhone(this, phone2Text.getText().toString());
		} else if (v.getId() == R.id.img_call_phone3) {
			PhoneUtils.callPhone(this, phone3Text.getText().toString());
		} else if (v.getId() == R.id.btn_confirm) {
			// 确认提交
			passed = true;
			// Approval is sent as check value 3.
			submitAudit(3);
		} else if (v.getId() == R.id.btn_delay) {
			// Rejection is not sent from here. The reason screen gets the apply kid, the building
			// kid and the type, and is started for result with code 300.
			Intent intent = new Intent(this, ActivityRejectReason.class);
			intent.putExtra("applyId", applyKid);
			intent.putExtra("buidingKid", apply.getF_BuildingKid());
			intent.putExtra("apply_type", applyType);
			ActivityNavigator.getInstance().startActivityForResultWithAnim(this, intent, 300);
		}
	}

	// 请求申请的详细内容
	public void requestApplyDetail() {
		// Fetches the apply by applyKid with a loading indicator. Unlike submitAudit, it takes the
		// building kid from SessionCache rather than from the loaded apply.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("customerBuyRoomKid", applyKid);
		hashMap.put("buildingKid", "" + SessionCache.getInstance().getBuildingKid());

		HttpRequestSender sender = new HttpRequestSender(context, hashMap, HttpRequest.HttpMethod.GET,
				ApiUrls.getInstance().businessApplyDetailUrl, R.id.get_business_apply_detail, handler,
				new BusinessApplyResponseType(this).getType());

		sender.setShowLoading(true);
		// The reply is decoded with BusinessApplyResponseType and reaches handleMessage as
		// get_business_apply_detail.
		new ApiRequestBuilder(sender, hashMap, context).postStoredParams();
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.obj carries the parsed reply for both request ids; non-zero codes get no action in
		// this method.
		KResponseResult response = (KResponseResult) msg.obj;
		switch (msg.what) {
			case R.id.get_business_apply_detail:
				if (response.getCode() == 0) {
					apply = (BusinessApply) response.getData();
					// Thumbnails and full images are appended in pairs so the two lists stay
					// index-aligned; a null file list adds nothing.
					List<RejectImage> rejects = apply.getFileList();
					if (rejects != null) {
						for (RejectImage reject : rejects) {
							rejectThumbUrls.add(reject.getF_ThumbPicUrl());
							rejectPicUrls.add(reject.getF_PicUrl());
						}
					}
					bindApplyDetails();
				}
				break;
			case R.id.do_audit_apply:
				if (response.getCode() == 0) {
					// This path runs only for an approval; a rejection finishes through
					// onActivityResult instead.
					Intent intent = getIntent();
					intent.putExtra("pass", passed);
					setResult(RESULT_OK, intent);

					postRefreshEvent(); // 需要刷新数据
					finish();
				}
				break;
		}
		return false;
	}

	/**
	 * No broadcast events are handled here. The detail load starts from initData, so loadData is
	 * empty too.
	 */
	@Override
	public void onResponseEvent(BaseResponse mResponse) {

	}

	@Override
	protected void loadData() {
	}
}
