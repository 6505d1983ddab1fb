/*
 * Shows a web page whose URL and title come from the "url" and "title" intent extras. initData
 * builds the final URL, resets the web view, configures its settings and user agent, then loads
 * the page. The head bar's back button is handled by WebViewBackClickListener. onDestroy clears
 * and destroys the web view before the base teardown.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.UrlUtil;
import com.telnono.main.baseplatform.view.HeadBar;

public class ActivityWebView extends TopsalesBaseActivity {
	WebView webView;
	HeadBar headBar;
	/**
	 * getStringExtra returns null when "from" is absent, which replaces the initial empty string.
	 */
	String url,fromSource="";
	private String title;
	RelativeLayout progressBar;
	boolean loadFinished;
	private WebSettings webSettings;

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		return false;
	}

	@Override
	protected void initData() {
		if (getIntent().hasExtra("title")) {
			title = getIntent().getStringExtra("title");
			// headBar must already be set by initView when this runs.
			headBar.setTitleTvString(title);
		}
		if (getIntent().hasExtra("url")) {
			url = getIntent().getStringExtra("url");
		}
		fromSource = getIntent().getStringExtra("from");
		// Of the two score titles, only the detail title changes the URL. The appended
		// "&type=point" joins a query string that the URL is expected to already carry.
		if (title != null && (title.equals(context.getString(R.string.h5_score_mall_title)) || title.equals(context.getString(R.string.h5_score_detail_title)))){
			if (title.equals(context.getString(R.string.h5_score_detail_title))){
				url += "&type=point";
			}
		}
		url = UrlUtil.formatUrl(url);
		// Cache, history and the current view are cleared before loading, so nothing from an
		// earlier page carries over.
		webView.clearCache(true);
		webView.clearHistory();
		webView.clearView();
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowContentAccess(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSaveFormData(true);

		// The server sees the platform user agent with " TopsV5" appended.
		String uA = webSettings.getUserAgentString();
		String newUA =  uA + " TopsV5";
		
		webSettings.setUserAgentString(newUA);
		// The client is installed before loadUrl so it sees this first load.
		webView.setWebViewClient(new ActivityWebViewClient(this));
		webView.loadUrl(url);
	}

	@Override
	protected void initView() {
		webView = (WebView) findViewById(R.id.web_view);
		progressBar = (RelativeLayout) findViewById(R.id.progress);
		headBar = (HeadBar) findViewById(R.id.title_head);	
	}
	
	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_web_view);		
	}

	@Override
	protected void initOther() {

	}

	@Override
	protected void initListener() {
		headBar.setBackBtnBg(R.drawable.ico_back, "",new WebViewBackClickListener(this));
	}

	@Override
	public void onResponse(BaseResponse response) {

	}

	@Override
	protected void onDestroy() {
		// The web view is cleared and destroyed before super.onDestroy runs.
		webView.clearCache(true);
		webView.clearHistory();
		webView.clearView();
		webView.clearFocus();
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

	}
	
}
