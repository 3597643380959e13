/*
 * Serves a fixed list of prebuilt views to a ViewPager, adding each page to the container when the
 * pager instantiates it and removing it when the pager destroys it.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of page views (expression, gift shop and my-gift pages).
 */
public class GiftViewPagerAdapter extends PagerAdapter {
	private ArrayList<View> mPages;

	public GiftViewPagerAdapter(ArrayList<View> pages) {
		this.mPages = pages;
	}

	@Override
	public int getCount() {
		return mPages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as the
		// key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(mPages.get(position));
		return mPages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mPages.get(position));
	}
}
