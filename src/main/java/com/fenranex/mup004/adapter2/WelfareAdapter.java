/*
 * Lists welfare campaign entries as rows followed by one loading footer, which always sits at
 * index welfareList.size(). The list stays null until setWelfareList is called, and until then the
 * adapter reports no rows. appendWelfare then grows that same list object. Each row shows a title,
 * a time and a status label and opens the matching campaign page on click. Every data or footer
 * change rebinds all rows through notifyDataSetChanged.
 */
package com.fenranex.mup004.adapter2;

import android.content.Context;
import android.content.Intent;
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenranex.mup004.bean.home.WelfareAct_Bean;
import com.fenranex.mup004.customview.GlideRoundImage;
import com.fenranex.mup004.view.impl.welfare.WelfExchangeActivity;
import com.fenranex.mup004.view.impl.welfare.WelfTryActivity;
import com.shikongmaocaizhuang.R;

import java.util.List;

public class WelfareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Stored by reference in setWelfareList and grown in place by appendWelfare, so the caller's
     * list changes too.
     */
    List<WelfareAct_Bean> welfareList;

    /**
     * View-type ids; getItemViewType picks between them by comparing the position with the list
     * size.
     */
    final int TYPE_ITEM = 0;
    final int TYPE_LOADING = 1;
    boolean loadingVisible = false;

    public WelfareAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setWelfareList(List<WelfareAct_Bean> data) {
        this.welfareList = data;
        this.notifyDataSetChanged();
    }

    public void appendWelfare(List<WelfareAct_Bean> data) {
        // Requires setWelfareList to have been called first; with a null list this throws
        // NullPointerException.
        welfareList.addAll(data);
        this.notifyDataSetChanged();
    }

    public void setLoadingVisible(boolean isVisibility) {
        loadingVisible = isVisibility;
        // Refreshes every row, not only the footer, because this adapter does not track the
        // footer's position separately.
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Any type other than TYPE_LOADING gets an item row.
        if (viewType == TYPE_LOADING) {
            View view = LayoutInflater.from(context).inflate(R.layout.more_loading, parent, false);
            viewHolder = new WelfareLoadingHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_mycanyu, parent, false);
            viewHolder = new WelfareItemHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_LOADING:
                // When visible, a new spin animation is loaded and started on each bind; when
                // hidden, the footer layout is set to GONE.
                if (loadingVisible) {
                    ((WelfareLoadingHolder) holder).loadingLayout.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(context, com.shikongmaocaizhuang.R.anim.rotate_loading);
                    LinearInterpolator lin = new LinearInterpolator();
                    animation.setInterpolator(lin);
                    ((WelfareLoadingHolder) holder).progressImage.startAnimation(animation);
                } else {
                    ((WelfareLoadingHolder) holder).loadingLayout.setVisibility(View.GONE);
                }
                break;
            case TYPE_ITEM:
                WelfareItemHolder itemHolder = (WelfareItemHolder) holder;
                // The top spacer shows only above the first row, and it is set both ways because
                // holders are recycled.
                if (position == 0) {
                    itemHolder.spaceView.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.spaceView.setVisibility(View.GONE);
                }
                final WelfareAct_Bean bean = welfareList.get(position);
                // An ended campaign (isEnd 1) shows the ended label whatever its type. Otherwise
                // campaign types 1, 2 and 3 get the applied, redeemed and joined labels, and any
                // other type leaves the text as it was.
                if (bean.getIsEnd() == 1) {
                    itemHolder.statusText.setText("已结束");
                } else {
                    if (bean.getCampaignType()==1){
                        itemHolder.statusText.setText("已申请");
                    }else if (bean.getCampaignType()==2){
                        itemHolder.statusText.setText("已兑换");
                    }else if (bean.getCampaignType()==3){
                        itemHolder.statusText.setText("已参加");
                    }
                }
                itemHolder.nameText.setText(bean.getTitle());
                // Prefixes the campaign time with an application-time caption.
                itemHolder.timeText.setText("申请时间："+bean.getCampaignTime());

                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same routes as the mirror banner: type 1 opens WelfTryActivity and type
                        // 2 opens WelfExchangeActivity, each with a hash route and the raw ID.
                        // Type 3 does nothing.
                        if (bean.getCampaignType()==1){
                            Intent intent = new Intent(context, WelfTryActivity.class);
                            intent.putExtra("param","#/majorsuit/CampaignID=" + bean.getID());
                            intent.putExtra("ID",  bean.getID());
                            context.startActivity(intent);
                        }else if (bean.getCampaignType()==2){
                            Intent intent = new Intent(context, WelfExchangeActivity.class);
                            intent.putExtra("param","#credits/CampaignID=" + bean.getID());
                            intent.putExtra("ID",  bean.getID());
                            context.startActivity(intent);
                        }else if (bean.getCampaignType()==3){

                        }
                    }
                });
               // Only CampaignImg is null-checked. A failure further down the getter chain or in
               // the load call is caught and printed, so the row binds without setting the icon.
               try {
                   if (bean.getCampaignImg() != null) {


                       com.bumptech.glide.Glide.with(context).load(bean.getCampaignImg().getCampaignParticImg().getImageUrl())
                               .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                               .crossFade()
                               .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new GlideRoundImage(context, 5)})
                               .into(itemHolder.icon);

                   }
               } catch ( Exception e) {
                   e.printStackTrace();
               }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every index from the list size upward is the footer; since getItemCount adds exactly one
        // row, only the last row is.
        if (position >= welfareList.size()) {
            return TYPE_LOADING;
        } else {
            return TYPE_ITEM;
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, which keeps getItemViewType and binding from touching
        // welfareList before setWelfareList.
        return welfareList != null ? welfareList.size() + 1 : 0;
    }

    class WelfareItemHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView nameText;
        TextView timeText;
        TextView statusText;
        View spaceView;

        public WelfareItemHolder(View root) {
            super(root);
            icon = (ImageView) root.findViewById(R.id.iv_item_canyu);
            nameText = (TextView) root.findViewById(R.id.name_item_canyu);
            timeText = (TextView) root.findViewById(R.id.time_item_canyu);
            statusText = (TextView) root.findViewById(R.id.statusTv_item_canyu);
            spaceView = root.findViewById(R.id.space_item_canyu);
        }
    }

    static class WelfareLoadingHolder extends RecyclerView.ViewHolder {
        LinearLayout loadingLayout;
        ImageView progressImage;

        public WelfareLoadingHolder(View itemView) {
            super(itemView);
            loadingLayout = (LinearLayout) itemView.findViewById(R.id.moreLayout);
            progressImage = (ImageView) itemView.findViewById(R.id.progressIv);
        }
    }
}
