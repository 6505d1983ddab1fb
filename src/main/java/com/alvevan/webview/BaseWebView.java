/*
 * A WebView subclass that applies a fixed set of settings when constructed, installs its own
 * BaseWebViewClient and BaseWebChromeClient, and creates a JsBridgeHelper bound to the hosting
 * Activity. It also defines a page variable holding the status bar height in dp. Hosts add
 * behaviour through separate customer clients set by setters rather than by replacing the built-in
 * clients; showTitle forwards titles to the customer chrome client. A scrollEnabled flag gates
 * computeScroll, overScrollBy and scrollTo so that scrolling can be frozen. injectJsBridge reads
 * the bridge script from a raw resource and runs it in the page.
 */
package com.alvevan.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvevan.webview.tools.DisplayUtils;
import com.alvevan.webview.utils.statusbar.StatusBarUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * webview.
 */
public class BaseWebView extends WebView {

    /**
     * Prefix for the bundled pdf.js viewer page; WebViewFragment appends the encoded PDF address
     * after file= so the viewer opens that document.
     */
    public static final String PDF_JS = "file:///android_asset/pdfjs/web/viewer.html?file=";


    /**
     * Must be an Activity, because initSettings casts it to Activity for JsBridgeHelper; any other
     * Context type throws ClassCastException there.
     */
    Context context;
    //添加JS交互桥梁
    JsBridgeHelper jsBridgeHelper;

    /**
     * Field initializers run after super() but before the constructor body, so both clients exist
     * when initSettings installs them.
     */
    private WebViewClient webViewClient = new BaseWebViewClient(this);
    private WebChromeClient webChromeClient = new BaseWebChromeClient(this);

    /**
     * Only stored and read back through the accessors in this class.
     */
    private boolean swipeRefreshEnable = false;

    /**
     * When false, the scroll overrides below return without moving the view.
     */
    private boolean scrollEnabled = true;
    Map<String, String> extraHeaders = new HashMap<>();

    /**
     * Optional host clients, null until set; both are set by WebViewFragment.loadInitialUrl.
     */
    WebViewClient customerWebViewClient;
    WebChromeClient customerWebChromeClient;


    public BaseWebView(Context context) {
        // Delegates with null attributes, so both constructors run initSettings.
        this(context, null);

    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initSettings();

    }

    /**
     * Reads the whole stream as one UTF-8 string: the \A delimiter matches only at the start of
     * input, so a single next() returns everything. An empty stream yields the empty string. If
     * close throws, the error is printed and the text already read is still returned.
     */
    private static String readStream(InputStream inputStream) {
        String content = "";

        try {
            Scanner scanner = new Scanner(inputStream, "UTF-8");
            scanner = scanner.useDelimiter("\\A");
            if (scanner.hasNext())
                content = scanner.next();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;

    }

    /**
     * add javascriptBridge for webView.
     */
    final void injectJsBridge() {
        // The javascript: prefix lets the same string serve as a URL for loadUrl on old API
        // levels.
        String jsContent = "javascript:" + readStream(context.getResources().openRawResource(R.raw.webviewjavascriptbridge));

        // API 19 and below run the script through loadUrl; newer levels use evaluateJavascript,
        // with a JsResultCallback that holds this view receiving the result.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            loadUrl(jsContent);
        } else {
            evaluateJavascript(jsContent, new JsResultCallback(BaseWebView.this));
        }


    }

    /**
     * 初始化设置.
     */
    private void initSettings() {

        getSettings().setSupportZoom(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setSupportMultipleWindows(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the HTTP cache.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置 缓存模式
        getSettings().setDomStorageEnabled(true);
        getSettings().setBlockNetworkImage(false);
        getSettings().setAllowFileAccess(true);
        // File-scheme pages such as the pdf.js viewer at PDF_JS can read other files and, with
        // universal access, content from any origin, which lets the viewer fetch a remote PDF
        // passed in file=.
        getSettings().setAllowFileAccessFromFileURLs(true);
        getSettings().setAllowUniversalAccessFromFileURLs(true);
        //控制音频是否需要设置动作后才能播放
        getSettings().setMediaPlaybackRequiresUserGesture(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上允许加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // This call is static, so it turns off remote debugging for every WebView in the process,
        // not only this one.
        setWebContentsDebuggingEnabled(false);

        /*
         *增加JS回调接口
         * */
        jsBridgeHelper = new JsBridgeHelper((Activity) context, this, null);

        // Built-in clients stay installed; host-specific handling goes through
        // setCustomerWebViewClient and setCustomerWebChromeClient.
        setWebViewClient(webViewClient);
        setWebChromeClient(webChromeClient);

        // Runs from the constructor, before any page has loaded.
        loadJs();
    }

    /**
     * Defines the global alveVanStatusBarHeight as the status bar height in px, converted to dp by
     * DisplayUtils.px2dp.
     */
    public void loadJs() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            loadUrl("javascript:" + "var alveVanStatusBarHeight=" + DisplayUtils.px2dp(context, StatusBarUtil.getStatusBarHeight(context)));
        } else {
            evaluateJavascript("javascript:" + "var alveVanStatusBarHeight=" + DisplayUtils.px2dp(context, StatusBarUtil.getStatusBarHeight(context)), null);
        }
    }

    /**
     * Forwards only to the customer chrome client, and does nothing while none is set.
     */
    public void showTitle(String title) {
        if (customerWebChromeClient != null) {
            customerWebChromeClient.onReceivedTitle(BaseWebView.this, title);
        }
    }

    public JsBridgeHelper getJsBridgeHelper() {
        return jsBridgeHelper;
    }

    public boolean isSwipeRefreshEnable() {
        return swipeRefreshEnable;
    }

    public void setSwipeRefreshEnable(boolean swipeRefreshEnable) {
        this.swipeRefreshEnable = swipeRefreshEnable;
    }

    /**
     * While scrolling is disabled, skipping super keeps flings and animated scrolls from
     * advancing.
     */
    @Override
    public void computeScroll() {
        if (scrollEnabled) {
            super.computeScroll();
        }
    }

    /**
     * Returning false tells the caller that no over-scroll clamping happened, and the position
     * stays as it was.
     */
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (scrollEnabled) {
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        } else {
            return false;
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        if (scrollEnabled) {
            super.scrollTo(x, y);
        }
    }

    /**
     * Takes effect on the next scroll call; the current position is not reset.
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }


    public void setCustomerWebViewClient(WebViewClient customerWebViewClient) {
        this.customerWebViewClient = customerWebViewClient;
    }

    public void setCustomerWebChromeClient(WebChromeClient customerWebChromeClient) {
        this.customerWebChromeClient = customerWebChromeClient;
    }

    public WebViewClient getCustomerWebViewClient() {
        return customerWebViewClient;
    }

    public WebChromeClient getCustomerWebChromeClient() {
        return customerWebChromeClient;
    }
}
