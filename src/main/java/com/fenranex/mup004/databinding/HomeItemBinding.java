/*
 * Binds the home_item layout's root LinearLayout and the five views whose ids appear in viewIdMap
 * to typed fields, through one mapBindings pass in the constructor into a six-slot array. The
 * layout has no variables, so setVariable rejects every id and executeBindings only clears the
 * dirty flag that invalidateAll set. Instances come from the inflate overloads or from bind, which
 * refuses a view whose tag is not layout/home_item_0.
 */
package com.fenranex.mup004.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenranex.mup004.customview.RoundImageView;
import com.fenranex.mup004.customview.other.CircleImageView;
import com.shikongmaocaizhuang.R;

public class HomeItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 come from these ids, so R.id.like_item_home lands in slot 5 and becomes
     * likeIcon; slot 0 is not listed and is filled from the root's own layout tag.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.image_taglist_item_body, 1);
        viewIdMap.put(R.id.avatar_item_home, 2);
        viewIdMap.put(R.id.nickname_item_home, 3);
        viewIdMap.put(R.id.count_like_item_home, 4);
        viewIdMap.put(R.id.like_item_home, 5);
    }
    public final CircleImageView avatarImage;
    public final TextView likeCountText;
    public final RoundImageView tagImage;
    public final ImageView likeIcon;
    public final TextView nicknameText;
    // views
    private final LinearLayout itemRoot;

    public HomeItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots hold the root at 0 plus the five ids in viewIdMap; the size must stay above
        // the highest slot listed.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, viewIdMap);
        this.avatarImage = (CircleImageView) bindings[2];
        this.likeCountText = (TextView) bindings[4];
        this.tagImage = (RoundImageView) bindings[1];
        this.likeIcon = (ImageView) bindings[5];
        this.itemRoot = (LinearLayout) bindings[0];
        // Clears the root's tag once mapped, so calling bind again on this root finds a null tag
        // and throws.
        this.itemRoot.setTag(null);
        this.nicknameText = (TextView) bindings[3];
        setRootTag(root);
        // setRootTag attaches this binding to the root view, and invalidateAll takes dirtyFlags
        // from its initial -1 to 1 and schedules a rebind.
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
     * Stays true until executeBindings resets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Returns false for every id, since the layout defines no variables.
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
     * Only swaps the flags to 0 under the lock; nothing is written to the views.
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

    /**
     * The overloads without a component use DataBindingUtil's default; the parentless ones inflate
     * with no parent and run through bind.
     */
    public static HomeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HomeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HomeItemBinding)DataBindingUtil.inflate(inflater, R.layout.home_item, root, attachToRoot, bindingComponent);
    }
    public static HomeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HomeItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.home_item, null, false), bindingComponent);
    }
    public static HomeItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HomeItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of home_item carries this exact tag; any other tag, null included, throws a
        // RuntimeException that names the tag found.
        if (!"layout/home_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeItemBinding(bindingComponent, view);
    }
}
