/*
 * Binds the show_label_item layout's LinearLayout root and its two TextViews to fields, using one
 * mapBindings pass with viewIdMap into a three-slot array. The layout holds no variables, so
 * setVariable always returns false and executeBindings only clears dirtyFlags. The inflate
 * overloads and bind create instances, and bind checks the root tag first.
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
import android.widget.TextView;

import com.shikongmaocaizhuang.R;

public class ShowLabelItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * R.id.space_label_item maps to slot 1, read as spaceLabelText, and R.id.text_label_item to
     * slot 2, read as labelText; slot 0 is the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.space_label_item, 1);
        viewIdMap.put(R.id.text_label_item, 2);
    }
    public final TextView spaceLabelText;
    public final TextView labelText;
    // views
    private final LinearLayout labelRoot;

    public ShowLabelItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 and the two listed ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, viewIdMap);
        this.labelRoot = (LinearLayout) bindings[0];
        // Clearing the root tag means a second bind on this view finds null and throws.
        this.labelRoot.setTag(null);
        this.spaceLabelText = (TextView) bindings[1];
        this.labelText = (TextView) bindings[2];
        setRootTag(root);
        // dirtyFlags goes from -1 to 1 here, so a new binding reports pending bindings until
        // executeBindings runs.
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
     * True while the flag set by invalidateAll has not yet been cleared.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Returns false for every id, since there are no variables.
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
     * Only resets the flags to 0 under the lock.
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

    public static ShowLabelItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ShowLabelItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ShowLabelItemBinding)DataBindingUtil.inflate(inflater, R.layout.show_label_item, root, attachToRoot, bindingComponent);
    }
    public static ShowLabelItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attach, then sends the view through bind and its tag check.
     */
    public static ShowLabelItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.show_label_item, null, false), bindingComponent);
    }
    public static ShowLabelItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ShowLabelItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without the layout/show_label_item_0 tag, null included, throws a
        // RuntimeException naming the found tag.
        if (!"layout/show_label_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShowLabelItemBinding(bindingComponent, view);
    }
}
