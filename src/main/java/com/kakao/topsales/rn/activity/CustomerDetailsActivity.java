/*
 * Opens the shared "JalraRen" component at the "CustomerDetail" route, with the customer's
 * long id passed as "customerId".
 */
package com.kakao.topsales.rn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.kakao.topsales.rn.TopReactActivity;

import javax.annotation.Nullable;

public class CustomerDetailsActivity extends TopReactActivity {

    public static void launch(Context context,long kid){
        Intent intent=new Intent(context,CustomerDetailsActivity.class);
        // Unlike most launchers here, this pairs NEW_TASK with CLEAR_TOP, so only activities above
        // an existing instance are finished rather than the whole task.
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
        bundle.putString("initialRouteName", "CustomerDetail");
        return bundle;
    }

    /**
     * The empty override means the base class's step never runs for this screen.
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
