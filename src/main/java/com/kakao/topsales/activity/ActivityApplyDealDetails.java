/*
 * Shows one broker deal application for audit and lets the reviewer pass it, open the reject
 * screen, or recompute its brokerage. initTitle reads the applyKid extra and calls
 * requestApplyDetail. The reply reaches handleMessage, which gathers the reject picture URLs and
 * calls fillDetails to pick a read-only result view or an editable form. submitPass copies the
 * form into the room, money, area, brokerage and handleTime fields, which submitAudit then posts.
 * A successful audit dispatches a refresh notice, then either finishes or, for apply type 5,
 * fetches the customer's trade history and shows a merge-or-add dialog. Each request carries a
 * resource id that handleMessage switches on.
 */
package com.kakao.topsales.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.HistoryTradeAdapter;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.ui.DialogHelper;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.view.RoomChooseDialog;
import com.kakao.topsales.vo.ApplyDetail;
import com.kakao.topsales.vo.CalculateBrokerage;
import com.kakao.topsales.vo.HistoryTradeBean;
import com.kakao.topsales.vo.HistoryTradeItemBean;
import com.kakao.topsales.vo.PropertyTypeInfo;
import com.kakao.topsales.vo.RejectImage;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.fragment.DatePickerFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.NumberFormatUtils;
import com.telnono.main.baseplatform.util.PhoneUtils;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.CustomDialog;
import com.telnono.main.baseplatform.view.CustomEditText;
import com.telnono.main.baseplatform.view.DecimalInputWatcher;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.Intervalbutton;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityApplyDealDetails extends TopsalesBaseActivity {
    private RelativeLayout rlDefault;
    private ImageView ivPic;
    LinearLayout llBuildingType;
    private TextView tvBuildingTypeCancel;
    private ListView listBuildingType;
    private ScrollView scrollDetails;
    private TextView tvCustomerName;
    private TextView tvSex;
    private TextView tvPhone;
    private RelativeLayout rlPhone2;
    private TextView tvPhone2;
    private RelativeLayout rlPhone3;
    private TextView tvPhone3;
    private CustomEditText etRemark;
    private RelativeLayout rlCalculateBrokerage;
    private TextView tvCalculateBrokerage;
    private View viewPhoneMarginAnchor;
    private LinearLayout llAuditResult;
    private TextView tvAuditResult;
    private TextView tvAuditManager;
    private LinearLayout llRejectReason;
    private TextView tvRejectReason;
    private LinearLayout llRejectPicture;
    private TextView tvAuditTime;
    private GridView gvRejectPicture;
    private LinearLayout llRejectRemark;
    private TextView tvRejectRemark;
    private LinearLayout llTasteRejectRemark;
    private TextView tvTasteRejectRemark;
    private LinearLayout llOperate;
    private Intervalbutton btnConfirm;
    private Intervalbutton btnDelay;
    private RelativeLayout rlPictureBig;
    private ImageView ivPictureBig;
    private ImageView ivCallPhone;
    private ImageView ivCallPhone2;
    private ImageView ivCallPhone3;
    TextView tvRoomType;
    TextView tvDealTime;
    EditText etDealMoney;
    private EditText etDealArea;
    private TextView tvConsult;
    private TextView tvBroker;
    private TextView tvApplyTime;
    private TextView tvRemark;
    TextView tvRoom;
    private ImageView ivRoom;
    private ImageView ivRoomType;
    private ImageView ivDealTime;
    private ImageView ivDealMoney;
    private ImageView ivDealArea;
    private RelativeLayout rlRoom;
    private RelativeLayout rlRoomType;
    private RelativeLayout rlDealTime;
    private RelativeLayout rlDealMoney;
    private RelativeLayout rlDealArea;
    private LinearLayout llWrapContent;
    private RelativeLayout rlBuildContent;
    private TextView tvBuildContent;
    private LinearLayout llRoomContent;
    private LinearLayout llBroker;
    private LinearLayout llDealMoney;
    private LinearLayout llDealArea;
    private LinearLayout llBrokerage;
    private View viewBrokerageDivider;
    /**
     * Given thumbUrls in fillDetails, and only when the application is rejected and its reply
     * listed files.
     */
    private com.kakao.topsales.adapter.ImageAdapter rejectPictureAdapter;
    /**
     * Filled together with picUrls from the detail's file list, so index i in both lists comes
     * from the same RejectImage; both are only appended to here.
     */
    private List<String> thumbUrls = new ArrayList<String>();
    List<String> picUrls = new ArrayList<String>();
    /**
     * Read from the intent extra "applyKid" and sent as brokerApplyKid by the detail, calculate
     * and audit requests, and as applyId to the reject screen.
     */
    private String applyKid;
    /**
     * Null until a detail reply with data arrives; fillDetails, submitAudit and the delay button
     * assume it is set, while requestTradeHistory checks for null.
     */
    ApplyDetail applyDetail;
    com.kakao.topsales.adapter.BuildingTypeAdapter buildingTypeAdapter;
    private RelativeLayout rlBrokerage;
    EditText etBrokerage;
    private ImageView ivBrokerage;
    PropertyTypeInfo propertyTypeInfo;
    /**
     * Starts at 0 and is replaced by fillDetails with the application's building type kid; sent as
     * buildingStyleKid when calculating and as F_BuildingTypeKid when auditing.
     */
    int buildingTypeKid = 0;
    /**
     * 0 unless fillDetails sees F_IsTastePass == 0, which sets it to 1; posted as IsAgainPass.
     */
    private int retryFlag = 0;
    /**
     * Holds the trade history dialog so onRequestError can dismiss it before finishing.
     */
    private CustomDialog alertDialog;

    /**
     * Posts the audit decision, with isPass "1" for true and "0" for false. Room, money, area,
     * brokerage and handle time come from the fields that submitPass last captured (room is first
     * seeded by fillDetails), so submitPass must run first for the current form to be sent. The
     * reply returns to handleMessage under do_audit_apply.
     */
    public void submitAudit(boolean x) {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("brokerApplyKid", applyKid);
        // The building kid comes from the application itself, while the detail and calculate
        // requests use AppUtils' current building.
        params.put("buildingKid", applyDetail.getF_BuildingKid() + "");
        params.put("isPass", x ? "1" : "0");
        params.put("F_PassRemark", etRemark.getText().toString() + "");

        params.put("F_Brokerage", brokerage);
        params.put("F_Room", room);
        params.put("F_Area", area);
        params.put("F_Money", money);
        params.put("F_HandleTime", handleTime);
        params.put("F_BuildingTypeKid", buildingTypeKid + "");
        params.put("IsAgainPass", retryFlag + "");
        // The user id is read from the SessionCache singleton at send time.
        params.put("userHxID", SessionCache.getInstance().getUser().getHxId());

        // The sender is bound to this activity's handler and the do_audit_apply id; the type token
        // tells it how to parse the reply, and postStoredParams sends it.
        HttpRequestSender sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST,
                ApiUrls.getInstance().doAuditApplyUrl, R.id.do_audit_apply, handler,
                new ApplyDealStringTypeToken(this).getType());
        sender.setShowLoading(true);
        ApiRequestBuilder apiRequestBuilder = new ApiRequestBuilder(sender, params, context);
        apiRequestBuilder.postStoredParams();
    }

    /**
     * Asks the server to compute brokerage from the form as it stands: money and area as typed,
     * the selected building type kid and the deal time text. onClick calls it only after
     * checkRequiredFields passes, so none of these is blank. The reply arrives under the calculate
     * button's own id, and handleMessage writes the result into etBrokerage.
     */
    private void requestCalculateBrokerage() {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");
        params.put("money", etDealMoney.getText().toString().trim());
        params.put("buildingStyleKid", buildingTypeKid + "");
        params.put("area", etDealArea.getText().toString().trim());
        params.put("brokerApplyKid", applyKid);
        params.put("handleTime",tvDealTime.getText().toString().trim());

        HttpRequestSender sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.GET,
                ApiUrls.getInstance().calculateBrokerageUrl,
                R.id.tv_calculate_brokerage, handler, new CalculateBrokerageResponseType(this).getType());
        sender.setShowLoading(true);
        ApiRequestBuilder apiRequestBuilder = new ApiRequestBuilder(sender, params, context);
        apiRequestBuilder.postStoredParams();
    }

    /**
     * Opens the room picker, whose listener holds this activity, and moves focus to the dialog's
     * building number input once it is shown.
     */
    private void showRoomDialog() {
        RoomChooseDialog roomChooseDialog = new RoomChooseDialog(ActivityApplyDealDetails.this,
                R.style.MyRoomDialog, new ApplyDealRoomDialogListener(this));
        roomChooseDialog.show();
        roomChooseDialog.buildingNoInput.requestFocus(5);
    }

    /**
     * Reached only after a successful audit whose apply type is 5; the customer kid comes from
     * applyDetail, so the method does nothing when no detail has loaded.
     */
    private void requestTradeHistory() {

        if (applyDetail == null) {
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", applyDetail.getF_CustomerKid() + "");
        params.put("type", "3");

        HttpRequestSender sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST,
                ApiUrls.getInstance().historyTradeUrl, R.id.get_history_trade,
                handler, new ApplyDealHistoryTypeToken(this).getType());
        sender.setShowLoading(true);
        ApiRequestBuilder apiRequestBuilder = new ApiRequestBuilder(sender, params, context);
        apiRequestBuilder.postStoredParams();
    }

    /**
     * Fills the views from applyDetail in three passes. F_PassType picks the rejected view (0),
     * the passed view (1) or the pending form (any other value). F_IsTastePass == 0 then reopens
     * the operate bar for resubmission. Last, the rows turn read-only unless the pass type is -1
     * or the taste pass is 0. For example, pass type 1 with taste pass 0 shows the passed result,
     * then the resubmit button, and the rows stay editable.
     */
    private void fillDetails() {
        // When NeedCompleted is 1, the completed phone and name replace the raw ones.
        if (applyDetail.getNeedCompleted() == 1) {
            tvPhone.setText(applyDetail.getCompletedPhoneNumber());
            tvCustomerName.setText(applyDetail.getCompletedCustomerName());
        } else {
            tvPhone.setText(applyDetail.getF_Phone());
            tvCustomerName.setText(applyDetail.getCustomerName());
        }
        // Counts the shown phone numbers: the first always counts, and each non-empty second or
        // third number adds one.
        int phoneNumberSize = 1;

        if (!StringUtil.isEmpty(applyDetail.getF_Phone2())) {
            phoneNumberSize++;
            rlPhone2.setVisibility(View.VISIBLE);
            tvPhone2.setText(applyDetail.getF_Phone2());
        }
        if (!StringUtil.isEmpty(applyDetail.getF_Phone3())) {
            phoneNumberSize++;
            rlPhone3.setVisibility(View.VISIBLE);
            tvPhone3.setText(applyDetail.getF_Phone3());
        }
        // With both extra numbers empty the count stays 1, and the anchor view gets a 15 dp left
        // margin; with one extra number the count is 2 and the margin keeps its layout value.
        if (phoneNumberSize == 1) {
            ((ViewGroup.MarginLayoutParams) viewPhoneMarginAnchor.getLayoutParams()).leftMargin = ScreenUtils.dpToPx(15.0F);
        }

        tvSex.setText(applyDetail.getF_Sex());

        // Rejected: shows the stored brokerage and the reviewer's details, and hides the operate
        // bar, the remark input and the divider.
        if (applyDetail.getF_PassType() == 0) {
            etBrokerage.setText(applyDetail.getF_Brokerage() + "");
            llAuditResult.setVisibility(View.VISIBLE);
            llOperate.setVisibility(View.GONE);
            etRemark.setVisibility(View.GONE);
            viewBrokerageDivider.setVisibility(View.GONE);

            tvAuditResult.setText(R.string.kk_apply_no_pass);
            tvAuditResult.setTextColor(getResources().getColor(R.color.red));
            tvAuditManager.setText(StringUtil.nullToDefault(applyDetail.getCheckName()));
            tvRejectReason.setText(StringUtil.nullToDefault(applyDetail.getF_RefuseCheckRemark()));
            tvAuditTime.setText(StringUtil.nullToDefault(applyDetail.getCheckTime()));

            if (!StringUtil.isEmpty(applyDetail.getF_CheckRemark())) {
                llRejectRemark.setVisibility(View.VISIBLE);
                tvRejectRemark.setText(StringUtil.nullToDefault(applyDetail.getF_CheckRemark()));
            }

            // thumbUrls is filled by handleMessage before this call, so the picture row appears
            // only when the reply listed files.
            if (thumbUrls.size() > 0) {
                llRejectPicture.setVisibility(View.VISIBLE);
                rejectPictureAdapter.resetItems(thumbUrls);
            }

        } else if (1 == applyDetail.getF_PassType()) {
            // Passed: shows the stored brokerage like the rejected case, but hides the reject
            // reason row.
            etBrokerage.setText(applyDetail.getF_Brokerage() + "");
            llAuditResult.setVisibility(View.VISIBLE);
            llOperate.setVisibility(View.GONE);

            tvAuditResult.setText(R.string.kk_apply_pass);
            tvAuditResult.setTextColor(getResources().getColor(R.color.green));
            tvAuditManager.setText(StringUtil.nullToDefault(applyDetail.getCheckName()));
            tvAuditTime.setText(StringUtil.nullToDefault(applyDetail.getCheckTime()));
            llRejectReason.setVisibility(View.GONE);
            etRemark.setVisibility(View.GONE);
            viewBrokerageDivider.setVisibility(View.GONE);
            if (!StringUtil.isEmpty(applyDetail.getF_CheckRemark())) {
                llRejectRemark.setVisibility(View.VISIBLE);
                tvRejectRemark.setText(StringUtil.nullToDefault(applyDetail.getF_CheckRemark()));
            }
        } else {
            // Pending: shows the server's reckoned brokerage instead of the stored one, opens the
            // operate bar and remark input, and hides the calculate row.
            etBrokerage.setText(applyDetail.getF_Brokerage_Reckon() + "");
            llAuditResult.setVisibility(View.GONE);
            llOperate.setVisibility(View.VISIBLE);
            etRemark.setVisibility(View.VISIBLE);
            viewBrokerageDivider.setVisibility(View.VISIBLE);
            rlCalculateBrokerage.setVisibility(View.GONE);
        }

        // Runs after the pass type branch, so it overrides that branch's visibility: the delay
        // button is hidden, confirm is relabelled for resubmission, and retryFlag becomes 1.
        if (applyDetail.getF_IsTastePass() == 0) {
            btnDelay.setVisibility(View.GONE);
            llAuditResult.setVisibility(View.VISIBLE);
            llOperate.setVisibility(View.VISIBLE);
            llTasteRejectRemark.setVisibility(View.VISIBLE);
            tvTasteRejectRemark.setText(applyDetail.getF_TastePassRemark());
            btnConfirm.setText(R.string.kk_submit_again);
            retryFlag = 1;
            rlCalculateBrokerage.setVisibility(View.GONE);
        }

        // Read-only layout: the edit arrows are hidden, content is left-aligned, and the three
        // edit texts are disabled and resized to wrap width with weight 0. Otherwise the rows get
        // this activity as click listener and the audit texts are right-aligned.
        if (applyDetail.getF_PassType() != -1 && applyDetail.getF_IsTastePass() != 0) {
            ivRoom.setVisibility(View.GONE);
            ivRoomType.setVisibility(View.GONE);
            ivDealArea.setVisibility(View.GONE);
            ivDealMoney.setVisibility(View.GONE);
            ivDealTime.setVisibility(View.GONE);
            ivBrokerage.setVisibility(View.GONE);
            rlBuildContent.setGravity(Gravity.LEFT);
            llRoomContent.setGravity(Gravity.LEFT);
            tvRoom.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tvRoomType.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // One LayoutParams object is shared by the area, money and brokerage edit texts.
            LinearLayout.LayoutParams whl = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 0f);
            etDealArea.setLayoutParams(whl);
            etDealMoney.setLayoutParams(whl);
            etBrokerage.setLayoutParams(whl);
            tvDealTime.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            llDealMoney.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            llDealArea.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            llBrokerage.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            llBroker.setGravity(Gravity.LEFT);
            tvConsult.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tvApplyTime.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tvRemark.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tvBroker.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            etBrokerage.setEnabled(false);
            etDealArea.setEnabled(false);
            etDealMoney.setEnabled(false);
        } else {
            rlRoom.setOnClickListener(this);
            rlRoomType.setOnClickListener(this);
            rlDealTime.setOnClickListener(this);
            rlDealArea.setOnClickListener(this);
            rlDealMoney.setOnClickListener(this);
            rlBrokerage.setOnClickListener(this);

            tvAuditResult.setGravity(Gravity.RIGHT);
            tvAuditManager.setGravity(Gravity.RIGHT);
            tvAuditTime.setGravity(Gravity.RIGHT);
            tvRejectReason.setGravity(Gravity.RIGHT);
            tvRejectRemark.setGravity(Gravity.RIGHT);
        }

        tvBuildContent.setText(StringUtil.nullToEmpty(applyDetail.getBuildingName()));
        tvRoom.setText(StringUtil.nullToEmpty(applyDetail.getF_Room()));
        // Seeding room from the detail means submitAudit sends the stored room even if the room
        // picker is never used.
        room = StringUtil.nullToEmpty(applyDetail.getF_Room());
        tvRoomType.setText(StringUtil.nullToEmpty(applyDetail.getF_BuildingTypeName()));
        // The building type kid is seeded the same way for the calculate and audit requests.
        buildingTypeKid = applyDetail.getF_BuildingTypeKid();
        tvDealTime.setText(StringUtil.nullToEmpty(applyDetail.getF_HandleTime()));
        // Area is shown with 2 decimals and money with 4, matching the DecimalInputWatcher limits
        // set in findViews.
        etDealArea.setText(NumberFormatUtils.formatDoubleDigits(applyDetail.getF_Area(), 2));

        etDealMoney.setText(NumberFormatUtils.formatFixedDigits(StringUtil.nullToEmpty(applyDetail.getF_Money()), 4));
        tvConsult.setText(StringUtil.nullToEmpty(applyDetail.getOwnerName()));

        // The broker name and phone are joined by a newline into one clickable phone text.
        PhoneUtils.setClickablePhone(applyDetail.getBrokerName(), applyDetail.getBrokerPhone(), "\n", tvBroker);

        tvApplyTime.setText(StringUtil.nullToEmpty(applyDetail.getF_AddTime()));
        tvRemark.setText(StringUtil.nullToEmpty(applyDetail.getF_Remark()));

        // The application's building type list feeds the overlay that the room type row opens.
        List<PropertyTypeInfo> list = applyDetail.getF_BuildingTypeList();

        buildingTypeAdapter.resetItems(list);

        scrollDetails.setVisibility(View.VISIBLE);
    }

    /**
     * Hands a BaseResponse with what 600 and cmd 601 to the shared ResponseDispatcher. It runs
     * after a successful audit and when the reject screen returns RESULT_OK.
     */
    private void notifyListRefresh() {
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.setWhat(600);
        baseResponse.setCmd(601);
        ResponseDispatcher.getInstance().dispatch(baseResponse);
    }

    /**
     * Receives every reply of this screen, keyed by the id given to its HttpRequestSender.
     * message.obj is cast to KResponseResult before the switch, so each message routed here must
     * carry one. Non-zero codes are ignored, except for the history request, which then finishes
     * the screen. After calling the base handler it always returns false.
     */
    @Override
    public boolean handleMessage(Message message) {
        super.handleMessage(message);
        Object body = message.obj;
        KResponseResult response = (KResponseResult) body;
        switch (message.what) {
            case R.id.get_broker_apply_detail:
                if (response.getCode() == 0) {
                    // Code 0 with no data shows the default empty view, and the details stay
                    // hidden.
                    applyDetail = (ApplyDetail) response.getData();
                    if (applyDetail != null) {
                        scrollDetails.setVisibility(View.VISIBLE);
                        List<RejectImage> fileList = applyDetail.getFileList();
                        if (fileList != null) {
                            // Each RejectImage adds one thumbnail URL and one full URL, keeping
                            // the two lists aligned. URLs are appended, so a second detail reply
                            // would add to the existing ones.
                            for (RejectImage rejectImage : fileList) {
                                thumbUrls.add(rejectImage.getF_ThumbPicUrl());
                                picUrls.add(rejectImage.getF_PicUrl());
                            }
                        }
                        // Runs after the lists are filled so fillDetails can decide whether to
                        // show the picture grid.
                        fillDetails();
                    } else {
                        rlDefault.setVisibility(View.VISIBLE);
                    }

                }
                break;
            case R.id.do_audit_apply:
                if (response.getCode() == 0) {
                    // The refresh notice goes out before the screen either finishes or moves on to
                    // the trade history.
                    notifyListRefresh();
                    // A null apply type counts as "0" and the screen finishes; type 5 goes on to
                    // the trade history instead. Text that is not an integer makes parseInt throw
                    // NumberFormatException.
                    if (Integer.parseInt(applyDetail.getF_ApplyType() == null ? "0" :applyDetail.getF_ApplyType() ) == 5) {
                        requestTradeHistory();
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.get_history_trade:
                if (response.getCode() == 0) {
                    HistoryTradeBean historyTradeBean = (HistoryTradeBean) response.getData();
                    // No data or a delayed record ends the screen; otherwise the records are
                    // labelled and the dialog is opened.
                    if (historyTradeBean == null || historyTradeBean.isDelay()) {
                        finish();
                    } else {
                        // Labelling runs before the dialog is built, so the adapter gets items
                        // that already carry their merge text.
                        markMergedRecords(historyTradeBean);
                        showHistoryTradeDialog(historyTradeBean);
                    }
                } else {
                    finish();
                }
                break;
            case R.id.tv_calculate_brokerage:
                KResponseResult calculateBrokerResponse = (KResponseResult) body;
                if (calculateBrokerResponse.getCode() == 0) {
                    // Replaces whatever is in the brokerage field with the server's reckoned
                    // value.
                    CalculateBrokerage brokerage = (CalculateBrokerage) calculateBrokerResponse.getData();
                    etBrokerage.setText(brokerage.getF_Brokerage_Reckon());
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * This activity handles clicks on the buttons, the call icons, the overlay, its cancel text
     * and the calculate text. List, grid and touch events go to small helper classes that each
     * hold this activity. The row click listeners are added later, in fillDetails, and only for
     * editable applications.
     */
    @Override
    protected void setListeners() {
        btnConfirm.setOnClickListener(this);
        btnDelay.setOnClickListener(this);
        ivCallPhone.setOnClickListener(this);
        ivCallPhone2.setOnClickListener(this);
        ivCallPhone3.setOnClickListener(this);
        llBuildingType.setOnClickListener(this);
        tvCalculateBrokerage.setOnClickListener(this);
        tvBuildingTypeCancel.setOnClickListener(this);
        listBuildingType.setOnItemClickListener(new ApplyDealPropertyTypeClickListener(this));

        gvRejectPicture.setOnItemClickListener(new ApplyDealPhotoItemClickListener(this));
        // Touch on the money and brokerage fields goes to separate helper listeners.
        etDealMoney.setOnTouchListener(new ApplyDealTouchClearListener(this));
        etBrokerage.setOnTouchListener(new ApplyDealBrokerageTouchListener(this));
    }

    /**
     * Starts the load. With an applyKid extra it requests the detail; without one it shows a
     * data-error toast and requests nothing, leaving the details hidden.
     */
    @Override
    protected void initTitle() {
        headBar.setTitleTvString(R.string.kk_apply_audit_business);

        if (getIntent().hasExtra("applyKid")) {
            applyKid = getIntent().getStringExtra("applyKid");
            requestApplyDetail();
        } else {
            ToastUtil.showToast(context, "数据出错", Toast.LENGTH_LONG);
        }
    }

    /**
     * Binds views and sets up adapters and input watchers before any data arrives. The scroll view
     * is hidden here and shown once the detail reply is handled.
     */
    @Override
    protected void findViews() {
        headBar = (HeadBar) findViewById(R.id.title_head);
        rlDefault = (RelativeLayout) findViewById(R.id.rl_default);
        ivPic = (ImageView) findViewById(R.id.img_pic);
        scrollDetails = (ScrollView) findViewById(R.id.scrollView_details);
        scrollDetails.setVisibility(View.GONE);
        tvCustomerName = (TextView) findViewById(R.id.tx_customer_name);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        tvPhone = (TextView) findViewById(R.id.tx_phone);
        ivCallPhone = (ImageView) findViewById(R.id.img_call_phone);
        rlPhone2 = (RelativeLayout) findViewById(R.id.rl_phone2);
        tvPhone2 = (TextView) findViewById(R.id.tx_phone2);
        ivCallPhone2 = (ImageView) findViewById(R.id.img_call_phone2);
        rlPhone3 = (RelativeLayout) findViewById(R.id.rl_phone3);
        tvPhone3 = (TextView) findViewById(R.id.tx_phone3);
        ivCallPhone3 = (ImageView) findViewById(R.id.img_call_phone3);
        llWrapContent = (LinearLayout) findViewById(R.id.wrap_content);

        llAuditResult = (LinearLayout) findViewById(R.id.ly_audit_result);
        llOperate = (LinearLayout) findViewById(R.id.operate_layout);
        btnConfirm = (Intervalbutton) findViewById(R.id.btn_confirm);
        btnDelay = (Intervalbutton) findViewById(R.id.btn_delay);
        rlPictureBig = (RelativeLayout) findViewById(R.id.rl_picture_big);
        ivPictureBig = (ImageView) findViewById(R.id.img_picture_big);
        rlCalculateBrokerage = (RelativeLayout) findViewById(R.id.relative_calculate_brokerage);
        tvCalculateBrokerage = (TextView) findViewById(R.id.tv_calculate_brokerage);

        viewBrokerageDivider = findViewById(R.id.view_5);

        viewPhoneMarginAnchor = findViewById(R.id.view_1);
        tvAuditResult = (TextView) findViewById(R.id.tv_audit_result_content);
        tvAuditManager = (TextView) findViewById(R.id.tv_audit_manager_content);
        llRejectReason = (LinearLayout) findViewById(R.id.ly_reject_reason);
        tvRejectReason = (TextView) findViewById(R.id.tv_reject_reason_content);
        llRejectPicture = (LinearLayout) findViewById(R.id.ly_reject_picture);
        tvAuditTime = (TextView) findViewById(R.id.tv_audit_time_content);
        gvRejectPicture = (GridView) findViewById(R.id.grid_reject_picture_content);

        llRejectRemark = (LinearLayout) findViewById(R.id.ly_reject_remark);
        tvRejectRemark = (TextView) findViewById(R.id.tv_reject_remark_content);

        // Both list adapters are given the activity's handler, alongside the requests that report
        // to it.
        rejectPictureAdapter = new com.kakao.topsales.adapter.ImageAdapter(context, handler);
        gvRejectPicture.setAdapter(rejectPictureAdapter);

        llTasteRejectRemark = (LinearLayout) findViewById(R.id.ly_taste_reject_remark);
        tvTasteRejectRemark = (TextView) findViewById(R.id.tv_taste_reject_remark_content);

        rlRoom = (RelativeLayout) findViewById(R.id.rl_room);
        ivRoom = (ImageView) findViewById(R.id.img_room);
        tvRoom = (TextView) findViewById(R.id.tv_room_content);
        rlRoomType = (RelativeLayout) findViewById(R.id.rl_room_type);
        ivRoomType = (ImageView) findViewById(R.id.img_room_type);
        tvRoomType = (TextView) findViewById(R.id.tv_room_type_content);
        rlDealTime = (RelativeLayout) findViewById(R.id.rl_deal_time);
        ivDealTime = (ImageView) findViewById(R.id.img_deal_time);
        tvDealTime = (TextView) findViewById(R.id.tv_deal_time_content);
        rlDealMoney = (RelativeLayout) findViewById(R.id.rl_deal_money);
        ivDealMoney = (ImageView) findViewById(R.id.img_deal_money );
        etDealMoney = (EditText) findViewById(R.id.tv_deal_money_content);
        // Money input is limited to 4 decimal places, the same precision fillDetails uses when
        // formatting the stored amount.
        etDealMoney.addTextChangedListener(new DecimalInputWatcher(etDealMoney, 4));

        rlDealArea = (RelativeLayout) findViewById(R.id.rl_deal_area);
        ivDealArea = (ImageView) findViewById(R.id.img_deal_area);
        etDealArea = (EditText) findViewById(R.id.tv_deal_area_content);
        //格式化输入
        etDealArea.addTextChangedListener(new DecimalInputWatcher(etDealArea, 2));

        rlBrokerage = (RelativeLayout) findViewById(R.id.rl_brokerage);
        ivBrokerage = (ImageView) findViewById(R.id.img_brokerage);
        etBrokerage = (EditText) findViewById(R.id.tv_brokerage_content);
        //格式化输入
        etBrokerage.addTextChangedListener(new DecimalInputWatcher(etBrokerage, 2));
        tvConsult = (TextView) findViewById(R.id.tv_consult_content);
        tvBroker = (TextView) findViewById(R.id.tv_broker_content);
        tvApplyTime = (TextView) findViewById(R.id.tv_apply_time_content);
        tvRemark = (TextView) findViewById(R.id.tv_remark_content);

        llBroker = (LinearLayout) findViewById(R.id.ly_broker);
        llDealMoney = (LinearLayout) findViewById(R.id.ly_deal_money);
        llDealArea = (LinearLayout) findViewById(R.id.ly_deal_area);
        llBrokerage = (LinearLayout) findViewById(R.id.ly_brokerage);

        rlBuildContent = (RelativeLayout) findViewById(R.id.rl_build_content);
        tvBuildContent = (TextView) findViewById(R.id.tv_build_content);
        llRoomContent = (LinearLayout) findViewById(R.id.ly_room_content);

        etRemark = (CustomEditText) findViewById(R.id.edt_remark);

        listBuildingType = (ListView) findViewById(R.id.list_building_type);

        llBuildingType = (LinearLayout) findViewById(R.id.ly_building_type);

        tvBuildingTypeCancel = (TextView) findViewById(R.id.tv_building_type_cancel);

        // Stays empty until fillDetails resets it with the application's building type list.
        buildingTypeAdapter = new com.kakao.topsales.adapter.BuildingTypeAdapter(context, handler);
        listBuildingType.setAdapter(buildingTypeAdapter);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_deal_apply_details);
    }

    @Override
    protected void initExtras() {

    }

    /**
     * Only cmd 5002 or 800 triggers a response: the history dialog is dismissed if it is showing,
     * then the screen finishes. Other errors leave it open.
     */
    @Override
    public void onRequestError(BaseResponse response) {
        if (5002 == response.getCmd() || 800 == response.getCmd()) {
            if (null != alertDialog && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            finish();
        }
    }

    /**
     * Builds a dialog around a popup list of the customer's trades. The list height is 55 dp per
     * row, capped at 3 rows: 2 records give 110 dp and 5 records give 165 dp, while an empty list
     * keeps its layout height. The add action and item clicks go to helper listeners, and the
     * dialog is kept in alertDialog.
     */
    private void showHistoryTradeDialog(HistoryTradeBean historyTradeBean) {

        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout selfLayout = (LinearLayout) inflater.inflate(R.layout.view_tran_popup_list, null);
        ListView lvPopup = (ListView) selfLayout.findViewById(R.id.lv_popup);
        TextView tvOperate = (TextView) selfLayout.findViewById(R.id.tv_operate);
        HistoryTradeAdapter historyTradeAdapter = new HistoryTradeAdapter(context, handler);
        lvPopup.setAdapter(historyTradeAdapter);
        if (historyTradeBean != null) {
            historyTradeAdapter.resetItems(historyTradeBean.getList());
            if(historyTradeBean.getList() != null && historyTradeBean.getList().size() > 0){
                int showCount = historyTradeBean.getList().size();
                if(showCount > 3){
                    showCount = 3;
                }
                ViewGroup.LayoutParams layoutParams = lvPopup.getLayoutParams();
                layoutParams.height = showCount * ScreenUtils.dpToPx(55.0F);
                lvPopup.setLayoutParams(layoutParams);
            }
        }

        CustomDialog.CustomDialogBuilder mDialogBuilder = new CustomDialog.CustomDialogBuilder(context);
        mDialogBuilder.setContentView(selfLayout);
        // The operate text under the list always offers adding a new deal, whatever the title
        // says.
        tvOperate.setText("新增成交交易");
        // The title is chosen from the adapter count after resetItems. With no records the dialog
        // asks whether to add a new deal; otherwise it offers to merge with the customer's
        // existing records.
        if (historyTradeAdapter.getCount() == 0) {
            mDialogBuilder.setTitle("当前交易管理中未发现该客户有成交记录，是否新增？");
        } else {
            mDialogBuilder.setTitle("客户" + applyDetail.getCustomerName() + "已存在成交记录，是否合并申请记录？");
        }
        alertDialog = mDialogBuilder.createAddDialog(this);
        tvOperate.setOnClickListener(new ApplyDealAddListener(this));

        lvPopup.setOnItemClickListener(new MergeTradeItemClickListener(this, historyTradeAdapter));

        alertDialog.show();
    }

    /**
     * Adds a merge label built from the spec date to each record of type 3, changing the items in
     * place; a null or empty list is skipped.
     */
    private void markMergedRecords(HistoryTradeBean historyTradeBean) {
        if (historyTradeBean == null || historyTradeBean.getList() == null || historyTradeBean.getList().size() == 0) {
            return;
        }

        for(int i=0; i< historyTradeBean.getList().size(); i++){
            HistoryTradeItemBean item = historyTradeBean.getList().get(i);
            if(item.getType() == 3){
                item.setInfo("合并" + item.getSpecDate() + "成交记录");
            }
        }
    }

    /**
     * Loads the application by applyKid and the current building's kid; the reply is handled under
     * get_broker_apply_detail. Each call sends the same request again.
     */
    public void requestApplyDetail() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("brokerApplyKid", applyKid);
        params.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");

        HttpRequestSender sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.GET,
                ApiUrls.getInstance().brokerApplyDetailUrl,
                R.id.get_broker_apply_detail, handler, new ApplyDealDetailsTypeToken(this).getType());
        sender.setShowLoading(true);
        ApiRequestBuilder apiRequestBuilder = new ApiRequestBuilder(sender, params, context);
        apiRequestBuilder.postStoredParams();
    }

    /**
     * Dispatches by view id. The room row opens the picker, the room type row shows the building
     * type overlay, the deal time row opens a date picker, and confirm asks for confirmation
     * through DialogHelper. Calculate runs only after checkRequiredFields passes. The deal money,
     * area and brokerage rows are registered in fillDetails but match no branch, so clicks on them
     * do nothing here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_room) {
            showRoomDialog();
        } else if (v.getId() == R.id.rl_room_type) {
            llBuildingType.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.rl_deal_time) {
            new DatePickerFragment(new ApplyDealDateSetListener(this)).show(getFragmentManager(), "date");
        } else if (v.getId() == R.id.btn_confirm) {
            DialogHelper.showConfirmDialog(context, "确定审核通过？", new ApplyDealDialogDismissListener(this));
        } else if (v.getId() == R.id.btn_delay) {
            // Passes the reject work to ActivityRejectReason with the apply id, building kid,
            // apply type 5 and the typed remark; onActivityResult checks for request code 300.
            Intent intent = new Intent(this, ActivityRejectReason.class);
            intent.putExtra("applyId", applyKid);
            intent.putExtra("buidingKid", applyDetail.getF_BuildingKid());
            intent.putExtra("apply_type", 5);
            intent.putExtra("REASON", etRemark.getText().toString() + "");
            ActivityNavigator.getInstance().startActivityForResultWithAnim(this, intent, 300);
        } else if (v.getId() == R.id.img_call_phone) {
            // Each call icon dials the trimmed number shown in its matching text view.
            PhoneUtils.callPhone(this, tvPhone.getText().toString().trim());
        }else if (v.getId() == R.id.img_call_phone2) {
            PhoneUtils.callPhone(this, tvPhone2.getText().toString().trim());
        }else if (v.getId() == R.id.img_call_phone3) {
            PhoneUtils.callPhone(this, tvPhone3.getText().toString().trim());
        } else if (v.getId() == R.id.ly_building_type) {
            // clicks on the overlay itself are consumed
        } else if (v.getId() == R.id.tv_building_type_cancel) {
            llBuildingType.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_calculate_brokerage) {
            if(!checkRequiredFields()) {
                return;
            }
            requestCalculateBrokerage();
        }
    }

    /**
     * Checks the building type text, deal time, deal money and deal area in that order, stopping
     * at the first blank one with a short toast; text that is only whitespace counts as blank.
     * Returns true only when all four have text and does not check that they parse as numbers.
     */
    private boolean checkRequiredFields() {
        final String ROOM_IS_EMPTY = "请填写物业类型";
        final String ROOM_TYPE_IS_EMPTY = "请填写成交时间";
        final String DEAL_MONEY_IS_EMPTY = "请填写成交金额";
        final String DEAL_AREA_IS_EMPTY = "请填写成交面积";

        String buildingType = tvRoomType.getText().toString().trim();
        if("".equals(buildingType)) {
            ToastUtil.showToast(this, ROOM_IS_EMPTY, Toast.LENGTH_SHORT);
            return false;
        }

        String dealTime = tvDealTime.getText().toString().trim();
        if("".equals(dealTime)) {
            ToastUtil.showToast(this, ROOM_TYPE_IS_EMPTY, Toast.LENGTH_SHORT);
            return false;
        }

        String dealMoney = etDealMoney.getText().toString().trim();
        if("".equals(dealMoney)) {
            ToastUtil.showToast(this, DEAL_MONEY_IS_EMPTY, Toast.LENGTH_SHORT);
            return false;
        }

        String dealArea = etDealArea.getText().toString().trim();
        if("".equals(dealArea)) {
            ToastUtil.showToast(this, DEAL_AREA_IS_EMPTY, Toast.LENGTH_SHORT);
            return false;
        }

        return true;
    }

    /**
     * Snapshot of the form posted by submitAudit. submitPass fills every field except room; room
     * starts from fillDetails and is package-private, so same-package code can update it.
     */
    String room;
    private String handleTime;
    private String brokerage;
    private String area;
    private String money;

    /**
     * Copies the form into the snapshot fields and posts a pass only when brokerage is a number
     * above zero. brokerageValue starts at -1, so blank or unparsable text fails the check. For
     * example, "12.5" submits, while "0", "abc" or "" shows a toast and moves focus to the
     * brokerage field. The other fields are not checked here.
     */
    final void submitPass() {
        brokerage = etBrokerage.getText().toString().trim();
        area = etDealArea.getText().toString().trim();
        money = etDealMoney.getText().toString().trim();
        handleTime = tvDealTime.getText().toString().trim();
        double brokerageValue = -1;
        if (!StringUtil.isEmpty(brokerage)) {
            try {
                brokerageValue = Double.parseDouble(brokerage);
            } catch (NumberFormatException e) {
                // Text that is not a number stays -1 and is rejected below.
            }
        }

        if (StringUtil.isEmpty(brokerage) || brokerageValue <= 0.0) {

            ToastUtil.showToast(context, "请填写正确的佣金", Toast.LENGTH_SHORT);

            etBrokerage.requestFocus();
        } else {

            submitAudit(true);
        }
    }

    /**
     * Only request 300, the reject screen, returning RESULT_OK refreshes and closes this screen; a
     * cancelled result leaves it unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (300 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                notifyListRefresh();
                finish();
            }
        }
    }

}
