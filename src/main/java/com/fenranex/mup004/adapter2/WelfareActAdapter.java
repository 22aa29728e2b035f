/*
 * Shows welfare campaigns in a RecyclerView, with one card layout for every bean. setData replaces
 * the list and addData appends to it, and both refresh the whole list. Binding styles each card by
 * campaign type 1, 2 or 3 (background colour, button text and button drawable) and loads a cover
 * plus three share images. A tap opens a try screen for type 1 or an exchange screen for type 2,
 * passing the campaign ID.
 */
package com.fenranex.mup004.adapter2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenranex.mup004.bean.home.WelfareAct_Bean;
import com.fenranex.mup004.customview.LoweImageView;
import com.fenranex.mup004.view.impl.welfare.WelfExchangeActivity;
import com.fenranex.mup004.view.impl.welfare.WelfTryActivity;
import com.shikongmaocaizhuang.R;

import java.util.List;

public class WelfareActAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setData is called. getItemCount reports 0 then, and addData needs setData to have
     * supplied a non-null list first.
     */
    List<WelfareAct_Bean> items;
    Context context;

    public WelfareActAdapter(Context mContext) {
        this.context=mContext;
    }

    public void setData(List<WelfareAct_Bean> data) {
        items = data;
        notifyDataSetChanged();
    }

    public void addData(List<WelfareAct_Bean> data) {
        // Appends into the list object given to setData, so the caller's list grows too.
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_act_fulishe, parent, false);
        RecyclerView.ViewHolder holder = new ActViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ActViewHolder itemHolder = (ActViewHolder) holder;
        // Only the last card shows the spacer. With 4 items, that is position 3.
        if (position == items.size() - 1) {
            itemHolder.leftSpace.setVisibility(View.VISIBLE);
        } else {
            itemHolder.leftSpace.setVisibility(View.GONE);
        }

        final WelfareAct_Bean bean = items.get(position);
        // The campaign type chooses a background colour, a button label and a button drawable
        // together, so the three always match for types 1 to 3.
        if (bean.getCampaignType() == 1) {
            itemHolder.layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            itemHolder.tryButton.setText("现在申请");
            itemHolder.tryButton.setBackground(context.getResources().getDrawable(com.shikongmaocaizhuang.R.drawable.btn_welfare_type1));
        } else if (bean.getCampaignType() == 2) {
            itemHolder.tryButton.setText("立即兑换");
            itemHolder.layout.setBackgroundColor(Color.parseColor("#E5F7FF"));
            itemHolder.tryButton.setBackground(context.getResources().getDrawable(com.shikongmaocaizhuang.R.drawable.btn_welfare_type2));
        } else if (bean.getCampaignType() == 3) {
            itemHolder.layout.setBackgroundColor(Color.parseColor("#FFEFE6"));
            itemHolder.tryButton.setText("马上参与");
            itemHolder.tryButton.setBackground(context.getResources().getDrawable(com.shikongmaocaizhuang.R.drawable.btn_welfare_type3));
        }
        itemHolder.titleText.setText(bean.getTitle());

        // Type 1 opens WelfTryActivity and type 2 opens WelfExchangeActivity. The param extra is a
        // fragment string ending in the ID, so ID 42 gives "#/majorsuit/CampaignID=42" for type 1.
        // The ID is also sent on its own under "ID". Type 3 starts nothing.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getCampaignType() == 1) {
                    Intent i = new Intent(context, WelfTryActivity.class);
                    i.putExtra("param", "#/majorsuit/CampaignID=" + bean.getID());
                    i.putExtra("ID", bean.getID());
                    context.startActivity(i);
                } else if (bean.getCampaignType() == 2) {
                    Intent i = new Intent(context, WelfExchangeActivity.class);
                    i.putExtra("param", "#credits/CampaignID=" + bean.getID());
                    i.putExtra("ID", bean.getID());
                    context.startActivity(i);
                } else if (bean.getCampaignType() == 3) {
                }
            }
        });

        // Corners are set before loading. Any exception from the nested image getters, for example
        // a null image object, is caught and printed, so the card keeps its text. Images after the
        // failing call are not loaded.
        try {
            itemHolder.oneImage.setCorners(14, 0, 14, 0);
            itemHolder.threeImage.setCorners(0, 14, 0, 14);
            loadImage(bean.getCampaignImg().getCampaignImg().getImageUrl(), itemHolder.coverImage);
            loadImage(bean.getCampaignImg().getCampaignShareImg().getImageUrl(), itemHolder.oneImage);
            loadImage(bean.getCampaignImg().getCampaignShareImg2().getImageUrl(), itemHolder.twoImage);
            loadImage(bean.getCampaignImg().getCampaignShareImg3().getImageUrl(), itemHolder.threeImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads through Glide with no placeholder, caching source data on disk and cross-fading into
     * the view.
     */
    public void loadImage(String url, ImageView iv) {
        com.bumptech.glide.Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(iv);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Holds the card views. oneImage and threeImage are LoweImageView so they can take corner
     * settings.
     */
    class ActViewHolder extends RecyclerView.ViewHolder {
        View leftSpace;
        ImageView coverImage, twoImage;
        TextView titleText, tryButton;
        LoweImageView oneImage, threeImage;
        LinearLayout layout;

        public ActViewHolder(View root) {
            super(root);
            leftSpace = root.findViewById(R.id.leftspace_item_act_fulishe);
            coverImage = (ImageView) root.findViewById(R.id.iv_item_act_fulishe);
            titleText = (TextView) root.findViewById(R.id.title_item_act_fulishe);
            tryButton = (TextView) root.findViewById(R.id.try_item_act_fulishe);
            oneImage = (LoweImageView) root.findViewById(R.id.oneIv_item_act_fulishe);
            twoImage = (ImageView) root.findViewById(R.id.twoIv_item_act_fulishe);
            threeImage = (LoweImageView) root.findViewById(R.id.threeIv_item_act_fulishe);
            layout = (LinearLayout) root.findViewById(R.id.layout_item_act_fulishe);

        }
    }
}
