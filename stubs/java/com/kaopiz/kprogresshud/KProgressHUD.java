/*
 * Stand-in for com.kaopiz.kprogresshud.KProgressHUD (KProgressHUD by kaopiz, not served by any
 * registry), with the members the app calls: a real Dialog with a progress spinner, shown and
 * dismissed.
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context context;
    private Dialog dialog;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        // The style is ignored and every HUD is the same spinner, while the real library picks its
        // indicator view from the style.
        return this;
    }

    public KProgressHUD show() {
        if (dialog == null) {
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (20 * density);
            FrameLayout background = new FrameLayout(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.parseColor("#b0000000"));
            shape.setCornerRadius(10 * density);
            background.setBackground(shape);
            background.setPadding(padding, padding, padding, padding);
            // SPIN_INDETERMINATE, the one style the app uses, is an endless spinner.
            ProgressBar spinner = new ProgressBar(context);
            spinner.setIndeterminate(true);
            background.addView(spinner);

            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(background);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(0f);
            }
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
