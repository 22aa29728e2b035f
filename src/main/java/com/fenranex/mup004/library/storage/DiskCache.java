/*
 * Groups file helpers for external storage: creating the app directory and others, deleting single
 * files or whole trees, and making random names for multipart upload parts. The instance methods
 * keep no state, so the singleton only shares one object.
 */
package com.fenranex.mup004.library.storage;

import android.os.Environment;

import org.apache.http.entity.mime.content.ByteArrayBody;

import java.io.File;
import java.util.UUID;

/**
 * 外部存储上的文件与目录
 */
public class DiskCache {

    /**
     * 拍照、录像和晒单图片存放的目录，相对外部存储根目录
     */
    private static final String APP_DIR = "/MeiDeNi";

    private static DiskCache instance;

    public static synchronized DiskCache getInstance() {
        if (instance == null) {
            instance = new DiskCache();
        }
        return instance;
    }

    /**
     * 确保外部存储上的 /MeiDeNi 目录存在
     */
    public void useExternalDir() {
        // The path is the external storage root followed by APP_DIR.
        createDirs(Environment.getExternalStorageDirectory().getPath() + APP_DIR);
    }

    public void createDirs(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // mkdirs also creates missing parents; its boolean result is ignored, so a failure is
            // not reported.
            dir.mkdirs();
        }
    }

    public void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteRecursively(File file) {
        // Children go first because File.delete fails on a non-empty directory. listFiles returns
        // null when the directory can't be read, which the null check skips.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

    /**
     * 随机名，用作一次分块上传的批次号
     */
    public static String randomName() {
        // A random UUID with its dashes removed, which gives 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 视频分块放进multipart请求
     */
    public static ByteArrayBody toByteArrayBody(byte[] data) {
        // The random name becomes the part's file name in the request.
        return new ByteArrayBody(data, randomName());
    }
}
