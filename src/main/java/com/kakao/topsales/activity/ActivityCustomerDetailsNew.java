/*
 * Shows one customer's details for the current building, with two tabs for follow-up records and
 * opportunity info, each backed by a cached fragment. initData reads the customer kid and code
 * from the intent, then requests the level list and the customer detail. Both answers come back
 * through handleMessage, keyed by resource ids, which stores them in customer and customerLevels
 * and redraws through showCustomer and switchTab. showCustomer decides which buttons and editable
 * items appear from the user's role flag and the customer code. Level changes, consultant
 * assignment and claiming each start from a click or a picker confirm, send a request, and report
 * the result as a toast from handleMessage.
 */
package com.kakao.topsales.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.WheelListAdapter;
import com.kakao.topsales.adapter.CustomerLevelAdapter;
import com.kakao.topsales.popup.WheelSelectDialog;
import com.kakao.topsales.popup.MultiSelectDialog;
import com.kakao.topsales.enums.CustomerCode;
import com.kakao.topsales.fragment.FragmentChanceInfo;
import com.kakao.topsales.fragment.FragmentFollowInformationFragment;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.ui.ReferenceDataLoader;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.rn.activity.FaceRecognitionActivity;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.view.form.FormItem;
import com.kakao.topsales.view.popup.PhonePopup;
import com.kakao.topsales.view.selectpic.SelectPicView;
import com.kakao.topsales.vo.Consultant;
import com.kakao.topsales.vo.Customer;
import com.kakao.topsales.vo.CustomerLevel;
import com.telnono.main.baseplatform.util.PreferenceHelper;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.DensityUtil;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 客户详情，显示跟进信息和机会信息
 */
@Deprecated
public class ActivityCustomerDetailsNew extends TopsalesBaseActivity {

    /**
     * Shows the level name passed through appendLevelSuffix, while levelItem shows the raw level
     * name.
     */
    TextView levelText;
    private HeadBar headBar;
    private ScrollView scrollView;
    private LinearLayout operateLayout;
    private Button operateButton;
    private Button addFollowButton;
    private TextView customerNameText;
    private TextView customerPhoneText;
    private TextView remarkText;
    private ImageView phoneButton;

    private TextView tagText;
    FormItem levelItem;
    private FormItem birthdayItem;
    private SelectPicView picSelectView;// 多角度带
    private LinearLayout picLayout;
    private SelectPicView headPicSelectView;// 头像
    private FormItem recordItem;// 识别到访
    private FormItem headItem;
    private FormItem idNumberItem;
    private LinearLayout consultantLayout;
    FormItem consultantItem;
    private TextView followTabText;
    private View followTabLine;
    private TextView chanceTabText;
    private View chanceTabLine;
    /**
     * Last tab passed to switchTab. It is null until the first detail load, which then picks the
     * follow tab; later reloads keep the chance tab if that was the one selected.
     */
    private View currentTab;
    private LinearLayout rateLayout;
    private TextView rateText;
    private ImageView editIcon;
    private LinearLayout followTabLayout;
    private LinearLayout chanceTabLayout;
    RelativeLayout guideLayout;
    private ImageView upArrow;
    private TextView guideContentText;
    private TextView guideConfirmText;

    /**
     * Cached tab fragments, reused when tabs are switched back and forth. switchFragment clears
     * them when reset is true, so each detail reload rebuilds them with the new Customer.
     */
    private Fragment followFragment;
    private Fragment chanceFragment;

    /**
     * Puts only customerKid into the intent, so initData reads customerCode as its default 0 for
     * screens opened through this helper.
     */
    public static void start(Activity activity, String customerKid) {
        Intent intent = new Intent();
        intent.setClass(activity, ActivityCustomerDetailsNew.class);
        intent.putExtra("customerKid", customerKid);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // customerCode falls back to 0 when the extra is absent. It is compared with CustomerCode
        // values to decide whether the claim or add-follow options appear.
        customerKid = getIntent().getStringExtra("customerKid");
        customerCode = getIntent().getIntExtra("customerCode", 0);
        // Building kid captured once here and used for the detail request and the chance fragment;
        // the other requests read AppUtils.getCurrentBuilding() again when they are sent.
        buildingKid = "" + AppUtils.getCurrentBuilding().getKid();
        // The level and detail requests run concurrently and either may answer first. The level
        // handler and showCustomer both try to preselect the customer's level, so whichever runs
        // second sets the selection.
        ReferenceDataLoader.loadCustomerLevels(context, handler, "" + AppUtils.getCurrentBuilding().getKid());
        loadCustomerDetail();
    }

