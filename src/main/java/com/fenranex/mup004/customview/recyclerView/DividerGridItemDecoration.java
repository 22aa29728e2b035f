/*
 * Gives every grid item the same right and bottom offset.
 */
package com.fenranex.mup004.customview.recyclerView;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a thin gap (2dp) right of and below every cell of a grid, so the cells stand apart.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int divider;

    public DividerGridItemDecoration(Context context) {
        // 2dp converted to pixels and rounded, e.g. 6 at density 3.
        divider = Math.round(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // There is no left or top offset, so the first column and row sit flush to the edges,
        // while the last ones still get the gap.
        outRect.set(0, 0, divider, divider);
    }
}
