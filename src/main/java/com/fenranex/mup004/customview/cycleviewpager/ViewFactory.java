/*
 * Static helpers that load an image URL into an ImageView with Glide, each caching the original
 * downloaded data on disk with DiskCacheStrategy.SOURCE. One inflates a fresh banner ImageView and
 * starts its load. The other two fill a view the caller already has: one with a plain cross-fade,
 * and one that requests the same URL a second time once the first result is shown.
 */
package com.fenranex.mup004.customview.cycleviewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.shikongmaocaizhuang.R;

public class ViewFactory {

    /**
     * 此方法用来初始化每个imageview的内容
     *
     * @param url 图片URL
     */
    public static ImageView getImageView(Context context, String url) {
        // The banner layout's root is cast straight to ImageView, so that root must be an
        // ImageView. With a null parent, the root's layout_* attributes are not applied; the
        // caller's container decides the size.
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(
                R.layout.view_banner,null);
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.loading_1)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
        return imageView;
    }

    public static void displayGradientImage(final Context context, final ImageView imageView, final String url) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.img_default_bg_loading)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(new GlideDrawableImageViewTarget(imageView) {
                            // Runs once the first, placeholder-backed load has put its drawable
                            // into the view.
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation glideAnimation) {
                                super.onResourceReady(resource, glideAnimation);
                                // Starts a second request for the same URL into the same view with
                                // a 3000 ms cross-fade. Its source data can come from the disk
                                // cache written by the first load.
                                Glide.with(context).load(url)
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .crossFade(3000)
                                        .into(imageView);
                            }
                        }
                );
    }

    /**
     * Single request with the default cross-fade and a loading placeholder, with no second pass.
     */
    public static void displayImage(final Context context, final ImageView imageView, final String url) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.img_default_bg_loading)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(imageView);
    }
}
