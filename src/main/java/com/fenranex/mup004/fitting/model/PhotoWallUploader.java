/*
 * Sends the photo-wall requests through RequestManager and passes parsed results to one registered
 * JsonCallback. showPhotoWall fetches a page of the wall and merges it into the list held in
 * photoWalls. The upload runs in two steps: showPhotoResult posts form fields. When that response
 * has status 200, onResponse2 takes the returned id, builds a multipart body from the makeup image
 * on external storage and posts it. The second response removes the local file and sets
 * application flags. showMessage and showPhoto post multipart bodies directly. Every response
 * comes back to onResponse2, where the request tag chooses the parsing, so each tag passed to a
 * send call must match one of its cases.
 */
package com.fenranex.mup004.fitting.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.fitting.photowall.PhotoWallBean;
import com.fenranex.mup004.cropper.CropImageActivity;
import com.fenranex.mup004.library.volley.GsonUtil;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.library.volley.RequestManager;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.model.contract.fitting.PhotoWallUploadIModel;
import com.fenranex.mup004.util.ApiUrls;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.graphic.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoWallUploader implements PhotoWallUploadIModel, RequestManager.ResponseCallback {

    /**
     * Set by registerCallback; every notification in onResponse2 is skipped while it is null.
     */
    private JsonCallback callback;
    /**
     * The list given to showPhotoWall; each fetched page is merged into it and the merged result
     * is reported.
     */
    private List<PhotoWallBean> photoWalls;
    private Context context;
    /**
     * These two values are passed as the two flag arguments of sendMultipartRequest.
     */
    private final int modeZero = 0;
    private final int modeOne = 1;

    public PhotoWallUploader(Context mContext) {
        context = mContext;
    }

    @Override
    public void showPhotoWall(ArrayList<PhotoWallBean> photoWallBeans, String tryMakeupId, String lastId) {
        // Kept so the FetchNewMakeupEffectWall response can merge the new page into the caller's
        // list.
        this.photoWalls = photoWallBeans;
        HashMap<String, String> map = new HashMap<>();
        map.put("TryMakeupID", tryMakeupId);
        // Paging sends the caller's lastId with a fixed PageSize of 21, and ImageGUID is sent
        // empty.
        map.put("LastID", lastId);
        map.put("PageSize", "21");
        map.put("ImageGUID", "");

        RequestManager.getInstance(context).sendRequest(1, ApiUrls.newMakeupEffectWallV4Url, map, "FetchNewMakeupEffectWall", this);
    }

    @Override
    public void showMessage(String tryMakeupID, String type_makeUp) {
        AppPreferences sp = new AppPreferences(context);
        // "-1" is the default when no UID is stored; each call also creates a new random
        // ImageGUID.
        String UID = (String) sp.get("UID", "-1");
        String imageGUID = UUID.randomUUID().toString();
        MultipartEntity creatIndex = new MultipartEntity();
        Logger.getInstance().debug("111111Wall_tryMakeupID::" + tryMakeupID);
        Logger.getInstance().debug("111111Wall_type_makeUp::" + type_makeUp);
        try {
            // "0" uploads a still image read from external storage; "1" uploads the video cover
            // and VideoPath. Any other value adds no parts, but the request below is still sent
            // with an empty entity.
            switch (type_makeUp) {
                case "0":
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    File mSDDir = Environment.getExternalStorageDirectory();
                    // Built as the external storage root + getMakeUpPic() + ".jpg"; onResponse2
                    // builds the same path to read or delete the file.
                    String pic_Path = mSDDir.getPath() + MyApplication.getInstance().getMakeUpPic() + ".jpg";
                    Log.i("===上传的path===", "" + pic_Path);
                    Bitmap bitmap = BitmapUtil.decodeBitmap(pic_Path);
                    // Re-encodes at JPEG quality 100; any exception while building the body is
                    // caught at the end, and no request is sent.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    byte[] data = bos.toByteArray();
                    ByteArrayBody bab = new ByteArrayBody(data, "kfc.jpg");
                    // A stored UID of "-1" is sent as "-2".
                    if (!"-1".equals(UID))
                        creatIndex.addPart("UID", new StringBody(UID, Charset.forName("UTF-8")));
                    else
                        creatIndex.addPart("UID", new StringBody("-2", Charset.forName("UTF-8")));
                    creatIndex.addPart("ImageGUID", new StringBody(imageGUID, Charset.forName("UTF-8")));
                    creatIndex.addPart("MakeupEffectID", new StringBody(tryMakeupID, Charset.forName("UTF-8")));
                    creatIndex.addPart("EffectImage", bab);
                    break;
                case "1":
                    String tempPath = MyApplication.getInstance().getMakeUpVideoTempPath();
                    ByteArrayBody image_byte = BitmapUtil.toByteArrayBody(MyApplication.getInstance().getMakeUpVideoCover());
                    if (!"-1".equals(UID))
                        creatIndex.addPart("UID", new StringBody(UID, Charset.forName("UTF-8")));
                    else
                        creatIndex.addPart("UID", new StringBody("-2", Charset.forName("UTF-8")));
                    creatIndex.addPart("ImageGUID", new StringBody(imageGUID, Charset.forName("UTF-8")));
                    creatIndex.addPart("MakeupEffectID", new StringBody(tryMakeupID, Charset.forName("UTF-8")));
                    creatIndex.addPart("EffectImage", image_byte);
                    creatIndex.addPart("VideoPath", new StringBody(tempPath, Charset.forName("UTF-8")));
                    break;
            }
            // Sent with the creatMakeupEffectWall tag, so onResponse2 reads Data.IsCreated from
            // the reply.
            RequestManager.getInstance(context).sendMultipartRequest(1, ApiUrls.createMakeupEffectWallUrl, creatIndex, "creatMakeupEffectWall", modeZero, modeOne, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPhotoResult(String tryMakeupID, String version) {
        // Unlike showMessage, this sends the stored UID as it is, even when it is "-1".
        String UID = (String) new AppPreferences(context).get("UID", "-1");
        try {
            HashMap<String, String> map = new HashMap<>();
            // PorductJson is added only when tryMakeupID is "-1". TryMakeupID is always "-2",
            // MakeupEffectID carries the given id, and Platform is fixed at "2".
            if (tryMakeupID.equals("-1"))
                map.put("PorductJson", "" + MyApplication.getInstance().getProductJson());
            map.put("UID", UID);
            map.put("TryMakeupID", "-2");
            map.put("MakeupEffectID", tryMakeupID);
            map.put("Platform", "2");
            map.put("AppVersion", version);//  版本号
            Log.i("==美哒上传第一步参数==", map.toString());
            // The creatMakeupEffectWall_pic tag makes onResponse2 start the image upload when this
            // step succeeds.
            RequestManager.getInstance(context).sendRequest(1, MyApplication.getBaseUrl() + "/PhotoWall/PhotoWall", map, "creatMakeupEffectWall_pic", this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPhoto(String imageGUID, String tryMakeupID, Bitmap bitmap) {
        String UID = (String) new AppPreferences(context).get("UID", "-1");
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Compression runs before the try, and the catch below handles only
        // UnsupportedEncodingException from building the string parts.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] data = bos.toByteArray();
        ByteArrayBody bab = new ByteArrayBody(data, "kfc.jpg");
        try {
            MultipartEntity updataIndex = new MultipartEntity();
            updataIndex.addPart("UID", new StringBody(UID, Charset.forName("UTF-8")));
            updataIndex.addPart("ImageGUID", new StringBody(imageGUID, Charset.forName("UTF-8")));
            updataIndex.addPart("TryMakeupID", new StringBody(tryMakeupID, Charset.forName("UTF-8")));
            updataIndex.addPart("EffectImage", bab);
            // The updateMakeupEffectWall reply is only parsed; the callback gets nothing.
            RequestManager.getInstance(context).sendMultipartRequest(1, ApiUrls.updateMakeupEffectWallUrl, updataIndex, "updateMakeupEffectWall", modeZero, modeZero, this);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void registerCallback(JsonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse2(String response, String tag) throws JSONException {
        JSONObject jsonObject;
        boolean isSuccess;
        switch (tag) {
            case "FetchNewMakeupEffectWall":
                jsonObject = new JSONObject(response);
                List<PhotoWallBean> list = GsonUtil.fromJson(jsonObject.getJSONArray("Data").toString(), new TypeToken<List<PhotoWallBean>>() {
                }.getType());
                // An empty page leaves photoWalls unchanged, but the callback still receives the
                // current list.
                if (list.size() > 0) {
                    photoWalls = GsonUtil.mergeLists(photoWalls, list);
                }
                if (callback != null) {
                    callback.onJsonResult(photoWalls, tag);
                }
                break;
            case "createFail":
                //上传失败，删除本地图片
                String pic = Environment.getExternalStorageDirectory().getPath() + MyApplication.getInstance().getMakeUpPic() + ".jpg";
                new File(pic).delete();
                if (callback != null) {
                    callback.onJsonResult("", tag);
                }
                break;
            case "creatMakeupEffectWall":
                JSONObject jsonObject_creat = new JSONObject(response);
                Logger.getInstance().debug("jsonObject_creat::" + jsonObject_creat);
                // The callback fires only when IsSuccess is true; a false reply reports nothing.
                isSuccess = jsonObject_creat.getBoolean("IsSuccess");
                if (isSuccess) {
                    JSONObject j = jsonObject_creat.getJSONObject("Data");
                    boolean isCreated = j.getBoolean("IsCreated");
                    if (callback != null) {
                        callback.onJsonResult(isCreated, tag);
                    }
                }
                break;

            case "updateMakeupEffectWall":
                jsonObject = new JSONObject(response);
                break;
            case "creatMakeupEffectWall_pic":
                JSONObject jsonObject_creat2 = new JSONObject(response);
                Log.i("==上传美哒第一步返回==", response.toString());

                // On status 200 the second step starts; any other status reports an empty result
                // to the callback under the createFail tag.
                if (jsonObject_creat2.getInt("status") == 200) {
                    //创建换成功
                    try {
                        // The numeric id becomes the keyNO suffix, e.g. 42 gives "PhotoWall42".
                        int ID = jsonObject_creat2.getInt("data");
                        MultipartEntity creatIndex = new MultipartEntity();
                        File mSDDir = Environment.getExternalStorageDirectory();
                        String pic_Path = mSDDir.getPath() + MyApplication.getInstance().getMakeUpPic() + ".jpg";
                        Log.i("===上传的path===", "" + pic_Path);
                        Bitmap bitmap = BitmapUtil.decodeBitmap(pic_Path);
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        byte[] data = bos.toByteArray();
                        ByteArrayBody bab = new ByteArrayBody(data, "kfc.jpg");
                        JSONObject object = new JSONObject();
                        JSONObject imgJson = new JSONObject();
                        // Produces
                        // {"PhotoWall":{"ImageTypeID":39,"Width":w,"Height":h,"change":1}}, with
                        // width and height taken from the decoded bitmap. The file part uses the
                        // same "PhotoWall" name.
                        object.put("ImageTypeID", 39);
                        object.put("Width", bitmap.getWidth());
                        object.put("Height", bitmap.getHeight());
                        object.put("change", 1);
                        imgJson.put("PhotoWall", object);
                        creatIndex.addPart("Oss", new StringBody("1", Charset.forName("UTF-8")));
                        creatIndex.addPart("keyNO", new StringBody("PhotoWall" + ID, Charset.forName("UTF-8")));
                        creatIndex.addPart("imgJson", new StringBody(imgJson.toString(), Charset.forName("UTF-8")));
                        creatIndex.addPart("PhotoWall", bab);
                        // Exceptions while building this body are caught and printed, so the
                        // callback hears nothing in that case.
                        RequestManager.getInstance(context).sendMultipartRequest(1, MyApplication.getBaseUrl() + "/Upload/api/UploadImg", creatIndex, "creatMakeupEffectWalls", modeZero, modeOne, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (callback != null) {
                        callback.onJsonResult("", "createFail");
                    }
                }
                break;
            case "creatMakeupEffectWalls":
                String path = Environment.getExternalStorageDirectory().getPath() + MyApplication.getInstance().getMakeUpPic() + ".jpg";
                // The file is deleted before the reply is checked, whenever isDeleteFile is true,
                // so it goes even when the upload failed.
                if (MyApplication.getInstance().isDeleteFile())
                    new File(path).delete();
                Log.i("==上传美哒第2步返回==", response.toString());
                JSONObject jo = new JSONObject(response);
                // This endpoint's success key is "isSuccess" in lower case, while the create reply
                // uses "IsSuccess".
                boolean isSuccess_creat2 = jo.getBoolean("isSuccess");
                if (isSuccess_creat2) {


                    // When the static CropImageActivity.entrance equals that entrance label, this
                    // branch sets the update message and the top-title flag. It then resets
                    // entrance to null so the branch runs once per entrance. Any other value only
                    // sets the upload state.
                    if (!TextUtils.isEmpty(CropImageActivity.entrance) && CropImageActivity.entrance.equals("我的美哒入口")) {
                        MyApplication.getInstance().setMeidaUpdate("上传美哒成功，请更新我的美哒ui");
                        MyApplication.getInstance().setTopTitle(true);
                        CropImageActivity.entrance = null;
                    } else {
                        MyApplication.getInstance().setUploadState("上传美哒成功，请显示title");
                    }
                    //创建换成功
                    if (callback != null) {
                        callback.onJsonResult(isSuccess_creat2, tag);
                    }
                } else {
                    // A false isSuccess is reported under the createFail tag, as the first step
                    // does.
                    if (callback != null) {
                        callback.onJsonResult("", "createFail");
                    }
                }
                break;
        }
    }
}
