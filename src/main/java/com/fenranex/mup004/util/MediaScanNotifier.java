/*
 * Asks the system media scanner to index one file. The constructor connects at once,
 * onMediaScannerConnected scans the file's absolute path with no MIME type, and onScanCompleted
 * disconnects, so each instance serves a single scan.
 */
package com.fenranex.mup004.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class MediaScanNotifier implements MediaScannerConnection.MediaScannerConnectionClient {
	private MediaScannerConnection scannerConnection;
	private File file;
	
	public MediaScanNotifier(Context context, File file){
		this.file=file;
		this.scannerConnection=new MediaScannerConnection(context, this);
		this.scannerConnection.connect();
	}

	@Override
	public void onMediaScannerConnected() {
		  scannerConnection.scanFile(file.getAbsolutePath(), null);
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		scannerConnection.disconnect();
	}

}
