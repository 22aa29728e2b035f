/*
 * Sends an object ID and a type as a URL-encoded form POST in the background and returns the
 * server's response text as the task result. The URL is the first execute parameter. No listener
 * is attached, so the result reaches only a subclass that overrides deliverResult or a caller that
 * uses get().
 */
package com.fenranex.mup004.network;

import android.content.Context;
import android.os.AsyncTask;

import com.fenranex.mup004.util.net.HttpUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ObjectTypeRequest extends AsyncTask<String, Void, String> {
    private String objectId;
    private String type;
    private Context context;

    public ObjectTypeRequest(Context context, String objectId, String type) {
        this.objectId = objectId;
        this.type = type;
        this.context = context;
    }

    @Override
    protected String doInBackground(String... strings) {
        return requestData(strings);
    }

    @Override
    protected void onPostExecute(String str) {
        deliverResult(str);
    }

    protected String requestData(String... strings) {
        String url = strings[0];
        String jsonStr = null;

        try {
            // Both values are URL-encoded so that characters such as & or = inside them cannot
            // split the form body into extra fields.
            String data = "ObjectID=" + URLEncoder.encode(objectId, "UTF-8")
                    + "&Type=" + URLEncoder.encode(type, "UTF-8");
            jsonStr = HttpUtil.httpRequest(url, data, "POST", 1
                    , context);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Stays null when the encoding or the request throws, since both exceptions are only
        // printed.
        return jsonStr;
    }

    protected void deliverResult(String str) {
        super.onPostExecute(str);
    }

}
