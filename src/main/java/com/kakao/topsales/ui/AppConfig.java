/*
 * Loads one named section of a JSON asset file into a caller's map. Callers first give the
 * process-wide instance a Context and a section key through configure. loadConfigInto then reads
 * the "localConfig" asset and parses its top-level object. It picks the entry whose name equals
 * the key and copies that entry's fields, as strings, into the map.
 */
package com.kakao.topsales.ui;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig {
    private static AppConfig instance = new AppConfig();
    private Context context;
    private String key;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return instance;
    }

    public void configure(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    public void loadConfigInto(Map appList) {
        if (appList != null) {
            // The map is cleared first, so if the file cannot be read or has no matching section,
            // the caller is left with an empty map.
            appList.clear();
        }

        String config = this.readAssetFile(this.context);
        Map<String, String> list = this.parseJson(config);
        if (list == null) {
            return;
        }

        for (final String k : list.keySet()) {
            if (k.equals(this.key)) {
                String item = list.get(k).toString();
                // The section value is JSON text because getString in parseJson turns a nested
                // object into its string form, so it is parsed a second time here.
                this.parseJsonInto(item, appList);
                Log.d("AppConfig", "读取asset文件：\n" + item);
            }
        }
    }

    public Map parseJson(String json) {
        // Stays null if the text is not a JSON object, e.g. an empty file, and loadConfigInto then
        // returns early.
        Map result = null;

        try {
            JSONObject jbo = new JSONObject(json);
            result = new HashMap();

            Iterator iterator = jbo.keys();
            String key = null;
            String value = null;

            while (iterator.hasNext()) {
                key = (String) iterator.next();
                value = jbo.getString(key);
                result.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    public void parseJsonInto(String json, Map result) {

        try {
            JSONObject jbo = new JSONObject(json);

            Iterator iterator = jbo.keys();
            String key = null;
            String value = null;

            while (iterator.hasNext()) {
                key = (String) iterator.next();
                value = jbo.getString(key);
                result.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取asset下的本地资源文件
     *
     * @param context
     */
    public String readAssetFile(Context context) {
        StringBuilder Result = new StringBuilder();
        try {
            InputStream fis = context.getResources().getAssets().open("localConfig");
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String mimeTypeLine = null;
            while ((mimeTypeLine = br.readLine()) != null) {
                // Lines are joined without separators; JSON does not need whitespace between
                // tokens, so parsing still works.
                Result.append(mimeTypeLine);
            }
            br.close();
            isr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Result.toString();
    }


}
