/*
 * Shows one broker application to a reviewer and lets them approve or reject it. initData reads
 * the applyKid extra and requests the detail; handleMessage stores the response in applyDetail and
 * collects picture URLs, then showDetail lays out the page. showDetail derives applyType, which
 * createDetailView uses to inflate a type-specific block, and shows the pending, passed or
 * rejected state. Approval goes through uploadPictures, uploadFiles and auditApplyPass, and each
 * server reply comes back through handleMessage keyed by request id. For types 3 and 4, a
 * successful audit then loads trade history and opens popupDialog before the screen closes.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.HistoryTradeAdapter;
import com.kakao.topsales.adapter.ImageAdapter;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.ui.DialogHelper;
import com.kakao.topsales.view.selectpic.BasePicture;
import com.kakao.topsales.view.selectpic.SelectPicAdapter;
import com.kakao.topsales.view.selectpic.SelectPicView;
import com.kakao.topsales.vo.ApplyDetail;
import com.kakao.topsales.vo.HistoryTradeBean;
import com.kakao.topsales.vo.HistoryTradeItemBean;
import com.kakao.topsales.vo.RejectImage;
import com.kakao.topsales.vo.UploadAttachmentVO;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.upload.FileUploadRequest;
import com.telnono.main.baseplatform.photo.PhotoHelper;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.NumberFormatUtils;
import com.telnono.main.baseplatform.util.PhoneUtils;
import com.telnono.main.baseplatform.util.ResponseParser;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.CustomDialog;
import com.telnono.main.baseplatform.view.CustomEditText;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.Intervalbutton;
import com.telnono.main.baseplatform.vo.KResponseResult;
import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen that loads, shows and audits a single application, routing every network reply through
 * handleMessage.
 */
public class ActivityApplyDetail extends TopsalesBaseActivity {

	private HeadBar headBar;
	private TextView customerNameText;// 客户姓名
	private TextView sexText;// 性别
	private TextView infoHintText;// 报备信息文字提示
	private TextView phoneText;// 本人电话
	private ImageView callPhoneImage;// 本人电话图片
	// 电话2
	private RelativeLayout phone2Layout;
	private TextView phone2Text;// 电话2
	private ImageView callPhone2Image;// 电话2图片
	// 电话3
	private RelativeLayout phone3Layout;
	private TextView phone3Text;// 电话3
	private ImageView callPhone3Image;// 电话3图片
	private LinearLayout wrapContentLayout;// 内容部分
	private LinearLayout operateLayout;// 操作部分
	private RelativeLayout pictureBigLayout;// 大图显示
	private View dividerView;// 分割线
	private LinearLayout auditResultLayout;// 审核结果
	private LinearLayout remarkLayout;// 备注
	private CustomEditText remarkEdit;// 备注
	private TextView auditResultText;// 审核结果显示
	private LinearLayout auditManagerLayout;// 审核人员
	private TextView auditManagerText;// 审核人员显示
	private LinearLayout rejectReasonLayout;// 驳回原因
	private TextView rejectReasonText;// 驳回原因显示
	private TextView auditTimeText;// 审核时间显示
	private LinearLayout rejectRemarkLayout;// 审核备注
	private TextView rejectRemarkText;// 审核备注显示
	private LinearLayout rejectPictureLayout;// 审核图片
	private GridView rejectPictureGrid;
	private ImageAdapter rejectPictureAdapter;
	/**
	 * Opens the reject screen with request code 300, whose OK result is handled in
	 * onActivityResult.
	 */
	private Intervalbutton delayButton;// 审核不通过
	/**
	 * Shown only in the pending state because it sits inside operateLayout; tapping it opens a
	 * confirmation dialog.
	 */
	private Intervalbutton confirmButton;// 审核通过
	/**
	 * Bound to the same layout id as scrollView, so both fields point to one view; it stays hidden
	 * until showDetail finishes.
	 */
	private ScrollView detailsScrollView;// 详情
	private ScrollView scrollView;// 详情
	private RelativeLayout defaultLayout;// 默认界面

	/**
	 * Taken from the intent in initData and sent as brokerApplyKid or applyKid in every audit
	 * request.
	 */
	private String applyKid;// 审核ID
	/**
	 * Null until the detail response arrives, and methods that read it assume a successful load
	 * happened first.
	 */
	ApplyDetail applyDetail;// 审核信息
	/**
	 * Parsed from the detail in showDetail, where 6 is rewritten to 1, so later checks never see 6
	 * from that path.
	 */
	int applyType;// 审核类型
	/**
	 * Thumbnail URLs of the reject pictures, filled in handleMessage in the same order as picUrls,
	 * so index i matches in both.
	 */
	private List<String> thumbUrls = new ArrayList<String>();
	List<String> picUrls = new ArrayList<String>();

	/**
	 * Kept so onResponseEvent can dismiss the trade dialog before finishing the activity.
	 */
	private CustomDialog popupDialog;

	@Override
	protected void afterInitView() {

	}

