/*
 * Collects the buyers of a deal as the first page of a multi-page form, with its texts relabelled
 * for lease trades. The first buyer is shown in fixed header views and mirrored into the customer
 * field, while further buyers come back from an add/edit activity and fill the list; all of them
 * live in buyers, the header buyer at index 0. submit, called from initData, seeds buyers from the
 * selected customer, a voucher, a pre-deal or a deal, and relies on the views found in initViews.
 * Every change republishes the list to the host activity's extras under "inputOtherBuyer", and the
 * next button validates before moving to page 1.
 */
package com.kakao.topsales.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.Base.TopsalesBaseFragment;
import com.kakao.topsales.R;
import com.kakao.topsales.activity.ActivityAddBuyer;
import com.kakao.topsales.activity.ActivityCustomerEdit;
import com.kakao.topsales.adapter.BuyerAdapter;
import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.listener.ViewTextListener;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.ui.FormViewUtils;
import com.kakao.topsales.view.selectpic.SelectPicAdapter;
import com.kakao.topsales.view.selectpic.SelectPicView;
import com.kakao.topsales.vo.BuyerBean;
import com.kakao.topsales.vo.Customer;
import com.kakao.topsales.vo.SelectCustomerInfo;
import com.kakao.topsales.vo.TagData;
import com.kakao.topsales.vo.detailRelation.BuyerInfo;
import com.kakao.topsales.vo.detailRelation.DealInfo;
import com.kakao.topsales.vo.detailRelation.PreDealInfo;
import com.kakao.topsales.vo.detailRelation.VoucherInfo;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.IdCardValidator;
import com.telnono.main.baseplatform.util.MyScrollView;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.CustomEditText;
import com.telnono.main.baseplatform.view.ScrollListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

public class AddBuyerFragment extends TopsalesBaseFragment implements android.view.View.OnClickListener, ViewTextListener {

    public static String tag = "FragmentAddBuy";
    BuyerAdapter buyerAdapter;
    /**
     * Index into buyers of the entry opened for editing; BuyerItemClickListener sets it, and the
     * 10002 result uses it to replace or remove that entry.
     */
    int selectedBuyerIndex;
    private Button nextButton;
    private CustomEditText addressEdit;
    private EditText identityEdit;
    private TextView nameText;
    private TextView sexText;
    private TextView phone1Text;
    private ScrollListView buyerListView;
    private RelativeLayout addBuyerLayout;
    private RelativeLayout phone2Layout;
    private RelativeLayout phone3Layout;
    private TextView phone2Text;
    private TextView phone3Text;
    /**
     * All buyers in display order; index 0 is the header buyer, whose ID number onValueChanged
     * keeps in step with identityEdit. The add row is hidden once the list holds three.
     */
    private List<BuyerInfo> buyers;
    /**
     * Copy of the header buyer in customer form, handed to the customer editor (request 102) and
     * replaced by what it returns.
     */
    private Customer customer;
    private RelativeLayout firstBuyerLayout;
    /**
     * Read from the "SELECT_CUSTOMER" argument and used only in Add mode, where it must be
     * present.
     */
    private SelectCustomerInfo selectCustomerInfo;
    private TextView titleText;
    private TextView addBuyText;
    private SelectPicView selectPicView;
    /**
     * Kept so that a listener set before initViews can still be given to selectPicView once the
     * view exists.
     */
    protected SelectPicAdapter.PicActionListener showPicPopup;
    /**
     * Root of the inflated layout, scanned by validateRequiredFields when the next button is
     * pressed.
     */
    protected View rootView2;

    /**
     * Both fields start non-null so that results and seeding can add to buyers and write to
     * customer at once.
     */
    public AddBuyerFragment() {
        buyers = new ArrayList<>();
        customer = new Customer();
    }

    /**
     * Returns true when two buyers share a non-empty ID number, which makes the next button refuse
     * to continue. Each ID goes into the seen list unless it is non-empty and already there; empty
     * IDs are always added, so only repeated real numbers leave the seen list shorter than buyers.
     * Example: IDs "A", "A", "" give a seen list of "A", "" (2 against 3 buyers), so true; "", ""
     * give 2 against 2, so false.
     */
    private boolean canProceed1() {
        List list = new ArrayList();
        for (BuyerInfo buyerinfo : buyers) {
            if (!"".equals(buyerinfo.getIdNumber()) && list.contains(buyerinfo.getIdNumber()))
                continue;
            list.add(buyerinfo.getIdNumber());
        }
        return list.size() < buyers.size();
    }

