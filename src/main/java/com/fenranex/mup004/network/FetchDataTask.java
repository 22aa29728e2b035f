/*
 * Fetches the raw text at the URL passed to execute with a GET, and hands it to the optional
 * listener on the UI thread.
 */
package com.fenranex.mup004.network;

import android.content.Context;
import android.os.AsyncTask;

import com.fenranex.mup004.util.net.HttpUtil;

import java.io.IOException;

public class FetchDataTask extends AsyncTask<String, Void, String> {
    private DataListener listener;
    private Context context;

    public interface DataListener {
        void onDataLoaded(String data);
    }

    public FetchDataTask(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchData(params);
    }
    @Override
    protected void onPostExecute(String s) {
        deliverData(s);
    }

    protected void deliverData(String data) {
        super.onPostExecute(data);
        // A null reply, which is what a failed request gives, or an empty one skips the listener.
        if (data == null || data.length() == 0) {
            return;
        }
        if (listener !=null) {
            listener.onDataLoaded(data);
        }
    }

    protected String fetchData(String[] params) {
        final String address = params[0];
        String json = null;
        try {
            // An empty body string is passed for the GET. Only IOException is caught, and it
            // leaves the result null.
            json = HttpUtil.httpRequest(address, "", "GET", 0, context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }
    public void setListener(DataListener listener) {
        this.listener = listener;
    }
}
