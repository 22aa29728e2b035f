/*
 * Builds a GradientDrawable background in one call from a corner radius, a fill colour, and a
 * border width and colour.
 */
package com.fenranex.mup004.customview.makeup_mirror.makeuplist;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * 生成颜色盒子与边框的背景：圆角、填充色、边框宽度、边框颜色（见 Params）
 */
public class ObtainDrawable {

    public Drawable getDrawable(int radius, int fillColor, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        // Radius and stroke width are taken as pixels, not dp.
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
