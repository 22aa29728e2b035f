/*
 * Spaces out the items of a two-column staggered grid horizontally. Even span indexes get a full
 * gap on the left and half a gap on the right, and odd ones the reverse, so the two halves meet in
 * the middle as one full gap. The mode string only decides how many leading adapter positions get
 * no offset.
 */
package com.fenranex.mup004.view.impl.myprofile;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 目的是使列表item间隔开
 * 关键在于理清spacing的具体值应该给谁
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration{
    private int spacing;
    String layoutMode;
    public SpacingItemDecoration(int spacing,String layoutMode){
        this.spacing=spacing;
        this.layoutMode=layoutMode;
    }

    /**
     * item偏移量
     * @param outRect  view坐标范围的矩形类
     * @param view     item view
     * @param parent   当前RecyclerView
     * @param state    RecyclerView的当前状态
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast needs a StaggeredGridLayoutManager; under any other layout manager it throws
        // ClassCastException.
        StaggeredGridLayoutManager.LayoutParams params=(StaggeredGridLayoutManager.LayoutParams)view.getLayoutParams();
        // layoutMode must not be null, and any value other than "mirro" takes the else branch.
        if(layoutMode.equals("mirro")){//mirro模式下跳过第一个位置
            if (params.getViewAdapterPosition() > 0) {
                // With spacing 10, column 0 gets left 10 and right 5, and column 1 gets left 5 and
                // right 10, so the edges get 10 and the middle 5+5=10. An odd 11 gives 11 at the
                // edges but 5+5=10 between the columns.
                if (params.getSpanIndex() % 2 == 0) {//左列：左边整间距，右边半间距
                    outRect.left = spacing;
                    outRect.right = spacing / 2;
                } else {//右列：左边半间距，右边整间距
                    outRect.left = spacing / 2;
                    outRect.right = spacing;
                }
            }
        }else{//非mirro模式下跳过前两个位置
            // Positions 0 and 1 skip this, so outRect stays at zero for them.
            if (params.getViewAdapterPosition() > 1) {
                if (params.getSpanIndex() % 2 == 0) {
                    outRect.left = spacing;
                    outRect.right = spacing / 2;
                } else {
                    outRect.left = spacing / 2;
                    outRect.right = spacing;
                }
            }
        }
    }
}
