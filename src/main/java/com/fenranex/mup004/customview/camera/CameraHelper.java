/*
 * Both methods find cameras by facing through android.hardware.Camera. getCameraDisplayOrientation
 * also stores the facing, so getFacing, which starts at front, gives the facing last oriented. The
 * constructor's Activity is not kept.
 */
package com.fenranex.mup004.customview.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

/**
 * Camera facts for a screen: which camera to start with and how the preview must be rotated.
 * getCameraDisplayOrientation also records the facing asked for, which the CameraLoader opens.
 */
public class CameraHelper {

    private int facing = Camera.CameraInfo.CAMERA_FACING_FRONT;

    public CameraHelper(Activity activity) {
    }

    /**
     * Degrees the preview of the camera with this facing must be turned to stand upright on the
     * activity's display.
     */
    public int getCameraDisplayOrientation(Activity activity, int facing) {
        this.facing = facing;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(getCameraId(facing), info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front preview is mirrored, so the sum is reversed: sensor 270 at display
            // rotation 90 gives (360 - 360 % 360) % 360 = 0.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera: sensor 90 gives 90 at display rotation 0 and 0 at rotation 90.
        return (info.orientation - degrees + 360) % 360;
    }

    public int getFacing() {
        return facing;
    }

    /**
     * Id of the first camera with this facing; the first camera when none has it.
     */
    public int getCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return id;
            }
        }
        return 0;
    }
}
