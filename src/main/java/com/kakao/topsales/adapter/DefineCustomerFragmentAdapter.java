/*
 * Supplies a view pager with five tabs whose titles are read from string resources in the
 * constructor, in a fixed order. Each page is a FragmentDefine built from a type code that getType
 * derives by matching the tab's title against the same resources, so titles and page types stay
 * tied to the list order.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.kakao.topsales.R;
import com.kakao.topsales.fragment.FragmentDefine;

import java.util.ArrayList;
import java.util.List;

public class DefineCustomerFragmentAdapter extends FragmentPagerAdapter {

	private List<String> title = new ArrayList<>();

	private Context context;

	public DefineCustomerFragmentAdapter(Context context, FragmentManager fm) {
		super(fm);
		this.context = context;

		title.add(context.getResources().getString(R.string.kk_all_define));// 全部

		title.add(context.getResources().getString(R.string.kk_wait_define));// 待确认

		title.add(context.getResources().getString(R.string.kk_valid_define));// 有效


		title.add(context.getResources().getString(R.string.kk_invalid_define));// 无效

		title.add(context.getResources().getString(R.string.kk_timeout_define));// 超时

	}

	@Override
	public Fragment getItem(int position) {
		return FragmentDefine.newInstance(getType(position));
	}

	@Override
	public int getCount() {
		return title.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return title.get(position);
	}

	/**
	 * Maps a tab to a type code by comparing its title with each resource string: waiting gives 1,
	 * valid 2, invalid 3, timeout 4, and the all tab or no match gives 0. For example, position 2
	 * holds the valid title and yields 2.
	 */
	private int getType(int position) {
		return position > title.size() ? 0 : title.get(position).equals(
				context.getResources().getString(R.string.kk_wait_define)) ? 1
				: title.get(position).equals(
						context.getResources()
								.getString(R.string.kk_valid_define)) ? 2
						: title.get(position)
								.equals(context.getResources().getString(
										R.string.kk_invalid_define)) ? 3
								: title.get(position).equals(
										context.getResources().getString(
												R.string.kk_timeout_define)) ? 4
										: 0;
	}

}
