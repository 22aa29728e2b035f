/*
 * Pages through a fixed list of prebuilt views: instantiateItem adds the view for a position to
 * the ViewPager and returns that same view as the page key, isViewFromObject matches by identity,
 * and destroyItem removes it again.
 */
package com.fenranex.mup004.adapter2;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

	/**
	 * The page count comes from this list, so changes to it must be followed by
	 * notifyDataSetChanged.
	 */
	public List<View> views;// viewList
	public ViewListPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView(views.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView(views.get(position),0);
		// The view is added at child index 0, and the view itself serves as the page key.
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// No page state is saved, and restoreState ignores whatever it is given.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
