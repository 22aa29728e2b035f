/*
 * Integer constants for horizontal and vertical item alignment; both axes reuse 0, 1 and 2, and -1
 * marks an invalid value.
 */
package com.fenranex.mup004.customview.FlowTagLayout;

/**
 * Description : 参数配置
 */

public class FlowConfig {
    //item横向排列方式
    public static final int FLOW_HOR_LEFT = 0;

    public static final int FLOW_HOR_MIDDLE = 1;

    public static final int FLOW_HOR_RIGHT = 2;

    //item纵向排列方式
    public static final int FLOW_VERT_TOP = 0;

    public static final int FLOW_VERT_MIDDLE = 1;

    public static final int FLOW_VERT_BOTTOM = 2;

    public static final int INVALID_VAL = -1;
}
