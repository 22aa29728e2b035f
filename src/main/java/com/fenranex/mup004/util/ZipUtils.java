/*
 * Streams a zip archive entry by entry into a destination directory. It creates folders as needed
 * and overwrites existing files, then optionally deletes the archive.
 */
package com.fenranex.mup004.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压H5包和广告包
 */
public class ZipUtils {

    /**
     * 把压缩包解到目标目录，已有的同名文件被覆盖
     *
     * @param zipPath   压缩包路径
     * @param destDir   目标目录
     * @param deleteZip 解压后是否删除压缩包
     */
    public static void unzip(String zipPath, String destDir, boolean deleteZip) throws IOException {
        File dest = new File(destDir);
        byte[] buffer = new byte[8192];
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath));
        try {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File file = new File(dest, entry.getName());
                String destPath = dest.getCanonicalPath();
                String filePath = file.getCanonicalPath();
                // Each entry's canonical path must be destDir itself or lie under it. A name that
                // resolves outside, for example through "../", aborts the whole unzip with
                // IOException, and entries written before it stay on disk.
                if (!filePath.equals(destPath) && !filePath.startsWith(destPath + File.separator)) {
                    throw new IOException("Entry is outside of the target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    // An archive need not list directory entries before their files, so the parent
                    // folders are created here too.
                    file.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        int read;
                        // read returns -1 at the end of the current entry, not of the archive, so
                        // each file gets only its own bytes.
                        while ((read = zis.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        out.close();
                    }
                }
                zis.closeEntry();
            }
        } finally {
            zis.close();
        }
        if (deleteZip) {
            // Runs only when extraction finished without an exception; the result of delete is
            // ignored.
            new File(zipPath).delete();
        }
    }
}
