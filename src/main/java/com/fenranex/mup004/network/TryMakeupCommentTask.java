/*
 * Posts a comment for a try-makeup entry to the URL passed to execute, and reports the outcome to
 * an optional listener on the UI thread. doInBackground returns the parsed reply object.
 * deliverResult then reads IsSuccess from its top level and IsPublish and IsWin from its Data
 * object. A failed request or unparseable reply yields null and no callback.
 */
package com.fenranex.mup004.network;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.fenranex.mup004.util.net.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TryMakeupCommentTask extends AsyncTask<String, Void, JSONObject> {

    private String uid, comment, tryMakeupId;
    private Context context;
    private CommentResultListener listener;
    private JSONObject response;
    private String placeholder;

    public TryMakeupCommentTask( String tryMakeupID, String UID, String comment, Context context) {
        this.comment = comment;
        this.tryMakeupId = tryMakeupID;
        this.uid = UID;
        this.context = context;
    }


    @Override
    protected JSONObject doInBackground(String... params) {
        return submitComment(params);
    }

    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        deliverResult(jsonObject);
    }

    protected void deliverResult(JSONObject result) {
        // JSONObject.length counts keys, so an empty object {} is treated the same as no reply.
        if (result == null || result.length() == 0) {
            return;
        }
        try {

            // Data, IsPublish and IsWin are read before IsSuccess. A reply lacking any of them
            // throws here, and the listener is not called even when IsSuccess is false.
            JSONObject dataJson=result.getJSONObject("Data");

            boolean isPublish =dataJson.getBoolean("IsPublish");
            int isWin= dataJson.getInt("IsWin");
            boolean isSuccess = result.getBoolean("IsSuccess");
            if (listener != null) {
                // On success the listener gets IsPublish and IsWin. Otherwise it gets false and 0,
                // since isSuccess is false in that branch.
                if (isSuccess){
                    listener.onCommentResult(isPublish, isWin);
                }else {
                    listener.onCommentResult(isSuccess, 0);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPostExecute(result);
    }

    protected JSONObject submitComment(String[] params) {
        String address = params[0];
        try {
            // Only TryMakeupID and Comment are sent, each URL-encoded as UTF-8.
            String data = "TryMakeupID=" + URLEncoder.encode(tryMakeupId, "UTF-8") + "&Comment=" + URLEncoder.encode(comment, "UTF-8");
            String jsonStr = HttpUtil.httpRequest(address, data, "POST", 1, context);
            // response stays null if any step throws, and deliverResult treats null as no reply.
            response = new JSONObject(jsonStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    public interface CommentResultListener {
        void onCommentResult(boolean result, int isWin);
    }

    public void setListener(CommentResultListener listener) {
        this.listener = listener;
    }
}
