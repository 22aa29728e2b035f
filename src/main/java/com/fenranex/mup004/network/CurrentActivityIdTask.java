/*
 * Looks up an activity ID for a user. It POSTs the UID with CurrentActivityID, SType 0 and
 * PageSize 1 to the URL passed to execute, takes the ID from the Data array, and hands it to the
 * listener on the UI thread.
 */
package com.fenranex.mup004.network;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.fenranex.mup004.util.net.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentActivityIdTask extends AsyncTask<String, Void, String> {
    /**
     * Starts as "0", which is the CurrentActivityID sent in the request. Parsing then overwrites
     * it with each ID it reads.
     */
    private String activityId = "0";
    private Context context;
    private String uid;
    private ActivityIdListener listener;

    public interface ActivityIdListener {
        void onIdLoaded(String id);
    }

    public CurrentActivityIdTask(String UID, Context context) {
        this.context = context;
        uid = UID;
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchId(params);
    }


    @Override
    protected void onPostExecute(String s) {
        deliverId(s);
    }

    protected void deliverId(String activityId) {
        super.onPostExecute(activityId);
        // A null or empty ID, which is what a failed request yields, skips the listener.
        if (TextUtils.isEmpty(activityId)) {
            return;
        }
        if (listener != null) {
            listener.onIdLoaded(activityId);
        }
    }

    protected String fetchId(String[] params) {
        final String address = params[0];
        // This local shadows the field. It stays null if the request or JSON parsing throws. With
        // an empty Data array, parseActivityId returns the field's initial "0", and that value
        // reaches the listener.
        String activityId = null;
        try {
            String data = "CurrentActivityID=" + URLEncoder.encode(this.activityId, "UTF-8") + "&UID=" + URLEncoder
                    .encode(uid, "UTF-8")+ "&SType=" + URLEncoder
                    .encode("0", "UTF-8") + "&PageSize=" + URLEncoder.encode("1", "UTF-8");

            String jsonStr = HttpUtil.httpRequest(address, data, "POST", 0, context);
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONArray jsonArray = jsonObject.getJSONArray("Data");
            activityId = parseActivityId(jsonArray);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return activityId;
    }

    private String parseActivityId(JSONArray jsonArray) {
        // Each element overwrites the field, so the last ID in Data wins; with PageSize 1 the
        // request asks for one entry. An element without ID is printed and skipped, keeping the
        // previous value.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                String id = jsonObject1.getString("ID");
                activityId = id;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return activityId;
    }

    public void setListener(ActivityIdListener listener) {
        this.listener = listener;
    }
}
