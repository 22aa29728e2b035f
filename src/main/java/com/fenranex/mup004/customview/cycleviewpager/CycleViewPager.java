/*
 * Builds a banner from a ViewPager with a BannerDot row laid over its bottom edge, both added in
 * the constructor. setData wires the caller's image views into a PagerAdapter, adds click
 * listeners that map a pager position to an infos index through itemIndex, and sizes the dots.
 * setCycle must be called before setData, because setData picks the start page from it and
 * itemIndex reads it on every page change and click. The wheel task reposts itself until wheel
 * turns off or the view is detached.
 */
package com.fenranex.mup004.customview.cycleviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenranex.mup004.customview.BannerDot;

import java.util.List;

/**
 * Banner pager over prepared image views with dots below. With cycle on, the views are given as
 * [last, item 1 .. item n, item 1] and the pager jumps from either copy to its real page, so it
 * wraps round; with wheel on it turns every setTime milliseconds. infos holds a placeholder at
 * index 0, so infos.get(i) is the entry of item i.
 */
public class CycleViewPager extends FrameLayout {

    private final ViewPager viewPager;
    private final BannerDot indicator;
    private List<ImageView> views;
    private List<ADInfo> infos;
    private ImageCycleViewListener listener;
    private boolean cycle;
    private boolean wheel;
    /**
     * Delay between automatic turns in milliseconds; it stays 5000 until setTime changes it.
     */
    private int time = 5000;

    /**
     * Moves one page forward, or back to page 0 from the last page, then reposts itself; the loop
     * ends once wheel is false or fewer than two views are set.
     */
    private final Runnable wheelTask = new Runnable() {
        @Override
        public void run() {
            if (wheel && views != null && views.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1 < views.size() ? viewPager.getCurrentItem() + 1 : 0);
                postDelayed(this, time);
            }
        }
    };

    public CycleViewPager(Context context) {
        this(context, null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Page margin of 8dp in pixels, e.g. 24px at density 3; setNoMargin sets it to 0.
        viewPager.setPageMargin(Math.round(8 * getResources().getDisplayMetrics().density));
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new BannerDot(context);
        LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                Math.round(16 * getResources().getDisplayMetrics().density), Gravity.BOTTOM | Gravity.RIGHT);
        indicator.setMinimumWidth(Math.round(80 * getResources().getDisplayMetrics().density));
        addView(indicator, dotParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Dots count from 0 while itemIndex counts from 1, hence the minus one.
                indicator.setCurrent(itemIndex(position) - 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The jump waits for IDLE so the swipe animation finishes first, and it jumps
                // without smooth scrolling so the seam doesn't show. With three items there are
                // five views: settling on 4 moves to 1, and settling on 0 moves to 3.
                if (state == ViewPager.SCROLL_STATE_IDLE && cycle) {
                    int position = viewPager.getCurrentItem();
                    if (position == 0) {
                        viewPager.setCurrentItem(views.size() - 2, false);
                    } else if (position == views.size() - 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setWheel(boolean wheel) {
        this.wheel = wheel;
    }

    /**
     * The wheel starts only if wheel is already true, so call setWheel(true) first. Removing the
     * pending task first means a second call doesn't start a second loop.
     */
    public void setTime(int time) {
        this.time = time;
        removeCallbacks(wheelTask);
        if (wheel) {
            postDelayed(wheelTask, time);
        }
    }

    public void setIndicatorVisibility() {
        indicator.setVisibility(View.GONE);
    }

    public void setIndicatorCenter() {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicator.setLayoutParams(params);
    }

    public void setNoMargin() {
        viewPager.setPageMargin(0);
    }

    public void setData(List<ImageView> views, List<ADInfo> infos, ImageCycleViewListener listener) {
        this.views = views;
        this.infos = infos;
        this.listener = listener;
        // Each listener keeps its own pager position and resolves the infos entry only on click.
        // For example, a click on view 0 in cycle mode reports the last item.
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = itemIndex(position);
                    CycleViewPager.this.listener.onImageClick(CycleViewPager.this.infos.get(index), index, v);
                }
            });
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return CycleViewPager.this.views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = CycleViewPager.this.views.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // One dot per real item, leaving out the placeholder at infos index 0.
        indicator.setCount(infos.size() - 1);
        // In cycle mode page 0 is the copy of the last item, so the first real item sits at 1.
        viewPager.setCurrentItem(cycle ? 1 : 0);
        indicator.setCurrent(0);
    }

    /**
     * Index into infos (1 .. n) of the item shown at a pager position.
     */
    private int itemIndex(int position) {
        if (!cycle) {
            return position + 1;
        }
        // Real item count is the views minus the two copies.
        int count = views.size() - 2;
        if (position == 0) {
            return count;
        } else if (position == views.size() - 1) {
            return 1;
        }
        return position;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the wheel loop; after a later attach it runs again only if setTime is called with
        // wheel on.
        removeCallbacks(wheelTask);
        super.onDetachedFromWindow();
    }

    public interface ImageCycleViewListener {
        void onImageClick(ADInfo info, int position, View imageView);
    }
}
