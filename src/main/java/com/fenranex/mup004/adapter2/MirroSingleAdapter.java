/*
 * Backs a RecyclerView of single-product rows, inflating item_mirro_single for each position and
 * caching the image, product name, brand name and try label views in MirroSingleHolder. The list
 * is supplied after construction: setSingles replaces it and appendSingles adds to it, and each
 * then refreshes the whole list.
 */
package com.fenranex.mup004.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenranex.mup004.bean.home.MirroSingle_Bean;
import com.shikongmaocaizhuang.R;

import java.util.List;

public class MirroSingleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<MirroSingle_Bean> singles;

    public MirroSingleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself, so appendSingles later grows the caller's list; passing null
     * empties the adapter.
     */
    public void setSingles(List<MirroSingle_Bean> data) {
        singles = data;
        notifyDataSetChanged();
    }

    /**
     * Needs an earlier setSingles with a non-null list, because the new entries are added into the
     * held list.
     */
    public void appendSingles(List<MirroSingle_Bean> data) {
        singles.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mirro_single, parent, false);
        return new MirroSingleHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Stays at zero until setSingles supplies a list.
        return singles != null ? singles.size() : 0;
    }

    /**
     * Finds the four views once per inflated row.
     */
    class MirroSingleHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView productName, brandName, tryLabel;
        public MirroSingleHolder(View root) {
            super(root);
            image = (ImageView) root.findViewById(R.id.iv_item_mirro_single);
            productName = (TextView) root.findViewById(R.id.pname_item_mirro_single);
            brandName = (TextView) root.findViewById(R.id.bname_item_mirro_single);
            tryLabel = (TextView) root.findViewById(R.id.try_item_mirro_single);
        }
    }
}
