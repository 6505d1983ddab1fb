/*
 * Shows one customer's details, loaded by the id in the "customerKid" extra, and lets the user act
 * on them. Each request is sent through HttpRequestSender with its own message id, and the reply
 * comes back to handleMessage on the shared handler, which branches on that id. The details reply
 * fills the thumbnail and full-size picture lists and calls bindCustomer, which picks one of five
 * status layouts and may start a countdown task on the handler. A successful recommend request,
 * valid confirmation or rejection dispatches a cmd 402 notice through ResponseDispatcher and
 * closes the screen.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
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
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.DialogHelper;
import com.kakao.topsales.vo.DefineCustomer;
import com.kakao.topsales.vo.RejectImage;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.DateUtil2;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.PhoneUtils;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.Intervalbutton;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityDefineCustomerDetails extends TopsalesBaseActivity {
	private TextView nameText;
	private TextView sexText;
	private TextView phoneText;
	private ImageView callPhoneButton;
	private RelativeLayout phone2Layout;
	private TextView phone2Text;
	private ImageView callPhone2Button;
	private RelativeLayout phone3Layout;
	private TextView phone3Text;
	private ImageView callPhone3Button;
	
	private TextView buildingText,timeText,receiveText,brokerText,remarkText;
	private TextView resultText,requestTimeText;
	private TextView rejectRemarkText;
	private TextView caseInfoText,requestPeopleText;
	private LinearLayout rejectRemarkLayout,rejectPictureLayout,caseInfoLayout;
	private LinearLayout peopleLayout;
	private GridView rejectPictureGrid;
	TextView countTimeText;
	private LinearLayout resultLayout,timeLayout,countTimeLayout,recommendTimeLayout;
	private TextView requestTimeLabel;
	private Intervalbutton requestRecommendButton;
	LinearLayout operateLayout;
	private Intervalbutton confirmValidButton,confirmInvalidButton;
	private View view1;
	
	private int customerKid;
	private ImageAdapter rejectPictureAdapter;
	/**
	 * Full-size picture URLs, filled in the same order as the thumbnails in pictureUrls so that
	 * both lists share indexes.
	 */
	List<String> pictureUrls2 = new ArrayList<String>();
	/**
	 * Seconds left on the countdown, set from the customer's countdown time when the record is
	 * waiting for confirmation.
	 */
	int countdownSeconds = 0;
	/**
	 * Set to true when the countdown starts and back to false in onDestroy, before its task is
	 * removed.
	 */
	boolean isCountingDown = false;
	/**
	 * Posted on the handler only in the wait-confirm branch of bindCustomer, and removed in
	 * onDestroy.
	 */
	Runnable countdownTask = new CountdownRunnable(this);
	
	@Override
	protected void initData() {
		headBar.setTitleTvString(R.string.kk_customer_define_details);
		// Defaults to 0 if the extra is missing, and that 0 is then sent as the lookup id.
		customerKid = getIntent().getIntExtra("customerKid",0);
		loadDetails();
	}

	/**
	 * Posts the customer id as "kids" with buildingKid "0"; a reply arrives in handleMessage under
	 * R.id.request_recommend.
	 */
	private void requestRecommend() {
		HashMap<String,String> data = new HashMap<String, String>();
		data.put("kids", customerKid+"");
		data.put("buildingKid", "0");
		HttpRequestSender requestSender = new HttpRequestSender(context, data,
				HttpRequest.HttpMethod.POST, ApiUrls.getInstance().requestRecommendUrl,
				R.id.request_recommend, handler,new DefineCustomerDetailsResponseType(this).getType());
		requestSender.setShowLoading(true);
		new ApiRequestBuilder(requestSender, data,context).postStoredParams();
	}
	/**
	 * Sends a GET with the id as "waitKid"; the reply is parsed with DefineCustomerResponseType
	 * and handled under R.id.kk_get_define_details.
	 */
	private void loadDetails() {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("waitKid", customerKid + "");
		HttpRequestSender httpSender = new HttpRequestSender(context, data,
				HttpRequest.HttpMethod.GET,
				ApiUrls.getInstance().defineDetailsUrl,
				R.id.kk_get_define_details, handler,
				new DefineCustomerResponseType(this).getType());
		httpSender.setShowLoading(true);
		new ApiRequestBuilder(httpSender, data, context).postStoredParams();
	}
	
	@Override
	protected void initViews() {
		headBar = (HeadBar) findViewById(R.id.title_head);
		nameText = (TextView) findViewById(R.id.tx_customer_name);
		sexText = (TextView) findViewById(R.id.tv_sex);
		phoneText = (TextView) findViewById(R.id.tx_phone);
		callPhoneButton = (ImageView) findViewById(R.id.img_call_phone);
		phone2Layout = (RelativeLayout) findViewById(R.id.rl_phone2);
		phone2Text = (TextView) findViewById(R.id.tx_phone2);
		callPhone2Button = (ImageView) findViewById(R.id.img_call_phone2);
		phone3Layout = (RelativeLayout) findViewById(R.id.rl_phone3);
		phone3Text = (TextView) findViewById(R.id.tx_phone3);
		callPhone3Button = (ImageView) findViewById(R.id.img_call_phone3);
		requestRecommendButton = (Intervalbutton) findViewById(R.id.btn_request_recommend);
		operateLayout = (LinearLayout) findViewById(R.id.operate_layout);
		confirmValidButton = (Intervalbutton) findViewById(R.id.btn_confirm_valid);
		caseInfoText = (TextView) findViewById(R.id.tv_case_info);
		confirmInvalidButton = (Intervalbutton) findViewById(R.id.btn_confirm_invalid);
		buildingText = (TextView) findViewById(R.id.tv_building_content);
		timeText = (TextView) findViewById(R.id.tv_time_content);
		receiveText = (TextView) findViewById(R.id.tv_receive_content);
		recommendTimeLayout = (LinearLayout) findViewById(R.id.ll_recommend_time);
		brokerText = (TextView) findViewById(R.id.tv_broker_content);
		remarkText = (TextView) findViewById(R.id.tv_remark_content);
		view1 = findViewById(R.id.view_1);
		resultLayout = (LinearLayout) findViewById(R.id.ly_result);
		timeLayout = (LinearLayout) findViewById(R.id.ly_time);
		countTimeLayout = (LinearLayout) findViewById(R.id.ly_count_time);
		resultText = (TextView) findViewById(R.id.tv_result_content);
		requestTimeText = (TextView) findViewById(R.id.tv_request_time_content);
		countTimeText = (TextView) findViewById(R.id.tv_count_time_content);
		requestTimeLabel = (TextView) findViewById(R.id.tv_request_time_label);
		rejectRemarkLayout = (LinearLayout) findViewById(R.id.ly_reject_remark);
		rejectRemarkText = (TextView) findViewById(R.id.tv_reject_remark_content);
		caseInfoLayout = (LinearLayout) findViewById(R.id.ll_case_info);
		requestPeopleText = (TextView) findViewById(R.id.tv_request_people_content);
		peopleLayout = (LinearLayout) findViewById(R.id.ly_people);
		rejectPictureLayout = (LinearLayout) findViewById(R.id.ly_reject_picture);
		rejectPictureGrid = (GridView) findViewById(R.id.grid_reject_picture_content);
		rejectPictureAdapter = new ImageAdapter(context, handler);
		rejectPictureGrid.setAdapter(rejectPictureAdapter);
		// The content stays hidden until bindCustomer has filled it, so empty fields are not shown
		// while the details load.
		findViewById(R.id.content).setVisibility(View.GONE);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_define_customer_details);
	}

	@Override
	protected void initExtra() {

	}

	/**
	 * Thumbnail URLs for the reject picture grid; they are shown only when the record falls into
	 * the invalid branch of bindCustomer.
	 */
	private List<String> pictureUrls = new ArrayList<String>();
	
	@SuppressWarnings("unchecked")
	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		// Each handled reply carries a KResponseResult in obj; a null one ends handling here.
		KResponseResult response = (KResponseResult) msg.obj;
		if (null == response)
			return false;
		if (msg.what == R.id.kk_get_define_details) {
			// A non-zero code falls through silently in every branch and leaves the screen as it
			// was.
			if (response.getCode() == 0) {
				DefineCustomer customer = (DefineCustomer) response.getData();
				List<RejectImage> list = customer.getFileList();
				// A record without files leaves both picture lists empty, which later keeps the
				// picture layout hidden. Each image adds its thumbnail to pictureUrls and its full
				// URL to pictureUrls2 at the same index.
				if (list != null) {
					for (RejectImage image : list) {
						pictureUrls.add(image.getF_ThumbPicUrl());
						pictureUrls2.add(image.getF_PicUrl());
					}
				}
				bindCustomer(customer);
			}
		} else if (msg.what == R.id.request_recommend) {
			if (response.getCode() == 0) {
				BaseResponse result = new BaseResponse<Object>();
				// Listeners get cmd 402 with no what. The confirm and reject paths also set what
				// 400.
				result.setCmd(402);
				ResponseDispatcher.getInstance().dispatch(result);
				
				// The status fields are switched to the requested-recommend state, matching what
				// bindCustomer shows for that state, just before the screen closes.
				resultText.setText(R.string.kk_timeout_requested_recommend);
				resultText.setTextColor(getResources().getColor(R.color.orange));
				requestTimeLabel.setText(R.string.kk_request_time);
				requestTimeText.setText(StringUtil.nullToEmpty(DateUtil2.formatNow("yyyy-MM-dd HH:mm:ss")));
				
				finish();
				ToastUtil.showToast(this, "请求重推成功");
			}
		} else if (msg.what == R.id.do_define_customer) {
			if (response.getCode() == 0) {
				// Same notification as the reject result in onActivityResult: what 400, cmd 402.
				BaseResponse result = new BaseResponse<Object>();
				result.setWhat(400);
				result.setCmd(402);
				ResponseDispatcher.getInstance().dispatch(result);
				finish();
			}
		}
		return false;
	}

	@Override
	protected void initListeners() {
		callPhoneButton.setOnClickListener(this);
		callPhone2Button.setOnClickListener(this);
		callPhone3Button.setOnClickListener(this);
		requestRecommendButton.setOnClickListener(this);
		confirmValidButton.setOnClickListener(this);
		confirmInvalidButton.setOnClickListener(this);
		
		rejectPictureGrid.setOnItemClickListener(new DefineCustomerPhotoItemClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 300 is the request code used when the invalid button starts ActivityRejectReason. Only
		// an OK result sends the notice and closes the screen, so cancelling there leaves this
		// screen open.
		if (requestCode == 300 && resultCode == RESULT_OK) {
			BaseResponse result = new BaseResponse<Object>();
			result.setWhat(400);
			result.setCmd(402);
			ResponseDispatcher.getInstance().dispatch(result);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_request_recommend) {
			requestRecommend();
		} else if (v.getId() == R.id.btn_confirm_valid) {
			// No request is sent at this point; the confirm dialog's listener is given this
			// screen.
			DialogHelper.showConfirmDialog(context, "确定界定有效?",new DefineCustomerDialogListener(this));
		} else if (v.getId() == R.id.btn_confirm_invalid) {
			Intent intent = new Intent(this,ActivityRejectReason.class);
			// Rejection happens in ActivityRejectReason, which receives apply type 20 and the
			// customer id. Its result returns to onActivityResult under code 300.
			intent.putExtra("apply_type", 20);
			intent.putExtra("customerKid", customerKid);
			ActivityNavigator.getInstance().startActivityForResultWithAnim(this, intent, 300);
		} else if (v.getId() == R.id.img_call_phone) {
			// Calls use the number as displayed, which bindCustomer filled from the record.
			PhoneUtils.callPhone(this, phoneText.getText().toString());
		} else if (v.getId() == R.id.img_call_phone2) {
			PhoneUtils.callPhone(this, phone2Text.getText().toString());
		} else if (v.getId() == R.id.img_call_phone3) {
			PhoneUtils.callPhone(this, phone3Text.getText().toString());
		}
	}
	
	@Override
	protected void onDestroy() {
		// Stops the countdown before the activity is torn down, and removing the callbacks drops
		// any pending run of the task on the handler.
		isCountingDown = false;
		handler.removeCallbacks(countdownTask);
		
		super.onDestroy();
	}
	
	/**
	 * Fills every field from the record, then picks one status layout in a fixed order: outflow
	 * with re-push, outflow alone, waiting for confirmation, confirmed, and otherwise invalid.
	 * Because the checks are chained with else-if, a record flagged both outflow and waiting for
	 * confirmation shows the outflow layout. The content view is made visible only at the end.
	 */
	private void bindCustomer(DefineCustomer customer) {
		nameText.setText(StringUtil.nullToEmpty(customer.getF_Title()));
		sexText.setText(StringUtil.nullToEmpty(customer.getF_Sex()));
		phoneText.setText(StringUtil.nullToEmpty(customer.getF_Phone()));
		// A phone number containing "*" is still shown as given, but its call button is hidden.
		if (StringUtil.nullToEmpty(customer.getF_Phone()).contains("*"))
			callPhoneButton.setVisibility(View.GONE);
		// Counts the shown numbers. Phones 2 and 3 each add one only when they are non-empty, so a
		// record with just phone 1 keeps the count at 1.
		int phoneCount = 1;
		if (!StringUtil.isEmpty(customer.getF_Phone2())) {
			phoneCount++;
			phone2Layout.setVisibility(View.VISIBLE);
			phone2Text.setText(customer.getF_Phone2());
			if (customer.getF_Phone2().contains("*"))
				callPhone2Button.setVisibility(View.GONE);
		}
		if (!StringUtil.isEmpty(customer.getF_Phone3())) {
			phoneCount++;
			phone3Layout.setVisibility(View.VISIBLE);
			phone3Text.setText(customer.getF_Phone3());
			if (customer.getF_Phone3().contains("*"))
				callPhone3Button.setVisibility(View.GONE);
		}
		// With only one number shown, the divider view1 is indented 15dp from the left.
		if (phoneCount==1) {
			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view1.getLayoutParams();
			p.leftMargin = ScreenUtils.dpToPx(15.0F);
			view1.setLayoutParams(p);
		}
		timeText.setText(StringUtil.nullToEmpty(customer.getFirstPushDate()));
		// With no first push date, the whole recommend time row is hidden rather than shown empty.
		if(TextUtils.isEmpty(customer.getFirstPushDate())){
			recommendTimeLayout.setVisibility(View.GONE);
		}
		receiveText.setText(StringUtil.nullToEmpty(customer.getF_AddTime()));
		// Broker name and phone are joined by a newline in one view through
		// PhoneUtils.setClickablePhone.
		PhoneUtils.setClickablePhone(customer.getWeiXinBrokerName(),customer.getF_BrokerPhone() ,"\n", brokerText);
		buildingText.setText(StringUtil.nullToEmpty(customer.getF_BuildingTitle()));
		if (!StringUtil.isEmpty(customer.getTheFieldAdminName())) {
			caseInfoLayout.setVisibility(View.VISIBLE);
			caseInfoText.setText(StringUtil.nullToEmpty(customer.getTheFieldAdminName()));
		}
		remarkText.setText(StringUtil.nullToEmpty(customer.getF_Remark()));

		// When both outflow flags are set, the status uses the requested-recommend text with the
		// request time, and the recommend button is offered again.
		if (customer.isF_IsOutflow() && customer.isF_IsAnewPush()) {
			resultText.setText(R.string.kk_timeout_requested_recommend);
			resultText.setTextColor(getResources().getColor(R.color.orange));
			requestTimeLabel.setText(R.string.kk_request_time);
			requestTimeText.setText(StringUtil.nullToEmpty(customer.getF_RequestAgainPushTime()));
			
			requestRecommendButton.setVisibility(View.VISIBLE);
			peopleLayout.setVisibility(View.GONE);
		}
		else if (customer.isF_IsOutflow()) {
			resultText.setText(R.string.kk_define_timeout);
			resultText.setTextColor(getResources().getColor(R.color.red));
			requestTimeLabel.setText(R.string.kk_out_of_time);
			requestTimeText.setText(StringUtil.nullToEmpty(customer.getF_IsOutflowTime()));
			
			requestRecommendButton.setVisibility(View.VISIBLE);
			peopleLayout.setVisibility(View.GONE);
		} else if (customer.isF_IsWaitConfirm()) {
			resultLayout.setVisibility(View.GONE);
			timeLayout.setVisibility(View.GONE);
			
			countTimeLayout.setVisibility(View.VISIBLE);
			countTimeText.setText(StringUtil.nullToEmpty(customer.getCountdownTime()));
				
			// The countdown text is shown as received, while its seconds value is parsed
			// separately; the task first runs one second (1000 ms) later.
			countdownSeconds = DateUtil2.toSeconds(customer.getCountdownTime());
			handler.postDelayed(countdownTask, 1000);
			isCountingDown = true;
			// Only this state shows the valid and invalid buttons, and the people row is hidden
			// here just as in both outflow states.
			operateLayout.setVisibility(View.VISIBLE);
			peopleLayout.setVisibility(View.GONE);
		}
		else if (customer.isF_IsConfirm()) {
			resultText.setText(R.string.kk_customer_define_valid);
			resultText.setTextColor(getResources().getColor(R.color.green));
			requestTimeLabel.setText(R.string.kk_confirm_time);
			requestTimeText.setText(StringUtil.nullToEmpty(customer.getF_ConfirmTime()));
			// Confirmed and invalid records both show who confirmed and when.
			requestPeopleText.setText(customer.getF_ConfirmMan());
		} else {
			resultText.setText(R.string.kk_customer_define_invalid);
			resultText.setTextColor(getResources().getColor(R.color.red));
			requestTimeLabel.setText(R.string.kk_confirm_time);
			requestTimeText.setText(StringUtil.nullToEmpty(customer.getF_ConfirmTime()));
			requestPeopleText.setText(customer.getF_ConfirmMan());
			
			if (!StringUtil.isEmpty(customer.getF_ConfirmRemark())) {
				rejectRemarkLayout.setVisibility(View.VISIBLE);
				rejectRemarkText.setText(customer.getF_ConfirmRemark());
			}
			// The thumbnails were collected from the details reply before bindCustomer was called,
			// so the list is already filled at this point.
			if (pictureUrls.size() > 0) {
				rejectPictureLayout.setVisibility(View.VISIBLE);
				rejectPictureAdapter.resetItems(pictureUrls);
			}
		}
		findViewById(R.id.content).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Posts the decision with isConfirm as the text "true" or "false", an empty remark and
	 * buildingKid "0". The reply is handled under R.id.do_define_customer in handleMessage.
	 */
	void confirmCustomer(boolean answer) {
		HashMap<String,String> data = new HashMap<String,String>();
		
		data.put("isConfirm",""+answer);
		data.put("remark","");
		data.put("buildingKid","0");
		data.put("kid",""+customerKid);
		
		HttpRequestSender httpSender = new HttpRequestSender(context,data,
				HttpRequest.HttpMethod.POST, 
				ApiUrls.getInstance().confirmCustomerUrl,
				R.id.do_define_customer, handler, 
				new DefineCustomerListResponseType(this).getType());
		httpSender.setShowLoading(true);
		new ApiRequestBuilder(httpSender,data,context).postStoredParams();
	}

	@Override
	public void onResponse(BaseResponse response) {
		
	}
}
