/*
 * Drives an editable list of show blocks of four kinds, an add header, text, an image and a
 * product, each mapped from Show_Bean's type to its own data-binding layout and holder. The
 * preview flag, fixed at construction, hides the editing controls. User actions leave through two
 * optional callbacks. AddClickListener hides the tapped add row and passes its position and
 * EditText to AddShowCallback. ImageClickListener forwards edit, delete and cover taps with their
 * position to ImageClickCallback. Positions travel as view tags set on every bind. Text blocks
 * write edits straight back into the shared shows list and remove themselves from it when emptied.
 */
package com.fenranex.mup004.adapter2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.fenranex.mup004.bean.home.Show_Bean;
import com.fenranex.mup004.customview.DividerRatingBar;
import com.fenranex.mup004.customview.RoundImageView;
import com.shikongmaocaizhuang.R;

import java.util.List;

public class ShowEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Shared with the caller: text edits and empty-text removals change this list in place.
     */
    private final List<Show_Bean> shows;
    /**
     * Used only to take focus away from a text field before its block is removed.
     */
    private final RecyclerView recyclerView;
    /**
     * These four values must equal the values Show_Bean.getType returns, since they double as view
     * types.
     */
    private final static int TYPE_ADD = 0;
    private final static int TYPE_TEXT = 1;
    private final static int TYPE_IMAGE = 2;
    private final static int TYPE_PRODUCT = 3;
    /**
     * Arms the removal in afterTextChanged. It is set false when a block is removed and set true
     * again at the next beforeTextChanged, so one emptying removes at most one block.
     */
    private boolean textEditable;
    /**
     * For a type outside 0 to 3 the switch leaves this untouched, so getItemViewType returns
     * whatever type the previous call produced.
     */
    private int lastViewType;
    private final boolean preview;

    public ShowEditAdapter(Context context, List<Show_Bean> shows,
                           RecyclerView recyclerView , boolean preview) {
        this.context = context;
        this.shows = shows;
        this.recyclerView = recyclerView;
        textEditable = true;
        this.preview = preview;
    }

    @Override
    public int getItemViewType(int position) {
        switch (shows.get(position).getType()) {
            case TYPE_ADD:
                lastViewType = TYPE_ADD;
                break;
            case TYPE_TEXT:
                lastViewType = TYPE_TEXT;
                break;
            case TYPE_IMAGE:
                lastViewType = TYPE_IMAGE;
                break;
            case TYPE_PRODUCT:
                lastViewType = TYPE_PRODUCT;
                break;
        }
        return lastViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the four known view types produce a holder; any other value returns null.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_ADD:
                ViewDataBinding bd_top = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.show_add_item, parent, false);
                viewHolder = new TopViewHolder(bd_top.getRoot());
                break;
            case TYPE_TEXT:
                ViewDataBinding bd_text = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.show_text_item, parent, false);
                viewHolder = new TextViewHolder(bd_text.getRoot());
                break;
            case TYPE_IMAGE:
                ViewDataBinding bd_image = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.show_image_item, parent, false);
                viewHolder = new ImageViewHolder(bd_image.getRoot());
                break;
            case TYPE_PRODUCT:
                ViewDataBinding view = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.show_product_item, parent, false);
                viewHolder = new ProductViewHolder(view.getRoot());
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Calls getItemViewType again rather than reading the holder's type; for known types both
        // give the same value.
        switch (getItemViewType(position)) {
            case TYPE_ADD:
                TopViewHolder topHolder = (TopViewHolder) holder;

                // The add row's EditText and position ride on the layout as tags, so one stateless
                // AddClickListener can serve every row. The position is re-tagged on each bind
                // because rows are reused.
                topHolder.addLayout.setTag(R.id.edit_top_show, topHolder.addEditText);
                topHolder.addLayout.setTag(R.id.position, position);
                topHolder.addLayout.setOnClickListener(new AddClickListener());
                break;
            case TYPE_TEXT:
                TextViewHolder textHolder = (TextViewHolder) holder;
                // Preview mode hides the frame that holds the insert controls under a text block.
                if(preview){
                    textHolder.fragmentLayout.setVisibility(View.GONE);
                }else{
                    textHolder.fragmentLayout.setVisibility(View.VISIBLE);
                }
                textHolder.textLayout.setTag(R.id.edit_top_show, textHolder.addEditText);
                textHolder.textLayout.setTag(R.id.position, position);
                textHolder.textLayout.setOnClickListener(new AddClickListener());

                // The watcher of the row's previous bind is removed first, so a reused row only
                // writes to the block it now shows.
                textHolder.textEdit.removeTextChangedListener(textHolder.textWatcher);
                // The stored text is loaded after the old watcher is removed and before the new
                // one is added. Without that order, loading would write back into the list, and an
                // empty stored text would delete its block during binding.
                textHolder.textEdit.setText(shows.get(position).getShow_text());
                textHolder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Re-arms removal for this edit, since the flag was cleared by the last
                        // removal.
                        textEditable = true;
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // A position past the end belongs to a removed block, which no other
                        // block takes over.
                        if (shows.size() > position) {
                            shows.get(position).setShow_text(s.toString());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        //文本清空时移除对应的数据项
                        if (s.length() == 0 && textEditable) {
                            textEditable = false;
                            // Focus moves away from the emptied field before its block is removed
                            // from the list; every row is then rebound with its new position.
                            recyclerView.requestFocus();
                            // position is the index captured at this bind. notifyDataSetChanged
                            // then rebinds every row, giving each new watcher a fresh index.
                            shows.remove(position);
                            notifyDataSetChanged();
                        }
                    }
                };
                textHolder.textEdit.addTextChangedListener(textHolder.textWatcher);
                break;
            case TYPE_IMAGE:
                ImageViewHolder imageHolder = (ImageViewHolder) holder;
                String url;
                // The edited image path wins when present. TextUtils.isEmpty treats both null and
                // "" as absent, so the original path is used then.
                if (TextUtils.isEmpty(shows.get(position).getEditPath())) {
                    url = shows.get(position).getImage_path();
                } else {
                    url = shows.get(position).getEditPath();
                }

                // The "set as cover" button is hidden on the block that already is the cover.
                if (shows.get(position).isCover()) {
                    imageHolder.settingCover.setVisibility(View.GONE);
                } else {
                    imageHolder.settingCover.setVisibility(View.VISIBLE);
                }

                // Each row has two RoundImageViews, one for preview and one for editing. Exactly
                // one is shown and loaded, both with 14 px corners. Preview also hides the cover
                // button, overriding the choice made just above.
                if (preview) {
                    imageHolder.previewImage.setVisibility(View.VISIBLE);
                    imageHolder.image.setVisibility(View.GONE);
                    imageHolder.fragmentLayout.setVisibility(View.GONE);
                    imageHolder.editImage.setVisibility(View.GONE);
                    imageHolder.previewImage.setCorners(14, 14, 14, 14);
                    loadImage(url, imageHolder.previewImage);
                    imageHolder.deleteImage.setVisibility(View.GONE);
                    imageHolder.deleteView.setVisibility(View.GONE);
                    imageHolder.settingCover.setVisibility(View.GONE);
                } else {
                    imageHolder.previewImage.setVisibility(View.GONE);
                    imageHolder.image.setVisibility(View.VISIBLE);
                    imageHolder.fragmentLayout.setVisibility(View.VISIBLE);
                    imageHolder.editImage.setVisibility(View.VISIBLE);
                    imageHolder.deleteImage.setVisibility(View.VISIBLE);
                    imageHolder.deleteView.setVisibility(View.VISIBLE);
                    imageHolder.image.setCorners(14, 14, 14, 14);
                    loadImage(url, imageHolder.image);
                }

                // The cover badge appears only in edit mode, and only on the cover block.
                if (!preview && shows.get(position).isCover()) {
                    imageHolder.coverImage.setVisibility(View.VISIBLE);
                } else {
                    imageHolder.coverImage.setVisibility(View.GONE);
                }

                // The edit, delete, cover-setting and cover-badge views all get the position tag.
                // They share one listener class, and the callback tells them apart by the view it
                // receives.
                imageHolder.settingCover.setTag(R.id.position, position);
                imageHolder.deleteView.setTag(R.id.position, position);
                imageHolder.deleteView.setOnClickListener(new ImageClickListener());
                imageHolder.settingCover.setOnClickListener(new ImageClickListener());

                imageHolder.editImage.setTag(R.id.position, position);
                imageHolder.editImage.setOnClickListener(new ImageClickListener());

                imageHolder.coverImage.setTag(R.id.position, position);
                imageHolder.coverImage.setOnClickListener(new ImageClickListener());

                imageHolder.addImageLayout.setTag(R.id.edit_top_show, imageHolder.addEditText);
                imageHolder.addImageLayout.setTag(R.id.position, position);
                imageHolder.addImageLayout.setOnClickListener(new AddClickListener());
                break;
            case TYPE_PRODUCT:
                ProductViewHolder productHolder = (ProductViewHolder) holder;

                if (preview) {
                    productHolder.fragmentLayout.setVisibility(View.GONE);
                    productHolder.editImage.setVisibility(View.GONE);
                    productHolder.deleteImage.setVisibility(View.GONE);
                    productHolder.deleteView.setVisibility(View.GONE);
                } else {
                    productHolder.fragmentLayout.setVisibility(View.VISIBLE);
                    productHolder.editImage.setVisibility(View.VISIBLE);
                    productHolder.deleteImage.setVisibility(View.VISIBLE);
                    productHolder.deleteView.setVisibility(View.VISIBLE);
                }
                loadImage(shows.get(position).getImg(), productHolder.productImage);
                productHolder.brandName.setText(shows.get(position).getpName());
                productHolder.productName.setText(shows.get(position).getProductCName());

                // Counts arrive as strings and are compared as strings. Equal counts, including
                // "0" and "0", take the first branch, which also keeps the division below from
                // seeing a zero total.
                String like = shows.get(position).getLikeCount();
                String unlike = shows.get(position).getUnLikeCount();
                if(like.equals(unlike)){
                    // With equal counts both labels read 50 and the bar sits at the midpoint,
                    // whatever the actual numbers are.
                    productHolder.likeCount.setText("50");
                    productHolder.unlikeCount.setText("50");
                    productHolder.progress.setProgress(50);
                }
                else if (unlike.equals("0") && !like.equals("0")){
                    productHolder.likeCount.setText("" + like);
                    productHolder.unlikeCount.setText("" + unlike);
                    productHolder.progress.setProgress(100);
                }else if(like.equals("0") && !unlike.equals("0")){
                    productHolder.likeCount.setText("" + like);
                    productHolder.unlikeCount.setText("" + unlike);
                    productHolder.progress.setProgress(0);
                }else{
                    productHolder.likeCount.setText("" + like);
                    productHolder.unlikeCount.setText("" + unlike);
                    // The counts must be numeric strings or parsing throws. The value is the like
                    // percentage, e.g. 3 likes and 1 dislike gives 3*100/4 = 75.
                    int total = Integer.parseInt(like) + Integer.parseInt(unlike);
                    int pro = Integer.parseInt(like) * 100 / total;
                    productHolder.progress.setProgress(pro);
                }

                // The product block has its own insert row below it, tagged the same way as the
                // other add layouts.
                productHolder.addProductLayout.setTag(R.id.edit_top_show, productHolder.addEditText);
                productHolder.addProductLayout.setTag(R.id.position, position);
                productHolder.addProductLayout.setOnClickListener(new AddClickListener());

                // Edit and delete on a product go through the same image callback as image blocks,
                // identified by the clicked view.
                productHolder.editImage.setTag(R.id.position, position);
                productHolder.editImage.setOnClickListener(new ImageClickListener());

                productHolder.deleteView.setTag(R.id.position, position);
                productHolder.deleteView.setOnClickListener(new ImageClickListener());

                if(!preview){
                    productHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }

                break;
        }
    }

    private void setRating(float rank, DividerRatingBar ratingBar) {
        float rating = Math.round(Math.round(rank * 2) / 2); // 整数

        int d1 = Math.round((Math.round(rank * 2) / (float) 2));
        if (rating == 0)
            d1 = 1;
        else if (rating > 5)
            d1 = 5;
        ratingBar.setCountSelected(d1);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return shows != null ? shows.size() : 0;
    }

    /**
     * Shared loader for the image and product blocks: it shows default_loading while fetching,
     * caches the source on disk and cross-fades in. The target subclass passes the result straight
     * to the default ImageView target.
     */
    private void loadImage(String imageUrl, ImageView image) {
        Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.default_loading)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(new GlideDrawableImageViewTarget(image) {
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                                                GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
    }

    /**
     * Both callbacks are optional; each listener checks for null before calling.
     */
    private AddShowCallback addShowCallback;
    private ImageClickCallback imageClickCallback;

    public void setAddShowCallback(AddShowCallback addShowCallBack) {
        this.addShowCallback = addShowCallBack;
    }

    public void setImageClickCallback(ImageClickCallback imgCallBack) {
        this.imageClickCallback = imgCallBack;
    }

    /**
     * Receives the add row's position, its EditText and the layout that was just hidden.
     */
    public interface AddShowCallback {
        public void onAddShow(int position, EditText addEditText, LinearLayout addLayout);
    }

    public interface ImageClickCallback {
        public void onImageClick(View v, int position);
    }

    private class AddClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The layout is hidden before the callback runs. The cast to LinearLayout holds
            // because every view given this listener is one of the LinearLayout add rows.
            EditText editText = (EditText) v.getTag(R.id.edit_top_show);
            v.setVisibility(View.GONE);
            if (addShowCallback != null) {
                addShowCallback.onAddShow((Integer) v.getTag(R.id.position), editText, (LinearLayout) v);
            }
        }
    }

    private class ImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (imageClickCallback != null) {
                // The position tag is unboxed here, so every view given this listener must have
                // had R.id.position set during its bind.
                imageClickCallback.onImageClick(v, (Integer) v.getTag(R.id.position));
            }
        }
    }

    /**
     * Holds the add row and its input field for the add-header block.
     */
    private class TopViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout addLayout;
        private final EditText addEditText;

        public TopViewHolder(View root) {
            super(root);

            addLayout = (LinearLayout) root.findViewById(R.id.layout_add_show_item);
            addEditText = (EditText) root.findViewById(R.id.edit_add_show_item);
        }
    }

    private class TextViewHolder extends RecyclerView.ViewHolder {
        private final EditText textEdit;
        private final LinearLayout textLayout;
        private final FrameLayout fragmentLayout;
        private final EditText addEditText;
        /**
         * Kept on the holder so the next bind can detach the watcher left by the previous one.
         */
        private TextWatcher textWatcher;

        public TextViewHolder(View root) {
            super(root);

            textEdit = (EditText) root.findViewById(R.id.edit_text_show_item);
            textLayout = (LinearLayout) root.findViewById(R.id.layout_add_text_show_item);
            fragmentLayout = (FrameLayout) root.findViewById(R.id.fragmelayout_add_text_show_item);
            addEditText = (EditText) root.findViewById(R.id.edit_add_show_item);
        }
    }

    /**
     * Caches both image views and the edit, delete, cover and insert controls of an image block.
     */
    private class ImageViewHolder extends RecyclerView.ViewHolder {
        RoundImageView image;
        RoundImageView previewImage;
        private final ImageView coverImage;
        private final LinearLayout addImageLayout;
        private final FrameLayout fragmentLayout;
        private final EditText addEditText;
        private final ImageView editImage;
        private final TextView shadowView;
        private final View deleteView;
        private final ImageView settingCover;
        private final ImageView deleteImage;

        public ImageViewHolder(View root) {
            super(root);

            image = (RoundImageView) root.findViewById(R.id.image_show_item);
            previewImage = (RoundImageView) root.findViewById(R.id.image_preview_show_item);
            coverImage = (ImageView) root.findViewById(R.id.cover_image_show_item);
            addImageLayout = (LinearLayout) root.findViewById(R.id.layout_add_image_show_item);
            fragmentLayout = (FrameLayout) root.findViewById(R.id.fragmelayout_add_image_show_item);
            addEditText = (EditText) root.findViewById(R.id.edit_add_show_item);
            editImage = (ImageView) root.findViewById(R.id.img_edit_image_show_item);
            shadowView = (TextView) root.findViewById(R.id.shadow_image_show_item);
            deleteImage = (ImageView) root.findViewById(R.id.img_delete_image);
            deleteView = root.findViewById(R.id.img_delete_imageV);
            settingCover = (ImageView) root.findViewById(R.id.img_setting_fengmian);
        }
    }

    /**
     * Caches the insert controls, edit and delete buttons, and the product's picture, names, vote
     * counts and ratio bar.
     */
    private class ProductViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout fragmentLayout;
        private final LinearLayout addProductLayout;
        private final EditText addEditText;
        private final ImageView editImage;
        private final ImageView deleteImage;
        View deleteView;

        private final ImageView productImage;
        private final TextView productName;
        private final TextView brandName;
        private final TextView likeCount;
        private final TextView unlikeCount;
        ProgressBar progress;

        public ProductViewHolder(View root) {
            super(root);

            fragmentLayout = (FrameLayout) root.findViewById(R.id.fragmelayout_add_product_show_item);
            addProductLayout = (LinearLayout) root.findViewById(R.id.layout_add_product_show_item);
            addEditText = (EditText) root.findViewById(R.id.edit_add_show_item);
            editImage = (ImageView) root.findViewById(R.id.img_edit_product_show_item);
            deleteImage = (ImageView) root.findViewById(R.id.product_delete);
            deleteView = root.findViewById(R.id.product_deleteV);

            productImage = (ImageView) root.findViewById(R.id.image_product);
            productName = (TextView) root.findViewById(R.id.productName);
            brandName = (TextView) root.findViewById(R.id.pinpaiName);
            likeCount = (TextView) root.findViewById(R.id.likeCount);
            unlikeCount = (TextView) root.findViewById(R.id.unlikeCount);
            progress = (ProgressBar) root.findViewById(R.id.progesss);

        }
    }
}
