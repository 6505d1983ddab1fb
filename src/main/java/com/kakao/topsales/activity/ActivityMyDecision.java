/*
 * Runs a profile screen that shows the session user's name, role and avatar and opens the bid
 * data, contacts, customer, share and settings pages. Tapping the avatar starts the inherited
 * image picker, and onImageReady uploads the picked file. handleMessage then takes the reply under
 * do_up_img to show the new picture and store its URL. A floating layer with cancel and phone
 * actions is wired up here, but this class only ever hides it.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.Base.TopsalesUpImgActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.vo.TopsUsers;
import com.lidroid.xutils.http.RequestParams;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ImageLoaderHelper;
import com.telnono.main.baseplatform.util.PhoneUtils;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.RoundImageView;
import com.telnono.main.baseplatform.vo.KResponseResult;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ActivityMyDecision extends TopsalesUpImgActivity {

    private RelativeLayout buildLayout, settingLayout, contactLayout, shareLayout,
            customerLayout, floatingLayer;
    /**
     * Receives the loaded picture URL in initData and, after a successful upload, the decoded
     * local file.
     */
    private RoundImageView headImage;
    private TextView nameText;
    private TextView occupationText,cancelText,phoneText;
    private HeadBar headBar;
    /**
     * Loaded in initData; the upload reply writes the returned URL into it.
     */
    private TopsUsers user;

    @Override
    protected void onCreateExtra() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == R.id.do_up_img) {
            KResponseResult response = (KResponseResult) msg.obj;
            // On code 0 the picked file is decoded straight into a Bitmap for the avatar; if
            // decodeFile cannot read it, it returns null and the avatar is cleared. A failed
            // upload only shows a toast and keeps the old picture.
            if (response.getCode() == 0) {
                if (imageFile != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                    headImage.setImageBitmap(bitmap);
                }
                // Only a successful upload gives the user and session the returned picture URL.
                user.setF_PicUrl((String) response.getData());
                SessionCache.getInstance().updatePicUrl(this, (String) response.getData());
            } else {
                ToastUtil.showToast(context, "上传图片出错");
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
        user = SessionCache.getInstance().getUser();
        // With no session user, the views keep their layout defaults.
        if (user != null) {
            nameText.setText(user.getF_RealName());
            occupationText.setText(user.getF_RoleModelFlagName());
            ImageLoaderHelper.loadImageWithPlaceholder(user.getF_PicUrl(), headImage,
                    getResources().getDrawable(R.drawable.my_head));

        }
    }

    @Override
    protected void initView() {
        // Every view that initListener uses is looked up here, so this must run before it.
        headBar = findViewById(R.id.title_head);
        headImage = findViewById(R.id.my_head);
        nameText = findViewById(R.id.my_name);
        occupationText = findViewById(R.id.occupation);
        buildLayout = findViewById(R.id.rl_build);
        settingLayout = findViewById(R.id.setting_view);
        floatingLayer = findViewById(R.id.rl_floating_layer);
        cancelText = findViewById(R.id.tx_cancel);
        phoneText = findViewById(R.id.tx_phone);
        contactLayout = findViewById(R.id.rl_book);
        customerLayout = findViewById(R.id.rl_customer);
        shareLayout = findViewById(R.id.rl_share);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_my_decision);
    }

    @Override
    protected void initListener() {
        headImage.setOnClickListener(this);
        buildLayout.setOnClickListener(this);
        floatingLayer.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        phoneText.setOnClickListener(this);
        customerLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
    }

    /**
     * Each branch matches a view registered in initListener; tapping either the layer itself or
     * the cancel text hides the floating layer.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_build) {
            MobclickAgent.onEvent(context, Event.D_WD_JP.getValue());
            ActivityNavigator.getInstance().startActivityWithAnim(this, ActivityBidInformationData.class);
        } else if (v.getId() == R.id.rl_floating_layer) {
            floatingLayer.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tx_cancel) {
            floatingLayer.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tx_phone) {
            // Dials the fixed number written here through PhoneUtils.
            PhoneUtils.callPhone(this, "4000000000");
        } else if (v.getId() == R.id.my_head) {
            showPickDialog();
        } else if (v.getId() == R.id.rl_book) {
            ActivityNavigator.getInstance().startActivityWithAnim(this, ActivityContact.class);
            MobclickAgent.onEvent(context, Event.D_ZJM_TXL.getValue());
        } else if (v.getId() == R.id.rl_customer) {
            ActivityNavigator.getInstance().startActivityWithAnim(this, ActivityCustomer.class);
            MobclickAgent.onEvent(context, Event.D_ZJM_KH.getValue());
        } else if (v.getId() == R.id.rl_share) {
            // The current building's kid is appended as the only query parameter, so kid 12 gives
            // shareUrl?buildingKid=12, and a building must be in the session.
            String url = ApiUrls.getInstance().shareUrl + "?buildingKid=" + SessionCache.getInstance().getBuilding().getKid();
            Intent i = new Intent();
            i.setClass(this, ActivityShareWebView.class);
            i.putExtra("url", url);
            i.putExtra("title", "我的楼盘");
            ActivityNavigator.getInstance().startIntentWithAnim(this, i);
        }else if (v.getId() == R.id.setting_view) {
            ActivityNavigator.getInstance().startActivityWithAnim(this, ActivitySetting.class);
        }
    }

    @Override
    public void onImageReady() {
        // The file goes in the multipart body under "img", with dataType "1" and the user's kid as
        // form fields. The reply is parsed with DecisionResponseType and posted to handler as
        // do_up_img.
        Map<String, File> map = new HashMap<String, File>();
        RequestParams params = new RequestParams();
        map.put("img", imageFile);
        params.addBodyParameter("dataType", "1");
        params.addBodyParameter("adminKid", "" + SessionCache.getInstance().getUser().getKid());
        HttpRequestSender requestSender = new HttpRequestSender(context,
                null, ApiUrls.getInstance().uploadUrl,
                R.id.do_up_img, handler,
                new DecisionResponseType(this).getType());
        requestSender.setRequestTag("图片上传中");
        // No loading dialog for the upload.
        requestSender.setShowLoading(false);
        com.telnono.main.baseplatform.upload.FileUploadRequest sender = new com.telnono.main.baseplatform.upload.FileUploadRequest(
                requestSender, params, context);
        sender.sendMultipart(params, map, true);
    }
}
