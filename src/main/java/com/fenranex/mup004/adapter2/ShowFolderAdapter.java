/*
 * Lists image folders, each row showing the folder's first image, its name and its image count in
 * parentheses. The adapter binds rows straight from the list it was given. A tap is passed on as
 * the row's position to whatever OnFolderClickListener was set through setCallBack.
 */
package com.fenranex.mup004.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenranex.mup004.bean.fitting.ImageFloderBean;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;

public class ShowFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Held by reference, so changes made by the caller show up only after a notify call on this
     * adapter.
     */
    private final ArrayList<ImageFloderBean> folders;
    private final TextView folderNameView;
    private final RecyclerView photoList;
    private final RecyclerView titleList;
    private final TextView folderTextView;
    private final ImageView arrowView;
    private OnFolderClickListener callBack;

    /**
     * Keeps the caller's list and views as given. Every row uses the single layout made in
     * onCreateViewHolder.
     */
    public ShowFolderAdapter(Context context, ArrayList<ImageFloderBean> mList, TextView folderNameTv
                            , RecyclerView mRecyclerView, RecyclerView titleRecyclerView
            , TextView textFolder, ImageView arrowImg) {

        this.context = context;
        folders = mList;
        folderNameView=folderNameTv;
        photoList=mRecyclerView;
        titleList=titleRecyclerView;
        folderTextView=textFolder;
        arrowView=arrowImg;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_showcreate_title,parent,false);
        RecyclerView.ViewHolder viewHolder = new FolderViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FolderViewHolder itemHolder = (FolderViewHolder) holder;

        loadImage(folders.get(position).getFirstImagePath(),itemHolder.picView);

        itemHolder.nameView.setText(folders.get(position).getName());
        int count=folders.get(position).getCount();
        // A count of 12 shows as "( 12 )".
        itemHolder.countView.setText("( "+count+" )");

        // Stores the bound position on the row view under a resource-id key, so code holding only
        // the view can recover the position.
        itemHolder.itemView.setTag(R.id.Activity_showCreate_position,position);
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, taps are ignored. The position passed is the one captured
                // when the row was bound.
                if(callBack!=null){
                    callBack.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return folders != null ? folders.size(): 0;
    }

    private void loadImage(String imageUrl, ImageView image){
        // The folder's first image path goes to Glide unchanged. The placeholder drawable shows
        // until it loads, with a cross-fade and caching of source data on disk.
        com.bumptech.glide.Glide.with(context).load(imageUrl).placeholder(R.drawable.img_dialog_skin_kongbai_42)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(image){

            @Override
            public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                    com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
            }
        });

    }

    private class FolderViewHolder extends RecyclerView.ViewHolder {

        ImageView picView;
        TextView nameView;
        TextView countView;
        LinearLayout layout;

        public FolderViewHolder(View view) {
            super(view);
            picView=(ImageView)view.findViewById(R.id.image_pic_title);
            nameView=(TextView)view.findViewById(R.id.text_name_pic_title);
            countView=(TextView)view.findViewById(R.id.text_count_pic_title);
            layout=(LinearLayout)view.findViewById(R.id.layout_pic_title);
        }

    }

    /**
     * Implemented by the screen that owns the folder list. It receives the tapped row's position
     * in folders.
     */
    public interface OnFolderClickListener{
        void onItemClick(int position);
    }

    public void setCallBack(OnFolderClickListener callBack){
        this.callBack=callBack;
    }
}
