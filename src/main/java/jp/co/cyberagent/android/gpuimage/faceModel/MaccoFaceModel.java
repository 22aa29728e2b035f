/*
 * Turns facial landmarks into per-feature render geometry. Convert106To84 or ConvertP clears and
 * refills one shared list of integer key points, and every getter reads that list by fixed index
 * to produce quads, rectangles, warp coefficients or masks. Pixel positions are scaled by srcW and
 * srcH into 0..1 or -1..1. Convert106To84 also uses srcW to rotate points, so setSrcSize or
 * changeRenderSize must run before conversion. Warps pair fixed template points with face points
 * and pass them to native routines in the loaded library or to a TPS helper; the TPS and
 * cheek-parameter getters index the list without an empty check, so callers test haveFace first.
 */
package jp.co.cyberagent.android.gpuimage.faceModel;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.tps.TPS;

/**
 * Holds one face at a time: each conversion replaces faceKeyPoints, so every getter reflects only
 * the most recent conversion together with the current srcW and srcH.
 */
public class MaccoFaceModel {
    /**
     * Width used to normalize x coordinates and, in Convert106To84, to rotate points; set by
     * setSrcSize or changeRenderSize.
     */
    private int srcW;
    /**
     * Height used to normalize y coordinates and, halved, to size the eye mask.
     */
    private int srcH;
    /**
     * Key points in pixel coordinates after conversion; empty when no face was found, which
     * haveFace reports. Getters read it by fixed index, so its order is part of the contract.
     */
    private List<Point> faceKeyPoints = new ArrayList<Point>();    //人脸关键点
    /**
     * Float count of a 106-point input, 106 interleaved x,y pairs; it sizes the raw copy and the
     * scratch array passed to the native mask routines.
     */
    int mPosNum = 212;
    /**
     * Raw copy of the last 106-point input before rotation, zeroed when that input is null.
     */
    public float[] curTotalFacePos = new float[mPosNum];    //输入的原始人脸点
    /**
     * Scratch x,y array shared by the mask getters; a call refreshes only the slots it writes, the
     * rest keep earlier values.
     */
    int[] tempFacePos = new int[mPosNum];
    /**
     * Eye mask buffer kept between calls by getEyeMask.
     */
    IntBuffer EyeMaskBuffer = null;
    /**
     * Solves the cheek warp in getCheekParam.
     */
    private TPS mTps = new TPS();
    /**
     * Three template points for the brow-center quad, paired in order with the face points listed
     * in FaceModelStruct.brow_center_.
     */
    List<Point> browCenterPos = new ArrayList<Point>();
    List<Point> leftEyePos = new ArrayList<Point>();
    List<Point> rightEyePos = new ArrayList<Point>();
    /**
     * Sixteen template points paired one to one, in order, with the face points chosen by the
     * orders array in getCheekParam; entries 4, 5 and 15 are the affine anchors in getCheekTexPos.
     */
    List<Point> cheekPos = new ArrayList<Point>();
    List<Point> leftEyeAffine = new ArrayList<Point>();
    List<Point> rightEyeAffine = new ArrayList<Point>();

    static {
        // Loads the native library behind the static native methods below; it runs once at class
        // initialization, and if the library cannot be found that initialization fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("facemodel");
    }

    /**
     * Native routines fill their output arrays in place; each caller allocates them at the size it
     * later reads, for example 30 floats here and 22 for getEyebrowTpsParam.
     */
    static native void getLipsTpsParam(float[] srcData, float[] tpsData);

    static native void getEyebrowTpsParam(float[] srcData, float[] tpsData, int flag);

    /**
     * Callers read the six parameters as x' = p[0]*x + p[1]*y + p[2] and y' = p[3]*x + p[4]*y +
     * p[5], mapping srcPt onto dstPt.
     */
    static native void getAffineParam(float[] affineParam, int lineCount, int[] srcPt, int[] dstPt, int pt_num);

    static native void getTpsParam(float[] srcData, float[] polyPt, float[] tpsData, int flag);

    static native void getEyesMask(int[] facePos, int w, int h, int[] eyeData, int len);

    static native void getLipsMask(int[] facePos, int w, int h, int[] eyeData, int len);

    /**
     * Fills the fixed template lists; these coordinates live in template space and are never
     * scaled by the image size.
     */
    public MaccoFaceModel()
    {
        browCenterPos.add(new Point(136, 310));
        browCenterPos.add(new Point(314, 310));
        browCenterPos.add(new Point(225, 450));

        leftEyePos.add(new Point(90, 120));
        leftEyePos.add(new Point(110, 106));
        leftEyePos.add(new Point(130, 97));
        leftEyePos.add(new Point(150, 91));
        leftEyePos.add(new Point(170, 90));
        leftEyePos.add(new Point(190, 91));
        leftEyePos.add(new Point(210, 97));
        leftEyePos.add(new Point(230, 106));
        leftEyePos.add(new Point(250, 120));
        leftEyePos.add(new Point(230, 133));
        leftEyePos.add(new Point(210, 142));
        leftEyePos.add(new Point(190, 148));
        leftEyePos.add(new Point(170, 150));
        leftEyePos.add(new Point(150, 148));
        leftEyePos.add(new Point(130, 142));
        leftEyePos.add(new Point(110, 133));

        rightEyePos.add(new Point(150, 120));
        rightEyePos.add(new Point(170, 106));
        rightEyePos.add(new Point(190, 97));
        rightEyePos.add(new Point(210, 91));
        rightEyePos.add(new Point(230, 90));
        rightEyePos.add(new Point(250, 91));
        rightEyePos.add(new Point(270, 97));
        rightEyePos.add(new Point(290, 106));
        rightEyePos.add(new Point(310, 120));
        rightEyePos.add(new Point(290, 133));
        rightEyePos.add(new Point(270, 142));
        rightEyePos.add(new Point(250, 148));
        rightEyePos.add(new Point(230, 150));
        rightEyePos.add(new Point(210, 148));
        rightEyePos.add(new Point(190, 142));
        rightEyePos.add(new Point(170, 133));

        cheekPos.add(new Point(0,0));
        cheekPos.add(new Point(2,80));
        cheekPos.add(new Point(12,158));
        cheekPos.add(new Point(32,245));
        cheekPos.add(new Point(52,320));
        cheekPos.add(new Point(305,70));
        cheekPos.add(new Point(305,125));
        cheekPos.add(new Point(305,175));
        cheekPos.add(new Point(305,220));
        cheekPos.add(new Point(235,245));
        cheekPos.add(new Point(375,245));
        cheekPos.add(new Point(610,0));
        cheekPos.add(new Point(605,80));
        cheekPos.add(new Point(588,158));
        cheekPos.add(new Point(578,245));
        cheekPos.add(new Point(558,320));


        leftEyeAffine.add(new Point(90, 120));
        leftEyeAffine.add(new Point(170, 150));
        leftEyeAffine.add(new Point(250, 120));

        rightEyeAffine.add(new Point(150, 120));
        rightEyeAffine.add(new Point(230, 150));
        rightEyeAffine.add(new Point(310, 120));
    }

