/*
 * Shrinks an activity's first content child to the visible height while the soft keyboard covers
 * the window, and restores full height when the keyboard goes. assistActivity builds an instance
 * that is referenced only by the layout listener it registers. Each global layout then calls
 * resizeForKeyboard, which acts only when the computed usable height has changed. It must run
 * after the content view is set, because the constructor reads child 0 of android.R.id.content and
 * casts its layout params to FrameLayout.LayoutParams.
 */
package com.fenranex.mup004.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**为避免软键盘弹出时遮盖Content而设立的Helper类，用于监听键盘状态并调整*/
public class SoftKeyboardResizer {
    /**被resize的内容*/
    private View contentView;
    /**
     * This is the last usable height seen. It starts at 0, so the first layout with a nonzero
     * height always runs the resize.
     */
    private int usableHeight;
    private FrameLayout.LayoutParams contentLayoutParams;

    /**通过这个函数为使得activity的View具备自适应软键盘的能力
     */
    public static void assistActivity (Activity activity) {
        new SoftKeyboardResizer(activity);
    }

    private SoftKeyboardResizer(final Activity activity) {
        FrameLayout content = (FrameLayout)activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass, including passes caused by the requestLayout below.
                // Those passes stop early because usableHeight has already been updated.
                resizeForKeyboard(activity);
            }
        });

        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**键盘改变时或其它时候事件调整自适应**/
    private void resizeForKeyboard(Activity activity) {
        int newUsableHeight = computeUsableHeight(activity);
        if (newUsableHeight != usableHeight) {
            int usableHeightSansKeyboard = contentView.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - newUsableHeight;
            // Keyboard shown means more than a quarter of the root height is missing. For a root
            // of 2000 and a usable height of 1200, the difference is 800, which exceeds 500, so
            // the height becomes 1200.
            if (heightDifference > (usableHeightSansKeyboard/4)) {
                //键盘已显示 做适配
                contentLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                //键盘已被隐藏 无需适配
                contentLayoutParams.height = usableHeightSansKeyboard;
            }
            contentView.requestLayout();
            usableHeight = newUsableHeight;
        }
    }

    /**获取去除键盘高度后的内容高度**/
    private int computeUsableHeight(Activity activity) {
        Rect frame = new Rect();
        int statusBarHeight = 0;
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusBarHeight = frame.top;

        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);

        // From API 19 the status bar height, taken from the top of the decor view frame, is added
        // back. For example, a frame from 80 to 1200 with a top of 80 gives 1120 + 80 = 1200.
        if (Build.VERSION.SDK_INT >= 19) {
            // KITKAT
            return (r.bottom - r.top + statusBarHeight);
        }else{
            return (r.bottom - r.top);
        }

    }
}
