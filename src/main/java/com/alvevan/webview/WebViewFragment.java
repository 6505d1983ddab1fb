/*
 * A Fragment that hosts a BaseWebView under a custom header with title, back and option-menu
 * controls, a progress bar and a swipe-to-refresh wrapper. onCreateView binds the layout,
 * configures the refresh control and calls loadInitialUrl. That method attaches fragment-specific
 * clients, reads the url argument, sends .pdf addresses through the pdf.js viewer and hooks up the
 * JsBridge listener before calling onWebViewReady for subclasses. Helper classes built with this
 * fragment (listeners, callbacks, delayed tasks) call back into its package-private methods to
 * register header-button intercepts, inject the status bar height and update the title. Every
 * resume after the first asks the page to refresh.
 */
package com.alvevan.webview;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.alvevan.webview.tools.DisplayUtils;
import com.alvevan.webview.tools.UrlUtils;
import com.alvevan.webview.utils.statusbar.StatusBarUtil;
import com.alvevan.webview.view.BrowserSwipeRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class WebViewFragment extends Fragment {


    protected RelativeLayout rlWebLayout;
    protected RelativeLayout rlHead;
    protected TextView tvTitle;
    protected ImageView imgBack;
    protected RelativeLayout rlMore;
    protected TextView tvMore;
    protected GifImageView imgMore;
    protected BrowserSwipeRefreshLayout browserSwipe;
    protected ProgressBar pb;
    protected BaseWebView webView;
    protected FrameLayout pdfViewContainer;

    /**
     * onResume reads this field, and only a value ending in .gif loads an option-menu icon.
     */
    protected String url;


    protected boolean firstCreate;

    /**
     * 初始url
     */
    protected String initialUrl;


    /**
     * 判断 onResume 是否执行过
     */
    protected boolean pageResumed;


    /**
     * jsBridge 监听回调.
     */
    JsBridgeHelper.JsBridgeListener jsListener = new FragmentJsListener(this);

    /**
     * 获得状态栏高度.
     */
    private int getStatusBarHeight() {
        int statusBarHeight;
        // Below API 21 the height is reported as 0 dp, so pages get no top inset there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            statusBarHeight = DisplayUtils.px2dp(getActivity(), StatusBarUtil.getStatusBarHeight((Context) getActivity()));
        } else {
            statusBarHeight = 0;
        }
        return statusBarHeight;
    }

    final void registerBackButtonIntercept() {
        // Evaluates the page expression backBtnEventInterceptRegister and hands its result to
        // BackBtnInterceptCallback.
        webView.evaluateJavascript("backBtnEventInterceptRegister", new BackBtnInterceptCallback(this));
    }

    /**
     * js refresh.
     */
    private void callJsRefresh() {
        // Calls the page's callJSRefresh function; JsRefreshCallback receives the result.
        webView.evaluateJavascript("javascript:callJSRefresh()", new JsRefreshCallback(this));
    }

    final void registerMoreButtonIntercept() {
        webView.evaluateJavascript("moreBtnEventInterceptRegister", new MoreBtnInterceptCallback(this));
    }

    /**
     * bind CLick Listeners.
     */
    private void bindClickListeners() {
        rlMore.setOnClickListener(new OptionMenuClickListener(this));
        imgBack.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Hides the option menu and, 300 ms later on the WebView's message queue, queries the page
     * again for the back and more intercepts. Nothing happens while jsListener is null.
     */
    final void hideOptionMenuAndDelay() {
        if (jsListener != null) {
            rlMore.setVisibility(View.GONE);
            webView.postDelayed(new BackInterceptRegisterTask(this), 300L);
            webView.postDelayed(new MoreInterceptRegisterTask(this), 300L);
        }
    }

    /**
     * h5中加入头部默认高度,默认高度方式失效.
     */
    final void injectStatusBarHeight() {
        // Unlike BaseWebView.loadJs, this sends 0 below API 21, and it runs against whatever page
        // is loaded at the time.
        final int statusBarHeight = getStatusBarHeight();
        String jsContent = "javascript:var alveVanStatusBarHeight = " + statusBarHeight;
        webView.evaluateJavascript(jsContent, new StatusBarHeightCallback(this));
    }

    /**
     * 更新标题.
     */
    protected void updateTitle(String title) {
        if (title != null && webView != null && webView.getUrl() != null && !webView.getUrl().contains(title)) {
            tvTitle.setText(title);
        }
    }

    /**
     * 返回按钮.
     */
    public void goBackOrFinish() {

        // goBack is asynchronous, so the title read straight after it may still belong to the page
        // being left.
        if (webView.canGoBack()) {
            webView.goBack();
            updateTitle(webView.getTitle());
        } else {
            // With no history left, the whole hosting Activity finishes, not just this fragment.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }


    public BaseWebView getWebView() {
        return webView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.web_fragment, container, false);
        rlWebLayout = view.findViewById(R.id.rl_web_view);
        rlHead = view.findViewById(R.id.rl_head);
        tvTitle = view.findViewById(R.id.tv_title);
        imgBack = view.findViewById(R.id.img_back);
        rlMore = view.findViewById(R.id.rl_option_menu);
        tvMore = view.findViewById(R.id.tv_option_menu);
        imgMore = view.findViewById(R.id.img_option_menu);

        browserSwipe = view.findViewById(R.id.browser_swipe);
        pb = view.findViewById(R.id.pb);
        webView = view.findViewById(R.id.fl_web);
        pdfViewContainer = view.findViewById(R.id.videoContainer);

        // Top padding equals the status bar height in px so that the header is drawn below the
        // status bar.
        rlHead.setPadding(0, StatusBarUtil.getStatusBarHeight((Context) getActivity()), 0, 0);

        browserSwipe.setColorSchemeColors(getResources().getColor(R.color.web_color_0091e8));
        // The refresh spinner starts 10 dp from the top and settles 100 dp down.
        browserSwipe.setProgressViewOffset(false, DisplayUtils.dp2px(getActivity(), 10f), DisplayUtils.dp2px(getActivity(), 100f));

        browserSwipe.setOnRefreshListener(new SwipeRefreshListener(this));

        browserSwipe.setCanChildScrollUpCallback(new WebScrollUpCallback(this));

        // A maximum of 100 matches WebView progress values, which run from 0 to 100.
        pb.setMax(100);

        // Reset before loading so that the first onResume skips callJsRefresh.
        pageResumed = false;
        //加载页面
        loadInitialUrl();

        bindClickListeners();
        StatusBarUtil.setStatusBarColor(this.getActivity(), -1);

        return view;
    }


    @Override
    public void onDestroyView() {
        //移除所有添加到webview中的View
        webView.removeAllViews();
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // pageResumed is false only on the first resume after view creation, so only later returns
        // to this screen ask the page to refresh.
        if (pageResumed) {
            callJsRefresh();
        }

        if (this.url != null && url.endsWith(".gif")) {
            // Requests the GIF through Glide only when the option-menu image does not already hold
            // a pl.droidsonroids GifDrawable; OptionMenuGifTarget receives the result.
            if (imgMore.getDrawable() == null || !(imgMore.getDrawable() instanceof pl.droidsonroids.gif.GifDrawable)) {
                RequestBuilder<GifDrawable> requestBuilder = Glide.with(getActivity()).asGif();
                requestBuilder.load(url);
                requestBuilder.into(new OptionMenuGifTarget(this));
            }
        }

        // Set after the check so that the refresh logic above sees the previous state.
        pageResumed = true;
    }

    /**
     * 加载初试url地址.
     */
    public void loadInitialUrl() {

        // Replaces the customer clients on every call, binding them to this fragment.
        webView.setCustomerWebViewClient(new FragmentWebViewClient(this));
        webView.setCustomerWebChromeClient(new FragmentWebChromeClient(this));

        webView.setOnLongClickListener(new WebLongClickListener(this));

        // Without a url argument, initialUrl keeps any earlier value; if it stays null nothing
        // loads, but the bridge listener and onWebViewReady still run.
        if (getArguments() != null) {
            initialUrl = getArguments().getString("url");
        }


        if (initialUrl != null) {
            // The query is cut only for the extension check. For example, "a.pdf?v=2" is tested as
            // "a.pdf" and then loaded through the viewer with the full address encoded.
            String trueUrl = initialUrl.contains("?") ? initialUrl.substring(0, initialUrl.indexOf("?")) : initialUrl;

            if (trueUrl.endsWith(".pdf")) {
                initialUrl = BaseWebView.PDF_JS + UrlUtils.encode(initialUrl);
            }

            webView.loadUrl(initialUrl);
        }
        // BaseWebView creates the helper in its constructor, so it already exists here.
        webView.getJsBridgeHelper().setJsBridgeListener(jsListener);

        this.onWebViewReady();
    }

    /**
     * Called at the end of every loadInitialUrl, after the load has been started.
     */
    public void onWebViewReady() {
        // Override in child classes
    }


}
