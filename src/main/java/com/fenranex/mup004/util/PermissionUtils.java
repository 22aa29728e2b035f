/*
 * Probes camera and microphone access by trying to use the hardware rather than by querying
 * granted permissions. canUseCamera opens the default camera and round-trips its parameters,
 * reporting false on any exception. canUseMicrophone builds a 22050 Hz mono 16-bit AudioRecord and
 * starts it, treating a stopped recording state or any exception as no access.
 */
package com.fenranex.mup004.util;

import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class PermissionUtils {

    /**
     * 判断相机权限
     */
    public static boolean canUseCamera() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            // Camera.open() with no id returns the first back-facing camera, or null if there is
            // none. The getParameters call then throws on null, so such a device also reports
            // false.
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
            Logger.getInstance().debug("PermissionUtils::"+e.getMessage());
        }

        // This runs whether or not the probe threw, so the camera opened for the check is released
        // afterwards.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
        }
        return canUse;
    }

    //判断麦克风权限
    public static boolean canUseMicrophone() {
        boolean canUse = true;

        try {
            int bufferSize = AudioRecord.getMinBufferSize(22050,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC,
                    22050,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize);
            record.startRecording();
            // 若无录音权限，则上面的startRecording()不会抛出异常;同时，录音实际状态会出错，应该是RECORDSTATE_STOPPED或未初始化
            if (record.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                return false;
            } else{
                record.release();
            }
        }catch (Exception e){
            canUse=false;
        }
        // The result is logged at debug level, which passes the shared Logger's VERBOSE threshold.
        Logger.getInstance().debug("111111Permission_isRecCanUse::"+canUse);
        return canUse;

    }


}
