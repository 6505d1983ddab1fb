/*
 * Shows one trade's details and decides which follow-up actions appear, then sends taps to the
 * matching forms. start() packs the IDs into intent extras, and setContentLayout, initViews and
 * setListeners build the screen. Each onDetailLoaded call runs loadRelatedDetail, which sets
 * visibility from the detail type and audit status, and then resolveTradeType labels the cancel
 * button. Taps reach onClick and from there startAction, which picks an add, change or sendback
 * screen by tradeType and passes the record ID as a string. relatedDetail, tradeType,
 * tradeDetailType, headBar and context are inherited state that these methods read.
 */
package com.kakao.topsales.activity.newTradeDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.activity.ActivityAddDeal;
import com.kakao.topsales.activity.ActivityAddPurchase;
import com.kakao.topsales.activity.ActivityAddTicket;
import com.kakao.topsales.activity.ActivitySendbackDeal;
import com.kakao.topsales.activity.ActivitySendbackPurchase;
import com.kakao.topsales.activity.ActivitySendbackTicket;
import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.vo.detailRelation.DealInfo;
import com.kakao.topsales.vo.detailRelation.PreDealInfo;
import com.kakao.topsales.vo.detailRelation.TradeRelatedDetailModel;
import com.kakao.topsales.vo.detailRelation.VoucherInfo;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.StringUtil;

/**
 * 交易详情：根据审核状态控制转换、变更、退回操作的显示
 */

public class TradeDetailActivity extends BaseTradeDetailActivity {

    /**
     * The container for every action button; loadRelatedDetail hides or shows it as a whole.
     */
    private LinearLayout transactionLayout;
    /**
     * Opens the ticket-to-purchase form; it is hidden for purchase and deal detail types.
     */
    private TextView turn1TextView;
    /**
     * Runs startAction(Transmit); it is hidden for deal detail types, leaving only change and
     * cancel.
     */
    private TextView turn2TextView;
    /**
     * Runs startAction(Change) and is never hidden by loadRelatedDetail.
     */
    private TextView turn3TextView;
    /**
     * Text comes from resolveTradeType, and a click calls startAction(null), which opens the
     * sendback form.
     */
    private TextView cancelTextView;
    /**
     * Divider after turn1, hidden together with it. line2View likewise goes with turn2.
     */
    private View line1View;
    private View line2View;

    /**
     * Each extra is written only when present, so an empty tradeId or a null enum leaves its key
     * absent instead of storing a null. Enums travel as getId() and getValue(). context must be an
     * Activity, since it is cast for the animated start.
     */
    public static void start(Context context, String tradeId, TradeType tradeType, TradeDetailType tradeDetailType) {
        Intent intent = new Intent(context, TradeDetailActivity.class);
        if (!StringUtil.isEmpty(tradeId)) {
            intent.putExtra("trade_id", tradeId);
        }
        if (tradeType != null) {
            intent.putExtra("trade_type", tradeType.getId());
        }
        if (tradeDetailType != null) {
            intent.putExtra("trade_detail_type", tradeDetailType.getValue());
        }
        ActivityNavigator.getInstance().startIntentWithAnim((Activity) context, intent);
    }

