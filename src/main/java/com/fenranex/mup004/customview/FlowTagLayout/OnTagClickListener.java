/*
 * Callback that receives the parent FlowView, the clicked child view and its position.
 */
package com.fenranex.mup004.customview.FlowTagLayout;

import android.view.View;

public interface OnTagClickListener {
    public void onItemClick(FlowView parent, View view, int position);
}
