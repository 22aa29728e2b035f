/*
 * Backs a RecyclerView of brand rows, inflating item_mirro_brand for each position and caching its
 * image and name views in MirroBrandHolder. The list is supplied after construction: setBrands
 * replaces it and appendBrands adds to it, and each then refreshes the whole list.
 */
package com.fenranex.mup004.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenranex.mup004.bean.home.MirroBrand_Bean;
import com.shikongmaocaizhuang.R;

import java.util.List;

public class MirroBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<MirroBrand_Bean> brands;

    public MirroBrandAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself, so later appends grow the caller's list; passing null empties
     * the adapter.
     */
    public void setBrands(List<MirroBrand_Bean> data) {
        brands = data;
        notifyDataSetChanged();
    }

    /**
     * Needs an earlier setBrands with a non-null list, because the new entries are added into the
     * held list.
     */
    public void appendBrands(List<MirroBrand_Bean> data) {
        brands.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mirro_brand, parent, false);
        return new MirroBrandHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Stays at zero until setBrands supplies a list.
        return brands != null ? brands.size() : 0;
    }

    /**
     * Finds the image and name views once per inflated row.
     */
    class MirroBrandHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView nameView;
        public MirroBrandHolder(View root) {
            super(root);
            image = (ImageView) root.findViewById(R.id.iv_item_mirro_brand);
            nameView = (TextView) root.findViewById(R.id.name_item_mirro_brand);
        }
    }
}