    /**
     * Lip template vertices for key points 48..67: entry k belongs to point 48 + k, and getLipsPos
     * divides x by 900 and y by 468.
     */
    int[] lipsPosX = {70, 153, 238, 300, 362, 447, 530, 458, 385, 300,
            215, 142, 140, 230, 300, 370, 460, 388, 300, 212};//模板顶点

    int[] lipsPosY = {140, 91, 62, 64, 62, 91, 140, 212, 250, 258, 250,
            212, 132, 120, 125, 120, 132, 150, 149, 150};

    /**
     * Twenty triangles of three key point indices each, all within lip points 48..67; getLipsPos
     * emits one vertex per entry, 60 in all.
     */
    int[] lipsTri = {48, 49, 60,
            49, 60, 50,
            50, 60, 61,
            50, 51, 61,
            61, 51, 62,
            51, 52, 62,
            52, 62, 63,
            52, 53, 63,
            53, 63, 64,
            53, 54, 64,
            54, 55, 64,
            64, 65, 55,
            55, 56, 65,
            65, 66, 57,
            65, 56, 57,
            66, 67, 58,
            66, 57, 58,
            67, 58, 59,
            67, 59, 60,
            48, 59, 60};//三角形索引


    /**
     * Returns the live list, not a copy, so changes made by a caller show up in every later
     * getter.
     */
    public List<Point> getFaceKeyPoints() {
        return faceKeyPoints;
    }

    /**
     * Expects at least 212 floats, 106 interleaved x,y pairs. Builds 86 points: input 0..32 step 2
     * become 0..16, input 33..63 become 17..47, input 84..103 become 48..67, then copies of
     * 33..37, input 66, 65, 64, copies of 38..42 and input 71, 70, 69 fill 68..83, and two shifted
     * input points fill 84 and 85.
     */
    public void Convert106To84(float[] facepos)  //输入106点人脸，转换为关键点
    {
        // Clearing first means a null input leaves no face, so haveFace turns false and the
        // guarded getters return zeros.
        faceKeyPoints.clear();
        if (facepos == null) {
            Arrays.fill(curTotalFacePos, 0);
        } else {
            System.arraycopy(facepos, 0, curTotalFacePos, 0, 212);

            // Takes every second point, i = 0, 2, ..., 32, giving 17 points.
            for (int i = 0; i < 33; i += 2) {
                faceKeyPoints.add(new Point(facepos[i * 2], facepos[i * 2 + 1]));
            }
            for (int i = 33; i < 38; i++) {
                faceKeyPoints.add(new Point(facepos[i * 2], facepos[i * 2 + 1]));
            }
            for (int i = 38; i < 43; i++) {
                faceKeyPoints.add(new Point(facepos[i * 2], facepos[i * 2 + 1]));
            }
            for (int i = 43; i < 47; i++) {
                faceKeyPoints.add(new Point(facepos[i * 2], facepos[i * 2 + 1]));
            }
            for (int i = 47; i < 52; i++) {
                faceKeyPoints.add(new Point(facepos[i * 2], facepos[i * 2 + 1]));
            }
            for (int i = 52; i < 58; i++) {
                faceKeyPoints.add(new Point(facepos[i * 2], facepos[i * 2 + 1]));
            }
            for (int i = 58; i < 64; i++) {
                faceKeyPoints.add(new Point(facepos[i * 2], facepos[i * 2 + 1]));
            }

            // Input points 84..103 become key points 48..67, the range lipsTri and modifyLips work
            // on.
            for (int i = 84; i < 104; i++) {
                faceKeyPoints.add(new Point(facepos[i * 2], facepos[i * 2 + 1]));
            }

            // Key points 68..75 and 76..83 built here are the eight-point groups the eyebrow TPS
            // methods read.
            for (int i = 33; i < 38; i++) {
                faceKeyPoints.add(new Point(facepos[i * 2], facepos[i * 2 + 1]));
            }

            // These are the x indices of input points 66, 65 and 64, added in reverse order.
            faceKeyPoints.add(new Point(facepos[132], facepos[133]));
            faceKeyPoints.add(new Point(facepos[130], facepos[131]));
            faceKeyPoints.add(new Point(facepos[128], facepos[129]));

            for (int i = 38; i < 43; i++) {
                faceKeyPoints.add(new Point(facepos[i * 2], facepos[i * 2 + 1]));
            }
            faceKeyPoints.add(new Point(facepos[142], facepos[143]));
            faceKeyPoints.add(new Point(facepos[140], facepos[141]));
            faceKeyPoints.add(new Point(facepos[138], facepos[139]));
            // Input points 74 and 77 become key points 84 and 85, the centers getEyePupilParam
            // uses; y is reduced by 3 and increased by 5 respectively.
            faceKeyPoints.add(new Point(facepos[148], facepos[149] - 3));
            faceKeyPoints.add(new Point(facepos[154], facepos[155] + 5));

            //旋转坐标
            for (int i = 0; i < faceKeyPoints.size(); i++) {
                // Rotates each point a quarter turn: (x, y) becomes (srcW - y, x). With srcW 480,
                // (100, 50) becomes (430, 100). This happens before modifyEyes and modifyLips, so
                // their blends act on rotated points.
                int temp = faceKeyPoints.get(i).x;
                faceKeyPoints.get(i).x = srcW - faceKeyPoints.get(i).y;
                faceKeyPoints.get(i).y = temp;
            }
            // Both adjustments index fixed points up to 64, so they run only after the full list
            // is built.
            modifyEyes();
            modifyLips();
        }
    }

    /**
     * Fills the list from a detector's landmarks without rotation or the eye and lip adjustments.
     * Output slot i takes landmark inverseIdx[i], a left-right swapped order: slot 0 takes
     * landmark 16, slot 17 takes 26, slot 36 takes 45. The table has 90 entries, so mLmNum above
     * 90 throws ArrayIndexOutOfBoundsException.
     */
    public void ConvertP(LandMarkDetector lmd){
        faceKeyPoints.clear();
        // An undetected frame leaves the list empty.
        if(lmd.isDetected) {
            int[] inverseIdx = new int[]{16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 26, 25, 24, 23, 22, 21, 20,
                    19, 18, 17, 27, 28, 29, 30, 35, 34, 33, 32, 31, 45, 44, 43, 42, 47, 46, 39, 38, 37, 36, 41, 40, 54,
                    53, 52, 51, 50, 49, 48, 59, 58, 57, 56, 55, 64, 63, 62, 61, 60, 67, 66, 65, 80, 79, 78, 77, 76, 83,
                    82, 81, 72, 71, 70, 69, 68, 75, 74, 73, 85, 84, 87, 86, 89, 88};
            for(int i = 0; i < lmd.mLmNum; ++i){
                int x = lmd.mLandMark[inverseIdx[i]*2], y = lmd.mLandMark[inverseIdx[i]*2+1];
                faceKeyPoints.add(new Point(x, y));
            }
        }
    }