    @Override
    protected void initView() {
        headBar = (HeadBar) findViewById(R.id.title_head);
        headBar.setBackgroundColor(getResources().getColor(R.color.background_color_f7f7f7));
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        operateLayout = (LinearLayout) findViewById(R.id.linear_operate);
        operateButton = (Button) findViewById(R.id.btn_operate);
        addFollowButton = (Button) findViewById(R.id.btn_add_follow);

        customerNameText = (TextView) findViewById(R.id.tv_customer_name);
        customerPhoneText = (TextView) findViewById(R.id.tv_customer_phone);
        phoneButton = (ImageView) findViewById(R.id.img_phone);
        remarkText = (TextView) findViewById(R.id.tv_remark);

        // 经纪人
        brokerLayout = (LinearLayout) findViewById(R.id.ll_broker);
        brokerNameItem = (FormItem) findViewById(R.id.form_broker_name);
        brokerPhoneItem = (FormItem) findViewById(R.id.form_broker_phone);
        brokerCompanyItem = (FormItem) findViewById(R.id.form_broker_company);
        channelCompanyItem = (FormItem) findViewById(R.id.form_channel_company_name);

        tagText = (TextView) findViewById(R.id.tv_tag);
        levelText = (TextView) findViewById(R.id.tv_level);
        levelItem = (FormItem) findViewById(R.id.form_customer_level);
        birthdayItem = (FormItem) findViewById(R.id.form_customer_birthday);

        picSelectView = (SelectPicView) findViewById(R.id.select_pic_view);
        picLayout = (LinearLayout) findViewById(R.id.ll_pic);
        headPicSelectView = (SelectPicView) findViewById(R.id.head_select_pic_view);
        headItem = (FormItem) findViewById(R.id.form_customer_head);
        recordItem = (FormItem) findViewById(R.id.form_customer_record);
        idNumberItem = (FormItem) findViewById(R.id.form_customer_id_number);
        // 限制身份证号显示长度为18位
        idNumberItem.getEdtContent().setMaxEms(18);

        consultantLayout = (LinearLayout) findViewById(R.id.consultant_view);
        consultantItem = (FormItem) findViewById(R.id.form_consultant);

        // 跟进记录
        followTabLayout = (LinearLayout) findViewById(R.id.ll_follow);
        followTabText = (TextView) findViewById(R.id.tv_follow);
        followTabLine = findViewById(R.id.view_follow);

        // 机会信息
        chanceTabLayout = (LinearLayout) findViewById(R.id.ll_chance);
        chanceTabText = (TextView) findViewById(R.id.tv_chance);
        chanceTabLine = findViewById(R.id.view_chance);

        // Single-choice mode means the level picker marks at most one level, which matches the
        // single index that the preselect loops build.
        levelAdapter = new CustomerLevelAdapter(context, handler);
        levelAdapter.setSelectable(false);
        // setListener attaches callbacks to both pickers, so it relies on them being created here
        // beforehand.
        levelPicker = new MultiSelectDialog(activity);
        consultantPicker = new WheelSelectDialog(activity);
        consultantNameAdapter = new WheelListAdapter<>();

        headBar.setTitleTvString(getResources().getString(R.string.customer_details));

        rateLayout = (LinearLayout) findViewById(R.id.ll_rate);
        rateText = (TextView) findViewById(R.id.tv_rate);
        editIcon = (ImageView) findViewById(R.id.img_edit);
        guideLayout = (RelativeLayout) findViewById(R.id.rl_guide);
        upArrow = (ImageView) findViewById(R.id.img_up);
        guideContentText = (TextView) findViewById(R.id.tv_content);
        guideConfirmText = (TextView) findViewById(R.id.tv_confirm);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_customer_details_new);
    }

    @Override
    protected void afterInit() {

    }

    @Override
    protected void setListener() {
        followTabLayout.setOnClickListener(this);
        chanceTabLayout.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        // Users whose role flag equals 1 get no click handler on the level item and its arrow is
        // hidden, so for them the level is read-only.
        if (SessionCache.getInstance().getUser().getF_RoleModuleFlag() != 1) {
            levelItem.setOnClickListener(this);
        } else {
            levelItem.getImgArrow().setVisibility(View.GONE);
        }
        headItem.setOnClickListener(this);
        recordItem.setOnClickListener(this);

        consultantPicker.setListener(new WheelSelectDialog.OnWheelSelectListener() {
            @Override
            public void onSelected(int id, int position, Object item) {
                // The picker position indexes consultants and consultantNames together. Both lists
                // are filled in the same loop in handleMessage, so one index refers to the same
                // consultant in both.
                ownKid = consultants.get(position).getKid();
                ownName = consultantNames.get(position);
                // The chosen name is shown before the server answers. If allotCustomer fails, only
                // a toast appears and the field keeps the new name.
                consultantItem.getEdtContent().setText(ownName);
                allotCustomer();
            }

            public void onCancel() {

            }
        });
        levelPicker.setListener(new MultiSelectDialog.OnMultiSelectListener() {
            @Override
            public void onSelected(int id, int... selected) {
                CustomerLevel level = levelAdapter.getItem(selected[0]);
                // The level is changed locally and redrawn before the update request returns, and
                // event 4002 is posted with the changed customer whatever the server later
                // answers.
                customer.setF_Level(level.getCustomerLevelName());
                showCustomer(customer);
                updateCustomerLevel(level.getCustomerLevelId() + "");
                BaseResponse response = new BaseResponse();
                response.setCode(4002);
                response.setData(customer);
                ResponseDispatcher.getInstance().dispatch(response);
            }

            public void onCancel() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        long time = System.currentTimeMillis();
        // 点击间隔小于500ms，此点击按钮无效
        if (time - lastClickTime < 500) {
            lastClickTime = time;
            return;
        }
        lastClickTime = time;
        if (v.getId() == R.id.ll_follow) {// 点击 跟进记录tab
            // Tab clicks do nothing until the customer detail has loaded.
            if (customer != null) {
                switchTab(followTabLayout, false);
            }
        } else if (v.getId() == R.id.btn_add_follow) {// 点击 添加跟进
            // 添加手工跟进
            Intent intent = new Intent();
            intent.setClass(this, ActivityCustomerFollow.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("trCustomer", customer);
            intent.putExtras(bundle);
            // Started with request code 0. onActivityResult only acts on 102, so the result of
            // this screen is not processed here.
            startActivityForResult(intent, 0);
        } else if (v.getId() == R.id.ll_chance) {// 点击 机会信息tab
            if (customer != null) {
                switchTab(chanceTabLayout, false);
            }
        } else if (v.getId() == R.id.img_phone) {// 点击 拨打电话
            // 多个号码
            if (!(TextUtils.isEmpty(customer.getF_Phone2()) && TextUtils.isEmpty(customer.getF_Phone3()))) {
                final List<String> mList = new ArrayList<>();
                mList.add(customer.getF_Phone());
                if (!TextUtils.isEmpty(customer.getF_Phone2())) mList.add(customer.getF_Phone2());
                if (!TextUtils.isEmpty(customer.getF_Phone3())) mList.add(customer.getF_Phone3());
                phonePopup = new PhonePopup(this, mList, new PhonePopup.OnChooseListener() {
                    @Override
                    public void onChoose(String phone) {
                        // startFollowAction opens the follow screen only for managing roles, and
                        // the dialer is started after it. ACTION_DIAL only fills in the number and
                        // does not place the call.
                        startFollowAction(customer, "phone");
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                });
                phonePopup.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {// 单个号码
                // 发起电话跟进
                startFollowAction(customer, "phone");
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customer.getF_Phone())));
            }
        } else if (v.getId() == R.id.img_msg_phone) {// 点击 发送短信
            // 发起短信跟进
            startFollowAction(customer, "sms");
            // ACTION_SENDTO with an smsto URI opens a messaging app addressed to the primary phone
            // only.
            context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + customer.getF_Phone())));
        } else if (v.getId() == R.id.form_consultant) {// 点击 置业顾问
            // 选置业顾问
            loadConsultants();
        } else if (v.getId() == R.id.btn_operate) {// 点击 客户认领
            // Claiming needs both the COMMON customer code and role flag 3, the same conditions
            // under which updateOperateButtons shows the claim button.
            if (customerCode == CustomerCode.COMMON.getValue()) {
                if (SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 3) {
                    claimCustomer(customer);
                }
            }
        } else if (v.getId() == R.id.form_customer_level) {// 点击 设置顾客等级
            // 选等级
            if (customerLevels != null && customerLevels.size() != 0) {
                levelPicker.setAdapter(levelAdapter);
                levelPicker.show(R.id.rl_select_grade);
            } else {
                ToastUtil.showToast(context, "未获取到客户等级列表，请关闭页面后重试");
            }
        } else if (v.getId() == R.id.form_customer_head) {// 点击 头像

        } else if (v.getId() == R.id.form_customer_record) {// 点击 识别到访
            // 头像未补全时先提示补全头像
            if (customer.getHeadPicUrl() == null || customer.getHeadPicUrl().size() == 0) {
                ToastUtil.showToast(this, "请先补全头像");
            } else {
                FaceRecognitionActivity.launch(this, customer.getF_BuildingKid(), customer.getKid());
            }
        }
    }

    private String buildingKid;
    private String customerKid;
    Customer customer;
    List<Consultant> consultants;
    private int customerCode;
    private List<String> consultantNames = new ArrayList<>();
    private boolean firstLoad = true;
    /**
     * Consultant kid and name chosen in the consultant picker; allotCustomer sends both.
     */
    int ownKid = 0;
    String ownName;
    private WheelListAdapter<String> consultantNameAdapter;
    private List<CustomerLevel> customerLevels;
    CustomerLevelAdapter levelAdapter;

    private WheelSelectDialog consultantPicker;
    private MultiSelectDialog levelPicker;
    private LinearLayout brokerLayout;
    private FormItem brokerNameItem;
    private FormItem brokerPhoneItem;
    private FormItem brokerCompanyItem;
    private FormItem channelCompanyItem;
    PhonePopup phonePopup;

    /**
     * Time of the last click seen by onClick, including dropped ones, used for the 500 ms
     * debounce.
     */
    private long lastClickTime = 0;

    @Override
    public void onEventReceived(BaseResponse event) {
        switch (event.getCode()) {
            // Event 206 triggers a full detail reload, which also rebuilds both tab fragments.
            case 206:
                loadCustomerDetail();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every message is cast to KResponseResult, and in each branch code 0 means success. All
        // paths return false.
        KResponseResult kResponseResult = (KResponseResult) msg.obj;
        switch (msg.what) {
            case R.id.update_customer:
                if (kResponseResult.getCode() == 0) {
                    ToastUtil.showToast(context, "客户等级更新成功");
                } else {
                    ToastUtil.showToast(context, "客户等级更新失败");
                }
                break;
            case R.id.get_claim_more_customer:
                if (kResponseResult.getCode() == 0) {
                    ToastUtil.showToast(context, "认领成功");
                    // After a successful claim, event 4002 is posted with the cached customer and
                    // the screen is closed.
                    BaseResponse event = new BaseResponse();
                    event.setCode(4002);
                    event.setData(customer);
                    ResponseDispatcher.getInstance().dispatch(event);
                    finish();
                } else {
                    ToastUtil.showToast(context, "认领失败");
                }
                break;

            // 分配置业顾问的结果
            case R.id.get_allot_customer:
                if (kResponseResult.getCode() == 0) {
                    ToastUtil.showToast(context, "分配成功");
                } else {
                    ToastUtil.showToast(context, "分配失败");
                }
                break;

            // 获取的所有置业顾问的列表
            case R.id.get_consultant:
                // A non-zero code is ignored here without a toast, so the click appears to do
                // nothing.
                if (kResponseResult.getCode() == 0) {
                    consultants = (List<Consultant>) kResponseResult.getData();
                    if (consultants != null && consultants.size() > 0) {
                        // Names are rebuilt from scratch on each response so that their positions
                        // stay aligned with consultants.
                        consultantNames.clear();
                        for (Consultant consultant : consultants) {
                            String name = consultant.getF_RealName();
                            consultantNames.add(name);
                        }

                        consultantNameAdapter.setItems(consultantNames);
                        consultantPicker.setAdapter(consultantNameAdapter);
                        consultantPicker.show(R.id.customer_consultant);
                    } else {
                        ToastUtil.showToast(context, "未获取到置业顾问信息");
                    }
                }
                break;

            // 获取的客户详情
            case R.id.get_customer_info_detail:
                if (kResponseResult.getCode() == 0) {
                    // Replaces the cached customer. If the data is null, showCustomer returns at
                    // once and switchFragment returns because customer is null, so the screen is
                    // left as it was.
                    customer = (Customer) kResponseResult.getData();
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
                    showCustomer(customer);
                    // Keeps the chance tab only if it was the selected one, otherwise uses the
                    // follow tab; on the first load currentTab is null, so follow is chosen. reset
                    // true drops the cached fragments so both are rebuilt with the fresh Customer.
                    switchTab(currentTab != null && currentTab != followTabLayout ? chanceTabLayout : followTabLayout, true);
                }
                break;
            case R.id.get_customer_level:
                if (kResponseResult.getCode() == 0) {
                    customerLevels = (List<CustomerLevel>) kResponseResult.getData();
                    if (customerLevels == null) {
                        // A null level list leaves the adapter as it was and returns the same
                        // false as the other paths.
                        return false;
                    }
                    levelAdapter.setItems(customerLevels);
                    // Selects the first level whose name equals the customer's level string. No
                    // match yields an empty list, which is passed on as the selection. When the
                    // customer has not loaded yet, showCustomer does this later.
                    List<Integer> index = new ArrayList<>();
                    if (customer != null && !StringUtil.isEmpty(customer.getF_Level()) && customerLevels != null) {
                        for (int i = 0; i < customerLevels.size(); i++) {
                            if (customer.getF_Level().equals(customerLevels.get(i).getCustomerLevelName())) {
                                index.add(i);
                                break;
                            }
                        }
                        levelAdapter.setSelectedPositions(index);
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the request code of the edit screen launched from the edit icon. The returned
        // Customer is drawn at once, then a reload replaces it with the server copy and resets the
        // tab fragments.
        if (resultCode == RESULT_OK && requestCode == 102) {
            customer = (Customer) data.getSerializableExtra("customer");
            showCustomer(customer);
            loadCustomerDetail();
        }
    }

    /**
     * 获取客户详情
     */
    public void loadCustomerDetail() {
        // GET keyed by building and customer kid; the answer arrives in the
        // get_customer_info_detail branch of handleMessage with a loading indicator shown
        // meanwhile.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("buildingKid", buildingKid);
        map.put("customerKid", customerKid);

        HttpRequestSender task = new HttpRequestSender(context, map, HttpRequest.HttpMethod.GET, ApiUrls.getInstance().customerDetailUrl, R.id.get_customer_info_detail, handler, new TypeToken<KResponseResult<Customer>>() {
        }.getType());
        task.setShowLoading(true);
        new ApiRequestBuilder(task, map, context).getStoredParams();
    }

    /**
     * 右上角是否显示编辑图标
     */
    public void updateOperateButtons() {
        // COMMON customers seen by role flag 3 get the claim button and no add-follow button.
        if (customerCode == CustomerCode.COMMON.getValue() && SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 3) {
            operateLayout.setVisibility(View.VISIBLE);
            operateButton.setVisibility(View.VISIBLE);
            addFollowButton.setVisibility(View.GONE);
            operateButton.setText("认领");
            operateButton.setOnClickListener(this);
        }

        // The edit icon is hidden at the start of every render so it disappears when the role or
        // status no longer allows it. It is shown only for managing roles when the custom status
        // equals "T".
        editIcon.setVisibility(View.GONE);
        if (canManageCustomer() && "T".equals(customer.getF_CustomStatus())) {
            editIcon.setVisibility(View.VISIBLE);
            editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads the customer field when clicked, so the edit screen
                    // receives whatever Customer is cached at that moment.
                    startActivityForResult(new Intent(ActivityCustomerDetailsNew.this, ActivityCustomerEdit.class)
                            .putExtra("type", "edit").putExtra("customer", customer), 102);
                }
            });

            // For non-COMMON customers, managing roles get the add-follow button in place of the
            // claim button.
            if (customerCode != CustomerCode.COMMON.getValue()) {
                operateLayout.setVisibility(View.VISIBLE);
                operateButton.setVisibility(View.GONE);
                addFollowButton.setVisibility(View.VISIBLE);
                addFollowButton.setOnClickListener(this);
            }
        }
    }

    private String appendLevelSuffix(String levelName) {
        // Appends 级 unless the name already contains it; for example "A" becomes "A级" and "A级" is
        // returned unchanged. null is returned as null.
        if (levelName != null && !levelName.contains("级")) {
            return levelName + "级";
        }
        return levelName;
    }

    /**
     * 布局显示
     */

    public void showCustomer(Customer customer) {
        // A null customer leaves every view untouched.
        if (customer == null) return;
        scrollView.setVisibility(View.VISIBLE);
        // 多角度带显示的图片列表
        if (customer.getPicUrl() != null && customer.getPicUrl().size() > 0) {
            picSelectView.setPictures(customer.getPicUrl(), false);
            picLayout.setVisibility(View.VISIBLE);
        } else {
            picLayout.setVisibility(View.GONE);
        }

        // 头像图片
        if (customer.getHeadPicUrl() != null && customer.getHeadPicUrl().size() > 0) {
            headPicSelectView.setPictures(customer.getHeadPicUrl(), false);
            headPicSelectView.setVisibility(View.VISIBLE);
        } else {
            headPicSelectView.setVisibility(View.GONE);
        }

        // The sex text is removed from the title and then appended after two spaces; for example,
        // a title "X先生" with sex "先生" shows "X  先生".
        customerNameText.setText(StringUtil.nullToEmpty(customer.getF_Title()).replace(StringUtil.nullToEmpty(customer.getF_Sex()), "")
                + "  " + StringUtil.nullToEmpty(customer.getF_Sex()));
        String currentPhone = customer.getF_Phone();

        // Extra numbers go on their own lines, and only when the primary phone is non-null.
        if (currentPhone != null && !TextUtils.isEmpty(customer.getF_Phone2())) {
            currentPhone += "\n" + customer.getF_Phone2();
        }
        if (currentPhone != null && !TextUtils.isEmpty(customer.getF_Phone3())) {
            currentPhone += "\n" + customer.getF_Phone3();
        }

        customerPhoneText.setText(currentPhone);
        // A masked number containing * hides the call button, since it cannot be dialled.
        if (customer.getF_Phone() == null || customer.getF_Phone().contains("*")) {// 号码被隐藏时不能打电话
            phoneButton.setVisibility(View.GONE);
        } else {
            phoneButton.setVisibility(View.VISIBLE);// 能打电话的显示打电话按钮
        }
        tagText.setText(StringUtil.nullToEmpty(customer.getBuildingChannelName()));
        tagText.setVisibility(TextUtils.isEmpty(customer.getBuildingChannelName()) ? View.GONE : View.VISIBLE);

        // Empty optional items are hidden and also cleared, so text from an earlier render does
        // not remain in a hidden field.
        if (TextUtils.isEmpty(customer.getBirthday())) {
            birthdayItem.setVisibility(View.GONE);
            birthdayItem.getEdtContent().setText("");
        } else {
            birthdayItem.setVisibility(View.VISIBLE);
            birthdayItem.getEdtContent().setText(customer.getBirthday());
        }
        if (TextUtils.isEmpty(customer.getIdNumber())) {
            idNumberItem.setVisibility(View.GONE);
            idNumberItem.getEdtContent().setText("");
        } else {
            idNumberItem.setVisibility(View.VISIBLE);
            idNumberItem.getEdtContent().setText(customer.getIdNumber());
        }
        if (TextUtils.isEmpty(customer.getChannelCompanyName())) {
            channelCompanyItem.setVisibility(View.GONE);
            channelCompanyItem.getEdtContent().setText("");
        } else {
            channelCompanyItem.setVisibility(View.VISIBLE);
            channelCompanyItem.getEdtContent().setText(customer.getChannelCompanyName());
        }

        // 备注显示
        if (TextUtils.isEmpty(customer.getF_Remark()) || customer.getF_Remark().trim().length() <= 0) {
            remarkText.setVisibility(View.GONE);
        } else {
            remarkText.setText(customer.getF_Remark());
            remarkText.setVisibility(View.VISIBLE);
        }

        // 当前客户等级
        levelItem.getEdtContent().setText(StringUtil.nullToEmpty(customer.getF_Level()));
        // The form item holds the raw level while the header text gets the 级 suffix.
        levelText.setText(appendLevelSuffix(StringUtil.nullToEmpty(customer.getF_Level())));
        List<Integer> index = new ArrayList<>();
        String currentLevel = StringUtil.nullToEmpty(customer.getF_Level());
        // The preselect is skipped while the level list has not arrived; the get_customer_level
        // branch of handleMessage covers that case.
        if (!StringUtil.isEmpty(currentLevel) && customerLevels != null) {
            for (int i = 0; i < customerLevels.size(); i++) {
                if (currentLevel.equals(customerLevels.get(i).getCustomerLevelName())) {
                    index.add(i);
                    break;
                }
            }
            levelAdapter.setSelectedPositions(index);
        }

        // 置业顾问 区域显示
        consultantItem.getEdtContent().setText(StringUtil.nullToEmpty(customer.getOwnAdminName()));// 设置置业顾问名字
        // The role flag 3 check runs before the code checks, so for that role the section stays
        // hidden whatever the customer code is.
        if (SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 3) {// 该角色不显示置业顾问
            consultantLayout.setVisibility(View.GONE);
        } else {
            consultantLayout.setVisibility(View.VISIBLE);
            StringUtil.nullToEmpty(customer.getDealStatus());
            boolean mEdit;
            if (customerCode == CustomerCode.REPORT.getValue() && !customer.isF_WeiXinIsBind() && "W".equals(customer.getF_TypeCode())) { //微信未绑定的报备客户，不展示置业顾问
                consultantLayout.setVisibility(View.GONE);
                // Any other role except flag 1 can change the consultant.
                mEdit = false;
            } else if (SessionCache.getInstance().getUser().getF_RoleModuleFlag() != 1) {
                SessionCache.getInstance().getUser().getF_RoleModuleFlag();
                mEdit = true;
            } else {
                mEdit = false;
            }
            if (mEdit) {// 有修改权限才可以点击
                consultantItem.setOnClickListener(this);
            } else {// 无权限看不到箭头，且不能点击，查看置业顾问名字
                consultantItem.getImgArrow().setVisibility(View.GONE);
                // The listener is cleared as well as the arrow hidden, so a listener set by an
                // earlier render of the same screen stops working.
                consultantItem.setOnClickListener(null);
            }
        }

        // 经纪人信息
        if (TextUtils.isEmpty(customer.getBrokerName())) {
            brokerLayout.setVisibility(View.GONE);
        } else {
            brokerLayout.setVisibility(View.VISIBLE);
            brokerNameItem.getEdtContent().setText(customer.getBrokerName());
            brokerPhoneItem.getEdtContent().setText(customer.getBrokerPhone());
            brokerCompanyItem.getEdtContent().setText(customer.getBrokerCompany());
        }

        // 认领或者添加跟进按钮
        updateOperateButtons();

        // An empty completeness value hides both the rate row and the guide overlay.
        if (TextUtils.isEmpty(customer.getPerfectionDegree())) {// 没有完备度标示，则隐藏
            guideLayout.setVisibility(View.GONE);
            rateLayout.setVisibility(View.GONE);
        } else {
            rateLayout.setVisibility(View.VISIBLE);
            rateText.setText(customer.getPerfectionDegree());
            // 新手引导提示
            if (!PreferenceHelper.getInstance().getBoolean(ActivityCustomerDetailsNew.class.getSimpleName() + "perfectionDegree", false)) {// 首次显示引导
                guideLayout.setVisibility(View.VISIBLE);
                PreferenceHelper.getInstance().putBoolean(ActivityCustomerDetailsNew.class.getSimpleName() + "perfectionDegree", true);
                guideConfirmText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        guideLayout.setVisibility(View.GONE);
                        PreferenceHelper.getInstance().putBoolean(ActivityCustomerDetailsNew.class.getSimpleName() + "perfectionDegree", true);
                    }
                });
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) upArrow.getLayoutParams();
                // updateOperateButtons has already run during this render, so the edit icon's
                // visibility is final here. The arrow's right margin is 40 dp when the icon is
                // visible and 20 dp otherwise, converted to pixels.
                lp.rightMargin = DensityUtil.dip2px(editIcon.getVisibility() == View.VISIBLE ? 40.0F : 20.0F);
            } else {
                guideLayout.setVisibility(View.GONE);
            }
        }
    }

    private void switchTab(final View clickedTab, boolean reset) {
        // Returns without touching views once destroyed is set.
        if (isDestroyed()) return;
        // 切换tab
        if (clickedTab == followTabLayout) {// 跟进 tab被点击
            followTabText.setTextColor(getResources().getColor(R.color.color_0079C2));
            followTabLine.setBackgroundResource(R.drawable.bg_tab_line_blue);
            chanceTabText.setTextColor(getResources().getColor(R.color.black_3));
            chanceTabLine.setBackground(null);
        } else {// 机会 tab被点击
            chanceTabText.setTextColor(getResources().getColor(R.color.color_0079C2));
            chanceTabLine.setBackgroundResource(R.drawable.bg_tab_line_blue);
            followTabText.setTextColor(getResources().getColor(R.color.black_3));
            followTabLine.setBackground(null);
        }

        // The tab is recorded before switchFragment, so a later reload restores it even when
        // switchFragment returns early because customer is null.
        currentTab = clickedTab;
        // 切换fragment内容
        switchFragment(reset, followTabLayout == clickedTab);
    }

    // 切换fragment
    private void switchFragment(boolean reset, boolean showFollow) {
        // Without a loaded customer there is nothing to build the fragments from, so nothing is
        // shown.
        if (isDestroyed() || customer == null) return;
        if (reset) {
            followFragment = null;
            chanceFragment = null;
        }
        // 显示跟进信息fragment
        if (followFragment == null && showFollow) {
            if (customerCode != CustomerCode.COMMON.getValue()) {
                followFragment = FragmentFollowInformationFragment.newInstance(customer, "0");
            } else {
                followFragment = FragmentFollowInformationFragment.newInstance(customer, "1");
            }
        }
        // 显示机会 信息fragment
        if (chanceFragment == null && !showFollow) {
            chanceFragment = FragmentChanceInfo.newInstance(customer, buildingKid);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes the other tab's fragment from the container, but its instance stays
        // cached in its field for the next switch.
        transaction.replace(R.id.fragment_container, showFollow ? followFragment : chanceFragment);

        // When the add-follow button is visible, the bottom bar is shown on the follow tab and
        // hidden on the chance tab. The claim bar is not affected.
        if (showFollow && addFollowButton.getVisibility() == View.VISIBLE) {
            operateLayout.setVisibility(View.VISIBLE);
        } else if (!showFollow && addFollowButton.getVisibility() == View.VISIBLE) {
            operateLayout.setVisibility(View.GONE);
        }
        // commitAllowingStateLoss lets the switch run from a network callback even after the
        // activity state has been saved, at the cost of the transaction possibly not surviving a
        // state restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 发起自动跟进
     */
    private void startFollowAction(Customer customer, String follow) {
        // Only roles for which canManageCustomer holds get the follow screen; other roles go
        // straight to the dialer or messaging app.
        if (canManageCustomer()) {
            Intent intent = new Intent();
            intent.setClass(context, ActivityCustomerFollow.class);
            Bundle bundle = new Bundle();
            // The follow type, "phone" or "sms", is handed to the follow screen under
            // AUTO_FOLLOW_EXTRA.
            bundle.putString(ActivityCustomerFollow.AUTO_FOLLOW_EXTRA, follow);
            bundle.putSerializable("trCustomer", customer);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 修改客户等级
     */
    final void updateCustomerLevel(String lid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerLevelId", lid);
        // Sends the intent's customerKid as customerId. The result only shows a toast, because the
        // local level was already changed by the level picker's confirm callback.
        params.put("customerId", customerKid);
        HttpRequestSender task = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, ApiUrls.getInstance().updateCustomerLevelUrl, R.id.update_customer, handler, new TypeToken<KResponseResult<List<CustomerLevel>>>() {
        }.getType());
        task.setShowLoading(true);
        new ApiRequestBuilder(task, params, context).postStoredParams();
    }

    /**
     * 获取置业顾问信息列表
     */
    private void loadConsultants() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The building is read when the request is sent, unlike buildingKid, which was captured in
        // initData.
        params.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());

        HttpRequestSender task = new HttpRequestSender(context, params, HttpRequest.HttpMethod.GET, ApiUrls.getInstance().consultantListUrl, R.id.get_consultant, handler, new TypeToken<KResponseResult<List<Consultant>>>() {
        }.getType());
        task.setShowLoading(true);
        new ApiRequestBuilder(task, params, context).getStoredParams();
    }

    /**
     * 分配客户
     */
    final void allotCustomer() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());
        params.put("ownKid", "" + ownKid);
        params.put("ownName", ownName);
        // Uses the kid of the loaded customer rather than the intent's customerKid, and sends
        // ownKid as text, still 0 if no consultant was chosen.
        params.put("customerKid", "" + customer.getKid());
        HttpRequestSender task = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, ApiUrls.getInstance().allotCustomerUrl, R.id.get_allot_customer, handler,
                new TypeToken<KResponseResult<Object>>() {
                }.getType());
        task.setShowLoading(true);
        ApiRequestBuilder executor = new ApiRequestBuilder(task, params, context);
        executor.postStoredParams();
    }

    /**
     * 有修改客户权限的条件，由当前角色决定
     */
    private boolean canManageCustomer() {
        // Role flags 3 and 21 may manage customers. This gates the edit icon, the add-follow
        // button and the automatic follow screen.
        int flag = SessionCache.getInstance().getUser().getF_RoleModuleFlag();
        return flag == 3 || flag == 21;
    }

    /**
     * 认领客户
     */
    private void claimCustomer(Customer customer) {
        HashMap<String, String> params = new HashMap<String, String>();
        // A single kid is sent under the plural key customerKids. The answer is handled in the
        // get_claim_more_customer branch, which closes the screen on success.
        params.put("customerKids", "" + customer.getKid());
        params.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());

        HttpRequestSender task = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, ApiUrls.getInstance().claimCustomerUrl, R.id.get_claim_more_customer, handler,
                new TypeToken<KResponseResult<List<Consultant>>>() {
                }.getType());
        task.setShowLoading(true);
        new ApiRequestBuilder(task, params, context).postStoredParams();
    }
}
