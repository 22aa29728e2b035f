/*
 * Talks to the address service for one user. A paged GET turns the reply into a list of string
 * maps, while setting the default, soft-deleting and saving each send a form-encoded request and
 * report only whether the HTTP status was 2xx. All calls run asynchronously on the shared OkHttp
 * client from NativeHomeActivity, so listener methods fire later on OkHttp's background thread.
 * Every write operation, not just deletion, answers through deleteDataSuccessListenner and
 * deleteDataFailListenner.
 */
package com.fenranex.mup004.model.myprofile;

import android.util.Log;

import com.fenranex.mup004.view.impl.home.NativeHomeActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAddressModel implements MyAddressIModel {


    @Override
    public void getAddData(String uid, String url, String PageSize, String CurrentPage, final MyAddressIModelListenner myMeiDaIModelListenner) {
        // Query values are appended as given and not encoded here; for example url ".../addr", uid
        // "12", PageSize "10" and CurrentPage "1" give
        // ".../addr?UID=12&PageSize=10&CurrentPage=1".
        String URL=url+"?UID="+uid+"&PageSize="+PageSize+"&CurrentPage="+CurrentPage;
        new OkHttpClient();
        Request request = new Request.Builder()
                .url(URL)
                .get()
                .build();
        Call call = NativeHomeActivity.getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                myMeiDaIModelListenner.fetchDataFailListenner();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read once up front, because an OkHttp response body can be
                    // consumed only once.
                    final String str = response.body().string();
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = new JSONObject(str);
                        // isSuccess, errmsg, data, TotalPage, TotalNum and CurrentPage are
                        // required keys; a missing one throws JSONException into the catch below,
                        // and the choice between the success and fail callbacks rests on the HTTP
                        // status.
                        boolean isSuccess = jsonObject.getBoolean("isSuccess");
                        String errmsg = jsonObject.getString("errmsg");
                        JSONObject jo = jsonObject.getJSONObject("data");
                        int totalPage = jo.getInt("TotalPage");
                        int totalnum = jo.getInt("TotalNum");
                        String currentPage = jo.getString("CurrentPage");
                        List<Map<String,String>> list = new ArrayList<>();
                        JSONArray ja = jo.getJSONArray("Data");
                        // Each address becomes its own map with the page totals copied into it, so
                        // an empty Data array yields an empty list and no page information reaches
                        // the listener.
                        for (int i = 0; i < ja.length(); i++) {
                            Map<String,String> map = new HashMap<>();
                            map.put("TotalPage",totalPage+"");
                            map.put("TotalNum",totalnum+"");
                            map.put("CurrentPage",currentPage);
                            JSONObject object = ja.getJSONObject(i);
                            // ID, UID and IsDeleted must be JSON integers and are stored back as
                            // decimal strings, so every value in the map is a String.
                            int ID = object.getInt("ID");
                            int UID = object.getInt("UID");
                            String AddressNickName = object.getString("AddressNickName");
                            String AddressMobile = object.getString("AddressMobile");
                            String AddressProvince = object.getString("AddressProvince");
                            String AddressCity = object.getString("AddressCity");
                            String AddressArea = object.getString("AddressArea");
                            String AddressDetail = object.getString("AddressDetail");
                            int IsDeleted = object.getInt("IsDeleted");
                            String CreateTime = object.getString("CreateTime");
                            // Default is read as text and stored unchanged, whatever JSON type the
                            // server sends.
                            String aDefault = object.getString("Default");
                            map.put("ID",ID+"");
                            map.put("UID",UID+"");
                            map.put("AddressNickName",AddressNickName);
                            map.put("AddressMobile",AddressMobile);
                            map.put("AddressProvince",AddressProvince);
                            map.put("AddressCity",AddressCity);
                            map.put("AddressArea",AddressArea);
                            map.put("AddressDetail",AddressDetail);
                            map.put("IsDeleted",IsDeleted+"");
                            map.put("CreateTime",CreateTime);
                            map.put("Default",aDefault+"");
                            list.add(map);
                        }
                        myMeiDaIModelListenner.fetchDataSuccessListenner(list);
                    }else{
                        myMeiDaIModelListenner.fetchDataFailListenner();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Marks or unmarks an address as the default; the value sent depends only on type, not on the
     * address's current state.
     */
    @Override
    public void setAddData(String uid,String url,final String id, final MyAddressIModelListenner myMeiDaIModelListenner,int type){
        RequestBody requestBody;
        // Type 0 sends Default "0"; any other value, such as 1 or -1, sends "1".
        if(type==0){
            requestBody = new FormBody.Builder()
                    .add("UID", uid)
                    .add("ID", id)
                    .add("Default","0")
                    .build();
        }else{
            requestBody = new FormBody.Builder()
                    .add("UID", uid)
                    .add("ID", id)
                    .add("Default","1")
                    .build();
        }
        Request request = new Request.Builder()
                .url(url)
                .put(requestBody)
                .build();
        NativeHomeActivity.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                myMeiDaIModelListenner.deleteDataFailListenner();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read only to consume it; reading it to a string also closes the
                // response.
                response.body().string();
                // Success means an HTTP status in 200–299; the body content is not checked.
                if(response.isSuccessful()){
                    myMeiDaIModelListenner.deleteDataSuccessListenner();
                }else{
                    myMeiDaIModelListenner.deleteDataFailListenner();
                }
            }
        });
    }

    /**
     * Soft-deletes an address for the given user and address ID.
     */
    @Override
    public void deleteAddData(String uid,String url,final String id, final MyAddressIModelListenner myMeiDaIModelListenner) {
        // Deletion is a PUT that sets IsDeleted to "1", not an HTTP DELETE, so the record is
        // flagged rather than removed by this request.
        RequestBody requestBody = new FormBody.Builder()
                .add("UID", uid)
                .add("ID", id)
                .add("IsDeleted","1")
                .build();
        Request request = new Request.Builder()
                .url(url)
                .put(requestBody)
                .build();
        NativeHomeActivity.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                myMeiDaIModelListenner.deleteDataFailListenner();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.body().string();
                if(response.isSuccessful()){
                    myMeiDaIModelListenner.deleteDataSuccessListenner();
                }else{
                    myMeiDaIModelListenner.deleteDataFailListenner();
                }
            }
        });
    }

    /**
     * Creates or edits an address, choosing by whether an id is supplied.
     */
    @Override
    public void newAddData(String uid, String url, String id,String AddressNickName, String AddressMobile, String AddressProvince,
                           String AddressCity, String AddressArea,String AddressDetail, String Default,final MyAddressIModelListenner myMeiDaIModelListenner) {
        RequestBody requestBody = null;
        Request request = null;
        // A non-null, non-empty id edits with PUT and includes the ID field; null or "" creates
        // with POST and no ID field. For example id "7" sends a PUT with ID=7, while id "" sends a
        // POST.
        if(id!=null&&id.length()>0){
            requestBody = new FormBody.Builder()
                    .add("UID", uid)
                    .add("Default",Default)
                    .add("ID",id)
                    .add("AddressNickName",AddressNickName)
                    .add("AddressMobile",AddressMobile)
                    .add("AddressProvince",AddressProvince)
                    .add("AddressCity",AddressCity)
                    .add("AddressArea",AddressArea)
                    .add("AddressDetail",AddressDetail)
                    .build();
            Log.i("====修改","修改"+uid);
            request = new Request.Builder()
                    .url(url)
                    .put(requestBody)
                    .build();
        }else{
            requestBody = new FormBody.Builder()
                    .add("UID", uid)
                    .add("Default",Default)
                    .add("AddressNickName",AddressNickName)
                    .add("AddressMobile",AddressMobile)
                    .add("AddressProvince",AddressProvince)
                    .add("AddressCity",AddressCity)
                    .add("AddressArea",AddressArea)
                    .add("AddressDetail",AddressDetail)
                    .build();
            Log.i("==新增==","新增"+uid);
            request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
        }
        // request is never null here, because both branches above assign it.
        NativeHomeActivity.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                myMeiDaIModelListenner.deleteDataFailListenner();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.body().string();
                if(response.isSuccessful()){
                    myMeiDaIModelListenner.deleteDataSuccessListenner();
                }else{
                    myMeiDaIModelListenner.deleteDataFailListenner();
                }
            }
        });
    }
}
