/*
 * Holds the six home pager pages as HomePagerFragment instances, all created up front in the
 * constructor, each with its own key. Position n returns the nth fragment in the order they were
 * added.
 */
package com.kakao.topsales.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.kakao.topsales.fragment.HomePagerFragment;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends FragmentPagerAdapter {
    /**
     * Filled once in the constructor and never reassigned here, so the count is always six.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    public HomePageAdapter(FragmentManager fm) {
        super(fm);
        // The order of these adds sets the page positions 0 to 5.
        fragments.add(HomePagerFragment.newInstance("business"));
        fragments.add(HomePagerFragment.newInstance("PreDeal"));
        fragments.add(HomePagerFragment.newInstance("preordain"));
        fragments.add(HomePagerFragment.newInstance("Remain"));
        fragments.add(HomePagerFragment.newInstance("ticket"));
        fragments.add(HomePagerFragment.newInstance("needPay"));
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 5 throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        // Just passes the call to the superclass and adds no behaviour.
        super.notifyDataSetChanged();
    }
}
