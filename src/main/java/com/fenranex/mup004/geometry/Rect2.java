/*
 * Describes a rectangle as a public origin point plus a size; createRect allocates both and copies
 * in the four floats, while the default constructor leaves both null.
 */
package com.fenranex.mup004.geometry;

/**
 *  rect2
 */

public class Rect2 {
    public Point2 origin;
    public Size size;

    public static Rect2 createRect(float x, float y, float width, float height) {
        Rect2 rect2 = new Rect2();
        rect2.origin = new Point2();
        rect2.size = new Size();
        rect2.origin.x = x;
        rect2.origin.y = y;
        rect2.size.width = width;
        rect2.size.height = height;
        return rect2;
    }
}
