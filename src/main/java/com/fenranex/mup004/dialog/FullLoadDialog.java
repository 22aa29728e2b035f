/*
 * A full-screen loading overlay that loops a ten-frame animation and can show a bottom tab bar
 * with one tab highlighted. The tab value from the constructor drives updateTabs, which runs after
 * initViews because it writes to the views found there. dismissWithAnimation fades the progress
 * layout out over 700 ms and then calls dismiss, which releases the ImmersionBar started in
 * onCreate and swallows any exception. The context is cast to Activity in onCreate and dismiss, so
 * it must be one.
 */
package com.fenranex.mup004.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenranex.mup004.library.view.BaseDialog;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.wxapi.WxApiHelper;
import com.shikongmaocaizhuang.R;

public class FullLoadDialog extends BaseDialog {

    /**
     * Cast to Activity for ScreenAdapter and ImmersionBar, and also the source of the application
     * context used to load the frames.
     */
    private final Context context;
    private RelativeLayout progressLayout;
    boolean noStyle;
    private RotateAnimation rotateAnimation;
    private ImageView loadingIconOne;
    private ImageView loadingIconTwo;
    private ImageView loadingIconThree;
    private ImageView loadingIconFour;

    private FrameLayout contentFrame;
    private RelativeLayout bottomBar;
    private ImageView homeButton, beautyButton, freeButton, myButton;
    private TextView homeText, beautyText, freeText, myText;

    /**
     * -1 hides the tab bar, and 0 to 3 pick one of the TAB_ constants; only the three-argument
     * constructor sets it.
     */
    private int selectedTab = -1;
    private static final int TAB_HOME = 0;
    private static final int TAB_BEAUTY = 1;
    private static final int TAB_FREE = 2;
    private static final int TAB_MY = 3;

    public FullLoadDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Shows the tab bar with the given tab highlighted; any value other than -1 makes the bar
     * visible.
     */
    public FullLoadDialog(Context context, int theme, int tab) {
        super(context, theme);
        this.context = context;
        this.selectedTab = tab;
    }

    public FullLoadDialog(Context context, boolean noStyle) {
        super(context);
        this.context = context;
        this.noStyle = noStyle;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, in the same order as in ExitAppDialog.
        ScreenAdapter.adapt((Activity) context, "width");
        super.onCreate(savedInstanceState);
        // Paired with destroy() in dismiss, and both use this same Activity and dialog.
        com.gyf.barlibrary.ImmersionBar.with((Activity) context, this).init();
        setContentView(R.layout.dialog_full_load);
        initViews();
        // Must follow initViews, which looks up the tab views that it changes.
        updateTabs();
    }

    private void registerWxApi() {
        WxApiHelper.register((Activity) context);
        WxApiHelper.registerApp((Activity) context);
    }

    @Override
    public void initViews() {
        progressLayout = (RelativeLayout) findViewById(R.id.layout_ProgressDialog);
        bottomBar = (RelativeLayout) findViewById(R.id.bottom_homeactivity);
        homeButton = (ImageView) findViewById(R.id.btn_home);
        beautyButton = (ImageView) findViewById(R.id.btn_beauty);
        freeButton = (ImageView) findViewById(R.id.btn_free);
        myButton = (ImageView) findViewById(R.id.btn_my);
        homeText = (TextView) findViewById(R.id.text_btn_home);
        beautyText = (TextView) findViewById(R.id.text_btn_beauty);
        freeText = (TextView) findViewById(R.id.text_btn_free);
        myText = (TextView) findViewById(R.id.text_btn_my);
        // Initialize the transition frame animation
        ImageView imageView = (ImageView) findViewById(R.id.img_ProgressDialog);
        // With a 1 ms duration and no repeat, the 1.5x scale on both axes takes effect almost at
        // once, acting as a fixed enlargement rather than a visible animation.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.5f);
        scaleX.setDuration(1);
        scaleX.setRepeatCount(0);
        scaleX.start();
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.5f);
        scaleY.setDuration(1);
        scaleY.setRepeatCount(0);
        scaleY.start();
        // Ten frames of 100 ms each give a one-second cycle, and setOneShot(false) below makes it
        // loop without end.
        AnimationDrawable ad = new AnimationDrawable();
        Drawable d1 = ContextCompat.getDrawable(this.context.getApplicationContext(),R.drawable.loading_1);
        Drawable d2 = ContextCompat.getDrawable(this.context.getApplicationContext(),R.drawable.loading_2);
        Drawable d3 = ContextCompat.getDrawable(this.context.getApplicationContext(),R.drawable.loading_3);
        Drawable d4 = ContextCompat.getDrawable(this.context.getApplicationContext(),R.drawable.loading_4);
        Drawable d5 = ContextCompat.getDrawable(this.context.getApplicationContext(),R.drawable.loading_5);
        Drawable d6 = ContextCompat.getDrawable(this.context.getApplicationContext(),R.drawable.loading_6);
        Drawable d7 = ContextCompat.getDrawable(this.context.getApplicationContext(),R.drawable.loading_7);
        Drawable d8 = ContextCompat.getDrawable(this.context.getApplicationContext(),R.drawable.loading_8);
        Drawable d9 = ContextCompat.getDrawable(this.context.getApplicationContext(),R.drawable.loading_9);
        Drawable d10 = ContextCompat.getDrawable(this.context.getApplicationContext(),R.drawable.loading_10);
        ad.addFrame(d1, 100);
        ad.addFrame(d2, 100);
        ad.addFrame(d3, 100);
        ad.addFrame(d4, 100);
        ad.addFrame(d5, 100);
        ad.addFrame(d6, 100);
        ad.addFrame(d7, 100);
        ad.addFrame(d8, 100);
        ad.addFrame(d9, 100);
        ad.addFrame(d10, 100);

