/*
 * Fits a thin-plate spline from source points to destination points. getMapMatrix fills the system
 * matrix, using radialBasis for the point-to-point block, and then solves for both coordinates in
 * one Gauss-Jordan pass.
 */
package jp.co.cyberagent.android.gpuimage.tps;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.faceModel.Point;

/**
 * Thin-plate spline fit. For n control points it solves the (n+3)x(n+3) system
 * [K P; P' 0] * W = [dst; 0], with K(i,j) = r*log(r) (r the distance between control points i and
 * j, the same radial term the TPS shaders use) and P rows (1, x, y).
 */
public class TPS {

    public TPS() {
    }

    /**
     * r is 0 for a point with itself or for two coincident points, and then the log is skipped,
     * giving 0, the limit of r*log r; for r = 1 the result is also 0, and for r = 2 it is about
     * 1.386.
     */
    private static double radialBasis(Point p0, Point p1) {
        double deltaX = p0.x - p1.x;
        double deltaY = p0.y - p1.y;
        double result = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        if (result > 0.0) {
            result = result * Math.log(result);
        }
        return result;
    }

    /**
     * Maps srcPos onto dstPos. The result is an (n+3)x(n+3) row-major array whose column 0 holds
     * the x solution and column 1 the y solution: rows 0..n-1 are the point weights, rows n..n+2
     * the affine terms (constant, x, y). A singular system leaves zeros.
     */
    public double[] getMapMatrix(List<Point> srcPos, List<Point> dstPos) {
        int n = srcPos.size();
        int m = n + 3;
        // Two extra columns hold the x and y right-hand sides, so both are solved by one
        // elimination; for n = 3, m = 6 and each row is 8 wide.
        double[][] a = new double[m][m + 2];
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                a[i][j] = radialBasis(srcPos.get(i), srcPos.get(j));
            }
            // The affine block is filled symmetrically (row i, columns n..n+2, and rows n..n+2,
            // column i); rows n..n+2 of the right-hand columns stay 0 as the spline's side
            // conditions.
            a[i][n] = 1;
            a[i][n + 1] = srcPos.get(i).x;
            a[i][n + 2] = srcPos.get(i).y;
            a[n][i] = 1;
            a[n + 1][i] = srcPos.get(i).x;
            a[n + 2][i] = srcPos.get(i).y;
            a[i][m] = dstPos.get(i).x;
            a[i][m + 1] = dstPos.get(i).y;
        }

        // Gaussian elimination with partial pivoting over both right-hand sides.
        for (int col = 0; col < m; col++) {
            // Partial pivoting takes the largest magnitude at or below the diagonal, which limits
            // rounding growth.
            int pivot = col;
            for (int row = col + 1; row < m; row++) {
                if (Math.abs(a[row][col]) > Math.abs(a[pivot][col])) {
                    pivot = row;
                }
            }
            // A pivot below 1e-12 means no usable row is left, for example with duplicate source
            // points or with n = 0 (an all-zero 3x3); an all-zero result of length m*m is
            // returned.
            if (Math.abs(a[pivot][col]) < 1e-12) {
                return new double[m * m];
            }
            double[] tmp = a[col];
            a[col] = a[pivot];
            a[pivot] = tmp;
            // Rows above the pivot are cleared as well as those below, leaving the matrix
            // diagonal, so no back substitution is needed.
            for (int row = 0; row < m; row++) {
                if (row == col) {
                    continue;
                }
                double f = a[row][col] / a[col][col];
                if (f == 0) {
                    continue;
                }
                // Starting at col is enough, since every earlier column of the pivot row is
                // already 0.
                for (int k = col; k < m + 2; k++) {
                    a[row][k] -= f * a[col][k];
                }
            }
        }

        // Only columns 0 and 1 of each m-wide row are written; for n = 3 the x value of row i sits
        // at index 6i and the y value at 6i + 1, and the rest stay 0.
        double[] result = new double[m * m];
        for (int i = 0; i < m; i++) {
            result[i * m] = a[i][m] / a[i][i];
            result[i * m + 1] = a[i][m + 1] / a[i][i];
        }
        return result;
    }
}
