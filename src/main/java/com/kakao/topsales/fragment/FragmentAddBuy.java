/*
 * Builds the buyer step of a deal form. It shows the first buyer's name, gender and phones, keeps
 * a list of buyers with ID numbers, and collects a required address and pictures. Data comes in
 * three ways: from the fragment arguments or the host activity's trade detail in refreshData, from
 * the customer picker and buyer screens through onActivityResult, and from typed inputs through
 * onValueChanged. After each change the buyer list is copied into activity.extras under
 * "inputOtherBuyer", and the chosen customer is passed to the activity through setCustomerInfo.
 * initViews must bind the views before initData creates the adapter and fills them.
 */
package com.kakao.topsales.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.Base.FragmentAddDealBase;
import com.kakao.topsales.R;
import com.kakao.topsales.activity.ActivityAddBuyer;
import com.kakao.topsales.activity.ActivitySelectCustomer;
import com.kakao.topsales.adapter.BuyerAdapter;
import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.enums.TradeDetailType;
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
import com.telnono.main.baseplatform.util.MyScrollView;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.CustomEditText;
import com.telnono.main.baseplatform.view.ScrollListView;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class FragmentAddBuy extends FragmentAddDealBase implements View.OnClickListener, ViewTextListener {
    public static String TAG = "FragmentAddBuy";
    private TextView nameText;
    private TextView sexText;
    private TextView phone1Text;
    private TextView phone2Text;
    private TextView phone3Text;


    private RelativeLayout phone2Layout;
    private RelativeLayout phone3Layout;
    private RelativeLayout firstBuyerLayout;
    private RelativeLayout addBuyerLayout;

    private ScrollListView buyerList;

    private TextView titleText;
    private TextView addBuyText;

    private ImageView moreIcon;
    private CustomEditText addressEdit;
    private Button nextButton;

    private SelectCustomerInfo selectCustomer;
    private SelectPicView picView;
    /**
     * Buyers in display order. In the Add, ticket-transmit and customer-picker flows, index 0
     * holds the first buyer. In the purchase and deal branches of refreshData, it holds only the
     * other-buyer list from the trade detail.
     */
    private List<BuyerInfo> buyers = new ArrayList<>();
    BuyerAdapter buyerAdapter;
    /**
     * A single instance that setCustomerInfo mutates and hands to the activity each time, so the
     * activity always holds this same object.
     */
    private Customer customer = new Customer();
    /**
     * Position in buyers that a request-10002 result overwrites or removes. It must point at the
     * entry being edited when that result arrives.
     */
    int editIndex;

    /**
     * Stores the picked customer under "SELECT_CUSTOMER", the same key onCreate reads back.
     */
    public static FragmentAddBuy newInstance(SelectCustomerInfo selectCustomerInfo) {
        Bundle args = new Bundle();
        args.putSerializable("SELECT_CUSTOMER", selectCustomerInfo);
        FragmentAddBuy fragment = new FragmentAddBuy();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectCustomer = (SelectCustomerInfo) bundle.getSerializable("SELECT_CUSTOMER");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_deal_buy;
    }

    @Nullable
    public SelectPicView getPicView() {
        return picView;
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public void handleResponse(BaseResponse response) {

    }

    @Override
    public void onFieldChanged(String key) {

    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    protected void refreshData() {
        // In Add mode the first buyer comes only from selectCustomer, so this branch expects the
        // arguments to have carried one.
        if (activity.actionType == ActionType.Add) {
            setCustomerInfo(selectCustomer.getKid(), selectCustomer.getF_Title());
            BuyerInfo buyerInfo = new BuyerInfo();
            buyerInfo.setBuyersName(StringUtil.nullToEmpty(selectCustomer.getF_Title()));
            buyerInfo.setPhone1(StringUtil.nullToEmpty(selectCustomer.getF_Phone()));
            buyerInfo.setPhone2(StringUtil.nullToEmpty(selectCustomer.getF_Phone2()));
            buyerInfo.setPhone3(StringUtil.nullToEmpty(selectCustomer.getF_Phone3()));
            buyerInfo.setGender(AppUtils.getGenderCode(selectCustomer.getF_Sex()));
            buyerInfo.setIdNumber(StringUtil.nullToEmpty(selectCustomer.getIdNumber()));
            // Inserting at 0 keeps the picked customer ahead of any buyers already in the list.
            buyers.add(0, buyerInfo);
            buyerAdapter.resetItems(buyers);
            nameText.setText(StringUtil.nullToEmpty(selectCustomer.getF_Title()));
            sexText.setText(StringUtil.nullToEmpty(selectCustomer.getF_Sex()));
            phone1Text.setText(StringUtil.nullToEmpty(selectCustomer.getF_Phone()));
            setPhoneFields(selectCustomer.getF_Phone2(), selectCustomer.getF_Phone3());
        } else if (activity.relatedDetail != null) {
            // Only the first matching branch runs. If its detail object is null, the method
            // returns early and skips both the picture reload and the final extraParams update.
            if (activity.actionType == ActionType.Transmit
                && activity.tradeType == TradeType.Ticket) {
                VoucherInfo voucherInfo = activity.relatedDetail.getVoucherInfo();
                if (voucherInfo != null) {
                    setCustomerInfo(voucherInfo.getBuildingCustomerId(),
                        voucherInfo.getCustomerName());
                    BuyerInfo buyerInfo = new BuyerInfo();
                    buyerInfo.setBuyersName(StringUtil.nullToEmpty(voucherInfo.getCustomerName()));
                    buyerInfo.setPhone1(StringUtil.nullToEmpty(voucherInfo.getCustomerPhone()));
                    buyerInfo.setPhone2(StringUtil.nullToEmpty(voucherInfo.getCustomerPhone2()));
                    buyerInfo.setPhone3(StringUtil.nullToEmpty(voucherInfo.getCustomerPhone3()));
                    buyerInfo.setGender(AppUtils.getGenderCode(voucherInfo.getGenderStr()));
                    buyerInfo.setIdNumber(StringUtil.nullToEmpty(voucherInfo.getIdNumber()));
                    buyers.add(0, buyerInfo);
                    buyerAdapter.resetItems(buyers);
                    nameText.setText(StringUtil.nullToEmpty(voucherInfo.getCustomerName()));
                    sexText.setText(voucherInfo.getGenderStr());
                    phone1Text.setText(StringUtil.nullToEmpty(voucherInfo.getCustomerPhone()));
                    // Reads phone2 and phone3 back from buyerInfo, which already turned nulls into
                    // empty strings, so setPhoneFields hides blank rows.
                    setPhoneFields(buyerInfo.getPhone2(), buyerInfo.getPhone3());
                } else {
                    return;
                }
            } else if ((activity.tradeType == TradeType.Purchase
                      && activity.actionType == ActionType.Change) || (
                activity.tradeType == TradeType.Purchase
                && activity.actionType == ActionType.Transmit)) {
                PreDealInfo preDealInfo = activity.relatedDetail.getPreDealInfo();
                if (preDealInfo != null) {
                    setCustomerInfo(preDealInfo.getBuildingCustomerId(),
                        preDealInfo.getBuildingCustomerName());
                    nameText.setText(StringUtil.nullToEmpty(preDealInfo.getBuildingCustomerName()));
                    sexText.setText(AppUtils.getGenderName(preDealInfo.getCustomerGender()));
                    phone1Text.setText(StringUtil.nullToEmpty(preDealInfo.getCustomerPhone1()));
                    setPhoneFields(preDealInfo.getCustomerPhone2(), preDealInfo.getCustomerPhone3());
                    addressEdit.setText(StringUtil.nullToEmpty(preDealInfo.getAddress()));
                    if (preDealInfo.getOtherBuyerList() != null) {
                        // Here the main customer fills only the header fields and is not added to
                        // buyers, so the list and "inputOtherBuyer" hold just these other buyers.
                        buyers.addAll(preDealInfo.getOtherBuyerList());
                        buyerAdapter.resetItems(buyers);
                        // The add row disappears once the list reaches three entries. For example,
                        // two other buyers leave it visible, while three hide it.
                        addBuyerLayout.setVisibility(buyers.size() >= 3 ? View.GONE : View.VISIBLE);
                    }
                } else {
                    return;
                }
            } else if (activity.tradeType == TradeType.Deal && activity.actionType == ActionType.Change) {
                DealInfo dealInfo = activity.relatedDetail.getDealInfo();
                if (dealInfo != null) {
                    setCustomerInfo(dealInfo.getBuildingCustomerId(),
                        dealInfo.getBuildingCustomerName());

                    nameText.setText(StringUtil.nullToEmpty(dealInfo.getBuildingCustomerName()));
                    sexText.setText(AppUtils.getGenderName(dealInfo.getCustomerGender()));
                    phone1Text.setText(StringUtil.nullToEmpty(dealInfo.getCustomerPhone1()));
                    setPhoneFields(dealInfo.getCustomerPhone2(), dealInfo.getCustomerPhone3());
                    addressEdit.setText(StringUtil.nullToEmpty(dealInfo.getAddress()));
                    if (dealInfo.getOtherBuyerList() != null) {
                        buyers.addAll(dealInfo.getOtherBuyerList());
                        buyerAdapter.resetItems(buyers);
                        addBuyerLayout.setVisibility(buyers.size() >= 3 ? View.GONE : View.VISIBLE);
                    }
                } else {
                    return;
                }
            }

            if (activity.isRedo) {
                // Pictures are reloaded only when the activity is redoing a trade, using the
                // detail type to pick which URLs to fetch.
                picView.setPictures(activity.relatedDetail.getPicUrlsWithType(activity.tranType));
            }

        }
        // Publishes the current buyers so the activity's extra parameters match what the list
        // shows.
        putAndNotify(activity.extras, "inputOtherBuyer", buildBuyerBeans());
    }

    public void setupExtra() {
    }

    @Override
    public void initViews(View view) {
        // Set before registerField so the address field is registered with position 0, the same
        // index this fragment later reports for itself.
        position = 0;

        nameText = (TextView) view.findViewById(R.id.tv_buy_name);
        sexText = (TextView) view.findViewById(R.id.tv_buy_sex);
        phone1Text = (TextView) view.findViewById(R.id.tv_buy_phone1);
        phone2Text = (TextView) view.findViewById(R.id.tv_buy_phone2);
        phone3Text = (TextView) view.findViewById(R.id.tv_buy_phone3);
        moreIcon = (ImageView) view.findViewById(R.id.iv_more);

        addressEdit = (CustomEditText) view.findViewById(R.id.edt_address);
        addressEdit.setTextHint("请输入通讯地址(必填)");
        // Marks the address input as required under the key "address". validateRequiredFields in onClick
        // later enforces it.
        FormViewUtils.registerField(activity.views, addressEdit.getEdit(), "address", true,
            "请输入通讯地址(必填)", position);

        nextButton = (Button) view.findViewById(R.id.btn_next);

        buyerList = (ScrollListView) view.findViewById(R.id.sl_buyer);
        addBuyerLayout = (RelativeLayout) view.findViewById(R.id.rl_add_buyer);
        phone2Layout = (RelativeLayout) view.findViewById(R.id.rl_phone2);
        phone3Layout = (RelativeLayout) view.findViewById(R.id.rl_phone3);
        firstBuyerLayout = (RelativeLayout) view.findViewById(R.id.rl_first_buyer);
        titleText = (TextView) view.findViewById(R.id.tv_buy_title);
        addBuyText = (TextView) view.findViewById(R.id.tv_add_buy);
        picView = (SelectPicView) view.findViewById(R.id.select_pic_view);
        // Applies a popup listener that setPicPopupListener may have stored before this view
        // existed.
        picView.setShowPicPopup(picPopup);
        if (activity.tradeType == TradeType.Lease) {
            titleText.setText("承租人信息");
            addBuyText.setText("添加承租人");
        }
        // The more icon is shown only when a click on the first-buyer row would actually open the
        // customer picker.
        moreIcon.setVisibility(canEditFirstBuyer() ? View.VISIBLE : View.GONE);
        // rootView2 must be set before the validator is attached to it, and onClick later passes
        // the same root to validateRequiredFields.
        rootView2 = view;
        FormViewUtils.addTextChangeWatchers(rootView2, true, this);
        FormViewUtils.setButtonEnabledStyle(nextButton, true);
    }

    @Override
    public void initListeners() {
        nextButton.setOnClickListener(this);
        addBuyerLayout.setOnClickListener(this);
        firstBuyerLayout.setOnClickListener(this);
        // The item listener receives this fragment, which lets it read and update the buyer list
        // and editIndex.
        buyerList.setOnItemClickListener(new AddBuyItemClickListener(this));
    }

    @Override
    public void initData() {
        // The adapter must exist before refreshData, because every branch there calls
        // buyerAdapter.resetItems.
        buyerAdapter = new BuyerAdapter(context, handler);
        buyerList.setAdapter(buyerAdapter);
        // refreshData already publishes "inputOtherBuyer" on its normal path. The later
        // putAndNotify still covers the early-return paths.
        refreshData();
        setupExtra();
        putAndNotify(activity.extras, "inputOtherBuyer", buildBuyerBeans());

        MyScrollView svVw = (MyScrollView) getActivity().findViewById(R.id.myScrollview);
        buyerList.setParentScrollView(svVw);
        // A very large maximum height lets the list grow with its content inside the outer scroll
        // view rather than scrolling on its own.
        buyerList.setMaxHeight(10000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 10001 comes from the add-buyer row in onClick. 10002 is the edit result for the
            // entry at editIndex. Both return the buyer under the "buyer" extra.
            if (requestCode == 10001 || requestCode == 10002) {
                BuyerInfo buyerInfo = (BuyerInfo) data.getSerializableExtra("buyer");
                if (requestCode == 10001) {
                    buyers.add(buyerInfo);
                } else {
                    // An edited buyer coming back without data is removed from the list
                    if (buyerInfo == null) {
                        buyers.remove(editIndex);
                    } else {
                        buyers.set(editIndex, buyerInfo);
                    }
                }
                buyerAdapter.resetItems(buyers);
                // Recomputes the three-buyer limit after every add, edit or removal. For example,
                // removing one of three buyers brings the add row back.
                addBuyerLayout.setVisibility(buyers.size() >= 3 ? View.GONE : View.VISIBLE);
                putAndNotify(activity.extras, "inputOtherBuyer", buildBuyerBeans());
            } else if (requestCode == 85) {
                if (data.hasExtra("SELECT_CUSTOMER")) {
                    selectCustomer = (SelectCustomerInfo) data.getSerializableExtra("SELECT_CUSTOMER");
                    if (selectCustomer != null) {

                        setCustomerInfo(selectCustomer.getKid(), StringUtil.nullToEmpty(selectCustomer.getF_Title()));
                        BuyerInfo buyerInfo = new BuyerInfo();
                        buyerInfo.setBuyersName(StringUtil.nullToEmpty(selectCustomer.getF_Title()));
                        buyerInfo.setPhone1(StringUtil.nullToEmpty(selectCustomer.getF_Phone()));
                        buyerInfo.setPhone2(StringUtil.nullToEmpty(selectCustomer.getF_Phone2()));
                        buyerInfo.setPhone3(StringUtil.nullToEmpty(selectCustomer.getF_Phone3()));
                        buyerInfo.setGender(AppUtils.getGenderCode(selectCustomer.getF_Sex()));
                        buyerInfo.setIdNumber(StringUtil.nullToEmpty(selectCustomer.getIdNumber()));
                        // The selected customer replaces the first buyer
                        if (buyers.size() > 0) {
                            // Dropping the old head before inserting keeps the list length the
                            // same. For example, [A, B] with new customer C becomes [C, B].
                            buyers.remove(0);
                        }
                        buyers.add(0, buyerInfo);

                        nameText.setText(StringUtil.nullToEmpty(selectCustomer.getF_Title()));
                        sexText.setText(StringUtil.nullToEmpty(selectCustomer.getF_Sex()));
                        phone1Text.setText(StringUtil.nullToEmpty(selectCustomer.getF_Phone()));
                        setPhoneFields(selectCustomer.getF_Phone2(), selectCustomer.getF_Phone3());
                        buyerAdapter.resetItems(buyers);

                        putAndNotify(activity.extras, "inputOtherBuyer", buildBuyerBeans());
                        if (activity != null) {
                            // Also stores the picked customer in the activity, in addition to the
                            // Customer object passed by setCustomerInfo.
                            activity.selectCustomer = selectCustomer;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_add_buyer:
                intent.setClass(context, ActivityAddBuyer.class);
                startActivityForResult(intent, 10001);
                break;
            case R.id.btn_next:
                // Checks run in order: every buyer needs an ID number, then no ID may repeat, then
                // the form's required inputs. The first failure shows a toast and stops.
                for (BuyerInfo b : buyers) {
                    if (TextUtils.isEmpty(b.getIdNumber())) {
                        ToastUtil.showToast(context, "身份证号码不能为空");
                        return;
                    }
                }
                if (hasDuplicateIdNumber()) {
                    ToastUtil.showToast(context, "身份证号码重复");
                    return;
                }
                if (FormViewUtils.validateRequiredFields(context, rootView2, true)) {
                    if (selectListener != null) {
                        // Reaching here means all checks passed, so the listener is asked to move
                        // to position 1, the step after this one.
                        selectListener.onPositionSelected(1);
                    }
                }
                break;
            case R.id.rl_first_buyer:
                if (canEditFirstBuyer()) {
                    // Opens the picker with the current deal type. The result returns through
                    // onActivityResult with request code 85.
                    ActivitySelectCustomer.startForResult(getActivity(), this,
                        activity.tradeType, true,
                        85);
                }

                break;
        }
    }

    @Override
    public void onValueChanged(View view, String text) {
        // Each tracked input is expected to carry a TagData tag, whose key becomes the key in
        // extraParams.
        TagData tagData = (TagData) view.getTag();
        putAndNotify(activity.extras, tagData.getKey(), text);
    }

    private boolean canEditFirstBuyer() {
        // The first buyer can be changed only when redoing one of the three Add detail types. Any
        // other action type or detail type locks the row.
        return (activity.isRedo && (activity.tranType == TradeDetailType.AddDeal
            || activity.tranType == TradeDetailType.AddPurchase
            || activity.tranType == TradeDetailType.AddTicket));
    }

    private boolean hasDuplicateIdNumber() {
        // Empty ids are always kept, so only repeated non-empty ids make the list shorter
        List<String> ids = new ArrayList<>();
        for (BuyerInfo info : buyers) {
            // From onClick this runs only after empty IDs were rejected, so only repeated
            // non-empty IDs reach it. For example, IDs [X, Y, X] keep [X, Y], and 2 < 3 reports a
            // duplicate.
            if ("".equals(info.getIdNumber()) || !ids.contains(info.getIdNumber())) {
                ids.add(info.getIdNumber());
            }
        }
        return ids.size() < buyers.size();
    }


    private void setPhoneFields(String phone2, String phone3) {
        // A null or empty number hides its row instead of showing a blank line. A non-empty number
        // shows the row and sets its text.
        if ("".equals(StringUtil.nullToEmpty(phone2))) {
            phone2Layout.setVisibility(View.GONE);
        } else {
            phone2Layout.setVisibility(View.VISIBLE);
            phone2Text.setText(phone2);
        }
        if ("".equals(StringUtil.nullToEmpty(phone3))) {
            phone3Layout.setVisibility(View.GONE);
        } else {
            phone3Layout.setVisibility(View.VISIBLE);
            phone3Text.setText(phone3);
        }
    }

    /**
     * Converts each buyer to a BuyerBean for extraParams. Only phone1 is carried over, and the
     * numeric gender becomes a string through concatenation.
     */
    private List<BuyerBean> buildBuyerBeans() {
        List<BuyerBean> list = new ArrayList<>();
        BuyerBean buyerBean = null;
        for (BuyerInfo b : buyers) {
            buyerBean = new BuyerBean();
            buyerBean.setBuyersName(b.getBuyersName());
            buyerBean.setGender(b.getGender() + "");
            buyerBean.setIdNumber(b.getIdNumber());
            buyerBean.setPhone(b.getPhone1());
            list.add(buyerBean);
        }
        return list;
    }

    private void setCustomerInfo(long kid, String f_Title) {
        customer.setF_Title(f_Title);
        customer.setKid(kid);
        if (activity != null) {
            activity.setCustomer(customer);
        }
    }

    protected SelectPicAdapter.PicActionListener picPopup;

    /**
     * Keeps the listener so that initViews can apply it if the picture view is not bound yet.
     * Otherwise it is applied at once.
     */
    public void setPicPopupListener(SelectPicAdapter.PicActionListener l) {
        picPopup = l;
        if (picView != null) {
            picView.setShowPicPopup(l);
        }
    }

    /**
     * Calls made before initViews binds picView are ignored, because the URLs are not stored
     * anywhere else.
     */
    public void setPicUrls(String... urls) {
        if (picView != null) {
            picView.appendPictures(true, urls);
        }
    }

    /**
     * The form root set in initViews and later passed to FormViewUtils.validateRequiredFields when the next
     * button is pressed.
     */
    protected View rootView2;
}
