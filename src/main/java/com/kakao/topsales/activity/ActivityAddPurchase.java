/*
 * Runs a four-step wizard that adds, changes or converts a purchase order: initData defines the
 * step nodes, createFragment builds one page per step, and NodeActivity shows them. For Change and
 * Transmit, loadTradeDetail fetches an existing record, and notifyFragmentsRefresh reads the
 * building customer id from it before the pages refresh. When every step passes validation,
 * onAllNodesDone passes the buyer page's pictures to hasSameBuildings. onUploadDone then submits
 * the whole form through compressImages, and handleMessage closes the screen once the server
 * returns a positive id. State moves through the inherited extras, action and trade fields.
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

public class ActivityAddPurchase extends NodeActivity {
    /**
     * Set only by notifyFragmentsRefresh, for Transmit from a Ticket and for Change. Every non-Add
     * submit sends it as it stands, so it stays "" if no detail was refreshed.
     */
    private String buildingCustomerId = "";

    /**
     * Launches the screen. Null enums and empty strings are left out of the intent, so the screen
     * sees those extras as absent. The action and detail types are stored with getValue, and the
     * source type with getId.
     */
    public static void start(Context context, ActionType actionType,
                             TradeDetailType tranType, TradeType fromType, String fromKid, String kid,
                             String mergeId, SelectCustomerInfo customerInfo) {

        Intent intent = new Intent(context, ActivityAddPurchase.class);
        if (actionType != null)
            intent.putExtra("action_type", actionType.getValue());
        if (tranType != null)
            intent.putExtra("tran_type", tranType.getValue());

        if (fromType != null)
            intent.putExtra("from_type", fromType.getId());
        if (!StringUtil.isEmpty(fromKid))
            intent.putExtra("from_kid", fromKid);

        if (!StringUtil.isEmpty(kid))
            intent.putExtra("kid", kid);


        if (!StringUtil.isEmpty(mergeId))
            intent.putExtra("merge_id", mergeId);

        if (customerInfo != null)
            intent.putExtra("SELECT_CUSTOMER", customerInfo);

        context.startActivity(intent);
    }


    // Change loads the existing pre-deal, Transmit loads the source voucher
    private String buildRequestUrl(Map<String, String> map) {
        String url = ApiUrls.getInstance().preDealDetailUrl;
        // For Add neither branch runs, so the pre-deal detail URL is returned with no id
        // parameter.
        if (actionType == ActionType.Change) {
            map.put("preDealId", kid);
            url = ApiUrls.getInstance().preDealDetailUrl;
        } else if (actionType == ActionType.Transmit) {
            map.put("voucherId", fromKid);
            url = ApiUrls.getInstance().voucherDetailUrl;
        }
        return url;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected void initTitle() {
        super.initTitle();
        // Each action gets its own title. A Transmit whose source is not a Ticket keeps whatever
        // title the base class set.
        if (actionType == ActionType.Add) {
            headBar.setTitleTvString("新增认购单");
        } else if (actionType == ActionType.Change) {
            headBar.setTitleTvString("变更认购单");
        } else if (actionType == ActionType.Transmit) {
            if (fromType == TradeType.Ticket)
                headBar.setTitleTvString("认筹转认购单");
        }
    }

    @Override
    protected void initTradeType() {
        super.initTradeType();
        // Sets the trade type to Purchase after the base class has set its own, so later checks
        // such as the one in notifyFragmentsRefresh see Purchase.
        setTradeType(TradeType.Purchase);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_add_deal);
    }

    @Override
    public void initData() {
        // Node order is the step order (buyer, house, earnest, payment) and must match positions 0
        // to 3 in createFragment.
        Node node1 = new Node();
        node1.setTitle("买受人");
        nodes.add(node1);

        Node node2 = new Node();
        node2.setTitle("房源");
        nodes.add(node2);

        Node node3 = new Node();
        node3.setTitle("定金");
        nodes.add(node3);

        Node node4 = new Node();
        node4.setTitle("付款");
        nodes.add(node4);
    }


    @Override
    public void onResponse(BaseResponse ret) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        KResponseResult responseInfo = (KResponseResult) msg.obj;
        // A failed check returns false at once and skips the base handler.
        if (!checkResult(responseInfo))
            return false;

        switch (msg.what) {
            case R.id.get_add_purchase:
                // Success needs both code 0 and a positive id in the data. Code 0 with a null or
                // zero id leaves the screen open and shows no message.
                if (responseInfo.getCode() == 0) {
                    Integer detailId = (Integer) responseInfo.getData();
                    if (detailId != null && detailId > 0) {
                        ToastUtil.showToast(context, R.string.success_msg);
                        postRefreshEvent();
                        finish();
                    }
                }
                break;

        }
        // Other message ids, such as the trade detail reply, fall through to the base handler.
        return super.handleMessage(msg);
    }

    @Override
    public TopsalesBaseFragment createFragment(int position) {
        TopsalesBaseFragment fragment = null;
        // Any position outside 0 to 3 yields null and gets no page listener.
        switch (position) {
            case 0:
                // Only the buyer page receives the preselected customer and the picture change
                // listener.
                AddBuyerFragment buyerFragment = AddBuyerFragment.newInstance(selectCustomer);
                fragment = buyerFragment;
                buyerFragment.setChangeListener(picListener);
                fragment.setTitle(AddBuyerFragment.tag);
                break;
            case 1:
                AddLeaseHouseFragment roomDetailsFragment = AddLeaseHouseFragment.newInstance();
                fragment = roomDetailsFragment;
                fragment.setTitle(AddLeaseHouseFragment.FRAGMENT_TAG);
                break;
            case 2:
                AddDealEarnestFragment earnestFragment = AddDealEarnestFragment.newInstance();
                fragment = earnestFragment;
                fragment.setTitle(AddDealEarnestFragment.TAG);
                break;
            case 3:
                FragmentAddDealFund dealFundFragment = FragmentAddDealFund.newInstance();
                fragment = dealFundFragment;
                fragment.setTitle(FragmentAddDealFund.fragmentTag);
                break;
        }

        if (fragment != null)
            fragment.setPageListener(this);
        return fragment;
    }


    @Override
    public void onAllNodesDone() {
        // Stops at the first invalid step (see validateFragments). Otherwise only the first buyer
        // page is used, and if it has no picture view nothing further happens here.
        if (validateFragments()) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) instanceof AddBuyerFragment) {
                    AddBuyerFragment fragment = (AddBuyerFragment) fragments.get(i);
                    if (fragment.getSelectPicView() != null)
                        hasSameBuildings(fragment.getSelectPicView().getRemoteUrls(), fragment.getSelectPicView().getLocalFiles());
                    return;
                }
            }
        }
    }

    @Override
    public void loadTradeDetail() {
        // buildRequestUrl puts the id into this same map, so the map must exist first and be
        // passed to both the sender and the builder.
        Map<String, String> params = new HashMap();

        HttpRequestSender sender = new HttpRequestSender(context,
                params, HttpRequest.HttpMethod.POST, buildRequestUrl(params),
                R.id.get_trade_info, handler, new PurchaseTradeTypeToken(ActivityAddPurchase.this).getType());

        sender.setShowLoading(true);
        new ApiRequestBuilder(sender, params, context).postStoredParams();
    }

    @Override
    public void notifyFragmentsRefresh() {
        // Each branch returns early when the detail it needs is missing, which also skips the base
        // refresh. Transmit is handled only for a Ticket source. Change also needs the Purchase
        // trade type set in initTradeType.
        if (actionType == ActionType.Transmit && fromType == TradeType.Ticket) {
            VoucherInfo voucherInfo = relatedDetail.getVoucherInfo();
            if (voucherInfo == null)
                return;
            buildingCustomerId = "" + voucherInfo.getBuildingCustomerId();
        } else if (tradeType == TradeType.Purchase && actionType == ActionType.Change) {
            PreDealInfo preDealInfo = relatedDetail.getPreDealInfo();
            if (preDealInfo == null)
                return;
            buildingCustomerId = "" + preDealInfo.getBuildingCustomerId();
        }

        super.notifyFragmentsRefresh();
    }

    public boolean validateFragments() {
        // Checks steps in order and jumps to the first one that cannot proceed. For example, with
        // a valid buyer step and an invalid house step, currentPosition becomes 1 and the later
        // steps are not checked.
        for (int i = 0; i < fragments.size(); i++) {
            if (!fragments.get(i).canProceed()) {
                currentPosition = i;
                showStep(currentPosition);
                return false;
            }
        }
        return true;
    }

    /**
     * Posts the purchase form with the given picture URLs. It starts from every non-null,
     * non-empty extra, then sets building, type and picture list, which overwrite any extras with
     * the same keys.
     */
    public void compressImages(List<String> picUrls) {
        Map<String, Object> params = new HashMap();

        for (String key : extras.keySet()) {
            if (extras.get(key) == null || "".equals(extras.get(key)))
                continue;
            params.put(key, extras.get(key));
        }


        params.put("buildingId", "" + AppUtils.getCurrentBuilding().getKid());
        params.put("type", tranType.getValue());
        params.put("picUrls", picUrls);

        // Add takes the customer from the selection and links mergeId as bizDetailId. Every other
        // action sends kid as the pre-deal id along with the customer id read from the loaded
        // detail, and Transmit also sends the source voucher id as relationId.
        if (actionType == ActionType.Add) {
            if (selectCustomer != null)
                params.put("buildingCustomerId", "" + selectCustomer.getKid());

            if (!StringUtil.isEmpty(mergeId)) {
                params.put("bizDetailId", mergeId);
            }
        } else {
            params.put("preDealId", kid);
            params.put("buildingCustomerId", buildingCustomerId);
            if (actionType == ActionType.Transmit)
                params.put("relationId", fromKid);
        }

        HttpRequestSender sender = new HttpRequestSender(context,
                null, ApiUrls.getInstance().addPurchaseUrl,
                R.id.get_add_purchase, handler, new AddPurchaseResponseType(ActivityAddPurchase.this).getType());
        sender.setShowLoading(true);
        new ApiRequestBuilder(sender, context).postWithObjects(params);
    }

    @Override
    public void onImagesSelected(String... paths) {
        // Only the first buyer page receives the selected paths.
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof AddBuyerFragment) {
                AddBuyerFragment fragment = (AddBuyerFragment) fragments.get(i);
                fragment.setPicPaths(paths);
                break;
            }
        }
    }

    @Override
    public void onUploadDone(List<String> paths) {
        // Submission starts here, and the uploaded paths are sent as picUrls.
        compressImages(paths);
    }
}
