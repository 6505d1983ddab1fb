/*
 * Opens the shared "JalraRen" component at the "DealEdit" route. Unlike the other screens,
 * it does not pass all extras on. getLaunchOptions maps "fromKid" to "id", parses "fromType" into
 * an int "type", and turns an optional SelectCustomerInfo into a JSON string under "customer".
 */
package com.kakao.topsales.rn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.rn.TopReactActivity;
import com.kakao.topsales.vo.SelectCustomerInfo;
import com.telnono.main.baseplatform.util.ResponseParser;

import javax.annotation.Nullable;

public class NanTouDealActivity extends TopReactActivity {

    public static void launch(Activity activity,TradeType type,String id, SelectCustomerInfo info){
        Intent intent=new Intent(activity,NanTouDealActivity.class);
        // A null type defaults to TradeType.Deal. The id is stored as a string, which
        // getLaunchOptions later parses with Integer.parseInt.
        intent.putExtra("fromType",(type==null? TradeType.Deal:type).getId());
        intent.putExtra("fromKid",id);
        if (info != null) {
            intent.putExtra("selectCustomerInfo",info);
        }
        activity.startActivity(intent);
    }

    @Nullable
    @Override
    protected Bundle getLaunchOptions() {
        Intent intent=getIntent();
        Bundle bundle=new Bundle();
        if (intent.hasExtra("selectCustomerInfo")) {
            // The object travels as a Serializable extra and is turned into JSON so the React side
            // gets a plain string.
            String customer=ResponseParser.toJson((SelectCustomerInfo)intent.getSerializableExtra("selectCustomerInfo"));
            bundle.putString("customer", customer);
        }
        if(intent.hasExtra("fromKid")){
            String id=intent.getStringExtra("fromKid");
            bundle.putString("id",id);
        }
        if(intent.hasExtra("fromType")){
            String type=intent.getStringExtra("fromType");
            // A non-numeric type id makes parseInt throw NumberFormatException here.
            bundle.putInt("type",Integer.parseInt(type));
        }
        bundle.putString("initialRouteName", "DealEdit");
        return bundle;
    }

    @Override
    protected void setupDefaults() {

    }

    @Override
    protected String getMainComponentName() {
        return "JalraRen";
    }

    @Override
    protected boolean isRoutedPage() {
        return true;
    }
}
