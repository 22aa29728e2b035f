/*
 * Sends the welfare section's HTTP requests through the client returned by
 * NativeHomeActivity.getOkHttpClient() and turns the JSON replies into values for a
 * WelfareIModelListenner. Every call is enqueued, so the methods return at once and the listener
 * runs later on an OkHttp worker thread, not the UI thread. The tag string picks how a reply is
 * parsed and is echoed back to the listener. Each handled reply first checks the boolean
 * isSuccess. False, a network failure or a parse exception calls fetchDataFailListenner, while a
 * successful reply with an unhandled tag calls neither listener method.
 */
package com.fenranex.mup004.model.welfare;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.home.WelfareAct_Bean;
import com.fenranex.mup004.util.CompressHelper;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class WelfareModel implements WelfareIModel {

    /**
     * Number of images in the most recent postImg call on this instance.
     */
    int index;

    /**
     * Issues a GET to mUrl. The tags act, shai and myjoin share one paged list format and deliver
     * a Map, and GetAddress delivers a list of address maps. Any other tag reads nothing from a
     * successful response and gets no callback.
     */
    @Override
    public void getData(final String mUrl, final String tag,
                                      final WelfareIModelListenner welfareIModelListenner) {

        Logger.getInstance().debug("==福利社URL==:" + mUrl + "---tag:" + tag);

        final Request request = new Request.Builder().url(mUrl).get().build();
        NativeHomeActivity.getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                welfareIModelListenner.fetchDataFailListenner(tag);
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                // One catch covers every branch, so a non-JSON body, a missing key or a wrong
                // value type each end as a fail callback with the same tag.
                try {
                    if (tag.equals("act") || tag.equals("shai") || tag.equals("myjoin")) {
                        String json = response.body().string();

                        JSONObject object = new JSONObject(json);

                        boolean isSuccess = object.getBoolean("isSuccess");

                        if (isSuccess) {
                            JSONObject jo = object.getJSONObject("data");

                            // TotalPage is read as an int but CurrentPage as a string. In the
                            // delivered map TotalPage is therefore an Integer and CurrentPage a
                            // String, and listeners must cast them that way.
                            int TotalPage = jo.getInt("TotalPage");

                            String CurrentPage = jo.getString("CurrentPage");

                            JSONArray ja = jo.getJSONArray("Data");

                            //只有在所获取的数据是json数组的情况下才能使用这种方法
                            List<WelfareAct_Bean> datas = null;
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the List<WelfareAct_Bean>
                            // element type at run time, so Gson builds beans from the Data array.
                            datas = gson.fromJson(ja.toString(), new TypeToken<List<WelfareAct_Bean>>() {
                            }.getType());

                            // The listener receives this Map as its Object argument, under the
                            // keys datas, TotalPage and CurrentPage.
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("datas", datas);
                            map.put("TotalPage", TotalPage);
                            map.put("CurrentPage", CurrentPage);
                            welfareIModelListenner.fetchDataSuccessListenner(tag, map);


                        } else {
                            welfareIModelListenner.fetchDataFailListenner(tag);
                        }
                    } else if (tag.equals("GetAddress")) {
                        String json = response.body().string();

                        JSONObject object = new JSONObject(json);

                        boolean isSuccess = object.getBoolean("isSuccess");

                        if (isSuccess) {
                            JSONObject jo = object.getJSONObject("data");

                            int TotalPage = jo.getInt("TotalPage");

                            int TotalNum = jo.getInt("TotalNum");

                            String CurrentPage = jo.getString("CurrentPage");

                            List<Map<String, String>> listDatas = null;

                            listDatas = new ArrayList<Map<String, String>>();

                            JSONArray ja = jo.getJSONArray("Data");


                            // Each address becomes its own map with every value as a string, and
                            // the page totals are copied into every row. For example, a page of
                            // three addresses yields three maps, each carrying the same TotalPage,
                            // TotalNum and CurrentPage. An empty Data array delivers an empty list
                            // as a success.
                            for (int i = 0; i < ja.length(); i++) {

                                Map<String, String> dataMap = new HashMap<String, String>();

                                dataMap.put("TotalPage", TotalPage + "");
                                dataMap.put("TotalNum", TotalNum + "");
                                dataMap.put("CurrentPage", CurrentPage);

                                // A missing field or wrong type in any one entry throws out of the
                                // loop. The whole page is then reported as failed, and no partial
                                // list is delivered.
                                JSONObject jsonObject = ja.getJSONObject(i);
                                int ID = jsonObject.getInt("ID");
                                int UID = jsonObject.getInt("UID");
                                String AddressNickName = jsonObject.getString("AddressNickName");
                                String AddressMobile = jsonObject.getString("AddressMobile");
                                String AddressProvince = jsonObject.getString("AddressProvince");
                                String AddressCity = jsonObject.getString("AddressCity");
                                String AddressArea = jsonObject.getString("AddressArea");
                                String AddressDetail = jsonObject.getString("AddressDetail");
                                int IsDeleted = jsonObject.getInt("IsDeleted");
                                String CreateTime = jsonObject.getString("CreateTime");
                                String Default = jsonObject.getString("Default");

                                dataMap.put("ID", ID + "");
                                dataMap.put("UID", UID + "");
                                dataMap.put("AddressNickName", AddressNickName);
                                dataMap.put("AddressMobile", AddressMobile);
                                dataMap.put("AddressProvince", AddressProvince);
                                dataMap.put("AddressCity", AddressCity);
                                dataMap.put("AddressArea", AddressArea);
                                dataMap.put("AddressDetail", AddressDetail);
                                dataMap.put("IsDeleted", IsDeleted + "");
                                dataMap.put("CreateTime", CreateTime);
                                dataMap.put("Default", Default + "");

                                listDatas.add(dataMap);
                            }

                            // Here the listener gets a List<Map<String,String>>, unlike the Map
                            // delivered for the list tags.
                            welfareIModelListenner.fetchDataSuccessListenner(tag, listDatas);

                        } else {
                            welfareIModelListenner.fetchDataFailListenner(tag);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    welfareIModelListenner.fetchDataFailListenner(tag);
                }
            }
        });

    }


    /**
     * POSTs the caller's body to mUrl. The reply is read before branching, and three tags are
     * parsed: 申请试用, 积分兑换 and 晒一晒. Each delivers a String on success, and any other tag gets no
     * callback after a successful response.
     */
    @Override
    public void postData(String mUrl, final String tag, RequestBody requestBody,
                                       final WelfareIModelListenner welfareIModelListenner) {
        final Request request = new Request.Builder().url(mUrl)
                .post(requestBody).build();
        NativeHomeActivity.getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                welfareIModelListenner.fetchDataFailListenner(tag);
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                // This read sits outside the try, so an IOException while reading the body
                // propagates out of onResponse instead of becoming a fail callback.
                String json = response.body().string();

                try {
                    if (tag.equals("申请试用")) {
                        JSONObject object = new JSONObject(json);

                        boolean isSuccess = object.getBoolean("isSuccess");

                        if (isSuccess) {
                            String data = object.getString("data");

                            welfareIModelListenner.fetchDataSuccessListenner(tag, data);
                        } else {
                            welfareIModelListenner.fetchDataFailListenner(tag);
                        }
                    } else if (tag.equals("积分兑换")) {
                        JSONObject object = new JSONObject(json);
                        boolean isSuccess = object.getBoolean("isSuccess");
                        if (isSuccess) {
                            String data = object.getString("data");
                            // A JSON null in data comes back from getString as the text null. This
                            // check treats it like isSuccess false and reports failure.
                            if (data != null && !data.equals("null")) {

                                welfareIModelListenner.fetchDataSuccessListenner(tag, data);
                            } else {
                                welfareIModelListenner.fetchDataFailListenner(tag);
                            }
                        } else {
                            welfareIModelListenner.fetchDataFailListenner(tag);
                        }

                    } else if (tag.equals("晒一晒")) {
                        Log.i("===晒一晒", json);
                        JSONObject object = new JSONObject(json);
                        boolean isSuccess = object.getBoolean("isSuccess");
                        if (isSuccess) {
                            // For this tag data must be an object, and only its commentID is
                            // delivered, as a string.
                            JSONObject object1 = object.getJSONObject("data");
                            String data = object1.getString("commentID");
                            welfareIModelListenner.fetchDataSuccessListenner(tag, data);
                        } else {
                            welfareIModelListenner.fetchDataFailListenner(tag);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    welfareIModelListenner.fetchDataFailListenner(tag);
                }
            }
        });

    }

    /**
     * Uploads each path as its own multipart POST, all enqueued inside the loop so they can run
     * concurrently. Each image is decoded for its size, compressed to a JPEG copy in the public
     * Pictures directory and sent with keyNO. Success is reported once, after every upload has
     * succeeded. An empty pathList enqueues nothing and calls no listener method.
     */
    @Override
    public void postImg(String mUrl, final String tag, final ArrayList<String> pathList, String keyNO, final WelfareIModelListenner welfareIModelListenner) {
        try {
            index = pathList.size();
            // This counter is shared by all callbacks of this call. Each successful reply
            // decrements it, and only the reply that reaches zero reports success, carrying its
            // own data. With three paths, the first two successes only decrement (to 2, then 1)
            // and the third reports. A failed upload does not decrement, so after any failure
            // success is never reported. AtomicInteger is used because the callbacks can run on
            // different OkHttp threads.
            final AtomicInteger remaining = new AtomicInteger(pathList.size());
            for (int i = 0; i < pathList.size(); i++) {
                JSONObject orignal = new JSONObject();
                JSONObject postImg = new JSONObject();
                // The bitmap is decoded only to read its width and height for imgJson.
                // BitmapFactory.decodeFile returns null for an unreadable file, so the next call
                // throws and the outer catch reports failure. Uploads already enqueued for earlier
                // paths still run.
                Bitmap bm = BitmapFactory.decodeFile(pathList.get(i));
                orignal.put("ImageTypeID", "41");
                orignal.put("Width", bm.getWidth());
                orignal.put("Height", bm.getHeight());
                postImg.put("CommentImg", orignal);


                final File imgFile = new File(pathList.get(i));

                //获取压缩文件
                final File newFile = new CompressHelper.Builder(MyApplication.appContext)
                        .setQuality(80)    // 压缩质量80
                        .setFileName(imgFile.getName()) // 设置你需要修改的文件名
                        .setCompressFormat(Bitmap.CompressFormat.JPEG) // 设置压缩为jpg格式
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .build()
                        .compressToFile(imgFile);

                final MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("CommentImg", newFile.getName(), RequestBody.create(
                                MediaType.parse("image/png"), newFile));
                // Besides the image part under CommentImg, the form carries keyNO, Oss set to 0,
                // and imgJson holding the size object built above.
                final RequestBody requestBody = builder
                        .addFormDataPart("keyNO", keyNO)
                        .addFormDataPart("Oss", "0")
                        .addFormDataPart("imgJson", postImg.toString()).build();

                final Request request = new Request.Builder().url(mUrl)
                        .post(requestBody).build();
                NativeHomeActivity.getOkHttpClient().newCall(request).enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        welfareIModelListenner.fetchDataFailListenner(tag);
                    }

                    @Override
                    public void onResponse(Call call, Response response)
                            throws IOException {


                        String json = response.body().string();


                        try {
                            // Only the 晒一晒图 tag is parsed. With another tag the upload still
                            // happens, but a successful reply calls neither listener method.
                            if (tag.equals("晒一晒图")) {
                                Log.i("===晒一晒图", json);
                                JSONObject object = new JSONObject(json);
                                boolean isSuccess = object.getBoolean("isSuccess");

                                if (isSuccess) {
                                    int left = remaining.decrementAndGet();
                                    // The compressed copy is deleted only after the server reports
                                    // success. After a failed upload it stays in the Pictures
                                    // directory.
                                    newFile.delete();
                                    String data = object.getString("data");
                                    if (left == 0) {
                                        welfareIModelListenner.fetchDataSuccessListenner(tag, data);
                                    }
                                } else {
                                    // Every failing upload reports on its own. One postImg call
                                    // can therefore produce several fail callbacks, and a fail can
                                    // arrive after other uploads have succeeded.
                                    welfareIModelListenner.fetchDataFailListenner(tag);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            welfareIModelListenner.fetchDataFailListenner(tag);

                        }

                    }
                });
            }
        } catch (Exception e) {
            // Reached only while requests are being prepared. Uploads enqueued before the error
            // are unaffected.
            e.printStackTrace();
            welfareIModelListenner.fetchDataFailListenner(tag);
        }
    }

}
