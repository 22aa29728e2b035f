/*
 * Defines two int codes, UNSELECTED 0 and SELECTED 1; interface fields are implicitly public
 * static final.
 */
package com.fenranex.mup004.customview.makeup_mirror.model;

/**
 * 介绍：定义描边的状态
 */

public interface State {
    int UNSELECTED = 0;
    int SELECTED = 1;
}
