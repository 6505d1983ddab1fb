/*
 * Runs the four-step lease (租赁单) form on NodeActivity, covering add, change and conversion from a
 * deal. Titles and steps are set up when the screen opens. When every step is done, submitLease
 * copies the collected extras into a string map, adds the building and customer ids, picks the add
 * or change endpoint and posts. A code-0 reply stores the returned kid, sets RESULT_OK and
 * finishes.
 */
package com.kakao.topsales.activity;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.kakao.topsales.Base.NodeActivity;
import com.kakao.topsales.Base.TopsalesBaseFragment;
import com.kakao.topsales.R;
import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.fragment.AddBuyerFragment;
import com.kakao.topsales.fragment.AddDealEarnestFragment;
import com.kakao.topsales.fragment.AddLeaseHouseFragment;
import com.kakao.topsales.fragment.FragmentAddDealFund;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.AuditCustomerInfo;
import com.kakao.topsales.vo.Node;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;

public class ActivityAddLease extends NodeActivity {

    /**
     * 选择URL
     */
    public String chooseUrl(HashMap<String, String> params) {
        // The switch on actionType throws a NullPointerException when actionType is null, so an
        // action type is required. Add also writes F_BuildingKid into params, and Transmit reuses
        // the add endpoint.
        String url = ApiUrls.getInstance().addLeaseUrl;
        switch (actionType) {
            case Add:// 添加
                url = ApiUrls.getInstance().addLeaseUrl;
                params.put("F_BuildingKid", "" + AppUtils.getCurrentBuilding().getKid());
                break;
            case Change: // 变更
                url = ApiUrls.getInstance().changeLeaseUrl;
                break;
            case Transmit:// 成交转租赁
                url = ApiUrls.getInstance().addLeaseUrl;
                break;

        }
        return url;
    }

    @Override
    public boolean handleMessage(Message msg) {
        KResponseResult result = (KResponseResult) msg.obj;
        // A failed result check returns false and skips the super handler.
        if (!checkResult(result)) {
            return false;
        }
        if (msg.what == R.id.get_add_lease) {
            if (result.getCode() == 0) {
                ToastUtil.showToast(context, R.string.success_msg);
                postRefreshEvent();
                setResult(Activity.RESULT_OK);
                // The reply data is cast to AuditCustomerInfo, and its kid is stored before the
                // activity finishes.
                AuditCustomerInfo info = (AuditCustomerInfo) result.getData();
                kid = info.getKid();
                finish();
            }
        }
        return super.handleMessage(msg);
    }

    @Override
    public void initData() {
        if (actionType == ActionType.Add) {
            headBar.setTitleTvString("添加租赁单");
        } else if (actionType == ActionType.Change) {
            headBar.setTitleTvString("变更租赁申请");
        } else if (actionType == ActionType.Transmit && fromType == TradeType.Deal) {
            headBar.setTitleTvString("成交转租赁单");
        }
        // "NODE_PAY" jumps to index 3, the 付款 step.
        if ("NODE_PAY".equals(getIntent().getStringExtra("TO_NODE"))) {
            currentPosition = 3;
            showStep(3);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        // This default title is replaced in initData for add, change and deal conversion, and
        // stays for a Transmit from any other type.
        headBar.setTitleTvString("添加租赁单");
        setTradeType(TradeType.Lease);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_add_deal);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void initNodes() {
        // Four steps whose indexes match createFragment's cases 0 to 3.
        Node node = new Node();
        node.setTitle("承租人");
        nodes.add(node);

        node = new Node();
        node.setTitle("房源");
        nodes.add(node);

        node = new Node();
        node.setTitle("定金");
        nodes.add(node);

        node = new Node();
        node.setTitle("付款");
        nodes.add(node);
    }

    @Override
    protected void release() {
    }

    @Override
    public TopsalesBaseFragment createFragment(int i) {
        // Any index outside 0 to 3 returns null, and no page listener is set; no picture listener
        // is set on the buyer step here.
        TopsalesBaseFragment fragment = null;
        switch (i) {
            case 0:
                fragment = AddBuyerFragment.newInstance(selectCustomer);
                fragment.setTitle(AddBuyerFragment.tag);
                break;
            case 1:
                fragment = AddLeaseHouseFragment.newInstance();
                fragment.setTitle(AddLeaseHouseFragment.FRAGMENT_TAG);
                break;
            case 2:
                fragment = AddDealEarnestFragment.newInstance();
                fragment.setTitle(AddDealEarnestFragment.TAG);
                break;
            case 3:
                fragment = FragmentAddDealFund.newInstance();
                fragment.setTitle(FragmentAddDealFund.fragmentTag);
                break;
        }
        if (fragment != null) {
            fragment.setPageListener(this);
        }
        return fragment;
    }

    @Override
    public void onAllNodesDone() {
        // Submits directly when the last step finishes, with no fragment check in this method.
        submitLease();
    }

    @Override
    public void onResponse(BaseResponse result) {
    }

    @Override
    public void loadTradeDetail() {
    }

    @Override
    public void onUploadDone(List<String> urls) {

    }

    @Override
    public void onImagesSelected(String... selected) {

    }

    public void submitLease() {
        // When handleDoubleBackExit returns true, nothing is sent.
        if (handleDoubleBackExit()) {
            return;
        }
        HashMap<String, String> notNullParams = new HashMap<>();
        for (String key : extras.keySet()) {
            // Non-empty values are kept, and DiscountDescription is kept even when it is empty;
            // for example, {Price:"", DiscountDescription:""} sends only DiscountDescription. Each
            // kept value is cast to String.
            if (!extras.get(key).equals("") || key.equals("DiscountDescription")) {// 折扣描述当可以为空时，也作为参数传递
                notNullParams.put(key, (String) extras.get(key));
            }
        }
        if (actionType == ActionType.Add) {
            // chooseUrl puts the same F_BuildingKid again in add mode, which simply overwrites it
            // with the same value.
            notNullParams.put("F_BuildingKid", "" + AppUtils.getCurrentBuilding().getKid());
        }
        // A selected customer's kid comes first. Without one, change and transmit flows that have
        // a related detail send an empty F_CustomerKid, and any other case omits the key.
        if (selectCustomer != null) {
            notNullParams.put("F_CustomerKid", "" + selectCustomer.getKid());
        } else if (relatedDetail != null) {
            if (actionType == ActionType.Change || actionType == ActionType.Transmit) {
                notNullParams.put("F_CustomerKid", "");
            }
        }

        // Called after the map is built, so anything chooseUrl adds ends up in the map that is
        // posted.
        String url = chooseUrl(notNullParams);

        HttpRequestSender rs = new HttpRequestSender(context, notNullParams,
                HttpRequest.HttpMethod.POST, url,
                R.id.get_add_lease, handler, new AddLeaseResultToken(this)
                .getType());

        rs.setShowLoading(true);
        new ApiRequestBuilder(rs, notNullParams, context).postStoredParams();
    }
}
