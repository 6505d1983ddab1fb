/*
 * Shows a web page named by the intent's "url" extra in a WebView, titled by the "title" extra,
 * and adds a share button to the header once share data for the current building arrives.
 * initViews must run before initData and initListeners, because both use the webView and headBar
 * fields it fills. loadShareData posts the building id, and the reply comes back through the
 * handler to handleMessage under R.id.kk_share_building. Only then is shareBuilding set and the
 * share button shown. onDestroy clears the WebView and then destroys it.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.FormViewUtils;
import com.kakao.topsales.vo.ShareBuilding;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.RequestSigner;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.UrlUtil;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.Map;

public class ActivityShareWebView extends TopsalesBaseActivity {

    WebView webView;

    private WebSettings webSettings;

    RelativeLayout progressLayout;

    private HeadBar headBar;

    /**
     * Read from the "url" extra; initData adds the app params and the user token to it, and this
     * is the string the WebView loads.
     */
    String url;
    private String title;
    /**
     * Built by initUrl from the same extra plus "uk" and "time" query params; it is the empty
     * string when the extra is missing or empty.
     */
    String fullUrl = "";
    boolean shareEnabled;
    /**
     * Null until a non-null share response reaches handleMessage.
     */
    ShareBuilding shareBuilding;

    // 在地址后附加用户标识和时间戳
    private void initUrl() {
        // The value is re-read from the intent rather than taken from url, so this works on the
        // raw extra.
        fullUrl = getIntent().getStringExtra("url");
        if (StringUtil.isEmpty(fullUrl)) {
            fullUrl = "";
        } else {
            // The connector keeps the query string valid: "page?a=1" becomes
            // "page?a=1&uk=<token>&time=<ts>", while "page" becomes "page?uk=<token>&time=<ts>".
            String conn = "?";

            if (fullUrl.contains("?")) {
                conn = "&";
            }

            String uk = PreferenceStore.getInstance().getUserToken();
            String time = RequestSigner.currentTimestamp();
            fullUrl = fullUrl + conn + "uk=" + uk + "&time=" + time;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The base class handles the message first; this class then only reacts to the share
        // response.
        super.handleMessage(msg);

        if (msg.what == R.id.kk_share_building) {
            KResponseResult result = (KResponseResult) msg.obj;
            // A null result leaves the header unchanged, so no share button appears and
            // shareBuilding stays as it was.
            if(result != null){
                shareBuilding = (ShareBuilding) result.getData();
                // The share icon and its click listener are set only here, so the button cannot be
                // used before share data exists.
                headBar.setOtherBtn2Bg(R.drawable.icon_share,null);
                // The listener is wrapped by setDebouncedClickListener, so rapid repeated taps on
                // the share button are damped.
                FormViewUtils.setDebouncedClickListener(headBar.getBtnOther2(), new ShareWebViewShareListener(this));
            }
        }
        return false;
    }

    @Override
    protected void initData() {
        // The title is optional; without the extra the header keeps its layout default.
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
            headBar.setTitleTvString(title);
        }
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
            // initUrl reads the "url" extra itself and writes fullUrl, not url.
            initUrl();
        }

        url = UrlUtil.addAppParams(url);
        // The user token is always appended as a "uk" parameter after the app params.
        url = url + "&uk=" + PreferenceStore.getInstance().getUserToken();

        // Cache, history and the current view are cleared before loading, so the page does not
        // start from content left by an earlier load; clearCache(true) also removes disk-cached
        // files.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearView();

        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);

        String userAgent = webSettings.getUserAgentString();
        // The marker is appended to the default user agent string, so the rest of that string is
        // kept.
        userAgent += " TopsV5";
        webSettings.setUserAgentString(userAgent);

        // The client gets this activity, so page events can reach the activity's fields.
        webView.setWebViewClient(new ShareWebViewClient(this));
        webView.loadUrl(url);
    }

    @Override
    protected void initViews() {
        webView = (WebView) findViewById(R.id.web_view);
        progressLayout = (RelativeLayout) findViewById(R.id.progress);
        headBar = (HeadBar) findViewById(R.id.title_head);
    }

    @Override
    protected void loadData() {
        loadShareData();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_share_web_view);
    }

    @Override
    protected void initListeners() {
        headBar.setBackBtnBg(R.drawable.ico_back, "", new ShareWebViewClickListener(this));
    }

    @Override
    protected void onDestroy() {

        // The same clearing as in initData runs before destroy(), because a WebView must not be
        // used after destroy(). super.onDestroy() comes last.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearView();
        webView.clearFocus();
        webView.destroy();
        super.onDestroy();
    }

    public void loadShareData(){
        Map<String, String> params = new HashMap<>();
        // The building id is taken from the session's current building and sent as a string; the
        // response type comes from ShareBuildingResponseType, and the result is delivered to
        // handleMessage.
        params.put("buildingKid", "" + SessionCache.getInstance().getBuilding().getKid());
        HttpRequestSender requestSender = new HttpRequestSender(context, params,
                HttpRequest.HttpMethod.POST, ApiUrls.getInstance().shareBuildingUrl, R.id.kk_share_building, handler,
                new ShareBuildingResponseType(this).getType());
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(requestSender, params, context);
        requestBuilder.postStoredParams();
    }

    @Override
    public void onResponse(BaseResponse response) {

    }

    @Override
    public void onClick(View v) {

    }
}
