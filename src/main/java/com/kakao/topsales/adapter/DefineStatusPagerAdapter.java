/*
 * Supplies five pager tabs, each a DefineCustomerFragment created with a status code from 0 to 4.
 * Titles are loaded from string resources in a fixed order. A page's code is found by matching its
 * title back against those same resources, so the tab order and the codes both depend on those
 * strings.
 */
package com.kakao.topsales.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.kakao.topsales.R;
import com.kakao.topsales.fragment.DefineCustomerFragment;

import java.util.ArrayList;
import java.util.List;

public class DefineStatusPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    /**
     * Insertion order sets tab order: all, wait, valid, invalid, timeout.
     */
    private List<String> statusTitles = new ArrayList<>();

    public DefineStatusPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        statusTitles.add(context.getResources().getString(R.string.kk_all_define));
        statusTitles.add(context.getResources().getString(R.string.kk_wait_define));
        statusTitles.add(context.getResources().getString(R.string.kk_valid_define));
        statusTitles.add(context.getResources().getString(R.string.kk_invalid_define));
        statusTitles.add(context.getResources().getString(R.string.kk_timeout_define));
    }

    /**
     * Compares the title at this position with each status string and returns the code of the
     * first match. Example: position 2 holds the valid title and returns 2. The all tab matches no
     * branch and keeps 0.
     */
    private int getStatusType(int position){
        int type=0;
        if (position>statusTitles.size())
            return type;
        if (statusTitles.get(position).equals(context.getResources().getString(R.string.kk_wait_define))){
            type=1;
        }else if (statusTitles.get(position).equals(context.getResources().getString(R.string.kk_valid_define))){
            type=2;
        }else if (statusTitles.get(position).equals(context.getResources().getString(R.string.kk_invalid_define))){
            type=3;
        }else if (statusTitles.get(position).equals(context.getResources().getString(R.string.kk_timeout_define))){
            type=4;
        }
        return type;
    }

    @Override
    public int getCount() {
        return statusTitles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment carrying the status code for that tab.
        return DefineCustomerFragment.newInstance(getStatusType(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return statusTitles.get(position);
    }
}