        ad.setOneShot(false);
        imageView.setImageDrawable(ad);
        ad.start();
    }
    /**
     * No listeners are set, so the tab views are only restyled and never made interactive here.
     */
    @Override
    public void bindListeners() {

    }


    private void updateTabs() {
        // Any value other than -1 shows the bar; a value outside 0 to 3 shows it with the layout's
        // default images and colours, because no case matches.
        if (selectedTab != -1) {
            bottomBar.setVisibility(View.VISIBLE);
            switch (selectedTab) {
                // Each case sets all four icons and all four labels, so the result does not depend
                // on earlier state: pink #FF4A83 for the chosen tab and grey #929292 for the rest.
                // Example: tab 2 gives tab_free_selected and a pink free label, with the other
                // three normal and grey.
                case TAB_HOME:
                    homeButton.setImageResource(com.shikongmaocaizhuang.R.drawable.tab_home_selected);
                    beautyButton.setImageResource(com.shikongmaocaizhuang.R.drawable.tab_beauty_normal);
                    freeButton.setImageResource(com.shikongmaocaizhuang.R.drawable.tab_free_normal);
                    myButton.setImageResource(com.shikongmaocaizhuang.R.drawable.tab_my_normal);
                    homeText.setTextColor(Color.parseColor("#FF4A83"));
                    beautyText.setTextColor(Color.parseColor("#929292"));
                    freeText.setTextColor(Color.parseColor("#929292"));
                    myText.setTextColor(Color.parseColor("#929292"));
                    break;
                case TAB_BEAUTY:
                    homeButton.setImageResource(com.shikongmaocaizhuang.R.drawable.tab_home_normal);
                    beautyButton.setImageResource(com.shikongmaocaizhuang.R.drawable.tab_beauty_selected);
                    freeButton.setImageResource(com.shikongmaocaizhuang.R.drawable.tab_free_normal);
                    myButton.setImageResource(com.shikongmaocaizhuang.R.drawable.tab_my_normal);
                    homeText.setTextColor(Color.parseColor("#929292"));
                    beautyText.setTextColor(Color.parseColor("#FF4A83"));
                    freeText.setTextColor(Color.parseColor("#929292"));
                    myText.setTextColor(Color.parseColor("#929292"));
                    break;
                case TAB_FREE:
                    homeButton.setImageResource(com.shikongmaocaizhuang.R.drawable.tab_home_normal);
                    beautyButton.setImageResource(com.shikongmaocaizhuang.R.drawable.tab_beauty_normal);
                    freeButton.setImageResource(com.shikongmaocaizhuang.R.drawable.tab_free_selected);
                    myButton.setImageResource(com.shikongmaocaizhuang.R.drawable.tab_my_normal);
                    homeText.setTextColor(Color.parseColor("#929292"));
                    beautyText.setTextColor(Color.parseColor("#929292"));
                    freeText.setTextColor(Color.parseColor("#FF4A83"));
                    myText.setTextColor(Color.parseColor("#929292"));
                    break;
                case TAB_MY:
                    homeButton.setImageResource(com.shikongmaocaizhuang.R.drawable.tab_home_normal);
                    beautyButton.setImageResource(com.shikongmaocaizhuang.R.drawable.tab_beauty_normal);
                    freeButton.setImageResource(com.shikongmaocaizhuang.R.drawable.tab_free_normal);
                    myButton.setImageResource(com.shikongmaocaizhuang.R.drawable.tab_my_selected);
                    homeText.setTextColor(Color.parseColor("#929292"));
                    beautyText.setTextColor(Color.parseColor("#929292"));
                    freeText.setTextColor(Color.parseColor("#929292"));
                    myText.setTextColor(Color.parseColor("#FF4A83"));
                    break;
            }
        } else {
            bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Fades only progressLayout, from alpha 1 to 0 over 700 ms, not the whole window; the dialog
     * is dismissed when the animator ends.
     */
    public void dismissWithAnimation() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(progressLayout,"alpha",1f,0f);
        animator.setDuration(700);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // An Animator also calls onAnimationEnd after a cancel, so the dialog still closes
                // if the fade is cut short.
                FullLoadDialog.this.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
            // destroy() is the counterpart of the init() call in onCreate. Because it sits inside
            // the try, it is skipped if super.dismiss() throws.
            com.gyf.barlibrary.ImmersionBar.with((Activity) context, this).destroy();
        } catch (Exception e) {
            // Exceptions from closing the window or from destroy are only logged at debug level,
            // so callers never see them.
            Logger.getInstance().debug("e::" + e.toString());
        }
    }
}
