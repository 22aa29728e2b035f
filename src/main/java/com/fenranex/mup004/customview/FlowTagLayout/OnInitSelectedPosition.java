/*
 * Single-method callback that returns a boolean selected flag for a given item position.
 */
package com.fenranex.mup004.customview.FlowTagLayout;

/**
 * Description : 初始选中的监听接口
 */

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
