/*
 * Lists strings in a RecyclerView using a user row layout with a round avatar, with one loading
 * footer after the last row. setItems installs the list and redraws, appendItems extends it and
 * reports only the new rows, and setLoadingVisible sets the footer flag and rebinds the footer.
 * Row count, view type and binding all rely on the footer being at position items.size().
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

public class CareUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> items;
    private final int TYPE_ITEM = 0;
    private final int TYPE_LOADING = 1;
    /**
     * Read when the footer is bound; setLoadingVisible updates it and rebinds the footer so the
     * change shows.
     */
    boolean loadingVisible = false;
    private Context context;
    /**
     * The size before the latest append, which marks where the inserted rows begin.
     */
    int previousCount;

    CareUserActionListener listener;

    public CareUserAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setItems(List<String> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public void appendItems(List<String> list) {
        // Appending has no effect before setItems, since there is no list to add to.
        if (null == items) {
            return;
        }
        previousCount = items.size();
        items.addAll(list);
        // Appending 6 strings to 4 reports 6 rows inserted at position 4, and the footer moves
        // from 4 to 10.
        notifyItemRangeInserted(previousCount, items.size() - previousCount);
    }

    public void setLoadingVisible(boolean isVisibility) {
        loadingVisible = isVisibility;
        if (null != items) {
            // Rebinds only the footer at index items.size(); with a null list there are no rows,
            // so everything is refreshed.
            notifyItemChanged(items.size());
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions from items.size() upward count as the footer; with 4 strings, position 4 is
        // the footer.
        return position >= items.size() ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_LOADING) {
            View view = LayoutInflater.from(context).inflate(R.layout.more_loading, parent, false);
            holder = new CareUserLoadMoreHolder(view);
        } else {
            // Item rows use the user layout rather than the topic layout used by the other
            // adapters here.
            View view = LayoutInflater.from(context).inflate(R.layout.careuser_item, parent, false);
            holder = new CareUserHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                break;
            case TYPE_LOADING:
                // Shows the footer and spins the progress image at an even rate through a freshly
                // loaded animation; otherwise the footer layout is set to GONE.
                if (loadingVisible) {
                    ((CareUserLoadMoreHolder) holder).loadingLayout.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(context, com.shikongmaocaizhuang.R.anim.rotate_loading);
                    LinearInterpolator lin = new LinearInterpolator();
                    animation.setInterpolator(lin);
                    ((CareUserLoadMoreHolder) holder).progressView.startAnimation(animation);
                } else {
                    ((CareUserLoadMoreHolder) holder).loadingLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        // The ID is the position, so it is not stable across inserts before a row.
        return position;
    }

    @Override
    public int getItemCount() {
        // The list size plus the footer row; a null list shows no rows at all.
        return null == items ? 0 : items.size() + 1;
    }

    static class CareUserHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;
        TextView nameView;
        TextView careView;

        public CareUserHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, and this holder does not change their text
            // or visibility.
            this.avatarView = (CircleImageView) itemView.findViewById(R.id.img_item_careuser);
            this.nameView = (TextView) itemView.findViewById(R.id.name_item_careuser);
            this.careView = (TextView) itemView.findViewById(R.id.care_item_careuser);
        }
    }

    static class CareUserLoadMoreHolder extends RecyclerView.ViewHolder {
        LinearLayout loadingLayout;
        ImageView progressView;

        public CareUserLoadMoreHolder(View itemView) {
            super(itemView);
            this.loadingLayout = (LinearLayout) itemView.findViewById(R.id.moreLayout);
            this.progressView = (ImageView) itemView.findViewById(R.id.progressIv);
        }
    }

    public void setItemActionListener(CareUserActionListener listener) {
        this.listener = listener;
    }

    public interface CareUserActionListener {
        void onItemAction(int position, String bean);
    }
}