	@Override
	protected void initData() {
		// Without the extra, no request is sent and the details scroll view stays hidden.
		if (getIntent().hasExtra("applyKid")) {
			applyKid = getIntent().getStringExtra("applyKid");
			requestApplyDetail();
		} else {
			ToastUtil.showToast(context, "数据出错");
		}

	}

	@Override
	protected void initView() {
		// Hidden until showDetail has filled every field, so a half-filled layout is never
		// visible.
		detailsScrollView = (ScrollView) findViewById(R.id.scrollView_details);
		detailsScrollView.setVisibility(View.GONE);
		headBar = (HeadBar) findViewById(R.id.title_head);
		customerNameText = (TextView) findViewById(R.id.tx_customer_name);
		sexText = (TextView) findViewById(R.id.tv_sex);
		infoHintText = (TextView) findViewById(R.id.tv_info_hint);
		phoneText = (TextView) findViewById(R.id.tx_phone);
		callPhoneImage = (ImageView) findViewById(R.id.img_call_phone);
		// 电话2
		phone2Layout = (RelativeLayout) findViewById(R.id.rl_phone2);
		phone2Text = (TextView) findViewById(R.id.tx_phone2);
		callPhone2Image = (ImageView) findViewById(R.id.img_call_phone2);
		// 电话3
		phone3Layout = (RelativeLayout) findViewById(R.id.rl_phone3);
		phone3Text = (TextView) findViewById(R.id.tx_phone3);
		callPhone3Image = (ImageView) findViewById(R.id.img_call_phone3);

		wrapContentLayout = (LinearLayout) findViewById(R.id.wrap_content);
		operateLayout = (LinearLayout) findViewById(R.id.operate_layout);
		pictureBigLayout = (RelativeLayout) findViewById(R.id.rl_picture_big);
		dividerView = (View) findViewById(R.id.view_1);
		// 审核结果
		auditResultLayout = (LinearLayout) findViewById(R.id.ly_audit_result);
		// 备注
		remarkLayout = (LinearLayout) findViewById(R.id.linear_remark);
		remarkEdit = (CustomEditText) findViewById(R.id.edt_remark);
		// 审核结果文字显示
		auditResultText = (TextView) findViewById(R.id.tv_audit_result_content);
		// 审核人员
		auditManagerLayout = (LinearLayout) findViewById(R.id.ly_audit_manager);
		auditManagerText = (TextView) findViewById(R.id.tv_audit_manager_content);
		// 驳回原因
		rejectReasonLayout = (LinearLayout) findViewById(R.id.ly_reject_reason);
		rejectReasonText = (TextView) findViewById(R.id.tv_reject_reason_content);
		// 审核时间
		auditTimeText = (TextView) findViewById(R.id.tv_audit_time_content);
		// 审核备注
		rejectRemarkLayout = (LinearLayout) findViewById(R.id.ly_reject_remark);
		rejectRemarkText = (TextView) findViewById(R.id.tv_reject_remark_content);
		// 驳回图片
		rejectPictureLayout = (LinearLayout) findViewById(R.id.ly_reject_picture);
		rejectPictureGrid = (GridView) findViewById(R.id.grid_reject_picture_content);
		// The adapter receives the activity handler, so events from the grid come back through
		// handleMessage.
		rejectPictureAdapter = new ImageAdapter(context, handler);
		rejectPictureGrid.setAdapter(rejectPictureAdapter);

		confirmButton = (Intervalbutton) findViewById(R.id.btn_confirm);
		delayButton = (Intervalbutton) findViewById(R.id.btn_delay);

		// Same id as detailsScrollView, so handleMessage and showDetail both make that one view
		// visible.
		scrollView = (ScrollView) findViewById(R.id.scrollView_details);
		defaultLayout = (RelativeLayout) findViewById(R.id.rl_default);
	}

	@Override
	protected void loadViewLayout() {
		// Must run before initView, because findViewById only resolves ids after the content view
		// is set.
		setContentView(R.layout.activity_apply_details);
	}

	@Override
	public void onResponseEvent(final BaseResponse response) {
		// On either command code, any open trade dialog is dismissed first so it does not outlive
		// the activity, then the screen closes.
		if (response.getCmd() == 5002
				|| response.getCmd() == 800) {
			if (popupDialog != null && popupDialog.isShowing()) {
				popupDialog.dismiss();
			}
			finish();
		}
	};

