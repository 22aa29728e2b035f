/*
 * Shows exchange records from DuihuanBean, followed by one extra footer row for a loading
 * indicator whenever the list is non-null. setItems replaces the list, appendItems grows it page
 * by page, and setLoadingVisible shows or hides the footer. getItemViewType treats every position
 * at or past items.size() as the footer, so 5 records give 6 rows and position 5 is the footer.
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

import com.fenranex.mup004.bean.myprofile.DuihuanBean;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;
import java.util.List;

public class ExchangeAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{
    List<DuihuanBean> items = new ArrayList<>();
    final int TYPE_ITEM = 0;
    final int TYPE_LOADING = 1;
    boolean loadingVisible = false;
    /**
     * Size before the most recent append; it is the start of the inserted range.
     */
    int lastCount = 0;
    Context context;

    public ExchangeAdapter( Context context) {
        this.context = context;

    }

    public void setItems(List<DuihuanBean> data) {
        // The given list is kept as is, not copied, and later appends add to this same list.
        items = data;
        notifyDataSetChanged();
    }

    /**
     * Adds data to the end of the current list and reports it as inserted at the old size.
     */
    public void appendItems(List<DuihuanBean> data) {
        // Needs a non-null, modifiable list. With 10 old records and 5 new ones, it reports 5 rows
        // inserted at position 10, and the footer moves to position 15.
        lastCount = items.size();
        items.addAll(data);
        notifyItemRangeInserted(lastCount, items.size() - lastCount);

    }

    public void setLoadingVisible(boolean isVisibility) {
        loadingVisible = isVisibility;
        // The footer always sits at position items.size(), so only that row is rebound.
        notifyItemChanged(items.size());
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == TYPE_LOADING) {
            view = LayoutInflater.from(context).inflate(R.layout.more_loading, parent, false);
            viewHolder = new LoadingViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_about_jifen, parent, false);
            viewHolder = new ExchangeViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                ExchangeViewHolder myViewholder = (ExchangeViewHolder) holder;
                DuihuanBean bean = items.get(position);
                // The record's title is inserted into a fixed message.
                myViewholder.descriptionText.setText("你参加的《"+bean.getTitle()+"》已兑换成功");
                if (bean.getCreateTime() != null) {
                    // Keeps the first ten characters of the time text, so the string must be at
                    // least that long. A null time leaves the date text untouched.
                    String createTime = bean.getCreateTime().substring(0, 10);
                    myViewholder.timeText.setText(createTime);
                }

                break;
            case TYPE_LOADING:
                if (loadingVisible) {
                    ((LoadingViewHolder) holder).loadingLayout.setVisibility(View.VISIBLE);

                    // The rotation is loaded and started again on each bind of the visible footer,
                    // and the linear interpolator gives it an even speed.
                    Animation animation = AnimationUtils.loadAnimation(context,
                            com.shikongmaocaizhuang.R.anim.rotate_loading);
                    LinearInterpolator lin = new LinearInterpolator();
                    animation.setInterpolator(lin);
                    ((LoadingViewHolder) holder).progressView.startAnimation(animation);
                } else {
                    ((LoadingViewHolder) holder).loadingLayout.setVisibility(View.GONE);
                }
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        return position >= items.size() ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Adds one row past the records for the footer. A null list gives no rows at all, so no
        // position is ever requested.
        return items != null ? items.size() + 1 : 0;
    }
    static class ExchangeViewHolder extends RecyclerView.ViewHolder {
        TextView descriptionText;
        TextView timeText;
        TextView scoreText;

        public ExchangeViewHolder(View itemView) {

            super(itemView);
            descriptionText = (TextView) itemView.findViewById(R.id.descrip_item_about_jifen);
            timeText = (TextView) itemView.findViewById(R.id.time_item_about_jifen);
            scoreText = (TextView) itemView.findViewById(R.id.fenshu_item_about_jifen);
            // This list shows no score, so the score field of the shared item layout is hidden
            // once per holder.
            scoreText.setVisibility(View.GONE);

        }
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        LinearLayout loadingLayout;
        ImageView progressView;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            loadingLayout = (LinearLayout) itemView.findViewById(R.id.moreLayout);
            progressView = (ImageView) itemView.findViewById(R.id.progressIv);
        }
    }


}
