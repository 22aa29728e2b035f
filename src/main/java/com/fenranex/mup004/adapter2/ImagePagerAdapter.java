/*
 * Feeds a ViewPager with prebuilt page views and loads each page's picture with Glide when the
 * pager creates that page.
 */
package com.fenranex.mup004.adapter2;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.shikongmaocaizhuang.R;

import java.util.List;

/**
 * Pager of full-screen pictures: page i is views.get(i) (an activity_meidabig page) showing the
 * image at imageUrls.get(i).
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> imageUrls;
    private final List<View> views;

    public ImagePagerAdapter(Context context, List<String> imageUrls, List<View> views) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.views = views;
    }

    @Override
    public int getCount() {
        // The page count follows views, so imageUrls needs at least as many entries or
        // instantiateItem throws.
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = views.get(position);
        ImageView imageView = (ImageView) page.findViewById(R.id.meidabig_iv);
        Glide.with(context)
                .load(imageUrls.get(position))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
        container.addView(page);
        // The view itself is the page key, which isViewFromObject compares by identity.
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
