/*
 * Shows a follow-up form for one customer, with its name, phone numbers, follow type, customer
 * level, next follow date and a remark, and posts the result to the server. initData reads the
 * customer from the intent and fires the follow-type and customer-level requests. Their answers
 * come back through handleMessage, which stores the lists and preselects default entries. One
 * MultiSelectDialog and one single-select ChanceFlowAdapter are shared by both pickers, and the
 * adapter is refilled with the chosen list before each show. submitFollow validates the labels and
 * the next date, then posts; on success it broadcasts a what-206 response, sets a result code and
 * closes.
 */
package com.kakao.topsales.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.ChanceFlowAdapter;
import com.kakao.topsales.popup.MultiSelectDialog;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.vo.ChanceInfo;
import com.kakao.topsales.vo.ChanceItem;
import com.kakao.topsales.vo.Customer;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.fragment.DatePickerFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.CustomEditText;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.Intervalbutton;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 客户跟进
 */
public class ActivityCustomerFollow extends TopsalesBaseActivity {
    /**
     * Intent key for an automatic follow type: "phone" preselects 去电 and "sms" preselects 短信,
     * while other values or no extra preselect nothing.
     */
    public static String AUTO_FOLLOW_EXTRA = "autoFollow";
    private Intervalbutton submitButton;
    private TextView customerNameText;
    private TextView phoneText;
    private RelativeLayout followStyleLayout;
    private RelativeLayout customerLevelLayout;
    private RelativeLayout nextFollowLayout;
    private CustomEditText feedbackEdit;
    private HeadBar headBar;

    //电话
    private ImageView callPhoneButton;
    private TextView phone2Text;
    private ImageView callPhone2Button;
    private TextView phone3Text;
    private ImageView callPhone3Button;
    private RelativeLayout phone2Layout;
    private RelativeLayout phone3Layout;
    private View dividerView;

    /**
     * Kids sent by submitFollow; they stay 0 until a default or a choice sets them.
     */
    int followTypeKid;
    int customerLevelKid;
    /**
     * Next follow date parts; the month is 1-based because initData adds 1 to Calendar.MONTH.
     */
    int nextFollowYear;
    int nextFollowMonth;
    int nextFollowDay;
    Customer customer;
    TextView nextFollowTimeText;
    TextView customerLevelText;
    TextView followStyleText;
    /**
     * Stays null until the follow-type response arrives, and onClick treats null as not loaded
     * yet.
     */
    private List<ChanceItem> followTypes;
    /**
     * Customer-level data from the server; null means the level picker cannot open yet.
     */
    private ChanceInfo chanceInfo;
    /**
     * Single dialog used for both the follow-type and the level picker; show gets the id of the
     * tapped row.
     */
    private MultiSelectDialog followPresenter;
    ChanceFlowAdapter chanceAdapter;
    /**
     * Holds the auto-follow extra; it defaults to "" so the equals checks in initData run without
     * an extra.
     */
    private String followStyleExtra = "";

