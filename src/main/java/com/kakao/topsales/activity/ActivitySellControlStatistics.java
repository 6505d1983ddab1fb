/*
 * Shows sales-control statistics for one building part whose id comes as a long intent extra.
 * initData posts the statistics request and attaches a StatisticsAdapter to the list.
 * handleMessage takes the reply for that request id, reveals the statistics frame, removes entries
 * with sell status 4 or 6 from the room-count list and passes the remaining list to the adapter.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.adapter.sellcontrol.StatisticsAdapter;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.view.ExactListView;
import com.kakao.topsales.vo.sellcontrol.SellControlStatisticsInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.activity.BaseNewActivity;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;

public class ActivitySellControlStatistics extends BaseNewActivity {

    private ExactListView statisticsList;

    private TextView titleText;

    private StatisticsAdapter statisticsAdapter;

    private ImageView deleteButton;

    /**
     * Last reply received. Its room-count list is filtered in place before it reaches the adapter.
     */
    private SellControlStatisticsInfo statisticsInfo;

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.tv_title);
        deleteButton = (ImageView) findViewById(R.id.iv_delete);

        statisticsList = (ExactListView) findViewById(R.id.lv_statistics);
    }

    @Override
    protected void initData() {
        // A missing extra gives id 0, which is still sent to the server.
        long buildPartId = getIntent().getLongExtra("buildPartId", 0);
        // The request is issued before the adapter exists. handleMessage writes to
        // statisticsAdapter, so it must be created before the reply is handled.
        requestStatistics(buildPartId);
        titleText.setText(getResources().getString(R.string.sc_statistics_title));

        statisticsAdapter = new StatisticsAdapter(context, handler);
        statisticsList.setAdapter(statisticsAdapter);

    }

    @Override
    protected void initListener() {
        deleteButton.setOnClickListener(new SellControlStatisticsCloseListener(this));
    }

    @Override
    protected void initState() {

    }


    @Override

    protected void loadLayout() {
        setContentView(R.layout.activity_activity_sell_control_statistics);
    }

    @Override
    protected void refreshView() {

    }

    @Override
    public void handleResponse(BaseResponse response) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        // checkResult is the base-class gate. When it fails, the message is dropped.
        KResponseResult result = (KResponseResult) msg.obj;
        if (!checkResult(result)) {
            return false;
        }
        switch (msg.what) {
            case R.id.get_sell_control_statistics:
                if (result.getCode() == 0) {
                    statisticsInfo = (SellControlStatisticsInfo) result.getData();
                    // Null data leaves the statistics frame as the layout has it and skips the
                    // adapter update.
                    if (statisticsInfo != null) {
                        findViewById(R.id.fl_statistic).setVisibility(View.VISIBLE);
                    } else {
                        break;
                    }
                    // 去除状态为保留(4)和租赁(6)的统计项
                    for (int i = 0; i < statisticsInfo.getOutputGetSalesRoomCountList().size(); )
                    {
                        // The index moves on only when nothing is removed, so runs of adjacent
                        // matches are all caught. For statuses [4, 6, 1], i stays 0 while 4 and
                        // then 6 are removed, and the loop ends with [1].
                        if ( statisticsInfo.getOutputGetSalesRoomCountList().get(i).getSellStatus() ==4 ||  statisticsInfo.getOutputGetSalesRoomCountList().get(i).getSellStatus() ==6)
                        {
                            statisticsInfo.getOutputGetSalesRoomCountList().remove(i);
                        }
                        else
                        {

                            i++;
                        }

                    }

                    // The adapter takes the items of the list filtered above.
                    statisticsAdapter.resetItems(statisticsInfo.getOutputGetSalesRoomCountList());
                }
                break;
        }

        return false;
    }

    /**
     * 请求销控统计数据
     *
     * @param bbuildPartId 楼宇id
     */
    private void requestStatistics(long bbuildPartId) {

        HashMap<String, String> params = new HashMap<>();
        // Building part id sent as a decimal string, the only parameter.
        params.put("buildPartId",bbuildPartId+"");

        // Reply is delivered to handler under get_sell_control_statistics and parsed with the
        // given type token into SellControlStatisticsInfo.
        HttpRequestSender syncSender = new HttpRequestSender(context, params, HttpRequest.HttpMethod.POST, ApiUrls.getInstance().sellControlStatisticsUrl, R.id.get_sell_control_statistics,
                handler, new SellControlStatisticsTypeToken(this).getType());
        // The loading dialog shows while the statistics load.
        syncSender.setShowLoading(true);
        new ApiRequestBuilder(syncSender, params, context).postStoredParams();
    }
}
