/*
 * Keeps a header view in step with a RecyclerView. An item decoration pads the first row by the
 * header's height, and a scroll listener shifts the header by the list's scroll offset. The
 * header's height is read each time offsets are computed, so onSizeChanged invalidates the
 * decorations to redo them. Each attachTo call adds another decoration and listener, so call it
 * once per RecyclerView.
 */
package com.fenranex.mup004.customview.recyclerView;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Header laid over the top of a RecyclerView (its sibling in a FrameLayout). attachTo leaves room
 * above the first row for the header and moves the header up as the list scrolls.
 */
public class RecyclerViewHeader extends FrameLayout {

    private RecyclerView recyclerView;

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachTo(RecyclerView recycler) {
        this.recyclerView = recycler;
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // getChildAdapterPosition gives -1 for a view being removed, which the range check
                // skips.
                int position = parent.getChildAdapterPosition(view);
                int firstRow = 1;
                if (parent.getLayoutManager() instanceof GridLayoutManager) {
                    // In a grid the first row holds spanCount items, e.g. span 3 pads positions 0,
                    // 1 and 2; other layout managers pad only position 0.
                    firstRow = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                }
                if (position >= 0 && position < firstRow) {
                    // getHeight is the header's own height, which is 0 before it is laid out.
                    outRect.top = getHeight();
                }
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The offset counts from the top of the content, padding row included. After 120px
                // of scrolling the header sits 120px up and moves with the list.
                setTranslationY(-recyclerView.computeVerticalScrollOffset());
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The room left above the first row follows the header's height.
        if (recyclerView != null) {
            recyclerView.invalidateItemDecorations();
        }
    }
}
