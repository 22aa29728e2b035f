/*
 * Resolves a binding layout to its generated binding class in two steps: getLayoutId turns a
 * view's "layout/<name>_0" tag into a layout resource ID, and getDataBinder passes that ID, the
 * root view and the component to the matching class's static bind. Unknown layouts give 0 or null.
 * The multi-view overload always returns null, and only BR id 0 has a name.
 */
package android.databinding;

import android.view.View;

import com.fenranex.mup004.databinding.ActivityHomeBinding;
import com.fenranex.mup004.databinding.HomeItemBinding;
import com.fenranex.mup004.databinding.MirrorItemAddBinding;
import com.fenranex.mup004.databinding.ShowAddItemBinding;
import com.fenranex.mup004.databinding.ShowImageItemBinding;
import com.fenranex.mup004.databinding.ShowItemBinding;
import com.fenranex.mup004.databinding.ShowLabelItemBinding;
import com.fenranex.mup004.databinding.ShowProductItemBinding;
import com.fenranex.mup004.databinding.ShowTextItemBinding;
import com.shikongmaocaizhuang.R;

/**
 * Maps the binding layouts to the classes under databinding/, as the data binding build generates it.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    /**
     * Checks layoutId against each known layout in turn, and the first match binds view with
     * bindingComponent. The component interface declares no adapters, so the component may carry
     * none. Any layout ID not listed here, including one from another module, falls through to
     * null, so callers must check the result.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_home) {
            return ActivityHomeBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.home_item) {
            return HomeItemBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.mirror_item_add) {
            return MirrorItemAddBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.show_add_item) {
            return ShowAddItemBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.show_image_item) {
            return ShowImageItemBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.show_item) {
            return ShowItemBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.show_label_item) {
            return ShowLabelItemBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.show_product_item) {
            return ShowProductItemBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.show_text_item) {
            return ShowTextItemBinding.bind(view, bindingComponent);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * A null tag maps to 0, the same as an unknown one. Tags must match exactly:
     * "layout/home_item_0" gives R.layout.home_item, while "layout/home_item_1" or a tag without
     * the "layout/" prefix gives 0.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_home_0":
                return R.layout.activity_home;
            case "layout/home_item_0":
                return R.layout.home_item;
            case "layout/mirror_item_add_0":
                return R.layout.mirror_item_add;
            case "layout/show_add_item_0":
                return R.layout.show_add_item;
            case "layout/show_image_item_0":
                return R.layout.show_image_item;
            case "layout/show_item_0":
                return R.layout.show_item;
            case "layout/show_label_item_0":
                return R.layout.show_label_item;
            case "layout/show_product_item_0":
                return R.layout.show_product_item;
            case "layout/show_text_item_0":
                return R.layout.show_text_item;
        }
        return 0;
    }

    /**
     * Only ID 0 has a name, "_all"; every other ID returns null.
     */
    String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
