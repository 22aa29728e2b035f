/*
 * Sends HTTP requests through one lazily created Volley RequestQueue and routes each result to a
 * caller-supplied ResponseCallback. Every send method makes a random UUID, stores the callback in
 * the shared callbacks map under that key, and the request's anonymous listeners look it up again
 * when Volley delivers a response. On success the raw body and the caller's tag go to the callback
 * and the entry is removed. On error, only certain tags forward a fixed message with a substitute
 * tag. getInstance hands out a shared instance, but the public constructor also allows separate
 * ones, each with its own queue and map.
 */
package com.fenranex.mup004.library.volley;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.library.request.MultipartUploadRequest;
import com.fenranex.mup004.library.request.StringParamRequest;
import com.fenranex.mup004.util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONException;

public class RequestManager {

	/**
	 * Implementations must branch on the tag argument. It carries the caller's tag for a real
	 * response body, but a substitute such as "fail", "tagfail" or "createFail" when a message
	 * string replaces the body after an error.
	 */
	public interface ResponseCallback {
		public void onResponse2(String str_json, String tag) throws JSONException;
	}

	private static RequestManager instance;
	private RequestQueue requestQueue;
	private final String TAG = "VolleyError";
	private Context context;
	// 以每个请求生成的UUID为键保存回调
	private Map<String, ResponseCallback> callbacks;

	/**
	 * requestQueue is still null here, so getRequestQueue creates the Volley queue eagerly from
	 * the stored context.
	 */
	public RequestManager(Context appContext) {
		context = appContext;
		requestQueue = getRequestQueue();
	}

	// 返回单例
	public static synchronized RequestManager getInstance(Context appContext) {
		// Only the first caller's context is used; contexts passed in later calls are ignored. The
		// method is synchronized so that two threads cannot each create an instance.
		if (instance == null) {
			instance = new RequestManager(appContext);
		}
		return instance;
	}

