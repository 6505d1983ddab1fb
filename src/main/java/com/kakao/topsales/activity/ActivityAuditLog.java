/*
 * Fetches and lists the audit log for one trade record. initData reads the record id and trade
 * type from the launching intent and creates the list adapter. loadData then sends a request whose
 * URL and parameter name depend on the trade type. handleMessage fills the adapter when the reply
 * tagged get_audit_log_list arrives with code 0. The adapter must exist before that reply comes
 * in.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.AuditLogAdapter;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Title：ActivityAuditLog
 * @Description：ActivityAuditLog
 */
public class ActivityAuditLog extends TopsalesBaseActivity {


    /**
     * Intent extra keys that callers use when launching this screen.
     */
    public static String AUDIT_DATA_KID_EXTRA = "auditDataKid";
    public static String MODULE_EXTRA = "module";

    /**
     * Defaults to 1. It is replaced only when the intent carries MODULE_EXTRA, and getIntExtra
     * falls back to 0 there.
     */
    private int moduleType = 1;
    private String dataId;
    private TradeType tradeType;

    private AuditLogAdapter logAdapter;

    private ListView listView;

    @Override
    public void onResponse(BaseResponse response) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj is cast before the switch, so any message that reaches this point is expected to
        // carry a KResponseResult. Replies with a non-zero code leave the list as it was.
        KResponseResult responseResult = (KResponseResult) msg.obj;
        switch (msg.what) {
            case R.id.get_audit_log_list:
                if (responseResult.getCode() == 0){
                    // resetItems replaces the adapter's contents with the returned list.
                    List logs = (List) responseResult.getData();
                    logAdapter.resetItems(logs);
                }
                break;
        }
        return false;
    }

    @Override
    protected void initData() {
       dataId =  getIntent().getStringExtra(AUDIT_DATA_KID_EXTRA);
       // The trade type arrives as a string extra and is converted through TradeType.getTypeById.
       tradeType = TradeType.getTypeById(getIntent().getStringExtra("trade_type"));
       logAdapter = new AuditLogAdapter(context,handler);
       listView.setAdapter(logAdapter);
       if (getIntent().hasExtra(MODULE_EXTRA)){
           moduleType = getIntent().getIntExtra(MODULE_EXTRA,0);
       }
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.lv_audit_list);

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_audit_log);
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void loadData() {
        // The first load shows the loading dialog.
        loadAuditLog(true);
    }

    /**
     * Example: for a Deal with dataId "42", the params hold dealId=42 and the URL is
     * dealAuditLogUrl + "/42". The id goes both in the path and in the params. tradeType must be
     * non-null here, because a switch on a null enum throws NullPointerException. A type outside
     * the three cases leaves the URL empty.
     */
    private void loadAuditLog(boolean showLoading) {
        Map<String, String> params = new HashMap<>();
        String url = "";
        switch (tradeType) {
            case Ticket:
                params.put("voucherId",dataId);
                url = ApiUrls.getInstance().ticketAuditLogUrl + "/" + dataId;
                break;
            case Purchase:
                params.put("preDealId",dataId);
                url = ApiUrls.getInstance().purchaseAuditLogUrl + "/" + dataId;
                break;
            case Deal:
                params.put("dealId",dataId);
                url = ApiUrls.getInstance().dealAuditLogUrl + "/" + dataId;
                break;
        }

        // The request id R.id.get_audit_log_list is what handleMessage matches the reply against.
        // AuditLogToken supplies the type passed for the response.
        HttpRequestSender requestSender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.GET, url, R.id.get_audit_log_list, handler, new AuditLogToken(this).getType());
        requestSender.setShowLoading(showLoading);
        // Sending is handed to ApiRequestBuilder through getStoredParams, with the same params
        // map.
        new ApiRequestBuilder(requestSender, params, context).getStoredParams();
    }
}
