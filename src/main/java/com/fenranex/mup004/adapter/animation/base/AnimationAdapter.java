/*
 * Decorates another RecyclerView adapter so that its items animate. Creation, binding, counts,
 * view types, IDs and observers are all forwarded to the wrapped adapter. lastPosition records the
 * highest position already animated. Subclasses only supply the animators for an item view.
 */
package com.fenranex.mup004.adapter.animation.base;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

/**
 * Wraps another RecyclerView adapter and plays the animators of createAnimators on each item the
 * first time it comes into view while scrolling down.
 */
public abstract class AnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int DURATION = 300;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /**
     * Starts at -1 so that position 0 animates on its first bind. Positions at or below this value
     * bind without animation, for example after scrolling back up. It is never reset, so data
     * changes do not replay animations.
     */
    private int lastPosition = -1;

    @SuppressWarnings("unchecked")
    public AnimationAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Copies the wrapped adapter's stable-ID setting here, because setHasStableIds must be
        // called before any observer is registered.
        setHasStableIds(adapter.hasStableIds());
    }

    protected abstract Animator[] createAnimators(View view);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        if (position > lastPosition) {
            // Each animator is given 300 ms and a linear interpolator, which replaces whatever
            // createAnimators set.
            for (Animator animator : createAnimators(holder.itemView)) {
                animator.setDuration(DURATION);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
            }
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Observers are registered on both adapters, so change notifications from the wrapped
        // adapter reach the RecyclerView directly.
        super.registerAdapterDataObserver(observer);
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        adapter.unregisterAdapterDataObserver(observer);
    }
}
