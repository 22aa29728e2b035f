/*
 * Shows a grid for picking photos, where position 0 is a camera tile and each later position is an
 * image file at basePath plus its name. Tapping a photo toggles its path in selectedPaths and its
 * position in selectedPositions, then reports the new count through SelectionListener. The camera
 * tile creates an empty timestamped PNG in external storage and adds its path to the selection. It
 * then hands that same list to MyApplication, launches image capture with that file as output, and
 * finishes the host Activity, so context must be an Activity. setClickEnabled rebinds all rows
 * with the new enabled state.
 */
package com.fenranex.mup004.adapter2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.library.storage.DiskCache;
import com.fenranex.mup004.util.Logger;
import com.shikongmaocaizhuang.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhotoPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;  // 上下文对象
    /**
     * File names relative to basePath; entry 0 is never drawn because position 0 is always the
     * camera tile.
     */
    private final List<String> imagePaths; //图片路径
    /**
     * Joined directly to each name with no separator added, so the separator must already be part
     * of one of them.
     */
    private final String basePath;  // 文件夹路径
    /**
     * Shared with MyApplication through setChosenImages and returned as-is by getSelectedPaths,
     * so outside holders see later changes.
     */
    private final List<String> selectedPaths;   // 用户选中的图片
    /**
     * Changed together with selectedPaths on each photo tap; the camera tile adds a path but no
     * position.
     */
    private final List<Integer> selectedPositions;  // 用户选中的图片位置
     /**
      * Read on each bind; a disabled row does not react to taps.
      */
     boolean clickEnabled = true; //条目是否可点击
    /**
     * Called on every photo tap, so it must be set before the first tap.
     */
    public SelectionListener countListener; // 选择数量回调监听

    public PhotoPickerAdapter(Context context, String filePath, List<String> list)
    {
        this.context = context;
        this.imagePaths = list;
        this.basePath = filePath;
        selectedPaths = new ArrayList();
        selectedPositions = new ArrayList();
    }


    //创建View，并用对应的ViewHolder包装（通用写法）
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(com.shikongmaocaizhuang.R.layout.item_photo_picker, parent, false);
        RecyclerView.ViewHolder viewHolder= new PhotoViewHolder(view);
        return viewHolder;
    }

    // 绑定View，这里就是常规写法
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PhotoViewHolder itemHolder = (PhotoViewHolder) holder;

        // The camera tile hides both selection widgets and shows a fixed camera icon.
        if(position == 0){
            itemHolder.mark.setVisibility(View.INVISIBLE);
            itemHolder.selectLabel.setVisibility(View.INVISIBLE);
            itemHolder.image.setImageResource(R.drawable.camera);
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() //设置监听
            {
                @Override
                public void onClick(View view)
                {  //点击第一个按钮跳转到摄像头界面（照相）
                    // The flag is set before the file is created and reset to false if creation
                    // fails.
                    MyApplication.getInstance().setShowCam(true);

                    File mSDDir = Environment.getExternalStorageDirectory();
                    long currentTimeMillis = System.currentTimeMillis();
                    Date dtSysDate = new Date(currentTimeMillis);
                    SimpleDateFormat fmtDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The timestamp becomes file-name safe: the space turns into an underscore and
                    // the colons are dropped, so a time of 09:05:30 ends as 090530.
                    String strDate = fmtDateTime.format(dtSysDate).replace(" ", "_");
                    strDate = strDate.replace(":", "");
                    //这里没有检测有没有sd卡
                    DiskCache.getInstance().useExternalDir();
                    // The file lives in a fixed folder at the root of external storage, and the
                    // timestamp makes each name unique down to the second.
                    String file_path = mSDDir.getPath() + "/MeiDeNi/" + "MeiDeNi_PIC_"+strDate+ ".png";
                    File newfile = new File(file_path);

                    try
                    {
                        // On failure the error is logged and no capture intent is sent.
                        newfile.getParentFile().mkdirs();
                        newfile.createNewFile(); //创建文件
                    } catch (Exception e)
                    {
                        Logger.getInstance().debug("e::" + e.getMessage());
                        MyApplication.getInstance().setShowCam(false);
                        return;
                    }

                    Uri imageUri = Uri.fromFile(newfile);
                    // The path is added before any photo is written to it, and MyApplication gets
                    // this same list object rather than a snapshot.
                    selectedPaths.add(file_path);
                    MyApplication.getInstance().setChosenImages(selectedPaths);

                    // EXTRA_OUTPUT points the camera at the empty file, and the picker closes
                    // right after launching the camera.
                    Intent it = new Intent("android.media.action.IMAGE_CAPTURE"); //构建拍照Intent
                    it.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//设置额外信息，保存到我们设置的地址
                    it.putExtra("return-data", true);
                    ((Activity) context).startActivity(it);
                    ((Activity) context).finish();
                }
            });

        }
        else if (position > 0)
        {
            itemHolder.mark.setVisibility(View.VISIBLE);
            // The full path is both the image source and the key for selection state.
            final String path = basePath + imagePaths.get(position);
            //加载图片
            loadImage(path, itemHolder.image);
            //设置是否是选中图片
            if(selectedPositions.size()>0)
            {
                for (int i = 0; i < selectedPositions.size(); i++)
                {
                    if(position == selectedPositions.get(i))
                    {
                        itemHolder.mark.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Selected or unselected look comes from path membership, so a recycled holder is
            // redrawn to match the current selection.
            if (selectedPaths.contains(path))
            {
                itemHolder.mark.setImageResource(R.drawable.chose_pic_show);
                itemHolder.selectLabel.setVisibility(View.VISIBLE);
            } else
            {

                itemHolder.selectLabel.setVisibility(View.INVISIBLE);
                itemHolder.mark.setImageResource(R.drawable.unselect);
            }
            //设置监听
            itemHolder.itemView.setEnabled(clickEnabled);
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("==pa==", path);
                    //判断是否被点击过
                    boolean contains = selectedPaths.contains(path);
                    if (contains) {  //点击过

                        itemHolder.selectLabel.setVisibility(View.INVISIBLE);
                        itemHolder.mark.setImageResource(R.drawable.unselect);
                        //集合删除被选中的图片
                        for (int i = 0; i < selectedPaths.size(); i++) {
                            if (path.equals(selectedPaths.get(i))) {
                                // remove(Object) drops the first entry equal to path.
                                selectedPaths.remove(path);
                            }
                        }
                        for (int i = 0; i < selectedPositions.size(); i++) {
                            if (position == selectedPositions.get(i)) {
                                // Passes an int, so this removes the entry at index i, the one
                                // whose value matched position.
                                selectedPositions.remove(i);

                            }
                        }
                    } else {  //没点击过

                        selectedPaths.add(path);
                        selectedPositions.add(position);
                        itemHolder.mark.setImageResource(R.drawable.chose_pic_show);
                        itemHolder.selectLabel.setVisibility(View.VISIBLE);
                    }
                    // Reports the size after the toggle; with two selected, tapping a third
                    // reports 3.
                    countListener.onSelectionChanged(selectedPaths.size());
                }
            });
        }
    }

    /**
     * 设置条目是否可点击
     */
    public void setClickEnabled(boolean isClick)
    {
        this.clickEnabled = isClick;
        // Rebinds every row so each view gets the new enabled state.
        notifyDataSetChanged();
    }

    //设置选择图片数量监听
    public void setSelectionListener(SelectionListener listener)
    {
        this.countListener = listener;
    }
    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so the camera tile is hidden too.
        return imagePaths != null && imagePaths.size() > 0 ? imagePaths.size() : 0;
    }

    /**
     * 加载图片
     *
     * @param imageUrl  图片路径
     * @param image     View
     */
    private void loadImage(String imageUrl, ImageView image) {
        // Photos are center-cropped to fill the cell, with default_loading shown until the file is
        // decoded.
        com.bumptech.glide.Glide.with(context)
                .load(imageUrl)
                .centerCrop()
                .placeholder(R.drawable.default_loading)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(image)
                {
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                        super.onResourceReady(resource, glideAnimation);
                    }
                });
    }

    //获取findById
    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        /**
         * image shows the photo or camera icon, mark the selection icon, and selectLabel the
         * selected label.
         */
        ImageView image, mark;
        TextView selectLabel;

        PhotoViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image_view);
            mark = (ImageView) itemView.findViewById(R.id.mark);
            selectLabel = (TextView) itemView.findViewById(R.id.select_album_item);
        }
    }

    //返回用户选中的图片路径
    public List<String> getSelectedPaths() {
        // Returns the live list, so later taps change what the caller holds.
        return selectedPaths;
    }

    //选择图片数量回调
    public interface SelectionListener {
        /**
         * count is the size of selectedPaths, which also includes a camera path that was added.
         */
        void onSelectionChanged(int count);
    }
}
