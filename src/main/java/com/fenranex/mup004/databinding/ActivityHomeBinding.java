/*
 * Gives typed access to the views of the activity_home layout: the constructor walks the inflated
 * hierarchy once through mapBindings, which puts each view with an id listed in viewIdMap into a
 * fixed slot, and then reads the slots into final fields. The layout declares no variables or
 * observed fields, so the rebind cycle only sets and clears dirtyFlags and writes nothing to any
 * view. The static inflate and bind methods create instances; each path ends either in
 * DataBindingUtil.inflate or in the tag check of bind before the constructor runs.
 */
package com.fenranex.mup004.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenranex.mup004.customview.other.CircleProgressBar;
import com.shikongmaocaizhuang.R;

public class ActivityHomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a layout view id to its slot in the array that mapBindings returns; for example
     * R.id.web_ad_home goes to slot 9, which the constructor reads into adWebView. Slots 0 and 1
     * are not listed, so mapBindings fills them from the binding tags carried by those views.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.layout_fragment, 2);
        viewIdMap.put(R.id.layout_prompt_home, 3);
        viewIdMap.put(R.id.text_shadow, 4);
        viewIdMap.put(R.id.layout_welcome, 5);
        viewIdMap.put(R.id.imageview_welcome, 6);
        viewIdMap.put(R.id.progressBar_welcome, 7);
        viewIdMap.put(R.id.layout_adviertisement, 8);
        viewIdMap.put(R.id.web_ad_home, 9);
        viewIdMap.put(R.id.btn_adviertisement_skip, 10);
    }
    public final TextView skipButton;
    public final ImageView welcomeImage;
    public final DrawerLayout drawerLayout;
    public final FrameLayout adLayout;
    public final FrameLayout fragmentLayout;
    public final View shadowView;
    public final RelativeLayout promptLayout;
    public final FrameLayout welcomeLayout;
    public final CircleProgressBar welcomeProgress;
    public final View homeRoot;
    public final TextView shadowText;
    public final WebView adWebView;
    // views
    private final FrameLayout shadowContainer;

    public ActivityHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 11 covers slots 0 through 10, so it must stay above the highest slot in
        // viewIdMap.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, viewIdMap);
        this.skipButton = (TextView) bindings[10];
        this.welcomeImage = (ImageView) bindings[6];
        // Slot 0 is read twice, as drawerLayout and homeRoot, so both fields hold the same view;
        // slot 1 likewise backs both shadowView and shadowContainer, which holds only if that view
        // is a FrameLayout.
        this.drawerLayout = (DrawerLayout) bindings[0];
        // Clears the binding tag after mapping; for the root this also means a second call of bind
        // on the same view finds a null tag and throws.
        this.drawerLayout.setTag(null);
        this.adLayout = (FrameLayout) bindings[8];
        this.fragmentLayout = (FrameLayout) bindings[2];
        this.shadowView = (View) bindings[1];
        this.shadowView.setTag(null);
        this.promptLayout = (RelativeLayout) bindings[3];
        this.welcomeLayout = (FrameLayout) bindings[5];
        this.shadowContainer = (FrameLayout) bindings[1];
        this.shadowContainer.setTag(null);
        this.welcomeProgress = (CircleProgressBar) bindings[7];
        this.homeRoot = (View) bindings[0];
        this.homeRoot.setTag(null);
        this.shadowText = (TextView) bindings[4];
        this.adWebView = (WebView) bindings[9];
        // setRootTag attaches this binding to the root view; the field initializer has already
        // run, so invalidateAll moves dirtyFlags from -1 to 1 and schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single flag bit under the lock and asks for a rebind, as there are no per-variable
     * bits to track.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings runs, since only executeBindings sets the flags
     * back to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Returns false for every variableId, because the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId , Object variable) {
        return false;
    }

    /**
     * No fields are observed, matching the count of 0 passed to the superclass constructor, so no
     * change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock so hasPendingBindings turns false; the copied
     * value is not read, as there are no expressions to evaluate.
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
     * Overloads without a component pass DataBindingUtil's default. Those given a parent go
     * through DataBindingUtil.inflate; those without one inflate with no parent and then pass
     * through bind and its tag check.
     */
    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityHomeBinding)DataBindingUtil.inflate(inflater, com.shikongmaocaizhuang.R.layout.activity_home, root, attachToRoot, bindingComponent);
    }
    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.shikongmaocaizhuang.R.layout.activity_home, null, false), bindingComponent);
    }
    public static ActivityHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root that did not come from activity_home, or whose tag is null, fails this check and
        // the RuntimeException reports the tag found.
        if (!"layout/activity_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeBinding(bindingComponent, view);
    }
}
