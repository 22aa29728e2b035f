/*
 * Loads one page of top-list entries in the background, appends them to a list supplied by the
 * caller, and hands that list to a listener on the main thread. fetchTopAllInfo posts the last
 * seen ID and the page size, then passes the "Data" array of the JSON reply to parseTopAllInfo.
 * That method adds one bean per valid element and moves lastId to the ID of the last one added.
 * deliverResult then dismisses the loading dialog if one is held, and calls the listener only when
 * the list is non-empty.
 */
package com.fenranex.mup004.network;

import android.content.Context;
import android.os.AsyncTask;

import com.fenranex.mup004.bean.home.top10.TopAllInfoBean;
import com.fenranex.mup004.dialog.FullLoadDialog;
import com.fenranex.mup004.util.net.HttpUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopAllInfoLoader extends AsyncTask<String, Void, ArrayList<TopAllInfoBean>> {
    private String lastId;
    private String pageSize;
    /**
     * This is the caller's own list, shared by reference. Parsed entries are appended to it, so
     * entries from earlier pages stay in it.
     */
    private ArrayList<TopAllInfoBean> infoBeans;
    private OnTopAllInfoLoadedListener callback;
    private Context context;
    private FullLoadDialog loadingDialog;

    public TopAllInfoLoader(String lastId, String pageSize, ArrayList<TopAllInfoBean> topAllInfoBeans, Context context) {
        this.lastId = lastId;
        this.pageSize = pageSize;
        this.infoBeans = topAllInfoBeans;
        this.context = context;
    }

    @Override
    protected void onPostExecute(ArrayList<TopAllInfoBean> beans) {
        deliverResult(beans);
    }

    @Override
    protected ArrayList<TopAllInfoBean> doInBackground(String... strings) {
        return fetchTopAllInfo(strings);
    }

    protected void deliverResult(ArrayList<TopAllInfoBean> infoBeans) {
        super.onPostExecute(infoBeans);
        if (loadingDialog != null) {
            loadingDialog.dismissWithAnimation();
            loadingDialog = null;
            System.gc();
        }
        // A null or empty list skips the callback. A failed first load into an empty list
        // therefore produces no notification at all.
        if (infoBeans != null && infoBeans.size() != 0 && callback != null) {
            callback.onLoaded(infoBeans);
        }
    }

    protected ArrayList<TopAllInfoBean> fetchTopAllInfo(String... strings) {
        String url = strings[0];

        try {
            // For example, lastId "42" and pageSize "10" produce the body LastID=42&PageSize=10.
            String data = "LastID=" + URLEncoder.encode(lastId, "utf-8")
                    + "&PageSize=" + URLEncoder.encode(pageSize, "utf-8");
            String jsonStr = HttpUtil.httpRequest(url, data
                    , "POST", 0, context);
            // A reply without a "Data" array throws JSONException, which is caught below and
            // leaves infoBeans as it was.
            JSONArray jsonArray = new JSONObject(jsonStr).getJSONArray("Data");
            infoBeans = parseTopAllInfo(jsonArray);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After any caught failure the caller's list is returned unchanged, keeping whatever
        // earlier pages put there.
        return infoBeans;
    }

    private ArrayList<TopAllInfoBean> parseTopAllInfo(JSONArray jsonArray) {
        // Each element is parsed inside its own try. An element missing any of the nine keys is
        // skipped and its exception printed, while the elements after it are still added.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject object = jsonArray.getJSONObject(i);
                TopAllInfoBean topAllInfoBean = new TopAllInfoBean();
                String ID = object.getString("ID");
                String Title = object.getString("Title");
                String BannerImage = object.getString("BannerImage");
                String TitleImage = object.getString("TitleImage");
                String BannerImageWidth = object.getString("BannerImageWidth");
                String BannerImageHeight = object.getString("BannerImageHeight");
                String LikeCount = object.getString("LikeCount");
                String CommentCount = object.getString("CommentCount");
                String CreateTime = object.getString("CreateTime");
                topAllInfoBean.setID(ID);
                topAllInfoBean.setTitle(Title);
                topAllInfoBean.setBannerImage(BannerImage);
                topAllInfoBean.setTitleImage(TitleImage);
                topAllInfoBean.setBannerImageWidth(BannerImageWidth);
                topAllInfoBean.setBannerImageHeight(BannerImageHeight);
                topAllInfoBean.setLikeCount(LikeCount);
                topAllInfoBean.setCommentCount(CommentCount);
                topAllInfoBean.setCreateTime(CreateTime);
                infoBeans.add(topAllInfoBean);
                // Set only after the add succeeds. For example, if the page holds IDs "5", "6" and
                // "7", lastId ends as "7".
                lastId = ID;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return infoBeans;
    }

    public void setCallback(OnTopAllInfoLoadedListener callback) {
        this.callback = callback;
    }

    public interface OnTopAllInfoLoadedListener {
        void onLoaded(ArrayList<TopAllInfoBean> topAllInfoBeans);
    }

}
