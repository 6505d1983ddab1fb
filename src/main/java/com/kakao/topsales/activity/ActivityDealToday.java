/*
 * Shows today's deals for the current building, with a header holding the deal count and total
 * amount above the list. findViews attaches the header hidden and sets up the adapter. initData
 * sets the title and starts the first load. loadToday sends a request keyed by building, and
 * handleMessage fills and reveals the header, then passes the list to onDataLoaded. requestData
 * reloads without the loading dialog.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.Base.TopsalesActivityAbsPullToReView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.SaleItemAdapter;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.SaleItem;
import com.kakao.topsales.vo.TodayDeal;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.tools.animation.RiseNumberTextView;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.NumberFormatUtils;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.RoundProgressBar;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;

/**
 * 当天成交
 */
public class ActivityDealToday extends TopsalesActivityAbsPullToReView {
    private View headView;

    ListView listView7;
    private RoundProgressBar progressBar;
    private RiseNumberTextView dealCountText;
    private TextView dealMoneyText;
    /**
     * Kept between replies: if a reply fails with a nonzero code or carries no data, the previous
     * list, or null on the first load, is passed to onDataLoaded again.
     */
    private List<SaleItem> dealList;

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == R.id.kk_get_deal_list) {
            KResponseResult rt = (KResponseResult) msg.obj;
            if (!checkResult(rt))
                return false;
            if (rt.getCode() == 0) {
                TodayDeal result = (TodayDeal) rt.getData();
                if(result != null) {
                    headView.setVisibility(View.VISIBLE);
                    // The count is padded to two digits: -3 shows "00", 7 shows "07" and 12 shows
                    // "12".
                    if (result.getTodayBusinessCount() < 0)
                        dealCountText.setText("00");
                    else if (result.getTodayBusinessCount() < 10)
                        dealCountText.setText("0" + result.getTodayBusinessCount());
                    else
                        dealCountText.setText(result.getTodayBusinessCount() + "");
                    // The label from business_all_amount is followed by the money value formatted
                    // by NumberFormatUtils.formatMoney.
                    dealMoneyText.setText(getResources().getString(R.string.business_all_amount) + NumberFormatUtils.formatMoney(result.getTodayBusinessMoney()));

                    dealList = result.getList();
                }
            }
            // Runs for every reply that passes checkResult, whatever its code, so the base class
            // always gets a list (possibly null) to show.
            onDataLoaded(dealList);
        }

        return false;
    }

    @Override
    protected void initData() {
        // The base page size is set to 40, though loadToday sends only the building id.
        pageSize = 40;

        headBar.setTitleTvString(R.string.kk_today_deal);
        // The first load shows the loading dialog. requestData reloads without it.
        loadToday(true);
        // These are the no-data icon and text for the base class's empty state.
        emptyIconRes = R.drawable.ico_no_data;
        emptyTextRes = R.string.no_data;
    }

    @Override
    protected void findViews() {
        headBar = (HeadBar) findViewById(R.id.title_head);

        listView = (PullToRefreshListView) findViewById(R.id.lv_deal);
        loadingLayout = (LoadingLayout) findViewById(R.id.loadLayout);
        listView7 = listView.getRefreshableView();

        headView = LayoutInflater.from(this).inflate(R.layout.deal_today_head_view, null);
        // The header stays invisible until a successful reply with data makes it visible.
        listView7.addHeaderView(headView);
        headView.setVisibility(View.INVISIBLE);

        adapter = new SaleItemAdapter(context, handler);
        listView7.setAdapter(adapter);
        progressBar = (RoundProgressBar) headView.findViewById(R.id.rpb_deal);
        dealCountText =(RiseNumberTextView) headView.findViewById(R.id.tx_deal_number);
        dealMoneyText =  (TextView) headView.findViewById(R.id.tx_deal_money);
    }


    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_deal_decision);
    }

    @Override
    protected void bindListeners() {
        listView7.setOnItemClickListener(new DealTodayItemClickListener(this));
    }

    @Override
    protected void onEmptyAction() {
    }
    @Override
    public void onBaseResponse(BaseResponse response) {

    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public void requestData() {
        loadToday(false);
    }
    private void loadToday(boolean showLoading) {

        HashMap<String, String> params = new HashMap<>();
        // The key here is "buildingId", built from the current building's kid.
        params.put("buildingId", AppUtils.getCurrentBuilding().getKid() + "");

        // Uses the same message id as the deal list screen. The reply is parsed through
        // DealTodayTypeToken and reaches handleMessage as a TodayDeal.
        HttpRequestSender sender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.GET, ApiUrls.getInstance().todayDealUrl, R.id.kk_get_deal_list, handler, new DealTodayTypeToken(this).getType());
        sender.setShowLoading(showLoading);
        ApiRequestBuilder builder = new ApiRequestBuilder(sender, params, context);
        builder.postStoredParams();

    }

}
