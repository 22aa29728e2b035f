/*
 * Abstract base for activities: it records the screen size, asks subclasses for their layout, and
 * then calls initData before initListeners. onResume plays the slide-in transition only when the
 * application-wide show-anim flag is set, and clears the flag so it runs once. finish always plays
 * the slide-out transition.
 */
package com.fenranex.mup004.view.impl.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fenranex.mup004.tracking.ActivityTransitions;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.util.display.DisplayUtil;

public abstract class BaseActivity extends AppCompatActivity {
    protected int screenWidth;
    protected int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen size is stored before setContentView and the init hooks run, so subclasses
        // can already use screenWidth and screenHeight in initData and initListeners.
        screenWidth= DisplayUtil.getScreenSize(this).x;
        screenHeight=DisplayUtil.getScreenSize(this).y;
        setContentView(getLayoutId());
        initData();
        initListeners();


    }

    protected abstract void initListeners();

    protected abstract void initData();

    /**
     * 设置布局layout
     * @return 布局
     */
    protected abstract int getLayoutId();


    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.getInstance().isShowAnim()) {
            ActivityTransitions.animateSlideIn(this);
            MyApplication.getInstance().setShowAnim(false);
        }
    }
    @Override
    public void finish()
    {
        super.finish();
        // The slide-out is started right after super.finish, so it applies to the transition away
        // from this activity.
        ActivityTransitions.animateSlideOut(this);
    }
}
