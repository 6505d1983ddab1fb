/*
 * Confirms a visit for one customer. The customer passed in the intent keys a request for the
 * visit details and, for role flag 4, a request for the building's consultant list; handleMessage
 * receives both replies, fills the screen and loads the level and consultant wheels. On submit,
 * the input is checked and local pictures are compressed with Luban, while uploadFiles sends a
 * file list as one multipart request. The returned URLs then go into the confirm request along
 * with the remark, level and consultant. The current user's role flag decides which pickers and
 * buttons are shown and which fields are sent, and a channel-defined visit switches to the
 * confirm/delay pair and a separate endpoint.
 */
package com.kakao.topsales.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.WheelListAdapter;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.popup.WheelSelectDialog;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.view.selectpic.BasePicture;
import com.kakao.topsales.view.selectpic.SelectPicAdapter;
import com.kakao.topsales.view.selectpic.SelectPicView;
import com.kakao.topsales.vo.ChanceItem;
import com.kakao.topsales.vo.ConfirmLookInfo;
import com.kakao.topsales.vo.Consultant;
import com.kakao.topsales.vo.UploadAttachmentVO;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.upload.FileUploadRequest;
import com.telnono.main.baseplatform.photo.PhotoHelper;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ResponseParser;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.CustomDialog;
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
 * 带看确认
 * Activity scan result.
 */
public class ActivityScanResult extends TopsalesBaseActivity {

    private HeadBar headBar;
    private ImageView headImage;
    private TextView brokerNameText;
    private TextView brokerCompanyText;
    private TextView brokerTimeText;
    private TextView customerNameText;
    private TextView customerPhoneText;
    TextView customerLevelText;
    EditText remarkEdit;
    private Button sureButton;
    private RelativeLayout customerLevelLayout;
    private RelativeLayout consultantLayout;
    TextView consultantText;
    private Intervalbutton confirmButton;
    private Intervalbutton delayButton;

    private WheelSelectDialog popupManager;
    private WheelListAdapter<String> consultantAdapter;
    private WheelListAdapter<String> levelAdapter;

