/*
 * Fetches a paged fans list, deserialising the item array into FensiBean objects with Gson, and
 * sends follow or unfollow requests to the follow endpoint. Both operations run asynchronously on
 * the shared OkHttp client from NativeHomeActivity and report through AboutMyIModelListenner: a
 * Map of items and page numbers for the list, or an empty string for a successful follow action.
 */
package com.fenranex.mup004.model.myprofile;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenranex.mup004.bean.myprofile.FensiBean;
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

public class MyFensiModel implements MyFensiIModel {

    @Override
    public void getPhotoData(String url, final AboutMyIModelListenner myIModelListenner) {
        Logger.getInstance().debug("==我的粉丝URL==:"+url);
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
                    String str = response.body().string();
                    JSONObject object=new JSONObject(str);
                    boolean isSuccess = object.getBoolean("isSuccess");
                    if(isSuccess){
                        // getString renders data as text, so only a value containing "{" takes
                        // this branch. An empty string or "[]" falls to the empty-result branch,
                        // while an array such as [{...}] contains "{" and then fails at
                        // getJSONObject, which reports failure.
                        if(object.getString("data").contains("{")){
                            JSONObject jo = object.getJSONObject("data");
                            // Page values here are Strings, while the empty branch below stores
                            // Integer 1, so readers of the map must accept both types.
                            String currentPage=jo.getString("CurrentPage");
                            String totalPage = jo.getString("TotalPage");
                            JSONArray ja = jo.getJSONArray("Data");
                            Gson gson=new Gson();
                            // Gson maps each array element onto FensiBean by field name; the
                            // TypeToken keeps the generic List type for deserialisation.
                            List<FensiBean> list=gson.fromJson(ja.toString(), new TypeToken<List<FensiBean>>(){}.getType());
                            Map<String,Object> map=new HashMap<>();
                            map.put("datas",list);
                            map.put("TotalPage",totalPage);
                            map.put("CurrentPage",currentPage);
                            myIModelListenner.fetchDataSuccessListenner(map);
                        }else{
                            Map<String,Object> map=new HashMap<>();
                            // An empty result is still a success: datas is null rather than an
                            // empty list, and both page values are 1.
                            map.put("datas",null);
                            map.put("TotalPage",1);
                            map.put("CurrentPage",1);
                            myIModelListenner.fetchDataSuccessListenner(map);
                        }

                    }else{
                        myIModelListenner.fetchDataFailListenner();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    myIModelListenner.fetchDataFailListenner();
                }
            }
        });
    }

    //关注/取关
    @Override
    public void isCareOp(String uid,String TypeID,String KeyNO, String OperateVal, final AboutMyIModelListenner myIModelListenner) {
        // uid goes into the UID form field, and OperateVal is passed through unchanged, so the
        // caller's value alone decides between following and unfollowing.
        try {
            RequestBody requestBody = new FormBody.Builder()
                    .add("TypeID", TypeID)
                    .add("KeyNO", KeyNO)
                    .add("OperateVal", OperateVal)
                    .add("UID", uid)
                    .build();
            Request request = new Request.Builder()
                    .url(ApiUrls.followUrl)
                    .post(requestBody)
                    .build();
            NativeHomeActivity.getOkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    myIModelListenner.fetchDataFailListenner();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String str = response.body().string();
                        JSONObject jo = new JSONObject(str);
                        boolean sucess = jo.getBoolean("isSuccess");
                        // Success needs isSuccess true and an errmsg that is present but empty; a
                        // non-empty message, or a missing errmsg key, which throws, is reported as
                        // failure.
                        if(sucess){
                            String errmsg = jo.getString("errmsg");
                            if(TextUtils.isEmpty(errmsg)){
                                myIModelListenner.fetchDataSuccessListenner("");
                            }else{
                                myIModelListenner.fetchDataFailListenner();
                            }
                        }else{
                            myIModelListenner.fetchDataFailListenner();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        myIModelListenner.fetchDataFailListenner();
                    }
                }
            });
        } catch (Exception e) {
            // This outer catch covers exceptions thrown while building or enqueuing the request,
            // such as a malformed URL, and reports them right away on the caller's thread.
            e.printStackTrace();
            myIModelListenner.fetchDataFailListenner();
        }
    }
}