    /**
     * Shifts key points for a crop and sets the normalizing size, using integer division. Type 0
     * keeps points, srcW = ncamHeight, srcH = ncamWidth. Type 1 crops to a square: with height 480
     * and width 640, y drops by 80 and both sizes become 480. Type 2 keeps the display aspect:
     * with ncamWidth 640 and a 720 wide, 1280 high display, nDstH = 640 * 720 / 1280 = 360, x
     * rises by (480 - 360) / 2 = 60, and srcW becomes 360, srcH 640.
     */
    public void changeRenderSize(int ncamHeight, int ncamWidth, int curCamId,
                                 int nDrawType, int nshowHeight, int nshowWidth) {
        for (int i = 0; i < faceKeyPoints.size(); i++) {
            int nDstH = ncamHeight;
            int nDstW = ncamWidth;
            if (nDrawType != 0)
            {
                if (nDrawType == 1) {
                    nDstW = nDstH;
                    faceKeyPoints.get(i).y = faceKeyPoints.get(i).y - (ncamWidth - ncamHeight) / 2;
                } else if (nDrawType == 2) {
                        nDstH = ncamWidth * nshowWidth / nshowHeight;
                        faceKeyPoints.get(i).x = faceKeyPoints.get(i).x + (ncamHeight - nDstH) / 2;
                }
            }
            srcW = nDstH;
            srcH = nDstW;
        }
    }

    /**
     * Sets the size used for normalizing and, in Convert106To84, for rotation; call it before
     * conversion.
     */
    public void setSrcSize(int width, int height){
        srcH = height;
        srcW = width;
    }

    /**
     * True after a conversion produced points; the TPS and cheek-parameter getters index the list
     * without checking this.
     */
    public boolean haveFace() {
        return (faceKeyPoints.size() > 0);
    }

    /**
     * Pulls outer lip points inward by blending each toward an inner reference point: new = old *
     * fscale + ref * (1 - fscale), truncated to int. With fscale 0.9, x 100 and reference x 110
     * give 90 + 11 = 101. Points 48 and 54 move only in x.
     */
    private void modifyLips() {
        float fscale = 0.9f;//外侧上唇
        faceKeyPoints.get(51).x = (int) (faceKeyPoints.get(51).x * fscale + (1 - fscale) * faceKeyPoints.get(62).x);
        faceKeyPoints.get(51).y = (int) (faceKeyPoints.get(51).y * fscale + (1 - fscale) * faceKeyPoints.get(62).y);

        fscale = 0.7f;//外侧左上唇
        faceKeyPoints.get(48).x = (int) (faceKeyPoints.get(48).x * fscale + (1 - fscale) * faceKeyPoints.get(60).x);

        fscale = 0.66f;//外侧左下唇
        faceKeyPoints.get(49).x = (int) (faceKeyPoints.get(49).x * fscale + (1 - fscale) * faceKeyPoints.get(60).x);
        faceKeyPoints.get(49).y = (int) (faceKeyPoints.get(49).y * fscale + (1 - fscale) * faceKeyPoints.get(60).y);

        fscale = 0.7f;//外侧右上唇
        faceKeyPoints.get(54).x = (int) (faceKeyPoints.get(54).x * fscale + (1 - fscale) * faceKeyPoints.get(64).x);

        fscale = 0.65f;//外侧右下唇
        faceKeyPoints.get(53).x = (int) (faceKeyPoints.get(53).x * fscale + (1 - fscale) * faceKeyPoints.get(64).x);
        faceKeyPoints.get(53).y = (int) (faceKeyPoints.get(53).y * fscale + (1 - fscale) * faceKeyPoints.get(64).y);

        fscale = 0.85f;//内侧左侧
        faceKeyPoints.get(59).x = (int) (faceKeyPoints.get(59).x * fscale + (1 - fscale) * faceKeyPoints.get(60).x);
        faceKeyPoints.get(59).y = (int) (faceKeyPoints.get(59).y * fscale + (1 - fscale) * faceKeyPoints.get(60).y);

        fscale = 0.85f;//内侧右侧
        faceKeyPoints.get(55).x = (int) (faceKeyPoints.get(55).x * fscale + (1 - fscale) * faceKeyPoints.get(64).x);
        faceKeyPoints.get(55).y = (int) (faceKeyPoints.get(55).y * fscale + (1 - fscale) * faceKeyPoints.get(64).y);
    }

    /**
     * Moves the y of points 37 and 38 toward 41 and 40, and of 43 and 44 toward 47 and 46, by 14
     * percent; x stays as is. With y 200 and partner y 214, 200 * 0.86 + 214 * 0.14 = 201.96,
     * truncated to 201.
     */
    private void modifyEyes() {
        if (faceKeyPoints.size() <= 0) {
            return;
        }

        float falpha = 0.86f;
        faceKeyPoints.get(37).x = faceKeyPoints.get(37).x;
        faceKeyPoints.get(37).y = (int) (faceKeyPoints.get(37).y
                * falpha + (1 - falpha) * faceKeyPoints.get(41).y);
        faceKeyPoints.get(38).x = faceKeyPoints.get(38).x;
        faceKeyPoints.get(38).y = (int) (faceKeyPoints.get(38).y
                * falpha + (1 - falpha) * faceKeyPoints.get(40).y);

        faceKeyPoints.get(43).x = faceKeyPoints.get(43).x;
        faceKeyPoints.get(43).y = (int) (faceKeyPoints.get(43).y
                * falpha + (1 - falpha) * faceKeyPoints.get(47).y);
        faceKeyPoints.get(44).x = faceKeyPoints.get(44).x;
        faceKeyPoints.get(44).y = (int) (faceKeyPoints.get(44).y
                * falpha + (1 - falpha) * faceKeyPoints.get(46).y);
    }

