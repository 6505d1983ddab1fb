/*
 * Lets the user refuse a ticket, purchase or deal audit and send the refusal to the server.
 * initViews creates the list adapter that initData fills, so initData needs initViews to have run
 * first. initData reads the trade type and detail type from the Intent and picks either a preset
 * reason list or the free-text box. onClick joins the selected reasons and the typed text into one
 * string and passes it to submitRefuse. submitRefuse posts it to one of two kinds of endpoint, and
 * handleMessage closes the screen with RESULT_OK once the server returns code 0.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.detail.RejectReasonAdapter;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.view.ListViewWithNoScroll;
import com.kakao.topsales.vo.AuditCustomerInfo;
import com.kakao.topsales.vo.detailRelation.RejectedReasonInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.CustomEditText;
import com.telnono.main.baseplatform.view.Intervalbutton;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen for refusing a ticket, purchase or deal audit, with preset reasons per trade type and a
 * free-text box that some detail types use instead; a fund node's refusal goes to the fund audit URL.
 */
public class ActivityRefuseReason extends TopsalesBaseActivity {

	/**
	 * Preset reason labels; each array feeds addReasons for one trade type.
	 */
	private String[] ticketReasons = new String[] { "客户信息有误", "认筹金有误", "认筹日期有误", "认筹渠道有误", "其它" };
	private String[] purchaseReasons = new String[] { "买受人信息有误", "认购信息有误", "房源信息有误", "其它" };
	private String[] dealReasons = new String[] { "买受人信息有误", "成交信息有误", "房源信息有误", "付款信息有误", "其它" };
	private ListViewWithNoScroll reasonListView;
	private Intervalbutton submitButton;
	RejectReasonAdapter reasonAdapter;
	CustomEditText otherReasonEdit;
	/**
	 * Audit id sent by submitRefuse under a key that depends on the trade type; it is 0 when the
	 * Intent lacks the extra.
	 */
	private long rejectAuditId;
	private TradeDetailType tradeDetailType;
	private TradeType tradeType;
	List<RejectedReasonInfo> rejectedReasons;
	/**
	 * Reasons the user has ticked; onClick joins them and fails its empty check when this list is
	 * empty and no text is typed.
	 */
	List<RejectedReasonInfo> selectedReasons;
	private String otherReason;
	public static String rejectAuditIdKey = "reject_audit_id";
	public static String auditCustomerInfoKey = "auditCustomerInfo";

	@Override
	protected void afterViews() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// The typed text is read only while the box is visible, which is only for the Sendback
			// detail types, so text in a hidden box is never sent.
			if (otherReasonEdit.getVisibility() == View.VISIBLE)
				otherReason = otherReasonEdit.getText().toString().trim();
			else
				otherReason = "";
			// At least one ticked reason or some non-blank typed text is required; this also
			// guarantees reason is non-empty before charAt below.
			if (selectedReasons.size() < 1) {
				if (otherReason == null || otherReason.equals("")) {
					ToastUtil.showToast(context, "请填写拒绝原因", Toast.LENGTH_SHORT);
					return;
				}
			}

			String reason = "";

