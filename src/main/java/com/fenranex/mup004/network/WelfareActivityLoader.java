/*
 * Loads a page of ten welfare activities, caches the raw JSON array, and falls back to that cache
 * when the request yields nothing. fetchActivityList posts the current activity ID, the type and
 * the page size. On a non-empty reply it stores the "Data" array under a fixed cache key and
 * parses it into the caller's list. On an empty or failed reply it parses the cached array, but
 * only if that list is still empty. parseActivityList moves currentActivityId to the last parsed
 * ID, and deliverResult passes that ID, the list and the cache to the listener.
 */
package com.fenranex.mup004.network;

import android.content.Context;
import android.os.AsyncTask;

import com.fenranex.mup004.bean.fitting.photowall.UserAvatarBean;
import com.fenranex.mup004.bean.welfare.WelfareInfoBean;
import com.fenranex.mup004.library.storage.CacheStore;
import com.fenranex.mup004.util.net.HttpUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelfareActivityLoader extends AsyncTask<String, Void, ArrayList<WelfareInfoBean>> {
    private String currentActivityId;
    private String type;
    /**
     * The caller's list, appended to in place. Whether it is empty decides if the cached copy is
     * used when no reply arrives.
     */
    private ArrayList<WelfareInfoBean> welfareBeans;
    private OnWelfareActivityLoadedListener callback;
    private Context context;
    /**
     * Used both to store the latest "Data" array and to read it back as the fallback, so it must
     * not be null.
     */
    private CacheStore cache;

    public WelfareActivityLoader(String currentActivityId, String type, ArrayList<WelfareInfoBean> welfareBeans, CacheStore cache, Context context) {
        this.currentActivityId = currentActivityId;
        this.type = type;
        this.welfareBeans = welfareBeans;
        this.context = context;
        this.cache = cache;
    }

    @Override
    protected void onPostExecute(ArrayList<WelfareInfoBean> beans) {
        deliverResult(beans);
    }

    @Override
    protected ArrayList<WelfareInfoBean> doInBackground(String... strings) {
        return fetchActivityList(strings);
    }

    protected ArrayList<WelfareInfoBean> fetchActivityList(String... strings) {
        String url = strings[0];
        String jsonStr = null;
        try {
            // PageSize is fixed at "10"; encoding it has no effect but keeps all three fields
            // built the same way.
            String data = "CurrentActivityID=" + URLEncoder.encode(currentActivityId, "UTF-8")
                    + "&SType=" + URLEncoder.encode(type, "UTF-8")
                    + "&PageSize=" + URLEncoder.encode("10", "UTF-8");
            jsonStr = HttpUtil.httpRequest(url, data, "POST", 0
                    , context);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (jsonStr != null && !jsonStr.isEmpty()) {
            try {
                JSONArray jsonArray = new JSONObject(jsonStr).getJSONArray("Data");
                // The array is cached before parsing, so a reply whose elements all fail to parse
                // still replaces the cached copy.
                cache.put("fragment4_activity_list", jsonArray);
                welfareBeans = parseActivityList(jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (welfareBeans.isEmpty()) {
            // no response: fall back to the cached list
            welfareBeans = parseActivityList(cache.getAsJSONArray("fragment4_activity_list"));
        }
        return welfareBeans;
    }

    protected void deliverResult(ArrayList<WelfareInfoBean> welfareBeans) {
        super.onPostExecute(welfareBeans);
        if (callback != null) {
            // Passes currentActivityId as updated by parsing. If nothing was parsed, the listener
            // gets the value given to the constructor.
            callback.onLoaded(currentActivityId, welfareBeans, cache);
        }
    }

    /**
     * Public, so it can also be called directly on any array. An element missing any of the eleven
     * string keys or the "Avatars" array is skipped, because its exception is caught for that
     * element alone.
     */
    public ArrayList<WelfareInfoBean> parseActivityList(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject object = jsonArray.getJSONObject(i);
                String id = object.getString("ID");
                String title = object.getString("Title");
                String imageUrl = object.getString("ImageUrl");
                String detailImageUrl = object.getString("DetailImageUrl");
                String description = object.getString("Description");
                String webUrl = object.getString("WebUrl");
                String endUrl = object.getString("EndUrl");
                String joinCount = object.getString("JoinCount");
                String createTime = object.getString("CreateTime");
                String endTime = object.getString("EndTime");
                String startTime = object.getString("StartTime");

                JSONArray array = object.getJSONArray("Avatars");
                ArrayList<UserAvatarBean> userAvatarBeans = new ArrayList<>();
                // An avatar lacking "UID" or "Avatar" throws out of this inner loop. The whole
                // activity is then dropped, not only that avatar.
                for (int j = 0; j < array.length(); j++) {
                    JSONObject jsonObject = array.getJSONObject(j);
                    UserAvatarBean userAvatarBean = new UserAvatarBean();
                    String uID = jsonObject.getString("UID");
                    String avatar = jsonObject.getString("Avatar");
                    userAvatarBean.setUID(uID);
                    userAvatarBean.setAvatar(avatar);
                    userAvatarBeans.add(userAvatarBean);
                }
                WelfareInfoBean welfareBean = new WelfareInfoBean();
                welfareBean.setID(id);
                welfareBean.setTitle(title);
                welfareBean.setImageUrl(imageUrl);
                welfareBean.setDetailImageUrl(detailImageUrl);
                welfareBean.setDescription(description);
                welfareBean.setWebUrl(webUrl);
                welfareBean.setEndUrl(endUrl);
                welfareBean.setJoinCount(joinCount);
                welfareBean.setCreateTime(createTime);
                welfareBean.setEndTime(endTime);
                welfareBean.setStartTime(startTime);
                welfareBean.setAvatars(userAvatarBeans);
                welfareBeans.add(welfareBean);
                // For example, parsing IDs "7", "8" and "9" leaves currentActivityId at "9".
                currentActivityId = id;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return welfareBeans;
    }

    public void setCallback(OnWelfareActivityLoadedListener callback) {
        this.callback = callback;
    }

    public interface OnWelfareActivityLoadedListener {
        void onLoaded(String currentId, ArrayList<WelfareInfoBean> welfareBeans, CacheStore cache);
    }

}
