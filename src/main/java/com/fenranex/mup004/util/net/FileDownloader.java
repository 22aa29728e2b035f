/*
 * Downloads one URL into the app's external files directory under material/, using several
 * threads. download first reads the content length and creates a file of that size. It then starts
 * threadNum DownloadThreads, and each one streams its own block into the shared file through its
 * own RandomAccessFile. download returns once the threads are started. The thread that finishes
 * last calls the callback with the file, or with nulls if any thread failed. setCallBack must be
 * called before download, because the callback is used with no null check.
 */
package com.fenranex.mup004.util.net;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import com.fenranex.mup004.library.storage.DiskCache;

import jp.co.cyberagent.android.gpuimage.Foundation.GPUImageFoundationBlendFilter;

public class FileDownloader {
    private final Context context;
    private int threadNum = 3;
    private int blockSize;
    private String filePath;
    private String url;
    private final String acceptPrefix = "application/";
    private String acceptHeader = "image/*," + acceptPrefix
            + "x-shockwave-flash," + acceptPrefix + "xaml+xml," + acceptPrefix
            + "vnd.ms-xpsdocument," + acceptPrefix + "x-ms-xbap,"
            + acceptPrefix + "x-ms-application," + acceptPrefix
            + "vnd.ms-excel," + acceptPrefix + "vnd.ms-powerpoint,"
            + acceptPrefix + "msworld,*/*";
    private DownloadThread[] threads;
    private int contentLength;
    /**
     * Set from threadNum when the object is built and never reset, so each instance serves one
     * download.
     */
    private volatile int pendingThreads = threadNum;
    /**
     * Set by any thread that hits an IOException and read by the last thread to finish.
     */
    private volatile boolean failed;
    private DownloadCallback callback;

    public FileDownloader(Context context) {
        this.context = context;
    }

    public void download(String url) throws IOException {
        this.url = url;

        // The name is the text after the last slash: ".../a/b.zip" gives "b.zip", and any query
        // string is kept.
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        String dirPath = context.getExternalFilesDir(null).getAbsolutePath();

        // 创建一个本地文件保存已下载的数据
        DiskCache.getInstance().createDirs(dirPath + "/material/");
        this.filePath = dirPath + "/material/" + fileName;
        threads = new DownloadThread[threadNum];

        // This connection is used only to learn the length, which is -1 when the server does not
        // send one.
        HttpURLConnection connection = openConnection();
        this.contentLength = connection.getContentLength();
        connection.disconnect();

        // The callback runs with null on an unknown or empty length, and the download stops.
        if (contentLength <= 0) {
            callback.onDownloadComplete(null, null);
            return;
        }

        // 在本地创建一个与资源同样大小的文件来占位
        RandomAccessFile file = new RandomAccessFile(this.filePath, "rw");
        // The file is sized up front so that each thread can seek to its offset and write there
        // directly.
        file.setLength(contentLength);
        file.close();

        // 计算每条线程的下载的数据长度
        this.blockSize = contentLength / threadNum + 1;

        for (int i = 0; i < this.threads.length; i++) {
            int startPos = i * blockSize;
            // The constructor opens the file and can throw. Threads started earlier keep running
            // in that case.
            threads[i] = new DownloadThread(startPos);
            threads[i].start();
        }
    }

    /**
     * Every request uses the same headers and a 5-second connect timeout, and no read timeout is
     * set.
     */
    private HttpURLConnection openConnection() throws IOException {
        URL url = new URL(this.url);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(5000);
        connection.setRequestMethod("GET");
        connection.setRequestProperty("Accept", this.acceptHeader);
        connection.setRequestProperty("Accept-Language", "zh-CN");
        connection.setRequestProperty("Charset", "UTF-8");
        return connection;
    }

    private class DownloadThread extends Thread {
        private RandomAccessFile file;
        private int startPos;
        private int bytesRead;

        public DownloadThread(int startPos) throws IOException {
            this.startPos = startPos;
            this.file = new RandomAccessFile(filePath, "rw");
            this.file.seek(startPos);
        }

        @Override
        public void run() {
            try {
                // 打开网络连接
                HttpURLConnection connection = openConnection();
                InputStream in = connection.getInputStream();
                // No range is requested. Each thread reads the whole resource from the start and
                // skips to its own offset.
                skipBytes(in, this.startPos);
                byte[] buffer = new byte[1024];
                // Reads come in 1024-byte chunks, so a thread can write past its block. Those
                // extra bytes are the same server bytes the next thread writes at that offset.
                while (this.bytesRead < blockSize) {
                    int hasRead = in.read(buffer);
                    if (hasRead <= 0) {
                        break;
                    }
                    file.write(buffer, 0, hasRead);
                    this.bytesRead += hasRead;
                }

                file.close();
                in.close();
                connection.disconnect();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                failed = true;
                e.printStackTrace();
            } finally {
                // Runs on success or failure; the callback gets null if any thread failed.
                boolean last;
                // The decrement and the zero test happen under one lock. That way exactly one
                // thread sees zero, which volatile alone would not ensure.
                synchronized (FileDownloader.this) {
                    pendingThreads--;
                    last = pendingThreads == 0;
                }
                // The callback runs on this worker thread, not on the main thread.
                if (last) {
                    if (failed) {
                        callback.onDownloadComplete(null, null);
                    } else {
                        callback.onDownloadComplete(new File(filePath), filePath);
                    }
                }
            }
        }
    }

    public final void skipBytes(InputStream in, long bytes) throws IOException {
        long temp = bytes;
        // skip may skip fewer bytes than asked, so the call repeats until the full offset is
        // consumed.
        while (temp > 0) {
            long v = in.skip(temp);
            temp -= v;
        }
    }

    public interface DownloadCallback {
        /**
         * This class ignores the value the callback returns.
         */
        GPUImageFoundationBlendFilter onDownloadComplete(File file, String filePath);
    }

    public void setCallBack(DownloadCallback callback) {
        this.callback = callback;
    }

}
