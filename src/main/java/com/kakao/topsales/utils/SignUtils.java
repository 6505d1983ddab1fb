/*
 * Signs request parameters. addPublicParamsXiaoGuan adds device, app key, source and version
 * entries, and getOrderMap copies the map with lowercased keys in sorted order. getToken then
 * joins that copy into key=value pairs, appends a fixed suffix, URL-encodes and MD5-hashes it, and
 * the lowercase hex digest is stored under token.
 */
package com.kakao.topsales.utils;

import android.content.Context;

import com.lidroid.xutils.util.MD5Util;
import com.telnono.main.baseplatform.util.DeviceUuidFactory;
import android.util.Log;
import com.telnono.main.baseplatform.util.PublicCommon;
import com.telnono.main.baseplatform.util.AppInfoUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SignUtils {

    /**
     * 给参数map添加公共参数及签名token
     */
    public static void addPublicParamsXiaoGuan(Map<String, String> paramsMap,
                                                 Context context) {
        paramsMap.put("deviceId",DeviceUuidFactory.getDeviceId()+"");
        paramsMap.put("appkey", PublicCommon.app_key);
        paramsMap.put("source","APPAndroid");
        paramsMap.put("ver", AppInfoUtils.getVersionName(context));
        LinkedHashMap<String, String> values = getOrderMap(paramsMap);
        String token = getToken(values);
        // The token entry goes in only after hashing, so it is never part of its own signature;
        // the caller's map is changed in place.
        paramsMap.put("token", token);
    }

    public static List<String> getKeys(Map<String, String> params) {
        List<String> keys = new ArrayList<String>();
        Iterator<String> values = params.keySet().iterator();
        while (values.hasNext()) {
            String key = values.next();
            keys.add(key);
        }
        return keys;
    }

    public static String getToken(LinkedHashMap<String, String> orderMap) {
        List<String> keys = getKeys(orderMap);
        StringBuilder sbu = new StringBuilder();
        for (String key : keys) {
            // An empty builder marks the first pair, which gets no leading &; a null value is
            // written as the text null.
            if (sbu.toString().equals("")) {
                sbu.append(key).append("=").append(orderMap.get(key));
            } else {
                sbu.append("&").append(key).append("=").append(orderMap.get(key));
            }
        }
        String k = "&YOUR_TOKEN_KEY";
        String pingStr = sbu.toString() + k;
        pingStr = URLEncoder.encode(pingStr);
        // Lowercasing comes after encoding, so it also changes values and percent escapes, e.g.
        // %2F becomes %2f before hashing.
        String sign = MD5Util.stringToMD5(pingStr.toLowerCase());
        sign = sign.toLowerCase();
        Log.e("signtest", sign);
        return sign;
    }

    public static LinkedHashMap<String, String> getOrderMap(
            Map<String, String> paraMap) {
        Map<String, String> temp = new HashMap<String, String>();
        Iterator<String> values = paraMap.keySet().iterator();
        while (values.hasNext()) {
            String key = values.next();
            String val = key.toLowerCase();
            // Keys that differ only in case collapse into one entry here, and the one later in the
            // source map's iteration order wins.
            temp.put(val, paraMap.get(key));
        }
        List<String> keys = getKeys(temp);
        // Natural String order on the lowercased keys, so ver and appkey come out as appkey, then
        // ver.
        Collections.sort(keys);
        LinkedHashMap<String, String> map_ = new LinkedHashMap<String, String>();
        for (String string : keys) {
            String val = string.toLowerCase();
            map_.put(val, temp.get(val));
        }
        return map_;
    }

}
