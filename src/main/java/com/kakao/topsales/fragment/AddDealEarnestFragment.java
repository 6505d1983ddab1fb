/*
 * Drives the deposit and contract step of a multi-page trade form. The step is page 2 and hands
 * off to page 3. initViews binds the rows and keeps the root view, then calls
 * setupFieldVisibility. That method reads the host activity's tradeType, actionType and fromType,
 * shows only the matching rows and registers the required fields into activity.views under
 * pageIndex. Text watchers route every edit to onValueChanged, which writes the value into
 * activity.extras. initData sets default dates, the button label and the title, and submit copies
 * existing voucher, pre-deal or deal values from activity.relatedDetail into the rows. The next
 * button validates the required fields in the stored root view before asking pageListener to move
 * on.
 */
package com.kakao.topsales.fragment;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.Base.TopsalesBaseFragment;
import com.kakao.topsales.R;
import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.listener.ViewTextListener;
import com.kakao.topsales.ui.FormViewUtils;
import com.kakao.topsales.vo.TagData;
import com.kakao.topsales.vo.detailRelation.DealInfo;
import com.kakao.topsales.vo.detailRelation.PreDealInfo;
import com.kakao.topsales.vo.detailRelation.TradeRelatedDetailModel;
import com.kakao.topsales.vo.detailRelation.VoucherInfo;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.DateUtil;
import com.telnono.main.baseplatform.util.NumberFormatUtils;

/** 成交信息，定金信息 **/
public class AddDealEarnestFragment extends TopsalesBaseFragment implements View.OnClickListener, ViewTextListener {
	public static String TAG = "FragmentAddDealEarnest";

	/**
	 * Each *Layout field is a row whose visibility setupFieldVisibility may switch on, paired with
	 * the TextView or EditText that holds its value. Rows it never touches keep whatever
	 * visibility the layout resource gives them.
	 */
	private RelativeLayout signDateLayout;
	private TextView signDateText;
	private RelativeLayout contractNoLayout;
	private EditText contractNoInput;
	private Button nextButton;
	private RelativeLayout ticketAmountLayout;
	private RelativeLayout ticketDateLayout;
	private RelativeLayout ticketChannelLayout;
	private RelativeLayout purchaseDateLayout;
	private RelativeLayout purchaseAmountLayout;
	private TextView ticketAmountText;
	private TextView ticketDateText;
	private TextView ticketChannelText;
	private TextView purchaseDateText;
	private EditText purchaseAmountInput;
	/**
	 * The agent channel row is shown or hidden only in submit, depending on whether the ticket
	 * voucher has an agent channel.
	 */
	private RelativeLayout agentChannelLayout;
	private TextView agentChannelText;
	private TextView expectSignDateText;
	private RelativeLayout expectSignDateLayout;
	private TextView titleText;


	/**
	 * Takes no arguments, because every choice this fragment makes is read from fields of the host
	 * activity.
	 */
	public static AddDealEarnestFragment newInstance() {
		return new AddDealEarnestFragment();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_add_deal_earnest;
	}

	/**
	 * Returning false leaves every message unhandled by this fragment.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void onResponse(BaseResponse response) {

	}

	/**
	 * Root view kept from initViews so that the next-button click can validate the required fields
	 * registered inside it.
	 */
	private View rootView3;

	@Override
	public void initViews(View rootView) {
		// Must be assigned before setupFieldVisibility runs, because each registerField call
		// records this page index. onClick then advances to page 3.
		pageIndex = 2;

		titleText = (TextView) rootView.findViewById(R.id.tv_title);

		ticketAmountLayout = (RelativeLayout) rootView.findViewById(R.id.rl_ticket_amount);
		ticketAmountText = (TextView) rootView.findViewById(R.id.tv_ticket_amount);

		ticketDateLayout = (RelativeLayout) rootView.findViewById(R.id.rl_ticket_date);
		ticketDateText = (TextView) rootView.findViewById(R.id.tv_ticket_date);

		ticketChannelLayout = (RelativeLayout) rootView.findViewById(R.id.rl_ticket_channel);
		ticketChannelText = (TextView) rootView.findViewById(R.id.tv_ticket_channel);

		purchaseAmountLayout = (RelativeLayout) rootView.findViewById(R.id.rl_purchase_amount);
		purchaseAmountInput = (EditText) rootView.findViewById(R.id.et_purchase_amount);

		purchaseDateLayout = (RelativeLayout) rootView.findViewById(R.id.rl_purchase_date);
		purchaseDateText = (TextView) rootView.findViewById(R.id.tv_purchase_date);

		contractNoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_contract_no);
		contractNoInput = (EditText) rootView.findViewById(R.id.et_contract);

