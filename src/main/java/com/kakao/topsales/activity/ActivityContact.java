/*
 * Lists the contacts of the building held in SessionCache in a pull-to-refresh list. initData
 * allows pulling only from the top and fetches with a loading indicator. A pull calls requestData,
 * which fetches again without one. handleMessage passes the kk_get_contact reply to onDataLoaded,
 * and row taps go to ContactItemClickListener.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.Base.TopsalesActivityAbsPullToReView;
import com.kakao.topsales.R;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.adapter.TelBookAdapter;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.vo.TelBook;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录，通讯录属于楼盘级别
 *
 */
public class ActivityContact extends TopsalesActivityAbsPullToReView {

    private ListView contactListView;
    private List<TelBook> telBooks;


    /**
     * Posts only the buildingKid; the reply, typed by ContactListTypeToken, comes back on the
     * handler under kk_get_contact.
     */
    private void loadContacts(boolean bl) {
        Map<String, String> map = new HashMap();
        map.put("buildingKid", "" + SessionCache.getInstance().getBuildingKid());
        HttpRequestSender httpRequestSender = new HttpRequestSender(this.context, map, HttpRequest.HttpMethod.POST, ApiUrls.getInstance().contactUrl, R.id.kk_get_contact, handler, new ContactListTypeToken(this).getType());
        httpRequestSender.setShowLoading(bl);
        new ApiRequestBuilder(httpRequestSender, map, this.context).postStoredParams();
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        // The result is cast and checked before msg.what is tested, so the checkResult gate
        // applies to every message this activity receives.
        KResponseResult result = (KResponseResult) msg.obj;
        if (!checkResult(result))
        {
            return false;
        }
        if (msg.what == R.id.kk_get_contact) {
            if (result.getCode() == 0) {
                // On a non-zero code telBooks keeps the previous list, which is null before the
                // first success, and that list is still passed to onDataLoaded.
                this.telBooks = (List<TelBook>) result.getData();
            }
            onDataLoaded(this.telBooks);
        }
        return false;
    }

    @Override
    protected void initData() {
        this.refreshMode = PullToRefreshBase.Mode.PULL_FROM_START;
        headBar.setTitleTvString(R.string.kk_contact);
        loadContacts(true);
    }

    @Override
    protected void initView() {
        headBar = (HeadBar)findViewById(R.id.title_head);
        this.listView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
        this.loadingLayout = (LoadingLayout)findViewById(R.id.loadLayout);
        // The adapter is set on the inner ListView that the pull-to-refresh wrapper holds, and the
        // base class's adapter field keeps the same TelBookAdapter.
        this.contactListView = (ListView)this.listView.getRefreshableView();
        this.adapter = new TelBookAdapter(this.context, this.handler);
        this.contactListView.setAdapter(this.adapter);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_cantact);
    }

    @Override
    protected void initListener() {
        this.contactListView.setOnItemClickListener(new ContactItemClickListener(this));
    }

    @Override
    public void requestData() {
        loadContacts(false);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
    }

    @Override
    protected void initExtra (){

    }
}