    /**
     * Fills 120 floats in each array, one x,y pair per lipsTri entry. lipsPos gets the face vertex
     * snapped down to a multiple of step, then mapped to -1..1: x 123 becomes 120, and with srcW
     * 480 gives (0.25 - 0.5) * 2 = -0.5. lip_img gets the matching template vertex. With no face
     * only lipsPos is zeroed.
     */
    public void getLipsPos(float[] lipsPos, float[] lip_img) {
        if (faceKeyPoints.size() == 0) {
            Arrays.fill(lipsPos, 0);
            return;
        }
        // The snapping below comes from integer division, since the point coordinates are ints.
        int step = 5;
        for (int i = 0; i < 60; i++) {
            lipsPos[2 * i + 0] = ((float) (faceKeyPoints.get(lipsTri[i]).x / step
                    * step) / srcW - 0.5f) * 2;
            lipsPos[2 * i + 1] = ((float) (faceKeyPoints.get(lipsTri[i]).y / step
                    * step) / srcH - 0.5f) * 2;
            // lipsTri values run 48..67, so subtracting 48 indexes the 20-entry template arrays.
            lip_img[2 * i] = (float) lipsPosX[lipsTri[i] - 48] / 900;
            lip_img[2 * i + 1] = (float) lipsPosY[lipsTri[i] - 48] / 468;
        }
    }

    /**
     * width and height are in-out: on entry they give the image bounds used for clamping, on
     * return the mask box size, while fLeftTopX and fLeftTopY receive its top-left corner in
     * pixels. With no face all four become 0 and null is returned.
     */
    public IntBuffer getLipMaskBuffer(int[] width, int[] height, int[] fLeftTopX, int[] fLeftTopY) {
        if (faceKeyPoints.size() == 0) {
            width[0] = 0;
            height[0] = 0;
            fLeftTopX[0] = 0;
            fLeftTopY[0] = 0;
            return null;
        }

        // Bounding box of the outer lip points; the starting values work only while coordinates
        // stay under 10000.
        double nLTx = 10000.0
                , nLTy = 10000
                , nRBx = -1.0
                , nRBy = -1.0;
        for (int j = 0; j < FaceModelStruct.outside_lip_.length; j++) {
            if (nLTx > faceKeyPoints.get(FaceModelStruct.outside_lip_[j]).x) {
                nLTx = faceKeyPoints.get(FaceModelStruct.outside_lip_[j]).x;
            }
            if (nLTy > faceKeyPoints.get(FaceModelStruct.outside_lip_[j]).y) {
                nLTy = faceKeyPoints.get(FaceModelStruct.outside_lip_[j]).y;
            }
            if (nRBx < faceKeyPoints.get(FaceModelStruct.outside_lip_[j]).x) {
                nRBx = faceKeyPoints.get(FaceModelStruct.outside_lip_[j]).x;
            }
            if (nRBy < faceKeyPoints.get(FaceModelStruct.outside_lip_[j]).y) {
                nRBy = faceKeyPoints.get(FaceModelStruct.outside_lip_[j]).y;
            }
        }

        // Pads the box by 10 px each way, clamped to 0 at the top-left and to the passed bounds at
        // the bottom-right. Lip x 200..280 and y 300..340 in a 480 by 640 image give corner (190,
        // 290) and size 100 by 60.
        final int nExtentWidth = 10;
        nLTx = Math.max(0, nLTx - nExtentWidth);
        nLTy = Math.max(0, nLTy - nExtentWidth);
        fLeftTopX[0] = (int) nLTx;
        fLeftTopY[0] = (int) nLTy;
        nRBx = Math.min(width[0], nExtentWidth + nRBx);
        nRBy = Math.min(height[0], nExtentWidth + nRBy);
        width[0] = (int) (nRBx - nLTx);
        height[0] = (int) (nRBy - nLTy);

        // A fresh mask per call with one int per box pixel; allocate gives a backing array, so
        // array() below works.
        IntBuffer mask = IntBuffer.allocate(height[0] * width[0]);
        List<Point> tempPos = new ArrayList<Point>();
        for (int j = 0; j < FaceModelStruct.outside_lip_.length; j++) {
            tempPos.add(new Point(0, 0));
            int iidx = FaceModelStruct.outside_lip_[j];
            // Points go into slot 2 * index relative to the box corner, so the native routine sees
            // box-local coordinates.
            tempFacePos[2 * iidx] = (int) (faceKeyPoints.get(iidx).x - nLTx);
            tempFacePos[2 * iidx + 1] = (int) (faceKeyPoints.get(iidx).y - nLTy);
        }
        for (int j = 0; j < FaceModelStruct.inner_lip_.length; j++) {
            int iidx = FaceModelStruct.inner_lip_[j];
            tempFacePos[2 * iidx] = (int) (faceKeyPoints.get(iidx).x - nLTx);
            tempFacePos[2 * iidx + 1] = (int) (faceKeyPoints.get(iidx).y - nLTy);
        }

        // The native routine writes into the mask's backing array, which is why the buffer itself
        // is returned.
        getLipsMask(mask.array(), width[0], height[0], tempFacePos, mPosNum);

        return mask;
    }

    /**
     * Computes the eye mask at half resolution. The buffer is allocated from srcW and srcH, and
     * the same buffer is returned and overwritten on later calls until that size changes.
     */
    public IntBuffer getEyeMask() {
        // No face gives null rather than the previous mask.
        if (faceKeyPoints.size() == 0) {
            return null;
        }

        if (EyeMaskBuffer == null || EyeMaskBuffer.capacity() != srcH / 2 * srcW / 2) {
            EyeMaskBuffer = IntBuffer.allocate(srcH / 2 * srcW / 2);
        }
        int[] fWidth = new int[1];
        int[] fHeight = new int[1];
        fWidth[0] = srcW / 2;
        fHeight[0] = srcH / 2;
        // Halves every point with integer division to match the half-size mask; n points fill 2n
        // slots of the 212-entry scratch array.
        for (int j = 0; j < faceKeyPoints.size(); j++) {
            tempFacePos[2 * j] = faceKeyPoints.get(j).x / 2;
            tempFacePos[2 * j + 1] = faceKeyPoints.get(j).y / 2;
        }

        getEyesMask(EyeMaskBuffer.array(), fWidth[0], fHeight[0], tempFacePos, mPosNum);

        return EyeMaskBuffer;
    }

