/*
 * Wraps another RecyclerView adapter and, through AnimationAdapter's createAnimators hook, gives
 * each item view two animators that grow its X and Y scale from a start factor up to full size.
 */
package com.fenranex.mup004.adapter2;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenranex.mup004.adapter.animation.base.AnimationAdapter;

public class ScaleAnimationAdapter extends AnimationAdapter {

    /**
     * With the default, items start at 80% of their size.
     */
    private static final float DEFAULT_FROM = .8f;

    private final float from;

    public ScaleAnimationAdapter(RecyclerView.Adapter adapter) {
        this(adapter, DEFAULT_FROM);
    }

    public ScaleAnimationAdapter(RecyclerView.Adapter adapter, float from) {
        super(adapter);
        this.from = from;
    }

    @Override
    protected Animator[] createAnimators(View view) {
        // The "scaleX" and "scaleY" property names resolve to the View scale setters, so both axes
        // animate in step.
        ObjectAnimator a1 = ObjectAnimator.ofFloat(view, "scaleX", from, 1f);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(view, "scaleY", from, 1f);
        return new ObjectAnimator[]{a1, a2};
    }
}
