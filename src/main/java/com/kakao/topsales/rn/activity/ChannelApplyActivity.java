/*
 * Opens the shared "JalraRen" component at the "ChannelAudit" route, with the caller's
 * auditId string as an intent extra that reaches the React side through the launch options.
 */
package com.kakao.topsales.rn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.kakao.topsales.rn.TopReactActivity;

import javax.annotation.Nullable;

public class ChannelApplyActivity extends TopReactActivity{
    public static void launch(Context context,String auditId){
        Intent intent=new Intent(context,ChannelApplyActivity.class);
        // As in the other launchers, NEW_TASK is required outside an Activity, and CLEAR_TASK
        // resets the task.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.putExtra("auditId",auditId);
        context.startActivity(intent);
    }
    @Nullable
    @Override
    protected Bundle getLaunchOptions() {
        Bundle bundle=getIntent().getExtras();
        if(bundle==null){
            bundle=new Bundle();
        }
        // Any extra also named "initialRouteName" is replaced here, so callers cannot pick another
        // route.
        bundle.putString("initialRouteName", "ChannelAudit");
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
