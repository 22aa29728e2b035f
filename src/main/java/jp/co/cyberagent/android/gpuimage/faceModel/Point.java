/*
 * A mutable integer point; the double constructor casts toward zero, so (2.9, -2.9) becomes (2,
 * -2).
 */
package jp.co.cyberagent.android.gpuimage.faceModel;

/**
 * A face point in whole pixels; fractional coordinates are truncated.
 */
public class Point {
    public int x;
    public int y;

    public Point() {
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Point(double x, double y) {
        this.x = (int) x;
        this.y = (int) y;
    }
}
