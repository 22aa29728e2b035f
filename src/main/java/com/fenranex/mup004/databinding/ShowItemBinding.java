/*
 * Binds the show_item layout's views to typed public fields, so callers get its EditText and inner
 * LinearLayout without lookups. An inflate overload or bind(View) yields an instance. The
 * constructor maps the view tree into a three-slot array through the id table built in the static
 * block, then marks the binding dirty. Dirty state lives in mDirtyFlags; invalidateAll sets it and
 * executeBindings clears it, both under the object's lock, and no variables or observed fields
 * feed it.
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
import android.widget.LinearLayout;

import com.shikongmaocaizhuang.R;

public class ShowItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is left out
     * because it holds the tagged root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditText editTop;
    public final LinearLayout layoutTop;
    /**
     * Nonzero means a rebind is pending; the constructor's call to invalidateAll replaces the
     * initial -1 with 1.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout layoutRoot;

    public ShowItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root LinearLayout, 1 the EditText and 2 the inner LinearLayout,
        // placed by the ids in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.editTop = (EditText) bindings[1];
        this.layoutTop = (LinearLayout) bindings[2];
        this.layoutRoot = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, before setRootTag stores this binding on the
        // root.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and requests a rebind, so hasPendingBindings reports true until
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
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so no variable can be set on this binding.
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
            // Reading and zeroing the flags under the same lock as invalidateAll keeps a
            // concurrent invalidate from slipping in between the read and the reset.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ShowItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ShowItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ShowItemBinding) DataBindingUtil.inflate(inflater, R.layout.show_item, root, attachToRoot, bindingComponent);
    }

    public static ShowItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ShowItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the inflated root must carry this
        // layout's tag or an exception is thrown.
        return bind(inflater.inflate(R.layout.show_item, (ViewGroup) null, false), bindingComponent);
    }

    public static ShowItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ShowItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, null included, ends in a
        // RuntimeException that names the tag found.
        if ("layout/show_item_0".equals(view.getTag())) {
            return new ShowItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.edit_top_show_item, 1);
        sViewsWithIds.put(R.id.layout_top_show_item, 2);
    }
}
