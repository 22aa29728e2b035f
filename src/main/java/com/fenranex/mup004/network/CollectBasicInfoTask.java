/*
 * Reports the RID and UID given to the constructor with a form POST to the URL passed to execute,
 * and logs the JSON reply. It returns null and does not override onPostExecute, so the caller gets
 * nothing back.
 */
package com.fenranex.mup004.network;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.net.URLEncoder;

import com.fenranex.mup004.util.net.HttpUtil;

import org.json.JSONObject;

public class CollectBasicInfoTask extends AsyncTask<String, Void, String> {

    private String uid, rid;
    private Context context;

    private boolean enabled;

    public CollectBasicInfoTask(Context context, String RID, String UID, String FIA) {
        this.context = context;
        this.rid = RID;
        System.out.println("CollectBasicInfoTask  RID" + RID);
        this.uid = UID;
    }

    @Override
    protected String doInBackground(String... params) {
        String url = params[0];
        try {
            // FIA is sent as the fixed value -1, URL-encoded like the other fields.
            String data = "RID=" + URLEncoder.encode(rid, "UTF-8") + "&UID=" + URLEncoder.encode(uid, "UTF-8") + "&FIA=" + URLEncoder
                    .encode(-1 + "", "UTF-8");
            String result = HttpUtil.httpRequest(url, data, "POST", 1, context);
            // A non-JSON reply throws here and is only printed.
            JSONObject object = new JSONObject(result);
            Log.i("CollectBasicInfoTask", object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
