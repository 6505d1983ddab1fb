/*
 * Lists the companies (tenants) a user belongs to and switches the session to one of them. The
 * list comes either from the launching intent or from a cached GET request keyed by login name.
 * Switching is a chain of handler messages: switchTenant posts the tenant id and current access
 * token, the get_switch_oauth_login reply stores new tokens and calls requestUserInfo, and the
 * get_user reply replaces the stored session and opens the home screen. Any failure there falls
 * back to the login screen. The type extra decides the title and whether the current tenant is
 * marked.
 */
package com.kakao.topsales.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.vo.TenantItem;
import com.kakao.topsales.vo.TopsUsers;
import android.app.AlertDialog;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.Application.BaseApplication;
import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.DensityUtil;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ImageLoader;
import com.telnono.main.baseplatform.util.ResponseParser;
import com.telnono.main.baseplatform.util.OauthApi;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.BadgeView;
import com.telnono.main.baseplatform.vo.KResponseResult;
import com.telnono.main.baseplatform.vo.SwitchLoginInfo;
import com.alvevan.webview.utils.statusbar.StatusBarUtil;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MulAccountActivity extends TopsalesBaseActivity {

    /**
     * Tenants shown in the list; filled from the intent extra or from a successful tenant-list
     * response.
     */
    private List<TenantItem> tenantItems;
    private RecyclerView recyclerView;
    TenantAdapter adapter;
    /**
     * Screen mode from the "type" extra, default 1: 1 sets the switch-company title and marks the
     * current tenant, 2 and 3 show an empty title and the select text; both initViews and the
     * adapter branch on it.
     */
    int type;
    private TextView selectTextView;
    /**
     * When true, rows that are not marked as current show the badge view.
     */
    private boolean showMessage;


    private void loadTenantList() {
        // Without a logged-in user there is no login name to query, so nothing is requested and
        // the list stays empty.
        if (SessionCache.getInstance().getUser() == null) {
            return;
        }
        String loginName = SessionCache.getInstance().getUser().getF_LoginName();
        Map<String, String> params = new HashMap<>();
        // The login name is URL-encoded into the query, e.g. loginName "sales01" gives
        // tenantListUrl + "?loginName=sales01"; the reply reaches handleMessage under
        // get_tenant_list.
        HttpRequestSender httpTask = new HttpRequestSender(context, params, HttpRequest.HttpMethod.GET, ApiUrls.getInstance().tenantListUrl + "?loginName=" + Uri.encode(loginName), R.id.get_tenant_list,
                handler, new TenantListType(this).getType());
        // The loading dialog shows here; the other two requests in this class turn it off.
        httpTask.setShowLoading(true);
        new ApiRequestBuilder(httpTask, params, context).getStoredParams();
    }


    private void requestUserInfo() {
        Map<String, String> params = new HashMap<>();
        // Posts an empty parameter map; the reply reaches handleMessage as get_user, which decides
        // between the home screen and login.
        HttpRequestSender httpTask = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, ApiUrls.getInstance().userUrl,
                R.id.get_user, handler,
                new UserInfoType(this).getType());
        httpTask.setShowLoading(false);
        new ApiRequestBuilder(httpTask, params, context).postWithParams(params);
    }

    private void returnToLogin() {
        AppUtils.logout(this);
    }

    @Override
    protected void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        selectTextView = findViewById(R.id.tv_select);
        // Reads type, which only initContentView sets; any value other than 1, 2 or 3 leaves the
        // title and select text as the layout defines them.
        if (type == 1) {
            headBar.setTitleTvString("切换公司");
            selectTextView.setVisibility(View.GONE);
        } else {
            if (type == 2 || type == 3) {
                headBar.setTitleTvString("");
                selectTextView.setVisibility(View.VISIBLE);
            }
        }
        adapter = new TenantAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new TenantItemClickListener(this));
    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_mul_account);
        // type and the optional tenant list are stored here for initViews and initData to read.
        type = getIntent().getIntExtra("type", 1);
        showMessage = getIntent().getBooleanExtra("showMessage", false);
        // The extra is present only when start was given a non-null list; otherwise tenantItems
        // stays null and initData loads the list from the server.
        if (getIntent().hasExtra("tenantItems")) {
            tenantItems = (List<TenantItem>) getIntent().getSerializableExtra("tenantItems");
        }
        StatusBarUtil.setStatusBar(this);
        // headBar is assigned here so that initViews can set its title.
        headBar = findViewById(R.id.header);
        headBar.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        Object object = msg.obj;
        // All three replies are read as KResponseResult, and code 0 marks success in each branch.
        KResponseResult responseResult = (KResponseResult) object;
        if (msg.what == R.id.get_tenant_list) {
            if (responseResult.getCode() == 0) {
                tenantItems = (List<TenantItem>) responseResult.getData();
                adapter.setList(tenantItems);
                // On success the raw data is also saved to the inherited cache as JSON; a non-zero
                // code leaves both the list and the cache unchanged.
                cache.save(ResponseParser.toJson(responseResult.getData()));
            }
        } else if (msg.what == R.id.get_user) {
            KResponseResult result = (KResponseResult) msg.obj;
            if (result.getCode() == 0) {
                TopsUsers topsUser = (TopsUsers) result.getData();
                // A success reply without user data is treated like a failure and sends the user
                // back to login.
                if (topsUser == null) {
                    returnToLogin();
                    return false;
                }
                // A user with no buildings cannot go on, so a toast is shown and login reopens.
                if (topsUser.getBuildingList() == null || topsUser.getBuildingList().size() == 0) {
                    ToastUtil.showToast(context, "此帐号没有楼盘数据");
                    returnToLogin();
                    return false;
                }
                // The old session is cleared before the new user is saved, so the
                // new user is not stored on top of the previous session's state.
                SessionCache.getInstance().clear();
                //保存用户信息
                SessionCache.getInstance().saveUser(context, topsUser);
                PreferenceStore.getInstance().setLogTag(true);
                PreferenceStore.getInstance().setUserName(topsUser.getF_LoginName());
                AppUtils.navigateByRole(this, topsUser.getF_RoleModuleFlag());
            } else {
                // Any non-zero code for the user request ends at the login screen.
                returnToLogin();
            }
        } else if (msg.what == R.id.get_switch_oauth_login) {
            if (responseResult.getCode() == 0) {
                // 切换公司
                SwitchLoginInfo info = (SwitchLoginInfo) responseResult.getData();
                // A null payload ends the chain here: no tokens change and no user request is
                // sent.
                if (info != null) {
                    String userID = info.getCrmUserID();
                    String token = info.getAccessToken();
                    PreferenceStore.getInstance().setOauthAccessToken(token);
                    PreferenceStore.getInstance().setUserToken(info.getUserToken());
                    PreferenceStore.getInstance().setAdminKid(userID);
                    // Token time records when the new token was stored; all four values are
                    // written before requestUserInfo sends the follow-up request.
                    PreferenceStore.getInstance().setAkTime(System.currentTimeMillis());

                    // 重新获取用户信息
                    requestUserInfo();
                }
            }
        }
        return false;
    }

    /**
     * 切换
     */
    protected void switchTenant(String id) {
        // Sends the chosen tenant id with the current access token; the reply comes back as
        // get_switch_oauth_login, where the new tokens are read from it.
        Map<String, String> params = new HashMap<>();
        params.put("tenantId", id);
        params.put("accessToken", PreferenceStore.getInstance().getOauthAccessToken());
        HttpRequestSender httpTask = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, OauthApi.getInstance().getSwitchLoginUrl(),
                R.id.get_switch_oauth_login, handler,
                new SwitchLoginType(this).getType());
        // The loading text is set, but the loading dialog that would show it is off.
        httpTask.setRequestTag("登录中");
        httpTask.setShowLoading(false);
        new ApiRequestBuilder(httpTask, params, context).postStoredParams();
    }


    @Override
    protected void initData() {
        // A list passed through the intent skips the network request entirely.
        if (tenantItems != null) {
            adapter.setList(tenantItems);
        } else {
            loadTenantList();
        }
    }


    /**
     * Row adapter built from item_mul_account; each row shows the logo, the name and a grey badge
     * with count 0, plus either the current marker or the arrow.
     */
    class TenantAdapter extends BaseQuickAdapter<TenantItem, BaseViewHolder> {

        public TenantAdapter() {
            super(R.layout.item_mul_account);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, TenantItem item) {
            BadgeView badgeView = holder.getView(R.id.badge_view);
            ImageView img_logo = holder.getView(R.id.img_logo);
            ImageView img_arrow = holder.getView(R.id.img_arrow);
            TextView tv_current = holder.getView(R.id.tv_current);

            ImageLoader.load(item.getLogo(), img_logo);
            holder.setText(R.id.tv_name, item.getName());

            badgeView.setBackground(DensityUtil.dp2px(8), Color.parseColor("#BDBDBD"));
            badgeView.setBadgeCount(0);

            // In type 1 the row whose id equals the logged-in user's tenant id is marked current
            // and loses badge and arrow, e.g. user tenant 7 marks only the item with id 7; every
            // other row, and every row in other types, shows the arrow and shows the badge only
            // when showMessage is set.
            if (type == 1) {
                // 当前登录的租户显示当前标志
                if (SessionCache.getInstance().getUser() != null && SessionCache.getInstance().getUser().getTenantId() == item.getId()) {
                    tv_current.setVisibility(View.VISIBLE);
                    badgeView.setVisibility(View.GONE);
                    img_arrow.setVisibility(View.GONE);
                } else {
                    tv_current.setVisibility(View.GONE);
                    badgeView.setVisibility(showMessage ? View.VISIBLE : View.GONE);
                    img_arrow.setVisibility(View.VISIBLE);
                }
            } else {
                tv_current.setVisibility(View.GONE);
                badgeView.setVisibility(showMessage ? View.VISIBLE : View.GONE);
                img_arrow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Source-only marker for the type argument of start; it declares no values, so any int is
     * accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
    }

    /**
     * Shortest form: no badges and no preloaded list.
     */
    public static void start(Activity activity, @Type int type) {
        start(activity, type, false);
    }

    public static void start(Activity activity, @Type int type, boolean showMessage) {
        start(activity, type, showMessage, null);
    }

    public static void start(Activity activity, @Type int type, boolean showMessage, List<TenantItem> tenantItems) {
        Intent intent = new Intent(activity, MulAccountActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("showMessage", showMessage);
        // A null list is not put at all, so the started screen fetches the tenants itself.
        if (tenantItems != null) {
            intent.putExtra("tenantItems", (Serializable) tenantItems);
        }
        activity.startActivity(intent);
    }


    /**
     * 确认选择
     */
    void confirmSwitch(TenantItem item) {
        // A null item shows no dialog. Otherwise the dialog asks whether to switch to the tenant's
        // name; confirm and cancel listeners each get this activity and the builder, and confirm
        // also gets the item.
        if (item != null) {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(MulAccountActivity.this);
            mBuilder.setMessage("是否切换到：" + item.getName());
            mBuilder.setPositiveButton(R.string.confirm, new TenantSwitchConfirmListener(this, mBuilder, item));
            mBuilder.setNegativeButton(R.string.cancel, new TenantSwitchCancelListener(this, mBuilder));
            mBuilder.show();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResponse(BaseResponse result) {
    }

    @Override
    protected void onDestroyGuide() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initOther() {
    }
}
