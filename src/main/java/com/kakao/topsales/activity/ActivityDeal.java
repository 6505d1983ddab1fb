/*
 * Shows a paged list of deal records of one type for the current building. The header shows the
 * record count and a national percentile line, and a round progress bar climbs to that percentile.
 * findViews reads the type from the intent extra "type" and the role flag from the session user,
 * then wires the list and header, plus a slide-out type chooser for role flags 2, 3 and 6.
 * initData then sets the title and header and starts the first load through loadDeals. The reply
 * comes back to handleMessage under R.id.kk_get_deal_list, which fills the header, restarts the
 * bar animation, shows a fallback view when the list is empty and hands the records to
 * onDataLoaded.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.Base.TopsalesActivityAbsPullToReView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.SummaryAdapter;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.SaleItem;
import com.kakao.topsales.vo.dealListResult;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.MySlideLayout;
import com.telnono.main.baseplatform.view.RoundProgressBar;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 我的交易
 */
public class ActivityDeal extends TopsalesActivityAbsPullToReView {

    ListView listView6;
    MySlideLayout slideLayout;
    com.kakao.topsales.adapter.SummaryAdapter slideAdapter;
    private ListView slideListView;
    private RoundProgressBar progressBar;
    private TextView recordsCountText, descText, beatDescText, beatPercentText;
    private List<SaleItem> dealRecords;
    View headerView;
    private float maxProgress = 60;
    private ProgressThread progressThread;
    private View dealHeadView;
    /**
     * Page size sent as the "pageSize" parameter; it is only set, to 40, in initData, so initData
     * must run before any load.
     */
    private int pageSize2;
    private ImageView emptyImage;

    HeadBar headBar;
    /**
     * Stays 0 when the session has no user, in which case neither the list header nor the slide
     * chooser is set up.
     */
    int roleFlag;
    /**
     * Defaults to "business" unless the intent carries a "type" extra; it is sent as the request
     * type and picks the title and the empty-state text.
     */
    String dealType = "business";

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only replies tagged with the deal list id are handled here; every other message goes
        // only to the base class.
        if (msg.what == R.id.kk_get_deal_list) {
            KResponseResult rt = (KResponseResult) msg.obj;
            if (!checkResult(rt))
                return false;

            if (rt.getCode() == 0) {
                dealListResult result = (dealListResult) rt.getData();
                // The count comes from the page's total record number, not from the size of the
                // list that is shown.
                recordsCountText.setText("" + result.getPage().getRecordsNumber());
                // The percent is truncated, not rounded: 87.6 shows as "全国87%的人", while the bar
                // still gets the unrounded 87.6.
                int percent = (int)result.getPercent();
                beatPercentText.setText("全国" + percent + "%的人");
                dealRecords = result.getPage().getRecords();

                // The previous animation is stopped before a new one starts, so that on a refresh
                // two threads do not both drive the same bar.
                if (progressThread != null) {
                    progressThread.setRunning(false);
                }
                progressThread = new ProgressThread(result.getPercent());
                //开线程更新进度条
                progressThread.start();

                if(dealRecords == null || dealRecords.size() == 0){

                    // For role flag 3 on the business type, the fallback layout is shown as it is,
                    // with its circle header and middle line.
                    if(roleFlag == 3 && dealType.equals("business")){
                        RelativeLayout dealIncludeView = (RelativeLayout) inflater.inflate(R.layout.activity_deal_fail, null);
                        loadingLayout.setCustomView(dealIncludeView);
                    }
                    else{
                        // Other role and type combinations hide the circle header and middle line,
                        // leaving only the bottom line. For "preordain" and "ticket" that line
                        // reads "暂无数据"; any other type keeps the layout's own text.
                        RelativeLayout dealIncludeView = (RelativeLayout) inflater.inflate(R.layout.activity_deal_fail, null);
                        loadingLayout.setCustomView(dealIncludeView);
                        RelativeLayout dealHeadView = (RelativeLayout) dealIncludeView.findViewById(R.id.header_cirle);
                        LinearLayout middleView = (LinearLayout) dealIncludeView.findViewById(R.id.middle_line);
                        TextView bottomView = (TextView) dealIncludeView.findViewById(R.id.bottom_line);
                        dealHeadView.setVisibility(View.GONE);
                        middleView.setVisibility(View.GONE);

                        if(dealType.equals("preordain"))
                            bottomView.setText("暂无数据");
                        else if(dealType.equals("ticket"))
                            bottomView.setText("暂无数据");
                        loadingLayout.setCustomView(dealIncludeView);
                    }

                }
                // Runs on every successful reply, including an empty or null record list, so the
                // base class always learns the outcome.
                onDataLoaded(dealRecords);
            }

        }

