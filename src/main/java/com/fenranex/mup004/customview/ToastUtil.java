/*
 * Both makeText variants cancel the stored toast first and keep the new one in a static field, so
 * this class shows one toast at a time. cancel clears the field, so a second cancel does nothing.
 * Toasts are built with the application context rather than the caller's.
 */
package com.fenranex.mup004.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 文字提示，只保留最近一条，新提示替换旧提示
 */
public class ToastUtil {

    private static Toast toast;

    public static void makeText(Context context, String text) {
        cancel();
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 自定义大小的提示框
     *
     * @param textSize 字号（sp）
     * @param width    最小宽度（dp）
     * @param height   最小高度（dp）
     * @param gravity  在屏幕上的位置
     */
    public static void makeText(Context context, String text, float textSize, float width, float height, int gravity) {
        cancel();
        Context appContext = context.getApplicationContext();
        float density = appContext.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(appContext);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setGravity(Gravity.CENTER);
        // Width and height arrive in dp: 120 dp on a density-2 screen is a 240-pixel minimum
        // width.
        textView.setMinWidth((int) (width * density));
        textView.setMinHeight((int) (height * density));
        GradientDrawable background = new GradientDrawable();
        // Black at alpha 0xCC, about 80 percent opaque, behind the white text.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        textView.setBackground(background);
        toast = new Toast(appContext);
        toast.setView(textView);
        toast.setGravity(gravity, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
