/*
 * Shows a row of style thumbnails loaded from the given URLs with rounded corners, marks the ones
 * set in the chosen array, and reports taps by index. A tap shows the selected label on that item
 * straight away without changing chosen. The mark therefore lasts only until the item is rebound
 * from the array the caller owns.
 */
package com.fenranex.mup004.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenranex.mup004.customview.GlideRoundImage;
import com.fenranex.mup004.util.Logger;
import com.shikongmaocaizhuang.R;

import java.util.List;

public class MirrorStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> paths;
    private Context context;
    /**
     * Positions never set read as false, so only entries the caller set to true show the label.
     */
    private final SparseBooleanArray chosen;
    private OnStyleClickListener callBack;

    public MirrorStyleAdapter(Context context, List<String> paths, SparseBooleanArray chosedSparse) {
        this.context = context;
        this.paths = paths;
        this.chosen = chosedSparse;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View              view   = LayoutInflater.from(context).inflate(R.layout.item_style_mpmirror, parent, false);
        RecyclerView.ViewHolder viewHolder = new StyleViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final StyleViewHolder itemHolder = (StyleViewHolder) holder;
        // Each entry is used as the full image URL, with no prefix added.
        loadImage(paths.get(position), itemHolder.image);

        // Both branches are needed because holders are recycled and may still show the label from
        // an earlier item.
        if (chosen.get(position)) {
            itemHolder.selectText.setVisibility(View.VISIBLE);
        } else {
            itemHolder.selectText.setVisibility(View.GONE);
        }
        Logger.getInstance().debug("11111style_url::" + paths.get(position));
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                // The label appears before the callback runs, whether or not a listener is set.
                itemHolder.selectText.setVisibility(View.VISIBLE);
                if (callBack != null) {
                    callBack.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths != null ? paths.size() : 0;
    }

    /**
     * Rounds with GlideRoundImage at 15 and applies no crop. It caches the source data on disk and
     * shows the placeholder while loading.
     */
    private void loadImage(String imageUrl, ImageView image) {
        com.bumptech.glide.Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.img_dialog_skin_kongbai_42)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new GlideRoundImage(context, 15)})
                .into(image);
    }

    public void setCallBack(OnStyleClickListener callBack) {
        this.callBack = callBack;
    }


    /**
     * index is the adapter position, the same key used in chosen.
     */
    public interface OnStyleClickListener {
        void onItemClick(int index);
    }

    private class StyleViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView selectText;

        public StyleViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.img_item_style_mirror);
            selectText = (TextView) view.findViewById(R.id.select_item_style_mirror);

        }

    }
}
