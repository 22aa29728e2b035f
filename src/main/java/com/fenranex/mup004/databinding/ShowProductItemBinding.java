/*
 * Binds the show_product_item layout's fifteen id-mapped views to typed public fields. These are
 * the product image, the name texts, a progress bar, like and unlike controls, edit and delete
 * controls, and an add area. Callers get an instance from an inflate overload or from bind(View).
 * The constructor fills a sixteen-slot array from the view tree using the static id table, casts
 * each slot to its field and marks the binding dirty. mDirtyFlags is the only mutable state;
 * invalidateAll and executeBindings set and clear it under the object's lock, and no variables or
 * observed fields are bound.
 */
package com.fenranex.mup004.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shikongmaocaizhuang.R;

public class ShowProductItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final EditText editAdd;
    public final ImageView editImage;
    public final FrameLayout fragmentLayout;
    public final TextView brandName;
    public final TextView commentName;
    public final ImageView deleteButton;
    public final View deleteView;
    public final TextView likeCount;
    public final ImageView likeButton;
    public final ImageView likeIcon;
    public final LinearLayout layoutAdd;
    /**
     * Nonzero while a rebind is pending; the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout layoutRoot;
    public final ImageView productImage;
    public final TextView productName;
    public final ProgressBar progress;
    public final TextView unlikeCount;

    public ShowProductItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Sixteen slots: 0 holds the root LinearLayout and 1 to 15 follow sViewsWithIds. Each cast
        // below must match the view type at that id in the layout, or a ClassCastException is
        // thrown here.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.editAdd = (EditText) bindings[14];
        this.fragmentLayout = (FrameLayout) bindings[13];
        this.productImage = (ImageView) bindings[1];
        this.editImage = (ImageView) bindings[10];
        this.layoutAdd = (LinearLayout) bindings[15];
        this.likeCount = (TextView) bindings[7];
        // likeIcon comes from the likeL id (slot 6) and likeButton from likeR (slot 9), so the
        // field names do not follow the id names.
        this.likeIcon = (ImageView) bindings[6];
        this.likeButton = (ImageView) bindings[9];
        this.layoutRoot = (LinearLayout) bindings[0];
        // Clears the layout tag that bind matched, before setRootTag stores this binding on the
        // root.
        this.layoutRoot.setTag(null);
        this.commentName = (TextView) bindings[3];
        // brandName and commentName come from the pinpaiName and pinlunName ids, slots 2 and 3.
        this.brandName = (TextView) bindings[2];
        this.deleteButton = (ImageView) bindings[11];
        // Typed as plain View, so any view class at product_deleteV is accepted.
        this.deleteView = (View) bindings[12];
        this.productName = (TextView) bindings[4];
        this.progress = (ProgressBar) bindings[5];
        this.unlikeCount = (TextView) bindings[8];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or any invalidateAll until executeBindings zeroes the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id by returning false.
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and reset share the lock with invalidateAll, so a concurrent invalidate cannot
            // fall between them.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ShowProductItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ShowProductItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding; the cast assumes it returns
        // this class for show_product_item.
        return (ShowProductItemBinding) DataBindingUtil.inflate(inflater, R.layout.show_product_item, root, attachToRoot, bindingComponent);
    }

    public static ShowProductItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ShowProductItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind's tag check.
        return bind(inflater.inflate(R.layout.show_product_item, (ViewGroup) null, false), bindingComponent);
    }

    public static ShowProductItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ShowProductItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's, null included, ends in a RuntimeException that names
        // the tag found.
        if ("layout/show_product_item_0".equals(view.getTag())) {
            return new ShowProductItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.image_product, 1);
        sViewsWithIds.put(R.id.pinpaiName, 2);
        sViewsWithIds.put(R.id.pinlunName, 3);
        sViewsWithIds.put(R.id.productName, 4);
        // The id spelled progesss fills slot 5, the ProgressBar field.
        sViewsWithIds.put(R.id.progesss, 5);
        sViewsWithIds.put(R.id.likeL, 6);
        sViewsWithIds.put(R.id.likeCount, 7);
        sViewsWithIds.put(R.id.unlikeCount, 8);
        sViewsWithIds.put(R.id.likeR, 9);
        // Slots 10 to 15 hold the edit, delete and add controls. edit_add_show_item is also mapped
        // by ShowTextItemBinding, so both layouts use that id for their add field.
        sViewsWithIds.put(R.id.img_edit_product_show_item, 10);
        sViewsWithIds.put(R.id.product_delete, 11);
        sViewsWithIds.put(R.id.product_deleteV, 12);
        sViewsWithIds.put(R.id.fragmelayout_add_product_show_item, 13);
        sViewsWithIds.put(R.id.edit_add_show_item, 14);
        sViewsWithIds.put(R.id.layout_add_product_show_item, 15);
    }
}
