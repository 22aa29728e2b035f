// Stand-in for the app's GPUImageMovieWriter, the renderer's recorder: the last filter of every
// chain, which encodes the frames drawn through it between startRecording and stopRecording into
// the video at the output path. It belongs to the renderer, which cannot run here: the GPUImage
// stand-in draws no frames, so stopRecording writes a plain MP4 with no frames (its file-type box
// alone) at that path.
package jp.co.cyberagent.android.gpuimage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GPUImageMovieWriter extends GPUImageFilter {
    /** An ISO media file-type box: size 20, "ftyp", brand "isom", version 0x200, compatible "isom". */
    private static final byte[] FILE_TYPE_BOX = {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'};
    private String mOutputPath;
    private boolean mIsRecording;

    public GPUImageMovieWriter() {
        super();
    }

    /**
     * Width and height are ignored, since no frames are encoded here; only the path and the
     * recording flag are kept.
     */
    public void startRecording(String outputPath, int width, int height) {
        mOutputPath = outputPath;
        mIsRecording = true;
    }

    public void stopRecording() {
        if (!mIsRecording) {
            return;
        }
        mIsRecording = false;
        File file = new File(mOutputPath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(FILE_TYPE_BOX);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
