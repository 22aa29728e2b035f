/*
 * Shows a fixed list of prebuilt views as ViewPager pages; each page's key object is its own view,
 * so pages are matched by identity.
 */
package com.fenranex.mup004.adapter2;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	private List<View> views;
	private Context context;
	
	public ViewPagerAdapter(List<View> views, Context context) {
		this.views = views;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return views != null ? views.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The page view is added at index 0 of the container and also returned as the key that
		// isViewFromObject checks.
		container.addView(views.get(position), 0);// 实例化view
		
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Takes the view out by position, so the list must not change while pages are shown.
		container.removeView(views.get(position));// 移除view
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
