/*
 * Submits the name, city, phone, address and activity ID given to the constructor as a URL-encoded
 * form POST to the URL passed to execute. It delivers the reply's IsSuccess value, as a string, to
 * an optional listener on the UI thread.
 */
package com.fenranex.mup004.network;

import android.content.Context;
import android.os.AsyncTask;

import java.net.URLEncoder;

import com.fenranex.mup004.util.net.HttpUtil;

import org.json.JSONObject;

public class SubmitInfoTask extends AsyncTask<String, Void, String> {

    private String realName;
    private String city;
    private String phone;
    private String address;
    private String activityId;
    private String result;
    private Context context;
    private SubmitResultListener listener;

    public SubmitInfoTask(String realName, String mobile, String city, String address, String activityId, Context
            context) {
        this.realName = realName;
        this.phone = mobile;
        this.city = city;
        this.address = address;
        this.activityId = activityId;
        this.context = context;
    }

    public interface SubmitResultListener {
        void onResult(String result);
    }

    public void setListener(SubmitResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        return submitInfo(params);
    }

    @Override
    protected void onPostExecute(String s) {
        deliverResult(s);
    }

    protected String submitInfo(String params[]) {
        String url = params[0];
        try {
            // Each value is URL-encoded as UTF-8 and sent as the RealName, City, Mobile, Address
            // and ActivityID fields. The phone field supplies Mobile.
            String data = "RealName=" + URLEncoder.encode(realName, "UTF-8") + "&City=" + URLEncoder.encode(city,
                    "UTF-8")
                    + "&Mobile=" + URLEncoder.encode(phone, "UTF-8") + "&Address=" + URLEncoder.encode
                    (address, "UTF-8") + "&ActivityID=" + URLEncoder.encode(activityId, "UTF-8");

            // The reply must be a JSON object with an IsSuccess key. A network error, a non-JSON
            // reply or a missing key each leave result null.
            String jsonStr = HttpUtil.httpRequest(url, data, "POST", 1, context);
            JSONObject jsonObject = new JSONObject(jsonStr);
            // IsSuccess is read with getString, so a JSON boolean arrives as the text true or
            // false.
            result = jsonObject.getString("IsSuccess");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void deliverResult(String result) {
        // Empty results are dropped; null, a failed submit, reaches the listener too.
        if (result != null && result.length() == 0) {
            return;
        }
        if (listener != null) {
            listener.onResult(result);
        }
        super.onPostExecute(result);
    }
}
