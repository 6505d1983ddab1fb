/*
 * Opens the shared "JalraRen" React Native component at the "TodayPhone" route, and passes
 * the caller's isPhone flag through the intent extras into the launch options.
 */
package com.kakao.topsales.rn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.kakao.topsales.rn.TopReactActivity;

import javax.annotation.Nullable;

public class ActivityTodayIncoming extends TopReactActivity{

    public static void launch(Context context, Boolean isPhone) {
        Intent intent = new Intent(context, ActivityTodayIncoming.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, and
        // CLEAR_TASK also clears the task it lands in.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.putExtra("isPhone", isPhone);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    protected Bundle getLaunchOptions() {
        // All intent extras, such as isPhone, are passed on, and the route key is always
        // overwritten with "TodayPhone".
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("initialRouteName", "TodayPhone");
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