    /**
     * Writes 8 floats: a square around key point 84 (left) or 85 (right) with corners (x-r, y-r),
     * (x+r, y-r), (x-r, y+r), (x+r, y+r), mapped to -1..1. r is the mean of two eye spans times
     * 0.72: spans 30 and 34 give 23.04. With center x 240 and srcW 480, the first x is 216.96 /
     * 480 = 0.452, then -0.096. The same pixel r is used for x and y.
     */
    public void getEyePupilParam(float[] blushPos, boolean isLeft) {
        // Zeroed first so a missing face yields all zeros.
        Arrays.fill(blushPos, 0);
        if (faceKeyPoints.size() <= 0) {
            return;
        }

        float fscale = 0.72f;
        double radio;
        if (isLeft) {
            double eyeltm_outid = faceKeyPoints.get(38).x - faceKeyPoints.get(37).x;
            double eyelbm_outid = faceKeyPoints.get(40).x - faceKeyPoints.get(41).x;
            radio = (eyelbm_outid + eyeltm_outid) / 2 * fscale;
            blushPos[0] = (float) (faceKeyPoints.get(84).x - radio) / srcW;
            blushPos[1] = (float) (faceKeyPoints.get(84).y - radio) / srcH;
            blushPos[2] = (float) (faceKeyPoints.get(84).x + radio) / srcW;
            blushPos[3] = (float) (faceKeyPoints.get(84).y - radio) / srcH;
            blushPos[4] = (float) (faceKeyPoints.get(84).x - radio) / srcW;
            blushPos[5] = (float) (faceKeyPoints.get(84).y + radio) / srcH;
            blushPos[6] = (float) (faceKeyPoints.get(84).x + radio) / srcW;
            blushPos[7] = (float) (faceKeyPoints.get(84).y + radio) / srcH;
        } else {
            // The subtraction order is reversed from the left branch: 43 minus 44 and 47 minus 46.
            double eyertm_outid = faceKeyPoints.get(43).x - faceKeyPoints.get(44).x;
            double eyerbm_outid = faceKeyPoints.get(47).x - faceKeyPoints.get(46).x;
            radio = (eyerbm_outid + eyertm_outid) / 2 * fscale;
            blushPos[0] = (float) (faceKeyPoints.get(85).x - radio) / srcW;
            blushPos[1] = (float) (faceKeyPoints.get(85).y - radio) / srcH;
            blushPos[2] = (float) (faceKeyPoints.get(85).x + radio) / srcW;
            blushPos[3] = (float) (faceKeyPoints.get(85).y - radio) / srcH;
            blushPos[4] = (float) (faceKeyPoints.get(85).x - radio) / srcW;
            blushPos[5] = (float) (faceKeyPoints.get(85).y + radio) / srcH;
            blushPos[6] = (float) (faceKeyPoints.get(85).x + radio) / srcW;
            blushPos[7] = (float) (faceKeyPoints.get(85).y + radio) / srcH;
        }
        // Maps 0..1 to -1..1: 0 becomes -1, 0.5 becomes 0, 1 stays 1.
        for (int i = 0; i < 8; i++) {
            blushPos[i] = (blushPos[i] - 0.5f) * 2;
        }
    }

    /**
     * Writes 8 floats, four key points mapped to -1..1: 0, 28, 3, 60 for the left side and 16, 28,
     * 13, 64 for the right, so point 28 belongs to both quads. Zeros when there is no face.
     */
    public void getBlushTexPos(float[] blushPos, boolean isLeft) {
        Arrays.fill(blushPos, 0);
        if (faceKeyPoints.size() <= 0) {
            return;
        }

        if (isLeft) {
            int[] index = {0, 28, 3, 60};
            for (int i = 0; i < index.length; i++) {
                blushPos[2 * i] = ((float) faceKeyPoints.get(index[i]).x / srcW - 0.5f) * 2;
                blushPos[2 * i + 1] = ((float) faceKeyPoints.get(index[i]).y / srcH - 0.5f) * 2;
            }
        } else {
            int[] index = {16, 28, 13, 64};
            for (int i = 0; i < index.length; i++) {
                blushPos[2 * i] = ((float) faceKeyPoints.get(index[i]).x / srcW - 0.5f) * 2;
                blushPos[2 * i + 1] = ((float) faceKeyPoints.get(index[i]).y / srcH - 0.5f) * 2;
            }
        }
        return;
    }

    /**
     * Fits an affine map from the three brow-center template points to their face points, then
     * maps the corners (450, 0), (0, 0), (450, 450), (0, 450) of a 450-pixel template square into
     * the image, dividing by srcW and srcH and then mapping to -1..1. The output is 8 floats in
     * that corner order.
     */
    public void getBrowCenterTexPos(float[] browCPos) {
        Arrays.fill(browCPos, 0);
        if (faceKeyPoints.size() <= 0) {
            return;
        }

        int srcPts[] = new int[6];
        int dstPts[] = new int[6];
        for (int i = 0; i < 3; i++) {
            srcPts[i * 2 + 0] = browCenterPos.get(i).x;
            srcPts[i * 2 + 1] = browCenterPos.get(i).y;
            dstPts[i * 2 + 0] = faceKeyPoints.get(FaceModelStruct.brow_center_[i]).x;
            dstPts[i * 2 + 1] = faceKeyPoints.get(FaceModelStruct.brow_center_[i]).y;
        }

        float affineParam[] = new float[6];
        // Three point pairs are the fewest that fix all six affine parameters.
        getAffineParam(affineParam, 6, srcPts, dstPts, 3);

        browCPos[0] = (affineParam[0] * 450 + affineParam[1] * 0 + affineParam[2]) / srcW;
        browCPos[1] = (affineParam[3] * 450 + affineParam[4] * 0 + affineParam[5]) / srcH;
        browCPos[2] = (affineParam[0] * 0 + affineParam[1] * 0 + affineParam[2]) / srcW;
        browCPos[3] = (affineParam[3] * 0 + affineParam[4] * 0 + affineParam[5]) / srcH;

        browCPos[4] = (affineParam[0] * 450 + affineParam[1] * 450 + affineParam[2]) / srcW;
        browCPos[5] = (affineParam[3] * 450 + affineParam[4] * 450 + affineParam[5]) / srcH;
        browCPos[6] = (affineParam[0] * 0 + affineParam[1] * 450 + affineParam[2]) / srcW;
        browCPos[7] = (affineParam[3] * 0 + affineParam[4] * 450 + affineParam[5]) / srcH;
        for (int i = 0; i < 8; i++) {
            browCPos[i] = (browCPos[i] - 0.5f) * 2;
        }
    }

