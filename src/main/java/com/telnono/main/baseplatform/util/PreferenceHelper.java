/*
 * Wraps one private SharedPreferences file with typed getters and putters. A shared instance is
 * created lazily from the application context, though the public constructor can build more. Each
 * put rejects a null or blank key and returns false; otherwise it writes through one reused
 * editor, commits synchronously and returns commit's result.
 */
package com.telnono.main.baseplatform.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lidroid.xutils.XApplication;

/**
 * 存储一些变量的帮助类
 */
public class PreferenceHelper {
    private SharedPreferences preferences;
    /**
     * Reused by every put; each put commits at once, so no change is left pending.
     */
    private SharedPreferences.Editor editor;
    private static PreferenceHelper instance;

    public static class PreferenceKeys {
        public static String versionKey = "version";
    }

    public PreferenceHelper(Context context){
        preferences = context.getSharedPreferences("xiaoguan",Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Created on the first call from XApplication's context and reused afterwards.
     */
    public static PreferenceHelper getInstance() {
        if (instance == null) {
            instance = new PreferenceHelper(XApplication.getContext());
        }
        return instance;
    }

    public boolean putString(String key, String value){
        if(StringUtils.isBlank(key)){
            return false;
        }else{
            editor.putString(key, value);
            return editor.commit();
        }
    }

    public String getString(String key,String defValue){
        return preferences.getString(key, defValue);
    }

    public boolean putBoolean(String key,boolean value){
        if(StringUtils.isBlank(key)){
            return false;
        }else{
            editor.putBoolean(key, value);
            return editor.commit();
        }
    }

    public boolean getBoolean(String key,boolean defValue){
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key,int defValue){
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key,long defValue){
        return preferences.getLong(key, defValue);
    }


    public boolean putInt(String key,int value){
        if(StringUtils.isBlank(key)){
            return false;
        }else{
            editor.putInt(key, value);
            return editor.commit();
        }
    }

    public boolean putLong(String key,long value){
        if(StringUtils.isBlank(key)){
            return false;
        }else{
            editor.putLong(key, value);
            return editor.commit();
        }
    }

    /**
     * Delegates to putInt, so the value is stored as an int and must be read with getInt.
     */
    public boolean putBoolean(String key,int value){
        return putInt(key, value);
    }
}
