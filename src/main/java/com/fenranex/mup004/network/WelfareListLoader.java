/*
 * Loads a page of ten welfare entries for a user, appends them to the caller's list, and passes
 * the list to an optional listener on the main thread. fetchWelfareList posts the activity ID,
 * UID, type and page size. parseWelfareList turns each "Data" element, including its avatar array
 * and image type, into a bean. Unlike WelfareActivityLoader, it keeps no cache and leaves
 * currentActivityId unchanged.
 */
package com.fenranex.mup004.network;

import android.content.Context;
import android.os.AsyncTask;

import com.fenranex.mup004.bean.fitting.photowall.UserAvatarBean;
import com.fenranex.mup004.bean.welfare.WelfareInfoBean;
import com.fenranex.mup004.util.net.HttpUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelfareListLoader extends AsyncTask<String, Void, ArrayList<WelfareInfoBean>> {
    private String currentActivityId;
    private String uid;
    private String type;
    /**
     * Shared by reference with the caller. Parsed entries are appended to it, and it is returned
     * unchanged whenever the request or the parsing fails.
     */
    private ArrayList<WelfareInfoBean> welfareBeans;
    private OnWelfareListLoadedListener callback;
    private Context context;

    public WelfareListLoader(String currentActivityId, String uid, String type, ArrayList<WelfareInfoBean> welfareBeans, Context context) {
        this.currentActivityId = currentActivityId;
        this.uid = uid;
        this.type = type;
        this.welfareBeans = welfareBeans;
        this.context = context;
    }

    @Override
    protected void onPostExecute(ArrayList<WelfareInfoBean> beans) {
        deliverResult(beans);
    }

    @Override
    protected ArrayList<WelfareInfoBean> doInBackground(String... strings) {
        return fetchWelfareList(strings);
    }

    protected ArrayList<WelfareInfoBean> fetchWelfareList(String... strings) {
        String url = strings[0];
        try {
            // URLEncoder turns a space into "+" and escapes reserved characters, so a UID of "a b"
            // is sent as UID=a+b.
            String data = "CurrentActivityID=" + URLEncoder.encode(currentActivityId, "UTF-8")
                    + "&UID=" + URLEncoder.encode(uid, "UTF-8")
                    + "&SType=" + URLEncoder.encode(type, "UTF-8")
                    + "&PageSize=" + URLEncoder.encode("10", "UTF-8");
            String jsonStr = HttpUtil.httpRequest(url, data, "POST", 0
                    , this.context);
            JSONArray jsonArray = new JSONObject(jsonStr).getJSONArray("Data");
            // getJSONArray throws instead of returning null, so in practice only an empty array
            // takes this early return. In both cases the list is returned unchanged.
            if (jsonArray == null || jsonArray.length() == 0) {
                return welfareBeans;
            }
            welfareBeans = parseWelfareList(jsonArray);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return welfareBeans;
    }

    protected void deliverResult(ArrayList<WelfareInfoBean> welfareBeans) {
        super.onPostExecute(welfareBeans);
        if (callback != null) {
            // The listener is called even when the list is empty or unchanged, unlike
            // TopAllInfoLoader.deliverResult, which filters out empty results.
            callback.onLoaded(welfareBeans);
        }
    }

    /**
     * Each element is parsed inside its own try. An element missing any of the twelve string keys
     * or "Avatars" is skipped, while the others are still added.
     */
    public ArrayList<WelfareInfoBean> parseWelfareList(JSONArray jsonArray) {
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
                String image_type = object.getString("ImageType");
                JSONArray array = object.getJSONArray("Avatars");
                ArrayList<UserAvatarBean> userAvatarBeans = new ArrayList<>();
                // An avatar lacking "UID" or "Avatar" aborts this inner loop and drops the whole
                // entry along with it.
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
                welfareBean.setImageType(image_type);
                welfareBean.setAvatars(userAvatarBeans);
                // Entries are appended in server order after any existing ones, so pages loaded
                // one after another build up in a single list.
                welfareBeans.add(welfareBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return welfareBeans;
    }

    public void setCallback(OnWelfareListLoadedListener callback) {
        this.callback = callback;
    }

    public interface OnWelfareListLoadedListener {
        void onLoaded(ArrayList<WelfareInfoBean> welfareBeans);
    }
}