		signDateLayout = (RelativeLayout) rootView.findViewById(R.id.rl_sign_date);
		signDateText = (TextView) rootView.findViewById(R.id.tv_sign_date);

		nextButton = (Button) rootView.findViewById(R.id.btn_next);

		agentChannelLayout = (RelativeLayout) rootView.findViewById(R.id.rl_agent_channel);
		agentChannelText = (TextView) rootView.findViewById(R.id.tv_agent_channel);

		expectSignDateLayout = (RelativeLayout) rootView.findViewById(R.id.rl_expect_sign_date);
		expectSignDateText = (TextView) rootView.findViewById(R.id.tv_expect_sign_date);

		// Stored before the field setup and watcher registration, so the root is available to
		// onClick whatever setup path ran.
		rootView3 = rootView;
		setupFieldVisibility();

		// Passing this as the listener sends each watched text change to onValueChanged, which
		// copies it into activity.extras.
		FormViewUtils.addTextChangeWatchers(rootView, true, this);
	}

    /** 初始化字段，并根据类型控制字段可见性和是否必填 **/
	private void setupFieldVisibility() {
	    // Only ever makes rows visible and registers required fields. For example, a Purchase
	    // being added or changed shows the amount, purchase date and expected sign date rows, and
	    // registers money, specDate and contractTime as required. A Purchase transmitted from
	    // anything other than a Ticket matches no branch and changes nothing.
	    if (activity.tradeType == TradeType.Purchase) {
	        if (activity.actionType == ActionType.Add || activity.actionType == ActionType.Change) {
                purchaseAmountLayout.setVisibility(View.VISIBLE);
                purchaseDateLayout.setVisibility(View.VISIBLE);
                expectSignDateLayout.setVisibility(View.VISIBLE);

                // Only the purchase amount gets a hint; the date fields are filled by pickers or
                // by refreshViews.
                purchaseAmountInput.setHint("请输入定金金额(必填)");
                FormViewUtils.registerField(activity.views, purchaseAmountInput, "money", true, "请输入定金金额", pageIndex);
                FormViewUtils.registerField(activity.views, purchaseDateText, "specDate", true, "请选择认购日期", pageIndex);
                FormViewUtils.registerField(activity.views, expectSignDateText, "contractTime", true, "请选择预计签约日期", pageIndex);
            } else if (activity.actionType == ActionType.Transmit && activity.fromType == TradeType.Ticket) {
                ticketAmountLayout.setVisibility(View.VISIBLE);
                ticketDateLayout.setVisibility(View.VISIBLE);
                ticketChannelLayout.setVisibility(View.VISIBLE);
                purchaseAmountLayout.setVisibility(View.VISIBLE);
                purchaseDateLayout.setVisibility(View.VISIBLE);
                expectSignDateLayout.setVisibility(View.VISIBLE);

                purchaseAmountInput.setHint("请输入定金金额(必填)");
                FormViewUtils.registerField(activity.views, purchaseAmountInput, "money", true, "请输入定金金额", pageIndex);
                FormViewUtils.registerField(activity.views, purchaseDateText, "specDate", true, "请选择认购日期", pageIndex);
                FormViewUtils.registerField(activity.views, expectSignDateText, "contractTime", true, "请选择预计签约日期", pageIndex);
            }
        } else if (activity.tradeType == TradeType.Deal || activity.tradeType == TradeType.Lease) {
	        if (activity.actionType == ActionType.Add || activity.actionType == ActionType.Change) {
                contractNoLayout.setVisibility(View.VISIBLE);
                signDateLayout.setVisibility(View.VISIBLE);

                FormViewUtils.registerField(activity.views, contractNoInput, "contractNo", true, "请输入网签生成的合同编号", pageIndex);
                FormViewUtils.registerField(activity.views, signDateText, "specDate", true, "请选择签署日期", pageIndex);
            } else if (activity.actionType == ActionType.Transmit) {
	            // A Transmit from a source other than Ticket or Purchase leaves every row at its
	            // layout default and registers nothing.
	            if (activity.fromType == TradeType.Ticket) {
	                //ticket to deal
                    ticketAmountLayout.setVisibility(View.VISIBLE);
                    ticketDateLayout.setVisibility(View.VISIBLE);
                    ticketChannelLayout.setVisibility(View.VISIBLE);
                    contractNoLayout.setVisibility(View.VISIBLE);
                    signDateLayout.setVisibility(View.VISIBLE);

                    FormViewUtils.registerField(activity.views, contractNoInput, "contractNo", true, "请输入网签生成的合同编号", pageIndex);
                    FormViewUtils.registerField(activity.views, signDateText, "specDate", true, "请选择签署日期", pageIndex);
                } else if (activity.fromType == TradeType.Purchase) {
                    //purchase to deal
                    purchaseAmountLayout.setVisibility(View.VISIBLE);
                    purchaseDateLayout.setVisibility(View.VISIBLE);
                    contractNoLayout.setVisibility(View.VISIBLE);
                    signDateLayout.setVisibility(View.VISIBLE);

                    FormViewUtils.registerField(activity.views, contractNoInput, "contractNo", true, "请输入网签生成的合同编号", pageIndex);
                    FormViewUtils.registerField(activity.views, signDateText, "specDate", true, "请选择签署日期", pageIndex);
                }
            }
        }
    }

	@Override
	public void initData() {
		// refreshViews runs first so the date defaults and button label are set before the title.
		// The title "合同信息" is used only when adding a Deal; adding a Lease, or any Change or
		// Transmit, gets "定金信息".
		refreshViews();
		//set title according to different situation
		if (activity.actionType == ActionType.Add && activity.tradeType == TradeType.Deal) {
            titleText.setText("合同信息");
        } else {
            titleText.setText("定金信息");
        }
	}

	/**
	 * Puts the DateUtil.formatDate(DateUtil.DATE_FORMAT) text into the sign date field for every
	 * trade type, and into the purchase date only for purchases. Add and Transmit get the label
	 * "下一步" and every other action gets "提交", but onClick treats both labels the same: validate,
	 * then request page 3.
	 */
	public void refreshViews() {
		signDateText.setText(DateUtil.formatDate(DateUtil.DATE_FORMAT));
		if (activity.actionType == ActionType.Add || activity.actionType == ActionType.Transmit) {
			nextButton.setText("下一步");
		}else{
			nextButton.setText("提交");
		}
		if (activity.tradeType == TradeType.Purchase) {
			purchaseDateText.setText(DateUtil.formatDate(DateUtil.DATE_FORMAT));
		}
	}

	@Override
	public void setupListeners() {
		// Only the button and the three date rows respond to taps. The ticket rows, the agent
		// channel row and the inputs get no listener here.
		nextButton.setOnClickListener(this);
		signDateLayout.setOnClickListener(this);
		purchaseDateLayout.setOnClickListener(this);
        expectSignDateLayout.setOnClickListener(this);
    }

	@Override
	public void submit() {
		// Despite its name, this method fills the form from activity.relatedDetail rather than
		// sending anything. The branches are tried in order and the first match wins. A Transmit
		// from Ticket uses the voucher even when tradeType is Purchase. A missing detail object in
		// any branch returns without touching the views.
		TradeRelatedDetailModel relatedDetail = activity.relatedDetail;

		if (relatedDetail == null)
			return;
        if (activity.actionType == ActionType.Transmit && activity.fromType == TradeType.Ticket) {
            VoucherInfo voucherInfo = relatedDetail.getVoucherInfo();
            if (voucherInfo == null)
                return;
            // The ticket amount is shown with two decimal digits. The empty-string concatenation
            // turns the formatted result and the voucher date into text.
            ticketAmountText.setText("" + NumberFormatUtils.formatDoubleDigits(voucherInfo.getMoney(), 2));
            ticketDateText.setText("" + voucherInfo.getSpecDate());
            ticketChannelText.setText(voucherInfo.getVoucherChannel());
            // An empty or null agent channel hides its row entirely instead of showing a blank
            // value.
            if (TextUtils.isEmpty(voucherInfo.getVoucherAgentChannel())) {
                agentChannelLayout.setVisibility(View.GONE);
            } else {
                agentChannelLayout.setVisibility(View.VISIBLE);
                agentChannelText.setText(voucherInfo.getVoucherAgentChannel());
            }
        } else if ((activity.tradeType == TradeType.Purchase && activity.actionType == ActionType.Change)
                || (activity.fromType == TradeType.Purchase && activity.actionType == ActionType.Transmit)) {
			// Reached when changing a Purchase or transmitting from a Purchase. The stored deposit
			// amount, purchase date and expected sign date replace the defaults.
			PreDealInfo preDealInfo = activity.relatedDetail.getPreDealInfo();
			if (preDealInfo == null)
				return;
			purchaseAmountInput.setText("" + NumberFormatUtils.formatDoubleDigits(preDealInfo.getMoney(), 2));
			purchaseDateText.setText(preDealInfo.getSpecDate());
            expectSignDateText.setText(preDealInfo.getContractTime());
			// When a purchase becomes a deal, the carried-over deposit cannot be edited: the
			// amount loses focusability and the date row stops accepting taps.
			if (activity.fromType == TradeType.Purchase && activity.actionType == ActionType.Transmit) {
				purchaseAmountInput.setFocusable(false);
				purchaseDateLayout.setEnabled(false);
			}
		} else if (activity.tradeType == TradeType.Deal && activity.actionType == ActionType.Change) {    //edit mode
			// Editing a Deal reloads the contract number and deal date. A Lease being changed
			// matches no branch, so its fields keep their defaults.
			DealInfo dealInfo = activity.relatedDetail.getDealInfo();
			if (dealInfo == null)
				return;
            contractNoInput.setText(dealInfo.getContractNo());
			signDateText.setText(dealInfo.getDealDate());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			// A failed check on the required fields registered under the stored root returns here
			// without navigating.
			if (!FormViewUtils.validateRequiredFields(context, rootView3, true)) return;
			// pageListener is read once into a local so that the null check and the call use the
			// same reference.
			OnPageSelectedListener handler1 = pageListener;
			if (handler1 != null) handler1.onPageSelected(3);
			break;
		case R.id.rl_sign_date:
			// Each date row opens the same picker, with activity.extras and the TextView that
			// should receive the chosen date.
			showDatePicker(activity.extras, getActivity().getFragmentManager(), signDateText);
			break;
		case R.id.rl_purchase_date:
			showDatePicker(activity.extras, getActivity().getFragmentManager(), purchaseDateText);
			break;
        case R.id.rl_expect_sign_date:
            showDatePicker(activity.extras, getActivity().getFragmentManager(), expectSignDateText);
            break;
        default:
			break;
		}

	}

	@Override
	public boolean canProceed() {
		return true;
	}

	@Override
	public void onValueChanged(View v, String result) {
		// Every view that triggers this callback must carry a TagData tag, because the tag is cast
		// and its key names the entry in activity.extras. The new text is stored under that key
		// through putAndNotify.
		TagData tagData = (TagData) v.getTag();
		putAndNotify(activity.extras, tagData.getKey(), result);
	}

    @Override
    public void onResult(String result) {

    }


}
