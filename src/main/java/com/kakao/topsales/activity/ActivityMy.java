/*
 * Runs the profile screen: it shows the session user's name, role and avatar, the sign-in state,
 * the points and the deal summary, and it opens the other profile pages. Network replies come back
 * through handleMessage, keyed by request id: the avatar upload from onImageReady, the sign-in
 * from requestSign and the summary from loadMainInfo. The summary comes from the launching intent
 * when it carries a mainViewInfo extra and is fetched only otherwise. refreshMainInfo copies it
 * into the signed and myPoint fields and into the views, and the user's role flag decides which
 * rows are hidden and how the commission row is labelled.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.Base.TopsalesUpImgActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.umeng.UmengEventReporter;
import com.kakao.topsales.vo.MainViewInfo;
import com.kakao.topsales.vo.TopsUsers;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.DateUtil2;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ImageLoaderHelper;
import com.telnono.main.baseplatform.util.NumberFormatUtils;
import com.telnono.main.baseplatform.util.PreferenceHelper;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.RoundImageView;
import com.telnono.main.baseplatform.vo.KResponseResult;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ActivityMy extends TopsalesUpImgActivity {

    private RelativeLayout dealLayout, integralLayout, settingLayout, buildingOthersLayout, addressBookLayout;
    private ImageView dealImage, integralImage, settingImage, dealMoreImage, integralMoreImage;
    private RoundImageView headImage;
    private TextView nameText,pointText,dealCountText;
    private TextView occupationText,commissionLabelText;
    private Button signButton;
    private HeadBar headBar;
    /**
     * Session user loaded in initData; the upload reply writes the returned picture URL into it.
     */
    TopsUsers user;
    /**
     * signed and myPoint start as unsigned with zero points and are overwritten by refreshMainInfo
     * and by a successful sign-in.
     */
    private boolean signed = false;
    private int myPoint = 0;
    private View separateLine,line1;
    private View addressLine;
    public RelativeLayout computerLayout,shareLayout,commissionLayout;
    public MainViewInfo mainViewInfo;
    public  String placeholder="";

    /**
     * Requires mainViewInfo to be non-null. After a sign-in the button stays disabled. Deal text
     * is count + "套/" + the money in 万 (yuan / 10,000, as the homes show it) + "万", so a count
     * of 3 reads "3套/…万".
     */
    private void refreshMainInfo(){
        signed=mainViewInfo.isSign();
        myPoint=mainViewInfo.getMyPoint();
        pointText.setText(myPoint+"");
        // The button stays enabled only while the summary reports no sign-in, so reopening the
        // screen after signing keeps it locked.
        signButton.setEnabled(!signed);
        dealCountText.setText(mainViewInfo.getAllBusinessCount()+"套/"
                + NumberFormatUtils.formatTenThousandMoney(mainViewInfo.getAllBusinessMoney()) + "万");
    }
    @Override
    protected void onCreateExtra() {

    }
    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        // Replies are told apart by msg.what, which equals the request id that each sender was
        // built with.
        if (msg.what == R.id.do_up_img) {
            KResponseResult response = (KResponseResult) msg.obj;
            // Code 0 means success for each reply here; a failed upload only shows a toast and
            // leaves the old avatar and URL in place.
            if(response.getCode() == 0){
                if(imageFile != null)
                    ImageLoaderHelper.loadLocalImage(imageFile.getAbsolutePath(),
                            headImage);
                // Only a successful upload gives the user and session the returned picture URL.
                user.setF_PicUrl((String)response.getData());
                SessionCache.getInstance().updatePicUrl(this, (String)response.getData());
            }else{
                ToastUtil.showToast(context, "上传图片出错");
            }
        }else if (msg.what == R.id.do_sign_score) {
            KResponseResult response = (KResponseResult) msg.obj;
            // The sign time, the locked button, the points and the signed flag change only on
            // code 0, so a failed sign-in can be tried again.
            if (response.getCode() == 0) {
                PreferenceHelper.getInstance().putString("SignTime",
                        DateUtil2.dateFormat.format(new Date()));
                signButton.setEnabled(false);
                signButton.setText(getString(R.string.sign_success));
                ToastUtil.showToast(context, getString(R.string.sign_success));
                // The reply's data must be an Integer: the new point total, which is shown as text
                // and kept in myPoint.
                pointText.setText((Integer) response.getData() + "");
                myPoint = (Integer) response.getData();
                signed = true;
                // What 700 carries the new total to other ResponseDispatcher listeners so they can
                // update their point display.
                BaseResponse sendMessage = new BaseResponse();
                sendMessage.setWhat(700);
                sendMessage.setData(myPoint);
                ResponseDispatcher.getInstance().dispatch(sendMessage);
            }
        }else if(msg.what == R.id.get_index_adviser){
            KResponseResult response = (KResponseResult)msg.obj;
            if(response.getCode() == 0){
                // On success the summary is replaced and redrawn; on failure the previous display
                // stays as it was.
                mainViewInfo = (MainViewInfo)response.getData();
                refreshMainInfo();
            }
        }
        return false;
    }

    @Override
    public void onResponse(BaseResponse response) {

    }

    @Override
    protected void initData() {
        headBar.setTitleTvString("我的");
        // With no session user, none of the name, role, avatar or role-based row changes below are
        // made.
        user = SessionCache.getInstance().getUser();
        if (user != null) {
            nameText.setText(user.getF_RealName());
            occupationText.setText(user.getF_RoleModelFlagName());
            ImageLoaderHelper.loadImageWithPlaceholder(user.getF_PicUrl(),headImage,
                    getResources().getDrawable(R.drawable.my_head));
            // Role flags 2 and 3 both indent line1 by 15 dp and relabel the commission row, 2 as
            // 佣金列表 and 3 as 我的佣金. Flags 3 and 4 also hide the address book row, and any other flag
            // keeps the layout's defaults.
            if(user.getF_RoleModuleFlag() == 2){
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)line1.getLayoutParams();
                params.leftMargin = ScreenUtils.dpToPx(15.0F);
                line1.setLayoutParams(params);
                commissionLabelText.setText("佣金列表");
            }else if(user.getF_RoleModuleFlag() == 3){
                addressBookLayout.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)line1.getLayoutParams();
                params.leftMargin = ScreenUtils.dpToPx(15.0F);
                line1.setLayoutParams(params);
                commissionLabelText.setText("我的佣金");
            }else if(user.getF_RoleModuleFlag() == 4){
                addressBookLayout.setVisibility(View.GONE);
            }
        }
        // An intent extra spares the network call. When the extra is absent and mainViewInfo is
        // still null, loadMainInfo fetches the summary, and the get_index_adviser reply fills the
        // views later.
        if(getIntent().hasExtra("mainViewInfo")){
            mainViewInfo = (MainViewInfo)getIntent().getSerializableExtra("mainViewInfo");
        }
        if(mainViewInfo != null){
            refreshMainInfo();
        }else{//调接口去取
            loadMainInfo();
        }
        // This runs after the role checks, so it sees the address book hidden for roles 3 and 4.
        // With both rows gone, the separator is hidden. With the computer row shown and the
        // address book gone, the computer row's own line is hidden but the separator stays. Every
        // other mix shows both lines.
        if (computerLayout.getVisibility() == View.GONE&&addressBookLayout.getVisibility() == View.GONE) {
            separateLine.setVisibility(View.GONE);
        }else if(computerLayout.getVisibility() == View.VISIBLE&&addressBookLayout.getVisibility() == View.GONE) {
            findViewById(R.id.view_in_computer_line).setVisibility(View.GONE);
            separateLine.setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.view_in_computer_line).setVisibility(View.VISIBLE);
            separateLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        headBar = (HeadBar) findViewById(R.id.title_head);
        headImage = (RoundImageView) findViewById(R.id.my_head);
        nameText = (TextView) findViewById(R.id.my_name);
        occupationText = (TextView) findViewById(R.id.occupation);
        signButton = (Button) findViewById(R.id.my_sign);
        dealLayout = (RelativeLayout) findViewById(R.id.deal_view);
        dealImage = (ImageView) findViewById(R.id.deal_image);
        dealMoreImage = (ImageView) findViewById(R.id.deal_more_image);
        integralLayout = (RelativeLayout) findViewById(R.id.integral_view);
        integralImage = (ImageView) findViewById(R.id.integral_image);
        integralMoreImage = (ImageView) findViewById(R.id.integral_more_image);
        settingLayout = (RelativeLayout) findViewById(R.id.setting_view);
        settingImage = (ImageView) findViewById(R.id.setting_image);
        buildingOthersLayout = (RelativeLayout) findViewById(R.id.rl_building_others);
        addressBookLayout = (RelativeLayout) findViewById(R.id.rl_address_book);
        computerLayout = (RelativeLayout) findViewById(R.id.rl_computer);
        shareLayout=(RelativeLayout) findViewById(R.id.rl_share);
        commissionLayout = (RelativeLayout) findViewById(R.id.rl_commission);
        commissionLabelText = (TextView) findViewById(R.id.tv_commission_label);
        pointText=(TextView) findViewById(R.id.tv_mypoint);
        dealCountText=(TextView) findViewById(R.id.tv_deal_num);
        addressLine = findViewById(R.id.view_address_line);
        separateLine = findViewById(R.id.view_seperate_line);
        line1 = findViewById(R.id.line_1);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_my);
    }

    @Override
    protected void initListener() {
        dealLayout.setOnClickListener(this);
        integralLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        buildingOthersLayout.setOnClickListener(this);
        headImage.setOnClickListener(this);
        signButton.setOnClickListener(this);
        addressBookLayout.setOnClickListener(this);
        computerLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        commissionLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch matches one view registered in initListener, and several report an analytics
        // event before opening their page.
        if (v.getId() == R.id.deal_view) {
            UmengEventReporter.reportEventByRole(this, Event.B_WD_CJ);
            ActivityNavigator.getInstance().startActivityWithAnim(this, ActivityDeal.class);
        } else if (v.getId() == R.id.integral_view) {
            MobclickAgent.onEvent(context, Event.B_ZJM_JFSC.getValue());
            Intent i = new Intent();
            SessionCache.getInstance().getUser();
            i.setClass(context, ActivityWebView.class);
            // The points mall and the calculator open in ActivityWebView with url and title
            // extras; the mall uses a plain startActivity rather than the navigator.
            i.putExtra("url", ApiUrls.getInstance().scoreMallUrl);
            i.putExtra("title", getString(R.string.h5_score_mall_title));
            startActivity(i);
        } else if (v.getId() == R.id.setting_view) {
             UmengEventReporter.reportEventByRole(this, Event.B_WD_SZ);
            ActivityNavigator.getInstance().startActivityWithAnim(this, ActivitySetting.class);
        } else if (v.getId() == R.id.rl_building_others) {
            UmengEventReporter.reportEventByRole(this, Event.B_WD_JP);
            ActivityNavigator.getInstance().startActivityWithAnim(this, ActivityBidInformationData.class);
        } else if (v.getId() == R.id.my_head) {
            // The picker is inherited from TopsalesUpImgActivity; onImageReady below sends the
            // picked file.
            showPickDialog();
        } else if (v.getId() == R.id.my_sign) {
            // The sign-in state changes only when the reply arrives in handleMessage.
            requestSign();
        } else if (v.getId() == R.id.rl_address_book) {
            UmengEventReporter.reportEventByRole(this, Event.C_WD_TXL);
            ActivityNavigator.getInstance().startActivityWithAnim(this, ActivityContact.class);
        } else if (v.getId() == R.id.rl_computer) {
            Intent i = new Intent();
            i.setClass(this, ActivityWebView.class);
            i.putExtra("url", ApiUrls.getInstance().computerUrl);
            i.putExtra("title", "房贷计算器");
            ActivityNavigator.getInstance().startIntentWithAnim(this, i);
        }else if (v.getId() == R.id.rl_share) {
            // The share link adds the current building's kid as its only query parameter, so kid
            // 12 gives shareUrl?buildingKid=12. For this to work, shareUrl must carry no query of
            // its own and a building must be in the session.
            String url= ApiUrls.getInstance().shareUrl+"?buildingKid="+SessionCache.getInstance().getBuilding().getKid();
            Intent i = new Intent();
            i.setClass(this, ActivityShareWebView.class);
            i.putExtra("url", url);
            i.putExtra("title","我的楼盘");
            ActivityNavigator.getInstance().startIntentWithAnim(this, i);
        }else if (v.getId() == R.id.rl_commission) {
            ActivityNavigator.getInstance().startActivityWithAnim(this, ActivityCommissionManagement.class);
        }
    }

    @Override
    public void onImageReady() {
        // The file goes in the multipart body under "img", with dataType "1" and the user's kid as
        // form fields; imageFile is the inherited field holding the picked image. The reply is
        // parsed with MyStringResponseType and posted to handler as do_up_img.
        Map<String,File> map = new HashMap<String,File>();
        RequestParams params = new RequestParams();
        map.put("img", imageFile);
        params.addBodyParameter("dataType","1");
        params.addBodyParameter("adminKid",""+SessionCache.getInstance().getUser().getKid());
        HttpRequestSender requestSender = new HttpRequestSender(context,
                null, ApiUrls.getInstance().uploadUrl,
                R.id.do_up_img, handler,
                new MyStringResponseType(this).getType());
        requestSender.setRequestTag("图片上传中");
        // No loading dialog for the upload.
        requestSender.setShowLoading(false);
        com.telnono.main.baseplatform.upload.FileUploadRequest sender = new com.telnono.main.baseplatform.upload.FileUploadRequest(
                requestSender, params, context);
        sender.sendMultipart(params, map, true);
    }

    /**
     * 请求签到
     */
    public void requestSign() {
        // The session token is sent under the adminKid key. The POST reply is parsed with
        // MyCountResponseType and arrives as do_sign_score, where handleMessage reads its data as
        // the new point total.
        Map<String, String> signMap = new HashMap<String, String>();
        signMap.put("adminKid", SessionCache.getInstance().getToken());
        HttpRequestSender httpSender = new HttpRequestSender(context, signMap,
                HttpRequest.HttpMethod.POST, ApiUrls.getInstance().signUrl,
                R.id.do_sign_score, this.handler, new MyCountResponseType(this)
                .getType());
        ApiRequestBuilder sender = new ApiRequestBuilder(
                httpSender, signMap, context);
        sender.postStoredParams();
    }
    /**
     * Fetches the summary for the current building with a GET, showing the loading dialog
     * meanwhile.
     */
    public void loadMainInfo(){
        Map<String,String> params = new HashMap<String,String>();
        // AppUtils.getCurrentBuilding must return a building here, and its kid is the only
        // parameter. The reply is parsed as MainViewInfo and handled under get_index_adviser.
        params.put("buildingKid",""+ AppUtils.getCurrentBuilding().getKid());
        HttpRequestSender httpSender = new HttpRequestSender(context, params,
                HttpRequest.HttpMethod.GET, ApiUrls.getInstance().mainViewInfoUrl,
                R.id.get_index_adviser, this.handler, new MainViewInfoResponseType(this)
                .getType());
        httpSender.setShowLoading(true);
        ApiRequestBuilder sender = new ApiRequestBuilder(
                httpSender, params,context);
        sender.postStoredParams();
    }
}
