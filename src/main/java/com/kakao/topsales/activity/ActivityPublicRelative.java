/*
 * Shows the public-relative layout and looks up its title bar, with no data loading, listeners or
 * further setup.
 */
package com.kakao.topsales.activity;

import android.app.Activity;
import android.os.Bundle;

import com.kakao.topsales.R;
import com.telnono.main.baseplatform.view.HeadBar;

public class ActivityPublicRelative extends Activity {

    private HeadBar headBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_relative);

        headBar = (HeadBar)findViewById(R.id.title_head);


    }
}
