/*
 * Activity that shows a single WebFragment. start() passes the URL as the intent extra "url",
 * onCreate reads it and places the fragment into R.id.fragment, and back presses go to the
 * fragment.
 */
package com.kakao.topsales.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.kakao.topsales.R;
import com.alvevan.webview.utils.statusbar.StatusBarUtil;

public class WebViewActivity extends AppCompatActivity {
    /**
     * Set only in onCreate, so it stays null until then.
     */
    WebFragment fragment;

    public static void start(Activity activity, String url) {
        Intent i = new Intent(activity, WebViewActivity.class);
        i.putExtra("url", url);
        activity.startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never closes the activity by itself; goBackOrFinish
        // decides between page history and finishing.
        if (fragment != null) {
            fragment.goBackOrFinish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Clearing the translucent flag and laying out behind the status bar lets the window paint
        // the bar itself instead of the system overlay.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // setStatusBarColor and the bar-background flag exist only from API 21, so older devices
        // skip straight to StatusBarUtil.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Applied after the transparent colour, so the status bar ends up white.
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        setContentView(R.layout.web_activity);
        // A missing extra yields null, which the fragment receives as its URL.
        fragment = WebFragment.newInstance(getIntent().getStringExtra("url"));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
    }
}
