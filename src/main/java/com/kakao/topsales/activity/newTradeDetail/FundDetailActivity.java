package com.kakao.topsales.activity.newTradeDetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.activity.ActivityRefuseReason;
import com.kakao.topsales.enums.FundAuditType;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.FundInfoViews;
import com.kakao.topsales.vo.AuditCustomerInfo;
import com.kakao.topsales.vo.tradeInfo.AuditAction;
import com.kakao.topsales.vo.tradeInfo.FundModel;
import com.kakao.topsales.vo.tradeInfo.LastestAuditDataSub;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.CustomDialog.CustomDialogBuilder;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;

/**
 * 资金节点详情
 */
public class FundDetailActivity extends TopsalesBaseActivity {
    // 处于审核列表：audit ，处于申请列表：apply，
    public static String TYPE_EXTRA_KEY = "type"; 
    public static String AUDIT_TYPE_EXTRA_KEY = "auditType";
    public static String APPLY_VALUE = "apply";
    public static String AUDIT_VALUE = "audit";
    private String actionType = APPLY_VALUE;
    private String auditType = FundAuditType.ToAccount.getValue();
    private String auditDataKid;
    public HeadBar headBar;
    public LinearLayout container;
	private LinearLayout confirmCancelLayout;
    private Button confirmButton;
    private Button cancelButton;
    private Button cancelApplyButton;
    private FundModel fundModel;
    private List<AuditAction> auditActions;
    /**
     * 设置布局
     */
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_fund_detail);
    }

    @Override
    protected void initTitle() {
        if (getIntent().hasExtra(TYPE_EXTRA_KEY)) {
        	actionType = getIntent().getStringExtra(TYPE_EXTRA_KEY);
        }
        if (getIntent().hasExtra("auditdatakid")) {
        	auditDataKid = getIntent().getStringExtra("auditdatakid");
        }
        if (getIntent().hasExtra(AUDIT_TYPE_EXTRA_KEY)) {
        	auditType = getIntent().getStringExtra(AUDIT_TYPE_EXTRA_KEY);
        }
        setTitleByAuditType();
        loadFundDetail();
    }
    
    @Override
    protected void bindViews() {        
		confirmCancelLayout = (LinearLayout) findViewById(R.id.ll_confirm_or_cancel);
		confirmCancelLayout.setVisibility(View.GONE);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		cancelApplyButton = (Button) findViewById(R.id.btn_cancel_apply_fund);
		cancelApplyButton.setVisibility(View.GONE);
        headBar = (HeadBar)this.findViewById(R.id.header);
        container = (LinearLayout) findViewById(R.id.container);
    }

    @Override
    protected void initOthers() {
        
    }

    /**
     * 设置监听器
     */
    @Override
    protected void setListeners() {
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		cancelApplyButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10005) {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
            	showConfirmDialog("确定审核通过?", 2);
                break;
            case R.id.btn_cancel:
            	AuditCustomerInfo info = new AuditCustomerInfo();
            	info.setAuditresult(2);
                Intent intent = new Intent(FundDetailActivity.this, ActivityRefuseReason.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(ActivityRefuseReason.auditCustomerInfoKey, info);
                bundle.putSerializable("auditdatakid", auditDataKid);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10005);
                break;
            case R.id.btn_cancel_apply_fund:
            	showConfirmDialog("确定撤销此次申请?", 1);
            	break;
        }

    }
    
    private void updateCancelApplyButton() {
		if (auditActions == null || auditActions.size() == 0) {
			cancelApplyButton.setVisibility(View.GONE);
			return;
		}
		cancelApplyButton.setVisibility(View.VISIBLE);
		cancelApplyButton.setText(auditActions.get(0).getTitle());
    }
    private void updateConfirmCancelLayout() {
		if (auditActions == null || auditActions.size() == 0) {
			confirmCancelLayout.setVisibility(View.GONE);
		} else {
			confirmCancelLayout.setVisibility(View.VISIBLE);
		}
    }
    public void showConfirmDialog(String msg, int auditResult) {
        CustomDialogBuilder builder = new CustomDialogBuilder(this);
        builder.setTitle("");
        builder.setMessage(msg);
        builder.setNegativeButton("取消", new FundDismissListener(FundDetailActivity.this));
        builder.setPositiveButton("确定", new FundModeDialogListener(FundDetailActivity.this, auditResult));
        builder.createTransferDialog().show();
    }
    public void submitAuditResult() {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("auditDataKid", auditDataKid);
        paramMap.put("auditresult", auditResult + "");
        paramMap.put("auditremark", "");
        String url = ApiUrls.getInstance().urlAuditCancelFund;
        HttpRequestSender sender =
                        new HttpRequestSender(context, paramMap, HttpRequest.HttpMethod.POST, url, R.id.get_audit_cancel_fund,
                                        handler, new AuditCustomerResultType(FundDetailActivity.this).getType());
        sender.setShowLoading(true);
        ApiRequestBuilder builder = new ApiRequestBuilder(sender, paramMap, this.context);        
        builder.postStoredParams();
    }
    public void buildDetailViews() {
        container.addView(FundInfoViews.createBuyerListView(context, handler, inflater, fundModel, fundModel.getTranType()));
        if (auditType.equals(FundAuditType.ToAccount.getValue())) {
        	if (fundModel.getReceiveType_Show().equals("分期")) {
                container.addView(FundInfoViews.createToAccountFenInfoView(inflater, fundModel));        		
        	}else{
                container.addView(FundInfoViews.createToAccountInfoView(inflater, fundModel));        		
        	}
        }
        else if (auditType.equals(FundAuditType.Delay.getValue())) {
            container.addView(FundInfoViews.createDelayInfoView(inflater, fundModel));
        }
        else if (auditType.equals(FundAuditType.Refund.getValue())) {
            container.addView(FundInfoViews.createQuitFundInfoView(context, inflater, fundModel));
            container.addView(FundInfoViews.createRefundInfoView(inflater, fundModel));
        }
        // 审核和申请状态都使用该类型
        fundModel.setModuleType(2);
        LastestAuditDataSub latest = fundModel.getLastestAuditDataSub();
        container.addView(FundInfoViews.createAuditInfoView(context, auditDataKid, latest == null ? 0 : latest.getAuditResult(), inflater,
                        latest == null ? "" : latest.getAuditRemark(), fundModel.getAuditState(), fundModel.getModuleType()));
    }
    /**
     * 加载资金节点业务的明细
     */
    public void loadFundDetail() {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("auditdatakid", auditDataKid);
        String url = ApiUrls.getInstance().urlFundAuditDetail;
        if (actionType.equals(FundDetailActivity.AUDIT_VALUE)) {
            url = ApiUrls.getInstance().urlFundAuditDetail;
        }
        else if (actionType.equals(FundDetailActivity.APPLY_VALUE)) {
            url = ApiUrls.getInstance().urlFundApplyDetail;
        }
        HttpRequestSender sender =
                        new HttpRequestSender(context, paramMap, HttpRequest.HttpMethod.POST, url, R.id.get_fund_detail,
                                        handler, new FundModelResultType(FundDetailActivity.this).getType());
        sender.setShowLoading(true);
        ApiRequestBuilder builder = new ApiRequestBuilder(sender, paramMap, this.context);        
        builder.postStoredParams();
    }
    
    public void setTitleByAuditType() {
        if (auditType.equals(FundAuditType.ToAccount.getValue())) {
            headBar.setTitleTvString("销控到帐");
        }
        else if (auditType.equals(FundAuditType.Delay.getValue())) {
            headBar.setTitleTvString("销控延期");
        }
        else if (auditType.equals(FundAuditType.Refund.getValue())) {
            headBar.setTitleTvString("销控退款");
        }
    }
    
    @Override
    public boolean handleMessage(Message msg) {
    	super.handleMessage(msg);
        KResponseResult responseResult = (KResponseResult) msg.obj;
        switch (msg.what) {
            case R.id.get_fund_detail:
                if (responseResult.getCode() == 0) {
                    fundModel = (FundModel) responseResult.getData();
                    if (fundModel == null) {
                        break;
                    }
                    auditActions = fundModel.getAuditActions();
                    refreshDetailViews();
                }
                break;
            case R.id.get_audit_cancel_fund:
                if (responseResult.getCode() == 0) {
                    notifyTradeChanged();
                    if (actionType.equals(FundDetailActivity.APPLY_VALUE)) {
                        openApplyDetail();
                    }
                    FundDetailActivity.this.finish();
                }
                break;
            default:
                break;
        }
        return false;
    }
    public void openApplyDetail() {
        Intent intent = new Intent(FundDetailActivity.this.context, FundDetailActivity.class);
        intent.putExtra("auditdatakid", auditDataKid);
        intent.putExtra(FundDetailActivity.AUDIT_TYPE_EXTRA_KEY, auditType + "");
        intent.putExtra(FundDetailActivity.TYPE_EXTRA_KEY, FundDetailActivity.APPLY_VALUE);
        startActivity(intent);
    }
    /**
     * 分发数据变化的通知
     */
    private void notifyTradeChanged() {
        BaseResponse rs = new BaseResponse<>();
        rs.setWhat(600);
        rs.setCode(602);
        ResponseDispatcher.getInstance().dispatch(rs);
    }
	public void refreshDetailViews() {
		buildDetailViews();
        if (actionType.equals(FundDetailActivity.APPLY_VALUE)) {
        	updateCancelApplyButton();
        	
        }
        else if (actionType.equals(FundDetailActivity.AUDIT_VALUE)) {
        	updateConfirmCancelLayout();
        }
	}
	int auditResult;

	@Override
	public void onResponse(BaseResponse response) {
	}

}
