/*
 * Keeps an Activity's content view as tall as the visible window area, so it shrinks when the soft
 * keyboard covers the bottom of the screen. attach registers a global layout listener on the first
 * child of android.R.id.content. On each layout pass the listener recomputes the visible height
 * and, only if it changed, resets the child's FrameLayout height and requests layout. The listener
 * keeps the instance alive, so the caller need not hold a reference, but attach must run after the
 * content view has been set.
 */
package com.fenranex.mup004.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/*****************************************
 *
 * 键盘弹出时按可视高度调整内容布局的高度
 *
 ******************************************/
public class KeyboardResizer {
    private final Activity activity;
    private View contentView;
    /**
     * Starts at 0, so the first pass with a nonzero visible height always applies a height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams contentParams;

    /**
     * 构建
     * @param activity Activity
     */
    public static void attach(Activity activity) {
        new KeyboardResizer(activity);
    }

    /**
     * 构建
     * @param activity Activity
     */
    private KeyboardResizer(Activity activity) {
        this.activity = activity;
        FrameLayout content = (FrameLayout) this.activity.findViewById(android.R.id.content);// 获取root element
        this.contentView = content.getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    resizeContent();
                }
            }
        );
        // The cast requires the child to sit directly in the content FrameLayout; this params
        // object is edited in place on later passes.
        this.contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
}

    /**
     * 视窗大小
     */
    private void resizeContent() {
        int usableHeightNow = computeUsableHeight();// 重新计算可视高度
        if (usableHeightNow != usableHeightPrevious) {
            // The root view's height is taken as the full height without the keyboard.
            int usableHeightSansKeyboard = this.contentView.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A shrink of more than a quarter counts as a keyboard. Example: root 1920 and visible
            // 1000 give a difference of 920 > 480, so the height becomes 1000; visible 1800 gives
            // 120 ≤ 480, so the height resets to 1920.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                this.contentParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                this.contentParams.height = usableHeightSansKeyboard;
            }
            contentView.requestLayout();
            // Recorded after applying, so later passes with an unchanged height skip the relayout.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() { // 计算可视高度
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);// 获取状态栏
        int statusBarHeight = frame.top;
        Rect r = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(r);
        // On API 19 and up, the decor frame's top offset is added to the visible span, e.g. span
        // 1770 plus top 75 gives 1845.
        return (Build.VERSION.SDK_INT >= 19) ? (r.bottom - r.top + statusBarHeight) : (r.bottom - r.top);
    }
}
