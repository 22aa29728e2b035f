/*
 * Adds nothing to StaggeredGridLayoutManager; the constructor passes span count and orientation
 * straight through.
 */
package com.fenranex.mup004.view.impl;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Staggered grid layout manager of the two-column feeds.
 */
public class WrapLayoutManger extends StaggeredGridLayoutManager {

    public WrapLayoutManger(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
