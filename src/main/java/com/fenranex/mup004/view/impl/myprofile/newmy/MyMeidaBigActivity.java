package com.fenranex.mup004.view.impl.myprofile.newmy;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.ae;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.l;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.a.c;
import com.bumptech.glide.request.b.e;
import com.shikongmaocaizhuang.R;

/**
 * 媒体图片大图预览
 */
public class MyMeidaBigActivity extends Activity {

    ImageView bigImageView;

    @Override
    protected void onCreate(@ae Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.h5.test.demo.R.color.material_blue_grey_800);
        bigImageView = (ImageView) findViewById(R.id.meidabig_iv);
        String url = getIntent().getStringExtra("url");
        l
                .c(getApplicationContext())
                .a(url)
                .d(R.drawable.loading_1)
                .a(DiskCacheStrategy.SOURCE)
                .g()
                .b(new e(bigImageView) {
                    // Only defers to the base target, so the loaded image is shown the default
                    // way.
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.b.b resource,
                            c<? super com.bumptech.glide.load.resource.b.b> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        bigImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
