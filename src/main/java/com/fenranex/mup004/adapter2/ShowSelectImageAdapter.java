/*
 * Shows a strip of images read from local file paths and marks one as selected with a line and a
 * border drawable. The host sets the selected index with setSelectedPosition and receives taps
 * through an OnSelectListener. The adapter does not change the selection itself on a tap; it only
 * reports the tapped position.
 */
package com.fenranex.mup004.adapter2;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shikongmaocaizhuang.R;

import java.util.List;

/**
 * Declared with the raw Adapter type; onCreateViewHolder and onBindViewHolder just hand off to the
 * typed createItemViewHolder and bindItem.
 */
public class ShowSelectImageAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> paths;
    OnSelectListener listener;
    /**
     * Defaults to 0, so the first image shows as selected until the host chooses another.
     */
    private int selectedPosition=0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SelectImageViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public interface OnSelectListener{
        void onSelect(int position);
    }

    public ShowSelectImageAdapter(Context context,List<String> mList){
        this.context=context;
        this.paths = mList;

    }

    /**
     * Makes no notify call. The caller must refresh the affected rows, for example with
     * notifyDataSetChanged, before the new highlight appears.
     */
    public void setSelectedPosition(int selectPosition){
        this.selectedPosition=selectPosition;
    }

    public SelectImageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_showselectimg,parent,false);
        SelectImageViewHolder viewHolder = new SelectImageViewHolder(view);
        return viewHolder;
    }

    public void bindItem(SelectImageViewHolder holder, int position) {

        // Decodes the file with BitmapFactory.decodeFile and no options each time the row is
        // bound, on the thread doing the binding.
        holder.imageView.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
        if(position==selectedPosition){
            holder.lineText.setVisibility(View.VISIBLE);
            // Both branches set the line and the background, so a recycled holder never keeps a
            // stale highlight.
            holder.imageView.setBackground(ContextCompat.getDrawable(context, com.shikongmaocaizhuang.R.drawable.select_img_border));
        }else{
            holder.lineText.setVisibility(View.GONE);
            holder.imageView.setBackground(null);
        }

        holder.imageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Called with no null check, so setListener must run before any image can
                        // be tapped.
                        listener.onSelect(position);
                    }
                });
    }

    @Override
    public int getItemCount() {
        // paths must not be null; unlike the other adapters this count has no null guard.
        return paths.size();
    }

    public void setListener(OnSelectListener clickListener){
        this.listener=clickListener;
    }

    class SelectImageViewHolder extends RecyclerView.ViewHolder{

        TextView lineText;
        ImageView imageView;

        public SelectImageViewHolder(View itemView) {
            super(itemView);
            lineText=(TextView)itemView.findViewById(R.id.showLineTv);
            imageView=(ImageView) itemView.findViewById(R.id.showIv);
        }
    }
}