			// Each reason is followed by ';', then the typed text is appended. For example, ticked
			// A and B with no text give "A;B;", which is trimmed to "A;B". With text x the result
			// is "A;B;x", and with no ticks it is just "x".
			for (RejectedReasonInfo rejectedReasonInfo : selectedReasons) {
				reason += rejectedReasonInfo.getReasonName();
				reason += ";";
			}
			reason += otherReason;
			if (reason.charAt(reason.length() - 1) == ';')
				reason = reason.substring(0, reason.length() - 1);
			submitRefuse(reason);
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		KResponseResult r = (KResponseResult) msg.obj;
		switch (msg.what) {
		case R.id.get_audit_cancel_fund:
		case R.id.get_audit_cancel_tranFlow:
			// Only code 0 counts as success; on any other code the screen stays open so the user
			// can retry.
			if (r.getCode() == 0) {
				setResult(RESULT_OK, getIntent());
				// postResult runs before finish() so that listeners hear of the refusal while this
				// activity still exists.
				postResult();
				finish();
			}
			break;
		}
		return false;
	}

	@Override
	public void onResponse(BaseResponse response) {

	}

	@Override
	protected void initData() {
		rejectAuditId = getIntent().getLongExtra(rejectAuditIdKey, 0);
		tradeDetailType = TradeDetailType.getTypeByValue(getIntent().getStringExtra("trade_detail_type"));
		tradeType = TradeType.getTypeById(getIntent().getStringExtra("trade_type"));
		rejectedReasons = new ArrayList<RejectedReasonInfo>();
		selectedReasons = new ArrayList<RejectedReasonInfo>();

		// A Sendback detail type hides the preset list and shows only the free-text box; every
		// other detail type fills the adapter with that trade's presets.
		switch (tradeType) {
		case Ticket:
			if (tradeDetailType == TradeDetailType.SendbackTicket) {
				reasonListView.setVisibility(View.GONE);
				otherReasonEdit.setVisibility(View.VISIBLE);
			} else {
				reasonAdapter.resetItems(addReasons(rejectedReasons, ticketReasons));
			}
			break;
		case Purchase:
			if (tradeDetailType == TradeDetailType.SendbackPurchase) {
				reasonListView.setVisibility(View.GONE);
				otherReasonEdit.setVisibility(View.VISIBLE);
			} else {
				reasonAdapter.resetItems(addReasons(rejectedReasons, purchaseReasons));
			}
			break;
		case Deal:
			if (tradeDetailType == TradeDetailType.SendbackDeal) {
				reasonListView.setVisibility(View.GONE);
				otherReasonEdit.setVisibility(View.VISIBLE);
			} else {
				reasonAdapter.resetItems(addReasons(rejectedReasons, dealReasons));
			}
			break;
		}

	}

	/**
	 * Wraps each label in a RejectedReasonInfo and appends it to the list passed in, returning
	 * that same list. Calling it twice on one list duplicates the entries.
	 */
	private List<RejectedReasonInfo> addReasons(List<RejectedReasonInfo> rejectReasons,
			String[] reasons) {
		for (String string : reasons) {
			RejectedReasonInfo r = new RejectedReasonInfo();
			r.setReasonName(string);
			rejectReasons.add(r);
		}
		return rejectReasons;
	}

	@Override
	protected void initViews() {
		reasonListView = (ListViewWithNoScroll) findViewById(R.id.lv_reason);
		otherReasonEdit = (CustomEditText) findViewById(R.id.edt_other_reason);
		submitButton = (Intervalbutton) findViewById(R.id.btn_submit);
		// The adapter is given the activity's handler, so its messages arrive in handleMessage.
		reasonAdapter = new RejectReasonAdapter(context, handler);
		reasonListView.setAdapter(reasonAdapter);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_refuse_reason);

	}

	@Override
	protected void initListeners() {
		submitButton.setOnClickListener(this);
		reasonListView.setOnItemClickListener(new RefuseReasonItemClick(this));
	}
	
	/**
	 * Dispatches a fixed what 600 / cmd 602 response through ResponseDispatcher after a successful
	 * refusal, before finish().
	 */
	private void postResult() {
		BaseResponse r = new BaseResponse();
		r.setWhat(600);
		r.setCmd(602);
		ResponseDispatcher.getInstance().dispatch(r);
	}

	/**
	 * Takes one of two paths: an AuditCustomerInfo extra selects the fund-audit endpoint, and its
	 * absence selects the endpoint for the trade type.
	 */
	public void submitRefuse(String reason) {
		// A fund node (FundDetailActivity) passes its AuditCustomerInfo and "auditdatakid" instead of a trade.
		AuditCustomerInfo auditCustomerInfo = getIntent().getParcelableExtra(auditCustomerInfoKey);
		if (auditCustomerInfo != null) {
			HashMap<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("auditDataKid", getIntent().getStringExtra("auditdatakid"));
			// The audit result is turned into a string by concatenation because this map holds
			// only String values.
			paramMap.put("auditresult", auditCustomerInfo.getAuditresult() + "");
			paramMap.put("auditremark", reason);
			HttpRequestSender fundSender = new HttpRequestSender(context, paramMap, HttpRequest.HttpMethod.POST,
					ApiUrls.getInstance().urlAuditCancelFund, R.id.get_audit_cancel_fund, handler,
					new RefuseReasonTypeToken(this).getType());
			fundSender.setShowLoading(true);
			// The fund path uses postStoredParams and returns, so the trade-path parameters below
			// are never built for it.
			new ApiRequestBuilder(fundSender, paramMap, context).postStoredParams();
			return;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		String url = "";
		// Each trade type sends the same audit id under its own key and URL; any other type adds
		// no id and leaves url empty.
		switch (tradeType) {
		case Ticket:
			params.put("voucherId", rejectAuditId);
			url = ApiUrls.getInstance().refuseTicketUrl;
			break;
		case Purchase:
			params.put("preDealId", rejectAuditId);
			url = ApiUrls.getInstance().refusePurchaseUrl;
			break;
		case Deal:
			params.put("dealId", rejectAuditId);
			url = ApiUrls.getInstance().refuseDealUrl;
			break;
		default:
			break;
		}
		// Integer.parseInt throws NumberFormatException if the detail type's value is not numeric
		// text.
		params.put("type", Integer.parseInt(tradeDetailType.getValue()));
		params.put("auditRemark", reason);
		// isPass false marks the request as a refusal rather than an approval.
		params.put("isPass", false);

		// No params go into the sender here; the object map is passed to postWithObjects instead.
		HttpRequestSender sender = new HttpRequestSender(context,
				null, url, R.id.get_audit_cancel_tranFlow, handler, new RefuseReasonTypeToken(
						this).getType());
		sender.setShowLoading(true);
		new ApiRequestBuilder(sender, context).postWithObjects(params);
	}
}