    /**
     * Needs a face. Sends 12 lip points to the native solver and splits its 30 outputs into 15 x
     * and 15 y coefficients; srcXPos and srcYPos get the same points in pixels. drawRect gets
     * their bounding box grown on every side by the x distance between points 48 and 54, clamped
     * to the image and divided by srcW and srcH, as left, top, right, bottom.
     */
    public void getMouthTpsParam(float[] mapXMatrix, float[] mapYMatrix, float[] srcXPos, float[] srcYPos, float[] drawRect, float imgW,
                                 float imgH) {
        // maxx and maxy start at 0, so they assume non-negative coordinates.
        int minx = 10000, miny = 10000, maxx = 0, maxy = 0;
        final int[] lowerLipIndexs = {54, 55, 56, 57, 58, 59, 48, 64, 65, 66, 67, 60};
        float[] outData = new float[24];
        int i;
        for (i = 0; i < 12; i++) {
            outData[2 * i] = faceKeyPoints.get(lowerLipIndexs[i]).x;
            outData[2 * i + 1] = faceKeyPoints.get(lowerLipIndexs[i]).y;
            srcXPos[i] = outData[2 * i];
            srcYPos[i] = outData[2 * i + 1];
            if (faceKeyPoints.get(lowerLipIndexs[i]).x < minx)
                minx = faceKeyPoints.get(lowerLipIndexs[i]).x;
            if (faceKeyPoints.get(lowerLipIndexs[i]).y < miny)
                miny = faceKeyPoints.get(lowerLipIndexs[i]).y;
            if (faceKeyPoints.get(lowerLipIndexs[i]).x > maxx)
                maxx = faceKeyPoints.get(lowerLipIndexs[i]).x;
            if (faceKeyPoints.get(lowerLipIndexs[i]).y > maxy)
                maxy = faceKeyPoints.get(lowerLipIndexs[i]).y;
        }
        // Example: x 200..280 with points 48 and 54 at 200 and 280 gives a margin of 80, so with
        // srcW 480 left = 120 / 480 = 0.25 and right = 360 / 480 = 0.75.
        int lipsLength = Math.abs(faceKeyPoints.get(48).x - faceKeyPoints.get(54).x);
        drawRect[0] = (float) Math.max(0, minx - lipsLength) / srcW;
        drawRect[1] = (float) Math.max(0, miny - lipsLength) / srcH;
        drawRect[2] = (float) Math.min(srcW, maxx + lipsLength) / srcW;
        drawRect[3] = (float) Math.min(srcH, maxy + lipsLength) / srcH;

        float[] tpsData = new float[30];
        getLipsTpsParam(outData, tpsData);
        for (i = 0; i < 15; i++) {
            mapXMatrix[i] = tpsData[i * 2];
            mapYMatrix[i] = tpsData[i * 2 + 1];
        }
    }

    /**
     * Needs a face. Sends key points 68..75 to the native eyebrow solver with flag 0 and splits
     * its 22 outputs into 11 x and 11 y coefficients; srcXPos and srcYPos get the eight points. It
     * then fits an affine map from template points (250, 120), (170, 90), (90, 120) to the face
     * and pushes the imgW by imgH template rectangle through it.
     */
    public void getLeftEyebrowTpsParam(float[] mapXMatrix, float[] mapYMatrix, float[] srcXPos, float[] srcYPos, float[] drawRect, float imgW,
                                       float imgH) {
        float srcData[] = new float[16];
        int srcPts[] = new int[6];
        int dstPts[] = new int[6];
        srcPts[0] = 250;
        srcPts[1] = 120;
        srcPts[2] = 170;
        srcPts[3] = 90;
        srcPts[4] = 90;
        srcPts[5] = 120;
        int[] l_brow = {68, 69, 70, 71, 72, 73, 74, 75};
        for (int i = 0; i < 8; i++) {
            srcData[i * 2] = faceKeyPoints.get(l_brow[i]).x;
            srcData[i * 2 + 1] = faceKeyPoints.get(l_brow[i]).y;
            srcXPos[i] = faceKeyPoints.get(l_brow[i]).x;
            srcYPos[i] = faceKeyPoints.get(l_brow[i]).y;
        }
        // Brow points 0, 2 and 4 are paired in order with the three template points above.
        dstPts[0] = (int) srcXPos[0];
        dstPts[1] = (int) srcYPos[0];
        dstPts[2] = (int) srcXPos[2];
        dstPts[3] = (int) srcYPos[2];
        dstPts[4] = (int) srcXPos[4];
        dstPts[5] = (int) srcYPos[4];
        float[] tpsData = new float[22];
        getEyebrowTpsParam(srcData, tpsData, 0);
        for (int i = 0; i < 11; i++) {
            mapXMatrix[i] = tpsData[i * 2];
            mapYMatrix[i] = tpsData[i * 2 + 1];
        }

        float affineParam[] = new float[6];
        getAffineParam(affineParam, 6, srcPts, dstPts, 3);

        // Corners are normalized to 0..1 by srcW and srcH, not mapped to -1..1.
        float w = srcW;
        float h = srcH;
        float rtx = (affineParam[0] * imgW + affineParam[1] * 0 + affineParam[2]) / w;
        float rty = (affineParam[3] * imgW + affineParam[4] * 0 + affineParam[5]) / h;
        float ltx = (affineParam[0] * 0 + affineParam[1] * 0 + affineParam[2]) / w;
        float lty = (affineParam[3] * 0 + affineParam[4] * 0 + affineParam[5]) / h;
        float rbx = (affineParam[0] * imgW + affineParam[1] * imgH + affineParam[2]) / w;
        float rby = (affineParam[3] * imgW + affineParam[4] * imgH + affineParam[5]) / h;
        float lbx = (affineParam[0] * 0 + affineParam[1] * imgH + affineParam[2]) / w;
        float lby = (affineParam[3] * 0 + affineParam[4] * imgH + affineParam[5]) / h;

        // Slot 0 takes the smaller x of the two left corners, slot 2 the larger x of the two right
        // corners, slot 3 the larger y of the two corners at template y 0, and slot 1 the smaller
        // y of the two at template y imgH.
        drawRect[0] = Math.min(ltx, lbx);
        drawRect[3] = Math.max(rty, lty);
        drawRect[2] = Math.max(rtx, rbx);
        drawRect[1] = Math.min(rby, lby);
    }

    /**
     * Same steps as getLeftEyebrowTpsParam but reads key points 76..83 and passes flag 1; the
     * affine template points are identical.
     */
    public void getRightEyebrowTpsParam(float[] mapXMatrix, float[] mapYMatrix, float[] srcXPos, float[] srcYPos, float[] drawRect, float imgW,
                                        float imgH) {
        float srcData[] = new float[16];
        int srcPts[] = new int[6];
        int dstPts[] = new int[6];
        srcPts[0] = 250;
        srcPts[1] = 120;
        srcPts[2] = 170;
        srcPts[3] = 90;
        srcPts[4] = 90;
        srcPts[5] = 120;
        int[] l_brow = {76, 77, 78, 79, 80, 81, 82, 83};
        for (int i = 0; i < 8; i++) {
            srcData[i * 2] = faceKeyPoints.get(l_brow[i]).x;
            srcData[i * 2 + 1] = faceKeyPoints.get(l_brow[i]).y;
            srcXPos[i] = faceKeyPoints.get(l_brow[i]).x;
            srcYPos[i] = faceKeyPoints.get(l_brow[i]).y;
        }
        dstPts[0] = (int) srcXPos[0];
        dstPts[1] = (int) srcYPos[0];
        dstPts[2] = (int) srcXPos[2];
        dstPts[3] = (int) srcYPos[2];
        dstPts[4] = (int) srcXPos[4];
        dstPts[5] = (int) srcYPos[4];
        float[] tpsData = new float[22];
        getEyebrowTpsParam(srcData, tpsData, 1);
        for (int i = 0; i < 11; i++) {
            mapXMatrix[i] = tpsData[i * 2];
            mapYMatrix[i] = tpsData[i * 2 + 1];
        }

        float affineParam[] = new float[6];
        getAffineParam(affineParam, 6, srcPts, dstPts, 3);

        float w = srcW;
        float h = srcH;
        float rtx = (affineParam[0] * imgW + affineParam[1] * 0 + affineParam[2]) / w;
        float rty = (affineParam[3] * imgW + affineParam[4] * 0 + affineParam[5]) / h;
        float ltx = (affineParam[0] * 0 + affineParam[1] * 0 + affineParam[2]) / w;
        float lty = (affineParam[3] * 0 + affineParam[4] * 0 + affineParam[5]) / h;
        float rbx = (affineParam[0] * imgW + affineParam[1] * imgH + affineParam[2]) / w;
        float rby = (affineParam[3] * imgW + affineParam[4] * imgH + affineParam[5]) / h;
        float lbx = (affineParam[0] * 0 + affineParam[1] * imgH + affineParam[2]) / w;
        float lby = (affineParam[3] * 0 + affineParam[4] * imgH + affineParam[5]) / h;

        drawRect[0] = Math.min(ltx, lbx);
        drawRect[3] = Math.max(rty, lty);
        drawRect[2] = Math.max(rtx, rbx);
        drawRect[1] = Math.min(rby, lby);
    }

