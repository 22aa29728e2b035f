/*
 * Names three positions, LEFT, MIDDLE and RIGHT, as enum constants.
 */
package com.fenranex.mup004.customview.makeup_mirror.model;

public enum Order {
    LEFT,
    MIDDLE,
    RIGHT
}