	public void addRequest(Request requestinfo) {
		// A null request is dropped without any error or callback.
		if (requestinfo != null) {
			getRequestQueue().add(requestinfo);
		}
	}

	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}
		return requestQueue;
	}

	/**
	 * 发送请求
	 *
	 * @param methods
	 *            Http请求方法
	 * @param surl
	 *            请求url
	 * @param mMap
	 *            请求参数
	 * @param tag
	 *            标志，用于区分同一页面不同请求
	 * 
	 */
	public void sendRequest(int methods, final String surl, final Map<String, String> mMap, final String tag,
			final ResponseCallback vSuccessCallback) {

		// A fresh UUID per request keeps map keys distinct, so two pending requests with the same
		// tag never overwrite each other's callback.
		final UUID uniqueID = UUID.randomUUID();
		if (callbacks == null) {
			callbacks = new HashMap<>();
		}
		// A null callback is stored as null, and the success path checks for that and skips the
		// call.
		callbacks.put(uniqueID.toString(), vSuccessCallback);
		Logger.getInstance().debug("==url==:" + surl + "-tag:" + tag);
		StringParamRequest strRequest = new StringParamRequest(methods, surl, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				handleResponse(s);
			}

			protected void handleResponse(final String s) {
				// Only a non-null body reaches the callback and removes the entry.
				if (s != null) {
					if (callbacks.get(uniqueID.toString()) != null) {
						try {
							callbacks.get(uniqueID.toString()).onResponse2(s, tag);
							// The application's request flag is cleared only after the callback
							// returns normally; if the callback throws JSONException, the flag
							// stays as it was.
							MyApplication.getInstance().setRequest(false);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					// The entry is removed even when the callback is absent or threw, so each key
					// is used for one response at most.
					callbacks.remove(uniqueID.toString());
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Logger.getInstance().debug("11111Volley::" + "网络开小差，请稍后再试");
				Logger.getInstance().debug("11111Volley_tag::" + tag);
				Logger.getInstance().debug("11111Volley_Error::" + volleyError.getMessage());
				// Only the listed tags pass errors to the callback. For example, tag "GetTag"
				// delivers the message with tag "tagfail". For tags that are not listed, the
				// callback is never called and its entry is not removed.
				if (tag.equals("FetchNewMakeupEffectWalls")) {
					try {
						callbacks.get(uniqueID.toString()).onResponse2("网络开小差，请稍后再试", "fail");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					callbacks.remove(uniqueID.toString());
				}
				if (tag.equals("GetTag") || tag.equals("GetNTag")) {
					try {
						callbacks.get(uniqueID.toString()).onResponse2("网络开小差，请稍后再试", "tagfail");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					callbacks.remove(uniqueID.toString());
				}
				// This branch calls the callback with "createFail" but does not remove its map
				// entry.
				if(tag.equals("creatMakeupEffectWall_pic")){
					try {
						callbacks.get(uniqueID.toString()).onResponse2("发布到美哒失败","createFail");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}

		}, context, mMap);
		// The tag lets Volley's cancelAll(tag) cancel this request by tag.
		strRequest.setTag(tag);
		addRequest(strRequest);
	}

	/**
	 * 发送带标志位的请求
	 *
	 * @param methods
	 *            Http请求方法
	 * @param surl
	 *            请求url
	 * @param mMap
	 *            请求参数
	 * @param tag
	 *            标志，用于区分同一页面不同请求
	 * 
	 */
	public void sendRequestWithFlags(int methods, final String surl, final Map<String, String> mMap, final String tag,
			int uidflag, int cookieflag, final ResponseCallback vSuccessCallback) {

		// Works like sendRequest with two extra int flags, but its success path does not clear the
		// application's request flag.
		final UUID uniqueID = UUID.randomUUID();
		if (callbacks == null) {
			callbacks = new HashMap<>();
		}
		callbacks.put(uniqueID.toString(), vSuccessCallback);
		Logger.getInstance().debug("==banner url==:" + surl + "-tag:" + tag);
		StringParamRequest strRequest = new StringParamRequest(methods, surl, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				handleResponse(s);
			}

			protected void handleResponse(final String s) {
				// The body and tag are logged before the null check, so a null body is logged too.
				Logger.getInstance().debug("11111Volley_response::" + s);
				Logger.getInstance().debug("11111Volley_response_tag::" + tag);
				if (s != null) {
					if (callbacks.get(uniqueID.toString()) != null) {
						try {
							callbacks.get(uniqueID.toString()).onResponse2(s, tag);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					callbacks.remove(uniqueID.toString());
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Logger.getInstance().debug("11111Volley::" + "网络开小差，请稍后再试");
				Logger.getInstance().debug("11111Volley_tag::" + tag);
				Logger.getInstance().debug("11111Volley_Error::" + volleyError.getMessage());
				// Only these two tags forward an error, both as "fail".
				if (tag.equals("fetchHeaderImageData") || tag.equals("creatShow")) {
					try {
						callbacks.get(uniqueID.toString()).onResponse2("网络开小差，请稍后再试", "fail");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					callbacks.remove(uniqueID.toString());
				}
			}

		}, context, mMap);
		strRequest.setTag(tag);
		strRequest.setSendUid(uidflag);
		strRequest.setSaveCookies(cookieflag);
		addRequest(strRequest);
	}

	/**
	 * 发送上传图片multipart请求
	 *
	 * @param methods
	 *            Http请求方法
	 * @param surl
	 *            请求url
	 * @param entity
	 *            上传内容
	 * @param tag
	 *            标志，用于区分同一页面不同请求
	 * 
	 */
	public void sendMultipartRequest(int methods, final String surl, final MultipartEntity entity, final String tag,
			int uidflag, int cookieflag, final ResponseCallback vSuccessCallback) {

		// Sends a MultipartEntity body instead of a parameter map, with the same UUID-keyed
		// callback lookup as the other send methods.
		final UUID uniqueID = UUID.randomUUID();
		if (callbacks == null) {
			callbacks = new HashMap<>();
		}
		callbacks.put(uniqueID.toString(), vSuccessCallback);
		Logger.getInstance().debug("==上传美哒url==:" + surl + "-tag:" + tag);
		MultipartUploadRequest multiRequest = new MultipartUploadRequest(methods, surl,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						handleResponse(s);
					}

					protected void handleResponse(String s) {
						if (s != null) {
							if (callbacks.get(uniqueID.toString()) != null) {
								try {
									callbacks.get(uniqueID.toString()).onResponse2(s, tag);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							callbacks.remove(uniqueID.toString());
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// Error tags map as follows: "creatMakeupEffectWalls" gives "createFail"
						// and "UploadEffectMakeups" gives "UploadEffectMakeupsFail". Neither
						// branch removes the map entry.
						if(tag.equals("creatMakeupEffectWalls")){
							try {
								callbacks.get(uniqueID.toString()).onResponse2("发布到美哒失败","createFail");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}else if(tag.equals("UploadEffectMakeups")){
							try {
								callbacks.get(uniqueID.toString()).onResponse2("视频上传失败","UploadEffectMakeupsFail");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						Logger.getInstance().debug("ToastUtil::" + "网络开小差，请稍后再试");
						Logger.getInstance().debug("ToastUtil_tag::" + tag);
						// The toast appears for every multipart error, whatever the tag and after
						// any callback has run.
						ToastUtil.makeText(context, "网络开小差，请稍后再试");

						Log.d(TAG, "volleyError : " + volleyError.getMessage());
					}

				}, context, entity);
		multiRequest.setTag(tag);
		multiRequest.setSendUid(uidflag);
		multiRequest.setSaveCookies(cookieflag);
		addRequest(multiRequest);
	}

	/**
	 * 取消RequestQueue中所有请求
	 */
	public void cancelAll2() {
		// The filter returns true for every request, so everything in this queue is cancelled.
		// Volley then skips the listeners of cancelled requests, so their callbacks are never
		// called.
		getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
			@Override
			public boolean apply(Request<?> request) {
				return true;
			}
		});

	}

}
