/*
 * Holds a mutable width and height as public floats, both zero by default.
 */
package com.fenranex.mup004.geometry;

/**
 *      类似于point2
 */

public class Size {

    public float width;
    public float height;

    public Size() {
    }
}
