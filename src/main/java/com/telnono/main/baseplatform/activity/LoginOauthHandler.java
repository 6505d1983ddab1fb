/*
 * Handler that consumes the OAuth login reply. For a get_oauth_login message carrying a
 * KResponseResult, code 0 stores the returned access token and the current time in
 * PreferenceStore. Code -1 tells the application that OAuth login failed. Other message ids, a
 * null result and any other code are ignored.
 */
package com.telnono.main.baseplatform.activity;

import android.os.Handler;
import android.os.Message;

import com.telnono.main.baseplatform.Application.BaseApplication;
import com.telnono.main.baseplatform.R;
import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.vo.KResponseResult;
import com.telnono.main.baseplatform.vo.LoginInfo;

class LoginOauthHandler extends Handler {

        final BaseNewActivity activity;

        LoginOauthHandler(BaseNewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String accessToken;
            KResponseResult result;
            LoginInfo loginInfo;
            if (msg.what == R.id.get_oauth_login) {
                    result = (KResponseResult) msg.obj;
                    if (result == null) {
                        return;
                    }
                    if (result.getCode() == 0) {
                        loginInfo = (LoginInfo) result.getData();
                        // A success reply without data leaves the stored token unchanged.
                        if (loginInfo != null) {
                            accessToken = loginInfo.getAccessToken();
                            PreferenceStore.getInstance().setOauthAccessToken(accessToken);
                            // Records System.currentTimeMillis() next to the token, in epoch
                            // milliseconds.
                            PreferenceStore.getInstance().setAkTime(System.currentTimeMillis());
                        }
                    } else if (result.getCode() == -1) {
                        ((BaseApplication) activity.getApplication()).onOauthLoginFailed(activity.context);
                    }
            }
        }
    }
