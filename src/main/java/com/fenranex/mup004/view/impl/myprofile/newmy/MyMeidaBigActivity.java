/*
 * Shows a full-screen preview of one image whose address comes from the "url" intent extra. Glide
 * loads it with a loading placeholder, and tapping the image closes the activity.
 */
package com.fenranex.mup004.view.impl.myprofile.newmy;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.shikongmaocaizhuang.R;

/**
 * 媒体图片大图预览
 */
public class MyMeidaBigActivity extends Activity {

    ImageView bigImageView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.shikongmaocaizhuang.R.layout.activity_meidabig);
        bigImageView = (ImageView) findViewById(R.id.meidabig_iv);
        String url = getIntent().getStringExtra("url");
        // With the application context, the request is tied to the application's lifecycle rather
        // than this activity's.
        Glide
                .with(getApplicationContext())
                .load(url)
                .placeholder(R.drawable.loading_1)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(new GlideDrawableImageViewTarget(bigImageView) {
                    // Only delegates to the parent, so the target behaves like a plain
                    // GlideDrawableImageViewTarget.
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                            GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        bigImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole image acts as a close button.
                finish();
            }
        });
    }
}