    /**
     * Needs a face. Sends key points 36..41 to getTpsParam with flag 1, which fills a 16-point
     * polygon (32 floats) and 19 coefficient pairs (38 floats). The first 16 pairs go to
     * mapXMatrix and mapYMatrix beside the polygon in srcXPos and srcYPos; pairs 16..18 go to
     * mapX16 and mapY16. drawRect is built as in the eyebrow methods.
     */
    public void getLeftTpsParam(float[] mapXMatrix, float[] mapYMatrix, float[] mapX16, float[] mapY16, float[] srcXPos, float[] srcYPos,
                                float[] drawRect, float imgW, float imgH) {
        float srcData[] = new float[12];
        for (int i = 36; i < 42; i++) {
            srcData[(i - 36) * 2] = faceKeyPoints.get(i).x;
            srcData[(i - 36) * 2 + 1] = faceKeyPoints.get(i).y;
        }
        float[] polyData = new float[32];
        float[] tpsData = new float[38];
        getTpsParam(srcData, polyData, tpsData, 1);
        for (int i = 0; i < 16; i++) {
            mapXMatrix[i] = tpsData[i * 2];
            mapYMatrix[i] = tpsData[i * 2 + 1];
            srcXPos[i] = polyData[i * 2];
            srcYPos[i] = polyData[i * 2 + 1];
        }
        for (int i = 16; i < 19; i++) {
            mapX16[i - 16] = tpsData[i * 2];
            mapY16[i - 16] = tpsData[i * 2 + 1];
        }
        int srcPts[] = new int[6];
        int dstPts[] = new int[6];
        srcPts[0] = 250;
        srcPts[1] = 120;
        srcPts[2] = 170;
        srcPts[3] = 90;
        srcPts[4] = 90;
        srcPts[5] = 120;
        // Polygon points 0, 4 and 8 anchor the affine map; the template points (250, 120), (170,
        // 90), (90, 120) are leftEyePos entries 8, 4 and 0.
        dstPts[0] = (int) polyData[0];
        dstPts[1] = (int) polyData[1];
        dstPts[2] = (int) polyData[8];
        dstPts[3] = (int) polyData[9];
        dstPts[4] = (int) polyData[16];
        dstPts[5] = (int) polyData[17];

        float affineParam[] = new float[6];
        getAffineParam(affineParam, 6, srcPts, dstPts, 3);

        float w = srcW;
        float h = srcH;
        float rtx = (affineParam[0] * imgW + affineParam[1] * 0 + affineParam[2]) / w;
        float rty = (affineParam[3] * imgW + affineParam[4] * 0 + affineParam[5]) / h;
        float ltx = (affineParam[0] * 0 + affineParam[1] * 0 + affineParam[2]) / w;
        float lty = (affineParam[3] * 0 + affineParam[4] * 0 + affineParam[5]) / h;
        float rbx = (affineParam[0] * imgW + affineParam[1] * imgH + affineParam[2]) / w;
        float rby = (affineParam[3] * imgW + affineParam[4] * imgH + affineParam[5]) / h;
        float lbx = (affineParam[0] * 0 + affineParam[1] * imgH + affineParam[2]) / w;
        float lby = (affineParam[3] * 0 + affineParam[4] * imgH + affineParam[5]) / h;

        drawRect[0] = Math.min(ltx, lbx);
        drawRect[3] = Math.max(rty, lty);
        drawRect[2] = Math.max(rtx, rbx);
        drawRect[1] = Math.min(rby, lby);
    }

    /**
     * Mirrors getLeftTpsParam: key points 42..47, flag 0, and template anchors (310, 120), (230,
     * 90), (150, 120), which are rightEyePos entries 8, 4 and 0.
     */
    public void getRightTpsParam(float[] mapXMatrix, float[] mapYMatrix, float[] mapX16, float[] mapY16, float[] srcXPos, float[] srcYPos, float[] drawRect, float imgW, float imgH) {
        float srcData[] = new float[12];
        for (int i = 42; i < 48; i++) {
            srcData[(i - 42) * 2] = faceKeyPoints.get(i).x;
            srcData[(i - 42) * 2 + 1] = faceKeyPoints.get(i).y;
        }
        float[] polyData = new float[32];
        float[] tpsData = new float[38];

        getTpsParam(srcData, polyData, tpsData, 0);
        for (int i = 0; i < 16; i++) {
            mapXMatrix[i] = tpsData[i * 2];
            mapYMatrix[i] = tpsData[i * 2 + 1];
            srcXPos[i] = polyData[i * 2];
            srcYPos[i] = polyData[i * 2 + 1];
        }
        for (int i = 16; i < 19; i++) {
            mapX16[i - 16] = tpsData[i * 2];
            mapY16[i - 16] = tpsData[i * 2 + 1];
        }

        int srcPts[] = new int[6];
        int dstPts[] = new int[6];
        srcPts[0] = 310;
        srcPts[1] = 120;
        srcPts[2] = 230;
        srcPts[3] = 90;
        srcPts[4] = 150;
        srcPts[5] = 120;
        dstPts[0] = (int) polyData[0];
        dstPts[1] = (int) polyData[1];
        dstPts[2] = (int) polyData[8];
        dstPts[3] = (int) polyData[9];
        dstPts[4] = (int) polyData[16];
        dstPts[5] = (int) polyData[17];

        float affineParam[] = new float[6];
        getAffineParam(affineParam, 6, srcPts, dstPts, 3);

        float w = srcW;
        float h = srcH;
        float rtx = (affineParam[0] * imgW + affineParam[1] * 0 + affineParam[2]) / w;
        float rty = (affineParam[3] * imgW + affineParam[4] * 0 + affineParam[5]) / h;
        float ltx = (affineParam[0] * 0 + affineParam[1] * 0 + affineParam[2]) / w;
        float lty = (affineParam[3] * 0 + affineParam[4] * 0 + affineParam[5]) / h;
        float rbx = (affineParam[0] * imgW + affineParam[1] * imgH + affineParam[2]) / w;
        float rby = (affineParam[3] * imgW + affineParam[4] * imgH + affineParam[5]) / h;
        float lbx = (affineParam[0] * 0 + affineParam[1] * imgH + affineParam[2]) / w;
        float lby = (affineParam[3] * 0 + affineParam[4] * imgH + affineParam[5]) / h;

        drawRect[0] = Math.min(ltx, lbx);
        drawRect[3] = Math.max(rty, lty);
        drawRect[2] = Math.max(rtx, rbx);
        drawRect[1] = Math.min(rby, lby);
    }


