package com.kakao.topsales.rn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kakao.topsales.rn.TopReactActivity;

import javax.annotation.Nullable;

public class FundAuditActivity extends TopReactActivity {
    public static void launch(Activity activity){
        Intent intent = new Intent(activity,FundAuditActivity.class);
        activity.startActivity(intent);
    }

    @Nullable
    @Override
    protected Bundle getLaunchOptions() {
        // Built from scratch, so intent extras are never passed on, even if a caller adds some.
        Bundle bundle = new Bundle();
        bundle.putString("initialRouteName", "TodoList");
        return bundle;
    }

    /**
     * Empty, so the base defaults step is skipped.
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
