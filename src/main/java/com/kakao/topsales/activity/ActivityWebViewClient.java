/*
 * Controls how ActivityWebView loads pages. When a page finishes, it hides the progress bar and
 * records the URL. It intercepts every navigation: http links load only when their host contains
 * "apitops" or "tops001", kk: links change the head bar title, and my: links carry RoomInfo JSON
 * that is returned to the caller. It shares the one-shot loadFinished flag with
 * WebViewBackClickListener.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kakao.topsales.fragment.AddLeaseHouseFragment;
import com.kakao.topsales.vo.RoomInfo;
import com.telnono.main.baseplatform.util.ResponseParser;

import java.net.URLDecoder;

class ActivityWebViewClient extends WebViewClient {
    final ActivityWebView view;

    ActivityWebViewClient(ActivityWebView aw) {
        this.view = aw;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        view.progressBar.setVisibility(View.GONE);
        view.url = url;
        super.onPageFinished(webView, view.url);
        // The flag is cleared before the script runs, so only the first page that finishes after
        // the flag was set calls initialize().
        if (view.loadFinished) {
            view.loadFinished = false;
            view.webView.loadUrl("javascript:initialize()");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // 域名不含 apitops 或 tops001 的 http 链接不加载
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // "https" also starts with "http", so both schemes are checked here; returning true stops
        // the WebView from loading a host that is missing or lacks both substrings.
        if ((url.startsWith("http")) && (host == null || (!host.contains("apitops") && !host.contains("tops001")))) {
            return true;
        }
        if (url.substring(0, 3).equals("kk:")) {
            String tmp = URLDecoder.decode(url);
            // The last character of the decoded URL selects the tab. "0" keeps the title that
            // matches fromSource and "1" swaps it, so a td_cm_phone page on tab 1 shows the visit
            // title.
            String tab_tmp = tmp.substring(tmp.length() - 1);
            if (tab_tmp.equals("0")) {
                if (view.fromSource.equals("td_cm_phone")) {
                    view.headBar.setTitleTvString("今日来电客户");
                } else if (view.fromSource.equals("td_cm_visit")) {
                    view.headBar.setTitleTvString("今日来访客户");
                }
            } else if (tab_tmp.equals("1")) {
                if (view.fromSource.equals("td_cm_phone")) {
                    view.headBar.setTitleTvString("今日来访客户");
                } else if (view.fromSource.equals("td_cm_visit")) {
                    view.headBar.setTitleTvString("今日来电客户");
                }
            }
        } else if (url.substring(0, 3).equals("my:")) {
            String tmp = URLDecoder.decode(url);
            // The JSON is everything from the first '{' to the end of the decoded URL.
            String json = tmp.substring(tmp.indexOf("{"), tmp.length());
            RoomInfo info = (RoomInfo) ResponseParser.fromJson(json, new RoomInfoType(this).getType());
            Intent intent = new Intent();
            intent.putExtra(AddLeaseHouseFragment.ROOM_INFO_KEY, info);
            // -1 is Activity.RESULT_OK, so the caller receives a successful result with the parsed
            // RoomInfo under ROOM_INFO_KEY.
            view.setResult(-1, intent);
            view.finish();
        } else if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            webView.loadUrl(url);
            view.url = url;
        }
        // Every path returns true, so the WebView never loads a URL by itself; allowed http(s)
        // links are loaded explicitly above.
        return true;
    }
}