    private SelectPicView picView;
    private LinearLayout operateLayout;// 确认、延迟带看按钮所在布局
    /**
     * Level options for flags 3 and 6, replaced by the list in the visit-details reply.
     */
    List<ChanceItem> levelItems = new ArrayList<>();
    /**
     * Set from the visit details; when true the confirm/delay pair replaces the single button, and
     * submitLook sends isConfirmEffective to the channel confirm endpoint.
     */
    private boolean channelDefine;
    /**
     * Consultant id sent on submit: the session token for flags 3 and 6, and for flag 4 the
     * matched or picked consultant's kid; while it is empty, validateInput blocks a flag 4
     * submission.
     */
    String consultantKid;
    /**
     * Customer from the "customer" intent extra; its kid, broker kid and building kid key every
     * request, so it must be present before doRequest runs.
     */
    ConfirmLookInfo customerInfo;
    /**
     * Visit details from the server; null until the reply arrives, and the two pickers ignore taps
     * until then.
     */
    ConfirmLookInfo scanInfo;
    List<Consultant> consultantList = new ArrayList<>();
    /**
     * Selected level id as text, compared with each item's kid; levelTitle holds the matching
     * title, and both start empty, so an unmatched level is sent as empty strings.
     */
    String levelValue = "";
    String levelTitle = "";
    /**
     * True after the confirm button and false after delay; the single button leaves the last
     * value, which starts false.
     */
    private boolean confirmEffective = false;


    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_scan_result);
    }

    /**
     * Works on views found in initView, so initView must have run first; a flag other than 3, 4 or
     * 6 keeps the visibility set by the layout.
     */
    @Override
    protected void initData() {
        customerInfo = (ConfirmLookInfo) getIntent().getSerializableExtra("customer");
        // Flags 3 and 6 use the session token as consultantKid and show the level picker; they
        // differ only in showing the single button or the confirm/delay pair.
        if (AppUtils.getCurrentUser().getF_RoleModuleFlag() == 3) {
            consultantLayout.setVisibility(View.GONE);
            customerLevelLayout.setVisibility(View.VISIBLE);
            consultantKid = AppUtils.getSessionToken();
            sureButton.setVisibility(View.VISIBLE);
            operateLayout.setVisibility(View.GONE);
        } else if (AppUtils.getCurrentUser().getF_RoleModuleFlag() == 4) {
            // Flag 4 picks a consultant instead of a level, so consultantKid stays null until the
            // list reply or a wheel choice sets it.
            consultantLayout.setVisibility(View.VISIBLE);
            customerLevelLayout.setVisibility(View.GONE);
            sureButton.setVisibility(View.VISIBLE);
            operateLayout.setVisibility(View.GONE);
        } else if (AppUtils.getCurrentUser().getF_RoleModuleFlag() == 6) {
            consultantLayout.setVisibility(View.GONE);
            customerLevelLayout.setVisibility(View.VISIBLE);
            consultantKid = AppUtils.getSessionToken();
            sureButton.setVisibility(View.GONE);
            operateLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        headBar = (HeadBar) findViewById(R.id.title_head);
        headImage = (ImageView) findViewById(R.id.img_head);
        brokerNameText = (TextView) findViewById(R.id.tx_broker_name);
        brokerCompanyText = (TextView) findViewById(R.id.tx_broker_company);
        brokerTimeText = (TextView) findViewById(R.id.tx_broker_time);
        customerNameText = (TextView) findViewById(R.id.tx_customer_name);
        customerPhoneText = (TextView) findViewById(R.id.tx_customer_phone);
        customerLevelText = (TextView) findViewById(R.id.tx_customer_level);
        remarkEdit = (EditText) findViewById(R.id.edt_remark);
        sureButton = (Button) findViewById(R.id.btn_sure);
        customerLevelLayout = (RelativeLayout) findViewById(R.id.rl_customer_level);
        consultantLayout = (RelativeLayout) findViewById(R.id.rl_consultant);
        consultantText = (TextView) findViewById(R.id.txt_consultant);
        operateLayout = (LinearLayout) findViewById(R.id.operate_layout);
        confirmButton = (Intervalbutton) findViewById(R.id.btn_confirm);
        delayButton = (Intervalbutton) findViewById(R.id.btn_delay);
        consultantAdapter = new WheelListAdapter<String>();
        levelAdapter = new WheelListAdapter<String>();
        popupManager = new WheelSelectDialog(activity);
        picView = (SelectPicView) findViewById(R.id.select_pic_view);
        picView.setMaxNum(3);
        picView.setShowPicPopup(picActionListener);
    }

    @Override
    protected void doRequest() {
        loadScanInfo();
        // Only flag 4 shows the consultant picker, so only it needs the consultant list.
        if (AppUtils.getCurrentUser().getF_RoleModuleFlag() == 4) {
            loadConsultants();
        }
    }

    @Override
    protected void addListener() {
        confirmButton.setOnClickListener(this);
        delayButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        customerLevelLayout.setOnClickListener(this);
        consultantLayout.setOnClickListener(this);
        // One dialog serves both wheels; before each opening, onClick sets the adapter and passes
        // the tapped layout id to show.
        popupManager.setListener(new ScanResultSelectListener(this));
        remarkEdit.addTextChangedListener(new RemarkLengthWatcher(this));
    }

    /**
     * Dispatches each reply by the request id given to its HttpRequestSender; a non-zero code is
     * ignored except for visit details, where it closes the screen. Always returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        KResponseResult result;
        switch (msg.what) {
            case R.id.get_scan_info:
                result = (KResponseResult) msg.obj;
                if (result.getCode() == 0) {
                    scanInfo = (ConfirmLookInfo) result.getData();
                    if (scanInfo == null) {
                        ToastUtil.showToast(ActivityScanResult.this, "数据获取错误，请重试", Toast.LENGTH_LONG);
                        // Missing data leaves the screen open but unfilled.
                        return false;
                    }
                    brokerNameText.setText("经纪人   " + scanInfo.getRecommendName());
                    if (scanInfo.getF_BrokerCompanyName() != null) {
                        brokerCompanyText.setText(scanInfo.getF_BrokerCompanyName());
                    }
                    // Longer timestamps are cut to 16 characters and split on the space, so a
                    // value shaped yyyy-MM-dd HH:mm:ss becomes the date and the hour:minute part
                    // joined by two spaces, dropping the seconds.
                    if (scanInfo.getF_WeiXinAddTime().length() > 15) {
                        String[] times = scanInfo.getF_WeiXinAddTime().substring(0, 16).split(" ");
                        if (times.length > 1) {
                            brokerTimeText.setText(times[0] + "  " + times[1]);
                        } else {
                            brokerTimeText.setText(times[0]);
                        }
                    } else {
                        brokerTimeText.setText(scanInfo.getF_WeiXinAddTime());
                    }
                    customerNameText.setText(scanInfo.getF_Name());
                    customerPhoneText.setText(scanInfo.getF_Phone());
                    // Only flags 3 and 6 fill the level wheel and preselect the current level.
                    if (AppUtils.getCurrentUser().getF_RoleModuleFlag() == 3 || AppUtils.getCurrentUser().getF_RoleModuleFlag() == 6) {
                        levelItems = scanInfo.getCustomLevelItem();
                        levelValue = scanInfo.getCustomLevelValue();
                         levelAdapter.setItems(getLevelTitles(scanInfo.getCustomLevelItem()));
                        if (levelItems.size() == 0) {
                            ToastUtil.showToast(ActivityScanResult.this, "无等级可选！", Toast.LENGTH_LONG);
                        } else {
                            for (ChanceItem item : levelItems) {
                                // Kids are compared as text with the current level value; if
                                // several match, the last one sets both the label and levelTitle.
                                if (("" + item.getKid()).equals(scanInfo.getCustomLevelValue())) {
                                    customerLevelText.setText(item.getF_Title());
                                    levelTitle = item.getF_Title();
                                }
                            }
                        }
                    }

                    channelDefine = scanInfo.isF_IsChannelDefine();
                    // A channel-defined visit overrides the role layout and always uses the
                    // confirm/delay pair, even for flags 3 and 4.
                    if (channelDefine) {
                        sureButton.setVisibility(View.GONE);
                        operateLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    finish();
                }
                break;
            case R.id.kk_get_consultant_list:
                result = (KResponseResult) msg.obj;
                if (result.getCode() == 0) {
                    // The reply list replaces the field, and the current user's own entry, when
                    // present, is preselected.
                    consultantList = (List<Consultant>) result.getData();
                    consultantAdapter.setItems(getConsultantNames(consultantList));
                    selectCurrentConsultant(consultantList);
                }
                break;
            case R.id.do_sure_look:
                result = (KResponseResult) msg.obj;
                if (result.getCode() == 0) {
                    // After a successful submit, flag 3 gets a prompt when the visit has no
                    // consultant (null, empty or "0"), and every other success closes the screen;
                    // a failed submit leaves it open.
                    if (AppUtils.getCurrentUser().getF_RoleModuleFlag() == 3) {
                        if (scanInfo != null) {
                            if (scanInfo.getConsultantKid() == null || scanInfo.getConsultantKid().length() < 1
                                    || "0".equals(scanInfo.getConsultantKid())) {
                                showCompleteInfoDialog();
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.upload_attachments:
                result = (KResponseResult) msg.obj;
                // Each returned attachment's URL path is collected in order and sent with the
                // confirmation; a failed or empty upload reply submits nothing.
                if (result.getCode() == 0 && result.getData() != null) {
                    List<String> fileUrls = new ArrayList<>();
                    for (UploadAttachmentVO vo : (List<UploadAttachmentVO>) result.getData()) {
                        fileUrls.add(vo.getUrlPath());
                    }
                    submitLook(fileUrls);
                }
                break;
        }
        return false;
    }

    /**
     * 获取等级名字列表
     *
     * @param levelItems the level items
     * @return the level titles
     */
    public List<String> getLevelTitles(List<ChanceItem> levelItems) {
        List<String> levelTitles = new ArrayList<>();
        for (ChanceItem it : levelItems) {
            levelTitles.add(it.getF_Title());
        }
        return levelTitles;
    }

    /**
     * 设置置业顾问当前置业顾问一致
     */
    public void selectCurrentConsultant(List<Consultant> consultantList) {
        for (Consultant consultant : consultantList) {
            if (("" + consultant.getKid()).equals(SessionCache.getInstance().getToken())) {
                consultantText.setText(consultant.getF_RealName());
                consultantKid = "" + consultant.getKid();
            }
        }
    }

    /**
     * 获取置业顾问名字列表
     *
     * @param consultantList the consultant list
     * @return the consultant names
     */
    public List<String> getConsultantNames(List<Consultant> consultantList) {
        List<String> consultantNames = new ArrayList<>();
        for (Consultant consultant : consultantList) {
            consultantNames.add(consultant.getF_RealName() + "   " + consultant.getF_CellPhone());
        }
        return consultantNames;
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {

    }

    /**
     * Result code 123 carries a "list" extra of picture paths, which are appended to the picker;
     * request code 2 with RESULT_OK appends the path held in PhotoHelper.lastPhotoPath.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 123) {
            ArrayList<String> picList = data.getStringArrayListExtra("list");
            if (picView != null && picList != null && picList.size() > 0) {
                picView.appendPictures(true, picList.toArray(new String[0]));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            String currentPhotoPath = PhotoHelper.lastPhotoPath;
            if (picView != null && currentPhotoPath != null) {
                picView.appendPictures(true, new String[]{currentPhotoPath});
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both wheels are filled from server replies, so the pickers open only once the visit
        // details have arrived.
        if (view.getId() == R.id.rl_customer_level) {
            if (scanInfo == null) {
                return;
            }
            popupManager.setAdapter(levelAdapter);
            popupManager.show(R.id.rl_customer_level);
        } else if (view.getId() == R.id.rl_consultant) {
            if (scanInfo == null) {
                return;
            }
            popupManager.setAdapter(consultantAdapter);
            popupManager.show(R.id.rl_consultant);
        } else if (view.getId() == R.id.btn_sure || view.getId() == R.id.btn_confirm || view.getId() == R.id.btn_delay) {
            // Confirm and delay set confirmEffective before validation; the single button keeps
            // whatever value was last set.
            if (view.getId() == R.id.btn_confirm) {
                confirmEffective = true;
            } else if (view.getId() == R.id.btn_delay) {
                confirmEffective = false;
            }
            if (validateInput()) {
                compressAndUpload();
            }
        }
    }

    /**
     * Created at construction, so it already exists when initView hands it to the picture view.
     */
    private SelectPicAdapter.PicActionListener picActionListener = new SelectPicCallback(this);

    /**
     * 校验属性合法性
     *
     * @return the boolean
     */
    public boolean validateInput() {
        if (remarkEdit.getText().toString().trim().length() > 140) {
            ToastUtil.showToast(context, "备注不能超过140个字");
            return false;
        } else if (AppUtils.getCurrentUser().getF_RoleModuleFlag() == 4 && StringUtil.isEmpty(consultantKid)) {
            showSelectConsultantDialog();
            return false;
        }
        return true;
    }

    /**
     * 提交附件
     */
    final void uploadFiles(List<File> uploadFiles) {
        if (uploadFiles.size() > 0) {
            Map<String, File> files = new HashMap<>();
            RequestParams params = new RequestParams();
            for (int i = 0; i < uploadFiles.size(); i++) {
                File file = uploadFiles.get(i);
                if (file != null) {
                    files.put("File-" + i, file);
                }
            }

            HttpRequestSender sender = new HttpRequestSender(context, null, ApiUrls.getInstance().uploadAttachmentsUrl,
                    R.id.upload_attachments, handler, new ScanResultAttachmentToken(this).getType());
            // The request params stay empty; only the files map carries data.
            sender.setShowLoading(true);
            FileUploadRequest sender2 = new FileUploadRequest(sender, params, context);
            sender2.sendMultipart(params, files, true);
        } else {
            submitLook(null);
        }
    }

    /**
     * Only pictures with a non-empty local path are compressed, and ones whose URL starts with
     * http are left out. With no local picture, the confirmation is submitted directly without
     * file URLs.
     */
    private void compressAndUpload() {
        List<File> uploadFiles = new ArrayList<>();
        if (picView != null && picView.getRealPictures().size() > 0) {
            for (BasePicture p : picView.getRealPictures()) {
                if (!p.getUrl().startsWith("http") && !TextUtils.isEmpty(p.getUrl())) {
                    uploadFiles.add(new File(p.getUrl()));
                }
            }
        }
        final List<String> compressUrls = new ArrayList<>();
        if (uploadFiles.size() > 0) {
            final Luban.Builder lubanBuilder = Luban.with(this);
            lubanBuilder.load(uploadFiles);
            // Luban's launch returns before compression ends, so work on the results belongs to
            // this listener, which receives the output list to fill and the source files.
            lubanBuilder.setCompressListener(new ScanUploadCallback(this, compressUrls, uploadFiles));
            lubanBuilder.launch();
        } else {
            submitLook(null);
        }
    }

    /**
     * 加载置业顾问
     */
    private void loadConsultants() {
        Map<String, String> params = new HashMap<>();
        params.put("buildingKid", "" + customerInfo.getF_BuildingKid());
        HttpRequestSender sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.GET,
                ApiUrls.getInstance().consultantListUrl, R.id.kk_get_consultant_list, handler, new ScanResultConsultantListToken(this).getType());
        sender.setRequestTag("加载中");
        ApiRequestBuilder builder = new ApiRequestBuilder(sender, params, this.context);
        builder.postStoredParams();
    }

    /**
     * 加载带看信息
     */
    private void loadScanInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("customerKid", "" + customerInfo.getKid());
        params.put("brokerKid", "" + customerInfo.getF_WeiXinBrokerKid());
        params.put("buildingKid", "" + customerInfo.getF_BuildingKid());
        params.put("isWithLook", "true");
        HttpRequestSender sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.GET,
                ApiUrls.getInstance().scanInfoUrl, R.id.get_scan_info, handler, new ScanResultConfirmToken(this).getType());
        sender.setRequestTag("加载中");
        ApiRequestBuilder builder = new ApiRequestBuilder(sender, params, this.context);
        builder.postStoredParams();
    }

    /**
     * 提交信息
     */
    private void submitLook(List<String> uploadFileUrls) {
        Map<String, String> params = new HashMap<>();
        params.put("buildingKid", "" + customerInfo.getF_BuildingKid());
        params.put("customerKid", "" + customerInfo.getKid());
        params.put("brokerKid", "" + customerInfo.getF_WeiXinBrokerKid());
        // Level fields are sent for flags 3 and 6, the two that show the level picker.
        // levelKid carries levelValue and levelValue carries the title.
        if (AppUtils.getCurrentUser().getF_RoleModuleFlag() == 3 || AppUtils.getCurrentUser().getF_RoleModuleFlag() == 6) {
            params.put("levelKid", "" + levelValue);
            params.put("levelValue", "" + levelTitle);
        }
        String action = ApiUrls.getInstance().confirmLookUrl;
        // Channel-defined visits go to a separate endpoint and also send whether confirm or delay
        // was tapped.
        if (channelDefine) {
            params.put("isConfirmEffective", "" + confirmEffective);
            action = ApiUrls.getInstance().confirmChannelLookUrl;
        }
        if (uploadFileUrls != null && uploadFileUrls.size() > 0) {
            // All URLs are sent together as one JSON array string.
            String urls = ResponseParser.toJson(uploadFileUrls.toArray(new String[0]));
            params.put("fileUrls", urls);
        }

        params.put("consultantKid", "" + consultantKid);
        params.put("source", "APPAndroid");
        // The remark is sent as typed, without the trim that validateInput applies.
        params.put("remark", remarkEdit.getText().toString());
        // The reply comes back as do_sure_look, where success either closes the screen or prompts
        // the user to complete the details.
        HttpRequestSender sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST,
                action, R.id.do_sure_look, handler, new ScanResultBareToken(this).getType());
        sender.setRequestTag("加载中");
        ApiRequestBuilder builder = new ApiRequestBuilder(sender, params, this.context);
        builder.postStoredParams();
    }

    /**
     * 提示完善机会信息
     */
    public void showCompleteInfoDialog() {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        builder.setTitle("");
        builder.setMessage("完善机会信息更有助您管理客户哟~");
        builder.setNegativeButton("以后再说", new ScanResultFinishListener(this));
        builder.setPositiveButton("立即完善", new ScanResultDetailClickListener(this));
        builder.create().show();
    }


    /**
     * 提示选择置业顾问
     */
    public void showSelectConsultantDialog() {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        builder.setTitle("");
        builder.setMessage("请选择置业顾问");
        builder.setPositiveButton("知道了", new ScanResultDialogListener(this));
        builder.setNegativeButton(null, null);
        builder.create().show();
    }

}
