/*
 * Binds the show_text_item layout's text field, its add area and the root LinearLayout to typed
 * fields. An instance comes from an inflate overload or from bind(View), which accepts only a root
 * tagged for this layout. The constructor maps the view tree into five slots through the id table
 * built in the static block, then calls invalidateAll. mDirtyFlags tracks whether a rebind is
 * pending. invalidateAll sets it and executeBindings clears it under the object's lock, and no
 * variables or observed fields are bound.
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
import android.widget.LinearLayout;

import com.shikongmaocaizhuang.R;

public class ShowTextItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to an array slot for mapBindings; the root takes slot 0 and is not listed.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditText editAdd;
    public final EditText editText;
    public final FrameLayout fragmentLayout;
    public final LinearLayout layoutAdd;
    /**
     * Nonzero while a rebind is pending; replaced by 1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout layoutRoot;

    public ShowTextItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 root, 1 editText, 2 fragmentLayout, 3 editAdd and 4 layoutAdd, as set in
        // the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Slot 3 comes from edit_add_show_item, the same id that ShowProductItemBinding maps for
        // its add field.
        this.editAdd = (EditText) bindings[3];
        this.editText = (EditText) bindings[1];
        this.fragmentLayout = (FrameLayout) bindings[2];
        this.layoutAdd = (LinearLayout) bindings[4];
        this.layoutRoot = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, before setRootTag stores this binding on the
        // root.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings is true until the requested rebind runs
        // executeBindings.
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
        // Returns false for every id, so no variable can be set.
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
            // Zeroing under the same lock as invalidateAll keeps a concurrent invalidate from
            // slipping between the read and the reset.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ShowTextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ShowTextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding; the cast relies on it being
        // this class for show_text_item.
        return (ShowTextItemBinding) DataBindingUtil.inflate(inflater, R.layout.show_text_item, root, attachToRoot, bindingComponent);
    }

    public static ShowTextItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ShowTextItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the view to bind, so the root must carry this
        // layout's tag.
        return bind(inflater.inflate(R.layout.show_text_item, (ViewGroup) null, false), bindingComponent);
    }

    public static ShowTextItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ShowTextItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, ends in a RuntimeException that names the tag found.
        if ("layout/show_text_item_0".equals(view.getTag())) {
            return new ShowTextItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The ids for the text field, frame, add field and add layout fill slots 1 to 4 in that
        // order.
        sparseIntArray.put(R.id.edit_text_show_item, 1);
        sViewsWithIds.put(R.id.fragmelayout_add_text_show_item, 2);
        sViewsWithIds.put(R.id.edit_add_show_item, 3);
        sViewsWithIds.put(R.id.layout_add_text_show_item, 4);
    }
}
