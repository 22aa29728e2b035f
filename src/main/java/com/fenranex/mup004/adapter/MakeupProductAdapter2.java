/*
 * Binds MakeupProductBean entries into circular-image rows that all use one layout. Adapter
 * position 0 is a fixed recommendation entry that shows a local drawable and label instead of
 * product data. Selection highlighting is read from a SparseBooleanArray supplied by the caller;
 * the adapter only reads it, so the caller changes it and then triggers a rebind. Each bind stores
 * the holder and position as view tags. A click reads them back, sets the stroke image's
 * background and forwards the position to the registered ProductItemSelectedListener.
 */
package com.fenranex.mup004.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenranex.mup004.bean.fitting.MakeupProductBean;
import com.fenranex.mup004.customview.other.CircleImageView;
import com.shikongmaocaizhuang.R;

import java.util.List;

public class MakeupProductAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_RECOMMEND = 0;
    private final int TYPE_ITEM = 1;

    private Context context;
    private List<MakeupProductBean> items;
    private ProductItemSelectedListener callBack;
    /**
     * Held by reference from the constructor. A position missing from it reads as false, so only
     * positions explicitly set true get the pink stroke.
     */
    private final android.util.SparseBooleanArray chosen;

    public MakeupProductAdapter2(Context context, List<MakeupProductBean> list, SparseBooleanArray chosed) {
        this.context = context;
        this.items = list;
        this.chosen = chosed;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the recommendation slot. items.get(0) is never used for display, yet
        // that entry still counts in getItemCount.
        return position == 0 ? TYPE_RECOMMEND : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout into the same holder; only onBindViewHolder
        // treats them differently.
        View v = LayoutInflater.from(context).inflate(R.layout.item_select_mpmirror, parent, false);
        RecyclerView.ViewHolder holder = new ProductViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder itemHolder = (ProductViewHolder) holder;
        if(chosen.get(position)) {
            itemHolder.strokeImage.setImageResource(R.color.normal_pink);
        }else {
            itemHolder.strokeImage.setImageResource(R.color.bg_grey);
        }
        if (getItemViewType(position) == TYPE_RECOMMEND) {
            itemHolder.image.setImageResource(R.drawable.mirror_recommend);
            itemHolder.nameText.setText("美美推荐");
        } else {
            loadImage(items.get(position).getProductImageUrl(), itemHolder.image);
            itemHolder.nameText.setText(items.get(position).getProductCName());
        }
        // The holder and position are stored as tags so that one listener class can find them from
        // the clicked view alone. The position is the one from this view's most recent bind.
        itemHolder.itemView.setTag(R.id.mirror_itemHolder, itemHolder);
        itemHolder.itemView.setTag(R.id.position, position);
        itemHolder.itemView.setOnClickListener(new ProductItemClickListener());
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    private class ProductViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView image;
        private final CircleImageView strokeImage;
        private final TextView nameText;

        public ProductViewHolder(View view) {
            super(view);
            image = (CircleImageView) view.findViewById(R.id.image_mpmirror_select_item);
            strokeImage = (CircleImageView) view.findViewById(R.id.stroke_mpmirror_select_item);
            nameText = (TextView) view.findViewById(R.id.tv_mpmirror_select_item);
        }
    }

    private class ProductItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ProductViewHolder itemHolder = (ProductViewHolder) v.getTag(R.id.mirror_itemHolder);
            int position = (int) v.getTag(R.id.position);
            itemHolder.strokeImage.setBackgroundResource(com.shikongmaocaizhuang.R.drawable.stroke_selected);
            if (callBack != null) {
                callBack.onItemSelected(position);
            }
        }
    }
    /**
     * Glide shows the placeholder until the image at imageUrl arrives, caches the source data on
     * disk and cross-fades it in.
     */
    private void loadImage(String imageUrl, final CircleImageView image) {
        com.bumptech.glide.Glide.with(context).load(imageUrl)
                .placeholder(R.drawable.img_dialog_skin_kongbai_42).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade()
                .into(image);
    }

    public void setOnItemSelectedListener(ProductItemSelectedListener callBack) {
        this.callBack = callBack;
    }

    /**
     * pos is the adapter position, where 0 is the recommendation entry and not a product.
     */
    public interface ProductItemSelectedListener {
        void onItemSelected(int pos);
    }

}
