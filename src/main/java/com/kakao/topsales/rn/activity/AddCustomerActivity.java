/*
 * Opens the shared "JalraRen" component at the "AddCustomer" route. launch adds no extras of
 * its own, so the launch options normally hold only the route name.
 */
package com.kakao.topsales.rn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.kakao.topsales.rn.TopReactActivity;

import javax.annotation.Nullable;

public class AddCustomerActivity extends TopReactActivity{
    public static void launch(Context context){
        Intent intent=new Intent(context,AddCustomerActivity.class);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity, and CLEAR_TASK
        // empties that task first.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }
    @Nullable
    @Override
    protected Bundle getLaunchOptions() {
        Bundle bundle=getIntent().getExtras();
        // With no extras getExtras returns null, so a new bundle carries the route.
        if(bundle==null){
            bundle=new Bundle();
        }
        bundle.putString("initialRouteName", "AddCustomer");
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
