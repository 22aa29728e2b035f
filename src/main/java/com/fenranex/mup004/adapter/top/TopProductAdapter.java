/*
 * Binds TopInfoBean items to the shared product row layout, hiding that layout's spacer and rating
 * bar, and opens Product_DetailActivity for the tapped product. The adapter only reads the list it
 * is given, so the owner must call a notify method after changing it.
 */
package com.fenranex.mup004.adapter.top;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.home.top10.TopInfoBean;
import com.fenranex.mup004.view.impl.beauty.Product_DetailActivity;
import com.shikongmaocaizhuang.R;

import java.util.List;

/**
 * Products of a Top topic, one row each (picture, Chinese and English name); a tap opens the
 * product's detail page.
 */
public class TopProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<TopInfoBean> products;

    public TopProductAdapter(Context context, List<TopInfoBean> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the makeup product row layout; its brand title view shows the English product
        // name here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_makeup, parent, false);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductHolder itemHolder = (ProductHolder) holder;
        final TopInfoBean bean = products.get(position);
        // Falls back to the general image URL when the product image URL is null. SOURCE caches
        // the original download on disk.
        Glide.with(context)
                .load(bean.getProductImageUrl() != null ? bean.getProductImageUrl() : bean.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(itemHolder.image);
        itemHolder.title.setText(bean.getProductCName());
        itemHolder.subtitle.setText(bean.getProductEName());
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the show-animation flag in MyApplication before launching, so it is already
                // set when the detail screen starts.
                MyApplication.getInstance().setShowAnim(true);
                Intent intent = new Intent(context, Product_DetailActivity.class);
                // Param carries a route string; for example, product ID 88 gives
                // "#/Product/ProductID=88&IsTryMakeup=0". The ID is also sent on its own as
                // productID.
                intent.putExtra("Param", "#/Product/ProductID=" + bean.getProductID() + "&IsTryMakeup=0");
                intent.putExtra("productID", bean.getProductID());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return products != null ? products.size() : 0;
    }

    private class ProductHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView title;
        private final TextView subtitle;

        ProductHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image_item_product_makeup);
            title = (TextView) view.findViewById(R.id.title_item_product_makeup);
            subtitle = (TextView) view.findViewById(R.id.title_item_brand_makeup);
            // The spacer and rating bar are hidden once per holder, since no bind call shows them
            // again.
            view.findViewById(R.id.space_first_item_product_makeup).setVisibility(View.GONE);
            view.findViewById(R.id.ratingbar_item_product_makeup).setVisibility(View.GONE);
        }
    }
}
