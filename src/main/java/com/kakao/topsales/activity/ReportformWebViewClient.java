/*
 * Web view client for the report screen. After a page finishes, it runs the page's initialize()
 * script once, guarded by the activity's isFirstLoad flag. Links take one of three routes: http
 * links without apitops or tops001 are swallowed; kk: links are decoded into a ReportChartParam
 * and open ActivityConsultantInfo with its kid and rank; every other URL is loaded in the same
 * view.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kakao.topsales.vo.ReportChartParam;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.ResponseParser;

import java.net.URLDecoder;

class ReportformWebViewClient extends WebViewClient {
    final ActivityReportform activity;

    ReportformWebViewClient(ActivityReportform activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, activity.url);
        if (activity.isFirstLoad) {
            activity.isFirstLoad = false;
            activity.webView.loadUrl("javascript:initialize()");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http") && !url.contains("apitops") && !url.contains("tops001")) {
            // Returning true without loading anything means such links simply do nothing.
            return true;
        } else if (url.substring(0, 3).equals("kk:")) {
            String paramJson = URLDecoder.decode(url);
            // After URL-decoding, everything past the first '?' is taken as the JSON body; with no
            // '?', indexOf gives -1 and the whole decoded URL is used.
            paramJson = paramJson.substring(paramJson.indexOf("?") + 1, paramJson.length());
            ReportChartParam param = (ReportChartParam) ResponseParser.fromJson(paramJson, new ReportChartParamType(this).getType());
            Intent intent = new Intent(activity.context, ActivityConsultantInfo.class);
            intent.putExtra("adminKid", param.getKid());
            intent.putExtra("rank", param.getRank());
            ActivityNavigator.getInstance().startIntentWithAnim(activity, intent);
        } else {
            view.loadUrl(url);
        }
        // True is returned on every route, so the web view never navigates on its own; the else
        // branch loads the URL explicitly.
        return true;
    }
}
