/*
 * Opens the shared "JalraRen" component at the "DefineAudit" route, passing an int
 * "customerKid" through the forwarded extras.
 */
package com.kakao.topsales.rn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.kakao.topsales.rn.TopReactActivity;

import javax.annotation.Nullable;

public class DefineCustomerActivity extends TopReactActivity {

    public static void launch(Context context,int customerKid){
        Intent intent = new Intent(context, DefineCustomerActivity.class);
        // From a non-Activity context NEW_TASK is needed to start the screen, and CLEAR_TASK first
        // removes the activities already in the task.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.putExtra("customerKid", customerKid);
        context.startActivity(intent);
    }
    @Nullable
    @Override
    protected Bundle getLaunchOptions() {
        // Extras are null only when nothing was put on the intent, and in that case a new bundle
        // still supplies the route.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("initialRouteName", "DefineAudit");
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
