/*
 * Loads two paged record lists, points records and exchange records, from URLs the caller builds.
 * Each list is fetched with an asynchronous GET on the shared OkHttp client from
 * NativeHomeActivity. Both methods read the same reply shape: an isSuccess flag plus a data object
 * holding CurrentPage, TotalPage and a Data array. They hand the listener a map with keys "datas",
 * "TotalPage" and "CurrentPage". Callbacks run on OkHttp's background thread, so a listener that
 * touches views must switch threads itself.
 */
package com.fenranex.mup004.model.myprofile;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenranex.mup004.bean.myprofile.DuihuanBean;
import com.fenranex.mup004.bean.myprofile.JifenBean;
import com.fenranex.mup004.library.volley.GsonUtil;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state. Each call builds its own request and callback, so calls may overlap, and each
 * reports only to the listener passed with it.
 */
public class MyJiFenModel implements MyJiFenIModel {


    @Override
    public void getRecordData(String url, final AboutMyIModelListenner myIModelListenner) {
        Logger.getInstance().debug("==积分记录URL==:" + url);
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        NativeHomeActivity.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                myIModelListenner.fetchDataFailListenner();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // string() reads the whole body into memory. The HTTP status code is not
                    // checked, so any reply that is not JSON ends in the catch below.
                    final String string = response.body().string();
                    JSONObject jo = new JSONObject(string);
                    boolean isSuccess = jo.getBoolean("isSuccess");
                    if (isSuccess) {
                        JSONObject data = jo.getJSONObject("data");
                        // Page numbers stay strings here, while MyLikeModel and MyTieziModel store
                        // ints under the same keys, so readers of the map must cast to match the
                        // source.
                        String currentPage = data.getString("CurrentPage");
                        String totalPage = data.getString("TotalPage");
                        JSONArray ja = data.getJSONArray("Data");
                        Gson gson = new Gson();
                        // An empty Data array yields an empty list, which is still reported as
                        // success.
                        List<JifenBean> list = gson.fromJson(ja.toString(), new TypeToken<List<JifenBean>>() {
                        }.getType());
                        Map<String, Object> map = new HashMap<>();
                        map.put("datas", list);
                        map.put("TotalPage", totalPage);
                        map.put("CurrentPage", currentPage);
                        myIModelListenner.fetchDataSuccessListenner(map);
                    } else {
                        myIModelListenner.fetchDataFailListenner();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // The catch takes any Exception, so a throw from the success listener above
                    // also lands here and is followed by a failure call.
                    myIModelListenner.fetchDataFailListenner();
                }
            }
        });

    }

    @Override
    public void getDuihuanData(String url, final AboutMyIModelListenner myIModelListenner) {
        Logger.getInstance().debug("==兑换记录URL==:" + url);
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        NativeHomeActivity.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                myIModelListenner.fetchDataFailListenner();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    final String string = response.body().string();
                    JSONObject jo = new JSONObject(string);
                    boolean isSuccess = jo.getBoolean("isSuccess");
                    if (isSuccess) {
                        JSONObject data = jo.getJSONObject("data");
                        String currentPage = data.getString("CurrentPage");
                        String totalPage = data.getString("TotalPage");
                        JSONArray ja = data.getJSONArray("Data");
                        List<DuihuanBean> list = GsonUtil.fromJson(
                                ja.toString(),
                                new TypeToken<List<DuihuanBean>>() {
                                }.getType()
                        );
                        Map<String, Object> map = new HashMap<>();
                        map.put("datas", list);
                        map.put("TotalPage", totalPage);
                        map.put("CurrentPage", currentPage);
                        myIModelListenner.fetchDataSuccessListenner(map);
                    } else {
                        myIModelListenner.fetchDataFailListenner();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    myIModelListenner.fetchDataFailListenner();
                }
            }
        });
    }
}
