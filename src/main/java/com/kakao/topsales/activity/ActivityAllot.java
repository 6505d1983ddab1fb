/*
 * Lets the user pick customers from a paged, pull-to-refresh list and allot them to one consultant
 * of the current building. initData reads filters from the launching intent, then starts the
 * customer load and the consultant load. Both answers arrive in handleMessage, keyed by request
 * id. Once consultants have loaded, the allot button opens a wheel dialog of their names, and
 * submitAllot joins the selected customer kids into one comma list for the allot POST. On a
 * successful allot, the consultant and the selected kids go back to the caller as the activity
 * result and the screen closes.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.Base.TopsalesActivityAbsPullToReView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.CustomerSortAdapter;
import com.kakao.topsales.adapter.WheelListAdapter;
import com.kakao.topsales.popup.WheelSelectDialog;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.Consultant;
import com.kakao.topsales.vo.Customer;
import com.kakao.topsales.vo.WrapList;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.NetworkUtil;
import com.telnono.main.baseplatform.util.ResponseParser;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.Intervalbutton;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ActivityAllot extends TopsalesActivityAbsPullToReView {

    /**
     * Inner ListView of the pull-to-refresh wrapper; the adapter and the item click handler are
     * attached to this view, not to the wrapper.
     */
    private ListView listView2;
    private List<Customer> customerList;
    private WheelSelectDialog allotHelper;
    private WheelListAdapter<String> consultantNameAdapter;
    /**
     * Display names for the wheel adapter; created in the constructor so the list exists before
     * any consultant reply reaches handleMessage.
     */
    private List<String> consultantNames;

    /**
     * Consultant records from the last successful consultant reply; null until then, and onClick
     * checks for null and for an empty list before opening the dialog.
     */
    List<Consultant> consultants;
    /**
     * Chosen consultant's id and name, read by requestAllot for the POST and put into the result
     * intent on success; none of the methods in this class assigns them.
     */
    int consultantKid;
    String consultantName;

    private Intervalbutton allotButton;
    /**
     * Set on any consultant reply, success or not, so onClick can tell "still loading" apart from
     * "loaded but empty".
     */
    private boolean consultantsLoaded = false;
    private int customerCode;
    /**
     * Kids of the selected customers; submitAllot joins them, and the success branch hands this
     * same list back to the caller.
     */
    List<String> selectedCustomerKids = new ArrayList<String>();
    /**
     * Comma-joined form of selectedCustomerKids, built by submitAllot and sent by requestAllot.
     */
    private String customerKids = "";
    private String chanceInfo = "";
    private String orderBy;
    private String ownKids="";
    /**
     * JSON object of extra query parameters from the intent; loadCustomers parses it and adds each
     * pair on top of its fixed parameters.
     */
    private String queryString="";

    public ActivityAllot() {
        consultantNames = new ArrayList<String>();
    }

    /**
     * 分配客户
     */
    private void requestAllot() {
        // Posts the allotment, and the reply comes back to handleMessage under
        // get_allot_more_customer. It relies on submitAllot having filled customerKids first.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");
        params.put("ownKid", consultantKid + "");
        params.put("ownName", consultantName);
        params.put("customerKids", customerKids);
        HttpRequestSender task = new HttpRequestSender(context, params,
                HttpRequest.HttpMethod.POST, ApiUrls.getInstance().allotCustomerUrl, R.id.get_allot_more_customer,
                handler, new AllotResultType(this).getType());
        task.setShowLoading(true);
        new ApiRequestBuilder(task, params, context).postStoredParams();
    }

    /**
     * 加载置业顾问列表
     */
    private void loadConsultants() {
        // Asks for the building's consultants; handleMessage fills the name adapter from the reply
        // under get_consultant.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");
        HttpRequestSender task = new HttpRequestSender(context, params,
                HttpRequest.HttpMethod.GET, ApiUrls.getInstance().consultantListUrl, R.id.get_consultant,
                handler, new AllotConsultantListType(this).getType());
        task.setShowLoading(true);
        new ApiRequestBuilder(task, params, context).postStoredParams();
    }

    /**
     * 提交分配
     */
    final void submitAllot() {
        // Entry point for sending the allotment: an empty selection is rejected with a toast,
        // otherwise the kids are joined and requestAllot is called.
        if (selectedCustomerKids.size() < 1) {
            ToastUtil.showToast(context, "请至少选择一个客户");
            return;
        }
        // Each kid is appended with a trailing comma, which is then cut off: ["12","15"] gives
        // "12,15," and then "12,15"; a single kid "7" gives "7," and then "7".
        StringBuffer strBuffer = new StringBuffer();

        for (int i = 0; i < selectedCustomerKids.size(); i++) {
            strBuffer.append(selectedCustomerKids.get(i) + ",");
        }
        // The cut happens only when the buffer is longer than one character; otherwise
        // customerKids keeps whatever value it had before.
        if (strBuffer.length() > 1) {
            customerKids = strBuffer.substring(0, strBuffer.length() - 1);
        }
        requestAllot();
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        KResponseResult result = (KResponseResult) msg.obj;

        // Returns early only when the result fails checkResult and the network is also
        // unavailable; a failed result with the network up falls through to the cases below.
        if (!checkResult(result)
                && !NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showToast(context, "数据出错", 3 * 1000);
            return false;
        }

        switch (msg.what) {

            case R.id.get_customer_list:
                if (!checkResult(result)) {
                    return false;
                }
                // On a non-zero code or a null wrapper, customerList keeps its previous records,
                // and those are passed on again.
                if (result.getCode() == 0) {
                    WrapList vo = (WrapList) result.getData();
                    if (vo != null) {
                        customerList = vo.getRecords();
                    }
                }
                // Set before onDataLoaded so that an empty list shows the no-data text.
                emptyTextRes =R.string.no_data;
                onDataLoaded(customerList);

                break;
            case R.id.get_consultant:
                // Marked loaded even for a failed reply, so the allot button then reports missing
                // consultants instead of "still loading".
                consultantsLoaded = true;
                if (result.getCode() == 0) {
                    consultants = (List<Consultant>) result.getData();
                    // Names are cleared and rebuilt only for a non-empty list; an empty list
                    // leaves the old names in the adapter.
                    if (consultants != null && consultants.size() > 0) {
                        consultantNames.clear();
                        for (Consultant guWen : consultants) {
                            consultantNames.add(guWen.getF_RealName());
                        }
                    }
                    consultantNameAdapter.setItems(consultantNames);
                }
                break;
            case R.id.get_allot_more_customer: {
                if (result.getCode() == 0) {
                    ToastUtil.showToast(context, "分配成功");
                    // The launching intent is reused as the result, carrying the consultant's id
                    // and name and the selected kids.
                    Intent intent = getIntent();
                    intent.putExtra("consultantkid", consultantKid);
                    intent.putExtra("consultantname", consultantName);
                    intent.putExtra("customerKids",
                            (Serializable) selectedCustomerKids);
                    setResult(RESULT_OK, intent);
                    this.finish();
                }
                break;
            }

            default:
                break;
        }

        return false;
    }

    @Override
    public void onResponse(BaseResponse response) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_allot:
                // Three outcomes: still waiting for consultants, loaded with at least one (open
                // the wheel anchored to the button), or loaded with none.
                if (consultantsLoaded) {
                    if (consultants != null
                            && consultants.size() > 0) {
                        allotHelper.setAdapter(consultantNameAdapter);
                        allotHelper.show(R.id.btn_allot);
                    } else {
                        ToastUtil.showToast(context, "未获取到置业顾问信息");
                    }
                } else {
                    ToastUtil.showToast(context, "正在获取置业顾问信息");
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void requestData() {
        // Pull-to-refresh reloads customers without the loading dialog; consultants are not
        // reloaded.
        this.loadCustomers(false);
    }

    @Override
    protected void initData() {
        // String extras pass through StringUtil.nullToEmpty before they become request parameters;
        // customer_code defaults to 0 when absent.
        if (getIntent() != null) {
            customerCode = getIntent().getIntExtra("customer_code", 0);
            chanceInfo = StringUtil.nullToEmpty(getIntent().getStringExtra(
                    "strChanceInfos"));
            orderBy = StringUtil.nullToEmpty(getIntent().getStringExtra("orderBy"));
            chanceInfo = StringUtil.nullToEmpty(getIntent().getStringExtra(
                    "strChanceInfos"));
            ownKids = StringUtil.nullToEmpty(getIntent().getStringExtra(
                    "ownKids"));
            queryString = StringUtil.nullToEmpty(getIntent().getStringExtra(
                    "queryString"));
        }
        ((CustomerSortAdapter) adapter).setFilterType(orderBy);
        // The first load shows the loading dialog. Later refreshes through requestData pass false.
        this.loadCustomers(true);
        // Runs only here, so the consultant list is loaded once per screen while the customer list
        // can be refreshed.
        this.loadConsultants();
    }



    /**
     * Binds the views that initListener, initData and the reply handlers use, so it has to run
     * before them; consultantNameAdapter stays empty until the consultant reply.
     */
    @Override
    protected void initView() {
        headBar = (HeadBar) findViewById(R.id.title_head);
        headBar.setBackBtnBg(false );
        headBar.setTitleTvString(getResources().getString(R.string.kk_allot));
        allotButton = (Intervalbutton) findViewById(R.id.btn_allot);

        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        loadingLayout = (LoadingLayout)findViewById(R.id.loadLayout);
        listView2 = listView.getRefreshableView();

        // initData casts this same adapter to CustomerSortAdapter, so it has to stay that type.
        adapter = new CustomerSortAdapter(context,handler,true);
        listView2.setAdapter(adapter);
        allotHelper = new WheelSelectDialog(activity);
        consultantNameAdapter = new WheelListAdapter<String>();

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_allot);
    }

    @Override
    protected void initListener() {
        // The right button cancels and the left text is relabelled as select-all; item clicks and
        // the consultant choice go to listener classes built with this activity.
        headBar.setTvRight(getResources().getString(R.string.kk_cancel),getResources().getColor(R.color.color_4c4c4c),new AllotCloseClickListener(this));
        headBar.getLeftTextView().setText("全选");
        headBar.getLeftTextView().setTextColor(getResources().getColor(R.color.color_4c4c4c));
        headBar.getLeftTextView().setOnClickListener(new AllotSelectAllClick(this));
        listView2.setOnItemClickListener(new AllotItemClick(this));

        allotHelper.setListener(new AllotConsultantCallback(this));
        allotButton.setOnClickListener(this);
    }

    /**
     * 加载客户列表
     */
    public void loadCustomers(boolean showLoading) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", customerCode + "");
        // pageIndex and pageSize come from the pull-to-refresh base class.
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        params.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");
        params.put("cmdType", "allocation");
        params.put("orderBy", orderBy);
        params.put("isRemoveCustomer", "true");
        params.put("chanceInfo", chanceInfo);
        params.put("ownKids", ownKids);

        // Pairs parsed from queryString are written after the fixed ones, so a key such as orderBy
        // in queryString replaces the value set above; a null parse adds nothing.
        HashMap<String, String> queryMap = (HashMap<String, String>) ResponseParser.fromJson(queryString, new StringMapTypeToken(this).getType());

        if(queryMap!=null){
            Set<String> keySet =  queryMap.keySet();
            for(String key:keySet){
                params.put(key, queryMap.get(key));
            }
        }
        HttpRequestSender task = new HttpRequestSender(context, params,
                HttpRequest.HttpMethod.GET, ApiUrls.getInstance().customerListUrl, R.id.get_customer_list,
                handler, new AllotCustomerListTypeToken(this).getType());
        // The loading dialog shows only when the caller asks for it.
        task.setShowLoading(showLoading);
        task.setCacheHit(true);
        new ApiRequestBuilder(task, params, context).postStoredParams();
    }

    @Override
    protected void onReset() {

    }

}
