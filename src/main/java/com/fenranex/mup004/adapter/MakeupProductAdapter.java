/*
 * Shows a list of makeup products as cards, each with an image, brand, product name and a star
 * count, and opens the product detail screen when a card is tapped. onCreateViewHolder inflates
 * the item layout, and ProductViewHolder caches its views. onBindViewHolder fills those views from
 * the product at that position and attaches the click handler. The adapter keeps the list
 * reference it was given, so the caller must notify it after changing that list.
 */
package com.fenranex.mup004.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.fitting.MakeupProductBean;
import com.fenranex.mup004.customview.DividerRatingBar;
import com.fenranex.mup004.customview.GlideRoundImage;
import com.fenranex.mup004.view.impl.beauty.Product_DetailActivity;
import com.shikongmaocaizhuang.R;

import java.util.List;

public class MakeupProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MakeupProductBean> products;
    private Context             context;

    public MakeupProductAdapter(Context context, List<MakeupProductBean> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View              view   = LayoutInflater.from(context).inflate(R.layout.item_product_makeup, parent, false);
        RecyclerView.ViewHolder viewHolder = new ProductViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ProductViewHolder itemHolder = (ProductViewHolder) holder;

        // Only the first card shows the leading spacer. Holders are recycled, so the GONE branch
        // is needed to hide a spacer left over from position 0.
        if (position == 0) {
            itemHolder.spaceView.setVisibility(View.VISIBLE);
        } else {
            itemHolder.spaceView.setVisibility(View.GONE);
        }

        // The product image URL wins whenever it is non-null; the general image URL is used only
        // as the fallback.
        if (products.get(position).getProductImageUrl() == null) {
            loadImage(products.get(position).getImageUrl(), itemHolder.image);
        } else {
            loadImage(products.get(position).getProductImageUrl(), itemHolder.image);
        }
        itemHolder.brand.setText(products.get(position).getBrandCName());
        itemHolder.title.setText(products.get(position).getProductCName());


        // rating uses integer halving of the doubled rank and only drives the edge cases, while
        // countStar rounds the half-star value. Example: rank 3.3 doubles to 6.6 and rounds to 7;
        // 7/2 gives rating 3, but 7/2.0f is 3.5 and rounds countStar to 4. Rank 0.2 gives rating
        // 0, which forces one star. Rank 6 gives rating 6, which caps at 5.
        float rank       = products.get(position).getRanksNum();
        float rating=Math.round(Math.round(rank*2)/2);
        int   countStar = Math.round(Math.round(rank*2)/2.0f);
        if (rating==0){
            countStar = 1;
        }else if (rating>5){
            countStar=5;
        }
        itemHolder.ratingBar.setCountSelected(countStar);

        // position is the final bind argument, so the click reads the product at the index the
        // holder was bound with. The same ID goes both into the productID extra and into the Param
        // route string with IsTryMakeup=0. The animation flag on the application is set before the
        // activity starts.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().setShowAnim(true);
                Intent intent=new Intent(context, Product_DetailActivity.class);
                String s="#/Product/ProductID="+products.get(position).getID()+"&IsTryMakeup=0";
                intent.putExtra("productID",products.get(position).getID());
                intent.putExtra("Param",s);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Glide applies CenterCrop first and then GlideRoundImage with 5, so the rounding works on the
     * cropped bitmap. DiskCacheStrategy.SOURCE caches the downloaded source data rather than the
     * transformed result.
     */
    private void loadImage(String imageUrl, ImageView image) {
        com.bumptech.glide.Glide.with(context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),
                        new GlideRoundImage(context, 5)})
                .into(image);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Looks up the five child views once per inflated item, so binding avoids repeated
     * findViewById calls.
     */
    private class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView  title;
        TextView  brand;
        DividerRatingBar ratingBar;
        TextView spaceView;

        public ProductViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image_item_product_makeup);
            title = (TextView) view.findViewById(R.id.title_item_product_makeup);
            brand = (TextView) view.findViewById(R.id.title_item_brand_makeup);
            ratingBar = (DividerRatingBar) view.findViewById(R.id.ratingbar_item_product_makeup);
            spaceView= (TextView) view.findViewById(R.id.space_first_item_product_makeup);
        }
    }

}