    /**
     * Converts buyers, in order, into the BuyerBean form published to the extras, copying name, ID
     * number, first phone and gender; the second and third phones are not carried over.
     */
    private List<BuyerBean> getBuyerList() {
        ArrayList<BuyerBean> arraylist = new ArrayList<>();
        for (Iterator<BuyerInfo> iterator = buyers.iterator(); iterator.hasNext(); ) {
            BuyerInfo buyerinfo = iterator.next();
            BuyerBean buyerbean = new BuyerBean();
            buyerbean.setBuyersName(buyerinfo.getBuyersName());
            // Appending to an empty builder turns the gender value into its text form.
            buyerbean.setGender((new StringBuilder()).append(buyerinfo.getGender()).append("").toString());
            buyerbean.setIdNumber(buyerinfo.getIdNumber());
            buyerbean.setPhone(buyerinfo.getPhone1());
            arraylist.add(buyerbean);
        }

        return arraylist;
    }

    /**
     * The real checks run in onClick when the next button is pressed.
     */
    @Override
    public boolean canProceed() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK; a cancelled result leaves buyers and views as they were.
        if (resultCode == -1) {
            // 10001 comes from the add-buyer row and 10002 from tapping a listed buyer; both
            // return the buyer under "buyer".
            if (requestCode == 10001 || requestCode == 10002) {
                BuyerInfo buyerinfo = (BuyerInfo) intent.getSerializableExtra("buyer");
                if (requestCode == 10001) {
                    // A new buyer is appended after the existing ones, so the header buyer stays
                    // at index 0.
                    buyers.add(buyerinfo);
                } else {
                    // an empty result means the edited buyer was deleted
                    if (buyerinfo == null)
                        buyers.remove(selectedBuyerIndex);
                    else
                        buyers.set(selectedBuyerIndex, buyerinfo);
                }
                // Refreshes the list, hides the add row once there are three or more buyers (8 is
                // View.GONE, 0 is View.VISIBLE) and republishes so the extras match the list.
                buyerAdapter.resetItems(buyers);
                addBuyerLayout.setVisibility(buyers.size() >= 3 ? 8 : 0);
                putAndNotify(super.activity.extras, "inputOtherBuyer", getBuyerList());
            } else if (requestCode == 102) {
                // The first-buyer editor returns the edited customer, which replaces customer and
                // refreshes the header texts and the extra phone rows.
                customer = (Customer) intent.getSerializableExtra("customerKid");
                nameText.setText(StringUtil.nullToEmpty(customer.getF_Title()));
                sexText.setText(StringUtil.nullToEmpty(customer.getF_Sex()));
                phone1Text.setText(StringUtil.nullToEmpty(customer.getF_Phone()));
                setPhones(customer.getF_Phone2(), customer.getF_Phone3());
            }
        }
    }

    /**
     * Stores the picture-action listener and hands it to the view at once if it already exists;
     * otherwise initViews applies it, so this call may come before or after view creation.
     */
    public void setChangeListener(com.kakao.topsales.view.selectpic.SelectPicAdapter.PicActionListener picactionlistener) {
        showPicPopup = picactionlistener;
        if (selectPicView != null)
            selectPicView.setShowPicPopup(picactionlistener);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The argument is put there by newInstance; without it selectCustomerInfo stays null.
        Bundle bundle1 = getArguments();
        if (bundle1 != null)
            selectCustomerInfo = (SelectCustomerInfo) bundle1.getSerializable("SELECT_CUSTOMER");
    }

    @Override
    public void onResponse(BaseResponse baseresponse) {
    }

    @Override
    public void onResult(String s) {
    }

    @Override
    public void initViews(View view) {
        // Marks the fields registered below as belonging to form page 0.
        super.pageIndex = 0;
        nameText = (TextView) view.findViewById(R.id.tv_buy_name);
        sexText = (TextView) view.findViewById(R.id.tv_buy_sex);
        phone1Text = (TextView) view.findViewById(R.id.tv_buy_phone1);
        phone2Text = (TextView) view.findViewById(R.id.tv_buy_phone2);
        phone3Text = (TextView) view.findViewById(R.id.tv_buy_phone3);
        identityEdit = (EditText) view.findViewById(R.id.et_buy1_identity);
        // The ID field is required and uses its hint as the error message; onValueChanged
        // recognises it by the view itself rather than by a key.
        FormViewUtils.registerField(super.activity.views, identityEdit, "nokey", true, "请输入身份证号码", pageIndex);
        addressEdit = (CustomEditText) view.findViewById(R.id.edt_address);
        addressEdit.setTextHint("请输入通讯地址(必填)");
        // The address is required and registered under the "address" key.
        FormViewUtils.registerField(super.activity.views, addressEdit.getEdit(), "address", true, "请输入通讯地址(必填)", pageIndex);
        nextButton = (Button) view.findViewById(R.id.btn_next);
        buyerListView = (ScrollListView) view.findViewById(R.id.sl_buyer);
        addBuyerLayout = (RelativeLayout) view.findViewById(R.id.rl_add_buyer);
        phone2Layout = (RelativeLayout) view.findViewById(R.id.rl_phone2);
        phone3Layout = (RelativeLayout) view.findViewById(R.id.rl_phone3);
        firstBuyerLayout = (RelativeLayout) view.findViewById(R.id.rl_first_buyer);
        titleText = (TextView) view.findViewById(R.id.tv_buy_title);
        addBuyText = (TextView) view.findViewById(R.id.tv_add_buy);
        selectPicView = (SelectPicView)view.findViewById(R.id.select_pic_view);
        selectPicView.setShowPicPopup(showPicPopup);
        // Lease trades reuse the same layout, changing only the header and add-row texts.
        if (super.activity.tradeType == TradeType.Lease) {
            titleText.setText("承租人信息");
            addBuyText.setText("添加承租人");
        }
        rootView2 = view;
        // Routes text changes in the form to onValueChanged.
        FormViewUtils.addTextChangeWatchers(view, true, this);
        // The next button looks enabled from the start; validation happens only on click.
        FormViewUtils.setButtonEnabledStyle(nextButton, true);
    }

    /**
     * Shows the second and third phone rows only for non-empty numbers; null counts as empty, so a
     * missing number hides its row.
     */
    private void setPhones(String s, String s1) {
        if ("".equals(StringUtil.nullToEmpty(s))) {
            phone2Layout.setVisibility(View.GONE);
        } else {
            phone2Layout.setVisibility(View.VISIBLE);
            phone2Text.setText(s);
        }
        if ("".equals(StringUtil.nullToEmpty(s1))) {
            phone3Layout.setVisibility(View.GONE);
        } else {
            phone3Layout.setVisibility(View.VISIBLE);
            phone3Text.setText(s1);
        }
    }

    @Override
    public void setupListeners() {
        nextButton.setOnClickListener(this);
        addBuyerLayout.setOnClickListener(this);
        firstBuyerLayout.setOnClickListener(this);
        // Taps on listed buyers open the editor through BuyerItemClickListener, which records
        // selectedBuyerIndex first.
        buyerListView.setOnItemClickListener(new BuyerItemClickListener(this));
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_deal_buy;
    }

    @Override
    public void initData() {
        // Seeds buyers and the header views according to the activity's mode and trade type.
        submit();
        onDataLoaded();
        putAndNotify(super.activity.extras, "inputOtherBuyer", getBuyerList());
        buyerAdapter = new BuyerAdapter(super.context, handler);
        buyerListView.setAdapter(buyerAdapter);
        // Links the list to the activity's scroll view and gives it a maximum height of 10000.
        MyScrollView myscrollview = (MyScrollView) getActivity().findViewById(R.id.myScrollview);
        buyerListView.setParentScrollView(myscrollview);
        buyerListView.setMaxHeight(10000);
    }

    @Override
    public void onValueChanged(View view, String s) {
        // The ID field belongs to the header buyer, so its text is copied into index 0 of buyers
        // and the list republished; with no buyers the text is not stored anywhere.
        if (view == identityEdit) {
            if (buyers.size() > 0) {
                ((BuyerInfo) buyers.get(0)).setIdNumber(identityEdit.getText().toString());
                putAndNotify(super.activity.extras, "inputOtherBuyer", getBuyerList());
            }
        } else {
            // Every other watched field carries a TagData whose key names the extras entry its new
            // text is stored under.
            TagData tagdata = (TagData) view.getTag();
            putAndNotify(super.activity.extras, tagdata.getKey(), s);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // Each activity started here reports back to onActivityResult with the request code used
        // below.
        switch (view.getId()) {
            case R.id.rl_add_buyer:
                intent.setClass(super.context, ActivityAddBuyer.class);
                startActivityForResult(intent, 10001);
                break;

            case R.id.rl_first_buyer:
                intent.setClass(super.context, ActivityCustomerEdit.class);
                // The editor receives the current customer copy and returns the edited one under
                // the same key.
                intent.putExtra("customerKid", customer);
                startActivityForResult(intent, 102);
                break;

            case R.id.btn_next:
                // Checks run in order: a valid ID number, then no duplicate IDs among buyers, then
                // all required fields; the first failure stops here and the page does not change.
                if (!IdCardValidator.isValid(identityEdit.getText().toString(), true)) {
                    ToastUtil.showToast(super.context, "身份证输入不合法");
                    identityEdit.requestFocus();
                    return;
                }
                if (canProceed1()) {
                    ToastUtil.showToast(super.context, "身份证号码重复");
                    return;
                }
                if (!FormViewUtils.validateRequiredFields(super.context, rootView2, true))
                    return;
                // Moves the form to page 1 only when a page listener is attached.
                if (pageListener != null)
                    pageListener.onPageSelected(1);
                break;
        }
    }

    public void onDataLoaded() {
    }

    @Nullable
    public SelectPicView getSelectPicView() {
        return selectPicView;
    }

    @Override
    protected void submit() {
        BuyerInfo buyerinfo;
        // Add mode builds the header buyer from the selected customer, so selectCustomerInfo must
        // have been passed to newInstance.
        if (activity.actionType == ActionType.Add) {
            buyerinfo = new BuyerInfo();
            buyerinfo.setOtherBuyersId(selectCustomerInfo.getKid());
            buyerinfo.setBuyersName(StringUtil.nullToEmpty(selectCustomerInfo.getF_Title()));
            buyerinfo.setPhone1(StringUtil.nullToEmpty(selectCustomerInfo.getF_Phone()));
            buyerinfo.setPhone2(StringUtil.nullToEmpty(selectCustomerInfo.getF_Phone2()));
            buyerinfo.setPhone3(StringUtil.nullToEmpty(selectCustomerInfo.getF_Phone3()));
            // The customer's gender text is turned into the code stored on BuyerInfo.
            buyerinfo.setGender(AppUtils.getGenderCode(selectCustomerInfo.getF_Sex()));
            buyerinfo.setIdNumber(StringUtil.nullToEmpty(selectCustomerInfo.getIDCardNo()));
            // Mirrors the new header buyer into customer so the first-buyer editor opens with
            // these values.
            fillCustomerFrom(buyerinfo);
            // Inserted at index 0 so it stays the header buyer ahead of any others.
            buyers.add(0, buyerinfo);
            nameText.setText(StringUtil.nullToEmpty(selectCustomerInfo.getF_Title()));
            sexText.setText(StringUtil.nullToEmpty(selectCustomerInfo.getF_Sex()));
            phone1Text.setText(StringUtil.nullToEmpty(selectCustomerInfo.getF_Phone()));
            identityEdit.setText(StringUtil.nullToEmpty(selectCustomerInfo.getIDCardNo()));
            setPhones(selectCustomerInfo.getF_Phone2(), selectCustomerInfo.getF_Phone3());
        } else
        if (activity.relatedDetail != null)
            if (activity.actionType == ActionType.Transmit && activity.fromType == TradeType.Ticket) {
                // Transmitting from a ticket takes the voucher's customer as the header buyer; a
                // missing voucher returns before the list is published.
                VoucherInfo voucherinfo = activity.relatedDetail.getVoucherInfo();
                if (voucherinfo == null)
                    return;
                BuyerInfo buyerinfo1 = new BuyerInfo();
                buyerinfo1.setOtherBuyersId(voucherinfo.getBuildingCustomerId());
                buyerinfo1.setBuyersName(StringUtil.nullToEmpty(voucherinfo.getCustomerName()));
                buyerinfo1.setPhone1(StringUtil.nullToEmpty(voucherinfo.getCustomerPhone()));
                buyerinfo1.setPhone2(StringUtil.nullToEmpty(voucherinfo.getCustomerPhone2()));
                buyerinfo1.setPhone3(StringUtil.nullToEmpty(voucherinfo.getCustomerPhone3()));
                buyerinfo1.setGender(AppUtils.getGenderCode(voucherinfo.getGenderStr()));
                buyerinfo1.setIdNumber(StringUtil.nullToEmpty(voucherinfo.getIdNumber()));
                fillCustomerFrom(buyerinfo1);
                buyers.add(0, buyerinfo1);
                nameText.setText(StringUtil.nullToEmpty(voucherinfo.getCustomerName()));
                sexText.setText(voucherinfo.getGenderStr());
                phone1Text.setText(StringUtil.nullToEmpty(voucherinfo.getCustomerPhone()));
                identityEdit.setText(StringUtil.nullToEmpty(voucherinfo.getIdNumber()));
                // Uses the values already passed through nullToEmpty when stored on the buyer.
                setPhones(buyerinfo1.getPhone2(), buyerinfo1.getPhone3());
            } else
            if (((activity.tradeType == TradeType.Purchase) && activity.actionType == ActionType.Change) || (activity.fromType == TradeType.Purchase && activity.actionType == ActionType.Transmit)) {
                PreDealInfo predealinfo = activity.relatedDetail.getPreDealInfo();
                if (predealinfo == null)
                    return;
                if (predealinfo.getOtherBuyerList() != null) {
                    // The saved buyers are appended in order, so the first of them becomes the
                    // header buyer.
                    buyers.addAll(predealinfo.getOtherBuyerList());
                    if (buyers.size() > 0) {
                        BuyerInfo buyerinfo2 = (BuyerInfo) buyers.get(0);
                        nameText.setText(StringUtil.nullToEmpty(buyerinfo2.getBuyersName()));
                        // The stored gender code is turned back into display text.
                        sexText.setText(AppUtils.getGenderName(buyerinfo2.getGender()));
                        phone1Text.setText(StringUtil.nullToEmpty(buyerinfo2.getPhone1()));
                        identityEdit.setText(StringUtil.nullToEmpty(buyerinfo2.getIdNumber()));
                        setPhones(buyerinfo2.getPhone2(), buyerinfo2.getPhone3());
                        fillCustomerFrom(buyerinfo2);
                    }
                    // The address is filled only when the saved buyer list is non-null.
                    addressEdit.setText(StringUtil.nullToEmpty(predealinfo.getAddress()));
                    buyerAdapter.resetItems(buyers);
                    android.widget.RelativeLayout relativelayout = addBuyerLayout;
                    byte byte0;
                    // Same three-buyer limit as in onActivityResult: 8 is View.GONE, 0 is
                    // View.VISIBLE.
                    if (buyers.size() >= 3)
                        byte0 = 8;
                    else
                        byte0 = 0;
                    relativelayout.setVisibility(byte0);
                }
            } else
            if (activity.tradeType == TradeType.Deal && activity.actionType == ActionType.Change) {
                // A deal change follows the same steps from the saved deal record; a missing deal
                // returns early.
                DealInfo dealinfo = activity.relatedDetail.getDealInfo();
                if (dealinfo == null)
                    return;
                if (dealinfo.getOtherBuyerList() != null) {
                    buyers.addAll(dealinfo.getOtherBuyerList());
                    if (buyers.size() > 0) {
                        BuyerInfo buyerinfo3 = (BuyerInfo) buyers.get(0);
                        nameText.setText(StringUtil.nullToEmpty(buyerinfo3.getBuyersName()));
                        sexText.setText(AppUtils.getGenderName(buyerinfo3.getGender()));
                        phone1Text.setText(StringUtil.nullToEmpty(buyerinfo3.getPhone1()));
                        identityEdit.setText(StringUtil.nullToEmpty(buyerinfo3.getIdNumber()));
                        setPhones(buyerinfo3.getPhone2(), buyerinfo3.getPhone3());
                        fillCustomerFrom(buyerinfo3);
                    }
                    addressEdit.setText(StringUtil.nullToEmpty(dealinfo.getAddress()));
                    buyerAdapter.resetItems(buyers);
                    RelativeLayout relativelayout1 = addBuyerLayout;
                    byte byte1;
                    if (buyers.size() >= 3)
                        byte1 = 8;
                    else
                        byte1 = 0;
                    relativelayout1.setVisibility(byte1);
                }
            }
        // Publishes the seeded list; every path reaches this except the early returns for a
        // missing voucher, pre-deal or deal.
        putAndNotify(super.activity.extras, "inputOtherBuyer", getBuyerList());
    }

    /**
     * Copies a buyer into customer under the field names the customer editor uses, with the
     * buyer's other-buyer id as kid.
     */
    public void fillCustomerFrom(BuyerInfo buyerinfo) {
        customer.setF_Title(buyerinfo.getBuyersName());
        customer.setF_Sex(buyerinfo.getGenderStr());
        customer.setF_Phone(buyerinfo.getPhone1());
        customer.setF_Phone2(buyerinfo.getPhone2());
        customer.setF_Phone3(buyerinfo.getPhone3());
        customer.setKid(buyerinfo.getOtherBuyersId());
    }

    public void setPicPaths(String... paths) {
        // Before initViews there is no picture view, and the paths are dropped.
        if (selectPicView != null) {
            selectPicView.appendPictures(true,paths);
        }
    }

    /**
     * Creates the fragment with the selected customer as its "SELECT_CUSTOMER" argument, which
     * onCreate reads back.
     */
    public static AddBuyerFragment newInstance(SelectCustomerInfo selectCustomerInfo) {
        Bundle args = new Bundle();
        args.putSerializable("SELECT_CUSTOMER", selectCustomerInfo);
        AddBuyerFragment fragment = new AddBuyerFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
