/*
 * Lists welfare campaigns in a RecyclerView as light cards that show only a title, one cover image
 * and a button. It uses the same bean type, the same setData and addData refresh pattern, and the
 * same click routing as the activity card adapter. The button background cycles through five
 * drawables by position, and only the last card shows its left spacer.
 */
package com.fenranex.mup004.adapter2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenranex.mup004.bean.home.WelfareAct_Bean;
import com.fenranex.mup004.view.impl.welfare.WelfExchangeActivity;
import com.fenranex.mup004.view.impl.welfare.WelfTryActivity;
import com.shikongmaocaizhuang.R;

import java.util.List;

public class WelfareShaiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setData is called, so getItemCount reports 0 and addData needs a prior setData.
     */
    List<WelfareAct_Bean> items;
    Context context;

    public WelfareShaiAdapter(Context mContext) {
        this.context=mContext;
    }

    public void setData(List<WelfareAct_Bean> data) {
        items = data;
        notifyDataSetChanged();
    }

    public void addData(List<WelfareAct_Bean> data) {
        // Appends into the list object given to setData and then refreshes every row.
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shai_fulishe, parent, false);
        RecyclerView.ViewHolder holder = new ShaiViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ShaiViewHolder itemHolder = (ShaiViewHolder) holder;
        // Only the last position shows the spacer. For example, with 6 items that is position 5.
        if (position == items.size() - 1) {
            itemHolder.leftSpace.setVisibility(View.VISIBLE);
        } else {
            itemHolder.leftSpace.setVisibility(View.GONE);
        }

        // Positions are never negative, so exactly one branch matches and the backgrounds repeat
        // every five cards. For example, position 7 fails the first two tests and matches
        // (7-2)%5==0, getting the third drawable.
        if (position % 5 == 0) {
            itemHolder.tryText.setBackground(context.getResources().getDrawable(com.shikongmaocaizhuang.R.drawable.btn_shai_0));
        } else if ((position-1) % 5 == 0) {
            itemHolder.tryText.setBackground(context.getResources().getDrawable(com.shikongmaocaizhuang.R.drawable.btn_shai_1));
        } else if ((position-2) % 5 == 0) {
            itemHolder.tryText.setBackground(context.getResources().getDrawable(com.shikongmaocaizhuang.R.drawable.btn_welfare_type3));
        } else if ((position-3) % 5 == 0) {
            itemHolder.tryText.setBackground(context.getResources().getDrawable(com.shikongmaocaizhuang.R.drawable.btn_shai_3));
        } else if ((position-4) % 5 == 0) {
            itemHolder.tryText.setBackground(context.getResources().getDrawable(com.shikongmaocaizhuang.R.drawable.btn_welfare_type2));
        }
        // The bean is read only after styling, but the styling uses just the position.
        final WelfareAct_Bean bean = items.get(position);
        itemHolder.titleText.setText(bean.getTitle());

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 opens the try screen and type 2 opens the exchange screen, each with a
                // fragment string that ends in the ID plus the ID on its own. Type 3 and any other
                // type start nothing.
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

        try {
            // An exception from the nested image getters is caught and printed, leaving the cover
            // unloaded while the title still shows.
            com.bumptech.glide.Glide.with(context).load(bean.getCampaignImg().getCampaignImg().getImageUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .crossFade()
                    .into(itemHolder.image);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Holds the card views. tryText only receives the cycling background, and its text comes from
     * the layout.
     */
    class ShaiViewHolder extends RecyclerView.ViewHolder {
        View leftSpace;
        ImageView image;
        TextView titleText, tryText;

        public ShaiViewHolder(View root) {
            super(root);
            leftSpace = root.findViewById(R.id.leftspace_item_shai_fulishe);
            image = (ImageView) root.findViewById(R.id.iv_item_shai_fulishe);
            titleText = (TextView) root.findViewById(R.id.title_item_shai_fulishe);
            tryText = (TextView) root.findViewById(R.id.try_item_shai_fulishe);

        }
    }
}
