/*
 * Changes where LinearSnapHelper settles in a horizontal linear list. findSnapView picks the first
 * visible card, or the next one when less than half of the first shows, and returns no view at the
 * end of the list. calculateDistanceToFinalSnap then scrolls that card's start to the list's
 * padded start. Both use one horizontal OrientationHelper, which is cached per layout manager.
 */
package com.fenranex.mup004.view.impl.welfare;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snaps a horizontal card list so that a card lines up with the start (left edge) of the list,
 * instead of the centre as LinearSnapHelper does.
 */
public class MySnapHelper extends LinearSnapHelper {

    private OrientationHelper horizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHorizontalHelper(layoutManager);
            // A positive result scrolls right, and the vertical distance stays 0. For example,
            // with 16 px padding and a card starting at 56, the scroll is 40.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // For vertical or non-linear layouts the default centre snapping applies.
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
        int first = linearManager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            // Returning null tells the snap helper there is nothing to snap to.
            return null;
        }
        // At the end of the list the last card stays where it is.
        if (linearManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            return null;
        }
        View firstView = layoutManager.findViewByPosition(first);
        OrientationHelper helper = getHorizontalHelper(layoutManager);
        // The first card snaps back if at least half of it shows, else the next one snaps in.
        if (helper.getDecoratedEnd(firstView) >= helper.getDecoratedMeasurement(firstView) / 2) {
            return firstView;
        }
        return layoutManager.findViewByPosition(first + 1);
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        // Rebuilt when the layout manager changes, so a helper is never used with a layout manager
        // it was not made for.
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
