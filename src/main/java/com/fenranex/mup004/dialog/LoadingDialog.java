/*
 * A loading dialog that shows one of two prompt images, chosen by loading type: TYPE_STUDY uses
 * img_loading_tostudy, and any other value, including the default 0, uses img_loading_jiazai. With
 * noStyle set, onCreate hides the title and its divider and turns the window into a transparent,
 * undimmed overlay as wide as the screen and BaseActivity.screenHeight tall.
 */
package com.fenranex.mup004.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.library.view.BaseDialog;
import com.shikongmaocaizhuang.R;

public class LoadingDialog extends BaseDialog {

    private Dialog loadingDialog;
    private Context context;
    boolean noStyle;

    // Current loading page type
    private int loadingType;
    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_STUDY = 1;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        loadingType = TYPE_DEFAULT;
    }

    public LoadingDialog(Context context, boolean noStyle) {
        super(context);
        this.context = context;
        loadingType = TYPE_DEFAULT;
        this.noStyle = noStyle;
    }
    /**
     * The only constructor that sets a type; the other two keep TYPE_DEFAULT.
     */
    public LoadingDialog(Context context, int theme, int type) {
        super(context, theme);
        this.context = context;
        loadingType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        if (noStyle) {
            int dividerID = context.getResources().getIdentifier(
                    "android:id/titleDivider", null, null);
            View divider = findViewById(dividerID);
            if (divider != null) {
                divider.setBackgroundColor(Color.TRANSPARENT);
            }
            findViewById(android.R.id.title).setVisibility(View.GONE);
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Unlike the other restyled dialogs, the height is BaseActivity.screenHeight instead
            // of MATCH_PARENT, so that value must already be set when the dialog is created.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, BaseActivity.screenHeight);
        }
        // Runs after setContentView, which it needs to find the prompt view; bindListeners is
        // never called here.
        initViews();
    }

    @Override
    public void initViews() {
        ImageView prompt = (ImageView)findViewById(R.id.prompt_loading_dialog);
        if (loadingType == TYPE_STUDY) {
            prompt.setImageResource(R.drawable.img_loading_tostudy);
        } else {
            prompt.setImageResource(R.drawable.img_loading_jiazai);
        }
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
