/*
 * Asks how to leave the app, offering save-and-exit, delete-and-exit and cancel. The first two
 * report true and false to the ExitChoiceCallback and leave closing the dialog to the callback,
 * since they do not dismiss here; cancel only closes it. The context must be an Activity because
 * onCreate and dismiss cast it for ScreenAdapter and ImmersionBar.
 */
package com.fenranex.mup004.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenranex.mup004.util.ScreenAdapter;
import com.shikongmaocaizhuang.R;

public class ExitAppDialog extends Dialog implements View.OnClickListener {

    private Context context;
    boolean noStyle;
    private TextView saveExitButton, deleteExitButton, cancelExitButton;
    private final TextView shadowView;
    private ExitChoiceCallback exitCallback;

    // Callback interface for exit choice
    public interface ExitChoiceCallback {
        public void onExitChoice(boolean save);
    }

    public ExitAppDialog(Context context, int theme, TextView shadowView) {
        super(context, theme);
        this.context = context;
        this.shadowView = shadowView;
    }

    public ExitAppDialog(Context context, boolean noStyle, TextView shadowView) {
        super(context);
        this.context = context;
        this.noStyle = noStyle;
        this.shadowView = shadowView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Screen adaptation runs before super.onCreate and before the layout is set.
        ScreenAdapter.adapt((Activity) context, "width");
        super.onCreate(savedInstanceState);
        // The init() call here is matched by destroy() in dismiss. The two must stay paired on the
        // same Activity and dialog.
        com.gyf.barlibrary.ImmersionBar.with((Activity) context, this).init();
        setContentView(R.layout.dialog_exitapp);
        initViews();
        bindListeners();
    }

    private void initViews() {
        saveExitButton = (TextView) findViewById(R.id.btn_save_exit);
        deleteExitButton = (TextView) findViewById(R.id.btn_del_exit);
        cancelExitButton = (TextView) findViewById(R.id.btn_cancle_exit);
    }

    private void bindListeners() {
        saveExitButton.setOnClickListener(this);
        deleteExitButton.setOnClickListener(this);
        cancelExitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_exit:
                // The callback is optional; without one, the save and delete buttons do nothing.
                if (exitCallback != null) {
                    exitCallback.onExitChoice(true);
                }
                break;
            case R.id.btn_del_exit:
                if (exitCallback != null) {
                    exitCallback.onExitChoice(false);
                }
                break;
            case R.id.btn_cancle_exit:
                dismiss();
                break;
        }
    }

    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // The window closes first and then the bar set up in onCreate is released.
        super.dismiss();
        com.gyf.barlibrary.ImmersionBar.with((Activity) context, this).destroy();
    }

    public void setExitCallback(ExitChoiceCallback callback) {
        exitCallback = callback;
    }
}
