/*
 * Collects a rejection for an application or customer record and uploads it with optional photo
 * evidence. applyType comes from the Intent and decides both which preset reasons appear and which
 * of four submit methods onClick calls. The user picks one reason in the adapter and may add a
 * free-text remark. Each submit method uploads the non-empty photo paths as multipart files named
 * "File-i", and handleMessage finishes with RESULT_OK when the server returns code 0. photoPaths
 * holds the chosen photos plus a trailing "" entry that stands for the add slot while fewer than
 * maxPhotoCount photos exist.
 */
package com.kakao.topsales.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.adapter.RejectReasonAdapter;
import com.kakao.topsales.ui.ApiUrls;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.adapter2.AddPicAdapter;
import com.telnono.main.baseplatform.photo.PhotoHelper;
import com.telnono.main.baseplatform.upload.FileUploadRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.DensityUtil;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.util.file.FileUtils;
import com.telnono.main.baseplatform.view.CustomEditText;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.ListViewWithScroll;
import com.telnono.main.baseplatform.view.MultiGridView;
import com.telnono.main.baseplatform.view.PhotoPopup;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityRejectReason extends TopsalesBaseActivity  {

	private TextView numberTextView;
	MultiGridView photoGridView;
	AddPicAdapter photoGridAdapter;
	PhotoPopup choosePhotoPopup;
	private CustomEditText otherReasonEdit;
	private ListViewWithScroll reasonListView;
	RejectReasonAdapter reasonAdapter;

	private final int maxTextLength = 140;
	private String remark = "";// 拒绝原因（填写）
	private String applyId;
	private int customerKid;
	private int buildingKid;
	private int applyType;
	private ArrayList<String> pendingPaths = new ArrayList<String>();
	/**
	 * The empty add slot is kept only while photoPaths has fewer entries than this. With the
	 * default of 3 the grid shows [p1, p2, ""] but [p1, p2, p3] once full.
	 */
	public int maxPhotoCount = 3;
	protected ArrayList<String> photoPaths = new ArrayList<String>();
	/**
	 * Counts every resolved photo so that each temp copy gets a distinct name, such as temp1.jpg,
	 * then temp2.jpg.
	 */
	int photoSeq = 0;
	public String refuseReason = "";// 拒绝原因（勾选）

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// refuseReason is cleared here, so a value preloaded from the REASON extra is not sent
			// unless the same reason is selected again.
			refuseReason = "";
			// A non-empty list requires a selection; an empty list, as for an unknown applyType,
			// lets the submit go ahead with an empty reason. The index is bounds-checked before
			// getItem.
			if (reasonAdapter.getSelectedIndex() < 0 && reasonAdapter.getCount() > 0) {
				ToastUtil.showToast(context, "请至少选择一个原因", Toast.LENGTH_SHORT);
				return;
			} else if (reasonAdapter.getSelectedIndex() < reasonAdapter.getCount() && reasonAdapter.getSelectedIndex() >= 0)
				refuseReason = reasonAdapter.getItem(reasonAdapter.getSelectedIndex());
			remark = otherReasonEdit.getText().toString().trim();

			// Types 1–5 go to the broker audit and types 11–13 to the room-purchase check with
			// kind 2. Type 6 goes to the belong apply and type 20 to customer confirmation; any
			// other value, including the default -1, sends nothing.
			switch (applyType) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				submitBrokerApply();
				break;
			case 11:
			case 12:
			case 13:
				submitCheck(2);
				break;
			case 6:
				submitBelongApply(false);
				break;
			case 20:
				submitConfirm(false);
				break;
			}

			break;
		}

	}

	/**
	 * Unlike the other submit methods, this one refuses to send without at least one photo.
	 */
	private void submitConfirm(boolean isPass) {
		Map<String, File> files = new HashMap<String, File>();
		RequestParams params = new RequestParams();
		// Paths for which FileUtils.getFile returns null, such as the empty add slot, are skipped.
		// Keys keep the list index, so the file keys can have gaps.
		for (int i = 0; i < photoPaths.size(); i++) {
			File f = FileUtils.getFile(photoPaths.get(i));
			if (f != null) {
				files.put("File-" + i, f);
			}
		}
		if (files.size() <= 0) {
			ToastUtil.showToast(context, "请至少上传一张凭证", Toast.LENGTH_LONG);
			return;
		}
		params.addBodyParameter("isConfirm", isPass + "");
		params.addBodyParameter("buildingKid", "0");
		// The selected and typed reasons are sent as one field joined by '/'. For example, reason
		// R with no typed text is sent as "R/".
		params.addBodyParameter("remark", refuseReason + "/" + remark);
		params.addBodyParameter("kid", customerKid + "");
		params.addBodyParameter("userHxID", StringUtil.toSafeString(SessionCache.getInstance().getUser().getHxId()));
		params.addBodyParameter("adminKid",
				StringUtil.toSafeString(SessionCache.getInstance().getUser().getKid() + ""));
		HttpRequestSender sender = new HttpRequestSender(context, null,
				ApiUrls.getInstance().defineCustomerUrl, R.id.do_define_customer, handler,
				new RejectReasonRawTypeToken(this).getType());
		sender.setShowLoading(true);
		new FileUploadRequest(sender, params, context)
				.sendMultipart(params, files, true);
	}

	/**
	 * Restores the empty add slot after photos are added, unless the list has reached
	 * maxPhotoCount, and then reloads the grid.
	 */
	private void refreshPhotoList() {
		if (photoPaths.size() < maxPhotoCount) {
			photoPaths.add("");
		}
		photoGridAdapter.resetItems(photoPaths);
		photoGridAdapter.notifyDataSetChanged();
	}

	/**
	 * kind is sent as the "check" field. Here the remark and the selected reason go in separate
	 * fields, and photos are optional.
	 */
	public void submitCheck(int kind) {
		Map<String, File> files = new HashMap<String, File>();
		RequestParams params = new RequestParams();
		for (int i = 0; i < photoPaths.size(); i++) {
			File f = FileUtils.getFile(photoPaths.get(i));
			if (f != null) {
				files.put("File-" + i, f);
			}
		}
		params.addBodyParameter("customerBuyRoomKid", applyId);
		params.addBodyParameter("buildingKid", buildingKid + "");
		params.addBodyParameter("check", "" + kind);
		params.addBodyParameter("remark", remark);
		params.addBodyParameter("F_RefusePassRemark", refuseReason);
		params.addBodyParameter("userHxID", StringUtil.toSafeString(SessionCache.getInstance().getUser().getHxId()));
		params.addBodyParameter("adminKid",
				StringUtil.toSafeString(SessionCache.getInstance().getUser().getKid() + ""));
		HttpRequestSender sender = new HttpRequestSender(context, null,
				ApiUrls.getInstance().auditCustomerBuyRoomUrl, R.id.do_audit_apply, handler,
				new RejectReasonResponseTypeToken(this).getType());
		sender.setShowLoading(true);
		new FileUploadRequest(sender, params, context)
				.sendMultipart(params, files, true);
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		KResponseResult r = (KResponseResult) msg.obj;
		// A null result shows an error toast and stops before the cast result is used.
		if(r==null){
			ToastUtil.showToast(context, "请求出错", Toast.LENGTH_SHORT);
			return false;
		}
		switch (msg.what) {
		case R.id.do_audit_apply:
		case R.id.do_define_customer:
		case R.id.do_belong_apply:
			// Three request ids share one rule: code 0 closes the screen with RESULT_OK, and any
			// other code leaves it open.
			if (r.getCode() == 0) {
				setResult(RESULT_OK, getIntent());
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
	protected void afterViews() {

	}
	
	private View.OnClickListener popupClickListener = new PhotoOptionClickListener(this);

	@Override
	protected void initData() {
		headBar.setTitleTvString(R.string.kk_reject_reason); // 拒绝原因
		if (getIntent().hasExtra("applyId"))
			applyId = getIntent().getStringExtra("applyId");
		else
			applyId = "";
		// A REASON extra prefills the text box. refuseReason itself is reset on submit, so only
		// the box's text survives as the remark.
		if(getIntent().hasExtra("REASON")){
			refuseReason = getIntent().getStringExtra("REASON");
			otherReasonEdit.setText(refuseReason);
		}
		
		customerKid = getIntent().getIntExtra("customerKid", 0);

		// The extra is read under the key exactly as written here, so callers must use the same
		// spelling or buildingKid stays 0.
		buildingKid = getIntent().getIntExtra("buidingKid", 0);

		// The default of -1 gives an empty reason list and makes onClick send nothing.
		applyType = getIntent().getIntExtra("apply_type", -1); // 申请方式

		reasonAdapter.resetItems(getRefuseReasons()); // 原因
	}

	@Override
	protected void initViews() {
		// 标题栏
		headBar = (HeadBar) findViewById(R.id.title_head);

		// 拒绝原因填写
		otherReasonEdit = (CustomEditText) findViewById(R.id.edt_other_reason);

		// 填写字数统计
		numberTextView = (TextView) findViewById(R.id.tv_num);

		// 添加图片
		photoGridView = (MultiGridView) findViewById(R.id.addPicGridView);

		// 原因选择
		reasonListView = (ListViewWithScroll) findViewById(R.id.list_reason);
		reasonAdapter = new RejectReasonAdapter(context, handler);
		reasonListView.setAdapter(reasonAdapter);

		// Seeds the initial empty add slot, so photoPaths starts with one entry.
		if (photoPaths.size() < maxPhotoCount) {
			photoPaths.add("");
		}
		// The grid gap is a quarter of 10dp in pixels; for example, if 10dp is 20px the gap is
		// 5px.
		int gap = DensityUtil.dpToPx(this, 10) / 4;
		photoGridAdapter = new AddPicAdapter(ActivityRejectReason.this, handler, gap);
		photoGridAdapter.resetItems(photoPaths);
		photoGridView.setAdapter(photoGridAdapter);
		photoGridAdapter.setPicListener(new RejectReasonPicListener(this));

		choosePhotoPopup = new PhotoPopup(this, popupClickListener);

	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_reject_apply);

	}

	@Override
	protected void initListeners() {
		findViewById(R.id.btn_submit).setOnClickListener(this);
		reasonListView.setOnItemClickListener(new RejectReasonItemClickListener(this));

	}

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Result code 123 carries an album selection whatever the request code. The trailing add
		// slot is removed, each picked path is copied to a new tempN.jpg, paths that fail to
		// resolve are skipped with a toast, and refreshPhotoList then puts the slot back.
		if (resultCode == 123) { // 从相册中选择
			List<String> tempPhotoPaths = data.getStringArrayListExtra("list");
			// Reading the last entry relies on photoPaths being non-empty.
			if (StringUtil.isEmpty(photoPaths.get(photoPaths.size() - 1))) {
				photoPaths.remove(photoPaths.size() - 1);
			}

			for (int i = 0; i < tempPhotoPaths.size(); i++) {
				photoSeq++;
				String tem = PhotoHelper.resolvePath(this, tempPhotoPaths.get(i), "temp" + photoSeq
						+ ".jpg");
				if (StringUtil.isEmpty(tem)) {
					ToastUtil.showToast(context, "有图片不存在", Toast.LENGTH_SHORT);
					continue;
				}
				photoPaths.add(tem);
			}
			refreshPhotoList();
		}
		if (resultCode == RESULT_OK) {
			// Request code 2 with RESULT_OK is a camera capture, whose file path
			// PhotoHelper.lastPhotoPath holds.
			if (requestCode == 2) { // 拍照
				String photoPath = PhotoHelper.lastPhotoPath;
				if (photoPath != null) {
					if (StringUtil.isEmpty(photoPaths.get(photoPaths.size() - 1))) {
						photoPaths.remove(photoPaths.size() - 1);
					}
					photoSeq++;
					String tem = PhotoHelper.resolvePath(this, photoPath, "temp" + photoSeq + ".jpg");

					photoPaths.add(tem);
					refreshPhotoList();
				} else {
					Toast.makeText(this, "拍照失败！", Toast.LENGTH_SHORT).show();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 按键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			// A size above 1 means at least one real photo exists, as in [p, ""]. Leaving then
			// asks for confirmation, while an untouched grid [""] just closes.
			if (photoPaths.size() > 1) {
				new AlertDialog.Builder(context)
						.setIcon(android.R.drawable.btn_star)
						.setMessage("确定要退出此次编辑？")
						.setNegativeButton("取消", new RejectReasonDismissListener(this))
						.setPositiveButton("退出", new RejectReasonCancelListener(this)).create()
						.show();
			} else
				finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sends the refusal with isPass "0", the typed remark as F_PassRemark and the selected reason
	 * as F_RefusePassRemark. It shares the do_audit_apply request id with submitCheck.
	 */
	public void submitBrokerApply() {

		Map<String, File> files = new HashMap<String, File>();
		RequestParams params = new RequestParams();
		for (int i = 0; i < photoPaths.size(); i++) {
			File f = FileUtils.getFile(photoPaths.get(i));
			if (f != null) {
				files.put("File-" + i, f);
			}
		}
		params.addBodyParameter("brokerApplyKid", applyId);
		params.addBodyParameter("buildingKid", buildingKid + "");
		params.addBodyParameter("isPass", "0");
		params.addBodyParameter("F_PassRemark", remark);// 备注
		params.addBodyParameter("F_RefusePassRemark", refuseReason);// 拒绝原因
		params.addBodyParameter("userHxID",
				StringUtil.toSafeString(SessionCache.getInstance().getUser().getHxId()));
		params.addBodyParameter("adminKid",
				StringUtil.toSafeString(SessionCache.getInstance().getUser().getKid() + ""));

		HttpRequestSender sender = new HttpRequestSender(context, null,
				ApiUrls.getInstance().auditBrokerApplyUrl, R.id.do_audit_apply, handler,
				new RejectReasonAckTypeToken(this).getType());
		sender.setShowLoading(true);
		new FileUploadRequest(sender, params, context)
				.sendMultipart(params, files, true);
	}

	/**
	 * Builds the preset reasons for applyType. Types 1 and 6 add a second entry only when the
	 * user's role flag is 3 or 2, so their list has 5 or 4 items. Type 13 reads string resources,
	 * and unlisted types get an empty list.
	 */
	public List<String> getRefuseReasons() {
		List<String> list = new ArrayList<String>();
		switch (applyType) {
		case 1:
		case 6:
			list.add("到访时间不正确");
			if (SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 3)
				list.add("本人没有接待此客户");
			else if (SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 2)
				list.add("置业顾问没有接待客户");
			list.add("客户信息不正确");
			list.add("客户没有到访");
			list.add("其它原因");
			break;
		case 2:
			list.add("到访时间不正确");
			list.add("客户信息不正确");
			list.add("客户没有到访");
			list.add("其它原因");
			break;
		case 3:
			list.add("认筹时间不正确");
			list.add("客户没有认筹");
			list.add("客户信息不正确");
			list.add("其它原因");
			break;
		case 4:
		case 11:
			list.add("认购时间不正确");
			list.add("认购房号不正确");
			list.add("认购金额不正确");
			list.add("客户没有认购");
			list.add("客户信息不正确");
			list.add("其它原因");
			break;
		case 5:
		case 12:
			list.add("成交时间不正确");
			list.add("物业类型不正确");
			list.add("成交房号不正确");
			list.add("成交金额不正确");
			list.add("成交面积不正确");
			list.add("客户没有成交");
			list.add("成交合同没有签订");
			list.add("成交首付款未打");
			list.add("客户信息不正确");
			list.add("其它原因");
			break;
		case 13 :
			list.add(getResources().getString(R.string.kk_reject_reason1));
			list.add(getResources().getString(R.string.kk_reject_reason2));
			list.add(getResources().getString(R.string.kk_reject_rent_error));
			list.add(getResources().getString(R.string.kk_reject_rent_time));
			list.add(getResources().getString(R.string.kk_other));
			break;
		case 20 :
			list.add("客户已存在：案场已到访");
			list.add("客户被他人报备");
			list.add("客户已认筹/预定/成交");
			list.add("客户姓名需显示全名");
			list.add("其它原因 ");
			break;
		}
		return list;
	}
	
	/**
	 * Sends only the typed remark, not the selected reason. isPass false becomes "0", and the same
	 * params object goes to both the sender and sendMultipart.
	 */
	private void submitBelongApply(boolean isPass) {
		Map<String, File> files = new HashMap<String, File>();
		RequestParams params = new RequestParams();
		for (int i = 0; i < photoPaths.size(); i++) {
			File f = FileUtils.getFile(photoPaths.get(i));
			if (f != null) {
				files.put("File-" + i, f);
			}
		}
		params.addBodyParameter("applyKid", applyId);
		params.addBodyParameter("buildingKid", buildingKid + "");
		params.addBodyParameter("isPass", isPass ? "1" : "0");
		params.addBodyParameter("remark", remark);
		params.addBodyParameter("userHxID", StringUtil.toSafeString(SessionCache.getInstance().getUser().getHxId()));
		HttpRequestSender sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, 
				ApiUrls.getInstance().belongApplyUrl, R.id.do_belong_apply, handler, new RejectReasonTextTypeToken(this).getType());
		sender.setShowLoading(true);
		new FileUploadRequest(sender, params, context).sendMultipart(params, files, true);
	}

}
