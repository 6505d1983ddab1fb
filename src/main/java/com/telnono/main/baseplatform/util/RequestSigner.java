/*
 * Adds common parameters and an MD5 signature to outgoing request parameters. signRequest builds
 * the access token, a timestamp, the app id and the agent, merges them into the caller's map, and
 * stores the result of computeSignature under sign. The signature covers the lowercased last URL
 * path segment, the sorted and encoded query, and a secret chosen by role.
 */
package com.telnono.main.baseplatform.util;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.MD5Util;
import com.telnono.main.baseplatform.R;
import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.enums.Role;
import com.telnono.main.baseplatform.util.ApiConstants.AppConfig;
import com.telnono.main.baseplatform.util.ApiConstants.SignatureConfig;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RequestSigner {
    private static String computeSignature(String url, Map<String, String> params, Role role) {
        // A URL ending in /user/GetInfo gives getinfo.
        String method = url.substring(url.lastIndexOf("/") + 1).toLowerCase();
        String[] array = new String[params.size()];
        array = params.keySet().toArray(array);
        // Keys are sorted ignoring case and then lowercased; entries with null values are skipped.
        Arrays.sort(array, String.CASE_INSENSITIVE_ORDER);
        String query = "";
        for (int i = 0; i < params.size(); i++) {
            if (params.get(array[i]) != null) {
                if (!query.isEmpty()) {
                    query += "&";
                }
                query += array[i].toLowerCase() + "=" + URLEncoder.encode(params.get(array[i]));
            }
        }
        // Rewrites form encoding toward percent encoding: the value "a b!" encodes to "a+b%21" and
        // ends as "a%20b!".
        query = encodeSignString(query);
        String secretKey = "";
        // Roles other than ADMIN and BROKER sign with an empty key.
        if (role == Role.ADMIN) {
            secretKey = SignatureConfig.adminSignKey;
        } else if (role == Role.BROKER) {
            secretKey = SignatureConfig.brokerSignKey;
        }
        String plainText = method.toLowerCase() + query + secretKey;
        // 日志中不输出签名密钥
        LogUtils2.log("sign plainText", method.toLowerCase() + query);
        return MD5Util.stringToMD5(plainText);
    }

    private static String encodeSignString(String query) {
        return query.replace("%21", "!")
                .replace("%27", "'")
                .replace("%28", "(")
                .replace("%29", ")")
                .replace("%7E", "~")
                .replace("+", "%20");
    }

    public static void signRequest(String url, Map<String, String> params, Role role, HttpRequest.HttpMethod httpMethod, int id) {
        Map<String, String> newParams = new HashMap<>();
        String ak = PreferenceStore.getInstance().getOauthAccessToken();
        // The login request is sent without ak, as is any request when the stored token is empty.
        if (id != R.id.get_oauth_login) {
            if (!ak.isEmpty()) {
                newParams.put("ak", ak);
            }
        }
        newParams.put("time", currentTimestamp());
        if (role == Role.ADMIN) {
            newParams.put("app", AppConfig.adminApp);
        } else if (role == Role.BROKER) {
            newParams.put("app", AppConfig.brokerApp);
        }
        newParams.put("agent", "android");

        String sign = "";
        // For GET only the added parameters are signed, not the caller's own; for POST all merged
        // parameters are signed. Other methods get an empty sign.
        if (httpMethod == HttpRequest.HttpMethod.GET) {
            sign = computeSignature(url, newParams, role);
            params.putAll(newParams);
        } else if (httpMethod == HttpRequest.HttpMethod.POST) {
            params.putAll(newParams);
            sign = computeSignature(url, params, role);
        }

        params.put("sign", sign);
    }

    public static String currentTimestamp() {
        Date currentTime = new Date(System.currentTimeMillis());
        //校准服务器时间后的影响
        currentTime.setTime(currentTime.getTime() + PreferenceHelper.getInstance().getLong("TimeInterval", 0));
        return DateUtil2.dateFormat.format(currentTime);
    }
}
