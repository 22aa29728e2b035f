/*
 * Sends a Volley request whose parameters come from a string map and delivers the response text to
 * a success listener. It follows the same path as the multipart request. The constructor sets
 * retries and turns caching off; Volley reads getParams and getHeaders when the request runs,
 * parseNetworkResponse decodes the reply and deliverResponse passes it on. The sendUid and
 * saveCookies flags must be set through the setters before dispatch, and they control the UID
 * cookie header and the reading of Set-Cookie.
 */
package com.fenranex.mup004.library.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.library.storage.AppPreferences;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 带参数的字符串request
 *
 * @className StringParamRequest
 */
public class StringParamRequest extends Request<String> {

    /**
     * Only this value turns a behavior on through setSendUid or setSaveCookies.
     */
    public final static  int FLAG_ON = 1;

    public  final static  int FLAG_OFF = 0;

    public final static int FLAG_TWO = 2;

    public final static int FLAG_THREE = 3;

    /**
     * 超时时间
     */
    private int timeoutMs = 5000;

    /**
     * 最大重试数
     */
    private int maxRetries = 5;

    /**
     * 是否处理返回的Cookie
     */
    private int saveCookies = FLAG_OFF;

    /**
     * 是否传递cookie的UID
     */
    private int sendUid = FLAG_OFF;

    /**
     * 参数
     */
    private Map<String, String> params;

    /**
     * 监听器
     */
    private Response.Listener<String> listener;

    /**
     * Supplies the stored app version and UID for getHeaders.
     */
    private AppPreferences prefs;

    @Override
    protected void deliverResponse(String response) {
        // Volley calls this with the decoded text on success only; errors reach the error listener
        // passed to the base class.
        notifyListener(response);
    }
    /**
     * @param method 请求方式
     * @param url 路径
     * @param mListener 监听器
     * @param listener 错误监听器
     * @param mContext 上下文
     * @param mMap 请求参数
     */
    public StringParamRequest(int method, String url, Response.Listener<String> mListener,
                              Response.ErrorListener listener, Context mContext, Map<String, String> mMap) {
        super(method, url, listener);
        this.listener = mListener;
        this.params = mMap;
        // The first attempt waits 5000 ms; with a multiplier of 1, each retry doubles the wait
        // (5000, 10000, 20000 ms and so on), for up to six attempts.
        setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxRetries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Replies are never written to Volley's cache, so the cache entry built in
        // parseNetworkResponse is not kept.
        setShouldCache(false);
        prefs = new AppPreferences(mContext);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // For POST and PUT, Volley encodes this map as form data in the body; for GET it is not
        // sent, so values must be placed in the url. A null map sends no body.
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("OS", "android");
        // The app version comes from preferences and falls back to "4.2.1" when none is stored.
        headerMap.put("AppVersion", (String) prefs.get("AppVersion", "4.2.1"));
        headerMap.put("iosVersion", MyApplication.getInstance().getSystemVersion());
        headerMap.put("iosDeviceModel", MyApplication.getInstance().getMobileModel());
        headerMap.put("DeviceScreenHeight",MyApplication.getInstance().getScreenHeight());
        headerMap.put("DeviceScreenWidth",MyApplication.getInstance().getScreenWidth());
        headerMap.put("Macco","User-Agent");
        //发送UID
        if(sendUid == FLAG_ON)
        {
            // With no UID stored, the header reads "UID=-1", and the log line below prints the
            // same value.
            headerMap.put("Cookie", "UID=" + prefs.get("UID", "-1"));
            Log.i("StrRequest", (String) prefs.get("UID", "-1"));
        }
        return headerMap;
    }
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            if(saveCookies == FLAG_ON)
            {
                //处理返回的cookie
                String rawCookies = response.headers.get("Set-Cookie");
                saveCookie(rawCookies);
            }
            // Uses the charset named in Content-Type, or utf-8 when none is named; for example
            // "application/json; charset=GBK" decodes as GBK.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            // Used when the named charset is unsupported; the platform default charset decodes the
            // bytes.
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
        // A null success listener means the response is dropped without notice.
        if (listener != null)
        {
            listener.onResponse(response);
        }
    }



    /**
     * 拆分Cookie
     * @param cookieVal
     */
    private void saveCookie(String cookieVal) {

        if (!TextUtils.isEmpty(cookieVal)) {
            String[] spCookie = cookieVal.split("=");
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
     * Pass FLAG_ON to have getHeaders add "UID=<stored value>" as a Cookie header.
     */
    public void setSendUid(int uidflag)
    {
        sendUid = uidflag;
    }
}
