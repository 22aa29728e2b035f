/*
 * ViewDragHelper gets every touch through onInterceptTouchEvent and onTouchEvent and captures only
 * the first child. It keeps that child's left edge and clamps its top between the top padding and
 * bottomTop, the lowest top that stays above the bottom padding. Release turns the top into a 0 to
 * 100 proportion; toLocation does the reverse.
 */
package com.fenranex.mup004.customview;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Vertical slider: its first child is a thumb dragged up and down with a ViewDragHelper. The
 * thumb at the bottom is 0 and at the top 100; after a drag the callback gets that proportion and
 * whether the item now counts as chosen (proportion above 0).
 */
public class VDHlayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private VDHCallBack callBack;

    public VDHlayout(Context context) {
        this(context, null);
    }

    public VDHlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == getThumb();
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // The top is kept between the top padding, the highest position, and bottomTop,
                // the lowest.
                return Math.max(getPaddingTop(), Math.min(top, bottomTop()));
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Returning the current left cancels any horizontal movement.
                return child.getLeft();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return bottomTop() - getPaddingTop();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                if (callBack != null) {
                    int proportion = getProportion();
                    callBack.callBack(proportion > 0, proportion);
                }
            }
        });
    }

    public void setCallBack(VDHCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Moves the thumb to the given proportion (0 bottom, 100 top).
     */
    public void toLocation(int proportion) {
        View thumb = getThumb();
        if (thumb == null) {
            return;
        }
        int range = bottomTop() - getPaddingTop();
        // Example: height 500, no padding and a 100-pixel thumb give bottomTop 400 and range 400.
        // Proportion 50 targets top 200, and the thumb moves by the difference from its current
        // top. Integer division truncates, so 33 targets 400 - 132 = 268.
        thumb.offsetTopAndBottom(bottomTop() - range * proportion / 100 - thumb.getTop());
    }

    public void toCenter() {
        toLocation(50);
    }

    public void toBottom() {
        toLocation(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View thumb = getThumb();
        // Read before super.onLayout, which places the child at its gravity position again and
        // would otherwise lose the dragged offset.
        int thumbTop = thumb != null ? thumb.getTop() : 0;
        super.onLayout(changed, left, top, right, bottom);
        // A new layout puts the thumb back where it was dragged to.
        if (thumb != null && thumbTop != 0) {
            thumb.offsetTopAndBottom(thumbTop - thumb.getTop());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming, so the helper sees the moves and
        // the release.
        return true;
    }

    private View getThumb() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private int bottomTop() {
        View thumb = getThumb();
        return getHeight() - getPaddingBottom() - (thumb != null ? thumb.getHeight() : 0);
    }

    private int getProportion() {
        int range = bottomTop() - getPaddingTop();
        // A thumb that fills the padded height leaves no range and reports 0 rather than dividing
        // by zero.
        if (range <= 0) {
            return 0;
        }
        // The reverse of toLocation: top 200 in a range of 400 gives (400 - 200) * 100 / 400 = 50.
        return (bottomTop() - getThumb().getTop()) * 100 / range;
    }

    public interface VDHCallBack {
        void callBack(boolean isVisibility, int proportion);
    }
}
