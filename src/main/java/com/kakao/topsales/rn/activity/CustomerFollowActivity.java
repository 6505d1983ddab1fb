/*
 * Opens the shared "JalraRen" component at the "CustomerFollow" route, with the customer's
 * long id as "customerId" in the forwarded extras.
 */
package com.kakao.topsales.rn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.kakao.topsales.rn.TopReactActivity;

import javax.annotation.Nullable;

public class CustomerFollowActivity extends TopReactActivity {

    public static void launch(Context context, long kid){
        Intent intent=new Intent(context,CustomerFollowActivity.class);
        // NEW_TASK is required when the context is not an Activity, and CLEAR_TOP finishes the
        // activities above an existing instance instead of clearing the task.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtra("customerId",kid);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    protected Bundle getLaunchOptions() {
        Bundle bundle=getIntent().getExtras();
        if(bundle==null){
            bundle=new Bundle();
        }
        bundle.putString("initialRouteName", "CustomerFollow");
        return bundle;
    }

    /**
     * Left empty, so the base class's defaults step does nothing here.
     */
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
