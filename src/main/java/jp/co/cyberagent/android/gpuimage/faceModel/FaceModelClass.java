/*
 * Reorders a flat array of x,y coordinates into a reused list of 84 points, then nudges four of
 * them. Convert106To84 reads point k from pointIn[2k] and pointIn[2k+1], copies chosen ranges
 * (some twice), and appends others in reverse. It then calls modifyEyes, which edits entries in
 * place by their output position.
 */
package jp.co.cyberagent.android.gpuimage.faceModel;

import android.graphics.PointF;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

public class FaceModelClass {
    private IntBuffer faceRect = IntBuffer.allocate(4);
    private IntBuffer keyPoints = IntBuffer.allocate(68 * 2);
    private List<PointF> faceKeyPoints = new ArrayList<PointF>();
    private int srcW;
    private int srcH;

    public FaceModelClass() {
    }

    public List<PointF> Convert106To84(float[] pointIn) {
        // The same list field is cleared and returned on every call, so a list obtained earlier
        // changes when this runs again. Null input yields the empty list.
        faceKeyPoints.clear();
        if (pointIn == null) {
            return faceKeyPoints;
        }

        // Takes every second point from 0 to 32, 17 points in all, filling output positions 0 to
        // 16. Point 103 is the highest one read, so pointIn needs at least 208 floats.
        for (int i = 0; i < 33; i = i + 2) {
            faceKeyPoints.add(
                    new PointF(pointIn[i * 2], pointIn[i * 2 + 1]));
        }
        for (int i = 33; i < 38; i++) {
            faceKeyPoints.add(
                    new PointF(pointIn[i * 2], pointIn[i * 2 + 1]));
        }
        for (int i = 38; i < 43; i++) {
            faceKeyPoints.add(
                    new PointF(pointIn[i * 2], pointIn[i * 2 + 1]));
        }
        for (int i = 43; i < 47; i++) {
            faceKeyPoints.add(
                    new PointF(pointIn[i * 2], pointIn[i * 2 + 1]));
        }
        for (int i = 47; i < 52; i++) {
            faceKeyPoints.add(
                    new PointF(pointIn[i * 2], pointIn[i * 2 + 1]));
        }
        for (int i = 52; i < 58; i++) {
            faceKeyPoints.add(
                    new PointF(pointIn[i * 2], pointIn[i * 2 + 1]));
        }
        for (int i = 58; i < 64; i++) {
            faceKeyPoints.add(
                    new PointF(pointIn[i * 2], pointIn[i * 2 + 1]));
        }

        // Points 84 to 103 land at output positions 48 to 67, after the 48 points added so far.
        for (int i = 84; i < 104; i++) {
            faceKeyPoints.add(
                    new PointF(pointIn[i * 2], pointIn[i * 2 + 1]));
        }

        // Points 33 to 37 are added a second time, at positions 68 to 72.
        for (int i = 33; i < 38; i++) {
            faceKeyPoints.add(
                    new PointF(pointIn[i * 2], pointIn[i * 2 + 1]));
        }
        // Flat indices 132, 130 and 128 are points 66, 65 and 64, appended in reverse at positions
        // 73 to 75. Below, points 38 to 42 fill 76 to 80, and points 71, 70 and 69 fill 81 to 83.
        faceKeyPoints.add(new PointF(pointIn[132], pointIn[133]));
        faceKeyPoints.add(new PointF(pointIn[130], pointIn[131]));
        faceKeyPoints.add(new PointF(pointIn[128], pointIn[129]));

        for (int i = 38; i < 43; i++) {
            faceKeyPoints.add(
                    new PointF(pointIn[i * 2], pointIn[i * 2 + 1]));
        }
        faceKeyPoints.add(new PointF(pointIn[142], pointIn[143]));
        faceKeyPoints.add(new PointF(pointIn[140], pointIn[141]));
        faceKeyPoints.add(new PointF(pointIn[138], pointIn[139]));

        modifyEyes();
        return faceKeyPoints;
    }

    private void modifyLips() {
        //朝着62点方向移动10%的距离，作为上唇的修正
        float fScale = 0.90f;
        faceKeyPoints.get(51).x = faceKeyPoints.get(51).x * fScale + (1 - fScale) * faceKeyPoints.get(62).x;
        faceKeyPoints.get(51).y = faceKeyPoints.get(51).y * fScale + (1 - fScale) * faceKeyPoints.get(62).y;

        fScale = 0.85f;
        faceKeyPoints.get(48).x = faceKeyPoints.get(48).x * fScale + (1 - fScale) * faceKeyPoints.get(60).x;
        faceKeyPoints.get(48).y = faceKeyPoints.get(48).y * fScale + (1 - fScale) * faceKeyPoints.get(60).y;

        fScale = 0.5f;
        faceKeyPoints.get(49).x = faceKeyPoints.get(49).x * fScale + (1 - fScale) * faceKeyPoints.get(60).x;
        faceKeyPoints.get(49).y = faceKeyPoints.get(49).y * fScale + (1 - fScale) * faceKeyPoints.get(60).y;

        fScale = 0.85f;
        faceKeyPoints.get(54).x = faceKeyPoints.get(54).x * fScale + (1 - fScale) * faceKeyPoints.get(64).x;
        faceKeyPoints.get(54).y = faceKeyPoints.get(54).y * fScale + (1 - fScale) * faceKeyPoints.get(64).y;

        fScale = 0.5f;
        faceKeyPoints.get(53).x = faceKeyPoints.get(53).x * fScale + (1 - fScale) * faceKeyPoints.get(64).x;
        faceKeyPoints.get(53).y = faceKeyPoints.get(53).y * fScale + (1 - fScale) * faceKeyPoints.get(64).y;

        fScale = 0.75f;
        faceKeyPoints.get(59).x = faceKeyPoints.get(59).x * fScale + (1 - fScale) * faceKeyPoints.get(60).x;
        faceKeyPoints.get(59).y = faceKeyPoints.get(59).y * fScale + (1 - fScale) * faceKeyPoints.get(60).y;

        fScale = 0.75f;
        faceKeyPoints.get(55).x = faceKeyPoints.get(55).x * fScale + (1 - fScale) * faceKeyPoints.get(64).x;
        faceKeyPoints.get(55).y = faceKeyPoints.get(55).y * fScale + (1 - fScale) * faceKeyPoints.get(64).y;
    }

    private void modifyEyes() {
        // The check only guards the empty list left by null input; otherwise the list has 84
        // entries, so indices 37 to 44 exist.
        if (faceKeyPoints.size() > 0) {
            // Output positions 37, 38, 43 and 44 hold input points 53, 54, 59 and 60, because the
            // 52-57 group starts at position 36 and the 58-63 group at 42. Each y grows by 2 in
            // the input's units.
            faceKeyPoints.get(37).y = faceKeyPoints.get(37).y + 2;
            faceKeyPoints.get(38).y = faceKeyPoints.get(38).y + 2;

            faceKeyPoints.get(43).y = faceKeyPoints.get(43).y + 2;
            faceKeyPoints.get(44).y = faceKeyPoints.get(44).y + 2;
        }
    }
}
