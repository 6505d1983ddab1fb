/*
 * Opens the shared "JalraRen" component at the "DealAudit" route for one audit record. Each
 * static helper puts "auditId" and "type" as ints parsed from strings, plus either "isWaitAudit"
 * or "readOnly". getLaunchOptions passes these extras on and adds the route name.
 */
package com.kakao.topsales.rn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.rn.TopReactActivity;

import javax.annotation.Nullable;

public class DealApplyActivity extends TopReactActivity {

    /**
     * Maps the detail type to a TradeType first. When initType gives null, nothing is launched and
     * no error is reported.
     */
    public static void launch(Context context, String auditId, TradeDetailType detailType, boolean isWaitAudit){
        TradeType tradeType = TradeDetailType.initType(detailType);
        if(tradeType != null){
            launchByType(context, auditId, tradeType, isWaitAudit);
        }
    }

    public static void launchByType(Context context, String auditId, TradeType tradeType, boolean isWaitAudit){
        Intent intent=new Intent(context,DealApplyActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // Integer.parseInt throws NumberFormatException for a null or non-numeric id. For example,
        // "123" becomes 123, but "A12" stops the launch.
        intent.putExtra("auditId", Integer.parseInt(auditId));
        intent.putExtra("type", Integer.parseInt(tradeType.getId()));
        intent.putExtra("isWaitAudit",isWaitAudit);
        context.startActivity(intent);
    }

    public static void launchReadOnly(Context context, boolean readOnly, String auditId,TradeType tradeType){
        Intent intent=new Intent(context,DealApplyActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.putExtra("auditId", Integer.parseInt(auditId));
        intent.putExtra("type",Integer.parseInt(tradeType.getId()));
        // Only "readOnly" is set here, so these launches carry no isWaitAudit.
        intent.putExtra("readOnly",readOnly);
        context.startActivity(intent);
    }

    /**
     * Builds the same extras as launchByType but adds no flags and does not start the activity,
     * leaving both to the caller.
     */
    public static Intent createIntent(Context context, String auditId, TradeType tradeType, boolean isWaitAudit){
        Intent intent=new Intent(context,DealApplyActivity.class);
        intent.putExtra("auditId", Integer.parseInt(auditId));
        intent.putExtra("type", Integer.parseInt(tradeType.getId()));
        intent.putExtra("isWaitAudit",isWaitAudit);
        return intent;
    }
    @Nullable
    @Override
    protected Bundle getLaunchOptions() {
        Bundle bundle=getIntent().getExtras();
        if(bundle==null){
            bundle=new Bundle();
        }
        // Overwrites any route the caller supplied, so every helper lands on the same page.
        bundle.putString("initialRouteName", "DealAudit");
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    protected String getMainComponentName() {
        return "JalraRen";
    }

    @Override
    protected boolean isRoutedPage() {
        return true;
    }

}
