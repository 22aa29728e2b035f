/*
 * Lists of landmark indices that group points into named regions, in the order the points are
 * walked; the values are positions in a point list, not coordinates.
 */
package jp.co.cyberagent.android.gpuimage.faceModel;

/**
 * Every array is public, static and non-final, so a change made through any reference is seen by
 * all code that uses this class.
 */
public class FaceModelStruct {

    //face outline, 15 points
    public static int[] facial = {15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1};

    //left eyebrow outline points
    public static int l_brow[] = {16, 17, 18, 19, 20, 21};
    public static int r_brow[] = {25, 24, 23, 22, 27, 26};
    public static int r_eye[] = {30, 69, 29, 66, 28, 67, 31, 68};
    public static int l_eye[] = {32, 73, 33, 70, 34, 71, 35, 72};
    public static int nose[] = {36, 37, 38, 39, 40, 41, 42, 43, 44};
    public static int mouth[] = {53, 52, 51, 50, 49, 48, 47, 58, 57, 56, 55, 54};

    public static int upper_lip[] = {53, 52, 51, 50, 49, 48, 47, 64, 63, 62};
    public static int lower_lip[] = {53, 61, 60, 59, 47, 58, 57, 56, 55, 54};
    public static int l_eye_s[] = {1, 5, 3, 7, 2, 8, 4, 6};

    /**
     * The order is 21 down to 17, then 0 to 16, then 26 down to 22, so neighbouring entries form
     * one continuous chain.
     */
    public static int facial_[] = {21, 20, 19, 18, 17, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 26, 25, 24, 23, 22};
    //new from landmarks 68
    public static int l_brow_[] = {17, 18, 19, 20, 21};
    public static int r_brow_[] = {22, 23, 24, 25, 26};
    public static int l_eye_[] = {36, 37, 38, 39, 40, 41};
    public static int r_eye_[] = {42, 43, 44, 45, 46, 47};
    public static int nose_[] = {27, 28, 29, 30, 31, 32, 33, 34, 35};
    public static int mouth_[] = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59};

    /**
     * Walks 48 to 54 along one arc, then 64 back to 60, closing a loop; lower_lip_ goes from 54
     * round to 48, then through 60 and 67 down to 64.
     */
    public static int upper_lip_[] = {48, 49, 50, 51, 52, 53, 54, 64, 63, 62, 61, 60};
    public static int lower_lip_[] = {54, 55, 56, 57, 58, 59, 48, 60, 67, 66, 65, 64};
    public static int outside_lip_[] = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59};
    public static int inner_lip_[] = {60, 61, 62, 63, 64, 65, 66, 67};
    public static int l_eye_s_[] = {1, 5, 7, 2, 8, 6};

    /**
     * Indices 68 to 83 lie beyond a 68-point set, so these two arrays need a list of at least 84
     * points, such as the one Convert106To84 returns.
     */
    public static int r_brow_detail_[] = {68, 69, 70, 71, 72, 73, 74, 75};
    public static int l_brow_detail_[] = {76, 77, 78, 79, 80, 81, 82, 83};

    public static int brow_center_[] = {22, 21, 27};
    public static int cheek_effect_[] = {15, 1, 51};
    public static int left_eye_affine_[] = {58, 75, 61};

}
