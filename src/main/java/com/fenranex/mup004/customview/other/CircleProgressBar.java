/*
 * Makes a ProgressBar that is always indeterminate, whichever constructor creates it.
 */
package com.fenranex.mup004.customview.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Round loading spinner shown while a photo, an effect or the home page loads.
 */
public class CircleProgressBar extends ProgressBar {

    public CircleProgressBar(Context context) {
        super(context);
        // Set after super has read the XML attributes, so any indeterminate value given in a
        // layout is overridden.
        setIndeterminate(true);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
