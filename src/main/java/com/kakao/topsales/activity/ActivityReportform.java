/*
 * Shows a report or channel web page in a WebView under a date header. initView binds the views,
 * then initData configures the WebView, fills the header from today's date, and loads the URL from
 * buildReportUrl. Tapping the calendar area opens a date picker that is created once. Back steps
 * through the WebView history before closing, and onDestroy tears the WebView down.
 */
package com.kakao.topsales.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.a.SessionCache;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.DateFormatter;
import com.telnono.main.baseplatform.view.HeadBar;

import java.util.Calendar;

/**
 * 报表页面
 */
public class ActivityReportform extends TopsalesBaseActivity {

    WebView webView;
    private HeadBar titleBar;
    TextView dayText;
    TextView weekText;
    private TextView todayText;// 当前月日
    TextView yearMonthText;// 年月
    private RelativeLayout calendarLayout;

    private WebSettings webSettings;

    Calendar calendar;
    private DatePickerDialog datePicker;
    private int year, month, day;

    boolean isFirstLoad;

    String url = "";

    /**
     * Picks the page from the UserType and ChartType extras and sets the matching title. For
     * example, 2001 with 1002 gives directorReportUrl and the kk_report title. A pair with no
     * match leaves url empty and returns "". It writes titleBar, so it must run after initView.
     */
    private String buildReportUrl() {

        int userType = getIntent().getIntExtra("UserType", 0);
        int type = getIntent().getIntExtra("ChartType", 0);
        if (userType == 2002 && type == 1001) {
            url = ApiUrls.getInstance().agentChannelUrl;
            titleBar.setTitleTvString(getString(R.string.kk_channel));
        } else if (userType == 2001 && type == 1002) {
            url = ApiUrls.getInstance().directorReportUrl;
            titleBar.setTitleTvString(getString(R.string.kk_report));
        } else if (userType == 2001 && type == 1001) {
            url = ApiUrls.getInstance().directorChannelUrl;
            titleBar.setTitleTvString(getString(R.string.kk_channel));
        } else if (userType == 2003 && type == 1002) {
            url = ApiUrls.getInstance().commUserReportUrl;
            titleBar.setTitleTvString(getString(R.string.kk_report));
        } else if (userType == 2003 && type == 1001) {
            url = ApiUrls.getInstance().commUserChannelUrl;
            titleBar.setTitleTvString(getString(R.string.kk_channel));

        } else if (userType == 2004 && type == 1001) {
            url = ApiUrls.getInstance().commercialDirectorChannelUrl;
            titleBar.setTitleTvString(getString(R.string.kk_channel));
        }
        // Appends the session building id as a query parameter, then passes the result through
        // UrlUtil.build.
        if (!url.isEmpty()) {// 拼接建筑ID
            url = url + "?buildingKid=" + SessionCache.getInstance().getBuildingKid();
            return com.telnono.main.baseplatform.util.UrlUtil.build(url);
        }
        return "";
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        return false;
    }

    @Override
    protected void initView() {
        titleBar = (HeadBar) findViewById(R.id.header);
        dayText = (TextView) findViewById(R.id.tv_day);
        weekText = (TextView) findViewById(R.id.tv_week);
        todayText = (TextView) findViewById(R.id.tv_today);
        yearMonthText = (TextView) findViewById(R.id.tv_year_month);
        calendarLayout = (RelativeLayout) findViewById(R.id.rl_calendar);
        webView = (WebView) findViewById(R.id.webview_form);

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_reportform);
    }

    @Override
    protected void initOthers() {

    }

    @Override
    protected void initListener() {
        calendarLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Cached content, history and the current view are cleared before setup, so each open
        // starts from a fresh page.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearView();
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        String userAgent = webSettings.getUserAgentString();

        // " TopsV5" is appended to the default agent string, so the loaded pages receive it with
        // every request.
        webSettings.setUserAgentString(userAgent + " TopsV5");
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new ReportformWebViewClient(ActivityReportform.this));
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, hence the +1 for display. For 5 March, month is 2 and
        // the display is "03-5"; only the month is zero-padded.
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        dayText.setText(day + "");
        DateFormatter dateFormatter = DateFormatter.getInstance();
        String yearWeek = dateFormatter.getWeekDay(calendar);
        weekText.setText(yearWeek);
        yearMonthText.setText(year + "年" + (month + 1) + "月");
        int displayMonth = month + 1;
        if (displayMonth < 10) {
            todayText.setText("0" + displayMonth + "-" + day);
        } else {
            todayText.setText(displayMonth + "-" + day);
        }

        String url = buildReportUrl();
        webView.loadUrl(url);
    }

    @Override
    public void receiveResponse(BaseResponse bean) {

    }

    @Override
    public void onClick(View v) {
        // Only a click on the calendar layout opens the picker; the header's other button is
        // excluded.
        if (v.getId() != titleBar.getBtnOther().getId() && v.getId() == calendarLayout.getId()) {
            // The picker is built on first use with today's date. Later taps reuse it, keeping any
            // date picked before.
            if (datePicker == null) {
                datePicker = new DatePickerDialog(context,
                        AlertDialog.THEME_HOLO_LIGHT, new ReportformDateSetListener(this), calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            }
            datePicker.show();

        }

    }

    @Override
    protected void onDestroy() {
        //在离开页面调用
        webView.stopLoading();//停止
        webView.clearFocus();//清除焦点
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 在按返回键时回退，若不做任何处理，则按返回键时会退出，不在显示webview中浏览刚点过的网页。
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (webView.canGoBack()) {
                webView.loadUrl("javascript:initialize()");
                webView.goBack();
            } else {
                finish();
            }
        }
        return false;
    }
}
