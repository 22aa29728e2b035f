/*
 * Stand-in for com.gyf.barlibrary.ImmersionBar (ImmersionBar 2.x by gyf-dev, not served by any
 * registry), with the members the app calls. It does the real work: the window is laid out under
 * the status bar, the status bar colour and dark-font flag are set on the window, fitsSystemWindows
 * pads the content below the status bar, and the keyboard listener is fed from layout changes.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public class ImmersionBar {

    /** One bar per activity, fragment or dialog, so a later with(...) finds the same settings. */
    private static final Map<String, ImmersionBar> bars = new HashMap<>();

    private final String key;
    private final Activity activity;
    private final Window window;
    private int statusBarColor = Color.TRANSPARENT;
    private boolean statusBarDarkFont;
    private boolean fits;
    private OnKeyboardListener keyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher;

    private ImmersionBar(String key, Activity activity, Window window) {
        this.key = key;
        this.activity = activity;
        this.window = window;
    }

    public static ImmersionBar with(Activity activity) {
        return bar(activity.toString(), activity, activity.getWindow());
    }

    public static ImmersionBar with(Fragment fragment) {
        Activity activity = fragment.getActivity();
        return bar(activity.toString() + fragment.toString(), activity, activity.getWindow());
    }

    public static ImmersionBar with(Activity activity, Dialog dialog) {
        return bar(activity.toString() + dialog.toString(), activity, dialog.getWindow());
    }

    private static synchronized ImmersionBar bar(String key, Activity activity, Window window) {
        ImmersionBar bar = bars.get(key);
        if (bar == null) {
            bar = new ImmersionBar(key, activity, window);
            bars.put(key, bar);
        }
        return bar;
    }

    /** Takes a colour resource id. */
    public ImmersionBar statusBarColor(int statusBarColor) {
        this.statusBarColor = ContextCompat.getColor(activity, statusBarColor);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        this.statusBarDarkFont = isDarkFont;
        return this;
    }

    /** Whether the content is padded down by the status bar height instead of lying under it. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fits = fits;
        return this;
    }

    /** Back to the defaults: transparent status bar, light font, content under the status bar. */
    public ImmersionBar reset() {
        statusBarColor = Color.TRANSPARENT;
        statusBarDarkFont = false;
        fits = false;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
        keyboardListener = onKeyboardListener;
        if (keyboardWatcher == null) {
            final View decorView = window.getDecorView();
            keyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
                private int lastKeyboardHeight;

                @Override
                public void onGlobalLayout() {
                    Rect visible = new Rect();
                    decorView.getWindowVisibleDisplayFrame(visible);
                    int keyboardHeight = decorView.getRootView().getHeight() - visible.bottom;
                    // Less than a quarter of the screen is the navigation bar, not a keyboard.
                    if (keyboardHeight < decorView.getRootView().getHeight() / 4) {
                        keyboardHeight = 0;
                    }
                    if (keyboardHeight != lastKeyboardHeight) {
                        lastKeyboardHeight = keyboardHeight;
                        if (keyboardListener != null) {
                            keyboardListener.onKeyboardChange(keyboardHeight > 0, keyboardHeight);
                        }
                    }
                }
            };
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
        }
        return this;
    }

    /**
     * Only the status bar is set up here, and the navigation bar is left as the window has it,
     * while the real library also applies its navigation bar settings.
     */
    public void init() {
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (statusBarDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(visibility);
        window.setStatusBarColor(statusBarColor);
        View content = window.getDecorView().findViewById(android.R.id.content);
        if (content != null) {
            content.setPadding(0, fits ? getStatusBarHeight(activity) : 0, 0, content.getPaddingBottom());
        }
    }

    public void destroy() {
        if (keyboardWatcher != null) {
            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
            keyboardWatcher = null;
        }
        keyboardListener = null;
        synchronized (ImmersionBar.class) {
            bars.remove(key);
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        return systemDimension(activity, "status_bar_height");
    }

    public static int getNavigationBarHeight(Activity activity) {
        // This always reads the dimension resource, even with no navigation bar on screen, while
        // the real library returns 0 when the device has no navigation bar.
        return systemDimension(activity, "navigation_bar_height");
    }

    private static int systemDimension(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
