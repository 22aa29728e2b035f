/*
 * Declares ScrollTarget, the interface through which a page hands out its scrollable view.
 */
package com.fenranex.mup004.library.view;

import android.view.View;

/**
 * Holds the contract of a page that has a view to scroll.
 */
public class ScrollHelper {

    public interface ScrollTarget {
        View getScrollView();
    }
}
