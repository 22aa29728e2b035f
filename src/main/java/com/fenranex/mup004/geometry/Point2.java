/*
 * Holds a mutable 2D point as public float x and y, both zero by default.
 */
package com.fenranex.mup004.geometry;

/**
 * 结构体:point2
 */

public class Point2 {
    public float x;
    public float y;

    public Point2() {

    }
    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
