/*
 * Sets each card's offsets in a two-column staggered grid from one pixel value.
 */
package com.fenranex.mup004.view.impl.myprofile;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Spacing of a two-column staggered feed: space pixels at the outer edges and below each card,
 * half of it between the columns; full-width rows (headers) get none. The feed's name (type)
 * does not change the spacing.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * type is accepted but not stored.
     */
    public SpaceItemDecoration(int space, String type) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views without staggered layout params keep zero offsets.
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.isFullSpan()) {
            return;
        }
        // A span index of 0 is the left column and any other index is the right. With space 20 the
        // left card gets 20 on the left and 10 on the right, and the right card gets 10 and 20, so
        // the gap between the columns is 20, the same as the outer edges.
        if (params.getSpanIndex() == 0) {
            outRect.left = space;
            outRect.right = space / 2;
        } else {
            outRect.left = space / 2;
            outRect.right = space;
        }
        outRect.bottom = space;
    }
}
