package com.telnono.main.baseplatform.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lidroid.xutils.util.MD5Util;
import com.telnono.main.baseplatform.Application.AppProfile;
import com.telnono.main.baseplatform.vo.UserInfo;

/**
 * @description 本类是 SharedPreferences存储简单的数据 , 主要用于存储应用程序的配置信息,例如保存用户信息
 * 保存 String int float long boolean 的值 使用方法 SharedPreferencesUtils.getInstance()
 * .putFloatValue("", 0)
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "xiaoguan";

    private static SharedPreferencesUtils sharedPreferencesUtils = null;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public static SharedPreferencesUtils getInstance() {
        if (sharedPreferencesUtils == null) {
            sharedPreferencesUtils = new SharedPreferencesUtils(AppProfile.getContext());
        }
        return sharedPreferencesUtils;
    }

    public SharedPreferencesUtils(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        editor = preferences.edit();
    }


    /**
     * 以String类型存储在本地文件里
     *
     * @param key
     * @param value
     * @return 如果输入key为空，则直接返回false，否则返回提交结果
     */
    public boolean putStrValue(String key, String value) {

        if (!StringUtil.isEmpty(key)) {
            editor.putString(key, value);
            return editor.commit();
        } else {

            return false;
        }

    }

    /**
     * @param key
     * @param bool
     * @return 以boolean 类型存储在本地文件里
     */
    public boolean putBoolValue(String key, boolean bool) {

        if (!StringUtil.isEmpty(key)) {
            editor.putBoolean(key, bool);
            return editor.commit();
        } else {
            return false;
        }

    }

    /**
     * @param key
     * @param value
     * @return 以int 类型存储在本地文件里
     */
    public boolean putIntValue(String key, int value) {
        if (!StringUtil.isEmpty(key)) {
            editor.putInt(key, value);
            return editor.commit();
        } else {
            return false;
        }

    }

    /**
     * @param key
     * @param value
     * @return 以float类型存储在本地文件里
     */
    public boolean putFloatValue(String key, double value) {
        if (!StringUtil.isEmpty(key)) {
            editor.putFloat(key, (float) value);
            return editor.commit();
        } else {
            return false;
        }

    }

    /**
     * @param key
     * @param defaultStr
     * @return 以String 类型在本地读取文件信息
     */
    public String getStrValue(String key, String defaultStr) {
        return preferences.getString(key, defaultStr);
    }

    /**
     * @param key
     * @param bool
     * @return 以boolean类型在本地读取文件信息
     */
    public boolean getBoolValue(String key, boolean bool) {
        return preferences.getBoolean(key, bool);
    }

    /**
     * @param key
     * @param defaultInt
     * @return 以int类型在本地读取文件信息
     */
    public int getIntValue(String key, int defaultInt) {
        return preferences.getInt(key, defaultInt);
    }

    /**
     * @param key
     * @param defaultInt
     * @return 以float类型在本地读取文件信息
     */
    public float getFloatValue(String key, float defaultInt) {
        return preferences.getFloat(key, defaultInt);
    }

    /**
     * @param key
     * @param defaultLong
     * @return 以long类型在本地读取文件信息
     */
    public long getLongValue(String key, long defaultLong) {
        return preferences.getLong(key, defaultLong);
    }

    /**
     * @param key
     * @param value
     * @return 以long类型写入本地文件
     */
    public boolean putLongValue(String key, long value) {
        if (!StringUtil.isEmpty(key)) {
            editor.putLong(key, value);
            return editor.commit();
        } else {
            return false;
        }
    }

    /**
     * @param userInfo
     * @Description 保存用户信息; the password is kept as its MD5, as the login sends it, never as typed
     */
    public void saveUserInfo(UserInfo userInfo) {

        putStrValue("user_id", userInfo.getId());
        putStrValue("login_name", userInfo.getLoginName());
        putStrValue("password", userInfo.getPassword() == null ? null : MD5Util.stringToMD5(userInfo.getPassword()));
        putStrValue("nickname", userInfo.getNickName());
        putStrValue("picurl", userInfo.getPicUrl());
        putStrValue("picurl", userInfo.getPicUrl());
        putStrValue("brokerName", userInfo.getBrokerName());
        saveUserChange(true);
    }

    /**
     * @Description 加载用户信息
     */
    public UserInfo getUserInfo() {
        UserInfo userInfo = new UserInfo();
        userInfo.setId(getStrValue("user_id", ""));
        userInfo.setLoginName(getStrValue("login_name", ""));
        userInfo.setPassword(getStrValue("password", ""));
        userInfo.setNickName(getStrValue("nickname", ""));
        userInfo.setPicUrl(getStrValue("picurl", ""));
        userInfo.setBrokerName(getStrValue("brokerName", ""));
        return userInfo;
    }

    public void saveUserChange(boolean isChange) {
        putBoolValue("user_change", isChange);
    }

    /**
     * 清空用户信息
     */
    public void delUserInfo() {
        putStrValue("user_id", "");
        putStrValue("login_name", "");
        putStrValue("password", "");
        putStrValue("nickname", "");
        putStrValue("picurl", "");
        putStrValue("brokerName", "");
        putBoolValue("user_change", false);
    }
}
