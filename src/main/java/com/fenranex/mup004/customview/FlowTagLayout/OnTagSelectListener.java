/*
 * Callback that receives the parent FlowView and the current list of selected integers.
 */
package com.fenranex.mup004.customview.FlowTagLayout;

import java.util.List;

public interface OnTagSelectListener {
    public void onItemSelect(FlowView parent, List<Integer> selectedList);
}
