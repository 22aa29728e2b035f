/*
 * Detects the soft keyboard being shown or hidden by watching the height of the activity window's
 * visible frame on every global layout pass. attachListener creates an instance, which registers a
 * layout listener on the decor view, and then sets the callback. The first layout records a
 * baseline height. After that, a drop of more than 200 px reports shown and a rise of more than
 * 200 px reports hidden, each passing the difference and moving the baseline. Nothing shown here
 * removes the layout listener.
 */
package com.fenranex.mup004.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 用于监听软键盘收起展开
 *
 */

public class SoftKeyboardListener {
    private View rootView;
    private OnSoftKeyBoardChangeListener listener;
    /**
     * This is the last visible height in px, used as the baseline. A value of 0 means not yet
     * measured, so a measured height of 0 would be treated as unset again.
     */
    int previousHeight;


    public SoftKeyboardListener(Activity activity) {
        //获取activity的根视图
        rootView = activity.getWindow().getDecorView();

        //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前根视图在屏幕上显示的大小
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                int visibleHeight = r.height();
                if (previousHeight == 0) {
                    //如果是第一次初始化
                    previousHeight = visibleHeight;
                } else if (previousHeight != visibleHeight) {
                    //如果前一次高度和现在高度不等
                    if (previousHeight - visibleHeight > 200) {
                        //如果软件盘弹出
                        if (listener != null) {
                            // For example, with a baseline of 1800 and a visible height of 1000,
                            // the difference is 800, which is above 200, so onKeyboardShown(800)
                            // fires and the baseline becomes 1000.
                            listener.onKeyboardShown(previousHeight - visibleHeight);
                        }
                        // The baseline moves only on a change above 200 px. Smaller changes leave
                        // it in place, so they add up against the old baseline until the total
                        // passes 200.
                        previousHeight = visibleHeight;
                    } else if (visibleHeight - previousHeight > 200) {
                        //如果软键盘收起
                        if (listener != null) {
                            // For example, going back from 1000 to 1800 calls
                            // onKeyboardHidden(800) and restores the baseline to 1800.
                            listener.onKeyboardHidden(visibleHeight - previousHeight);
                        }
                        previousHeight = visibleHeight;
                    }
                }
            }
        });
    }

    /**
     * 设置监听
     *
     * @param onSoftKeyBoardChangeListener 监听接口
     */
    private void setListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.listener = onSoftKeyBoardChangeListener;
    }

    /**
     * 添加对软键盘状态的监听器.
     *
     * @param onSoftKeyBoardChangeListener 这个监听器将要反复执行.
     */
    public static void attachListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        SoftKeyboardListener softKeyBoardListener= new SoftKeyboardListener(activity);
        softKeyBoardListener.setListener(onSoftKeyBoardChangeListener);
    }

    public interface OnSoftKeyBoardChangeListener {
        void onKeyboardShown(int keyBoardHeight);

        void onKeyboardHidden(int keyBoardHeight);
    }
}
