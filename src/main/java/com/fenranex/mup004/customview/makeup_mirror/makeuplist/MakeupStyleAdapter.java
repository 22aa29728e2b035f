/*
 * Binds a list of style entries to rows in one of two layouts, chosen once for the whole adapter
 * by itemType. Normal rows let Universal Image Loader show the thumbnail directly; shadow rows
 * take the loaded bitmap, scale it themselves, and show one to three colour boxes by the entry's
 * level. In both layouts the row width follows the bitmap's aspect ratio against the fixed height
 * mHeight. Clicking an unselected row selects it and reports its position, plus the shared isFirst
 * flag, to the registered callback.
 */
package com.fenranex.mup004.customview.makeup_mirror.makeuplist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenranex.mup004.bean.home.makeup.wheel.StyleListBean;
import com.fenranex.mup004.customview.makeup_mirror.model.ColorBoxBean;
import com.fenranex.mup004.customview.makeup_mirror.model.Order;
import com.fenranex.mup004.customview.makeup_mirror.model.Params;
import com.fenranex.mup004.library.image.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;

public class MakeupStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<StyleListBean> styleListBeans;
    private Drawable OutermostBorder_selected;
    private Drawable InnerBorder_selected;
    private int mHeight;
    private Context mContext;
    private int itemType;
    private NormalClickCallback normalClickCallback;
    private ShadowCallback shadowCallback;
    /**
     * Shared by every row and both layouts. It is cleared after the first click that selects a
     * row, and nothing in this class sets it back to true.
     */
    private boolean isFirst = true;
    private DisplayImageOptions options;
    /**
     * Universal Image Loader's process-wide singleton, shared with any other user of the library.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public MakeupStyleAdapter(int height, ArrayList<StyleListBean> styleListBeans, int itemType, Drawable drawable, Context mContext) {
        this.mHeight = height;
        this.styleListBeans = styleListBeans;
        this.itemType = itemType;
        this.OutermostBorder_selected = drawable;
        this.mContext = mContext;
        InnerBorder_selected = new ObtainDrawable().getDrawable(0, 0, 2, Params.StrokeColor_selected);
        options = ImageLoaderHelper.createDisplayOptions();
    }

    // 根据不同的viewType对应不同的ViewHolder进行加载
    @Override
    public int getItemViewType(int position) {
        int type;
        // Position is not read, so every row gets the same type: itemType 0 or 2 gives 0 (normal),
        // and any other value gives 1 (shadow).
        if (itemType == 0 || itemType == 2) {
            type = 0;
        } else {
            type = 1;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            // Inflated with a null parent, so the row root's layout_* attributes are dropped and
            // the LayoutManager's defaults apply.
            View view0 = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_makeup_style_normal, null);
            holder = this.new NormalHolder(view0);
        } else {
            View view1 = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_makeup_style_shadow, null);
            holder = this.new ShadowHolder(view1);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // The type is re-derived from itemType rather than taken from the holder; this matches
        // onCreateViewHolder because both depend only on itemType.
        if (getItemViewType(position) == 0) {
            final NormalHolder holder = (NormalHolder) holder1;
            // displayImage sets the bitmap into the ImageView itself, so the listener only resizes
            // the row.
            imageLoader.displayImage(styleListBeans.get(position).getThumbnail(), holder.imageView_style, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // Worked example: with mHeight 110 and a 200x100 bitmap, scale is 2.0, so the
                    // width is 100*2-10 = 190 and the height is 100. The 5 px top and bottom
                    // margins bring the total back to 110.
                    float scale = (float) bitmap.getWidth() / bitmap.getHeight();
                    //设置布局
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) ((mHeight - 10) * scale - 10.0F),
                            mHeight - 10);
                    param.setMargins(10, 5, 0, 5);
                    holder.linear_normal.setLayoutParams(param);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
            // Holders are recycled, so each bind resets the row to unselected; otherwise a reused
            // row would keep the previous item's selection.
            holder.linear_normal.setBackgroundResource(R.drawable.style_single_makeup_border_unselected);
            holder.linear_normal.setSelected(false);
            holder.linear_normal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on an already selected row does nothing, so a row reports at most
                    // once until it is bound again.
                    if (!v.isSelected()) {
                        v.setSelected(true);
                        // The callback receives isFirst before it is cleared, so only the first
                        // reported click sees true.
                        if (normalClickCallback != null)
                            normalClickCallback.OnNormalClick(position, isFirst);
                        // Cleared even when no callback is registered, so a click made before
                        // registration still uses up the true value.
                        isFirst = false;
                    }
                }
            });
        } else {
            final ShadowHolder holder = (ShadowHolder) holder1;
            final String thumbnail = styleListBeans.get(position).getThumbnail();
            // loadImage does not target a view, so the tag records which URL this row currently
            // expects for the check in the completion callback.
            holder.imageView_shadow.setTag(thumbnail);
            // loadImage rather than displayImage hands back the raw bitmap so it can be scaled
            // before being shown.
            imageLoader.loadImage(thumbnail, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(final String s, final View view, Bitmap bitmap) {
                    // A row that has since been rebound to another item ignores this result.
                    if (holder.imageView_shadow.getTag() != thumbnail) {
                        return;
                    }
                    // Same sizing rule as normal rows: with mHeight 110 and a 200x100 bitmap, the
                    // frame becomes 190x100.
                    float scale = (float) bitmap.getWidth() / bitmap.getHeight();
                    /*** 计算圆形/矩形框的尺寸 ***/
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) ((mHeight - 10) * scale - 10.0F),
                            mHeight - 10);
                    param.setMargins(10, 5, 0, 5);
                    holder.frame_shadow.setLayoutParams(param);
                    /*** 计算缩放比例 ***/
                    float scale_temp = ((mHeight - 10) * scale - 10.0F) / bitmap.getWidth();
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale_temp, scale_temp);
                    // createBitmap with a matrix returns a new scaled bitmap, and the filter flag
                    // smooths it; only the local variable is replaced.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    holder.imageView_shadow.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
            holder.frame_shadow.setBackgroundResource(R.drawable.style_single_makeup_border_unselected);
            holder.frame_shadow.setSelected(false);
            // Each colour box is reset to the unselected background and given a fresh ColorBoxBean
            // carrying its Order, so a recycled row carries over no box state.
            holder.view_color_left.setBackgroundResource(R.drawable.style_single_makeup_borderinner_unselected);
            holder.view_color_left.setTag(new ColorBoxBean(0, 0, Order.LEFT));
            holder.view_color_middle.setBackgroundResource(R.drawable.style_single_makeup_borderinner_unselected);
            holder.view_color_middle.setTag(new ColorBoxBean(0, 0, Order.MIDDLE));
            holder.view_color_right.setBackgroundResource(R.drawable.style_single_makeup_borderinner_unselected);
            holder.view_color_right.setTag(new ColorBoxBean(0, 0, Order.RIGHT));
            // A null or non-numeric level throws NumberFormatException. A level outside 1 to 3
            // matches no case and leaves each box's visibility as the reused row last had it.
            switch (Integer.parseInt(styleListBeans.get(position).getLevel())) {
                case 1:
                    holder.view_color_left.setVisibility(View.VISIBLE);
                    holder.view_color_middle.setVisibility(View.GONE);
                    holder.view_color_right.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.view_color_left.setVisibility(View.VISIBLE);
                    holder.view_color_middle.setVisibility(View.VISIBLE);
                    holder.view_color_right.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.view_color_left.setVisibility(View.VISIBLE);
                    holder.view_color_middle.setVisibility(View.VISIBLE);
                    holder.view_color_right.setVisibility(View.VISIBLE);
                    break;
            }
            // Same once-per-bind selection rule as normal rows, sharing the same isFirst flag.
            holder.frame_shadow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!v.isSelected()) {
                        v.setSelected(true);
                        if (shadowCallback != null)
                            shadowCallback.BindShadowData(position, isFirst);
                        isFirst = false;
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so edits to it show up only after the adapter is
        // notified.
        return styleListBeans.size();
    }

    public class NormalHolder extends RecyclerView.ViewHolder {
        private ImageView imageView_style;
        public LinearLayout linear_normal;

        public NormalHolder(View itemView) {
            super(itemView);
            linear_normal = (LinearLayout) itemView.findViewById(R.id.linear_normal);
            imageView_style = (ImageView) itemView.findViewById(R.id.imageview_style);
        }
    }

    public class ShadowHolder extends RecyclerView.ViewHolder {
        public ImageView imageView_shadow;
        public FrameLayout frame_shadow;
        public View view_color_left;
        public View view_color_middle;
        public View view_color_right;

        public ShadowHolder(View itemView) {
            super(itemView);
            imageView_shadow = (ImageView) itemView.findViewById(R.id.imageview_shadow);
            frame_shadow = (FrameLayout) itemView.findViewById(R.id.frame_shadow);
            view_color_left = itemView.findViewById(R.id.view_color_left);
            view_color_middle = itemView.findViewById(R.id.view_color_middle);
            view_color_right = itemView.findViewById(R.id.view_color_right);
        }
    }

    /**
     * The field is read when a click happens, so setting it later still applies to rows that are
     * already bound.
     */
    public void setNormalClickCallabck(NormalClickCallback normalClickCallback) {
        this.normalClickCallback = normalClickCallback;
    }

    public void setShadowCallback(ShadowCallback shadowCallback) {
        this.shadowCallback = shadowCallback;
    }

    /**
     * Receives the clicked row's position and whether this is the first reported click in the
     * adapter's lifetime.
     */
    public interface NormalClickCallback {
        public void OnNormalClick(int position, boolean isFirst);
    }

    /**
     * Same arguments as NormalClickCallback, but sent from shadow rows.
     */
    public interface ShadowCallback {
        public void BindShadowData(int position, boolean isFirst);
    }
}
