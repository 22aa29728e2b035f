/*
 * Uploads an effect image to a server as a multipart POST on a background thread and hands the
 * response text to an optional listener. The task is started with the target URL as its first
 * parameter. doInBackground passes that URL, together with the GUID, makeup ID, bitmap and context
 * given to the constructor, to the static postEffectImage. onPostExecute then forwards the
 * returned string, which may be null, to deliverResult on the main thread. Device details from
 * shared preferences go out as headers. The stored UID, the two IDs and the JPEG bytes go in the
 * body.
 */
package com.fenranex.mup004.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.fenranex.mup004.library.storage.AppPreferences;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class EffectImageUploader extends AsyncTask<String, Void, String> {
    private String imageGuid;
    private String tryMakeupId;
    private Bitmap bitmap;
    private Context context;
    /**
     * Set through setCallback and null until then; while it is null, results are not passed to
     * anyone.
     */
    private OnEffectImageUploadedListener callback;

    public EffectImageUploader(String imageGuid, String tryMakeupId, Bitmap bitmap, Context context) {
        this.imageGuid = imageGuid;
        this.tryMakeupId = tryMakeupId;
        this.bitmap = bitmap;
        this.context = context;
    }

    @Override
    protected String doInBackground(String... strings) {
        return doUpload(strings);
    }

    @Override
    protected void onPostExecute(String str) {
        deliverResult(str);
    }

    /**
     * Needs at least one parameter, because strings[0] is read as the upload URL; any further
     * parameters are ignored.
     */
    protected String doUpload(String... strings) {
        String url = strings[0];
        return postEffectImage(url,
                imageGuid,
                tryMakeupId, bitmap, context);
    }

    /**
     * Runs on the main thread. The listener receives null when an exception was caught during the
     * upload or when the server answered with a status other than 200.
     */
    protected void deliverResult(String str) {
        super.onPostExecute(str);
        if (callback != null) {
            callback.onUploaded(str);
        }
    }

    /**
     * Builds and sends the request synchronously, so it belongs on a worker thread. It returns the
     * UTF-8 decoded response body only for status 200 and null in every other case. Every
     * exception is printed and swallowed rather than thrown to the caller.
     */
    @SuppressWarnings("deprecation")
    public static String postEffectImage(String url, String ImageGUID,
                                         String TryMakeupID, Bitmap bitmap, Context context) {
        String strResult = null;
        try {
            // 创建httpPost

            HttpClient httpClient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost(url);


            // Header values come from the app-private preference file. A missing key becomes an
            // empty string rather than null, so each addHeader call receives a value.
            SharedPreferences preferences = context
                    .getSharedPreferences("com.fenranex.mup004", Context.MODE_PRIVATE);
            String app_version = preferences.getString("AppVersion", "");
            String ios_version = preferences.getString("iosVersion", "");
            String ios_model = preferences.getString("iosDeviceModel", "");
            String screen_height = preferences.getString("DeviceScreenHeight", "");
            String screen_width = preferences.getString("DeviceScreenWidth", "");

            // 添加请求头信息
            httpPost.addHeader("OS", "android");
            // Each literal label is used as the header name and the preference value as its value;
            // an empty stored value produces an empty header value.
            httpPost.addHeader("AppVersion", app_version);
            httpPost.addHeader("iosVersion", ios_version);
            httpPost.addHeader("iosDeviceModel", ios_model);
            httpPost.addHeader("DeviceScreenHeight", screen_height);
            httpPost.addHeader("DeviceScreenWidth", screen_width);
            httpPost.addHeader("Macco", "User-Agent");


            MultipartEntity reqEntity = new MultipartEntity(
                    HttpMultipartMode.BROWSER_COMPATIBLE);
            AppPreferences appPreferences = new AppPreferences(context);
            // The user ID is read through AppPreferences, with "-1" used when none is stored. The
            // cast assumes the stored value is a String.
            String UID = (String) appPreferences.get("UID", "-1");
            reqEntity.addPart("UID",
                    new StringBody(UID, Charset.forName("UTF-8")));
            reqEntity.addPart("ImageGUID", new StringBody(ImageGUID, Charset
                    .forName("UTF-8")));
            reqEntity.addPart("TryMakeupID", new StringBody(TryMakeupID,
                    Charset.forName("UTF-8")));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Quality 100 asks for the highest JPEG quality. The whole encoded image is held in
            // memory as one byte array before it is attached under the "EffectImage" part.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] data = bos.toByteArray();
            ByteArrayBody fileData = new ByteArrayBody(data, "kfc.jpg");
            reqEntity.addPart("EffectImage", fileData);
            httpPost.setEntity(reqEntity);

            HttpResponse httpResponse = httpClient.execute(httpPost);
            // For any status other than 200, strResult stays null and the response body is never
            // read.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {

                InputStream inputStream = httpResponse.getEntity()
                        .getContent();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                // Copies the body in 1024-byte chunks until read returns -1 at the end of the
                // stream. All bytes are then decoded at once, so a multi-byte UTF-8 character
                // split across two chunks is still decoded correctly.
                while ((len = inputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, len);
                }
                strResult = new String(byteArrayOutputStream.toByteArray(),
                        "utf-8");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strResult;

    }

    public void setCallback(OnEffectImageUploadedListener callback) {
        this.callback = callback;
    }

    public interface OnEffectImageUploadedListener {
        void onUploaded(String str);
    }
}
