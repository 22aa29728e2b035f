/*
 * Talks to the photo-wall endpoints through the shared OkHttp client. One method fetches a page of
 * PhotoWallBeans from a URL the caller builds, and the other issues a DELETE for one entry by ID.
 * Fetch results go to the fetchData callbacks and delete results to the deleteData callbacks of
 * the same listener. The fetch reply keeps TotalPage and CurrentPage at the top level and signals
 * success with a "Status" of "200", not an isSuccess flag.
 */
package com.fenranex.mup004.model.myprofile;

import com.google.gson.reflect.TypeToken;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.fitting.photowall.PhotoWallBeans;
import com.fenranex.mup004.library.volley.GsonUtil;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMeiDaModel implements MyMeiDaIModel {

    @Override
    public void getPhotoData(String currentPage, String lastId, String url, final MyMeiDaIModelListenner myMeiDaIModelListenner) {
        Logger.getInstance().debug("==美哒URL==:" + url);
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        NativeHomeActivity.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                myMeiDaIModelListenner.fetchDataFailListenner();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String string = response.body().string();
                    JSONObject jsonObjects = new JSONObject(string);
                    // Page fields are read before Status is checked, so a reply missing them fails
                    // even when Status would be "200".
                    int totalPage = jsonObjects.getInt("TotalPage");
                    int currentPage = jsonObjects.getInt("CurrentPage");
                    if (jsonObjects.getString("Status").equals("200")) {
                        // Tests the text form of data for "[". An array is decoded, while any
                        // other value getString accepts counts as an empty page rather than an
                        // error.
                        if (jsonObjects.getString("data").contains("[")) {
                            JSONArray jsonArrays = jsonObjects.getJSONArray("data");
                            List<PhotoWallBeans> list = GsonUtil.fromJson(jsonArrays.toString(), new TypeToken<List<PhotoWallBeans>>() {
                            }.getType());
                            Map<String, Object> map = new HashMap<>();
                            map.put("PhotoWallBeans", list);
                            map.put("TotalPage", totalPage);
                            map.put("CurrentPage", currentPage);
                            myMeiDaIModelListenner.fetchDataSuccessListenner(map);
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            map.put("PhotoWallBeans", new ArrayList<>());
                            map.put("TotalPage", totalPage);
                            map.put("CurrentPage", currentPage);
                            myMeiDaIModelListenner.fetchDataSuccessListenner(map);
                        }
                    } else {
                        myMeiDaIModelListenner.fetchDataFailListenner();
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    myMeiDaIModelListenner.fetchDataFailListenner();
                }
            }
        });
    }

    @Override
    public void deletePhotoData(String Id, final MyMeiDaIModelListenner myIModelListenner) {
        // Builds the delete URL from the application base URL, with Id appended as the ID query
        // parameter.
        String url = MyApplication.getBaseUrl() + "/PhotoWall/PhotoWall?ID=" + Id;
        Request request = new Request.Builder()
                .url(url)
                .delete()
                .build();
        NativeHomeActivity.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                myIModelListenner.deleteDataFailListenner();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read outside the try, so an IOException here leaves onResponse
                // without calling either delete callback.
                final String string = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // This reply uses a lowercase "status" key, unlike the "Status" key in the
                    // fetch reply.
                    String status = jsonObject.getString("status");
                    String nums = jsonObject.getString("data");
                    // Both values must match exactly. A data value of "0" or "2" is reported as a
                    // failed delete even when status is "200".
                    if (status.equals("200") && nums.equals("1")) {
                        myIModelListenner.deleteDataSuccessListenner();
                    } else {
                        myIModelListenner.deleteDataFailListenner();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    myIModelListenner.deleteDataFailListenner();
                }
            }
        });
    }
}
