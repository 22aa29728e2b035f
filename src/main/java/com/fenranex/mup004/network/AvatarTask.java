/*
 * Fetches the user's avatar URL with a POST to the URL passed to execute. It hands the result to
 * an optional listener on the UI thread.
 */
package com.fenranex.mup004.network;

import android.content.Context;
import android.os.AsyncTask;

import com.fenranex.mup004.util.net.HttpUtil;

import org.json.JSONObject;

public class AvatarTask extends AsyncTask<String, Void, String> {
    private Context context;
    private String avatarUrl;
    private AvatarListener listener;

    public interface AvatarListener {
        void onAvatarLoaded(String url);
    }

    public void setListener(AvatarListener listener) {
        this.listener = listener;
    }

    public AvatarTask(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchAvatar(params);
    }

    @Override
    protected void onPostExecute(String s) {
        deliverAvatar(s);
    }

    /**
     * The local avatarUrl is the request URL, and the field of the same name receives the result.
     * Any failure, from the request to a missing Data or Avatar key, is printed and leaves the
     * field null.
     */
    protected String fetchAvatar(String[] params) {
        String avatarUrl = params[0];
        try {
            String jsonString = HttpUtil.httpRequest(avatarUrl, null, "POST", 1, context);
            JSONObject object = new JSONObject(jsonString);
            JSONObject data = object.getJSONObject("Data");
            this.avatarUrl = data.getString("Avatar");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.avatarUrl;
    }

    /**
     * The listener is called even when the URL is null, so it must handle that case.
     */
    protected void deliverAvatar(String url) {
        if (listener != null) {
            listener.onAvatarLoaded(url);
        }
        super.onPostExecute(url);
    }


}
