/*
 * Exposes the show_add_item layout's edit field, inner LinearLayout and two TextView spacers as
 * typed fields, found in one mapBindings pass over the inflated view. viewIdMap assigns each id a
 * slot and the constructor reads slots 0 to 4 back by index. With no variables or observed fields,
 * invalidateAll and executeBindings only set and clear dirtyFlags. The inflate overloads and bind
 * create instances, and bind rejects views whose tag is not layout/show_add_item_0.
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
import android.widget.TextView;

import com.shikongmaocaizhuang.R;

public class ShowAddItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the reads in the constructor: R.id.edit_add_show_item goes to
     * slot 2 and is read as editText, and R.id.space_bottom_add_show_item goes to slot 4, read as
     * bottomSpace.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.space_top_add_show_item, 1);
        viewIdMap.put(R.id.edit_add_show_item, 2);
        viewIdMap.put(R.id.layout_add_show_item, 3);
        viewIdMap.put(R.id.space_bottom_add_show_item, 4);
    }
    public final EditText editText;
    public final LinearLayout addLayout;
    public final TextView bottomSpace;
    public final TextView topSpace;
    // views
    private final LinearLayout labelRoot;

    public ShowAddItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0, taken from its layout tag, plus the four listed ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, viewIdMap);
        this.editText = (EditText) bindings[2];
        this.addLayout = (LinearLayout) bindings[3];
        this.labelRoot = (LinearLayout) bindings[0];
        // Clears the root tag after mapping, which makes any second bind on this view fail its tag
        // check.
        this.labelRoot.setTag(null);
        this.bottomSpace = (TextView) bindings[4];
        this.topSpace = (TextView) bindings[1];
        setRootTag(root);
        // The constructor leaves a rebind pending: dirtyFlags goes from -1 to 1.
        invalidateAll();
    }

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
     * Returns false for any id, as the layout declares no variables.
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
     * Resets the flags to 0 under the lock; the local copy is never read.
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

    public static ShowAddItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ShowAddItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ShowAddItemBinding)DataBindingUtil.inflate(inflater, R.layout.show_add_item, root, attachToRoot, bindingComponent);
    }
    public static ShowAddItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and no attach, then passes the view through bind, so a wrong
     * layout surfaces as the tag exception.
     */
    public static ShowAddItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.show_add_item, null, false), bindingComponent);
    }
    public static ShowAddItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ShowAddItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than layout/show_add_item_0, including null, throws with the tag in the
        // message.
        if (!"layout/show_add_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShowAddItemBinding(bindingComponent, view);
    }
}
