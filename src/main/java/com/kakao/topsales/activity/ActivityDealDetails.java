/*
 * Shows the details of one SaleItem passed in the intent extra "dealdtails". The same layout is
 * reused for three record kinds chosen by the intent extra "type". findViews binds every row, and
 * initData then fills them. For "preordain" and "ticket" it gives several rows new labels and
 * hides the rest; any other type fills the standard rows. No request is made here, and the phone
 * row opens the dialer with the number shown.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.vo.SaleItem;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.view.HeadBar;

/**
 * 成交 详情
 *
 */
public class ActivityDealDetails extends TopsalesBaseActivity {

    private ImageView lineImage1,lineImage2;
    private TextView buyerText, phoneText,  dealTimeLabel, buyerLabel, idcardLabel, addressLabel, consultantText;
    private TextView roomPriceText,dealPriceText,payModeText, remarkText,depositText, roomNoLabel, roomAreaLabel, carportLabel ;
    private TextView idcardText, addressText, roomNoText,roomAreaText,carportText, dealTimeText;
    private LinearLayout payView,roomView, priceView, consultantView, depositView,middleView;
    private HeadBar headBar;
    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);

        return false;
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        // The type is only compared by equals on the string literals, so a missing extra (null)
        // falls through to the standard deal branch.
        String functionCode = intent.getStringExtra("type");
        // Without the extra, or with a null item, every row keeps the text from the layout.
        if(intent.hasExtra("dealdtails")){
            SaleItem dealData = (SaleItem)intent.getSerializableExtra("dealdtails");
            if(dealData == null)
                return;

            // Subscription view: the room number and area rows hold the building and room, the
            // deal time row holds the total price, and the carport row holds the subscription
            // time.
            if("preordain".equals(functionCode)){
                headBar.setTitleTvString("认购详情");
                buyerLabel.setText("姓名");
                buyerText.setText(StringUtil.toDisplayText(dealData.getCustomerName()));
                phoneText.setText(StringUtil.toDisplayText(dealData.getF_Phone()));
                idcardText.setText(StringUtil.toDisplayText(dealData.getF_NumberID()));
                addressText.setText(StringUtil.toDisplayText(dealData.getF_Address()));
                roomNoLabel.setText("认购楼盘");
                roomNoText.setText(StringUtil.toDisplayText(dealData.getF_BuildingTitle()));
                roomAreaLabel.setText("认购房号");
                roomAreaText.setText(StringUtil.toDisplayText(dealData.getRoom()));
                dealTimeLabel.setText("总价");
                // The price is concatenated directly with the currency unit, without
                // toDisplayText, so a missing value is printed as the getter returns it.
                dealTimeText.setText(dealData.getRoomPrice() + getResources().getString(R.string.money_unit));

                carportLabel.setText("认购时间");
                carportText.setText(StringUtil.toDisplayText(dealData.getF_Time()));
                depositView.setVisibility(View.VISIBLE);
                // The unit is appended before toDisplayText runs, so toDisplayText receives the
                // combined string and not the bare earnest money.
                depositText.setText(StringUtil.toDisplayText(dealData.getF_EarnestMoney() + getResources().getString(R.string.money_unit)));
                roomView.setVisibility(View.GONE);
                priceView.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
            }
            else if("ticket".equals(functionCode)){
                headBar.setTitleTvString("认筹详情");
                buyerLabel.setText("姓名");
                buyerText.setText(StringUtil.toDisplayText(dealData.getCustomerName()));
                phoneText.setText(StringUtil.toDisplayText(dealData.getF_Phone()));
                idcardLabel.setText("认筹楼盘");
                idcardText.setText(StringUtil.toDisplayText(dealData.getF_BuildingTitle()));
                addressLabel.setText("认筹时间");
                addressText.setText(StringUtil.toDisplayText(dealData.getF_Time()));
                consultantView.setVisibility(View.VISIBLE);
                // The consultant name is set directly, without going through toDisplayText like
                // the other fields.
                consultantText.setText(dealData.getConsultantName());

                roomView.setVisibility(View.GONE);
                priceView.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
                middleView.setVisibility(View.GONE);
                lineImage1.setVisibility(View.GONE);
                lineImage2.setVisibility(View.GONE);
            }
            else{


                // Standard deal view, used for any type other than the two above. The labels keep
                // their layout text and every row is filled from the item.
                buyerText.setText(StringUtil.toDisplayText(dealData.getCustomerName()));
                phoneText.setText(StringUtil.toDisplayText(dealData.getF_Phone()));
                idcardText.setText(StringUtil.toDisplayText(dealData.getF_NumberID()));
                addressText.setText(StringUtil.toDisplayText(dealData.getF_Address()));
                roomNoText.setText(StringUtil.toDisplayText(dealData.getRoom()));
                // The square-meter unit is appended after toDisplayText, so it appears even when
                // the area is missing.
                roomAreaText.setText(StringUtil.toDisplayText(dealData.getRoomArea()) + getResources().getString(R.string.square_meters));
                carportText.setText(StringUtil.toDisplayText(dealData.getF_CarNumber()));
                dealTimeText.setText(StringUtil.toDisplayText(dealData.getF_Time()));

                // The room price and deal price are concatenated with the money unit directly,
                // without toDisplayText.
                roomPriceText.setText(dealData.getRoomPrice() + getResources().getString(R.string.money_unit));
                dealPriceText.setText(dealData.getF_BusinessMoney() + getResources().getString(R.string.money_unit));
                payModeText.setText(StringUtil.toDisplayText(dealData.getPayTypeName()));
                remarkText.setText(StringUtil.toDisplayText(dealData.getF_Remark()));
            }
        }
    }

    @Override
    protected void findViews() {

        // initData writes to all of these views, so they have to be bound before initData runs.
        headBar = (HeadBar) findViewById(R.id.title_head);

        buyerText = (TextView) findViewById(R.id.tv_buyer_content);
        phoneText = (TextView) findViewById(R.id.tv_phone_content);
        idcardText = (TextView) findViewById(R.id.tv_idcard_content);
        addressText = (TextView) findViewById(R.id.tv_address_content);
        roomNoText = (TextView) findViewById(R.id.tv_room_no_content);
        roomAreaText = (TextView) findViewById(R.id.tv_room_area_content);
        carportText = (TextView) findViewById(R.id.tv_carport_content);
        dealTimeText = (TextView) findViewById(R.id.tv_dealtime_content);
        roomNoLabel = (TextView) findViewById(R.id.tv_room_no);
        roomAreaLabel = (TextView) findViewById(R.id.tv_room_area);
        carportLabel = (TextView) findViewById(R.id.tv_carport);
        dealTimeLabel = (TextView) findViewById(R.id.tv_dealtime);
        buyerLabel = (TextView) findViewById(R.id.tv_buyer);
        idcardLabel = (TextView) findViewById(R.id.tv_idcard);
        addressLabel = (TextView) findViewById(R.id.tv_address);
        consultantText = (TextView) findViewById(R.id.tv_consultant_content);

        depositView=(LinearLayout) findViewById(R.id.deposit_view);
        depositText=(TextView)findViewById(R.id.tv_deposit_content);

        roomView = (LinearLayout) findViewById(R.id.room_view);
        priceView = (LinearLayout) findViewById(R.id.price_view);
        payView = (LinearLayout) findViewById(R.id.pay_view);
        consultantView = (LinearLayout) findViewById(R.id.consultant_view);

        lineImage1 = (ImageView) findViewById(R.id.image_line1);
        lineImage2 = (ImageView) findViewById(R.id.image_line2);

        roomPriceText = (TextView) findViewById(R.id.tv_room_price_content);
        dealPriceText = (TextView) findViewById(R.id.tv_deal_price_content);
        payModeText = (TextView) findViewById(R.id.tv_paymode_content);
        remarkText = (TextView) findViewById(R.id.tv_remark_content);

        middleView = (LinearLayout) findViewById(R.id.middle_view);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_deal_detail);
    }

    @Override
    protected void bindListeners() {
        // Clicks on the phone row go to onClick in this activity.
        findViewById(R.id.lv_phone).setOnClickListener(this);
    }

    @Override
    public void onBaseResponse(BaseResponse response) {

    }

    @Override
    public void onClick(View v) {
       if (R.id.lv_phone == v.getId()) {

            // The dialer gets whatever text the phone row currently shows, including the value
            // toDisplayText produced. ACTION_DIAL only opens the dialer and does not place the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneText.getText().toString()));
            startActivity(intent);

        }
    }

    @Override
    protected void onEmptyAction() {

    }

}
