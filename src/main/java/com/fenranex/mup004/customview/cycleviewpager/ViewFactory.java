package com.fenranex.mup004.customview.cycleviewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.bumptech.glide.l;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.b.b;
import com.bumptech.glide.request.a.c;
import com.bumptech.glide.request.b.e;
import com.shikongmaocaizhuang.R;

public class ViewFactory {

    /**
     * 此方法用来初始化每个imageview的内容
     *
     * @param url 图片URL
     */
    public static ImageView getImageView(Context context, String url) {
        // The layout's root view must be an ImageView, or this cast fails. Inflating with a null
        // parent means the root's layout params are dropped.
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(
                R.layout.view_banner,null);
        l.c(context)
                .a(url)
                .d(R.drawable.loading_1)
                .a(DiskCacheStrategy.SOURCE)
                .a(imageView);
        return imageView;
    }

    /**
     * The image is loaded twice. First the placeholder is shown with a plain load, and once that
     * is ready the same URL is loaded again with a 3000 ms animation, so it fades in from the
     * cached source.
     */
    public static void displayGradientImage(final Context context, final ImageView imageView, final String url) {
        l.c(context)
                .a(url)
                .d(R.drawable.img_default_bg_loading)
                .a(DiskCacheStrategy.SOURCE)
                .g()
                .b(new e(imageView) {
                            @Override
                            public void onResourceReady(b resource, c glideAnimation) {
                                super.onResourceReady(resource, glideAnimation);
                                l.c(context).a(url)
                                        .a(DiskCacheStrategy.SOURCE)
                                        .b(3000)
                                        .a(imageView);
                            }
                        }
                );
    }

    public static void displayImage(final Context context, final ImageView imageView, final String url) {
        // This is the same request as the first pass in displayGradientImage, without the second
        // animated load.
        l.c(context).a(url)
                .d(R.drawable.img_default_bg_loading)
                .a(DiskCacheStrategy.SOURCE)
                .g()
                .a(imageView);
    }
}
