/*
 * Fetches per-activity join counts for a user in the background and hands the resulting list to an
 * optional listener. fetchJoinCounts skips the request and returns null when the activity ID or
 * the UID is empty. Otherwise it posts both values and turns the ID and JoinCount of each "Data"
 * element into a bean. deliverResult passes the list to the listener without filtering, including
 * when it is null.
 */
package com.fenranex.mup004.network;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenranex.mup004.bean.welfare.WelfareJoinCountBean;
import com.fenranex.mup004.util.net.HttpUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelfareJoinCountLoader extends AsyncTask<String, Void, ArrayList<WelfareJoinCountBean>> {
    private String currentActivityId;
    private String uid;
    private Context context;
    private OnJoinCountLoadedListener callback;
    /**
     * Created along with the task. Beans added before a parsing failure remain in it, so a partial
     * list can be returned.
     */
    private ArrayList<WelfareJoinCountBean> joinCounts = new ArrayList<>();

    public WelfareJoinCountLoader(String currentActivityId, String uid, Context context) {
        this.currentActivityId = currentActivityId;
        this.uid = uid;
        this.context = context;
    }

    @Override
    protected void onPostExecute(ArrayList<WelfareJoinCountBean> joinCountBeans) {
        deliverResult(joinCountBeans);
    }

    @Override
    protected ArrayList<WelfareJoinCountBean> doInBackground(String... strings) {
        return fetchJoinCounts(strings);
    }

    protected ArrayList<WelfareJoinCountBean> fetchJoinCounts(String... strings) {
        String url = strings[0];
        // TextUtils.isEmpty treats null and "" the same way. Either missing value yields null, and
        // the listener receives that null as it is.
        if (TextUtils.isEmpty(currentActivityId) || TextUtils.isEmpty(uid)) {
            return null;
        }
        try {
            String data = "CurrentActivityID=" + URLEncoder.encode(currentActivityId, "UTF-8")
                    + "&UID=" + URLEncoder.encode(uid, "UTF-8");
            String jsonStr = HttpUtil.httpRequest(url, data, "POST", 1
                    , context);
            JSONArray jsonArray = new JSONObject(jsonStr).getJSONArray("Data");
            // Prints the raw response to standard output whenever the "Data" array was found.
            System.out.println("joincount >>>> "+jsonStr);
            // A bad element aborts this loop, because its JSONException goes to the outer catch;
            // elements after it are not parsed.
            for (int i = 0; i < jsonArray.length(); i++) {
                WelfareJoinCountBean welfareJoinCountBean = new WelfareJoinCountBean();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("ID");
                String joinCount = jsonObject.getString("JoinCount");
                welfareJoinCountBean.setId(id);
                welfareJoinCountBean.setJoinCount(joinCount);
                joinCounts.add(welfareJoinCountBean);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a failed request this is an empty list. Null comes only from the early check on
        // the two inputs.
        return joinCounts;
    }

    protected void deliverResult(ArrayList<WelfareJoinCountBean> welfareJoinCountBeans) {
        super.onPostExecute(welfareJoinCountBeans);
        if (callback != null) {
            callback.onLoaded(welfareJoinCountBeans);
        }
    }

    public void setCallback(OnJoinCountLoadedListener callback) {
        this.callback = callback;
    }

    public interface OnJoinCountLoadedListener {
        void onLoaded(ArrayList<WelfareJoinCountBean> beans);
    }
}
