/*
 * Compresses image files by handing the file's URI and a set of settings to BitmapUtil, either
 * writing a compressed file or returning a scaled Bitmap. The defaults are 720×960 bounds, JPEG at
 * quality 80 and ARGB_8888, with output written to a CompressHelper folder in the app cache.
 * getInstance shares one lazily created helper that keeps those defaults. Builder makes a separate
 * helper, changes its settings, and build returns it.
 */
package com.fenranex.mup004.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.fenranex.mup004.util.graphic.BitmapUtil;

import java.io.File;

/**
 * 压缩相关助手
 */
public class CompressHelper {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile CompressHelper instance = null;
    private Context context;
    private float maxWidth = 720.0f;
    private float maxHeight = 960.0f;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private int quality = 80;
    private String destinationDirectory;
    private String filenamePrefix;
    private String fileName;

    /**
     * The default destination is a CompressHelper subfolder of the given context's cache
     * directory.
     */
    private CompressHelper(Context context) {
        this.context = context;
        this.destinationDirectory =
                context.getCacheDir().getPath() + File.separator + "CompressHelper";
    }

    /**
     * Only the first call's context is kept; later calls return the same helper whatever context
     * they pass.
     */
    public static CompressHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (CompressHelper.class) {
                // Checked again under the lock so that two threads racing past the first check
                // still create only one instance.
                if (instance == null) {
                    instance = new CompressHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Passes every setting through; filenamePrefix and fileName stay null unless a Builder set
     * them.
     */
    public File compressToFile(File imageFile) {
        return BitmapUtil.compressImage(this.context, Uri.fromFile(imageFile), this.maxWidth, this.maxHeight,
                this.compressFormat, this.bitmapConfig, this.quality, this.destinationDirectory,
                this.filenamePrefix, this.fileName);
    }
    /**
     * Uses only the bounds and config; format, quality and destination affect compressToFile
     * alone.
     */
    public Bitmap compressToBitmap(File imageFile) {
        return BitmapUtil.getScaledBitmap(this.context, Uri.fromFile(imageFile), this.maxWidth, this.maxHeight,
                this.bitmapConfig);
    }

    /** Builder */
    public static class Builder {

        /**
         * Setters write straight into this helper's fields, and build returns that same object, so
         * setters called after build still change it.
         */
        private CompressHelper helper;

        public Builder(Context context) {
            // A fresh helper, independent of the shared getInstance one.
            helper = new CompressHelper(context);
        }

        public Builder setMaxWidth(float maxWidth) {
            helper.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            helper.maxHeight = maxHeight;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            helper.compressFormat = compressFormat;
            return this;
        }

        public Builder setBitmapConfig(Bitmap.Config bitmapConfig) {
            helper.bitmapConfig = bitmapConfig;
            return this;
        }

        public Builder setQuality(int quality) {
            helper.quality = quality;
            return this;
        }

        public Builder setDestinationDirectoryPath(String destinationDirectoryPath) {
            helper.destinationDirectory = destinationDirectoryPath;
            return this;
        }

        public Builder setFileNamePrefix(String prefix) {
            helper.filenamePrefix = prefix;
            return this;
        }

        public Builder setFileName(String fileName) {
            helper.fileName = fileName;
            return this;
        }

        public CompressHelper build() {
            return helper;
        }
    }
}
