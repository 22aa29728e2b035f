/*
 * Lists point records from JifenBean, one row each with a remark, a date and a value prefixed with
 * a plus sign, followed by a single footer row for loading more. setItems replaces the list,
 * appendItems adds a page at the end, and setLoadingVisible shows or hides the footer's spinning
 * indicator. Positions at or past items.size() are the footer, so 3 records give 4 rows and
 * position 3 is the footer.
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

import com.fenranex.mup004.bean.myprofile.JifenBean;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;
import java.util.List;

public class JifenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<JifenBean> items = new ArrayList<>();
    final int TYPE_ITEM = 0;
    final int TYPE_LOADING = 1;
    boolean loadingVisible = false;
    /**
     * Size before the most recent append; it is the start of the inserted range.
     */
    int lastCount = 0;
    Context context;
    public JifenAdapter( Context context) {
        this.context = context;
    }
    public void setItems(List<JifenBean> data) {
        // The given list is kept as is, not copied, and appendItems later adds to this same list.
        items = data;
        notifyDataSetChanged();
    }

    /**
     * Adds data to the end of the current list and reports it as inserted at the old size.
     */
    public void appendItems(List<JifenBean> data) {
        // Needs a non-null, modifiable list. With 8 old records and 4 new ones, it reports 4 rows
        // inserted at position 8, which pushes the footer to position 12.
        lastCount = items.size();
        items.addAll(data);
        notifyItemRangeInserted(lastCount, items.size() - lastCount);
    }

    public void setLoadingVisible(boolean isVisibility) {
        loadingVisible = isVisibility;
        // Rebinds every visible row, not only the footer at position items.size().
        notifyDataSetChanged();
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
            viewHolder = new JifenViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                JifenViewHolder  myViewholder = (JifenViewHolder) holder;
                JifenBean bean = items.get(position);
                myViewholder.remarkText.setText(bean.getRemark());
                if (bean.getCreateTime() != null) {
                    // Keeps the first ten characters of the time text, so the string must be at
                    // least that long. A null time leaves the date text untouched.
                    String createTime = bean.getCreateTime().substring(0, 10);
                    myViewholder.timeText.setText(createTime);
                }
                // The value is shown with a plus sign, so an operate value of 20 reads "+20".
                myViewholder.valueText.setText("+" + bean.getOperateVal());
                break;
            case TYPE_LOADING:
                if (loadingVisible) {
                    ((LoadingViewHolder) holder).loadingLayout.setVisibility(View.VISIBLE);
                    // The rotation is loaded and started again on each bind of the visible footer,
                    // with a linear interpolator for an even spin.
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
        // Adds one row past the records for the footer. A null list gives no rows.
        return items != null ? items.size() + 1 : 0;
    }
    /**
     * Holds the remark, date and value texts, and all three stay visible in this list.
     */
    static class JifenViewHolder extends RecyclerView.ViewHolder {
        TextView remarkText;
        TextView timeText;
        TextView valueText;

        public JifenViewHolder(View itemView) {
            super(itemView);
            remarkText = (TextView) itemView.findViewById(R.id.descrip_item_about_jifen);
            timeText = (TextView) itemView.findViewById(R.id.time_item_about_jifen);
            valueText = (TextView) itemView.findViewById(R.id.fenshu_item_about_jifen);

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
