/*
 * Extends RecyclerView so that a touch sequence is claimed only after a move passes this view's
 * own slop along an axis the layout manager can scroll, leaving shorter moves to child views. Down
 * events record the tracked pointer and the start point that move events measure against.
 * setScroll starts a vertical Scroller animation, which computeScroll applies with scrollBy during
 * each draw.
 */
package com.fenranex.mup004.customview.meshView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Scroller;

public class BetterRecyclerView extends RecyclerView {

    /**
     * Distance in pixels a move must exceed before this view will claim it; setScrollingTouchSlop
     * keeps it in step with super.
     */
    private int mTouchSlop;
    private Scroller mScroller;
    private int mLastScrollX;
    private int mLastScrollY;
    private static final int INVALID_POINTER = -1;
    /**
     * Pointer whose movement is measured; it stays INVALID_POINTER until the first down event.
     */
    private int mScrollPointerId = INVALID_POINTER;
    private int mInitialTouchX;
    private int mInitialTouchY;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        mTouchSlop = vc.getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Mirrors the slop super now uses; any other constant leaves mTouchSlop unchanged.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean intercepted = false;
        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = MotionEventCompat.getPointerId(e, 0);
                // Adding 0.5 before the int cast rounds positive coordinates to the nearest pixel,
                // e.g. 12.6 becomes 13.
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                intercepted = super.onInterceptTouchEvent(e);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new finger takes over tracking and resets the start point, so the slop is
                // measured from where that finger landed.
                mScrollPointerId = MotionEventCompat.getPointerId(e, actionIndex);
                mInitialTouchX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                mInitialTouchY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
                intercepted = super.onInterceptTouchEvent(e);
                break;

            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(e, mScrollPointerId);
                // The tracked pointer is absent from this event, so the gesture is left to
                // children without consulting super.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;
                    boolean startScroll = false;
                    final boolean xScroll = getLayoutManager().canScrollHorizontally();
                    final boolean yScroll = getLayoutManager().canScrollVertically();
                    // Example with slop 8, dx 10 and dy 20: a horizontal-only list does not start,
                    // because |dx| < |dy| and it cannot scroll vertically, while a list that
                    // scrolls both ways starts, since dx alone passed the slop.
                    if (xScroll && Math.abs(dx) > mTouchSlop && (Math.abs(dx) >= Math.abs(dy) || yScroll)) {
                        startScroll = true;
                    }
                    if (yScroll && Math.abs(dy) > mTouchSlop && (Math.abs(dy) >= Math.abs(dx) || xScroll)) {
                        startScroll = true;
                    }
                    // If neither axis qualified, super is not called for this move, so the event
                    // stays with the child view.
                    intercepted =  startScroll && super.onInterceptTouchEvent(e);
                } else {
                    intercepted = super.onInterceptTouchEvent(e);
                }
            }
            break;
            default:
                intercepted = super.onInterceptTouchEvent(e);
                break;
        }
        return intercepted;
    }

    @Override
    public void computeScroll() {
        // Runs during each draw while the Scroller is active; invalidate requests the next frame.
        if (mScroller.computeScrollOffset()) {
            // Scrolls by the change since the last frame, so the distance moved adds up to dy.
            final int currX = mScroller.getCurrX();
            final int currY = mScroller.getCurrY();
            scrollBy(currX - mLastScrollX, currY - mLastScrollY);
            mLastScrollX = currX;
            mLastScrollY = currY;
            invalidate();
        }
    }

    /**
     * Resets the last offsets before starting from 0, so the first step in computeScroll is the
     * Scroller's own progress, scrolling vertically by dy pixels in total.
     */
    public void setScroll(int dy) {
        mLastScrollX = 0;
        mLastScrollY = 0;
        mScroller.startScroll(0, 0, 0, dy);
    }




}