    /**
     * Runs only when an auto-follow extra was given and the follow types have loaded. It marks the
     * first item whose title equals the label initData set (去电 or 短信) and records its kid. If no
     * item matches, the label that initData set is cleared, so submitFollow asks for a follow type.
     */
    private void selectDefaultFollowType() {
        if (!TextUtils.isEmpty(followStyleExtra) && followTypes != null) {
            boolean hasDefault = false;
            for (int i = 0; i < followTypes.size(); ++i) {
                // Compares with the shown label, not the raw extra, so the server title must equal
                // 去电 or 短信 exactly.
                if (followTypes.get(i).getF_Title().equals(followStyleText.getText().toString())) {
                    followTypes.get(i).setF_IsDefault(true);
                    followTypes.get(i).setIsSelect(true);
                    hasDefault = true;
                    followTypeKid = followTypes.get(i).getKid();
                    // Stops at the first match, so only one item is marked even if titles repeat.
                    break;
                }
            }

            if (!hasDefault) {
                followStyleText.setText("");
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initData() {
        // The customer is required: it is dereferenced right away below and again in the requests
        // and in submitFollow.
        customer = (Customer) getIntent().getSerializableExtra("trCustomer");
        if (getIntent().hasExtra(AUTO_FOLLOW_EXTRA)) {
            followStyleExtra = getIntent().getStringExtra(AUTO_FOLLOW_EXTRA);
        }
        headBar.setTvRight("历史跟进",getResources().getColor(R.color.color_4c4c4c),new CustomerFollowHistoryClick(this));
        // Both requests are only started here; their data is applied later in handleMessage.
        loadFollowTypes();
        loadCustomerLevels();

        customerNameText.setText(StringUtil.displayText(customer.getF_Title()));
        // Starts at 1 whether or not the first number is present, and counts each extra number
        // that is shown.
        int phoneTag = 1; //电话标记
        if (customer.getF_Phone() != null && !customer.getF_Phone().isEmpty()) {
            phoneText.setText(customer.getF_Phone());
            callPhoneButton.setOnClickListener(this);
        }
        if (customer.getF_Phone2() != null && !customer.getF_Phone2().isEmpty()) {
            phoneTag++;
            phone2Text.setText(customer.getF_Phone2());
            callPhone2Button.setOnClickListener(this);
            phone2Layout.setVisibility(View.VISIBLE);
        } else {
            phone2Layout.setVisibility(View.GONE);
        }
        if (customer.getF_Phone3() != null && !customer.getF_Phone3().isEmpty()) {
            phoneTag++;
            phone3Text.setText(customer.getF_Phone3());
            callPhone3Button.setOnClickListener(this);
            phone3Layout.setVisibility(View.VISIBLE);
        } else {
            phone3Layout.setVisibility(View.GONE);
        }
        // When neither the second nor the third number is shown, the divider gets a 15dp left
        // inset.
        if (phoneTag == 1) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) dividerView.getLayoutParams();
            lp.leftMargin = ScreenUtils.dpToPx(15.0f);
            dividerView.setLayoutParams(lp);
        }

        // Days to add to today; customers of type "R" use the phone-follow setting and the rest
        // use the come-follow setting, and with no cached building the default stays today.
        int followDay = 0;
        if (SessionCache.getInstance().getBuilding() != null) {
            if (customer.getF_TypeCode().equals("R")) {
                followDay = SessionCache.getInstance().getBuilding().getF_FollowPhoneDay();
            } else {
                followDay = SessionCache.getInstance().getBuilding().getF_FollowComeDay();
            }
        }
        Calendar curCalendar = Calendar.getInstance();
        // Calendar.add rolls over month ends, so day 30 of a 31-day month plus 3 days gives day 2
        // of the next month.
        curCalendar.add(Calendar.DATE, followDay);
        nextFollowYear = curCalendar.get(Calendar.YEAR);
        nextFollowMonth = curCalendar.get(Calendar.MONTH) + 1;
        nextFollowDay = curCalendar.get(Calendar.DAY_OF_MONTH);
        // Month and day are not zero-padded; compareWithToday still parses them, because its
        // pattern reads "-" separated numbers of one or two digits.
        nextFollowTimeText.setText(StringUtil.displayText(nextFollowYear + "-" + nextFollowMonth + "-" + nextFollowDay));
        customerLevelText.setText(StringUtil.displayText(customer.getF_Level()));

        // The label set here is what selectDefaultFollowType later looks for in the loaded list.
        if (followStyleExtra.equals("phone")) {
            followStyleText.setText("去电");
        } else if (followStyleExtra.equals("sms")) {
            followStyleText.setText("短信");
        }
    }

    @Override
    protected void initView() {
        headBar = (HeadBar) findViewById(R.id.title_head);
        customerNameText = (TextView) findViewById(R.id.tx_customer_name);
        phoneText = (TextView) findViewById(R.id.tx_phone);
        followStyleLayout = (RelativeLayout) findViewById(R.id.rl_follow_style);
        customerLevelLayout = (RelativeLayout) findViewById(R.id.rl_customer_level);
        nextFollowLayout = (RelativeLayout) findViewById(R.id.rl_follow_next);
        submitButton = (Intervalbutton) findViewById(R.id.btn_submit);
        feedbackEdit = (CustomEditText) findViewById(R.id.edt_feedback);
        nextFollowTimeText = (TextView) findViewById(R.id.tx_next_follow_time);
        customerLevelText = (TextView) findViewById(R.id.tx_customer_level);
        followStyleText = (TextView) findViewById(R.id.tx_follow_style);

        callPhoneButton = (ImageView) findViewById(R.id.img_call_phone);
        phone2Text = (TextView) findViewById(R.id.tx_phone2);
        callPhone2Button = (ImageView) findViewById(R.id.img_call_phone2);
        phone3Text = (TextView) findViewById(R.id.tx_phone3);
        callPhone3Button = (ImageView) findViewById(R.id.img_call_phone3);
        phone2Layout = (RelativeLayout) findViewById(R.id.rl_phone2);
        phone3Layout = (RelativeLayout) findViewById(R.id.rl_phone3);
        dividerView = findViewById(R.id.view_1);

        // Dialog and adapter are built once; the adapter gets the activity handler for its
        // callbacks.
        followPresenter = new MultiSelectDialog(activity);
        chanceAdapter = new ChanceFlowAdapter(context, handler);
        chanceAdapter.setMultiSelect(false);
        followPresenter.setAdapter(chanceAdapter);
    }

    @Override
    protected void loadView() {
        setContentView(R.layout.activity_customer_follow);
    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(this);
        customerLevelLayout.setOnClickListener(this);
        followStyleLayout.setOnClickListener(this);
        nextFollowLayout.setOnClickListener(this);

        // Picks made in the shared dialog reach this activity through this listener.
        followPresenter.setListener(new CustomerFollowSelectListener(this));
    }

    @Override
    public void onResponseEvent(BaseResponse response) {

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_submit:
                submitFollow();
                break;
            case R.id.img_call_phone:
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneText.getText().toString()));
                startActivity(intent);
                break;
            case R.id.img_call_phone2:
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone2Text.getText().toString()));
                startActivity(intent);
                break;
            case R.id.img_call_phone3:
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone3Text.getText().toString()));
                startActivity(intent);
                break;
            case R.id.rl_follow_style:
                // A null list means the response is not in yet or failed, so the user is told to
                // try later.
                if (followTypes != null) {
                    chanceAdapter.setItems(followTypes);
                    chanceAdapter.notifyDataSetChanged(); // setItems doesn't redraw the dialog's tags
                    followPresenter.show(R.id.rl_follow_style);
                } else {
                    ToastUtil.showToast(context, "请稍后点击", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.rl_customer_level:
                if (chanceInfo != null) {
                    // The adapter is switched to the level items before the shared dialog opens,
                    // so selectChanceItem then works on this list.
                    chanceAdapter.setItems(chanceInfo.getChanceItemList());
                    chanceAdapter.notifyDataSetChanged();
                    followPresenter.show(R.id.rl_customer_level);
                } else {
                    ToastUtil.showToast(context, "请稍后点击", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.rl_follow_next:
                // The chosen date is applied by FollowDateSetListener.
                new DatePickerFragment(new FollowDateSetListener(this)).show(getFragmentManager(), "date");
                break;
            default:
                break;
        }
    }

    // ============ 网络 ============

    public void submitFollow() {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        // Follow type is checked first and then level; either empty label stops the submit before
        // any parameter is sent.
        if (followStyleText.getText().toString().equals("")) {
            ToastUtil.showToast(context, "请输入跟进方式", Toast.LENGTH_SHORT);
            return;
        } else if (customerLevelText.getText().toString().equals("")) {
            ToastUtil.showToast(context, "请输入客户等级", Toast.LENGTH_SHORT);
            return;
        }

        paramsMap.put("customerFollowTypeKid", "" + followTypeKid);
        paramsMap.put("customerFollowTypeName", followStyleText.getText().toString());
        paramsMap.put("customerLevelKid", "" + customerLevelKid);
        paramsMap.put("customerKid", "" + customer.getKid());
        paramsMap.put("followAdminKid", "" + AppUtils.getCurrentUser().getKid());

        // followTime is always today's date, in yyyy-MM-dd.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        paramsMap.put("followTime", format.format(date));

        // A next date before today is rejected; today itself passes because compareWithToday
        // returns 0, and so does text it cannot parse.
        if (!StringUtil.isEmpty(nextFollowTimeText.getText().toString())
                && compareWithToday(nextFollowTimeText.getText().toString()) < 0) {
            ToastUtil.showToast(context, "下次跟进时间设置不正确", Toast.LENGTH_SHORT);
            return;
        }

        paramsMap.put("followNextTime", nextFollowTimeText.getText().toString());
        paramsMap.put("remark", feedbackEdit.getText().toString());
        paramsMap.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());

        // The reply is parsed as a plain BaseResponse and comes back in handleMessage under
        // kk_follow_customer.
        HttpRequestSender sender = new HttpRequestSender(context, paramsMap, HttpRequest.HttpMethod.POST,
                ApiUrls.getInstance().followCustomerUrl, R.id.kk_follow_customer, handler,
                new TypeToken<BaseResponse>() {
                }.getType());

        sender.setShowLoading(true);
        // Unlike the two load requests, this submit shows the loading dialog.
        new ApiRequestBuilder(sender, paramsMap, context).postStoredParams();
    }

    /**
     * Fetches the level choices for this customer and building; the reply arrives as ChanceInfo
     * under kk_get_customer_customer_level.
     */
    public void loadCustomerLevels() {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());
        paramsMap.put("customerKid", "" + customer.getKid());
        paramsMap.put("customFollowKid", "0");
        HttpRequestSender sender = new HttpRequestSender(context, paramsMap, HttpRequest.HttpMethod.GET,
                ApiUrls.getInstance().customerLevelUrl, R.id.kk_get_customer_customer_level, handler,
                new TypeToken<BaseResponse<ChanceInfo>>() {
                }.getType());

        // Runs in the background, without the loading dialog.
        sender.setShowLoading(false);
        new ApiRequestBuilder(sender, paramsMap, context).postStoredParams();
    }

    /**
     * Fetches the follow types for the current building; the reply arrives as a ChanceItem list
     * under kk_get_customer_follow_type.
     */
    public void loadFollowTypes() {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());
        HttpRequestSender sender = new HttpRequestSender(context, paramsMap, HttpRequest.HttpMethod.GET,
                ApiUrls.getInstance().followTypeUrl, R.id.kk_get_customer_follow_type, handler,
                new TypeToken<BaseResponse<List<ChanceItem>>>() {
                }.getType());

        sender.setShowLoading(false);
        new ApiRequestBuilder(sender, paramsMap, context).postStoredParams();
    }

    /**
     * Returns 1, -1 or 0 for after, before or equal to today. Both sides pass through the same
     * yyyy-MM-dd pattern, so the time of day is dropped: for example, a value one day before today
     * gives -1.
     */
    public static int compareWithToday(String date1) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String nowDate = format.format(new Date());

        try {
            Date mDate1 = format.parse(date1);
            Date mDate2 = format.parse(nowDate);
            if (mDate1.getTime() > mDate2.getTime()) {
                return 1;
            } else if (mDate1.getTime() < mDate2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean handleMessage(Message activityMessage) {
        super.handleMessage(activityMessage);
        KResponseResult responseResult = (KResponseResult) activityMessage.obj;
        // A result that fails checkResult stops here, before any per-request handling.
        if (!checkResult(responseResult)) {
            return false;
        }
        switch (activityMessage.what) {
            case R.id.kk_follow_customer:
                // Code 0 is success; any other code shows the returned data as text.
                if (responseResult.getCode() == 0) {
                    // Broadcasts a what-206 response through ResponseDispatcher, which listeners
                    // receive in onResponseEvent, before the screen closes.
                    BaseResponse<Object> response = new BaseResponse<Object>();
                    response.setStatus(200);
                    response.setWhat(206);
                    ResponseDispatcher.getInstance().dispatch(response);

                    ToastUtil.showToast(context, "客户跟进成功");
                    // 返回一个成功的结果码
                    setResult(R.id.kk_follow_succeed);
                    finish();
                } else {
                    ToastUtil.showToast(context, responseResult.getData().toString());
                }
                break;
            case R.id.kk_get_customer_follow_type:
                if (responseResult.getCode() == 0) {
                    // The list is stored before the default is applied, because
                    // selectDefaultFollowType reads the field.
                    followTypes = (List<ChanceItem>) responseResult.getData();
                    selectDefaultFollowType();
                } else {
                    ToastUtil.showToast(context, responseResult.getData().toString());
                }
                break;
            case R.id.kk_get_customer_customer_level:
                if (responseResult.getCode() == 0) {
                    chanceInfo = (ChanceInfo) responseResult.getData();
                    // The first item flagged F_IsDefault is marked selected, and its title and kid
                    // replace the level from initData. With no flagged item, the label keeps the
                    // customer's own level and customerLevelKid stays 0.
                    if (chanceInfo != null) {
                        for (int i = 0; i < chanceInfo.getChanceItemList().size(); i++) {
                            if (((ChanceItem) chanceInfo.getChanceItemList().get(i)).isF_IsDefault()) {
                                ((ChanceItem) chanceInfo.getChanceItemList().get(i)).setIsSelect(true);
                                customerLevelText.setText(((ChanceItem) chanceInfo.getChanceItemList().get(i)).getF_Title());
                                customerLevelKid = ((ChanceItem) chanceInfo.getChanceItemList().get(i)).getKid();
                                break;
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast(context, responseResult.getData().toString());
                }
                break;
        }
        // Returns false on every path.
        return false;
    }

    //选择状态
    final void selectChanceItem(int position, ChanceItem chanceItem) {
        // A null item clears the selection and the default flag on every item.
        if (chanceItem == null) {
            for (int i = 0; i < chanceAdapter.getCount(); i++) {
                ChanceItem chanceItem2 = chanceAdapter.getItem(i);
                chanceItem2.setF_IsDefault(false);
                chanceItem2.setIsSelect(false);
            }
            return;
        }
        //单选changeItem：droplist
        if (chanceItem.isF_IsDefault()) {
            chanceItem.setF_IsDefault(false);
            chanceItem.setIsSelect(false);
        } else {
            chanceItem.setF_IsDefault(true);
            chanceItem.setIsSelect(true);
            // Every other position is cleared, which keeps the list single-choice.
            for (int i = 0; i < chanceAdapter.getCount(); i++) {
                if (i != position) {
                    ChanceItem chanceItem2 = chanceAdapter.getItem(i);
                    chanceItem2.setF_IsDefault(false);
                    chanceItem2.setIsSelect(false);
                }
            }
        }
        //刷新数据状态
        chanceAdapter.notifyDataSetChanged();
    }

}
