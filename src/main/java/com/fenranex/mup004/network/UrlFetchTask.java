/*
 * Performs a GET for the URL given as the first execute parameter on a background thread. A
 * non-empty response string is passed to an optional listener. fetchUrl raises the worker thread's
 * priority before making the request. deliverResult skips the listener when the result is null or
 * empty, which includes the case where an IOException occurred.
 */
package com.fenranex.mup004.network;

import android.content.Context;
import android.os.AsyncTask;

import com.fenranex.mup004.util.net.HttpUtil;

import java.io.IOException;

public class UrlFetchTask extends AsyncTask<String, Void, String> {
    private Context context;
    private OnUrlFetchedListener callback;

    public UrlFetchTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPostExecute(String str) {
        deliverResult(str);
    }

    @Override
    protected String doInBackground(String... strings) {
        return fetchUrl(strings);
    }

    protected void deliverResult(String str) {
        super.onPostExecute(str);
        if (str != null && str.length() != 0
                && callback != null) {
            callback.onFetched(str);
        }
    }

    protected String fetchUrl(String... strings) {
        // Process.setThreadPriority changes the calling thread, which is the pool thread running
        // this task. The raised priority therefore stays on that thread after this task finishes.
        android.os.Process
                .setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        String url = strings[0];
        String jsonStr = null;

        try {
            jsonStr = HttpUtil.httpRequest(url, "",
                    "GET", 0
                    , context);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returns null when the request throws, so the listener is not called.
        return jsonStr;
    }

    public void setCallback(OnUrlFetchedListener callback) {
        this.callback = callback;
    }

    public interface OnUrlFetchedListener {
        void onFetched(String url);
    }
}
