/*
 * Backs a RecyclerView list of strings that ends with one extra footer row holding a loading
 * spinner. setItems swaps in the list and redraws everything, appendItems adds to the end and
 * reports only the inserted range, and setLoadingVisible flips a flag and refreshes the footer
 * alone. getItemCount adds one row past the list, and getItemViewType sends every position at or
 * past the list size to the footer, so data rows use indices 0 to size-1. Data rows inflate a
 * fixed layout and get no per-item binding.
 */
package com.fenranex.mup004.adapter4;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenranex.mup004.customview.other.CircleImageView;
import com.shikongmaocaizhuang.R;

import java.util.List;

public class CareUserAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<String> items;
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    ItemClickListener listener;
    /**
     * Read by onBindViewHolder each time the footer is bound, so a change shows only after the
     * footer row is refreshed.
     */
    boolean showLoading=false;//初始情况下不显示 loading
    /**
     * Set by appendItems to the size before the append, e.g. 10 items plus 5 new gives oldSize 10
     * and an insert of 5 rows at positions 10 to 14.
     */
    int oldSize;//loading 之前的一些数量

    public CareUserAdapter2(Context context) {
        this.context = context;
    }
    public void setItems(List<String> items){
        this.items = items;
        this.notifyDataSetChanged();
    }
    public void appendItems(List<String> newItems){
        // While items is null, which is the state before setItems, appended data is dropped and no
        // change is reported.
        if (null!=items){
            oldSize = items.size();
            items.addAll(newItems);
            // The footer sits at index size, so it moves down past the inserted range.
            notifyItemRangeInserted(oldSize,items.size()-oldSize);
        }
    }
    public void setLoadingVisible(boolean isVisibility){
        showLoading = isVisibility;
        if (null!=items) {
            // The footer's position equals items.size(), one past the last data row; with no list
            // the count is zero, so a full refresh is reported instead.
            notifyItemChanged(items.size());
        }else{
            notifyDataSetChanged();
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Dereferences items, which holds whenever getItemCount is above zero, since a null list
        // gives no positions to ask about.
        return position>=items.size()? viewTypeLoading:viewTypeItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == viewTypeLoading){
            View view = LayoutInflater.from(context).inflate(R.layout.more_loading,parent,false);
            viewHolder = new LoadingViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.careuser_empty_item,parent,false);
            viewHolder = new CareUserAdapter2.EmptyViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)){
            case viewTypeItem:
                break;
            case viewTypeLoading:
                // Each time the footer is bound while showLoading is true, a fresh rotation
                // animation is loaded and started on the spinner image, with a linear interpolator
                // so it turns at an even speed.
                if (showLoading){
                    ((CareUserAdapter2.LoadingViewHolder)holder).loadingLayout.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(context,com.shikongmaocaizhuang.R.anim.rotate_loading);
                    LinearInterpolator lin = new LinearInterpolator();
                    animation.setInterpolator(lin);
                    ((CareUserAdapter2.LoadingViewHolder) holder).progressView.startAnimation(animation);
                }else{
                    ((CareUserAdapter2.LoadingViewHolder)holder).loadingLayout.setVisibility(View.GONE);
                }
                break;
        }

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes when rows are inserted before it.
        return position;
    }

    @Override
    public int getItemCount() {
        /*特别注意， 在最后一位增加一个 加载中状态*/
        return null==items? 0: items.size()+1;
    }

    /**
     * item复用的ViewHolder，Loading
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder{

        LinearLayout loadingLayout;
        ImageView progressView;
        public LoadingViewHolder(View itemView) {
            super(itemView);
            loadingLayout = (LinearLayout)itemView.findViewById(R.id.moreLayout);
            progressView = (ImageView)itemView.findViewById(R.id.progressIv);

        }
    }

    /**
     * item复用的ViewHolder，空列表条目
     */
    static class EmptyViewHolder extends  RecyclerView.ViewHolder{
        CircleImageView avatarView;
        TextView nameView;
        TextView careView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avater_item_empty_careuser);
            nameView = itemView.findViewById(R.id.name_item_empty_careuser);
            careView = itemView.findViewById(R.id.care_item_empty_careuser);
        }
    }

    /**
     * 条目点击事件
     */
    public void setItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemAction(int position, String  item);

    }
}
