/*
 * Drives a photo picker grid in which position 0 is a camera entry and every later position is a
 * picture file in one directory. Each picture cell loads dirPath + "/" + name through
 * CurImageLoader and stores that full path as a view tag. The adapter itself is the click listener
 * for both cell kinds and tells them apart by view id. Tapping a picture calls zoomTo on the
 * header zoom view, records the path in MyApplication, loads the picture into the header image and
 * scrolls the grid back to the top. The camera entry opens CameraActivity only on its first tap
 * for this adapter instance.
 */
package com.fenranex.mup004.adapter3;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.customview.ZoomView;
import com.fenranex.mup004.util.graphic.CurImageLoader;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.view.impl.myprofile.CameraActivity;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册适配
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Position 0 always gets TYPE_CAMERA, so element 0 of imagePaths is counted but its file is
     * never loaded.
     */
    private final int TYPE_CAMERA = 0;
    private final int TYPE_ALBUM = 1;

    private ImageView headerImage;
    private ZoomView headerZoomView;
    private RecyclerView recyclerView;

    private Context context;
    private List<String> imagePaths;

    /**
     * One-shot gate for the camera entry; it is cleared on the first tap and never set again here.
     */
    private boolean cameraOpened = true;
    private String dirPath;

    /**
     * Only this constructor supplies dirPath and the header image, zoom view and grid, which
     * picture binding and picture clicks use.
     */
    public ImagePickerAdapter(Context context, String DirPath, List<String> ImagePaths,
                              ImageView image_header, ZoomView zoomView_header, RecyclerView recycler_photo) {
        this.context = context;
        dirPath = DirPath;
        imagePaths = ImagePaths;

        headerImage = image_header;
        headerZoomView = zoomView_header;
        recyclerView = recycler_photo;
    }

    public ImagePickerAdapter(Context mContext, ArrayList<String> mImage_noPhoto) {
        this.context = mContext;
        imagePaths = mImage_noPhoto;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_CAMERA : TYPE_ALBUM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case TYPE_CAMERA:
                view = LayoutInflater.from(context).inflate(R.layout.pic_item_camera, parent, false);
                viewHolder = new CameraHolder(view);
                break;
            case TYPE_ALBUM:
                view = LayoutInflater.from(context).inflate(R.layout.pic_item_album, parent, false);
                viewHolder = new AlbumHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_CAMERA://相机
                CameraHolder cameraHolder = (CameraHolder) holder;
                // Camera and picture clicks share the adapter's onClick, which dispatches on the
                // clicked view's id.
                cameraHolder.cameraLayout.setOnClickListener(this);
                break;
            case TYPE_ALBUM://相册
                AlbumHolder albumHolder = (AlbumHolder) holder;

                // The full path joins directory and file name; for example, "/sdcard/DCIM" and
                // "a.jpg" give "/sdcard/DCIM/a.jpg".
                CurImageLoader.getInstance(3, CurImageLoader.Type.LIFO).loadImage(dirPath + "/" + imagePaths.get(position), albumHolder.picImage);

                // 点击时从 tag 中取回图片路径和位置
                ((AlbumHolder) holder).picImage.setTag(com.shikongmaocaizhuang.R.id.tag_pic_path, dirPath + "/" + imagePaths.get(position));
                ((AlbumHolder) holder).picImage.setTag(com.shikongmaocaizhuang.R.id.tag_pic_position, position);
                ((AlbumHolder) holder).picImage.setOnClickListener(this);

                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the camera cell, which takes index 0.
        return imagePaths.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_camera_item_pic: //相机入口
                if (cameraOpened) {
                    // Flips to false, so later taps on the camera entry do nothing.
                    cameraOpened = !cameraOpened;
                    MyApplication.getInstance().setShowAnim(true);
                    context.startActivity(new Intent(context, CameraActivity.class));
                }
                break;
            case R.id.image_album_item_pic: //小图选择后的
                headerZoomView.zoomTo(1, 0, 0);

                // The path is read back from the tag written at bind time, so it matches the
                // tapped cell even after views are recycled.
                MyApplication.getInstance().setPicPath((String) v.getTag(com.shikongmaocaizhuang.R.id.tag_pic_path));
                Logger.getInstance().debug("111111my_dirPath::" + v.getTag(com.shikongmaocaizhuang.R.id.tag_pic_path));

                //使用图片加载框架
                CurImageLoader.getInstance(3, CurImageLoader.Type.LIFO).loadImage((String) v.getTag(com.shikongmaocaizhuang.R.id.tag_pic_path), headerImage);

                // Returns the grid to its start after the header image changes.
                recyclerView.scrollToPosition(0);
                break;
        }
    }

    private class CameraHolder extends RecyclerView.ViewHolder {

        LinearLayout cameraLayout;

        public CameraHolder(View view) {
            super(view);
            cameraLayout = (LinearLayout) view.findViewById(R.id.layout_camera_item_pic);
        }
    }

    private class AlbumHolder extends RecyclerView.ViewHolder {

        ImageView picImage;

        public AlbumHolder(View view) {
            super(view);
            picImage = (ImageView) view.findViewById(R.id.image_album_item_pic);
        }
    }
}
