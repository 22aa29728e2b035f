/*
 * Wraps the mirror_item_add layout, whose only bound view is its LinearLayout root, so mapBindings
 * gets a one-slot array and no id map. The binding has no variables or observed fields, so
 * invalidateAll and executeBindings just set and clear dirtyFlags. The static inflate and bind
 * methods create instances, and bind checks the root tag first.
 */
package com.fenranex.mup004.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.shikongmaocaizhuang.R;

public class MirrorItemAddBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view in this layout is found by id; only the root, in slot 0, is mapped, by
     * its layout tag.
     */
    private static final SparseIntArray viewIdMap = null;
    // views
    private final LinearLayout addRoot;

    public MirrorItemAddBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, enough for the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, viewIdMap);
        this.addRoot = (LinearLayout) bindings[0];
        // Clearing the root tag means a second call of bind on this view sees null and throws.
        this.addRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets dirtyFlags to 1 under the lock; the constructor calls this, so a new binding starts
     * with a pending rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * No variables exist, so every variableId is rejected.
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
     * Clears the pending flag so hasPendingBindings turns false; there is nothing to bind.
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

    public static MirrorItemAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MirrorItemAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MirrorItemAddBinding)DataBindingUtil.inflate(inflater, R.layout.mirror_item_add, root, attachToRoot, bindingComponent);
    }
    public static MirrorItemAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent or attaching, then hands the view to bind for the tag check.
     */
    public static MirrorItemAddBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.mirror_item_add, null, false), bindingComponent);
    }
    public static MirrorItemAddBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MirrorItemAddBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the found tag when the view is not a mirror_item_add
        // root.
        if (!"layout/mirror_item_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MirrorItemAddBinding(bindingComponent, view);
    }
}
