/*
 * Lazily created singleton that checks text and passes it to PushManager.sendText; bindUserId
 * sends a user id through the same path.
 */
package com.telnono.main.baseplatform.util;

import android.widget.Toast;

import com.kakao.utils.PushManager;
import com.lidroid.xutils.XApplication;
import com.telnono.main.baseplatform.R;

import java.util.regex.Pattern;

public class ShareUtils2 {

    private static ShareUtils2 instance;
    public static ShareUtils2 getInstance(){
        if(instance==null){
            instance = new ShareUtils2();
        }
        return instance;
    }

    public void shareText(String text){
        if(!ShareUtils2.isValidInput(text)){
            // Invalid text shows a toast, and nothing is sent.
            Toast.makeText(XApplication.getContext(),R.string.error_tag_gs_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        PushManager.getInstance().sendText(XApplication.getContext(),text);
    }

    public static boolean isValidInput(String str){
        // Empty text passes. Otherwise every character must be in U+4E00–U+9FA5, a digit, an ASCII
        // letter, an underscore or a hyphen, so "ab_1" passes and "a b" fails.
        if("".equals(str)){
            return true;
        }
        String pattern = "^[\u4E00-\u9FA50-9a-zA-Z_-]{0,}$";
        return Pattern.compile(pattern).matcher(str).matches();
    }

    public void bindUserId(String userId){
        shareText(userId);
    }
}
