/*
 * Saves the user's profile with one multipart POST that carries UID, nickname, birthday, sex,
 * occupation, skin type, bound mobile and two JPEG images. On the main thread it then dismisses
 * the caller's loading dialog and shows a toast saying whether Data.Success came back "true".
 * doInBackground calls the static uploadProfile with the task's fields, and that method returns
 * the response body or null. showResult interprets the body and, on success, stores the bound
 * mobile in preferences if none was stored before. Any failure, whether an exception, a non-200
 * status or a flag other than "true", ends in the same failure toast.
 */
package com.fenranex.mup004.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;

import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.dialog.LoadingDialog;
import com.fenranex.mup004.library.storage.AppPreferences;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传多文件
 */

public class UpdateProfileTask extends AsyncTask<String, String, String> {

    private String nickname;
    private String email;
    /**
     * Supplied by the caller and only dismissed here, so it must not be null when the task
     * completes.
     */
    private LoadingDialog loadingDialog;

    private String birthday;
    private String sex;
    private String job;
    private String skin;
    private Bitmap avatarBitmap;
    private Bitmap backgroundBitmap;
    private String phone;
    private Context context;


    @Override
    protected String doInBackground(String... params) {
        return requestProfile(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }

    public UpdateProfileTask(String nickname, String email, String birthday, String sex, String job, String skin, Context context, Bitmap bitmap_head, Bitmap bitmap_background, String phone, LoadingDialog dialog_comment_loading) {
        this.nickname = nickname;
        this.email = email;
        this.birthday = birthday;
        this.sex = sex;
        this.job = job;
        this.skin = skin;
        this.avatarBitmap = bitmap_head;
        this.backgroundBitmap = bitmap_background;
        this.phone = phone;
        this.context = context;
        this.loadingDialog = dialog_comment_loading;
    }

    /**
     * Any exception is caught and yields null, for example from a null sex or bitmap. Any status
     * other than 200 also yields null.
     */
    public static String uploadProfile(String actionUrl, String nickname, String email, String birthday, String sex, String job, String skin, Bitmap avatarBitmap, Bitmap backgroundBitmap, String phone, Context context) {
        String message = null;
        try {

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(actionUrl);

            // Device headers come from the named shared preferences and default to empty strings.
            // UID comes from AppPreferences and falls back to "-1".
            SharedPreferences sharedPreference = context.getSharedPreferences("com.fenranex.mup004", 0);
            AppPreferences appPreference = new AppPreferences(context);

            String UID = (String) appPreference.get("UID","-1");
            String AppVersion = sharedPreference.getString("AppVersion", "");
            String iosVersion = sharedPreference.getString("iosVersion", "");
            String iosDeviceModel = sharedPreference.getString("iosDeviceModel", "");
            String DeviceScreenHeight = sharedPreference.getString("DeviceScreenHeight", "");
            String DeviceScreenWidth = sharedPreference.getString("DeviceScreenWidth", "");

            httppost.setHeader("OS", "android");
            httppost.setHeader("AppVersion", AppVersion);
            httppost.setHeader("iosVersion", iosVersion);
            httppost.setHeader("iosDeviceModel", iosDeviceModel);
            httppost.setHeader("DeviceScreenHeight", DeviceScreenHeight);
            httppost.setHeader("DeviceScreenWidth", DeviceScreenWidth);
            httppost.setHeader("Macco", "User-Agent");


            MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

            reqEntity.addPart("UID", new StringBody(UID, Charset.forName("UTF-8")));
            reqEntity.addPart("NickName", new StringBody(nickname, Charset.forName("UTF-8")));
            // A field that still shows its prompt text is sent as empty. Birthday, occupation,
            // skin type and phone are each compared with their own prompt.
            reqEntity.addPart("BirthDay", new StringBody("选择你的出生日期".equals(birthday) ? "" : birthday, Charset.forName("UTF-8")));
            // Sex is sent as "1" only for the male label and as "0" for anything else, matching
            // LoginTask's mapping the other way round.
            reqEntity.addPart("Sex", new StringBody(sex.equals("男") ? "1" : "0", Charset.forName("UTF-8")));
            reqEntity.addPart("Occupy", new StringBody("选择你的职业".equals(job) ? "" : job, Charset.forName("UTF-8")));
            reqEntity.addPart("SkinType", new StringBody("选择你的肤质".equals(skin) ? "" : skin, Charset.forName("UTF-8")));
            reqEntity.addPart("BoundMobile", new StringBody("绑定手机可享积分系统".equals(phone) ? "" : phone, Charset.forName("UTF-8")));


            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Both images are always sent, compressed in memory to JPEG at quality 75 under fixed
            // part file names.
            avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
            byte[] bitmapdata = baos.toByteArray();
            ByteArrayBody bab = new ByteArrayBody(bitmapdata, "kfc.jpg");
            reqEntity.addPart("Avatar", bab);

            ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
            backgroundBitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos2);
            byte[] bitmapdata2 = baos2.toByteArray();
            ByteArrayBody bab2 = new ByteArrayBody(bitmapdata2, "kfc2.jpg");
            reqEntity.addPart("ProfileImage", bab2);

            httppost.setEntity(reqEntity);
            HttpResponse reponse = httpclient.execute(httppost);
            int resultCode = reponse.getStatusLine().getStatusCode();
            // Only a 200 response is read, in 1024-byte chunks, and decoded as UTF-8. Any other
            // status leaves message null.
            if (resultCode == HttpStatus.SC_OK) {
                InputStream in = reponse.getEntity().getContent();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                message = new String(out.toByteArray(), "utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    protected String requestProfile(String... params) {
        String endpoints = params[0];
        String result = uploadProfile(endpoints, nickname, email, birthday, sex, job, skin, avatarBitmap, backgroundBitmap, phone, context);
        return result;
    }

    protected void showResult(String result) {
        super.onPostExecute(result);
        // The dialog is dismissed before the result is checked, so it closes on every outcome.
        loadingDialog.dismiss();
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                System.out.println();
                JSONObject jso2 = jsonObject.getJSONObject("Data");
                String success = jso2.getString("Success");

                // Only the exact string "true" counts as saved.
                if (success.equals("true")) {
                    ToastUtil.makeText(context, "保存成功", 22F, 200F, 120F, Gravity.CENTER);
                    AppPreferences appPreferences = new AppPreferences(context);
                    // The stored BoundMobile is replaced only when it is empty. A number saved
                    // earlier, for example by LoginTask, is kept even if a different one was sent.
                    String mobile = (String) appPreferences.get("BoundMobile","");
                    // Mapped the same way as in the upload, so the prompt text is never stored as
                    // a phone number.
                    String myPhone = new String("绑定手机可享积分系统".equals(phone) ? "" : phone);
                    if (mobile.length() == 0) {
                        appPreferences.put("BoundMobile", myPhone);
                        System.out.println("SystemSettingModifyTask length::" + mobile.length());
                    }

                } else {
                    ToastUtil.makeText(context, "设置未成功", 22F, 200F, 120F, Gravity.CENTER);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                // A response that is not the expected JSON gets the same failure toast as a
                // missing response.
                ToastUtil.makeText(context, "设置未成功", 22F, 200F, 120F, Gravity.CENTER);
            }
        } else {
            ToastUtil.makeText(context, "设置未成功", 22F, 200F, 120F, Gravity.CENTER);
        }
    }
}
