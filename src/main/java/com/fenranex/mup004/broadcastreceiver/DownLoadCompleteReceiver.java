/*
 * Tells one listener when a system download finishes. register attaches this receiver to the
 * application context for the download-complete broadcast, and onReceive passes the finished
 * download's ID to the listener. The listener is read on each broadcast, so it may be set before
 * or after register.
 */
package com.fenranex.mup004.broadcastreceiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 监听 DownloadManager 的下载完成广播，把完成的下载ID交给监听者
 */
public class DownLoadCompleteReceiver extends BroadcastReceiver {

    public interface OnDownloadCompleteListener {
        void onDownloadComplete(long completedDownloadId);
    }

    private OnDownloadCompleteListener listener;

    public void setListener(OnDownloadCompleteListener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // 广播来自系统的下载服务，Android 13 起动态注册须声明可接收外部广播
        if (Build.VERSION.SDK_INT >= 33) {
            context.getApplicationContext().registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(this, filter);
        }
    }

    public void unregister(Context context) {
        // The receiver is registered on the application context, so it is unregistered there too;
        // calling this when it is not registered makes the platform throw
        // IllegalArgumentException.
        context.getApplicationContext().unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction()) && listener != null) {
            // A broadcast without an ID extra is reported with -1.
            listener.onDownloadComplete(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
        }
    }
}