    /**
     * Needs a face. Picks 16 key points in the orders sequence and solves a TPS map from them to
     * cheekPos. dstRect is in pixels and in-out: slots 0 and 1 get the box top-left minus 10,
     * clamped at 0; slots 2 and 3 must hold the right and bottom limits on entry and become the
     * box bottom-right plus 10, clamped to them.
     */
    public void getCheekParam(float[] mapXMatrix, float[] mapYMatrix, float[] mapX16, float[] mapY16, float[] srcXPos, float[] srcYPos, float[] dstRect) {
        List<Point> outPos = new ArrayList<>();
        int orders[] = new int[16];
        orders[0] = 0;
        orders[1] = 1;
        orders[2] = 2;
        orders[3] = 3;
        orders[4] = 4;
        orders[5] = 27;
        orders[6] = 28;
        orders[7] = 29;
        orders[8] = 30;
        orders[9] = 31;
        orders[10] = 35;
        orders[11] = 16;
        orders[12] = 15;
        orders[13] = 14;
        orders[14] = 13;
        orders[15] = 12;
        for (int i = 0; i < 16; i++) {
            // outPos holds the same Point objects as faceKeyPoints, not copies.
            outPos.add(faceKeyPoints.get(orders[i]));
        }

        double nLTx = 10000.0
                , nLTy = 10000
                , nRBx = -1
                , nRBy = -1;
        for (int j = 0; j < orders.length; j++) {
            if (nLTx > faceKeyPoints.get(orders[j]).x) {
                nLTx = faceKeyPoints.get(orders[j]).x;
            }
            if (nLTy > faceKeyPoints.get(orders[j]).y) {
                nLTy = faceKeyPoints.get(orders[j]).y;
            }
            if (nRBx < faceKeyPoints.get(orders[j]).x) {
                nRBx = faceKeyPoints.get(orders[j]).x;
            }
            if (nRBy < faceKeyPoints.get(orders[j]).y) {
                nRBy = faceKeyPoints.get(orders[j]).y;
            }
        }

        int nExtentWidth = 10;
        dstRect[0] = (float) Math.max(0, nLTx - nExtentWidth);
        dstRect[1] = (float) Math.max(0, nLTy - nExtentWidth);
        dstRect[2] = (float) Math.min(dstRect[2], nExtentWidth + nRBx);
        dstRect[3] = (float) Math.min(dstRect[3], nExtentWidth + nRBy);
        double[] dData;
        // The result is read as rows nstep values wide; the first two values of each of
        // outPos.size() + 3 = 19 rows are used, so with 16 points the row width equals the row
        // count.
        dData = mTps.getMapMatrix(outPos, cheekPos);

        int nstep = 19;
        int i;
        for (i = 0; i < outPos.size(); i++) {
            mapXMatrix[i] = (float) dData[i * nstep];
            mapYMatrix[i] = (float) dData[i * nstep + 1];
            srcXPos[i] = outPos.get(i).x;
            srcYPos[i] = outPos.get(i).y;
        }

        // The three rows after the per-point rows go to mapX16 and mapY16.
        for (i = outPos.size(); i < outPos.size() + 3; i++) {
            mapX16[i - outPos.size()] = (float) dData[i * nstep];
            mapY16[i - outPos.size()] = (float) dData[i * nstep + 1];
        }
    }


    /**
     * Fits an affine map from cheekPos entries 4, 5 and 15 to key points 4, 27 and 12, the same
     * pairs getCheekParam uses, and maps the corners (610, 0), (0, 0), (610, 320), (0, 320) of the
     * 610 by 320 template into -1..1 as 8 floats. Zeros when there is no face.
     */
    public void getCheekTexPos(float[] cheekArrPos) {
        Arrays.fill(cheekArrPos, 0);
        if (faceKeyPoints.size() <= 0) {
            return;
        }

        int srcPts[] = new int[6];
        int dstPts[] = new int[6];
        srcPts[0] = 52;
        srcPts[1] = 320;
        srcPts[2] = 305;
        srcPts[3] = 70;
        srcPts[4] = 558;
        srcPts[5] = 320;
        dstPts[0] = faceKeyPoints.get(4).x;
        dstPts[1] = faceKeyPoints.get(4).y;
        dstPts[2] = faceKeyPoints.get(27).x;
        dstPts[3] = faceKeyPoints.get(27).y;
        dstPts[4] = faceKeyPoints.get(12).x;
        dstPts[5] = faceKeyPoints.get(12).y;

        float affineParam[] = new float[6];
        getAffineParam(affineParam, 6, srcPts, dstPts, 3);
        int x = 610, y = 320;
        cheekArrPos[0] = (affineParam[0] * x + affineParam[1] * 0 + affineParam[2]) / srcW;
        cheekArrPos[1] = (affineParam[3] * x + affineParam[4] * 0 + affineParam[5]) / srcH;
        cheekArrPos[2] = (affineParam[0] * 0 + affineParam[1] * 0 + affineParam[2]) / srcW;
        cheekArrPos[3] = (affineParam[3] * 0 + affineParam[4] * 0 + affineParam[5]) / srcH;

        cheekArrPos[4] = (affineParam[0] * x + affineParam[1] * y + affineParam[2]) / srcW;
        cheekArrPos[5] = (affineParam[3] * x + affineParam[4] * y + affineParam[5]) / srcH;
        cheekArrPos[6] = (affineParam[0] * 0 + affineParam[1] * y + affineParam[2]) / srcW;
        cheekArrPos[7] = (affineParam[3] * 0 + affineParam[4] * y + affineParam[5]) / srcH;

        for (int i = 0; i < 8; i++) {
            cheekArrPos[i] = (cheekArrPos[i] - 0.5f) * 2;
        }
    }
}
