/*
 * Shows commission records for the current building, one tab per commission team, with a filter
 * panel and a search overlay. initData requests the team list. Its reply builds the pager and
 * fills filterGroups and adminGroups with one null per team, so both lists are indexed by tab
 * position, the same way as currentTab. A consultant reply stores the consultants for the current
 * tab, builds that tab's filters and opens the panel. Submitting the filters hides the panel and
 * reloads that tab's CommissionListFragment. Search swaps the tab content for a separate
 * search-mode CommissionListFragment of the current team.
 */
package com.kakao.topsales.activity;

import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.CommissionFilterRightAdapter;
import com.kakao.topsales.fragment.CommissionListFragment;
import com.kakao.topsales.fragment.CustomerFilterFragment;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.Admin;
import com.kakao.topsales.vo.CommissionTeam;
import com.kakao.topsales.vo.Filter;
import com.kakao.topsales.vo.RightFilter;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.view.manager.PagerSlidingTabStrip;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityCommissionManagement extends TopsalesBaseActivity implements CustomerFilterFragment.FilterActionListener {

    private HeadBar headerBar;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private LinearLayout searchLayout;
    private RelativeLayout cancelSearchLayout;
    private EditText searchEdit;

    private FrameLayout screenContainer;

    private RelativeLayout recommendContent;
    private LoadingLayout loadingLayout;

    FrameLayout searchFragmentContainer;
    private ArrayList<Fragment> fragments;
    CommissionPagerAdapter pagerAdapter;
    /**
     * Starts at 0 and selects which entries of filterGroups, adminGroups and the pager the filter
     * and search code use.
     */
    int currentTab;
    String keyword = "";
    CommissionListFragment searchFragment;

    /**
     * Holds one filter list per tab, kept parallel to adminGroups. An entry stays null until
     * consultants for that tab have loaded.
     */
    List<List<Filter>> filterGroups = new ArrayList<List<Filter>>();
    private List<List<Admin>> adminGroups = new ArrayList<>();

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        KResponseResult result = (KResponseResult) msg.obj;
        // checkResult gates every reply before msg.what is examined.
        if (!checkResult(result)) {
            return false;
        }
        switch (msg.what) {
            case R.id.get_fund_commission_team:
                if (result.getCode() == 0) {
                    List<CommissionTeam> teams = (List<CommissionTeam>) result.getData();
                    if (teams == null || teams.size() == 0) {
                        // With no teams, the loading layout shows the no-data state and both
                        // header buttons wired in initListener are hidden.
                        loadingLayout.setBackground(R.color.white);
                        loadingLayout.setDefault(R.drawable.ico_no_data, R.string.no_data);
                        headerBar.getBtnOther2().setVisibility(View.GONE);
                        headerBar.getBtnHeightAll().setVisibility(View.GONE);
                    } else {
                        setupTabs(teams);
                        // one empty filter and consultant slot per team
                        for (CommissionTeam team : teams) {
                            // These placeholders let the later set(currentTab, ...) calls succeed.
                            // set on a shorter list would throw IndexOutOfBoundsException.
                            filterGroups.add(null);
                            adminGroups.add(null);
                        }
                    }

                }
                break;

            case R.id.get_consultant:
                if (result.getCode() == 0) {
                    List<Admin> admins = (List<Admin>) result.getData();
                    // An empty or missing consultant list leaves the tab's entries null and the
                    // panel unopened.
                    if (admins != null && admins.size() > 0) {
                        adminGroups.set(currentTab, admins);
                        if (pagerAdapter != null) {
                            CommissionTeam team = pagerAdapter.getTeam(currentTab);
                            // Passing null makes buildFilters allocate a new list, which then
                            // replaces the tab's null entry.
                            List<Filter> filters = buildFilters(team, null);
                            filterGroups.set(currentTab, filters);
                            // 当前标签的置业顾问下拉列表加载到内存后，即刻拉起筛选面板
                            showScreenFragment();
                        }
                    }
                }
                break;
        }
        return false;
    }

    @Override
    protected void initTitle() {
        // Role flags 2 and 3 get different titles, and any other flag keeps the layout's title.
        if (SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 2) {
            headerBar.setTitleTvString("佣金列表");
        } else if (SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 3) {
            headerBar.setTitleTvString("我的佣金");
        }

    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_commission_management);
    }

    @Override
    protected void initView() {

        headerBar = (HeadBar) findViewById(R.id.header);
//        定义控件
        viewPager = (ViewPager) findViewById(R.id.vp_recommend);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pst_tab);

        searchLayout = (LinearLayout) findViewById(R.id.ll_searchLayout);
        cancelSearchLayout = (RelativeLayout) findViewById(R.id.rl_cancel_search);

        searchEdit = (EditText) findViewById(R.id.et_search);

        recommendContent = (RelativeLayout) findViewById(R.id.rl_recommend_content);

        searchFragmentContainer = (FrameLayout) findViewById(R.id.fragment_search);

