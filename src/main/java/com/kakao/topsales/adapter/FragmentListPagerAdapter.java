/*
 * Shows a fixed list of fragments as ViewPager pages by adding and removing the fragments' root
 * views directly. The fragment becomes the page only through its view: instantiateItem returns
 * that view as the page key, and isViewFromObject matches by identity. destroyItem only detaches
 * the view, so the fragment stays added and later visits reuse it without a new transaction.
 */
package com.kakao.topsales.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class FragmentListPagerAdapter extends PagerAdapter {
	private FragmentManager fragmentManager;
	private List<Fragment> fragments;

	public FragmentListPagerAdapter(FragmentManager fragmentManager,
			List<Fragment> fragments) {
		this.fragmentManager = fragmentManager;
		this.fragments = fragments;
	}

	/**
	 * Detaches only the view. The fragment remains added to the manager, so it is not added again
	 * when the page comes back.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(fragments.get(position).getView());
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	/**
	 * Returns the fragment's view, not the fragment itself, as the key that isViewFromObject
	 * compares against.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		Fragment fragment = fragments.get(position);
		// The fragment is added without a container. executePendingTransactions runs the commit at
		// once so that getView() is non-null on the next step.
		if (!fragment.isAdded()) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.add(fragment, fragments.getClass().getSimpleName());
			ft.commit();
			fragmentManager.executePendingTransactions();
		}
		// Attaches the view only if it has no parent, so coming back to a page whose view is still
		// attached does not add it twice.
		if (fragment.getView().getParent() == null) {
			((ViewGroup) container).addView(fragment.getView());
		}
		return fragment.getView();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Every page title is empty.
		return "";
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
