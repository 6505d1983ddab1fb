/*
 * Shows a paged list of recommended customers filtered by a type string, and counts down each
 * pending entry's timer once a second. newInstance stores the type and search flag as arguments,
 * and onCreate reads them back. initData creates the adapter, loads the first page unless in
 * search mode, and starts runnable on handler. runnable reposts itself while isrunning is true,
 * rewrites each pending item's mm:ss countdown one second lower and removes items that pass zero.
 * onDestroy stops it. The reply on get_recommend_customer_list fills the list and picks the
 * empty-state message by search mode.
 */
package com.kakao.topsales.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.R;
import com.kakao.topsales.activity.ActivityRecommendDetail;
import com.kakao.topsales.adapter.RecommendListAdapter;
import com.kakao.topsales.proxy.HttpProxy;
import com.kakao.topsales.utils.ConfigMe;
import com.kakao.topsales.vo.RecommendListInfo;
import com.kakao.topsales.vo.WrapList;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.interfaces.FragmentAbsIPullToReView;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FragmentRecommend extends FragmentAbsIPullToReView {

    /**
     * Sent as the "type" parameter. It is set from the arguments or by setType, and only "0"
     * allows the loading dialog.
     */
    private String strType = "0";
    private static final String DataType = "dataType";
    private static final String IsSearch = "isSearch";
    private ListView mListView;
    private boolean isSearchTag = false;
    /**
     * Checked by runnable on each tick to decide whether to repost itself.
     */
    private boolean isrunning = false;


    /**
     * Reposts itself before doing the update, so the next tick is already queued. When isrunning
     * is false it removes pending callbacks but still does this one final update.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isrunning) {
                handler.postDelayed(this, 1000);
            } else {
                handler.removeCallbacks(runnable);
            }
            if (adapter.getList() != null) {
                List<RecommendListInfo> list = adapter.getList();
                Iterator<RecommendListInfo> iterator = list.iterator();
                while (iterator.hasNext()) {
                    RecommendListInfo item = iterator.next();
                    //如果待处理
                    if (item.getF_ProcessNumber() == 0 && item.getCountdownTime() != null && item.getCountdownTime().length() >= 5) {
                        int minuteInt = Integer.parseInt(item.getCountdownTime().substring(0,2));
                        int secondInt = Integer.parseInt(item.getCountdownTime().substring(3, 5));
                        // Holds total seconds. For example, "01:05" gives 65, then 64, which is
                        // shown as "01:04".
                        int minute = minuteInt*60 + secondInt;
                        minute = minute - 1;//置为减一  1秒更新一次

                        // "00:00" becomes -1, so the item is dropped from the adapter's own list
                        // on that tick.
                        if (minute < 0)//小于0则关闭
                            iterator.remove();
                        else {
                            item.setCountdownTime(timeShow(minute/60) + ":" +timeShow(minute%60));
                        }
                    }
                }
                // Notifies on every tick, even when nothing changed.
                adapter.notifyDataSetChanged();
            }
        }
    };

    public static FragmentRecommend newInstance(String type, boolean isSearch) {
        FragmentRecommend fragment = new FragmentRecommend();


        // Kept in the arguments Bundle, so the values are restored when the system rebuilds the
        // fragment.
        Bundle bundle = new Bundle();
        bundle.putSerializable(DataType, type);
        bundle.putBoolean(IsSearch, isSearch);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments, strType stays "0" and search mode stays off.
        if(bundle != null) {
            strType = (String) bundle.getSerializable(DataType);
            isSearchTag = (boolean) bundle.getBoolean(IsSearch);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void requestData() {
        // Always sends empty keywords and shows no dialog.
        getRecommendCustomerList(false, "");
    }

    @Override
    public int loadView() {
        return R.layout.fragment_recommend_customer;
    }

    @Override
    public void initView(View v) {
        pullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_recommend);
        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.loadLayout);
        mListView = pullToRefreshListView.getRefreshableView();
    }

    @Override
    public void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ActivityRecommendDetail.class);
                // Subtracts one to skip the row the refreshable list places ahead of the adapter's
                // items.
                intent.putExtra("Kid", ((RecommendListInfo)adapter.getList().get(position - 1)).getKid());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // The adapter is only created here, so runnable and handleMessage both rely on initData
        // having run.
        adapter = new RecommendListAdapter(context, handler);
        pullToRefreshListView.setAdapter(adapter);

        if(!isSearchTag)
            getRecommendCustomerList(true, "");
        // The countdown starts even in search mode, when no request has been made yet.
        isrunning = true;
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void onReceive(BaseResponse message) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case R.id.get_recommend_customer_list:
            KResponseResult customerListResult = (KResponseResult) msg.obj;
            if (handleResult(customerListResult)) {
                if (customerListResult.getCode() == 0) {
                    WrapList<RecommendListInfo> wrapList = (WrapList<RecommendListInfo>)customerListResult.getData();
                    List<RecommendListInfo> recommendListInfos = wrapList.getRecords();
                    // The empty-state text is set before the list update so that update can show
                    // it; search mode also sets defaultImg to 0.
                    if(isSearchTag)
                    {
                        defaultMsg = R.string.kk_no_search_content;
                        defaultImg = 0;
                    }
                    else
                    {
                        defaultMsg =  R.string.kk_no_customer;
                    }
                    // An empty first page clears the adapter first so old rows disappear; other
                    // pages pass straight through.
                    if((recommendListInfos == null || recommendListInfos.size() < 1) && page == 1)
                    {
                        adapter.clear();
                        listViewNotifyDataSetChanged(recommendListInfos);
                    }
                    else
                    {
                        this.listViewNotifyDataSetChanged(recommendListInfos);
                    }
                }
            }
            break;
        default:
            break;
        }
        return false;
    }

    /**
     * 获取推荐列表
     */
    public void getRecommendCustomerList(boolean loading, String keywords) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", strType);
        params.put("keywords", keywords);

        params.put("pageIndex", page + "");
        params.put("pageSize", pageNum + "");
        HttpRequestSender httpPostUtils = new HttpRequestSender(context, params,
                HttpRequest.HttpMethod.GET,
                ConfigMe.getInstance().url_getRecommendCustomerList,
                R.id.get_recommend_customer_list,
                handler,
                new TypeToken<KResponseResult<WrapList<RecommendListInfo>>>() {
                }.getType());
        httpPostUtils.setCacheHit(false);
        httpPostUtils.setShowLoading(loading && strType.equals("0"));// 判断是分页记载不显示加载对话框
        HttpProxy httpProxy = new HttpProxy(httpPostUtils, params, context);
        httpProxy.httpRequest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both steps are needed: a tick already running reposts itself unless isrunning is false,
        // and removeCallbacks drops any tick already queued.
        isrunning = false;
        handler.removeCallbacks(runnable);
    }

    /**
     * Pads to two digits: 5 gives "05", 12 gives "12", 100 gives "100", and any negative gives
     * "00".
     */
    private String timeShow(int time)
    {
        if(time < 0)
            return "00";

        if(time < 10)
            return "0" + time;
        else
            return time + "";
    }


    /**
     * Empties the adapter without sending a request.
     */
    public void clear() {
        adapter.clear();
    }

    /**
     * Only affects later requests; nothing is reloaded here.
     */
    public void setType(String type) {
        this.strType = type;
    }
}
