/*
 * Shows one sales consultant's details: initData reads the consultant id and zero-based rank from
 * the launching Intent, paints the rank badge and requests the detail. The reply reaches
 * handleMessage through the handler under the get_consultant_detail id. handleMessage fills in the
 * name, phone and avatar and stores the three totals. Only then does it build the tabs, each a
 * BuyroomListFragment for one record type of this consultant. TabPagerAdapter reads the shared
 * fragments, tabInfos and count fields, so those must be filled before the adapter is set on the
 * ViewPager.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.fragment.BuyroomListFragment;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.vo.ConsultantDetail;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ImageLoaderHelper;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.RoundImageView;
import com.telnono.main.baseplatform.view.manager.PagerSlidingTabStrip;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityConsultantInfo extends TopsalesBaseActivity
{

    private HeadBar headBar;
    private RoundImageView faceImage;
    private TextView rankText;
    private TextView nameText;
    private TextView phoneText;
    private RelativeLayout containerLayout;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;

    /**
     * Consultant id from the adminKid extra, 0 when absent; sent as consultantKid in the detail
     * request and passed as text to every tab fragment.
     */
    private int adminKid;
    /**
     * Zero-based position from the rank extra; only read in initData to draw the badge as rank
     * plus one.
     */
    private int rank;

    /**
     * Fragments and tab descriptors share indexes: fragment i was built from the type in tabInfos
     * entry i, and getPageTitle assumes positions 0, 1 and 2 are ticket, preordain and business.
     */
    private ArrayList<Fragment> fragments;
    private List<Map<String, String>> tabInfos;

    private ActivityConsultantInfo.TabPagerAdapter tabAdapter;
    // 顾问详情TAB页面Fragment

    /*tabs标签*/
    private int ticketCount;
    private int preordainCount;
    private int businessCount;

    /**
     * Appends three descriptors in fixed order, each holding the type handed to
     * BuyroomListFragment and a localized title; tabInfos is not cleared first, so it relies on
     * the empty list created in initData.
     */
    private void initTabs()
    {
        Map<String, String> item=new HashMap<>();
        item.put("type", "ticket");
        item.put("title", getString(R.string.report_consultant_rc));
        tabInfos.add(item);

        Map<String, String> item1=new HashMap<>();
        item1.put("type", "preordain");
        item1.put("title", context.getResources().getString(R.string.report_consultant_rg));
        tabInfos.add(item1);

        Map<String, String> item2=new HashMap<>();
        item2.put("type","business");
        item2.put("title",getString(R.string.report_consultant_deal));
        tabInfos.add(item2);
    }


    /**
     * 处理返回结果
     */
    @Override
    public boolean handleMessage(Message msg)
    {
        super.handleMessage(msg);

        if (msg.what == R.id.get_consultant_detail)
        {
            KResponseResult result = (KResponseResult) msg.obj;
            // If checkResult rejects the reply, nothing is drawn and the screen keeps only the
            // rank badge.
            if (!checkResult(result))
            {
                return false;
            }

            if(result.getCode()==0)
            {
                List<ConsultantDetail> consultantDetailList= (List<ConsultantDetail>) result.getData();
                // A missing or empty list also leaves the header and tabs blank; when there are
                // several entries, only the first is used.
                if(consultantDetailList==null||consultantDetailList.size()==0)
                {
                    return false;
                }

                ConsultantDetail consultantDetail=consultantDetailList.get(0);

                if (consultantDetail != null)
                { // 处理详情
                    // 顾问信息
                    nameText.setText(consultantDetail.getF_Title());
                    phoneText.setText(consultantDetail.getF_Phone());
                    // Uses the my_head drawable as placeholder while the face picture loads or
                    // when it has none.
                    ImageLoaderHelper.loadImageWithPlaceholder(consultantDetail.getF_FacePic(),faceImage,getResources().getDrawable(R.drawable.my_head));

                    // Totals are stored before the adapter exists because getPageTitle reads them
                    // when the tab strip draws its titles.
                    this.ticketCount=consultantDetail.getAllTicketCount();
                    this.preordainCount=consultantDetail.getAllPreordainCount();
                    this.businessCount=consultantDetail.getAllBusinessCount();

                    // Tabs appear only after a good reply; with adminKid 42 the first tab becomes
                    // newInstance("ticket", "42").
                    initTabs();
                    for (int i = 0; i < tabInfos.size(); i++)
                    {
                        fragments
                                .add(BuyroomListFragment.newInstance(""
                                        + tabInfos.get(i).get("type"), "" + adminKid));
                    }
                    tabAdapter = new ActivityConsultantInfo.TabPagerAdapter(
                            getSupportFragmentManager());
                    viewPager.setAdapter(tabAdapter);
                    tabStrip.setViewPager(viewPager);
                }
            }
        }

        return false;
    }

    @Override
    protected void initData()
    {
        Intent intent=getIntent();
        adminKid=intent.getIntExtra("adminKid",0);
        rank=intent.getIntExtra("rank",0);

        this.tabInfos=new ArrayList<>();
        this.fragments=new ArrayList<Fragment>();

        /*设置经纪人排名背景效果*/
        int showRank=rank+1;
        // A missing rank extra defaults to 0 and shows NO.1 on red; rank 1 gives NO.2 on yellow,
        // rank 2 gives NO.3 on green, and any other value falls to blue.
        rankText.setText("NO."+showRank);
        switch (showRank)
        {
            case 1:rankText.setBackgroundResource(R.drawable.shape_borkerrank_red);
                break;
            case 2:rankText.setBackgroundResource(R.drawable.shape_borkerrank_yellow);
                break;
            case 3:rankText.setBackgroundResource(R.drawable.shape_borkerrank_green);
                break;
            default:
                rankText.setBackgroundResource(R.drawable.shape_borkerrank_blue);
                break;
        }
        // Runs after adminKid is read, so the request carries it; true shows the loading
        // indicator.
        loadConsultantDetail(true);
    }

    @Override
    protected void initView()
    {
        headBar=(HeadBar)findViewById(R.id.header_drawer);
        faceImage=(RoundImageView)findViewById(R.id.iv_head);
        rankText=(TextView)findViewById(R.id.tv_rank);
        nameText=(TextView)findViewById(R.id.tv_name);
        phoneText=(TextView)findViewById(R.id.tv_phone);
        containerLayout=(RelativeLayout)findViewById(R.id.relativeLayout);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pst_tab);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // Unselected titles are grey and the selected one orange; 16sp is converted to pixels
        // because setTextSize takes pixels here.
        tabStrip.setTextColor(Color.parseColor("#999999"));
        tabStrip.setSelectedTextColor(Color.parseColor("#fcad03"));
        tabStrip.setTextSize(ScreenUtils.spToPx(16.0F));
    }

    @Override
    protected void initContentView()
    {
        setContentView(R.layout.activity_consultant_info);
    }

    @Override
    protected void initListener()
    {

    }

    @Override
    public void onResponse(BaseResponse response)
    {

    }

    @Override
    public void onClick(View v)
    {

    }

    /**
     * Asks for page 1 of the consultant detail within the building held in SessionCache; bl
     * toggles the loading indicator, and the typed reply goes to handleMessage under
     * get_consultant_detail.
     */
    public void loadConsultantDetail(boolean bl) {
        Map<String, String> params = new HashMap();
        params.put("buildingKid", ""+SessionCache.getInstance().getBuildingKid());
        params.put("consultantKid", ""+adminKid);
        params.put("pageIndex", "1");
        params.put("pageSize", ""+ ApiUrls.getInstance().pageSize);
        HttpRequestSender apiRequest = new HttpRequestSender(this.context, params, HttpRequest.HttpMethod.GET, ApiUrls.getInstance().consultantDetailUrl, R.id.get_consultant_detail, this.handler, new ConsultantInfoListTypeToken(this).getType());
        apiRequest.setShowLoading(bl);
        // Cache is off, so each call fetches the detail again.
        apiRequest.setUseCache(false);
        ApiRequestBuilder apiRequestBuilder = new ApiRequestBuilder(apiRequest, params, this.context);
        apiRequestBuilder.postStoredParams();
    }


    public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter
    {

        public TabPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
           // Joins title and count with a line break, so a ticketCount of 12 gives the ticket
           // title over 12; positions beyond 2 get an empty title.
           switch (position)
           {
               case 0:  return tabInfos.get(0).get("title")+"\n"+ticketCount;
               case 1:return tabInfos.get(1).get("title")+"\n"+preordainCount;
               case 2:return tabInfos.get(2).get("title")+"\n"+businessCount;
               default:return"";
           }
        }

    }

    @Override
    protected void initExtra (){

    }
}
