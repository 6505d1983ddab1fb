/*
 * Shows two tabs of today's customer lists, either calls or visits, chosen by the intent's "type"
 * extra (1 means calls, any other value means visits). Each tab is a CustomerListFragment built
 * with the list URL picked in initViews and the flag "1" for the first tab or "0" for the second.
 * Tab titles start with a count of 0. onResponse updates those counts when responses with what 214
 * or 215 arrive, then redraws the tab strip.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.fragment.CustomerListFragment;
import com.kakao.topsales.ui.ApiUrls;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ScreenUtils;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.manager.PagerSlidingTabStrip;

public class ActivityToday extends TopsalesBaseActivity {

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private TodayPagerAdapter pagerAdapter;

    /**
     * Defaults to 1 when the intent has no "type" extra.
     */
    private int type;
    /**
     * Holds the list URL chosen in initViews, not a type code; both tab fragments are built with
     * it.
     */
    private String sourceType;
    /**
     * These arrays are changed in place by onResponse, and the adapter holds the same array
     * object, so setTitles passes it the array it already has.
     */
    String[] callTabTitles = {"首电(0)", "再电(0)"};
    String[] visitTabTitles = {"首访(0)", "再访(0)"};

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        return false;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        HeadBar headBar= (HeadBar) findViewById(R.id.title_head);
        String title=getIntent().getStringExtra("title");
        headBar.setTitleTvString(title);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabstrip);
        viewPager = (ViewPager) findViewById(R.id.allBuildingViewPager);
        type = getIntent().getIntExtra("type", 1);
        // Example: type 1 shows the call titles and uses callTodayUrl; type 2, or any value other
        // than 1, shows the visit titles and uses visitTodayUrl.
        if (type == 1) {
            pagerAdapter = new TodayPagerAdapter(getSupportFragmentManager(), callTabTitles);
            sourceType = ApiUrls.getInstance().callTodayUrl;
        } else {
            pagerAdapter = new TodayPagerAdapter(getSupportFragmentManager(), visitTabTitles);
            sourceType = ApiUrls.getInstance().visitTodayUrl;
        }

        viewPager.setAdapter(pagerAdapter);
        // The adapter must be set on the pager before the strip is bound, because the strip reads
        // its tabs from the pager's adapter.
        tabStrip.setViewPager(viewPager);

        tabStrip.setSelectedTextColor(getResources().getColor(R.color.blue));
        tabStrip.setTextColor(getResources().getColor(R.color.gray666));
        // The text size is passed in pixels, converted from 16dp.
        tabStrip.setTextSize(ScreenUtils.dpToPx(16.0F));
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_today);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onResponse(com.telnono.main.baseplatform.response.BaseResponse response) {
        // what 214 carries the first tab's count and 215 the second's. Example: 214 with data 5
        // while type is 1 turns the first title into "首电(5)".
        switch (response.getWhat()) {
            case 214:
                // The data must be an Integer, or this cast throws.
                int callSize = (int) response.getData();
                if (1 == type) {//首电
                    callTabTitles[0] = "首电(" + callSize + ")";
                } else {//首访
                    visitTabTitles[0] = "首访(" + callSize + ")";
                }
                break;
            case 215:
                int visitSize = (int) response.getData();
                if (1 == type) {//再电
                    callTabTitles[1] = "再电(" + visitSize + ")";
                } else {
                    visitTabTitles[1] = "再访(" + visitSize + ")";
                }
                break;
        }

        if (1 == type) {
            pagerAdapter.setTitles(callTabTitles);
        } else {
            pagerAdapter.setTitles(visitTabTitles);
        }
        // Titles are only read when the strip redraws, so this call is what makes the new counts
        // visible.
        tabStrip.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    class TodayPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        /**
         * These hold the last fragments created by getItem.
         */
        Fragment firstFragment;
        Fragment secondFragment;

        String[] titles;

        public TodayPagerAdapter(androidx.fragment.app.FragmentManager fm, String[] titles) {
            super(fm);

            this.titles = titles;
        }

        public void setTitles(String[] titles) {
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // The count follows the titles array, which has two entries in both modes.
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position.
            // Position 0 gets flag "1" and position 1 gets flag "0", both with the same
            // sourceType.
            switch (position) {
                case 0:
                    CustomerListFragment fragment = new CustomerListFragment();
                    firstFragment = fragment.newInstance(sourceType, "1");
                    return firstFragment;
                case 1:
                    CustomerListFragment fragment2 = new CustomerListFragment();
                    secondFragment = fragment2.newInstance(sourceType, "0");
                    return secondFragment;
            }
            // Only reachable for a position other than 0 or 1, which two titles never produce.
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
