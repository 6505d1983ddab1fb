/*
 * Hosts the React Native component named FundManager in its own activity, which needs no intent
 * extras, and start launches it from any context.
 */
package com.kakao.topsales.rn.activity;

import android.content.Context;
import android.content.Intent;

import com.kakao.topsales.rn.TopReactActivity;

public class FundActivity extends TopReactActivity {
    @Override
    protected void initExtras() {

    }

    @Override
    protected String getMainComponentName() {
        return "FundManager";
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FundActivity.class);
        context.startActivity(intent);
    }
}
