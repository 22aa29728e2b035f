/*
 * RecyclerView that never takes a gesture away from its children. When a scroll callback is set,
 * it hands each of its own touch events to that callback instead of its normal scrolling. The down
 * position is recorded on each ACTION_DOWN.
 */
package com.fenranex.mup004.customview.makeup_mirror;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MakeupRecyclerView extends RecyclerView {

    private float downX;
    private float downY;
    private float touchSlop;
    private OnScrollAbleCallback onScrollAbleCallback;
    private OnInterceptScrollCallback onInterceptScrollCallback;

    public MakeupRecyclerView(Context context) {
        super(context);
    }

    public MakeupRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the XML-inflation constructor reads the touch slop; the one-argument constructor
        // leaves it at 0.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
        }

        // Always false, so children keep every gesture and this view gets events in onTouchEvent
        // only when no child consumes them.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // When set, the callback's return value decides whether the event counts as consumed.
        // Super is skipped, so RecyclerView's own drag and fling handling does not run.
        if (onScrollAbleCallback != null)
            return onScrollAbleCallback.OnScrollAble(e);

        return super.onTouchEvent(e);
    }

    public void setOnScrollAbleCallback(OnScrollAbleCallback onScrollAbleCallback) {
        this.onScrollAbleCallback = onScrollAbleCallback;
    }

    public interface OnScrollAbleCallback {
        public boolean OnScrollAble(MotionEvent e);
    }

    public interface OnInterceptScrollCallback {
        public boolean OnInterceptScroll();
    }
}
