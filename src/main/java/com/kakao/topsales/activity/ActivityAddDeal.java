/*
 * Runs the multi-step form that creates, changes or converts a deal (成交单), built on NodeActivity's
 * step, fragment and extras machinery. Launch extras set the action type, the source trade type
 * and the ids. For change and convert flows the related record is loaded first, and
 * notifyFragmentsRefresh takes the building-customer id from it. When every step is done, the
 * fragments are validated and the buyer fragment's pictures go through hasSameBuildings. After the
 * upload finishes, compressImages gathers the collected extras into the add-deal request, and a
 * positive id in the reply closes the screen.
 */
package com.kakao.topsales.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.kakao.topsales.Base.NodeActivity;
import com.kakao.topsales.Base.TopsalesBaseFragment;
import com.kakao.topsales.R;
import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.fragment.AddBuyerFragment;
import com.kakao.topsales.fragment.AddDealEarnestFragment;
import com.kakao.topsales.fragment.AddLeaseHouseFragment;
import com.kakao.topsales.fragment.FragmentAddDealFund;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.Node;
import com.kakao.topsales.vo.SelectCustomerInfo;
import com.kakao.topsales.vo.detailRelation.DealInfo;
import com.kakao.topsales.vo.detailRelation.PreDealInfo;
import com.kakao.topsales.vo.detailRelation.VoucherInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityAddDeal extends NodeActivity {

    /**
     * Filled by notifyFragmentsRefresh for change and convert flows and sent by compressImages
     * outside add mode; it stays "" until a related record supplies it.
     */
    private String buildingCustomerId = "";

    /**
     * Every argument is optional, because null enums and empty strings are skipped; for example, a
     * Transmit from a Purchase with fromKid "7" and no kid puts action_type, tran_type, from_type
     * and from_kid, with no kid extra.
     */
    public static void start(Context context, ActionType actionType, TradeDetailType tranType,
                         TradeType fromType, String fromKid, String kid, String mergeId, SelectCustomerInfo selectCustomerInfo) {
        Intent intent = new Intent(context, ActivityAddDeal.class);
        if (actionType != null) {
            intent.putExtra("action_type", actionType.getValue());
        }
        if (tranType != null) {
            intent.putExtra("tran_type", tranType.getValue());
        }
        if (fromType != null) {
            intent.putExtra("from_type", fromType.getId());
        }
        if (!StringUtil.isEmpty(fromKid)) {
            intent.putExtra("from_kid", fromKid);
        }
        if (!StringUtil.isEmpty(kid)) {
            intent.putExtra("kid", kid);
        }
        if (!StringUtil.isEmpty(mergeId)) {
            intent.putExtra("merge_id", mergeId);
        }
        if (selectCustomerInfo != null) {
            intent.putExtra("SELECT_CUSTOMER", selectCustomerInfo);
        }
        context.startActivity(intent);
    }

    /**
     * Fills params as a side effect and returns the matching detail endpoint. Change sends
     * dealId=kid, and Transmit sends the source id under voucherId or preDealId. Add, or a
     * Transmit from any other type, returns dealInfoUrl and adds no parameters.
     */
    private String chooseUrl(Map<String, String> params) {
        String url = ApiUrls.getInstance().dealInfoUrl;
        if (actionType == ActionType.Change) {
            params.put("dealId", kid);
            url = ApiUrls.getInstance().dealInfoUrl;
        } else if (actionType == ActionType.Transmit) {
            if (fromType == TradeType.Ticket) {
                params.put("voucherId", fromKid);
                url = ApiUrls.getInstance().voucherInfoUrl;
            } else if (fromType == TradeType.Purchase) {
                params.put("preDealId", fromKid);
                url = ApiUrls.getInstance().preDealInfoUrl;
            }
        }
        return url;
    }

    @Override
    public boolean handleMessage(Message msg) {
        KResponseResult result = (KResponseResult) msg.obj;
        // A failed result check returns false at once and skips the super handler.
        if (!checkResult(result)) {
            return false;
        }
        if (msg.what == R.id.get_add_deal) {
            // Success requires both code 0 and a positive id; code 0 with a null or zero id leaves
            // the screen open and falls through to super.
            if (result.getCode() == 0) {
                Integer id = (Integer) result.getData();
                if (id != null && id.intValue() > 0) {
                    ToastUtil.showToast(context, R.string.success_msg);
                    postRefreshEvent();
                    finish();
                }
            }
        }

        return super.handleMessage(msg);
    }

    @Override
    public void initData() {
        if (actionType == ActionType.Add) {
            headBar.setTitleTvString("新增成交单");
        } else if (actionType == ActionType.Change) {
            headBar.setTitleTvString("变更成交单");
        } else if (actionType == ActionType.Transmit) {
            if (fromType == TradeType.Ticket) {
                headBar.setTitleTvString("认筹转成交单");
            } else if (fromType == TradeType.Purchase) {
                headBar.setTitleTvString("认购转成交单");
            }
        }
        // "NODE_PAY" jumps straight to index 3, the 付款 step added last in initNodes.
        if ("NODE_PAY".equals(getIntent().getStringExtra("TO_NODE"))) {
            currentPosition = 3;
            showStep(currentPosition);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        // Runs after super.findViews so the base views exist; the Deal type set here is what
        // notifyFragmentsRefresh checks in its last branch.
        this.setTradeType(TradeType.Deal);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_add_deal);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initNodes() {
        // Builds four steps whose indexes match createFragment's cases 0 to 3, and index 3 is the
        // one the NODE_PAY jump targets.
        Node node = new Node();
        node.setTitle("买受人");
        nodes.add(node);

        node = new Node();
        node.setTitle("房源");
        nodes.add(node);

        node = new Node();
        // Only the third step's title depends on the action; createFragment uses the same earnest
        // fragment for it either way.
        if (ActionType.Add == actionType || ActionType.Change == actionType) {
            node.setTitle("合同");
        } else {
            node.setTitle("定金");
        }

        nodes.add(node);

        node = new Node();
        node.setTitle("付款");
        nodes.add(node);
    }

    @Override
    public TopsalesBaseFragment createFragment(int i) {
        TopsalesBaseFragment fragment = null;

        // An index outside 0 to 3 returns null, and no page listener is set.
        switch (i) {
            case 0:
                AddBuyerFragment buyerFragment = AddBuyerFragment.newInstance(selectCustomer);
                // Only the buyer step gets picListener, which matches onImagesSelected and
                // onAllNodesDone looking for pictures on this fragment alone.
                buyerFragment.setChangeListener(picListener);
                fragment = buyerFragment;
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

    /**
     * Checks the fragments in order and stops at the first one that cannot proceed; for example,
     * if step 0 passes and step 1 fails, step 1 is shown, false is returned and steps 2 and 3 are
     * not checked.
     */
    public boolean validateFragments() {
        for (int i = 0; i < fragments.size(); i++) {
            if (!fragments.get(i).canProceed()) {
                currentPosition = i;
                showStep(currentPosition);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onAllNodesDone() {
        if (!validateFragments()) {
            return;
        }
        // The buyer fragment is found by its type rather than its position in fragments.
        AddBuyerFragment buyerFragment = null;
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof AddBuyerFragment) {
                buyerFragment = (AddBuyerFragment) fragments.get(i);
                break;
            }
        }
        if (buyerFragment != null) {
            // Passes the remote URLs and local files to hasSameBuildings and returns; when there
            // is no buyer fragment or no picture view, this method does nothing more.
            if (buyerFragment.getSelectPicView() != null) {
                hasSameBuildings(buyerFragment.getSelectPicView().getRemoteUrls(),
                        buyerFragment.getSelectPicView().getLocalFiles());
                return;
            }
        }
    }

    @Override
    public void loadTradeDetail() {
        // chooseUrl must fill params before the request is posted, since the same map goes to both
        // the sender and the builder.
        HashMap<String, String> params = new HashMap<>();
        String url = chooseUrl(params);
        HttpRequestSender sender = new HttpRequestSender(context,
                params, HttpRequest.HttpMethod.POST, url,
                R.id.get_trade_info, handler, new AddDealResultToken(this)
                .getType());
        sender.setShowLoading(true);
        new ApiRequestBuilder(sender, params, context).postStoredParams();

    }

    @Override
    public void onUploadDone(List<String> urls) {
        // After the upload finishes, the URLs go straight into building and sending the deal
        // request.
        compressImages(urls);
    }

    public void compressImages(List<String> urls) {
        // When handleDoubleBackExit returns true, nothing is sent.
        if (handleDoubleBackExit()) {
            return;
        }
        HashMap<String, Object> pairs = new HashMap<>();
        for (String key : extras.keySet()) {
            // Extras that are null or "" are dropped, so steps that leave a field blank send no
            // key for it.
            if (extras.get(key) == null || "".equals(extras.get(key))) {
                continue;
            }
            pairs.put(key, extras.get(key));
        }
        pairs.put("buildingId", "" + AppUtils.getCurrentBuilding().getKid());
        pairs.put("type", tranType.getValue());
        pairs.put("picUrls", urls);
        // Add mode uses the selected customer and an optional mergeId. Otherwise dealId and the
        // stored buildingCustomerId are sent, and Transmit also adds the source id; for example, a
        // Ticket conversion whose voucher has building customer 42 sends buildingCustomerId "42"
        // and relationId=fromKid.
        if (actionType == ActionType.Add) {
            if (selectCustomer != null) {
                pairs.put("buildingCustomerId", selectCustomer.getKid() + "");
            }
            if (!StringUtil.isEmpty(mergeId)) {
                pairs.put("bizDetailId", mergeId);
            }
        } else {
            pairs.put("dealId", kid);
            pairs.put("buildingCustomerId", buildingCustomerId);
            if (actionType == ActionType.Transmit) {
                pairs.put("relationId", fromKid);
            }
        }
        // The sender gets null params because the body comes from postWithObjects, which can carry
        // the picUrls list along with the strings.
        HttpRequestSender rs = new HttpRequestSender(context, null,
                ApiUrls.getInstance().addDealUrl, R.id.get_add_deal, handler,
                new AddDealIntegerToken(this).getType());
        rs.setShowLoading(true);
        new ApiRequestBuilder(rs, context).postWithObjects(pairs);
    }

    @Override
    public void onImagesSelected(String... selected) {
        // Forwards the selection to every buyer fragment, not only the first one found.
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof AddBuyerFragment) {
                ((AddBuyerFragment) fragments.get(i)).setPicPaths(selected);
            }
        }
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void release() {

    }

    @Override
    public void notifyFragmentsRefresh() {
        // Source branches are tried first, then a deal change. A missing related info object
        // returns before super, so the fragments are not refreshed and buildingCustomerId keeps
        // its old value.
        if (actionType == ActionType.Transmit && fromType == TradeType.Ticket) {
            VoucherInfo voucherInfo = relatedDetail.getVoucherInfo();
            if (voucherInfo == null) {
                return;
            }
            // String concatenation turns the id into text, for example 42 becomes "42".
            buildingCustomerId = voucherInfo.getBuildingCustomerId() + "";
        } else if (fromType == TradeType.Purchase && actionType == ActionType.Transmit) {
            PreDealInfo preDealInfo = relatedDetail.getPreDealInfo();
            if (preDealInfo == null) {
                return;
            }
            buildingCustomerId = preDealInfo.getBuildingCustomerId() + "";
        } else if (tradeType == TradeType.Deal) {
            if (actionType == ActionType.Change) {
                DealInfo dealInfo = relatedDetail.getDealInfo();
                if (dealInfo == null) {
                    return;
                }
                buildingCustomerId = dealInfo.getBuildingCustomerId() + "";
            }
        }
        super.notifyFragmentsRefresh();
    }

    @Override
    public void onResponse(BaseResponse result) {

    }
}
