/*
 * Shows one makeup category's options as circular thumbnails, in one of two modes. Mode 0 binds
 * Single_EffectBean entries, and any other mode binds SingleMaskBean entries. In effect mode,
 * categories 6, 7, 9, 12 and 13 get a plain colour dot drawn from the bean's RGB string; other
 * categories load a display picture through Glide. The adapter is its own click listener: binding
 * writes each row's position into its view id, and a click reports that position and the row's
 * left screen x. showLoading and hideLoading toggle each row's progress ring from outside.
 */
package com.fenranex.mup004.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenranex.mup004.bean.fitting.SingleMaskBean;
import com.fenranex.mup004.bean.fitting.Single_EffectBean;
import com.fenranex.mup004.customview.other.CircleImageView;
import com.fenranex.mup004.customview.other.CircleProgressBar;
import com.fenranex.mup004.util.Logger;
import com.shikongmaocaizhuang.R;

import java.util.List;

/**
 * Description 单元妆效果列表RV_Adapter
 */
public class SingleEffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private final Context context;
    private final int TYPE_HEADER = 0, TYPE_ITEM = 1;
    private List<Single_EffectBean> effectList;
    private List<SingleMaskBean> maskList;
    private SingleItemClickListener itemClickListener;
    private SingleResetListener resetListener;
    /**
     * Decides which list getItemCount and onBindViewHolder read. Only the four-argument
     * constructor changes it; the three-argument one leaves effect mode.
     */
    private int mode = 0;//0-效果列表；1-遮罩列表
    private final int categoryId;

    public SingleEffectAdapter(Context context, List<Single_EffectBean> list,int categoryID) {
        this.context = context;
        this.effectList = list;
        this.categoryId = categoryID;
    }

    /**
     * Builds a mask-list adapter. type is stored as mode, and any value other than 0 makes binding
     * and counting use maskList.
     */
    public SingleEffectAdapter(Context context, List<SingleMaskBean> list_mask,int categoryID, int type) {
        this.context = context;
        this.maskList = list_mask;
        this.mode = type;
        this.categoryId = categoryID;
        Logger.getInstance().debug("111111single_categoryID::"+categoryID );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_single_makeup, parent, false);
        RecyclerView.ViewHolder holder = new SingleViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SingleViewHolder itemHolder = (SingleViewHolder) holder;
        switch (mode) {
            case 0:
                Single_EffectBean bean = effectList.get(position);
                // 这些分类用纯色圆点展示
                if(6==categoryId||7==categoryId||9==categoryId||12==categoryId||13==categoryId){
                    // getLipRGB must be a string Color.parseColor accepts, such as "#FF0000";
                    // otherwise parseColor throws IllegalArgumentException.
                    Bitmap bitmap=createCircleBitmap(bean.getLipRGB());
                    itemHolder.image.setImageBitmap(bitmap);
                }else {
                    String displayPic =bean.getDisplayPic();
                    loadImage(displayPic,itemHolder.image);
                }
                break;
            case 1:
               String  maskDisplay=maskList.get(position).getMaskDisplay();
                loadImage(maskDisplay,itemHolder.image);
                break;
            default:
                break;
        }

        // Overwrites the row view's id with its adapter position, which onClick reads back as the
        // item index.
        itemHolder.itemView.setId(position);
        itemHolder.itemView.setTag(R.id.loading_single, itemHolder.loading);
        itemHolder.itemView.setOnClickListener(this);
    }



    /**
     * Returns an 80×80 ARGB_8888 bitmap holding an anti-aliased disc of radius 40 centred at (40,
     * 40). The disc touches all four edges, and the corners stay transparent.
     */
    private  Bitmap createCircleBitmap(String color) {
        //创造画笔
        Paint p = new Paint();
        //画笔的颜色
        p.setColor(Color.parseColor(color));
        //抗锯齿
        p.setAntiAlias(true);
        //设置图片的大小
        Bitmap bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        //创建画布
        Canvas canvas = new Canvas(bitmap);
        //绘制
        canvas.drawCircle(40, 40, 40, p);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bitmap;
    }
    @Override
    public int getItemCount() {
        // Mode 0 counts effectList; every other mode counts maskList.
        return (mode == 0) ? effectList.size() : maskList.size();
    }

    @Override
    public void onClick(View v) {
        int position = v.getId();
        if (itemClickListener != null) {
            // locations[0] is the row's left edge in screen pixels and is passed as the listener's
            // left argument.
            int[] locations = new int[2];
            v.getLocationOnScreen(locations);
            itemClickListener.onItemClick(position, locations[0]);
        }
    }



    public static class SingleViewHolder extends RecyclerView.ViewHolder {
        CircleImageView image;
        CircleProgressBar loading;

        public SingleViewHolder(View view) {
            super(view);
            image = (CircleImageView) view.findViewById(R.id.image_item_single_makeup);
            loading = (CircleProgressBar) view.findViewById(R.id.loading_item_single_color);
        }
    }

    /**
     * Shows a placeholder until the image at imageUrl arrives, caches the source data on disk and
     * cross-fades the loaded image in.
     */
    private void loadImage(String imageUrl, final CircleImageView image) {
                com.bumptech.glide.Glide.with(context).load(imageUrl)
                        .placeholder(R.drawable.img_dialog_skin_kongbai_42).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade()
                        .into(image);
    }


    public void showLoading(RecyclerView recyclerView, int position) {
        // Only a row that is currently laid out has a holder. For an off-screen position this
        // lookup yields null, and nothing changes.
        SingleViewHolder holder = (SingleViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.loading.setVisibility(View.VISIBLE);
        }
    }

    // all 为 true 时隐藏 position 附近的一组条目
    public void hideLoading(RecyclerView recyclerView, boolean all, int position) {
        // The range runs from position - 2, clamped at 0, up to position + 3, clamped at
        // getItemCount(), inclusive. For position 5 of 20 items, rows 3 to 8 are cleared; for
        // position 1, rows 0 to 4 are cleared. Rows without a laid-out holder are skipped.
        if (all) {
            int pos = (position - 2) >= 0 ? position - 2 : 0;
            int items = ((position + 3) <= getItemCount()) ? (position + 3) : getItemCount();
            for (int i = pos; i <= items; i++) {
                SingleViewHolder holder = (SingleViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) holder.loading.setVisibility(View.GONE);
            }
        }
        else {
            SingleViewHolder holder = (SingleViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.loading.setVisibility(View.GONE);
            }
        }
    }

    public void setItemClickListener(SingleItemClickListener callBack) {
        this.itemClickListener = callBack;
    }

    public void setResetListener(SingleResetListener resetCallBack) {
        this.resetListener = resetCallBack;
    }

    /**
     * pos is the position read from the row view's id, and left is that row's screen x.
     */
    public interface SingleItemClickListener {
        void onItemClick(int pos, int left);
    }

    public interface SingleResetListener {
        void onReset();
    }
}
