/*
 * Loads the image entries for the beauty tutorial page. It POSTs to the URL passed to execute,
 * turns each Data element into an ImageCycleBean and appends them to the list given to the
 * constructor. That same list object is returned and handed to the listener on the UI thread, so
 * the caller's list is filled in place.
 */
package com.fenranex.mup004.network;

import android.content.Context;
import android.os.AsyncTask;

import com.fenranex.mup004.bean.beauty.ImageCycleBean;
import com.fenranex.mup004.util.net.HttpUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 美妆教程首页图片
* */
public class BeautyImageTask extends AsyncTask<String, Void, ArrayList<ImageCycleBean>> {
    private ArrayList<ImageCycleBean> images;
    private ImageCycleBean header;
    private BeautyImagesListener listener;
    private Context context;

    public interface BeautyImagesListener {
        void onImagesLoaded(ArrayList<ImageCycleBean> images);
    }

    public BeautyImageTask(ArrayList<ImageCycleBean> images, Context context) {
        this.images = images;
        this.context = context;
    }

    public void setListener(BeautyImagesListener listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList<ImageCycleBean> doInBackground(String... params) {
        return fetchImages(params);
    }

    @Override
    protected void onPostExecute(ArrayList<ImageCycleBean> beauty_imageHeaderBeen) {
        deliverImages(beauty_imageHeaderBeen);
    }

    protected void deliverImages(ArrayList<ImageCycleBean> beauty_imageHeaderBeen) {
        // A null or empty list skips the listener, so a page with no images gives no callback.
        if (beauty_imageHeaderBeen == null || beauty_imageHeaderBeen.size() == 0) {
            return;
        }
        if (listener != null) {
            listener.onImagesLoaded(beauty_imageHeaderBeen);
        }
        super.onPostExecute(beauty_imageHeaderBeen);
    }

    /*
    * 从网络获取图片地址的数据
    * */
    protected ArrayList<ImageCycleBean> fetchImages(String[] params) {
        final String addr = params[0];
        String json = null;
        JSONArray jsonArray;
        try {
            // An empty body string is sent. A failed request or a reply without a Data array
            // returns the list unchanged, so the listener runs only if the list already held
            // entries.
            json = HttpUtil.httpRequest(addr, "", "POST", 0, context);
            jsonArray = new JSONObject(json).getJSONArray("Data");
            images = parseImages(jsonArray);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return images;
    }

    /*
    * 解析Json数据
    * */
    private ArrayList<ImageCycleBean> parseImages(JSONArray jsonArray) {
        // Entries are appended, so items already in the list stay ahead of the new ones. An
        // element with a missing field is printed and skipped, while the rest still load.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // A new bean is made for each element, so every list entry is a distinct object
                // even though header is a field.
                header = new ImageCycleBean();
                String id = jsonObject.getString("ID");
                String productID = jsonObject.getString("ProductID");
                String imageUrl = jsonObject.getString("ImageUrl");
                String type = jsonObject.getString("Type");
                String createTime = jsonObject.getString("CreateTime");
                header.setID(id);
                header.setProductID(productID);
                header.setImageUrl(imageUrl);
                header.setType(type);
                header.setCreateTime(createTime);
                images.add(header);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return images;
    }
}
