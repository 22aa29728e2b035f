/*
 * Handles three message calls on the shared OkHttp client. getMessData and getMessCount issue GETs
 * to URLs the caller builds and report through the listener. The first delivers a map of
 * MessageBean items with string page numbers, and the second delivers the bare Num string, so a
 * listener shared between them must check the type of the Object it receives. changeStatus posts a
 * UID form to a fixed endpoint and never calls the listener; its outcome is only printed.
 */
package com.fenranex.mup004.model.myprofile;

import com.google.gson.reflect.TypeToken;
import com.fenranex.mup004.bean.myprofile.MessageBean;
import com.fenranex.mup004.library.volley.GsonUtil;
import com.fenranex.mup004.util.ApiUrls;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state, so the three calls may run at the same time without affecting each other.
 */
public class MyMessModel implements MyMessIModel {


    @Override
    public void getMessData(String url, final AboutMyIModelListenner myIModelListenner) {
        Logger.getInstance().debug("==我的消息body URL==:" + url);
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
                        JSONObject jsons = jo.getJSONObject("data");
                        // TotalPage and CurrentPage stay strings, matching MyJiFenModel and
                        // differing from the integer page numbers of MyLikeModel.
                        final String TotalPage = jsons.getString("TotalPage");
                        final String CurrentPage = jsons.getString("CurrentPage");
                        JSONArray ja = jsons.getJSONArray("Data");
                        List<MessageBean> list = GsonUtil.fromJson(
                                ja.toString(),
                                new TypeToken<List<MessageBean>>() {
                                }.getType()
                        );
                        Map<String, Object> map = new HashMap<>();
                        map.put("datas", list);
                        map.put("TotalPage", TotalPage);
                        map.put("CurrentPage", CurrentPage);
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

    @Override
    public void getMessCount(String url, final AboutMyIModelListenner myIModelListenner) {
        Logger.getInstance().debug("==我的消息数量URL==:" + url);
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
                        // Num is passed on as a String, not wrapped in a map like the page
                        // fetches, and a missing data object or Num key reports failure.
                        String Num = jo.getJSONObject("data").getString("Num");
                        myIModelListenner.fetchDataSuccessListenner(Num);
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

    @Override
    public void changeStatus(String UID, final AboutMyIModelListenner myIModelListenner) {
        Logger.getInstance().debug("==修改消息为已读URL==:" + ApiUrls.communicationUrl + "?");
        // UID travels as a form field in the POST body, not in the URL.
        RequestBody body = new FormBody.Builder()
                .add("UID", UID)
                .build();
        Request request = new Request.Builder()
                .url(ApiUrls.communicationUrl)
                .post(body)
                .build();
        NativeHomeActivity.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure is only printed; nothing is retried or reported.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    final String string = response.body().string();
                    JSONObject jo = new JSONObject(string);
                    boolean isSuccess = jo.getBoolean("isSuccess");
                    if (isSuccess) {
                        // result is only read; a missing UID ends up in the catch below
                        jo.getJSONObject("data").getString("UID");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
