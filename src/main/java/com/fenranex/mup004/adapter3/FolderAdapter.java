/*
 * Shows one row per image folder with its first image, name and file count, and on a row tap
 * switches the picker to that folder. The tap hides the folder list, writes the folder name, lists
 * the folder's image files, loads the first one into the header image, stores the header's
 * drawable in MyApplication, and installs a new ImagePickerAdapter on the photo list. Each row's
 * position travels from onBindViewHolder to onClick as a view tag under
 * R.id.Activity_showCreate_position.
 */
package com.fenranex.mup004.adapter3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.fitting.ImageFloderBean;
import com.fenranex.mup004.customview.ZoomView;
import com.fenranex.mup004.util.graphic.CurImageLoader;
import com.shikongmaocaizhuang.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private final ArrayList<ImageFloderBean> folders;
    private final Context context;
    /**
     * Receives the chosen folder's name on each row tap.
     */
    private final TextView folderNameView;
    private final RecyclerView photoRecycler;
    private final ImageView headerImage;
    private final RecyclerView titleRecycler;
    private final TextView folderNameText;
    private final ImageView arrowImage;
    private final ZoomView zoomHeader;

    public FolderAdapter(Context context, ArrayList<ImageFloderBean> folders, TextView folderNameView, RecyclerView photoRecycler, ImageView headerImage, RecyclerView titleRecycler, TextView folderNameText, ImageView arrowImage, ZoomView zoomHeader) {
        this.context = context;
        this.folders = folders;
        this.folderNameView = folderNameView;
        this.photoRecycler = photoRecycler;
        this.headerImage = headerImage;
        this.titleRecycler = titleRecycler;
        this.folderNameText = folderNameText;
        this.arrowImage = arrowImage;
        this.zoomHeader = zoomHeader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pic_title_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new FolderViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder showTitleHolder = (FolderViewHolder) holder;
        int count = folders.get(position).getCount();
        // The first image of the folder is loaded with the same loader instance and arguments that
        // onClick uses for the header image.
        CurImageLoader.getInstance(3, CurImageLoader.Type.LIFO).loadImage(folders.get(position).getFirstImagePath(), showTitleHolder.image);
        showTitleHolder.nameText.setText(folders.get(position).getName());
        // The count is wrapped in parentheses, so a folder of 12 images shows "( 12 )".
        showTitleHolder.countText.setText("( " + count + " )");
        // Stores the adapter position on the row so onClick can find its folder; every row shares
        // this adapter as its click listener.
        showTitleHolder.itemView.setTag(R.id.Activity_showCreate_position,position);
        showTitleHolder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public void onClick(View v) {
        // Hides the folder list first, so one tap both picks a folder and closes the chooser.
        titleRecycler.setVisibility(View.GONE);
        //实现点击切换文件夹
        folderNameView.setText(folders.get((int)v.getTag(R.id.Activity_showCreate_position)).getName());
        // Puts the arrow back to its normal drawable to match the hidden list.
        arrowImage.setImageResource(R.drawable.show_create_arrow_nor);
        File mImageFloder = new File(folders.get((int) v.getTag(R.id.Activity_showCreate_position)).getDir());
        // Only names ending in .jpg, .png or .jpeg are kept. The match is case-sensitive, so
        // ".JPG" is left out. A folder that cannot be listed gives an empty list.
        String[] names = mImageFloder.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"))
                    return true;
                return false;
            }
        });
        List<String> paths = names == null ? new ArrayList<String>() : Arrays.asList(names);

        ArrayList<String> mImagePaths = new ArrayList<String>();
        // A fixed entry goes in at index 0, so real file names start at index 1 and
        // ImagePickerAdapter receives them shifted by one.
        mImagePaths.add(0, "空数据");
        mImagePaths.addAll(paths);
        // The header is loaded only when at least one file matched. A folder holding a.jpg and
        // b.png gives size 3, and the header gets <folder>/ plus whichever of the two names
        // File.list returned first.
        if (mImagePaths.size() > 1)
            CurImageLoader.getInstance(3, CurImageLoader.Type.LIFO).loadImage(mImageFloder.getAbsolutePath() + "/" + mImagePaths.get(1), headerImage);
        // Reads whatever drawable the header holds at this moment and hands it to MyApplication.
        Drawable drawable = headerImage.getDrawable();
        MyApplication.getInstance().setAddTagDrawable(drawable);
        // A new adapter is built on each tap and replaces the previous one together with its
        // state.
        ImagePickerAdapter adapterPhoto = new ImagePickerAdapter(context, mImageFloder.getAbsolutePath(), mImagePaths,headerImage,zoomHeader,photoRecycler);
        photoRecycler.setAdapter(adapterPhoto);
    }

    private class FolderViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView nameText,countText;
        LinearLayout layout;
        public FolderViewHolder(View view) {
            super(view);
            image= (ImageView) view.findViewById(R.id.image_pic_title);
            nameText= (TextView) view.findViewById(R.id.text_name_pic_title);
            countText= (TextView) view.findViewById(R.id.text_count_pic_title);
            layout= (LinearLayout) view.findViewById(R.id.layout_pic_title);
        }
    }
}