        return false;
    }

    @Override
    protected void initData(){

        pageSize2 = 40;

        // The title is looked up in SummaryAdapter.labelMap by the current deal type.
        headBar.setTitleTvString(SummaryAdapter.labelMap.get(dealType));

        // findViews adds the header for role flag 3 whatever the type. This step removes it again
        // unless the type is "business", and the count checks stop it being added twice or removed
        // when absent.
        if(roleFlag == 3 && dealType.equals("business")){
            if (listView6.getHeaderViewsCount() < 1) {
                listView6.addHeaderView(headerView);
            }
        }
        else{
            if (listView6.getHeaderViewsCount() > 0) {
                listView6.removeHeaderView(headerView);
            }
        }

        // The first load shows the loading dialog. Pull-to-refresh through requestData does not.
        loadDeals(true);
    }

    @Override
    protected void findViews() {
        // The type must be read before anything else, because initData and handleMessage branch on
        // it.
        if(getIntent().getStringExtra("type") != null){
            dealType = getIntent().getStringExtra("type");
        }
        if(SessionCache.getInstance().getUser() != null){
            roleFlag = SessionCache.getInstance().getUser().getF_RoleModuleFlag();
        }
        headBar = (HeadBar) findViewById(R.id.title_head);

        listView = (PullToRefreshListView) findViewById(R.id.lv_deal);
        loadingLayout = (LoadingLayout) findViewById(R.id.loadLayout);

        listView6 = listView.getRefreshableView();

        // The header is inflated even when it is never attached, because the count, percent and
        // progress views below are always looked up from it and handleMessage writes to them.
        headerView = LayoutInflater.from(this).inflate(R.layout.deal_head_layout, null);
        dealHeadView = (RelativeLayout)headerView.findViewById(R.id.deal_head_view);
        if(3 == roleFlag){
            listView6.addHeaderView(headerView);
        }

        // The slide chooser exists only for these role flags. Otherwise slideLayout and
        // slideListView stay null, which is why bindListeners repeats the same check.
        if (2 == roleFlag || 3 == roleFlag || 6 == roleFlag) {
            slideLayout = (MySlideLayout) findViewById(R.id.mySlideLayout);
            slideListView = slideLayout.getListView();

            slideAdapter = new SummaryAdapter(this, handler, 0);
            slideListView.setAdapter(slideAdapter);

            headBar.setImgView(R.drawable.ico_xialai);
        }

        progressBar = (RoundProgressBar) headerView.findViewById(R.id.rpb_deal);
        recordsCountText = (TextView) headerView.findViewById(R.id.tv_deal_room_sum);
        beatDescText = (TextView) headerView.findViewById(R.id.tv_beat_desc);
        beatPercentText = (TextView) headerView.findViewById(R.id.tv_beat_percent);
        descText = (TextView) headerView.findViewById(R.id.tv_desc);

        adapter = new com.kakao.topsales.adapter.DealAdapter(context, handler);
        listView6.setAdapter(adapter);

        emptyImage = (ImageView) findViewById(R.id.iv_default);

    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_deal);
    }

    @Override
    protected void bindListeners() {


        listView6.setOnItemClickListener(new DealItemClickListener(this));

        if (2 == roleFlag || 3 == roleFlag || 6 == roleFlag) {

            headBar.setMiddleClickListener(new DealTabClickListener(this));
            slideListView.setOnItemClickListener(new DealTypeItemClickListener(this));

            slideLayout.setToggleLisenter(new DealSlideListener(this));
        }
    }

    @Override
    protected void onEmptyAction() {

    }

    /**
     * Animates the round bar from 0 up to the percent, one step every 30 ms. With 87.6 the loop
     * runs while progress < 87.6, so it stops at 88 after about 2.6 seconds.
     */
    class ProgressThread extends Thread {

        private boolean running;
        private double percent;

        ProgressThread(double percent) {
            // Out-of-range values such as 120 or -5 become 0, so the loop never runs and the bar
            // stays empty.
            this.percent = (percent > 100 || percent < 0) ? 0 : percent;
            this.running = true;
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        public void run() {
            int progress = 0;
            // The loop ends when the target is reached or when setRunning(false) is called from
            // handleMessage on the next reply.
            while (progress < this.percent && this.running) {
                // An interrupt that arrives during sleep is caught below, and catching it clears
                // the interrupted flag. Such an interrupt does not end the loop; only the running
                // flag or the target does.
                if (this.isInterrupted()) {
                    break;
                }
                progress++;
                progressBar.setProgress(progress);
                try {
                    sleep(30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBaseResponse(BaseResponse response) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void requestData() {
        loadDeals(false);
    }

    /**
     * Builds the deal list query for page pageIndex, taken from the base class, with today's date
     * formatted as yyyy-MM-dd.
     */
    void loadDeals(boolean showLoading) {
        Date date = new Date();
        SimpleDateFormat tf = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = tf.format(date);

        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize2 + "");
        params.put("type", dealType);
        params.put("todate", strDate);
        params.put("specifiedAdminKid", "0");
        params.put("isToday", "0");
        // Takes the building id from AppUtils.getCurrentBuilding(), so a current building must be
        // set before loading.
        params.put("buildingKid", AppUtils.getCurrentBuilding().getKid() + "");

        // The reply is parsed with the type from DealListTypeToken and delivered to handler under
        // R.id.kk_get_deal_list, which is where handleMessage picks it up.
        HttpRequestSender sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.GET, ApiUrls.getInstance().dealListUrl, R.id.kk_get_deal_list, handler, new DealListTypeToken(this).getType());
        // True only on the first load from initData; pull-to-refresh through requestData passes
        // false.
        sender.setShowLoading(showLoading);
        ApiRequestBuilder builder = new ApiRequestBuilder(sender, params, context);
        builder.postStoredParams();
    }
}
