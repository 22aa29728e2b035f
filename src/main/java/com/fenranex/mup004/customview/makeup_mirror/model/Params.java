/*
 * Gathers fixed integer style constants (border widths, corner radii and colors), each with a
 * selected and an unselected variant; the two stroke colors are parsed from hex strings once, when
 * the class is first initialized.
 */
package com.fenranex.mup004.customview.makeup_mirror.model;

import android.graphics.Color;

/**
 * 介绍：参数集合，可根据需求调整
 */

public final class Params {

    /**
     * 默认选中后的边框、填充色
     */
    public static final int Border = 6;
    public static final int InitColor = Color.WHITE;

    /**
     * 默认未选中时，边框、填充色
     */
    public static final int Border_inner = 2;
    public static final int Radius = 4;
    public static final int InitColor_inner = Color.TRANSPARENT;

    /**
     * 未选中时，外边框颜色
     */
    public static final int StrokeColor_inner = Color.parseColor("#999999");

    /**
     * 选中状态时，外边框颜色
     */
    public static final int StrokeColor_selected = Color.parseColor("#FC5080");

    public static final int Radius_inner = 0;
}