	@Override
	protected void setListener() {
		confirmButton.setOnClickListener(this);
		delayButton.setOnClickListener(this);

		callPhoneImage.setOnClickListener(this);
		callPhone2Image.setOnClickListener(this);
		callPhone3Image.setOnClickListener(this);
		pictureBigLayout.setOnClickListener(this);
		// Tapping a reject picture opens a preview through a separate listener that takes this
		// activity.
		rejectPictureGrid.setOnItemClickListener(new ApplyDetailPhotoClickListener(this));// 图片预览
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 300 matches the reject screen started from onClick; a successful reject
		// broadcasts a refresh and closes this screen too.
		if (300 == requestCode && resultCode == RESULT_OK) {
			postApplyRefresh();
			finish();
		} else if (123 == resultCode) {
			// Result code 123 carries a "list" of picture paths that are appended to the picker;
			// it is ignored when the picker was never created.
			List<String> picList = data.getStringArrayListExtra("list");
			if (selectPicView != null) {
				if (picList != null && picList.size() > 0) {
					selectPicView.appendPictures(true, picList.toArray(new String[] {}));
				}
			}

		} else if (resultCode == RESULT_OK && requestCode == 2) {
			// For request code 2 the picture path is read from PhotoHelper.lastPhotoPath, not from
			// the returned intent.
			String photoStr = PhotoHelper.lastPhotoPath;
			if (selectPicView != null && photoStr != null) {
				selectPicView.appendPictures(true, new String[] { photoStr });
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_confirm) {// 确定
			// Approval only asks for confirmation here; the dialog listener decides what runs
			// after the user confirms.
			DialogHelper.showConfirmDialog(context, "确定审核通过？", new ApplyDetailDialogClickListener(this));

		} else if (v.getId() == R.id.img_call_phone) { // 拨打电话
			PhoneUtils.callPhone(this, phoneText.getText().toString().trim());
		} else if (v.getId() == R.id.img_call_phone2) { // 拨打电话
			PhoneUtils.callPhone(this, phone2Text.getText().toString().trim());
		} else if (v.getId() == R.id.img_call_phone3) { // 拨打电话
			PhoneUtils.callPhone(this, phone3Text.getText().toString().trim());
		} else if (v.getId() == R.id.btn_delay) {// 审核不通过
			// Passes the typed remark as REASON so the reject screen can start with it; this needs
			// applyDetail, which is always loaded once the button is visible.
			Intent intent = new Intent(this, ActivityRejectReason.class);
			intent.putExtra("applyId", applyKid);
			intent.putExtra("buidingKid", applyDetail.getF_BuildingKid());
			intent.putExtra("apply_type", applyType);
			intent.putExtra("REASON", remarkEdit.getText().toString() + "");
			ActivityNavigator.getInstance().startActivityForResultWithAnim(this, intent, 300);
		} else if (v.getId() == R.id.rl_picture_big) { // 关闭大图
			pictureBigLayout.setVisibility(View.GONE);
		}
	}

	public void requestApplyDetail() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("brokerApplyKid", applyKid);
		// With no current building the method returns before sending anything, so the page stays
		// hidden and no error is shown.
		if (AppUtils.getCurrentBuilding() == null) {
			return;
		}
		params.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");

		HttpRequestSender sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.GET,
				ApiUrls.getInstance().applyDetailUrl, R.id.get_broker_apply_detail, handler, new ApplyDetailResponseType(this).getType());
		sender.setShowLoading(true);
		new ApiRequestBuilder(sender, params, context).postStoredParams();
	}

	/**
	 * Maps applyType to a header title; 1 and 6 share one title, and any other value gives an
	 * empty string.
	 */
	public String getApplyTypeTitle() {
		String title = "";

		switch (applyType) {
			case 1:// 带看审核
			case 6:
				title = "带看审核";
				break;
			case 2:// 到访审核
				title = "到访审核";
				break;
			case 3:// 认筹审核
				title = "认筹审核";
				break;
			case 4:// 认购审核
				title = "认购审核";
				break;
			case 5:// 成交审核
				title = "成交审核";
				break;
			default:
				break;
		}
		return title;
	}

	/**
	 * Builds the type-specific block for wrapContentLayout. It starts as an empty View, so the
	 * default branch without a scanId extra returns a blank view.
	 */
	public View createDetailView() {
		View detailView = new View(this);
		switch (applyType) {
			case 1:// 带看审核
			case 2:// 到访审核
				detailView = inflater.inflate(R.layout.apply_visit_look_layout, null);
				TextView buildingNameText = (TextView) detailView.findViewById(R.id.tv_recommended_building);
				buildingNameText.setText(StringUtil.nullToEmpty(applyDetail.getBuildingName()));

				TextView visitTypeText = (TextView) detailView.findViewById(R.id.tv_visit_type);
				// The same layout serves types 1 and 2; only the type text and the time label
				// differ.
				if (applyType == 1) {
					visitTypeText.setText(R.string.visit_look_type1);
				} else {
					visitTypeText.setText(R.string.visit_look_type2);
				}

				TextView visitTimeLabletText = (TextView) detailView.findViewById(R.id.tv_look_time_label);
				if (applyType == 2) {
					visitTimeLabletText.setText(R.string.visit_time);
				}
				TextView visitTimeText = (TextView) detailView.findViewById(R.id.tv_look_time_content);
				visitTimeText.setText(StringUtil.nullToEmpty(applyDetail.getF_HandleTime()));

				TextView ownerText = (TextView) detailView.findViewById(R.id.tv_deal_consult_content);
				ownerText.setText(StringUtil.nullToEmpty(applyDetail.getOwnerName()));

				TextView brokerText = (TextView) detailView.findViewById(R.id.tv_broker_content);
				PhoneUtils.setClickablePhone(applyDetail.getBrokerName(), applyDetail.getBrokerPhone(), "\n", brokerText);

				TextView applyTimeText = (TextView) detailView.findViewById(R.id.tv_deal_apply_time_content);
				applyTimeText.setText(StringUtil.nullToEmpty(applyDetail.getF_AddTime()));

				TextView remarkText = (TextView) detailView.findViewById(R.id.tv_remark_content);
				remarkText.setText(StringUtil.nullToEmpty(applyDetail.getF_Remark()));

				// Only this branch assigns selectPicView, so for other types uploadPictures finds
				// it null and approves without pictures.
				selectPicView = (SelectPicView) detailView.findViewById(R.id.select_pic_view);
				// Up to three pictures, seeded from the look images. With no images
				// setPictures(null) is called, so the picker still starts in an initialised state.
				selectPicView.setMaxNum(3);
				selectPicView.setShowPicPopup(picPopupListener);
				if (applyDetail.getLookImgList() != null && applyDetail.getLookImgList().size() > 0) {
					selectPicView.setPictures(applyDetail.getLookImgList(), false);
				} else {
					selectPicView.setPictures(null);
				}

				break;
			case 4:// 认购审核
			case 5:// 成交审核
			case 3:// 认筹审核
				// Types 3, 4 and 5 share one layout, and each label is built as a type prefix plus
				// a field word, for example the type-5 prefix plus the building word.
				String typeString = "";
				if (applyType == 5) {
					typeString = getResources().getString(R.string.kk_business);
				} else if (applyType == 4) {
					typeString = getResources().getString(R.string.kk_subscription);
				} else {
					typeString = getResources().getString(R.string.kk_ticket);
				}
				detailView = inflater.inflate(R.layout.apply_deal_purchase_layout, null);
				TextView applyBuildingText = (TextView) detailView.findViewById(R.id.tv_deal_building);
				applyBuildingText.setText(typeString + getResources().getString(R.string.building));
				TextView applyBuildingContenText = (TextView) detailView.findViewById(R.id.tv_deal_building_content);
				applyBuildingContenText.setText(StringUtil.nullToEmpty(applyDetail.getBuildingName()));
				// An empty room value hides the whole room row instead of showing a bare label.
				if (StringUtil.isEmpty(applyDetail.getF_Room())) {
					LinearLayout roomLayout = (LinearLayout) detailView.findViewById(R.id.ly_deal_room);
					roomLayout.setVisibility(View.GONE);
				} else {
					TextView applyRoomText = (TextView) detailView.findViewById(R.id.tv_deal_room);
					applyRoomText.setText(typeString + getResources().getString(R.string.kk_room));
					TextView applyRoomContenText = (TextView) detailView.findViewById(R.id.tv_deal_room_content);
					applyRoomContenText.setText(StringUtil.nullToEmpty(applyDetail.getF_Room()));
				}
				// Type 3 has no amount row; for types 4 and 5 the amount goes through
				// NumberFormatUtils.format with argument 4, and the unit string is appended.
				if (applyType == 3) {// 认筹
					LinearLayout moneyLayout = (LinearLayout) detailView.findViewById(R.id.ly_money);
					moneyLayout.setVisibility(View.GONE);
				} else {
					TextView applyMoneyText = (TextView) detailView.findViewById(R.id.tv_deal_money);
					applyMoneyText.setText(typeString + getResources().getString(R.string.kk_money));
					TextView applyMoneyContenText = (TextView) detailView.findViewById(R.id.tv_deal_money_content);
					applyMoneyContenText.setText(NumberFormatUtils.format(
							StringUtil.nullToEmpty(applyDetail.getF_Money()), 4)
							+ getResources().getString(R.string.kk_apply_money_unit));
				}

				TextView dealTimeLabelText = (TextView) detailView.findViewById(R.id.tv_deal_time);
				dealTimeLabelText.setText(typeString + getResources().getString(R.string.kk_time));
				TextView applyTimeContenText = (TextView) detailView.findViewById(R.id.tv_deal_time_content);
				applyTimeContenText.setText(StringUtil.nullToEmpty(applyDetail.getF_HandleTime()));

				TextView ownerNameText = (TextView) detailView.findViewById(R.id.tv_deal_consult_content);
				ownerNameText.setText(StringUtil.nullToEmpty(applyDetail.getOwnerName()));

				TextView brokerNameText = (TextView) detailView.findViewById(R.id.tv_broker_content);
				PhoneUtils.setClickablePhone(applyDetail.getBrokerName(), applyDetail.getBrokerPhone(), "\n", brokerNameText);

				TextView applyTimeaText = (TextView) detailView.findViewById(R.id.tv_deal_apply_time_content);
				applyTimeaText.setText(StringUtil.nullToEmpty(applyDetail.getF_AddTime()));

				TextView applyRemarkText = (TextView) detailView.findViewById(R.id.tv_remark_content);
				applyRemarkText.setText(StringUtil.nullToEmpty(applyDetail.getF_Remark()));

				break;
			case 6:// 归属
				detailView = inflater.inflate(R.layout.apply_belong_layout, null);
				TextView belongBuildingText = (TextView) detailView.findViewById(R.id.tv_recommended_building);
				belongBuildingText.setText(StringUtil.nullToEmpty(applyDetail.getBuildingName()));

				TextView belongBrokerText = (TextView) detailView.findViewById(R.id.tv_broker_content);
				PhoneUtils.setClickablePhone(applyDetail.getBrokerName(), applyDetail.getBrokerPhone(), "\n", belongBrokerText);

				TextView belongApplyTimeText = (TextView) detailView.findViewById(R.id.tv_deal_apply_time_content);
				belongApplyTimeText.setText(StringUtil.nullToEmpty(applyDetail.getF_AddTime()));

				TextView belongRemarkText = (TextView) detailView.findViewById(R.id.tv_remark_content);
				belongRemarkText.setText(StringUtil.nullToEmpty(applyDetail.getF_Remark()));
				break;
			default:// 扫码详情
				// Without the scanId extra nothing is inflated, and the empty starting View is
				// returned.
				if (getIntent().hasExtra("scanId")) {
					infoHintText.setText(getResources().getString(R.string.scan_detail));
					detailView = inflater.inflate(R.layout.apply_scan_layout, null);
					TextView scanBuildingText = (TextView) detailView.findViewById(R.id.tv_recommended_building);
					scanBuildingText.setText(StringUtil.nullToEmpty(applyDetail.getBuildingName()));

					TextView scanOwnerText = (TextView) detailView.findViewById(R.id.tv_deal_consult_content);
					scanOwnerText.setText(StringUtil.nullToEmpty(applyDetail.getOwnerName()));

					TextView scanBrokerText = (TextView) detailView.findViewById(R.id.tv_broker_content);
					PhoneUtils.setClickablePhone(applyDetail.getBrokerName(), applyDetail.getBrokerPhone(), "\n", scanBrokerText);

					TextView scanApplyTimeText = (TextView) detailView.findViewById(R.id.tv_scan_time_content);
					scanApplyTimeText.setText(StringUtil.nullToEmpty(applyDetail.getF_AddTime()));

					TextView scanRemarkText = (TextView) detailView.findViewById(R.id.tv_remark_content);
					// The remark for scan details comes from F_PassRemark, not F_Remark as in the
					// other layouts.
					scanRemarkText.setText(StringUtil.nullToEmpty(applyDetail.getF_PassRemark()));
				}
				break;
		}
		return detailView;
	}

	/**
	 * Fills the whole page from applyDetail, assuming handleMessage has already filled thumbUrls
	 * for the reject grid.
	 */
	private void showDetail() {
		if (applyDetail == null) {
			ToastUtil.showToast(context, "数据出错");
			return;
		}
		// A null type becomes "0" and falls into the default layout branch; a non-numeric string
		// makes Integer.parseInt throw NumberFormatException.
		applyType = Integer.parseInt(null == applyDetail.getF_ApplyType() ? "0" : applyDetail.getF_ApplyType());

		if (applyType == 6) {// 类型6按带看处理
			applyType = 1;
		}
		String titleString = getApplyTypeTitle();
		headBar.setTitleTvString(titleString);

		View detailView = createDetailView();
		wrapContentLayout.removeAllViews();
		wrapContentLayout.addView(detailView);
		// When the record needs completing, the completed phone and name replace the original
		// ones.
		if (applyDetail.getNeedCompleted() == 1) {// 需要补全
			phoneText.setText(applyDetail.getCompletedPhoneNumber());
			customerNameText.setText(applyDetail.getCompletedCustomerName());
		} else {
			phoneText.setText(applyDetail.getF_Phone());
			customerNameText.setText(applyDetail.getCustomerName());
		}

		// 电话2
		int phoneNum = 1;
		// phoneNum counts the visible numbers. For example, an empty second phone and a present
		// third phone give 2, which leaves the divider margin unchanged.
		if (!StringUtil.isEmpty(applyDetail.getF_Phone2())) {
			phone2Layout.setVisibility(View.VISIBLE);
			phoneNum = 2;
			phone2Text.setText(applyDetail.getF_Phone2());
		}
		// 电话3
		if (!StringUtil.isEmpty(applyDetail.getF_Phone3())) {
			phoneNum += 1;
			phone3Layout.setVisibility(View.VISIBLE);
			phone3Text.setText(applyDetail.getF_Phone3());
		}
		// 通过电话数改变横线长度
		if (phoneNum == 1) {
			// Only with one phone is the divider's left margin set to 15dp; the params object is
			// changed in place.
			ViewGroup.MarginLayoutParams marglLayoutParams = (ViewGroup.MarginLayoutParams) dividerView.getLayoutParams();
			marglLayoutParams.leftMargin = ScreenUtils.dpToPx(15.0F);
		}
		// 性别
		sexText.setText(applyDetail.getF_Sex());

		// Pass type 0 means rejected and 1 means passed; any other value is pending, and only
		// pending shows the action buttons and the remark box.
		if (applyDetail.getF_PassType() == 0) { // 驳回状态
			// 审核结果
			auditResultLayout.setVisibility(View.VISIBLE);
			operateLayout.setVisibility(View.GONE);

			remarkLayout.setVisibility(View.GONE);
			auditResultText.setText(R.string.kk_apply_no_pass);
			auditResultText.setTextColor(getResources().getColor(R.color.red));
			// 审核人员
			auditManagerText.setText(StringUtil.nullToEmpty(applyDetail.getCheckName()));
			// 驳回原因
			rejectReasonText.setText(StringUtil.nullToEmpty(applyDetail.getF_RefuseCheckRemark()));
			// 审核备注
			if (!StringUtil.isEmpty(applyDetail.getF_CheckRemark())) {
				rejectRemarkLayout.setVisibility(View.VISIBLE);
				rejectRemarkText.setText(StringUtil.nullToEmpty(applyDetail.getF_CheckRemark()));
			}
			// 审核时间
			auditTimeText.setText(StringUtil.nullToEmpty(applyDetail.getCheckTime()));
			// 驳回图片
			if (thumbUrls.size() > 0) {
				rejectPictureLayout.setVisibility(View.VISIBLE);
				rejectPictureAdapter.resetItems(thumbUrls);
			}
		} else if (1 == applyDetail.getF_PassType()) { // 通过状态
			// 审核结果
			auditResultLayout.setVisibility(View.VISIBLE);
			operateLayout.setVisibility(View.GONE);
			remarkLayout.setVisibility(View.GONE);

			auditResultText.setText(R.string.kk_apply_pass);
			auditResultText.setTextColor(getResources().getColor(R.color.green));
			// 审核人员
			auditManagerText.setText(StringUtil.nullToEmpty(applyDetail.getCheckName()));
			// 驳回原因
			rejectReasonLayout.setVisibility(View.GONE);
			// 审核时间
			auditTimeText.setText(StringUtil.nullToEmpty(applyDetail.getCheckTime()));
			// 审核备注
			if (!StringUtil.isEmpty(applyDetail.getF_CheckRemark())) {
				rejectRemarkLayout.setVisibility(View.VISIBLE);
				rejectRemarkText.setText(StringUtil.nullToEmpty(applyDetail.getF_CheckRemark()));
			}
		} else { // 待审核状态
			// 审核结果
			auditResultLayout.setVisibility(View.GONE);
			operateLayout.setVisibility(View.VISIBLE);
			remarkLayout.setVisibility(View.VISIBLE);
		}

		// 不存在审核人员信息 则不需要显示
		if (StringUtil.isEmpty(applyDetail.getCheckName())) {
			auditManagerLayout.setVisibility(View.GONE);
		}

		// 角色标志不是2或4时 不显示审核人员信息
		if (SessionCache.getInstance().getUser() != null
				&& SessionCache.getInstance().getUser().getF_RoleModuleFlag() != 2
				&& SessionCache.getInstance().getUser().getF_RoleModuleFlag() != 4) {
			auditManagerLayout.setVisibility(View.GONE);
		}

		detailsScrollView.setVisibility(View.VISIBLE);

		// A scan detail overrides the title and hides the audit result, the actions and the
		// remark, whatever the pass type.
		if (getIntent().hasExtra("scanId")) {
			headBar.setTitleTvString("扫码详情");
			auditResultLayout.setVisibility(View.GONE);
			operateLayout.setVisibility(View.GONE);
			remarkLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends a refresh event with what 600 and cmd 601 through the shared ResponseDispatcher, so
	 * other screens listening for it can reload.
	 */
	private void postApplyRefresh() {
		BaseResponse messgae = new BaseResponse();
		messgae.setWhat(600);
		messgae.setCmd(601);
		ResponseDispatcher.getInstance().dispatch(messgae);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The reply is cast before super.handleMessage runs; each case below reads it only when
		// the code is 0.
		KResponseResult responseResult = (KResponseResult) msg.obj;
		super.handleMessage(msg);
		switch (msg.what) {
			case R.id.get_broker_apply_detail:
			case R.id.get_scan_detail:
				if (responseResult.getCode() == 0) {
					applyDetail = (ApplyDetail) responseResult.getData();
					// A successful reply with no data shows the default layout instead of the
					// details.
					if (applyDetail != null) {
						scrollView.setVisibility(View.VISIBLE);
						List<RejectImage> fileLists = applyDetail.getFileList();// 真实图片和缩略图
						if (fileLists != null) {
							// Appends each file's thumbnail and full URL, keeping both lists
							// index-aligned.
							for (RejectImage rejectImage : fileLists) {
								thumbUrls.add(rejectImage.getF_ThumbPicUrl());
								picUrls.add(rejectImage.getF_PicUrl());
							}
						}
						showDetail();
					} else {
						defaultLayout.setVisibility(View.VISIBLE);
					}
				}
				break;
			case R.id.do_audit_apply:
			case R.id.do_belong_apply:
				if (responseResult.getCode() == 0) {
					postApplyRefresh();
					// Subscription (4) and ticket (3) audits go on to check trade history before
					// closing; every other type closes right away.
					if (applyType == 4
							|| applyType == 3) {
						loadHistoryTrade();
					} else {
						finish();// 关闭该Activity
					}
				}
				break;
			case R.id.get_history_trade:
				if (responseResult.getCode() == 0) {
					HistoryTradeBean historyTradeBean = (HistoryTradeBean) responseResult
							.getData();

					// Closes the screen when there is no history bean, when isDelay() is true, or
					// when the request failed.
					if ((historyTradeBean != null) && (!historyTradeBean.isDelay())) {
						fillTradeInfo(historyTradeBean);
						showTradeDialog(historyTradeBean);
					} else {
						finish();
					}
				} else {
					finish();
				}
				break;
			case R.id.upload_attachments:
				if (responseResult.getCode() == 0
						&& responseResult.getData() != null) {
					List<String> picList = new ArrayList<String>();
					List<UploadAttachmentVO> attachmentList = (List<UploadAttachmentVO>) responseResult
							.getData();
					// The existing look images go first and the newly uploaded URLs are appended
					// after them, so the pass request sends the full picture set.
					if (applyDetail.getLookImgList() != null) {
						picList.addAll(applyDetail.getLookImgList());
					}
					for (UploadAttachmentVO vo : attachmentList) {
						picList.add(vo.getUrlPath());
					}

					auditApplyPass(picList);
				}
				break;
		}
		return false;
	}

	/**
	 * Builds the trade-history dialog; the list shows at most three rows of 55dp, so five items
	 * give a height of 3 × 55dp.
	 */
	private void showTradeDialog(HistoryTradeBean data) {
		LinearLayout _LinearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_tran_popup_list, null);
		ListView listView = (ListView) _LinearLayout.findViewById(R.id.lv_popup);
		TextView operateTv = (TextView) _LinearLayout.findViewById(R.id.tv_operate);
		HistoryTradeAdapter adapter = new HistoryTradeAdapter(context, handler);
		listView.setAdapter(adapter);

		if (data != null) {
			adapter.resetItems(data.getList());
			if (data.getList() != null && data.getList().size() > 0) {
				int size = data.getList().size();
				if (size > 3) {
					size = 3;
				}
				ViewGroup.LayoutParams params = listView.getLayoutParams();
				params.height = size * ScreenUtils.dpToPx(55.0F);
				listView.setLayoutParams(params);
			}

		}

		CustomDialog.CustomDialogBuilder customDialogBuilder = new CustomDialog.CustomDialogBuilder(
				context);
		customDialogBuilder.setContentView(_LinearLayout);

		// The message depends on whether the customer has earlier records: with none it offers to
		// add a new one, otherwise it offers to merge.
		if (applyType == 3) {// 显示认筹操作菜单
			operateTv.setText("新增认筹交易");
			if (adapter.getCount() == 0) {
				customDialogBuilder.setMessage("当前交易管理中未发现该客户有认筹记录，是否新增？");
			} else {
				customDialogBuilder.setMessage("客户" + applyDetail.getCustomerName() + "已存在认筹记录，是否合并申请记录？");
			}

		} else if (applyType == 4) {// 显示认购操作菜单
			operateTv.setText("新增认购交易");
			if (adapter.getCount() == 0) {
				customDialogBuilder.setMessage("当前交易管理中未发现该客户有认购，是否新增？");
			} else {
				customDialogBuilder.setMessage("客户" + applyDetail.getCustomerName() + "已存在认购记录，是否合并申请记录？");
			}
		}

		// Stored in popupDialog so onResponseEvent can dismiss it when a closing command arrives.
		popupDialog = customDialogBuilder.create(ActivityApplyDetail.this);
		operateTv.setOnClickListener(new TradeOperateClickListener(this));// 操作认筹/认购
		listView.setOnItemClickListener(new ApplyDetailHistoryClickListener(this, adapter));
		popupDialog.show();
	}

	/**
	 * Asks for the customer's earlier trades of the matching kind; the reply goes to handleMessage
	 * under R.id.get_history_trade.
	 */
	private void loadHistoryTrade() {
		if (applyDetail == null) {
			return;
		}

		String tradeType = "";
		// Type 3 sends trade type "1" and type 4 sends "2"; any other type sends an empty string.
		if (applyType == 3) {
			tradeType = "1";
		} else if (applyType == 4) {
			tradeType = "2";
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customerId", applyDetail.getF_CustomerKid() + "");
		params.put("type", tradeType);
		HttpRequestSender sender = new HttpRequestSender(context, params,
				HttpRequest.HttpMethod.POST, ApiUrls.getInstance().historyTradeUrl,
				R.id.get_history_trade, handler, new HistoryTradeResponseType(
						this).getType());
		sender.setShowLoading(true);
		new ApiRequestBuilder(sender, params, context).postStoredParams();
	}

	/**
	 * Writes each item's display text from its type and date; items whose type is neither 1 nor 2
	 * keep their existing info.
	 */
	private void fillTradeInfo(HistoryTradeBean historyTradeBean) {
		if (historyTradeBean != null) {
			if (historyTradeBean.getList() != null
					&& historyTradeBean.getList().size() != 0) {
				int len = historyTradeBean.getList().size();
				for (int i = 0; i < len; i++) {
					HistoryTradeItemBean itemBean = historyTradeBean.getList().get(i);
					int type = itemBean.getType();

					if (type == 1) {
						itemBean.setInfo("合并" + itemBean.getSpecDate() + "认筹记录");
					} else if (type == 2) {
						itemBean.setInfo("合并" + itemBean.getSpecDate() + "认购记录");
					}
				}

			}

		}
	}

	/**
	 * Sends the pass or reject decision with the typed remark; it needs applyDetail and a session
	 * user, both read without checks.
	 */
	public void auditBelongApply(boolean passed) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("applyKid", applyKid);
		params.put("buildingKid", applyDetail.getF_BuildingKid() + "");
		params.put("isPass", passed ? "1" : "0");
		params.put("remark", remarkEdit.getText().toString() + "");
		params.put("userHxID", SessionCache.getInstance().getUser().getHxId());

		HttpRequestSender sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST,
				ApiUrls.getInstance().belongApplyUrl, R.id.do_belong_apply, handler, new ApplyDetailResultType(this).getType());
		sender.setShowLoading(true);
		new ApiRequestBuilder(sender, params, context).postStoredParams();
	}

	/**
	 * Sends an approval; modifyPicUrls is added as a JSON array only when picList has at least one
	 * entry, so null or empty sends no picture change.
	 */
	public void auditApplyPass(List<String> picList) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("brokerApplyKid", applyKid);
		params.put("buildingKid", applyDetail.getF_BuildingKid() + "");
		params.put("isPass", "1");
		params.put("F_PassRemark", remarkEdit.getText().toString() + "");
		params.put("userHxID", SessionCache.getInstance().getUser().getHxId());
		if (picList != null && picList.size() > 0) {
			params.put("modifyPicUrls", ResponseParser.toJson(picList.toArray(new String[]{})));// 修改图片
		}

		HttpRequestSender sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST,
				ApiUrls.getInstance().auditApplyUrl, R.id.do_audit_apply, handler, new ApplyDetailStringResponseType(this).getType());
		sender.setShowLoading(true);
		new ApiRequestBuilder(sender, params, context).postStoredParams();
	}

	private SelectPicView selectPicView;// 图片选择器

	/**
	 * Collects only local picture paths, skipping empty ones and any that start with "http", which
	 * are already on the server. Those files are compressed before upload; with none, it approves
	 * directly.
	 */
	final void uploadPictures() {
		List<File> tmplist = new ArrayList<File>();
		if (selectPicView != null) {
			if (selectPicView.getRealPictures().size() > 0) {
				for (BasePicture pic : selectPicView.getRealPictures()) {
					if (!pic.getUrl().startsWith("http")
							&& !TextUtils.isEmpty(pic.getUrl())) {
						tmplist.add(new File(pic.getUrl()));
					}
				}
			}
		}

		final List<String> modifyPicUrls = new ArrayList<String>();
		if (tmplist.size() > 0) {
			Luban.Builder builder = Luban.with(this);
			builder.load(tmplist);
			// The compress listener gets the fresh URL list and the file list, and it carries the
			// flow on once compression reports back.
			builder.setCompressListener(new ApplyDetailCompressListener(this, modifyPicUrls, tmplist));
			builder.launch();

		} else {
			auditApplyPass(null);
		}
	}

	/**
	 * Uploads the files as multipart parts; an empty list goes straight to approval without
	 * pictures.
	 */
	void uploadFiles(List<File> fileList) {
		if (0 < fileList.size()) {
			Map<String, File> localFileMap = new HashMap<String, File>();
			RequestParams params = new RequestParams();
			for (int i = 0; i < fileList.size(); i++) {
				File f = fileList.get(i);
				if (f != null) {
					// Null files are skipped but each key keeps its list index, so [a, null, b]
					// gives the keys File-0 and File-2.
					localFileMap.put("File-" + i, f);
				}
			}

			// The upload reply returns under R.id.upload_attachments, where the URLs are merged
			// with the existing images and sent with auditApplyPass.
			HttpRequestSender httpRequestSender = new HttpRequestSender(context, null, ApiUrls.getInstance().uploadAttachmentsUrl, R.id.upload_attachments, handler,
					new ApplyDetailUploadResponseType(this).getType());
			httpRequestSender.setShowLoading(true);
			FileUploadRequest sender = new FileUploadRequest(httpRequestSender, params, context);
			sender.sendMultipart(params, localFileMap, true);
		} else {
			auditApplyPass(null);
		}
	}

	/**
	 * Created with the activity instance and handed to the picture picker in createDetailView.
	 */
	private SelectPicAdapter.PicActionListener picPopupListener = new ApplyDetailPhotoPickListener(this);

}
