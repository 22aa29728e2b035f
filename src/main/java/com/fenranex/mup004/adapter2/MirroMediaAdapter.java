/*
 * Backs a RecyclerView of media rows, inflating item_mirro_meida for each position and caching a
 * main image, three smaller images, a name and a count view in MirroMediaHolder. The list is
 * supplied after construction: setMedias replaces it and appendMedias adds to it, and each then
 * refreshes the whole list.
 */
package com.fenranex.mup004.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenranex.mup004.bean.home.MirroMeida_Bean;
import com.shikongmaocaizhuang.R;

import java.util.List;

public class MirroMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<MirroMeida_Bean> medias;

    public MirroMediaAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself rather than a copy, so appendMedias later grows the caller's
     * list; passing null empties the adapter.
     */
    public void setMedias(List<MirroMeida_Bean> data) {
        medias = data;
        notifyDataSetChanged();
    }

    /**
     * Needs an earlier setMedias with a non-null list, because the new entries are added into the
     * held list.
     */
    public void appendMedias(List<MirroMeida_Bean> data) {
        medias.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mirro_meida, parent, false);
        return new MirroMediaHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Stays at zero until setMedias supplies a list.
        return medias != null ? medias.size() : 0;
    }

    /**
     * Finds all six views once per inflated row.
     */
    class MirroMediaHolder extends RecyclerView.ViewHolder {
        ImageView image, imageOne, imageTwo, imageThree;
        TextView nameView, countView;
        public MirroMediaHolder(View root) {
            super(root);
            image = (ImageView) root.findViewById(R.id.iv_item_mirro_meida);
            nameView = (TextView) root.findViewById(R.id.name_item_mirro_meida);
            imageOne = (ImageView) root.findViewById(R.id.ivOne_item_mirro_meida);
            imageTwo = (ImageView) root.findViewById(R.id.ivTwo_item_mirro_meida);
            imageThree = (ImageView) root.findViewById(R.id.ivThree_item_mirro_meida);
            countView = (TextView) root.findViewById(R.id.count_item_mirro_meida);
        }
    }
}
