package com.telnono.main.baseplatform.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.telnono.main.baseplatform.async.ResponseListener;
import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.vo.KResponseResult;

/**
 * Base of the app's screens. onCreate sets up context, inflater and the Handler whose messages
 * (API answers, msg.what = request id, msg.obj = KResponseResult) reach handleMessage, then runs
 * the setup hooks a screen overrides, phase by phase: layout, intent extras, views, listeners,
 * data, and finally (when a user is logged in) loadUserInfo. Broadcast events (BaseResponse
 * through ResponseDispatcher) reach handleResponse while the screen exists, which hands them to
 * the event hooks. A screen is on ActivityNavigator's stack while it exists, so that
 * finishAllActivities closes it.
 */
public abstract class BaseNewActivity extends FragmentActivity implements Handler.Callback, View.OnClickListener {

    /** Set by a screen that wants the home screen reloaded when it is shown again. */
    public static boolean needRefresh;

    public Context context;
    public Context mContext;
    public Activity activity;
    public LayoutInflater inflater;
    public Handler handler;
    public HeadBar headBar;

    private ResponseListener responseCallback = new BaseResponseCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        activity = this;
        inflater = LayoutInflater.from(this);
        handler = new Handler(this);
        responseCallback.setActive(true);
        ActivityNavigator.getInstance().activityStack.push(this);

        // layout
        initState();
        loadLayout();
        setLayout();
        initLayout();
        setContentLayout();
        initContentView();
        loadViewLayout();
        loadView();
        // intent extras
        initExtras();
        initExtra();
        onInitExtras();
        onCreateExtra();
        readIntentExtras();
        initVars();
        initTradeType();
        // views
        initView();
        initViews();
        findViews();
        bindViews();
        initViews3();
        setupViews();
        initTitle();
        initAdapter();
        afterInitView();
        afterViews();
        setEmptyResources();
        // listeners
        initListener();
        initListeners();
        bindListeners();
        setListener();
        setListeners();
        setupListeners();
        addListener();
        // data
        initNodes();
        initContent();
        initData3();
        loadData();
        loadFirstPage();
        doRequest();
        processLogic();
        initPresenter();
        setupDefaults();
        initOther();
        initOthers();
        init();
        afterInit();
        delayInit();
        onSetupDone();
        // The permission re-check is for a logged-in user; before login there is none.
        if (PreferenceStore.getInstance().isLogTag()) {
            loadUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        responseCallback.setActive(false);
        ActivityNavigator.getInstance().activityStack.remove(this);
    }

    protected void initState() {
    }

    protected void loadLayout() {
    }

    protected void setLayout() {
    }

    protected void initLayout() {
    }

    protected void setContentLayout() {
    }

    protected void initContentView() {
    }

    protected void loadViewLayout() {
    }

    protected void loadView() {
    }

    protected void initExtras() {
    }

    protected void initExtra() {
    }

    protected void onInitExtras() {
    }

    protected void onCreateExtra() {
    }

    protected void readIntentExtras() {
    }

    protected void initVars() {
    }

    protected void initTradeType() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void findViews() {
    }

    protected void bindViews() {
    }

    protected void initViews3() {
    }

    protected void setupViews() {
    }

    protected void initTitle() {
    }

    protected void initAdapter() {
    }

    protected void afterInitView() {
    }

    protected void afterViews() {
    }

    protected void setEmptyResources() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void bindListeners() {
    }

    protected void setListener() {
    }

    protected void setListeners() {
    }

    protected void setupListeners() {
    }

    protected void addListener() {
    }

    protected void initNodes() {
    }

    /**
     * Fills the screen's content; by default that is initData. A screen that overrides it runs its
     * own data setup (and initData) from there.
     */
    protected void initContent() {
        initData();
    }

    protected void initData() {
    }

    protected void initData3() {
    }

    protected void loadData() {
    }

    protected void loadFirstPage() {
    }

    protected void doRequest() {
    }

    protected void processLogic() {
    }

    protected void initPresenter() {
    }

    protected void setupDefaults() {
    }

    protected void initOther() {
    }

    protected void initOthers() {
    }

    protected void init() {
    }

    protected void afterInit() {
    }

    protected void delayInit() {
    }

    protected void onSetupDone() {
    }

    /** Re-reads the logged-in user from the server; the app's base screens fill it in. */
    protected void loadUserInfo() {
    }

    // Hooks a screen calls itself or from its own listeners.

    /** Called by a home screen once its own setup (update check, push) is done. */
    protected void afterCreate() {
    }

    protected void release() {
    }

    protected void onLoadFailed() {
    }

    protected void onReset() {
    }

    protected void refreshView() {
    }

    protected void onDestroyGuide() {
    }

    protected void onEmptyAction() {
    }

    public void refresh() {
    }

    public void refreshData() {
    }

    public void resetState() {
    }

    public void onRefresh() {
    }

    public void uploadHeadImage() {
    }

    public void setLoadingState(boolean showLoading) {
    }

    /** API answers sent to this screen's handler; false leaves the message unconsumed. */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * An API answer is usable unless it is missing; the answer's own code is the caller's to read
     * (failures were already shown by the request).
     */
    protected boolean checkResult(KResponseResult result) {
        return result != null;
    }

    /** A broadcast event, passed to every event hook of the screen. */
    public void handleResponse(BaseResponse response) {
        onResponse(response);
        receiveResponse(response);
        onResponseEvent(response);
        onBaseResponse(response);
        onReceive(response);
        handleBaseResponse(response);
        handleEvent(response);
        handleResponseError(response);
        onEventReceived(response);
        onRequestError(response);
    }

    public void onResponse(BaseResponse response) {
    }

    public void receiveResponse(BaseResponse response) {
    }

    public void onResponseEvent(BaseResponse response) {
    }

    public void onBaseResponse(BaseResponse response) {
    }

    public void onReceive(BaseResponse response) {
    }

    public void handleBaseResponse(BaseResponse response) {
    }

    public void handleEvent(BaseResponse response) {
    }

    public void handleResponseError(BaseResponse response) {
    }

    public void onEventReceived(BaseResponse response) {
    }

    public void onRequestError(BaseResponse response) {
    }
}
