/*
 * Loads the ranked products of one topic by posting its id to the endpoint passed as the first
 * execute argument. It reads the response's Data array of groups, turns each group's Products into
 * TopProductBean objects, and hands the list to a ProductsCallback on the main thread. The list
 * given to the constructor is the one filled and returned. Parsed items are appended to it, so
 * anything already in it stays in front.
 */
package com.fenranex.mup004.network;

import android.content.Context;
import android.os.AsyncTask;

import com.fenranex.mup004.bean.home.top10.TopProductBean;
import com.fenranex.mup004.util.net.HttpUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * TOP10在线请求类
 */

public class TopProductTask extends AsyncTask<String, String, ArrayList<TopProductBean>> {

    private Context context;
    /**
     * This is the caller's list, appended to in place by parseProducts. It is returned as the task
     * result even when the request or parsing stops part way.
     */
    public ArrayList<TopProductBean> products;

    public String topicId;
    /**
     * Public, so it can be set directly or through setCallback, as long as that happens before
     * onPostExecute.
     */
    public ProductsCallback callback;

    public interface ProductsCallback {
        void onProductsLoaded(ArrayList<TopProductBean> mProducts);
    }

    @Override
    protected ArrayList<TopProductBean> doInBackground(String... params) {
        return fetchProducts(params);
    }

    @Override
    protected void onPostExecute(ArrayList<TopProductBean> mProducts) {
        deliverProducts(mProducts);
    }

    public TopProductTask(String id, ArrayList<TopProductBean> mlist, Context context) {
        this.topicId = id;
        this.products = mlist;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void deliverProducts(ArrayList<TopProductBean> mProducts) {
        super.onPostExecute(mProducts);
        // An empty list is not delivered, and a failed request with an empty starting list ends up
        // here.
        if (mProducts != null && mProducts.size() != 0) {
            if (callback != null) {
                callback.onProductsLoaded(mProducts);
            }
        }
    }

    protected ArrayList<TopProductBean> fetchProducts(String... params) {
        String endpoints = params[0];
        String result;
        JSONArray jsonArray;
        try {
            String loadParam = "TopProudctTopicID=" + URLEncoder.encode(topicId, "UTF-8");
            result = HttpUtil.httpRequest(endpoints, loadParam, "POST",0,context);
            JSONObject jsonObject = new JSONObject(result);
            jsonArray = jsonObject.getJSONArray("Data");
            // parseProducts returns the same list object, so this assignment keeps products
            // pointing at the caller's list.
            products = parseProducts(jsonArray);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return products;
    }

    private ArrayList<TopProductBean> parseProducts(JSONArray jsonArray) {
        // Each element of Data is a group with its own Products array. A JSONException inside a
        // group drops that group's remaining products but keeps the ones already added, then moves
        // on to the next group.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject dataObject = jsonArray.getJSONObject(i);
                JSONArray productArray = dataObject.getJSONArray("Products");
                for (int j = 0; j < productArray.length(); j++) {
                    JSONObject productObject = productArray.getJSONObject(j);
                    TopProductBean mProduct = new TopProductBean();
                    String ID = productObject.getString("ID");
                    String ProductCName = productObject.getString("ProductCName");
                    String ProductEName = productObject.getString("ProductEName");
                    String LikeCount = productObject.getString("LikeCount");
                    String UnLikeCount = productObject.getString("UnLikeCount");
                    String ImageUrl = productObject.getString("ImageUrl");
                    String Comments = productObject.getString("Comments");
                    String MakeupClassName = productObject.getString("MakeupClassName");
                    String RankNum = productObject.getString("RankNum");
                    String CategoryID = productObject.getString("CategoryID");
                    // Rank is the only numeric read. getDouble also accepts a numeric string, and
                    // the result is narrowed to float.
                    float Rank = (float) productObject.getDouble("Rank");

                    mProduct.setId(ID);
                    mProduct.setProductCName(ProductCName);
                    mProduct.setProductEName(ProductEName);
                    mProduct.setLikeCount(LikeCount);
                    mProduct.setUnLikeCount(UnLikeCount);
                    mProduct.setImageUrl(ImageUrl);
                    mProduct.setComments(Comments);
                    mProduct.setMakeupClassName(MakeupClassName);
                    mProduct.setRankNum(RankNum);
                    mProduct.setCategoryID(CategoryID);
                    mProduct.setRank(Rank);
                    // Position is the index within its group, so it restarts at 0 for each group.
                    // For example, two groups of three give positions 0, 1, 2, 0, 1, 2.
                    mProduct.setPosition(j);
                    products.add(mProduct);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return products;
    }

    public void setCallback(ProductsCallback callback) {
        this.callback = callback;
    }
}
