/*
 * Feeds a photo-picking grid in which slot 0 is a camera tile and every other slot shows a local
 * image built from a base path plus a file name. Tapping the camera tile creates an empty
 * timestamped JPEG file on external storage, records it in the application singleton, and starts
 * the system camera with that file as its output, for a result with request code 1. Tapping an
 * image marks it at once and reports its index and full path through OnAlbumItemClickListener. The
 * chosen array passed in decides which marks show again when items are rebound.
 */
package com.fenranex.mup004.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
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

public class MediaAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * This prefix is joined to each name by plain concatenation, so it must already end with a
     * separator, or the names must start with one, for the path to resolve.
     */
    private final String filePath;
    private final List<String> paths;
    private final Context context;
    /**
     * Shared with the caller. Positions missing from a SparseBooleanArray read as false, so only
     * entries set to true show as selected.
     */
    private final SparseBooleanArray chosen;
    /**
     * Lives as long as the adapter and gains one more camera file path per camera tap; nothing in
     * this class removes entries.
     */
    private final List<String> selectedPaths;

    private OnAlbumItemClickListener callBack;

    public MediaAlbumAdapter(Context context,String filePath,List<String> paths,SparseBooleanArray chosed) {
        this.context=context;
        this.paths=paths;
        this.filePath=filePath;
        this.chosen=chosed;
        this.selectedPaths=new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View              view   = LayoutInflater.from(context).inflate(R.layout.item_meida_album, parent, false);
        RecyclerView.ViewHolder viewHolder = new AlbumViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        final AlbumViewHolder itemHolder=(AlbumViewHolder)holder;

        // Position 0 is always the camera tile, so paths.get(0) is never loaded as an image, yet
        // getItemCount still counts it.
        if (position==0){
            itemHolder.camIcon.setVisibility(View.VISIBLE);
            itemHolder.image.setVisibility(View.GONE);
            itemHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    MyApplication.getInstance().setShowCam(true);
                    File mSDDir =Environment.getExternalStorageDirectory();
                    long time = System.currentTimeMillis();
                    final Date date = new Date(time);
                    // Once the space becomes an underscore and the colons are dropped, this
                    // pattern yields a name of the form yyyy-MM-dd_HHmmss, which keeps spaces and
                    // colons out of the file name.
                    final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String makeup_time = df.format(date);
                    makeup_time=makeup_time.replace(" ","_");
                    makeup_time=makeup_time.replace(":","");
                    DiskCache.getInstance().useExternalDir();
                    String fileName = mSDDir.getPath()+"/MeiDeNi/MeiDeNi_PIC_"+makeup_time+".jpg";
                    File f = new File(fileName);//输出图像
                    // The stored photo name is the path under the storage root without the .jpg
                    // extension, unlike fileName.
                    MyApplication.getInstance().setPhotoName("/MeiDeNi/MeiDeNi_PIC_"+makeup_time);
                    try
                    {
                        // On failure the error is logged and no capture intent is sent.
                        f.getParentFile().mkdirs();
                        f.createNewFile();
                    } catch (Exception e)
                    {
                        Logger.getInstance().debug("e::"+e.getMessage());
                        return;
                    }
                    // The Uri points straight at the created file, and EXTRA_OUTPUT makes the
                    // camera write the picture there. The same path is handed to the application
                    // as a chosen image before the capture returns.
                    Uri u = Uri.fromFile(f);
                    selectedPaths.add(fileName);
                    MyApplication.getInstance().setChosenImages(selectedPaths);
                    MyApplication.getInstance().setAlbumType("MeiDa2Camera");
                    // The context is cast to Activity below, so this adapter must be built with an
                    // Activity for the capture result to come back with request code 1.
                    Intent intent =new Intent("android.media.action.IMAGE_CAPTURE");//action is capture
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                    intent.putExtra("return-data", true);
                    ((Activity)context).startActivityForResult(intent,1);

                }
            });

        }else{
            itemHolder.camIcon.setVisibility(View.GONE);
            itemHolder.image.setVisibility(View.VISIBLE);


            final String path=filePath+paths.get(position);
            loadImage(path,itemHolder.image);

            // Recycled holders keep old marks, so both branches set the label and the mark icon
            // explicitly.
            if(chosen.get(position)) {
                itemHolder.selectText.setVisibility(View.VISIBLE);
                itemHolder.markIcon.setImageResource(R.drawable.chose_pic_show);
            } else {
                itemHolder.selectText.setVisibility(View.GONE);
                itemHolder.markIcon.setImageResource(R.drawable.unselect);
            }

            itemHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    // The mark is shown immediately without touching chosen. It stays only until
                    // the item is rebound, when chosen decides again.
                    itemHolder.selectText.setVisibility(View.VISIBLE);
                    itemHolder.markIcon.setImageResource(R.drawable.chose_pic_show);


                    if(callBack!=null) {
                        callBack.onItemClick(position,path);
                    }

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields an empty grid rather than an exception.
        return paths!=null?paths.size():0;
    }

    /**
     * Shows the placeholder drawable while loading, caches the source data on disk, and fades in
     * the result without any crop or rounding.
     */
    private void loadImage(String imageUrl, ImageView image) {
        com.bumptech.glide.Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.img_dialog_skin_kongbai_42)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(image);
    }


    public void setCallBack(OnAlbumItemClickListener callBack) {
        this.callBack = callBack;
    }

    /**
     * index is the adapter position, never 0 because slot 0 is the camera tile. path is the base
     * path plus the file name.
     */
    public interface OnAlbumItemClickListener{
        void onItemClick(int index,String path);
    }

    private class AlbumViewHolder extends RecyclerView.ViewHolder
    {
        private final ImageView camIcon;
        private final ImageView image;
        private final TextView selectText;
        private final ImageView markIcon;

        public AlbumViewHolder(View view) {
            super(view);
            camIcon = (ImageView) itemView.findViewById(R.id.image_cam_item_md_album);
            image =(ImageView) itemView.findViewById(R.id.image_item_md_album);
            selectText = (TextView) itemView.findViewById(R.id.select_item_md_album);
            markIcon = (ImageView) itemView.findViewById(R.id.image_item_mark);
        }
    }
}
