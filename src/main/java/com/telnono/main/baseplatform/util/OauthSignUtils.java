/*
 * Adds system parameters and an MD5 signature to a request's parameter map before it is sent.
 * addOAuthSystemParams gathers the stored access token, a clock-corrected time, a role-specific
 * app value and the agent name, then calls getOAuthSign. getOAuthSign joins the lower-cased last
 * URL segment, a sorted and encoded query string and a role key, then hashes the result. For GET
 * only the system parameters are signed, while for POST the caller's parameters are merged in
 * first and everything is signed.
 */
package com.telnono.main.baseplatform.util;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.MD5Util;
import com.telnono.main.baseplatform.R;
import com.telnono.main.baseplatform.config.PreferencesUtil;
import com.telnono.main.baseplatform.enums.Role;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OauthSignUtils {

    private static String getOAuthSign(String oldUrl, Map<String, String> params, Role role) {
        String apiName = oldUrl.substring(oldUrl.lastIndexOf("/") + 1).toLowerCase();
        String[] paramValues = new String[params.size()];
        String[] paramArray = params.keySet().toArray(new String[0]);
        // 参数key全部转为小写
        String queryString = "";
        //sort keys alphabetically (ignore case)
        Arrays.sort(paramArray, String.CASE_INSENSITIVE_ORDER);
        // prepare query string
        for (int i = 0; i < params.size(); i++) {

            // Keys are sorted ignoring case and then lower-cased, and values are form-encoded. For
            // example {time:"a b", agent:"android"} becomes "agent=android&time=a+b".
            queryString += paramArray[i].toLowerCase() + "=" + URLEncoder.encode(params.get(paramArray[i]));
            if (i != params.size() - 1) {
                queryString += "&";
            }
        }
        // Undoes the form encoding of ! ' ( ) ~ and turns "+" into "%20", so "time=a+b" is signed
        // as "time=a%20b". A literal "+" in a value was already encoded as %2B and is left as it
        // is.
        queryString = filterSpecialLetter(queryString);
        String key = "";
        // Roles other than ADMIN and BROKER sign with an empty key.
        if (role == Role.ADMIN) {
            key = Constant.Key.ADMIN;
        } else if (role == Role.BROKER) {
            key = Constant.Key.BROKER;
        }
        // The three parts are joined with no separators, for example "getlist" + "agent=android" +
        // key.
        String plainText = apiName.toLowerCase() + queryString + key;
        String signStr = MD5Util.stringToMD5(plainText);
        return signStr;
    }

    private static String filterSpecialLetter(String queryString) {
        queryString = queryString.replace("%21", "!");
        queryString = queryString.replace("%27", "'");
        queryString = queryString.replace("%28", "(");
        queryString = queryString.replace("%29", ")");
        queryString = queryString.replace("%7E", "~");
        queryString = queryString.replace("+", "%20");
        return queryString;
    }

    public static void addOAuthSystemParams(String oldUrl, Map<String, String> oldParams, Role role, HttpRequest.HttpMethod method, int requestId) {
        Map<String, String> params = new HashMap<String, String>();
        String accessToken = PreferencesUtil.getInstance().getOAuthAK();
        // No token is sent for the login request or when no token is stored.
        if (requestId != R.id.get_oauth_login && !accessToken.isEmpty()) {
            params.put("ak", accessToken);
        }
        params.put("time", getCorrectionTime());
        if (role == Role.ADMIN) {
            params.put("app", Constant.App.ADMIN);
        } else if (role == Role.BROKER) {
            params.put("app", Constant.App.BROKER);
        }
        params.put("agent", "android");

        String sign = "";
        // For GET the signature is computed before the merge, so the caller's own query parameters
        // are not covered by it.
        if (method == HttpRequest.HttpMethod.GET) {
            sign = getOAuthSign(oldUrl, params, role);
            // The caller's map is changed in place, so it must be mutable.
            oldParams.putAll(params);
        } else if (method == HttpRequest.HttpMethod.POST) {
            oldParams.putAll(params);
            sign = getOAuthSign(oldUrl, oldParams, role);
        }
        // Methods other than GET and POST still get a "sign" entry, holding an empty string.
        oldParams.put("sign", sign);
    }

    public static String getCorrectionTime() {
        Date phoneTime = new Date(System.currentTimeMillis());
        // Adds the offset stored under "TimeInterval" to the device clock; with nothing stored the
        // offset is 0 and the device time is used unchanged.
        long correctTime = phoneTime.getTime() + SharedPreferencesUtils.getInstance().getLongValue("TimeInterval", 0);
        phoneTime.setTime(correctTime);
        return TimeUtils.dateFormat7.format(phoneTime);
    }

}
