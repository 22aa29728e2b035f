/*
 * Sends a Volley request whose body is a multipart entity and hands the response text to a success
 * listener. The constructor sets a retry policy and builds preferences from the context. When
 * Volley runs the request, it calls getHeaders, getBodyContentType and getBody to build the call,
 * then parseNetworkResponse to decode the reply and deliverResponse to pass it on. Two int flags,
 * set through the setters, decide whether a stored UID goes out as a Cookie header and whether the
 * Set-Cookie reply header is read. Both are read only while the request runs, so they must be set
 * before it is dispatched.
 */
package com.fenranex.mup004.library.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * 上传用request
 * @className MultipartUploadRequest
 */
public class MultipartUploadRequest extends Request<String> {
    /**
     * 超时时间
     */
    private int timeoutMs = 10000;

    /**
     * 最大重试数
     */
    private int maxRetries = 5;

    /**
     * 是否处理返回的Cookie
     */
    private int saveCookies = 0;

    /**
     * 是否传递cookie的UID
     */
    private int sendUid = 0;

    /**
     * Pass this to either setter to turn its behavior on; any other value, FLAG_OFF included,
     * leaves it off.
     */
    public final static  int FLAG_ON = 1;

    public  final static  int FLAG_OFF = 0;

    /**
     * Holds the parts to upload; getBodyContentType and getBody both read it, so it must not be
     * null.
     */
    private MultipartEntity entity;

    /**
     * 监听器
     */
    private Response.Listener<String> listener;

    /**
     * Source of the stored UID sent in the Cookie header.
     */
    private AppPreferences prefs;

    @Override
    protected void deliverResponse(String response) {
        // Volley calls this with the text built in parseNetworkResponse on success only; failures
        // go to the error listener given to the base class.
        notifyListener(response);
    }
    /**
     * @param method 请求方式
     * @param url 路径
     * @param mListener 监听器
     * @param listener 错误监听器
     * @param mContext 上下文
     * @param entity 上传内容
     */
    public MultipartUploadRequest(int method, String url, Response.Listener<String> mListener,
                                  Response.ErrorListener listener, Context mContext, MultipartEntity entity) {
        // The error listener goes to the Volley base class; the success listener is kept in a
        // field here for notifyListener.
        super(method, url, listener);
        this.listener = mListener;
        this.entity = entity;
        // timeoutMs and maxRetries already hold their initial values here, because field
        // initializers run right after super returns. With Volley's backoff multiplier of 1, each
        // retry doubles the timeout (10000, 20000, 40000 ms and so on), for up to six attempts in
        // all.
        setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxRetries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        prefs = new AppPreferences(mContext);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        // A new map on each call holds only these headers, so any other header must be added here.
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("OS", "android");
        headerMap.put("AppVersion", MyApplication.getInstance().getAppVersion());
        headerMap.put("iosVersion", MyApplication.getInstance().getSystemVersion());
        headerMap.put("iosDeviceModel", MyApplication.getInstance().getMobileModel());
        headerMap.put("DeviceScreenHeight",MyApplication.getInstance().getScreenHeight());
        headerMap.put("DeviceScreenWidth",MyApplication.getInstance().getScreenWidth());
        headerMap.put("Macco","User-Agent");
        //发送UID
        if(sendUid == FLAG_ON)
        {
            // With no UID stored, the header reads "UID=-1".
            headerMap.put("Cookie", "UID=" + prefs.get("UID", "-1"));
        }
        return headerMap;
    }
    @Override
    public String getBodyContentType() {
        // This type carries the multipart boundary chosen by the entity, which must match the
        // boundary that getBody writes.
        return entity.getContentType().getValue();
    }
    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // The whole entity is buffered in memory before sending. If writing fails, the stack
            // trace is printed and the bytes written so far are returned.
            entity.writeTo(bos);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            if(saveCookies == FLAG_ON)
            {
                //处理返回的cookie
                String rawCookies = response.headers.get("Set-Cookie");
                // Volley keeps one value per header name, so only one Set-Cookie value reaches
                // saveCookie.
                saveCookie(rawCookies);
            }
            // The charset comes from the Content-Type header, so "text/html; charset=GBK" decodes
            // as GBK; when no charset is given, utf-8 is used.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            // Reached when the named charset is not supported; the platform default charset is
            // used instead.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
    /**
     * 通知监听函数
     * @param response
     */
    protected void notifyListener(String response)
    {
        // With a null success listener, the response is dropped without notice.
        if (listener != null)
        {
            listener.onResponse(response);
        }
    }

    /**
     * 输出Cookie中的值
     * @param cookieVal
     */
    private void saveCookie(String cookieVal) {

        // Null or empty values are skipped. The value is split on '=' and the piece after the
        // first '=' is logged, so "UID=5; path=/" logs "5; path=/".
        if (!TextUtils.isEmpty(cookieVal)) {
            String[] spCookie = cookieVal.split("=");
            Logger.getInstance().debug("test_UID1111::" + spCookie[1]);
        }
    }

    /**
     * Pass FLAG_ON to have parseNetworkResponse read the Set-Cookie header.
     */
    public void setSaveCookies(int cookieflag)
    {
        saveCookies = cookieflag;
    }

    /**
     * Pass FLAG_ON to have getHeaders add the UID cookie.
     */
    public void setSendUid(int uidflag)
    {
        sendUid = uidflag;
    }
}
