/*
 * Base for dialogs that declares the initViews and bindListeners hooks and passes an optional
 * theme to Dialog.
 */
package com.fenranex.mup004.library.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 对话框基类：子类在 onCreate 里找控件、设监听
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    public abstract void initViews();

    public abstract void bindListeners();
}
