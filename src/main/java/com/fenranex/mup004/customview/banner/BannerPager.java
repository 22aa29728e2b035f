/*
 * setData copies the list and installs a new adapter whose pages come from viewHolder, one per
 * item. A page-change listener passes each selected position to the indicator. Auto-turning is a
 * runnable that moves on one page and reposts itself while autoTurning is true. setAutoTurning
 * removes any pending run before posting, so only one chain runs, and detaching removes it.
 */
package com.fenranex.mup004.customview.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenranex.mup004.customview.BannerDot;
import com.pngfi.banner.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner ViewPager: builds one page per data item through a ViewHolder, moves a BannerDot with
 * the pages and, while auto-turning is on, turns to the next page every few seconds (wrapping
 * round after the last one).
 */
public class BannerPager<T> extends ViewPager {

    /**
     * Milliseconds between automatic page turns.
     */
    private static final long TURNING_INTERVAL = 3000;

    /**
     * Holds its own copy, so later changes to the caller's list reach the pages only through
     * another setData.
     */
    private final List<T> data = new ArrayList<T>();
    private ViewHolder<T> viewHolder;
    private BannerDot indicator;
    private boolean autoTurning;

    private final Runnable turningTask = new Runnable() {
        @Override
        public void run() {
            if (autoTurning && data.size() > 1) {
                // Wraps after the last page: with 4 items, page 3 goes to (3 + 1) % 4 = 0. With
                // one item or none the chain stops, and only setAutoTurning starts it again.
                setCurrentItem((getCurrentItem() + 1) % data.size());
                postDelayed(this, TURNING_INTERVAL);
            }
        }
    };

    public BannerPager(Context context) {
        this(context, null);
    }

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.setCurrent(position);
                }
            }
        });
    }

    public void setViewHolder(ViewHolder<T> viewHolder) {
        this.viewHolder = viewHolder;
    }

    public void addIndicator(BannerDot indicator) {
        this.indicator = indicator;
        // An indicator added before setData is given a count of 0; setData updates it later.
        indicator.setCount(data.size());
        indicator.setCurrent(getCurrentItem());
    }

    public void setAutoTurning(boolean autoTurning) {
        this.autoTurning = autoTurning;
        removeCallbacks(turningTask);
        if (autoTurning) {
            postDelayed(turningTask, TURNING_INTERVAL);
        }
    }

    public void setData(List<T> list) {
        data.clear();
        data.addAll(list);
        // A new adapter makes the pager rebuild every page.
        setAdapter(new BannerAdapter());
        if (indicator != null) {
            indicator.setCount(data.size());
            indicator.setCurrent(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turningTask);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // viewHolder must be set before pages are built, as it is used here without a check.
            View page = viewHolder.getView(container.getContext(), position, data.get(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
