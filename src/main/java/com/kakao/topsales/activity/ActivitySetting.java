/*
 * Shows the settings screen and routes each row click to another screen, a dialog, the dialer, an
 * app-market page, an update check, or the push switch. initViews binds the views and sets the
 * notification switch from a per-user preference. bindListeners points every clickable view at
 * onClick, which switches on the view id. The notification switch keeps the push service and the
 * stored preference in step. The stored flag holds the opposite of the switch state.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.ui.UpdateNotifications;
import com.kakao.topsales.view.KKToggleButton;
import com.kakao.utils.PushManager;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.user.UserManager;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.AppInfoUtils;
import com.telnono.main.baseplatform.util.PreferenceHelper;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.CustomDialog;
import com.telnono.main.baseplatform.view.HeadBar;

/**
 * 设置
 */
public class ActivitySetting extends TopsalesBaseActivity {

    private RelativeLayout aboutLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout contactLayout;
    private RelativeLayout passwordLayout;
    private RelativeLayout scoreLayout;
    private RelativeLayout updateLayout;
    private RelativeLayout exitLayout;
    private RelativeLayout privacyLayout;
    private RelativeLayout floatingLayerLayout;
    private RelativeLayout accountCloseLayout;

    private TextView cancelTextView;
    private TextView phoneTextView;

    private KKToggleButton notificationToggle;
    private TextView versionTextView;

