/*
 * Lists image paths to pick covers from, with selection kept as a list of path strings rather than
 * positions. Selection starts with the first path. Binding shows a selected or unselected icon and
 * loads the picture through Glide. Tapping a cell toggles its path in the selection, updates the
 * icon in place without a rebind, and reports the new selection size to selectListener.
 * getSelected hands out the live selection list.
 */
package com.fenranex.mup004.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 【选择封面适配器】
 */
public class SelectCoverAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<String> paths;
    /**
     * Selection is matched by path value, so duplicate paths in the list always show the same
     * selected state.
     */
    List<String> selected;

    public SelectCoverAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
        selected = new ArrayList<>();
        // paths.get(0) requires a non-empty list; an empty one throws here in the constructor.
        selected.add(paths.get(0));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindViewHolder((SelectCoverViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Inflates item_pop_selectcover and wraps it in a holder that caches the container, image and
     * select icon.
     */
    public  SelectCoverViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pop_selectcover, parent, false);
        SelectCoverViewHolder viewHolder = new SelectCoverViewHolder(view);
        return viewHolder;
    }

    public  void bindViewHolder(final SelectCoverViewHolder holder, int position) {
        final String path = paths.get(position);
        // Each bind sets the icon explicitly, so a recycled cell never keeps the state of the path
        // it showed before.
        if (selected.contains(path)) {
            holder.selectIcon.setImageResource(R.drawable.chose_pic_show);
        } else {
            holder.selectIcon.setImageResource(R.drawable.unselect);
        }
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.default_loading)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(new GlideDrawableImageViewTarget(holder.image) {
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                                                GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        // The path and holder are captured at bind time; the listener is replaced on every bind,
        // so it always refers to the path the cell now shows.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Deselect branch: the icon switches to unselect first, then the path is taken out
                // of the selection.
                if (selected.contains(path)) {
                    holder.selectIcon.setImageResource(R.drawable.unselect);
                    for (int i = 0; i < selected.size(); i++) {
                        if (path.equals(selected.get(i))) {
                            selected.remove(path);
                        }
                    }

                } else {
                    selected.add(path);
                    holder.selectIcon.setImageResource(R.drawable.chose_pic_show);
                }
                // The listener is called without a null check, so setSelectListener must run
                // before the first tap. It receives the count after the toggle.
                selectListener.onSelectionChanged(selected.size());

            }
        });

    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made by the caller change what
     * the cells show on the next bind.
     */
    public List<String> getSelected() {
        return this.selected;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public OnCoverSelectListener selectListener;

    static class SelectCoverViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView image;
        ImageView selectIcon;

        public SelectCoverViewHolder(View itemView) {
            super(itemView);

            container = (RelativeLayout) itemView.findViewById(R.id.pop_item);
            image = (ImageView) itemView.findViewById(R.id.pop_itemImg);
            selectIcon = (ImageView) itemView.findViewById(R.id.pop_itemIsSelect);
        }

    }

    public void setSelectListener(OnCoverSelectListener selectCover) {

        this.selectListener = selectCover;
    }

    /**
     * Receives the number of selected paths after each tap.
     */
    public interface OnCoverSelectListener {
        void onSelectionChanged(int size);
    }
}
