/*
 * Shows a pull-to-refresh list of the current building's customers and lets the user pick
 * unallotted ones to transfer in one request. initData reads filter values from the intent and
 * starts the first load; loadCustomers and transferCustomers send requests whose replies come back
 * through the handler into handleMessage, keyed by request id. selectedKids is the shared
 * selection state: item clicks and the select-all toggle change it, and the adapter is handed the
 * comma-joined ids after most changes. The change button sends the selection, and a transfer reply
 * with code 0 returns RESULT_OK and closes the screen.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.Base.TopsalesActivityAbsPullToReView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.CustomerAllotAdapter;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.vo.Customer;
import com.kakao.topsales.vo.WrapList;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ActivityUtil;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ResponseParser;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.Intervalbutton;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ActivityChangeCustomer extends TopsalesActivityAbsPullToReView {
    private ListView listView;

    private Intervalbutton changeButton;

    /**
     * Kids are kept as strings, so contains and remove compare by value; the contains check on
     * item clicks keeps duplicates out.
     */
    List<String> selectedKids = new ArrayList<>();
    /**
     * Read from the "customer_code" extra, defaulting to 0, and sent as the "type" parameter.
     */
    private int customerCode;
    /**
     * Stays null until a list reply carries data; select-all then walks an empty list instead.
     */
    private List<Customer> customers;
    private String orderBy;
    private String chanceInfo = "";
    private String ownKids = "";

    private String queryString = "";

    /**
     * With nothing selected, only a toast is shown and no request is made.
     */
    private void checkAndTransfer() {
        if (selectedKids.size() < 1){
            ToastUtil.showToast(context, "请至少选择一个客户");
            return;
        }
        transferCustomers();
    }

    @Override
    public boolean handleMessage(Message message) {
        super.handleMessage(message);
        KResponseResult result = (KResponseResult) message.obj;
        // Both conditions must hold, so a failed result while the activity is finishing skips the
        // toast and falls through to the switch.
        if (!checkResult(result) && !ActivityUtil.isFinishing(this)) {
            ToastUtil.showToast(context, "数据出错", 3000);
            return false;
        }
        switch (message.what) {
            case R.id.get_transfer_customer_public:
                // Any code other than 0 leaves the screen open with the selection kept.
                if (result.getCode() == 0) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;

            case R.id.get_customer_list:
                // Catches the failed result that the earlier check let through while the activity
                // was finishing.
                if (!checkResult(result)) {
                    return false;
                }
                if (result.getCode() == 0) {
                    WrapList<Customer> wrapList = (WrapList<Customer>) result.getData();
                    if (wrapList != null) {
                        // If the reply has no wrapper, customers keeps its previous records, and
                        // those are what onDataLoaded receives.
                        customers = wrapList.getRecords();
                    }
                }
                // The empty-text resource is set before onDataLoaded so an empty list shows it.
                emptyTextRes = R.string.no_data;
                onDataLoaded(customers);
                break;
        }
        return false;
    }

    @Override
    public void requestData() {
        // Refreshes pass false, so they load without the loading overlay; the first load in
        // initData passes true.
        loadCustomers(false);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_allot);
    }

    @Override
    protected void initViews() {
        headBar = (HeadBar) findViewById(R.id.title_head);
        headBar.setBackBtnBg(false);
        headBar.setTitleTvString(getResources().getString(R.string.kk_allot));
        changeButton = (Intervalbutton) findViewById(R.id.btn_change);
        // super.listView is the base class's pull-to-refresh view, while this class's own listView
        // field holds the inner ListView taken from it.
        super.listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        loadingLayout = (LoadingLayout) findViewById(R.id.loadLayout);
        listView = (ListView) super.listView.getRefreshableView();
        adapter = new CustomerAllotAdapter(context, handler, true);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            customerCode = getIntent().getIntExtra("customer_code", 0);
            chanceInfo = StringUtil.emptyIfNull(getIntent().getStringExtra("strChanceInfos"));
            orderBy = StringUtil.emptyIfNull(getIntent().getStringExtra("orderBy"));
            ownKids = StringUtil.emptyIfNull(getIntent().getStringExtra("ownKids"));
            queryString = StringUtil.emptyIfNull(getIntent().getStringExtra("queryString"));
        }

        ((CustomerAllotAdapter) adapter).setOrderBy(orderBy);

        loadCustomers(true);
    }

    @Override
    protected void bindListeners() {
        headBar.setTvRight(getResources().getString(R.string.kk_cancel), getResources().getColor(R.color.color_4c4c4c), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The left label doubles as the toggle state: "全选" means select all is next, anything else
        // means cancel.
        headBar.getLeftTextView().setText("全选");
        headBar.getLeftTextView().setTextColor(getResources().getColor(R.color.color_4c4c4c));


        headBar.getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared in both branches, so select-all replaces manual picks and cancel leaves
                // nothing selected.
                selectedKids.clear();
                if (headBar.getLeftTextView().getText().toString().equals("全选")) {
                    for (Customer customer : customers != null ? customers : new ArrayList<Customer>()) {
                        // Allotted customers are skipped; if every customer is allotted, the label
                        // stays "全选".
                        if (!customer.isAllotted()) {
                            selectedKids.add(customer.getKid() + "");
                        }
                    }
                    if (selectedKids.size() > 0){
                        headBar.getLeftTextView().setText("取消全选");
                        ((CustomerAllotAdapter) adapter).selectCustomers(joinSelectedKids());
                    }
                } else {
                    // The adapter then receives an empty string.
                    headBar.getLeftTextView().setText("全选");
                    ((CustomerAllotAdapter) adapter).selectCustomers(joinSelectedKids());
                }
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Customer customer = (Customer) parent.getAdapter().getItem(position);
                // Null rows and allotted customers cannot be toggled.
                if (customer == null || customer.isAllotted()) {
                    return;
                }
                if (!selectedKids.contains(customer.getKid() + "")) {
                    selectedKids.add(customer.getKid() + "");
                } else {
                    // remove(Object) drops the matching string, not an index.
                    selectedKids.remove(customer.getKid() + "");
                }
                ((CustomerAllotAdapter) adapter).selectCustomers(joinSelectedKids());
            }
        });
        // Clicks reach this activity's onClick, which forwards only the change button.
        changeButton.setOnClickListener(this);
    }

    /**
     * Left empty; replies are handled in handleMessage.
     */
    @Override
    public void onResponse(BaseResponse response) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_change) {
            checkAndTransfer();
        }
    }

    /**
     * Joins kids with commas, e.g. ["12", "7"] gives "12,7" and an empty selection gives "".
     */
    public String joinSelectedKids() {
        StringBuilder sb = new StringBuilder();
        for (String kid : selectedKids) {
            if (sb.toString().equals("")) {
                sb.append(kid);
            } else {
                sb.append(",");
                sb.append(kid);
            }
        }
        return sb.toString();
    }

    public void transferCustomers() {
        // Sent as a POST with the joined kids and the current building's kid.
        HashMap requestParams = new HashMap();
        requestParams.put("customerKids",joinSelectedKids());
        requestParams.put("buildingKid",""+ AppUtils.getCurrentBuilding().getKid());
        HttpRequestSender httpTask = new HttpRequestSender(context, requestParams, HttpRequest.HttpMethod.POST, ApiUrls.getInstance().transferCustomerUrl,
                R.id.get_transfer_customer_public, handler, new TypeToken<WrapList<Customer>>(){}.getType());
        // Shows the loading overlay while the transfer runs.
        httpTask.setShowLoading(true);
        new ApiRequestBuilder(httpTask, requestParams, context).postStoredParams();
    }


    /**
     * loadMore only decides whether the loading overlay is shown; both calls request the current
     * pageIndex and pageSize.
     */
    public void loadCustomers(boolean loadMore) {
        HashMap requestParams = new HashMap();
        requestParams.put("type", customerCode + "");
        requestParams.put("pageIndex", pageIndex + "");
        requestParams.put("pageSize", pageSize + "");
        requestParams.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");
        requestParams.put("cmdType", "allocation");
        requestParams.put("orderBy", orderBy);
        // Always sends the allocation command and the remove flag together with the
        // intent-supplied filters.
        requestParams.put("isRemoveCustomer", "true");
        requestParams.put("chanceInfo", chanceInfo);
        requestParams.put("ownKids", ownKids);

        // extra filter conditions passed in as a JSON object
        HashMap queryMap = (HashMap) ResponseParser.fromJson(queryString, new TypeToken<HashMap<String, String>>(){}.getType());

        // Query entries are written after the fixed parameters, so a key such as "orderBy" in
        // queryString overrides the intent value; when parsing yields null, only the fixed
        // parameters are sent.
        if(queryMap != null) {
            for (String key : (Set<String>) queryMap.keySet()) {
                requestParams.put(key, queryMap.get(key));
            }
        }

        HttpRequestSender httpTask = new HttpRequestSender(context, requestParams, HttpRequest.HttpMethod.GET, ApiUrls.getInstance().customerListUrl,
                R.id.get_customer_list, handler, new TypeToken<WrapList<Customer>>(){}.getType());
        httpTask.setShowLoading(loadMore);
        // Marks the request as a list request, alongside setShowLoading.
        httpTask.setListRequest(true);
        new ApiRequestBuilder(httpTask, requestParams, context).getStoredParams();
    }

    /**
     * SOURCE retention means the annotation is not kept in compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface TYPE {
    }

    /**
     * No extra creation work is needed here; setup happens in setLayout, initViews, initData and
     * bindListeners.
     */
    @Override
    protected void onCreateExtra() {

    }

}
