/*
 * Gives typed access to the eleven id-bearing views of the show_image_item layout and its
 * LinearLayout root, placed by mapBindings into a twelve-slot array using viewIdMap. Fields are
 * read from slots by index, so each cast has to match the view type at that id. No variables or
 * observed fields exist, so the rebind cycle only sets and clears dirtyFlags. Instances come from
 * the inflate overloads or from bind, which checks for the layout/show_image_item_0 tag.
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
import android.widget.TextView;

import com.fenranex.mup004.customview.RoundImageView;
import com.shikongmaocaizhuang.R;

public class ShowImageItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 11 in order; for example R.id.img_delete_imageV goes to slot 8 and is
     * read as deleteImageContainer. R.id.edit_add_show_item also appears in ShowAddItemBinding's
     * map, but each binding uses its own slot for it, here 10.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.image_preview_show_item, 1);
        viewIdMap.put(R.id.image_show_item, 2);
        viewIdMap.put(R.id.img_edit_image_show_item, 3);
        viewIdMap.put(R.id.img_setting_fengmian, 4);
        viewIdMap.put(R.id.cover_image_show_item, 5);
        viewIdMap.put(R.id.shadow_image_show_item, 6);
        viewIdMap.put(R.id.img_delete_image, 7);
        viewIdMap.put(R.id.img_delete_imageV, 8);
        viewIdMap.put(R.id.fragmelayout_add_image_show_item, 9);
        viewIdMap.put(R.id.edit_add_show_item, 10);
        viewIdMap.put(R.id.layout_add_image_show_item, 11);
    }
    public final ImageView coverImage;
    public final EditText imageEditText;
    public final FrameLayout addImageContainer;
    public final RoundImageView previewImage;
    public final RoundImageView imageView;
    public final ImageView deleteImageView;
    public final View deleteImageContainer;
    public final ImageView editImage;
    public final ImageView settingImage;
    public final LinearLayout addImageLayout;
    public final TextView shadowImage;
    // views
    private final LinearLayout imageRoot;

    public ShowImageItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: the root at 0 plus the eleven listed ids, the highest being 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, viewIdMap);
        this.coverImage = (ImageView) bindings[5];
        this.imageEditText = (EditText) bindings[10];
        this.addImageContainer = (FrameLayout) bindings[9];
        this.previewImage = (RoundImageView) bindings[1];
        this.imageView = (RoundImageView) bindings[2];
        this.deleteImageView = (ImageView) bindings[7];
        // Slot 8 is read as a plain View, so any view type at that id fits, while slot 7 must be
        // an ImageView.
        this.deleteImageContainer = (View) bindings[8];
        this.editImage = (ImageView) bindings[3];
        this.settingImage = (ImageView) bindings[4];
        this.addImageLayout = (LinearLayout) bindings[11];
        this.imageRoot = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping, so a later bind on this view throws.
        this.imageRoot.setTag(null);
        this.shadowImage = (TextView) bindings[6];
        setRootTag(root);
        // Attaches this binding to the root and sets dirtyFlags from -1 to 1, leaving a rebind
        // pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * With no variables in the layout, every id returns false.
     */
    @Override
    public boolean setVariable(int variableId , Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the flags to 0 under the lock and binds nothing.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = -1L;

    public static ShowImageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through DataBindingUtil.inflate with the given parent and component; the overloads
     * without a component use the default one.
     */
    public static ShowImageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ShowImageItemBinding)DataBindingUtil.inflate(inflater, R.layout.show_image_item, root, attachToRoot, bindingComponent);
    }
    public static ShowImageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ShowImageItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.show_image_item, null, false), bindingComponent);
    }
    public static ShowImageItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ShowImageItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException with the found tag when the view is not a show_image_item
        // root.
        if (!"layout/show_image_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShowImageItemBinding(bindingComponent, view);
    }
}
