/*
 * Shows a photo wall of up to four image URLs in a RecyclerView. A trailing "add" entry in the
 * same list stands for a tile that opens the album picker. setImages replaces the list, and
 * addImages appends new paths and re-appends that sentinel only while fewer than four entries
 * remain. Binding draws either the add tile or a Glide-loaded rounded image. The tap and delete
 * handlers read and mutate the shared images list directly, then rebind everything.
 */
package com.fenranex.mup004.adapter2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenranex.mup004.customview.GlideRoundImage;
import com.fenranex.mup004.view.impl.home.show.ShowAlbumActivity;
import com.fenranex.mup004.view.impl.welfare.MyshowBigActivity;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;

/**
 * 【我的照片墙】
 */

public class MyShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds real image URLs plus, at most once and at the end, the literal "add" marker for the
     * picker tile.
     */
    public ArrayList<String> images = new ArrayList<>();
    Context context;


    public MyShowAdapter(Context context) {
        this.context = context;
    }

    /**
     * 【设置数据】
     */
    public void setImages(ArrayList<String> data) {
        // The caller's list object becomes the backing list, so later removals and additions here
        // also change the caller's list.
        images = data;
        notifyDataSetChanged();
    }

    /**
     * 【添加图片数据】
     */
    public void addImages(ArrayList<String> data) {
        // remove(Object) drops the first "add", or does nothing if absent. Example: ["a","add"]
        // plus ["b","c"] becomes ["a","b","c"], which has size 3 and so gets "add" back at the
        // end.
        this.images.remove("add");
        this.images.addAll(data);
        if (images.size() < 4) {
            this.images.add("add");
        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_myshow, parent, false);
        RecyclerView.ViewHolder viewHolder = new MyShowViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyShowViewHolder myViewholder = (MyShowViewHolder) holder;

        // The last row is normally the add tile, so the trailing spacer is hidden there and shown
        // on every other row.
        if (position == images.size() - 1) {//如果最后一个，不显示空白边距
            myViewholder.spaceView.setVisibility(View.GONE);
        } else {
            myViewholder.spaceView.setVisibility(View.VISIBLE);
        }
        if (images.get(position).equals("add")) {//如果是增加器元素，需要设置默认图
            myViewholder.image.setImageResource(com.shikongmaocaizhuang.R.drawable.show_add_pic);
            myViewholder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, ShowAlbumActivity.class);
                    i.putExtra("type", "myshow");
                    // The sentinel counts as one entry, so the remaining slots are 4 minus the
                    // real images. For example, ["a","add"] gives 4 - 1 = 3. The size is read at
                    // tap time, not at bind time.
                    i.putExtra("canCount", 4 - (images.size() - 1));
                    context.startActivity(i);
                }
            });
            myViewholder.deleteButton.setVisibility(View.GONE);
        } else {
            Glide.with(context)
                    .load(images.get(position))
                    .placeholder(R.drawable.default_loading)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .crossFade()
                    .transform(new GlideRoundImage(context, 5))
                    .into(myViewholder.image);

            myViewholder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击图片，大图显示
                    Intent intent = new Intent(context, MyshowBigActivity.class);
                    // position is the value captured at this bind; every list change calls
                    // notifyDataSetChanged, which rebinds rows and refreshes it.
                    intent.putExtra("pos", position);
                    if (images.contains("add")) {
                        // The marker is removed from a copy, so the viewer gets only real URLs
                        // while the adapter keeps its add tile.
                        ArrayList<String> data = new ArrayList<>(images);
                        data.remove("add");
                        intent.putStringArrayListExtra("url", data);
                    } else {
                        intent.putStringArrayListExtra("url", images);
                    }
                    context.startActivity(intent);
                }
            });
            myViewholder.deleteButton.setVisibility(View.VISIBLE);
            myViewholder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // remove(int) deletes by index. Afterwards the marker is moved to the end, or
                    // appended if it was missing, because a deletion always frees a slot.
                    images.remove(position);
                    if (images.contains("add")) {
                        images.remove("add");
                        images.add("add");
                    } else {
                        images.add("add");
                    }

                    notifyDataSetChanged();
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // setImages may store null, so the count falls back to 0 instead of throwing.
        return images != null ? images.size() : 0;
    }

    /**
     * Caches the image, delete button and spacer views of item_myshow so binding does not look
     * them up again.
     */
    static class MyShowViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView deleteButton;
        View spaceView;

        public MyShowViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_item_myshow);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete_item_myshow);
            spaceView = itemView.findViewById(R.id.space_item_myshow);
        }
    }
}