    private HeadBar headBar;
    private TextView checkUpdateText;
    private ImageView checkUpdateIcon;
    private ImageView versionTagIcon;


    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        return false;
    }

    @Override
    protected void initData() {
        // This relies on headBar and versionTextView having been bound in initViews. The version
        // label ends up as "当前版本 V" followed by the app's version name, because that setText comes
        // after showVersionText.
        headBar.setTitleTvString("设置");
        UpdateNotifications.showVersionText(this,versionTextView);
        String versionName = AppInfoUtils.getVersionName(this);
        versionTextView.setText("当前版本 V" + versionName);
    }

    @Override
    protected void initViews() {
        headBar = (HeadBar) findViewById(R.id.title_head);

        aboutLayout = (RelativeLayout) findViewById(R.id.rl_about);
        feedbackLayout = (RelativeLayout) findViewById(R.id.rl_feedback);
        passwordLayout = (RelativeLayout) findViewById(R.id.rl_password_change);
        scoreLayout = (RelativeLayout) findViewById(R.id.rl_score);
        contactLayout = (RelativeLayout) findViewById(R.id.rl_contact);
        updateLayout = (RelativeLayout) findViewById(R.id.rl_update);
        checkUpdateText = (TextView) findViewById(R.id.tx_check_update);
        checkUpdateIcon = (ImageView) findViewById(R.id.img_check_update);
        exitLayout = (RelativeLayout) findViewById(R.id.rl_exit);
        privacyLayout = (RelativeLayout) findViewById(R.id.rl_privacy);
        floatingLayerLayout = (RelativeLayout) findViewById(R.id.rl_floating_layer);

        cancelTextView = (TextView) findViewById(R.id.tx_cancel);
        phoneTextView = (TextView) findViewById(R.id.tx_phone);
        versionTextView = (TextView) findViewById(R.id.tv_current_version);
        versionTagIcon = (ImageView) findViewById(R.id.version_tag);


        notificationToggle = (KKToggleButton) findViewById(R.id.btn_switch_notification);
        // The key is the user's kid joined with "isNotAcceptNotification". For example, kid 42
        // gives "42isNotAcceptNotification". A stored true means notifications are refused, so the
        // switch shows off; an absent value defaults to on.
        notificationToggle.setCurrentState(!PreferenceHelper.getInstance().getBoolean(UserManager.getInstance().getUser().getKid() + "isNotAcceptNotification", false));

        accountCloseLayout = (RelativeLayout) findViewById(R.id.rl_account_close_apply);// 关闭账号申请
        // The account-close row is hidden when the current user's role module flag equals 3 and
        // shown otherwise.
        accountCloseLayout.setVisibility(AppUtils.getCurrentUser().getF_RoleModuleFlag() == 3 ? View.GONE :View.VISIBLE );
        PreferenceHelper.getInstance();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void bindListeners() {
        aboutLayout.setOnClickListener(ActivitySetting.this);
        feedbackLayout.setOnClickListener(ActivitySetting.this);
        contactLayout.setOnClickListener(ActivitySetting.this);
        floatingLayerLayout.setOnClickListener(ActivitySetting.this);
        cancelTextView.setOnClickListener(ActivitySetting.this);
        phoneTextView.setOnClickListener(ActivitySetting.this);
        scoreLayout.setOnClickListener(ActivitySetting.this);
        exitLayout.setOnClickListener(ActivitySetting.this);
        updateLayout.setOnClickListener(ActivitySetting.this);
        passwordLayout.setOnClickListener(ActivitySetting.this);
        privacyLayout.setOnClickListener(ActivitySetting.this);
        notificationToggle.setOnClickListener(ActivitySetting.this);
        accountCloseLayout.setOnClickListener(ActivitySetting.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_about:
                ActivityNavigator.getInstance().startActivityWithAnim(ActivitySetting.this, ActivityAboutTopsales.class);
                break;
            case R.id.rl_feedback:
                ActivityNavigator.getInstance().startActivityWithAnim(this, ActivityFeedback.class);
                break;
            case R.id.rl_contact:
                // The contact row only reveals the floating layer. Its cancel text hides it again,
                // and its phone text opens the dialer.
                floatingLayerLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tx_cancel:
                floatingLayerLayout.setVisibility(View.GONE);
                break;
            case R.id.tx_phone:
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000000")));
                break;
            case R.id.rl_score:
                // The market URI is built from this app's package name. If no installed app can
                // open it, startActivity throws and a toast is shown instead.
                try {
                    String uriString = "market://details?id=" + getPackageName();
                    Uri uri = Uri.parse(uriString);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showToast(this.context, "可能您没有相应的市场软件哦");
                }
                break;
            case R.id.rl_exit:
                showExitDialog();
                break;
            case R.id.rl_update:
                // This is a user-triggered update check, started with false as its second
                // argument.
                UpdateNotifications.checkForUpdate(this,false);
                break;
            case R.id.rl_password_change:
                ActivityNavigator.getInstance().startActivityWithAnim(ActivitySetting.this, ActivityAmendPassword.class);
                break;
            case R.id.rl_privacy:
                Intent intent = new Intent();
                intent.setClass(ActivitySetting.this, ActivityWebView.class);
                // The web view screen receives the privacy policy URL and its title string as
                // extras.
                intent.putExtra("url", ActivityLogin.PRIVACY_POLICY_URL);
                intent.putExtra("title", getResources().getString(R.string.tb_privacy_policy));
                ActivityNavigator.getInstance().startIntentWithAnim(ActivitySetting.this, intent);
                break;
            case R.id.btn_switch_notification: // 接收通知消息开关
                // The switch is flipped by hand here. Push is disabled or enabled to match, and
                // the inverse is stored under the same per-user key that initViews reads.
                boolean isOpen = !notificationToggle.getCurrentState();
                notificationToggle.setCurrentState(isOpen);
                if (!isOpen) {  // 不接收消息
                    PushManager.getInstance().disablePush(getApplicationContext());
                } else {
                    PushManager.getInstance().enablePush(getApplicationContext());
                }
                PreferenceHelper.getInstance().putBoolean(UserManager.getInstance().getUser().getKid() + "isNotAcceptNotification", !isOpen);
                break;
            case R.id.rl_account_close_apply: // 账号关闭申请
                ActivityNavigator.getInstance().startActivityWithAnim(ActivitySetting.this, ActivityCloseAccountApply.class);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a two-button confirmation with an empty title. The cancel and logout actions belong
     * to SettingCancelDialogListener and SettingLogoutDialogListener.
     */
    public void showExitDialog() {
        CustomDialog.CustomDialogBuilder logoutDialog = new CustomDialog.CustomDialogBuilder(this);
        logoutDialog.setTitle("");
        logoutDialog.setMessage((CharSequence) "确定要退出应用吗~");
        logoutDialog.setNegativeButton("取消",new SettingCancelDialogListener(this));
        logoutDialog.setPositiveButton("确定",new SettingLogoutDialogListener(this));
        logoutDialog.create().show();
    }

    @Override
    public void handleResponse(BaseResponse baseResponse) {

    }

}
