/*
 * Fetches the detail of one information item by posting its InfoID to the endpoint passed as the
 * first execute argument. When the request yields nothing, it falls back to a cached copy of the
 * last good response for that ID. On the main thread it parses the JSON into an
 * InformationDetail_Bean and hands the title, web URL, image URL and ID to a DetailCallback.
 * doInBackground delegates to loadDetail and onPostExecute to bindDetail, so the cache work runs
 * off the main thread while parsing and the callback run on it. The callback must be set before
 * the task finishes, or the result is only kept in the bean.
 */
package com.fenranex.mup004.network;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.webkit.WebView;

import com.fenranex.mup004.bean.beauty.information.InformationDetail_Bean;
import com.fenranex.mup004.dialog.FullLoadDialog;
import com.fenranex.mup004.library.storage.CacheStore;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.fenranex.mup004.util.net.HttpUtil;

public class DetailTask extends AsyncTask<String, String, String> {

    private Context context;
    private com.umeng.analytics.social.b shareController;
    private WebView webView;
    private CacheStore cacheStore;
    private String infoId;

    private FullLoadDialog infoDialog;

    private InformationDetail_Bean detailBean;

    private DetailCallback callback;

    public interface DetailCallback {
        void onDetailLoaded(String[] info, String webUrl, String imageUrl, String ID);
    }

    public DetailTask(String infoId, Context context, com.umeng.analytics.social.b shareController) {
        this.context = context;
        this.infoId = infoId;
        this.cacheStore = CacheStore.getInstance(context);
        this.shareController = shareController;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        return loadDetail(params);
    }

    @Override
    protected void onPostExecute(String result) {
        bindDetail(result);
    }

    /**
     * An IOException or an encoding failure leaves result null, and so does nothing reaching it. A
     * null or empty body both take the cache branch below.
     */
    protected String loadDetail(String... params) {
        String endPoints = params[0];
        String result = null;
        try {
            String loadParam = "InfoID=" + URLEncoder.encode(infoId, "UTF-8");
            result = HttpUtil.httpRequest(endPoints, loadParam, "POST", 1,context);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String showResult = "";
        if (result != null && !result.equals("")) {
            showResult = result;
            // Only non-empty responses are cached, under the fixed prefix plus the InfoID, so a
            // later failed load for the same item shows this response.
            cacheStore.put("fragment1item_weburl" + infoId, showResult);
        } else {
            // If nothing was ever cached for this ID, this can be null, which bindDetail treats as
            // empty and skips.
            String tempResult = cacheStore.get("fragment1item_weburl" + infoId);
            showResult = tempResult;
        }
        return showResult;

    }

    protected void bindDetail(String result){
        super.onPostExecute(result);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jso = new JSONObject(result);

                // Every field is read with getString, so one missing key throws JSONException
                // before the bean is built. That keeps any earlier bean and skips the callback.
                JSONObject jso2 = jso.getJSONObject("Data");
                String CanLike = jso2.getString("CanLike");
                String WebUrl = jso2.getString("WebUrl");
                String Title = jso2.getString("Title");
                String LikeCount = jso2.getString("LikeCount");
                String ViewCount = jso2.getString("ViewCount");
                String ID = jso2.getString("ID");
                String ImageUrl = jso2.getString("ImageUrl");
                String CommentCount = jso2.getString("CommentCount");
                // The callback receives the title wrapped in a one-element array.
                final String[] info = new String[]{Title};

                detailBean = new InformationDetail_Bean();
                detailBean.setCanLike(CanLike);
                detailBean.setWebUrl(WebUrl);
                detailBean.setTitle(Title);
                detailBean.setLikeCount(LikeCount);
                detailBean.setViewCount(ViewCount);
                detailBean.setID(ID);
                detailBean.setImageUrl(ImageUrl);
                detailBean.setCommentCount(CommentCount);
                if(CanLike.equals("false")){

                }
                // Without a callback, the parsed data is only reachable through getDetailBean.
                if (callback != null) {
                    callback.onDetailLoaded(info,WebUrl,ImageUrl,ID);
                }

            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    public InformationDetail_Bean getDetailBean() {
        return detailBean;
    }

    public void setDetailBean(InformationDetail_Bean webData) {
        this.detailBean = webData;
    }

    public void setCallback(DetailCallback callback) {
        this.callback = callback;
    }
}