    /**
     * Nothing changes when no detail has loaded yet.
     */
    private void loadRelatedDetail() {
        TradeRelatedDetailModel relatedDetail = this.relatedDetail;
        if (relatedDetail == null) {
            return;
        }
        // Each info prefers its New variant and falls back to the plain one. The info matching the
        // detail type must exist in one of the two, because its getAuditStatus is read unguarded.
        VoucherInfo ti = relatedDetail.getVoucherNewInfo();
        if (ti == null) {
            ti = this.relatedDetail.getVoucherInfo();
        }
        PreDealInfo pi = this.relatedDetail.getPreDealNewInfo();
        if (pi == null) {
            pi = this.relatedDetail.getPreDealInfo();
        }
        DealInfo di = this.relatedDetail.getDealNewInfo();
        if (di == null) {
            di = this.relatedDetail.getDealInfo();
        }
        // Status 0 always hides the bar. For add and convert types only status 2 shows it, for
        // change types 1 and 2 do, and for sendback types only 1 does. Any other status leaves
        // visibility as it was. For example, ChangePurchase with status 1 shows the bar and hides
        // turn1 and its line, leaving turn2, turn3 and cancel.
        switch (tradeDetailType) {
            case AddTicket:
                switch (ti.getAuditStatus()) {
                    case 0:
                    case 1:
                        transactionLayout.setVisibility(View.GONE);
                        break;
                    case 2:
                        transactionLayout.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case ChangeTicket:
                switch (ti.getAuditStatus()) {
                    case 0:
                        transactionLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                    case 2:
                        transactionLayout.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case SendbackTicket:
                switch (ti.getAuditStatus()) {
                    case 0:
                    case 2:
                        transactionLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        transactionLayout.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            // Purchase types drop the ticket-to-purchase button, since that conversion only starts
            // from a ticket.
            case AddPurchase:
            case TicketToPurchase:
                switch (pi.getAuditStatus()) {
                    case 0:
                    case 1:
                        transactionLayout.setVisibility(View.GONE);
                        break;
                    case 2:
                        transactionLayout.setVisibility(View.VISIBLE);
                        turn1TextView.setVisibility(View.GONE);
                        line1View.setVisibility(View.GONE);
                        break;
                }
                break;
            case ChangePurchase:
                switch (pi.getAuditStatus()) {
                    case 0:
                        transactionLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                    case 2:
                        transactionLayout.setVisibility(View.VISIBLE);
                        turn1TextView.setVisibility(View.GONE);
                        line1View.setVisibility(View.GONE);
                        break;
                }
                break;
            case SendbackPurchase:
                switch (pi.getAuditStatus()) {
                    case 0:
                    case 2:
                        transactionLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        transactionLayout.setVisibility(View.VISIBLE);
                        turn1TextView.setVisibility(View.GONE);
                        line1View.setVisibility(View.GONE);
                        break;
                }
                break;
            // Deal types also drop turn2, leaving change and cancel. Hidden buttons are never set
            // visible again here, so a second call can only narrow what shows.
            case AddDeal:
            case TicketToDeal:
            case PurchaseToDeal:
                switch (di.getAuditStatus()) {
                    case 0:
                    case 1:
                        transactionLayout.setVisibility(View.GONE);
                        break;
                    case 2:
                        transactionLayout.setVisibility(View.VISIBLE);
                        turn1TextView.setVisibility(View.GONE);
                        line1View.setVisibility(View.GONE);
                        turn2TextView.setVisibility(View.GONE);
                        line2View.setVisibility(View.GONE);
                        break;
                }
                break;
            case ChangeDeal:
                switch (di.getAuditStatus()) {
                    case 0:
                        transactionLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                    case 2:
                        transactionLayout.setVisibility(View.VISIBLE);
                        turn1TextView.setVisibility(View.GONE);
                        line1View.setVisibility(View.GONE);
                        turn2TextView.setVisibility(View.GONE);
                        line2View.setVisibility(View.GONE);
                        break;
                }
                break;
            case SendbackDeal:
                switch (di.getAuditStatus()) {
                    case 0:
                    case 2:
                        transactionLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        transactionLayout.setVisibility(View.VISIBLE);
                        turn1TextView.setVisibility(View.GONE);
                        line1View.setVisibility(View.GONE);
                        turn2TextView.setVisibility(View.GONE);
                        line2View.setVisibility(View.GONE);
                        break;
                }
                break;
        }
        // Runs after every branch, including those that hide the bar, so the cancel label always
        // tracks tradeType.
        resolveTradeType();
    }

    /**
     * Picks the sendback label for ticket, purchase or deal. Any other type keeps the layout's
     * text.
     */
    private void resolveTradeType() {
        switch (tradeType) {
            case Ticket:
                cancelTextView.setText(getResources().getString(R.string.trade_back_voucher));
                break;
            case Purchase:
                cancelTextView.setText(getResources().getString(R.string.trade_back_predeal));
                break;
            case Deal:
                cancelTextView.setText(getResources().getString(R.string.trade_back_deal));
                break;
        }
    }

    /**
     * The lookups need activity_trade_detail already set through setContentLayout. Until this runs
     * the view fields are null, and setListeners and loadRelatedDetail would fail.
     */
    @Override
    protected void initViews() {
        super.initViews();
        transactionLayout = (LinearLayout) findViewById(R.id.ll_transaction);
        turn1TextView = (TextView) findViewById(R.id.tv_turn_1);
        turn2TextView = (TextView) findViewById(R.id.tv_turn_2);
        turn3TextView = (TextView) findViewById(R.id.tv_turn_3);
        line1View = findViewById(R.id.line_1);
        line2View = findViewById(R.id.line_2);
        cancelTextView = (TextView) findViewById(R.id.tv_cancel);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_trade_detail);
    }

    /**
     * The activity itself receives the clicks through onClick.
     */
    @Override
    protected void setListeners() {
        turn1TextView.setOnClickListener(this);
        turn2TextView.setOnClickListener(this);
        turn3TextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            // Passing null matches neither Transmit nor Change in startAction, so it falls to the
            // sendback branch.
            case R.id.tv_cancel:
                startAction((ActionType) null);
                break;
            case R.id.tv_turn_1:
                // Uses the plain voucher info, not the New variant preferred by loadRelatedDetail,
                // so getVoucherInfo must be non-null here.
                ActivityAddPurchase.start(context, ActionType.Transmit,
                        TradeDetailType.TicketToPurchase,
                        TradeType.Ticket, relatedDetail.getVoucherInfo().getVoucherId() + "",
                        null, null, null);
                break;
            case R.id.tv_turn_2:
                startAction(ActionType.Transmit);
                break;
            case R.id.tv_turn_3:
                startAction(ActionType.Change);
                break;
        }
    }

    /**
     * Re-evaluates button visibility each time the detail arrives.
     */
    @Override
    public void onDetailLoaded() {
        loadRelatedDetail();
    }

    /**
     * Sendback detail types get the return title for their trade type, while add, change and
     * convert types share the normal title.
     */
    @Override
    public void updateTitle() {
        switch (tradeType) {
            case Ticket:
                if (tradeDetailType == TradeDetailType.SendbackTicket) {
                    headBar.setTitleTvString("退筹详情");
                } else {
                    headBar.setTitleTvString("认筹详情");
                }
                break;
            case Purchase:
                if (tradeDetailType == TradeDetailType.SendbackPurchase) {
                    headBar.setTitleTvString("退购详情");
                } else {
                    headBar.setTitleTvString("认购详情");
                }
                break;
            case Deal:
                if (tradeDetailType == TradeDetailType.SendbackDeal) {
                    headBar.setTitleTvString("退房详情");
                } else {
                    headBar.setTitleTvString("成交详情");
                }
                break;
        }
    }

    @Override
    public void handleResponse(BaseResponse response) {
        // Only what 800 closes the screen; every other event is ignored here.
        switch (response.getWhat()) {
            case 800:
                finish();
                break;
        }
    }

    /**
     * Dispatches by tradeType, then by action: Transmit opens a convert form, Change opens a
     * change form, and anything else, including null, opens the sendback form. Every ID comes from
     * the plain info object, turned into a string with + "".
     */
    public void startAction(ActionType actionType) {
        switch (this.tradeType) {
            case Ticket:
                if (actionType == ActionType.Transmit) {
                    ActivityAddDeal.start(context, ActionType.Transmit,
                            TradeDetailType.TicketToDeal,
                            TradeType.Ticket, relatedDetail.getVoucherInfo().getVoucherId() + "",
                            null, null, null);
                } else if (actionType == ActionType.Change) {
                    // The ticket change form takes the voucher ID as its fourth argument, next to
                    // the detail type.
                    ActivityAddTicket.start(context, ActionType.Change,
                            TradeDetailType.ChangeTicket, relatedDetail.getVoucherInfo().getVoucherId() + "",
                            null, null);
                } else {
                    ActivitySendbackTicket.start(context, relatedDetail.getVoucherInfo().getVoucherId() + "");
                }
                break;
            case Purchase:
                // Convert calls put the source trade type fourth and its ID fifth. Change calls
                // below leave both null and put the ID sixth instead.
                if (actionType == ActionType.Transmit) {
                    ActivityAddDeal.start(context, ActionType.Transmit,
                            TradeDetailType.PurchaseToDeal,
                            TradeType.Purchase, relatedDetail.getPreDealInfo().getPreDealId() + "",
                            null, null, null);
                } else if (actionType == ActionType.Change) {
                    ActivityAddPurchase.start(context, ActionType.Change,
                            TradeDetailType.ChangePurchase, null,
                            null, relatedDetail.getPreDealInfo().getPreDealId() + "",
                            null, null);
                } else {
                    ActivitySendbackPurchase.start(context, relatedDetail.getPreDealInfo().getPreDealId() + "");
                }
                break;
            case Deal:
                // Only Change is told apart for a deal; every other action, Transmit included,
                // opens ActivitySendbackDeal.
                if (actionType == ActionType.Change) {
                    ActivityAddDeal.start(context, ActionType.Change,
                            TradeDetailType.ChangeDeal, null,
                            null, relatedDetail.getDealInfo().getDealId() + "",
                            null, null);
                } else {
                    ActivitySendbackDeal.start(context, relatedDetail.getDealInfo().getDealId() + "");
                }
                break;
        }
    }
}