//         ====    tabStrip 属性设定
        tabStrip.setIndicatorColor(Color.parseColor("#0079c2"));
        tabStrip.setTextColor(Color.parseColor("#333333"));
        tabStrip.setSelectedTextColor(Color.parseColor("#0079c2"));
        // The text size is passed in pixels, converted from 16sp.
        tabStrip.setTextSize(ScreenUtils.spToPx(16.0F));

        screenContainer = (FrameLayout) findViewById(R.id.customer_screen);
        //  最上层的加载
        loadingLayout = (LoadingLayout) findViewById(R.id.loadLayout);
    }

    @Override
    protected void initData() {
        requestCommissionTeams();
    }

    @Override
    protected void initListener() {
        cancelSearchLayout.setOnClickListener(this);
        headerBar.setOtherBtn2Bg(R.drawable.icon_search, new CommissionManageClickListener(this));
        headerBar.setBtnHeightAllSrc(R.drawable.ico_status_list, new CommissionTeamClickListener(this));
//        tab 改变
        tabStrip.setOnPageChangeListener(new CommissionPageChangeListener(this));

//        搜索框变化
        searchEdit.addTextChangedListener(new CommissionSearchTextWatcher(this));

    }

    @Override
    public void onClick(View v) {
        // Leaving search hides the search layout, restores the tab content and hides the keyboard.
        // The search fragment stays in its container.
        if (v.getId() == cancelSearchLayout.getId()) {
            searchLayout.setVisibility(View.GONE);
            recommendContent.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEdit.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Enters search mode: it toggles the soft keyboard, swaps the tab content for the search
     * layout, clears any old query and loads a new search fragment. pagerAdapter must already
     * exist, because showSearchFragment reads the current team from it.
     */
    final void closeSearch() {
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        im.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        recommendContent.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        // setText is skipped when the field is already empty, so the text watchers are not called
        // for a change that changes nothing.
        if (searchEdit.getText().length() != 0)
            searchEdit.setText("");
        showSearchFragment();
    }

    // 展示筛选面板
    public void showScreenFragment() {
        // Does nothing until the team reply has filled filterGroups. It works as a toggle: a
        // visible panel is hidden, otherwise a new CustomerFilterFragment for the current tab's
        // filters replaces the container content.
        if (filterGroups.size() > 0) {
            List<Filter> filters = filterGroups.get(currentTab);
            if (screenContainer.getVisibility() == View.VISIBLE) {
                screenContainer.setVisibility(View.GONE);
            } else {
                //    显示最上层
                screenContainer.setVisibility(View.VISIBLE);
                FragmentTransaction transaction = getSupportFragmentManager()
                        .beginTransaction();
                transaction.replace(R.id.customer_screen,
                        CustomerFilterFragment.newInstance(filters));
                transaction.commit();
            }
        }

    }

    /**
     * An inner class, so getCount and getItem can read the activity's fragments list, while titles
     * come from teams. Both are built from the same team list in setupTabs, so position i pairs
     * fragment i with team i.
     */
    public class CommissionPagerAdapter extends FragmentPagerAdapter {
        List<CommissionTeam> teams;

        public CommissionPagerAdapter(FragmentManager fm, List<CommissionTeam> teams) {
            super(fm);
            this.teams = teams;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public CommissionTeam getTeam(int position) {
            return teams.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return teams.get(position).getTitle();
        }
    }

    /**
     * Static package-level hook that forwards to requestConsultants.
     */
    static void loadConsultants(ActivityCommissionManagement management, String teamId) {
        management.requestConsultants(teamId);
    }

    @Override
    public void onFilterReset() {
        // Rebuilds the current tab's filters inside the list already stored in filterGroups,
        // clearing and refilling it instead of storing a new list.
        List<Filter> filters = filterGroups.get(currentTab);
        buildFilters(pagerAdapter.getTeam(currentTab), filters);
    }

    private void setupTabs(List<CommissionTeam> teams) {
        if (null == teams || teams.size() == 0) {
            return;
        }
        // With a single team the tab row is hidden, and the pager still holds that one page.
        if (teams.size() == 1) {
            findViewById(R.id.rl_tab).setVisibility(View.GONE);
        }

        fragments = new ArrayList<>();
        for (int i = 0; i < teams.size(); i++) {
            // List fragments are created with false here, whereas showSearchFragment passes true.
            fragments.add(CommissionListFragment.newInstance(teams.get(i), false));
        }
        pagerAdapter = new CommissionPagerAdapter(
                getSupportFragmentManager(), teams);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
    }

    private void requestCommissionTeams() {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());

        // The reply is parsed as a list of CommissionTeam and comes back to handleMessage under
        // get_fund_commission_team.
        HttpRequestSender sender = new HttpRequestSender(
                context, params, HttpRequest.HttpMethod.POST,
                ApiUrls.getInstance().commissionTeamUrl, R.id.get_fund_commission_team,
                handler, new CommissionTeamListTypeToken(this).getType());
        sender.setShowLoading(true);
        new ApiRequestBuilder(sender, params, context)
                .postStoredParams();

    }

    void requestConsultants(String team_id) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());
        // The team id is sent under the roleId key.
        params.put("roleId", "" + team_id);

        HttpRequestSender sender = new HttpRequestSender(
                context, params, HttpRequest.HttpMethod.GET,
                ApiUrls.getInstance().consultantUrl, R.id.get_consultant,
                handler, new CommissionAdminListTypeToken(this).getType());
        sender.setShowLoading(true);
        new ApiRequestBuilder(sender, params, context)
                .postStoredParams();
    }

    /**
     * Builds the filter panel's rows in a fixed order. First comes the arrival-date range (two
     * text fields, marked selected), then deal amount and commission amount (two edit fields
     * each), then a consultant checklist. The checklist is added only when the current tab's
     * consultants are loaded and team.isIsSelfRole() is false, so the result has 3 or 4 entries. A
     * passed list is cleared, refilled and returned, and null gets a new list.
     */
    public List<Filter> buildFilters(CommissionTeam team, List<Filter> filters) {

        if (null == filters) {
            filters = new ArrayList<>();
        } else {
            filters.clear();
        }

        for (int i = 0; i < 4; i++) {
            List<RightFilter> rightFilters = new ArrayList<>();
            Filter commissionFilter = new Filter();
            if (i == 0) {
                for (int j = 0; j < 2; j++) {
                    RightFilter rightFilter = new RightFilter();
                    if (j == 0) {
                        rightFilter.setHint("请选择开始时间");
                    } else if (j == 1) {
                        rightFilter.setHint("请选择结束时间");
                    }
                    rightFilters.add(rightFilter);
                }

                commissionFilter.setSelect(true);
                commissionFilter.setType(CommissionFilterRightAdapter.Type.Text);
                commissionFilter.setTitle("到帐日期");
                commissionFilter.setRightFilters(rightFilters);
                filters.add(commissionFilter);
            } else if (i == 1 || i == 2) {
                for (int j = 0; j < 2; j++) {
                    RightFilter rightFilter = new RightFilter();
                    if (j == 0) {
                        rightFilter.setHint("请输入最低金额");
                    } else if (j == 1) {
                        rightFilter.setHint("请输入最高金额");
                    }
                    rightFilters.add(rightFilter);
                }

                commissionFilter.setType(CommissionFilterRightAdapter.Type.Edit);
                commissionFilter.setTitle(i == 1 ? "成交金额" : "佣金金额");
                commissionFilter.setRightFilters(rightFilters);
                filters.add(commissionFilter);
            } else if (i == 3) {

                // Consultants are read from the currentTab entry, not through the team argument,
                // so callers pass the current tab's team.
                List<Admin> admins = adminGroups.get(currentTab);

                if (admins != null) {
                    for (Admin admin : admins) {
                        RightFilter rightFIlter = new RightFilter();
                        // Each checklist row carries the consultant's real name as its value, plus
                        // the admin kid and role kid.
                        rightFIlter.setInputValue(admin.getAdminRealName());
                        rightFIlter.setKid(admin.getAdminKid());
                        rightFIlter.setRoleKid(admin.getRoleKid());
                        rightFilters.add(rightFIlter);
                    }

                    commissionFilter.setType(CommissionFilterRightAdapter.Type.Check);

                    commissionFilter.setTitle("置业顾问");

                    // The team title replaces the default consultant title set above.
                    if (!team.isIsSelfRole()) {
                        commissionFilter.setTitle(team.getTitle());
                        commissionFilter.setRightFilters(rightFilters);
                        filters.add(commissionFilter);
                    }


                }
            }
        }
        return filters;
    }

    @Override
    public void onFilterSubmit(Map<String, String> filterItems) {
        // Hides the panel first, then asks the current tab's fragment to reload with the submitted
        // map and an empty third argument.
        screenContainer.setVisibility(View.GONE);
        CommissionListFragment frag = (CommissionListFragment) pagerAdapter.getItem(currentTab);
        frag.loadCommissionStats(true, filterItems,"");

    }

    private void showSearchFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each call creates a new search fragment that replaces whatever the search container
        // held, so the earlier search fragment is not reused.
        searchFragment = CommissionListFragment.newInstance(pagerAdapter.getTeam(currentTab), true);
        transaction.replace(R.id.fragment_search, searchFragment);
        transaction.commit();
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {

    }

}
