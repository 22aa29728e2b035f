/*
 * Wraps a native face landmark library, loading the facemodel library once per class. Each
 * instance copies three model files from the app assets into a private directory and opens a
 * native handle. detectLandMark passes raw frame bytes and the handle to native code, together
 * with a buffer sized for 90 x,y pairs, and releaseLandMark frees the handle. The native calls
 * need the handle from the constructor, so detection comes after construction and before release.
 */
package jp.co.cyberagent.android.gpuimage.faceModel;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LandMarkDetector {

    private static final String LANDMARK_FILE_NAME = "acf_face_model.bin";
    private static final String FACE_FILE_NAME = "acf_face_model_40.bin";
    private static final String LANDMARK_FOLDER_NAME = "assets";
    /**
     * Built once at class load from the external storage root; the constructor creates this
     * directory if it is missing.
     */
    private static final String FRAME_DUMP_FOLDER_PATH =
            Environment.getExternalStorageDirectory() + File.separator + "maccoVideo";
    /**
     * Each asset copy reassigns this field, so after the constructor it refers to the last file
     * copied, sdm-eye-model.bin.
     */
    File mCascadeFile;
    String mFaceStr = "";
    String mLdStr = "";
    String mEyeStr = "";

    public boolean isDetected = false;

    Context mContext;
    long lH;
    int mLmNum = 90;
    /**
     * Holds mLmNum x,y pairs (90*2 = 180 ints) and is passed to the native detector on every call.
     */
    int[] mLandMark = new int[mLmNum * 2];

    static {
        System.loadLibrary("facemodel");
    }

    private native long createLandMarkHandle();

    private native long deleteLandMarkHandle(long handle);

    private native int landMarkDetect(long handle, byte[] data, int width, int height, boolean isH, int[] landMark, int lmNum);

    public LandMarkDetector(Context context) {
        File oldFile = new File(FRAME_DUMP_FOLDER_PATH);
        if (!oldFile.exists()) {
            Log.i("MainActivityTest", "create directory");
            oldFile.mkdirs();
        }

        mContext = context;
        // Files are copied in this order: f-model.bin, then the face cascade XML, then
        // sdm-eye-model.bin. Each copy returns the absolute path of its file in the app's private
        // cascade directory.
        mLdStr = accessLandBin();

        mFaceStr = accessFaceXml();
        mEyeStr = accessEyeXml();
        Log.i("landmark", "face cascade " + mFaceStr);

        // The handle is opened last, after the model files are on disk; detectLandMark and
        // releaseLandMark both use it.
        lH = createLandMarkHandle();
    }

    void init() {

    }

    void releaseLandMark() {
        deleteLandMarkHandle(lH);
    }

    public void detectLandMark(byte[] data, boolean isFrontCamera, int width, int height) {
        // isFrontCamera is passed as the native isH flag.
        landMarkDetect(lH, data, width, height, isFrontCamera, mLandMark, mLmNum);
    }

    private String accessFaceXml() {
        try {
            InputStream is = mContext.getResources().getAssets().open("haarcascade_frontalface_alt2.xml");
            File cascadeDir = mContext.getDir("cascade", Context.MODE_PRIVATE);
            mCascadeFile = new File(cascadeDir, "haarcascade_frontalface_alt2.xml");
            FileOutputStream os = new FileOutputStream(mCascadeFile);

            byte[] buffer = new byte[4096];
            int bytesRead;
            // Copies in 4096-byte chunks until read returns -1 at end of stream, overwriting any
            // earlier copy of the file.
            while ((bytesRead = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
            is.close();
            os.close();
        } catch (IOException e) {
            Log.i("landmark", "face cascade not found");
        }
        return mCascadeFile.getAbsolutePath();
    }

    private String accessEyeXml() {
        try {
            InputStream is = mContext.getResources().getAssets().open("sdm-eye-model.bin");
            File cascadeDir = mContext.getDir("cascade", Context.MODE_PRIVATE);
            mCascadeFile = new File(cascadeDir, "sdm-eye-model.bin");
            FileOutputStream os = new FileOutputStream(mCascadeFile);

            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
            is.close();
            os.close();
        } catch (IOException e) {
            Log.i("landmark", "face cascade not found");
        }
        return mCascadeFile.getAbsolutePath();
    }

    private String accessLandBin() {
        try {
            InputStream is = mContext.getResources().getAssets().open("f-model.bin");
            File cascadeDir = mContext.getDir("cascade", Context.MODE_PRIVATE);
            mCascadeFile = new File(cascadeDir, "f-model.bin");
            FileOutputStream os = new FileOutputStream(mCascadeFile);

            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
            is.close();
            os.close();
        } catch (IOException e) {
            Log.i("landmark", "face cascade not found");
        }
        return mCascadeFile.getAbsolutePath();
    }
}
