/*
 * Adds no behaviour of its own; the clipping and its radii come from RoundImageView, so corners
 * stay square until setCorners is called.
 */
package com.fenranex.mup004.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The large photo of a photo-wall or campaign row: a round-cornered image (see RoundImageView).
 */
public class LoweImageView extends RoundImageView {

    public LoweImageView(Context context) {
        super(context);
    }

    public LoweImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoweImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
