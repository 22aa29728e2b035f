/*
 * Each request method puts its parameters in a string map or a GET query string and hands them to
 * the RequestManager singleton, together with a tag and this object as the receiver of the
 * response. onResponse2 later switches on that same tag, parses the JSON and passes a map, list,
 * boolean or string to the stored JsonCallback. The tag string is the only link between a request
 * and its parser, so every new request needs a matching case. Every delivery is skipped while the
 * callback is null. The myprofile case labels feed items with formatCreateTime, which calls
 * toChineseMonth, and uses lastDisplayDate as scratch state.
 */
package com.fenranex.mup004.myprofile.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;

import com.google.gson.reflect.TypeToken;
import com.fenranex.mup004.bean.myprofile.FetchPointActivityBean;
import com.fenranex.mup004.bean.myprofile.IntegralDetailBean;
import com.fenranex.mup004.bean.myprofile.IntegralTaskBean;
import com.fenranex.mup004.bean.myprofile.MyProfileInfoBean;
import com.fenranex.mup004.bean.myprofile.MycollectionBean;
import com.fenranex.mup004.bean.myprofile.PerosonalMeidaBean;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.model.contract.editor.ProfileIModel;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.volley.GsonUtil;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.library.volley.RequestManager;
import com.fenranex.mup004.util.ApiUrls;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.AppInfoUtils;
import com.fenranex.mup004.util.graphic.BitmapUtil;

import java.io.File;
import java.nio.charset.Charset;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the profile screens. It builds the request parameters, sends them through
 * RequestManager with a string tag, and turns each tagged response into plain values or beans for
 * the JsonCallback. Unless a method says otherwise, the current user is read from the "UID"
 * preference, and "-1" is used when no user is stored.
 */
public class ProfileModel implements ProfileIModel, RequestManager.ResponseCallback {

	/** 上下文对象. */
	private Context context;

	/** 持久化存储. */
	private AppPreferences userStorage;

	/**
	 * Receives every parsed result. It stays null until setCallback runs, and each response case
	 * checks for null, so a response that arrives earlier is still parsed but never delivered,
	 * although a few failure paths still show a toast.
	 */
	private JsonCallback callback;

	/**
	 * Holds the date label of the previous feed item while one page of "myprofile" results is
	 * processed. It is reset to "" after every page.
	 */
	private String lastDisplayDate = "";

	/**
	 * This holder is reused on every call to getActionBarHeight, so each call overwrites the value
	 * from the one before.
	 */
	private TypedValue typedValue = new TypedValue();

	/**
	 * Keeps the context for requests, toasts and theme lookups, and opens the one AppPreferences
	 * behind userStorage. Several methods instead create a fresh AppPreferences on each call.
	 */
	public ProfileModel(Context mContext) {
		this.context = mContext;
		userStorage = new AppPreferences(mContext);
	}

	/**
	 * Replaced with a new map on every signIn call, and only signIn writes or sends it.
	 */
	private HashMap<String, String> signInParams;
	/**
	 * Replaced with a new map on every checkIsTracked call, and only that method uses it.
	 */
	private HashMap<String, String> collectParams;
	private List<MycollectionBean> collectionList;

	@Override
	public String[] getPlaceholders() {
		// Returns three empty strings. Callers that index into the result expect exactly three
		// entries.
		return new String[] { "", "", "" };
	}

	@Override
	public void fetchMyProfile(String lasteId) {

		// Pages through the feed by LastID, 20 items at a time. The response is handled under the
		// "myprofile" tag in onResponse2.
		Map<String, String> mMap = new HashMap<String, String>();
		mMap.put("LastID", lasteId);
		mMap.put("PageSize", "20");
		mMap.put("Type", "0");
		RequestManager.getInstance(context).sendRequestWithFlags(1, ApiUrls.userTrackingUrl, mMap,
				"myprofile", 1, 0, this);
	}

	/**
	 * The server's answer is handled under the "deleteShowIndex" tag, where the callback receives
	 * Data.IsDeleted as a bare Boolean.
	 */
	@Override
	public void deleteShow(String showIndexID) {
		Map<String, String> map_deleteShow = new HashMap<String, String>();
		map_deleteShow.put("ShowIndexID", showIndexID);
		map_deleteShow.put("UID", String.valueOf(userStorage.get("UID", "-1")));
		RequestManager.getInstance(context).sendRequest(1, ApiUrls.deleteShowIndexUrl, map_deleteShow,
				"deleteShowIndex", this);
	}

	/**
	 * Unlike deleteShow, this sends no UID, only the tracking ID. The reply is handled under
	 * "deleteTryMakeup" in the same way as a show deletion.
	 */
	@Override
	public void deleteTryMakeup(String trakingID) {
		Map<String, String> map_deleteTryMakeup = new HashMap<String, String>();
		map_deleteTryMakeup.put("TrakingID", trakingID);
		RequestManager.getInstance(context).sendRequest(1, ApiUrls.deleteTryMakeupTrackingUrl,
				map_deleteTryMakeup, "deleteTryMakeup", this);
	}

	/**
	 * The response is reduced to five values from the first element of Data and delivered as a map
	 * under "fetchUserIntegral".
	 */
	@Override
	public void fetchUserIntegral() {
		Map<String, String> map_userIntegral = new HashMap<String, String>();
		map_userIntegral.put("UID", String.valueOf(userStorage.get("UID", "-1")));
		RequestManager.getInstance(context).sendRequest(1, ApiUrls.userPointUrl, map_userIntegral,
				"fetchUserIntegral", this);
	}

	/**
	 * Reads UID through a fresh AppPreferences rather than userStorage and posts a Signin tracking
	 * event. The reply comes back under the "GetIntegral" tag, where only the GetPoint string from
	 * Data reaches the callback.
	 */
	@Override
	public void signIn() {
		AppPreferences sp = new AppPreferences(context);
		signInParams = new HashMap<String, String>();
		signInParams.put("Type", "Signin");
		Logger.getInstance().debug("111111my_UID::" + sp.get("UID", "-1").toString());
		signInParams.put("UID", sp.get("UID", "-1").toString());
		RequestManager.getInstance(context).sendRequestWithFlags(1, ApiUrls.trackingUserUrl,
				signInParams, "GetIntegral", 0, 1, this);
	}

	/**
	 * Sends the given integral amount with the UID. The reply under "IsTracked" delivers only
	 * Data.IsTracked, as a boolean.
	 */
	@Override
	public void checkIsTracked(String luckyIntegral) {
		AppPreferences sp = new AppPreferences(context);
		collectParams = new HashMap<String, String>();
		collectParams.put("UID", sp.get("UID", "-1").toString());
		collectParams.put("Integral", luckyIntegral);
		RequestManager.getInstance(context).sendRequest(1, ApiUrls.collectTurnTableIntegralUrl,
				collectParams, "IsTracked", this);
	}

	@Override
	public void fetchUserCollection(String currentPage) {
		// Paging here uses a page number rather than a LastID. The parameters go in the query
		// string of a GET request (method 0), which is why no body map is passed.
		String UID = (String) new AppPreferences(context).get("UID", "-1");
		// For example, currentPage "2" and UID "57" produce
		// "?CurrentPage=2&PageSize=10&OperationTypeID=5,6&UID=57", with the values joined exactly
		// as given. The String cast above requires the stored UID to be a String, and any other
		// stored type throws ClassCastException.
		String params = "?CurrentPage=" + currentPage + "&PageSize=10&OperationTypeID=5,6&UID=" + UID;

		RequestManager.getInstance(context).sendRequest(0, ApiUrls.commentOperationsUrl + params, null,
				"fetchUserCollection", this);

	}

	@Override
	public void checkUserIsCollected(String type, String relateID) {

		// The cast requires the stored UID to be a String. The reply arrives under this method's
		// own tag as a map of IsCollected and CollectID, and only when the server reports success.
		String UID = (String) new AppPreferences(context).get("UID", "-1");
		HashMap<String, String> mMap = new HashMap<>();
		// When no user is stored, UID is left out of the request entirely instead of being sent as
		// "-1".
		if (!"-1".equals(UID))
			mMap.put("UID", UID);
		mMap.put("Type", type);
		mMap.put("RelateID", relateID);
		RequestManager.getInstance(context).sendRequest(1, ApiUrls.checkUserCollectedUrl, mMap,
				"checkUserIsCollected", this);
	}

	/**
	 * The reply is parsed into the same IsCollected and CollectID map as checkUserIsCollected, but
	 * under the "collectLike" tag, and on failure a toast is shown instead.
	 */
	@Override
	public void collectLike(String type, String relateID) {

		String UID = (String) new AppPreferences(context).get("UID", "-1");
		HashMap<String, String> mMap = new HashMap<>();
		// Unlike checkUserIsCollected, this always sends UID, even when its value is the "-1"
		// default.
		mMap.put("UID", UID);
		mMap.put("Type", type);
		mMap.put("RelateID", relateID);
		RequestManager.getInstance(context).sendRequestWithFlags(1, ApiUrls.collectLikeUrl, mMap,
				"collectLike", 1, 1, this);
	}

	/**
	 * Sends OperateVal "0" for the given TypeID and KeyNO. The reply is read with the lowercase
	 * "isSuccess" key.
	 */
	@Override
	public void removeCollectLike(int typeID, String keyNO) {
		String UID = (String) new AppPreferences(context).get("UID", "-1");
		HashMap<String, String> mMap = new HashMap<>();
		// TypeID is an int, so it is turned into a string because every parameter map here holds
		// only strings.
		mMap.put("TypeID", typeID+"");
		mMap.put("KeyNO", keyNO);
		mMap.put("OperateVal", "0");
		mMap.put("UID", UID);
		RequestManager.getInstance(context).sendRequest(1, ApiUrls.operationAltUrl, mMap,
				"removeCollectLike", this);
	}

	/**
	 * Unlike most methods here, the UID comes from the caller and not from preferences, so the
	 * request is not tied to the stored user. The Data array comes back as PerosonalMeidaBean
	 * items under "FetchUserMakeupWall".
	 */
	@Override
	public void fetchMakeupWall(String uid, String lastId) {

		Map<String, String> personalMeida = new HashMap<String, String>();
		personalMeida.put("UID", uid);
		personalMeida.put("LastID", lastId);
		personalMeida.put("PageSize", "10");
		RequestManager.getInstance(context).sendRequest(1, ApiUrls.userMakeupWallUrl, personalMeida,
				"FetchUserMakeupWall", this);
	}

	/**
	 * Sends the app's version name and a fixed "android" OS value along with UID. The Data array
	 * comes back as a list of IntegralTaskBean.
	 */
	@Override
	public void fetchPointType() {
		Map<String, String> integralTask = new HashMap<String, String>();
		integralTask.put("UID", userStorage.get("UID", "-1").toString());
		integralTask.put("AppVersion", AppInfoUtils.getVersionName(context));
		integralTask.put("OS", "android");
		RequestManager.getInstance(context).sendRequestWithFlags(1, ApiUrls.pointTypeUrl,
				integralTask, "FetchPointType", 1, 1, this);
	}

	/**
	 * Pages by LastID, 10 items at a time. The results arrive under "FetchPoint" as
	 * IntegralDetailBean items.
	 */
	@Override
	public void fetchPoint(String lastId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("UID", userStorage.get("UID", "-1").toString());
		map.put("LastID", lastId);
		map.put("PageSize", "10");
		RequestManager.getInstance(context).sendRequest(1, ApiUrls.pointUrl, map, "FetchPoint", this);
	}

	/**
	 * Uses the same LastID paging of 10 as fetchPoint, but the response is mapped to
	 * FetchPointActivityBean items under "FetchPointActivityList".
	 */
	@Override
	public void fetchPointActivityList(String lastID) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("PageSize", "10");
		map.put("LastID", lastID);
		map.put("UID", userStorage.get("UID", "-1").toString());

		RequestManager.getInstance(context).sendRequest(1, ApiUrls.pointActivityListUrl, map,
				"FetchPointActivityList", this);
	}

	@Override
	public void uploadImg(String path, String type) {

		Logger.getInstance().debug("111111my_json::" + type);

		// Only "UserAvatar" and "FeedBack" get image metadata and a keyNO. Any other type leaves
		// json as null and keyNO as "".
		String json = null;
		if ("UserAvatar".equals(type)) {
			// The two metadata strings have the same shape and differ only in their top-level key
			// and ImageTypeID.
			json = "{\"UserAvatar\":{\"ImageTypeID\":13,\"Width\":10,\"Height\":10,\"change\":1}}";
		} else if ("FeedBack".equals(type)) {
			json = "{\"FeedBack\":{\"ImageTypeID\":19,\"Width\":10,\"Height\":10,\"change\":1}}";
		}

		try {
			File bitmapFile = new File(path);
			// The file is decoded to a bitmap and compressed before upload, so the server receives
			// the compressed bytes rather than the original file.
			Bitmap bitmap = BitmapFactory.decodeFile(bitmapFile.getAbsolutePath());

			Bitmap newBtimap = BitmapUtil.compressBitmap(bitmap);

			ByteArrayBody image_byte = BitmapUtil.toByteArrayBody(newBtimap);

			String keyNO = "";
			if ("UserAvatar".equals(type)) {
				// keyNO joins the prefix to the stored UID. For example, with UID 57 the type
				// "UserAvatar" gives "User57" and "FeedBack" gives "FeedBack57".
				keyNO = "User" + userStorage.get("UID", "-1");
			} else if ("FeedBack".equals(type)) {
				keyNO = "FeedBack" + userStorage.get("UID", "-1");
			}

			MultipartEntity entity = new MultipartEntity();
			// The image part is named after the type, so its form field is "UserAvatar" or
			// "FeedBack".
			entity.addPart(type, image_byte);
			entity.addPart("imgJson", new StringBody(json, Charset.forName("UTF-8")));
			entity.addPart("keyNO", new StringBody(keyNO, Charset.forName("UTF-8")));

			RequestManager.getInstance(context).sendMultipartRequest(1, ApiUrls.uploadImgUrl, entity,
					"UploadImg", 1, 1, this);
		} catch (Exception e) {
			// Any failure, whether decoding, compressing or building the parts, is only logged. No
			// request is sent and the callback is never told.
			Logger.getInstance().debug("Exception::" + e.getMessage());

		}

	}

	/**
	 * A GET with UID in the query string. The reply goes through the shared "GetUser" case, which
	 * builds a map of profile fields and counts.
	 */
	@Override
	public void fetchUser() {
		String uid = userStorage.get("UID", "-1").toString();
		String params = "?UID=" + uid;

		RequestManager.getInstance(context).sendRequest(0, ApiUrls.commentUserUrl + params, null,
				"GetUser", this);
	}

	@Override
	public void fetchOtherUser(String uid) {

		// UID is the profile being viewed and UUID is the current user. The response goes through
		// the same "GetUser" tag as fetchUser.
		String params = "?UID=" + uid + "&UUID=" + userStorage.get("UID", "-1").toString();

		RequestManager.getInstance(context).sendRequest(0, ApiUrls.commentUserUrl + params, null,
				"GetUser", this);
	}

	/**
	 * Replaces any earlier callback. Responses go to whichever callback is set when they arrive,
	 * not the one set when the request was sent.
	 */
	@Override
	public void setCallback(JsonCallback callback) {
		this.callback = callback;
	}

	/**
	 * Turns each feed item into a bean based on its "Type" and appends it to list. Items with an
	 * unknown Type are skipped without an entry. An item whose fields fail to parse is also
	 * skipped, and the rest of the array is still processed.
	 */
	private List<MyProfileInfoBean> parseProfileList(JSONArray jsonArray, List<MyProfileInfoBean> list) {

		for (int i = 0; i < jsonArray.length(); i++) {
			try {

				JSONObject object = jsonArray.getJSONObject(i);
				// A new bean is made for each item. Each helper reads every field before setting
				// any and adds the bean last, so an item that fails part-way never reaches list.
				MyProfileInfoBean bean = new MyProfileInfoBean();

				// A missing Type throws and drops the item. The cases group by helper: two product
				// kinds, nine info and try-makeup kinds, and ShowPhoto.
				String Type = object.getString("Type");
				switch (Type) {

				case "CommentProduct":
					parseProductShare(object, bean, list);
					break;

				case "ShareProduction":
					parseProductShare(object, bean, list);
					break;

				case "ShareInfo":
					parseObjectShare(object, bean, list);
					break;

				case "CommentInfo":
					parseObjectShare(object, bean, list);
					break;

				case "ShareTryMakeup":
					parseObjectShare(object, bean, list);
					break;

				case "JoinTryMakeup":
					parseObjectShare(object, bean, list);
					break;

				case "CommentTryMakeup":
					parseObjectShare(object, bean, list);
					break;

				case "LikeInfo":
					parseObjectShare(object, bean, list);
					break;

				case "DisLikeInfo":
					parseObjectShare(object, bean, list);
					break;

				case "LikeTryMakeup":
					parseObjectShare(object, bean, list);
					break;

				case "DisLikeTryMakeup":
					parseObjectShare(object, bean, list);
					break;

				case "ShowPhoto":
					parseShowPhoto(object, bean, list);
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Returns the same list object that was passed in, now extended.
		return list;
	}

	/**
	 * Photo items store a list of image URLs, taken from the ImageUrl of each ObjectImageUrl
	 * entry, and also read webUrl. The other item kinds keep a single image string instead.
	 */
	private void parseShowPhoto(JSONObject object, MyProfileInfoBean bean, List<MyProfileInfoBean> list)
			throws JSONException {
		String ID = object.getString("ID");
		String Addition = object.getString("Addition");
		String ObjectID = object.getString("ObjectID");
		String CreateTime = object.getString("CreateTime");
		String Type = object.getString("Type");
		ArrayList<String> ShowImageUrl = new ArrayList<>();
		// An empty ObjectImageUrl array gives an empty URL list, while a missing key, or an entry
		// without ImageUrl, throws and drops the whole item.
		JSONArray imageArray = object.getJSONArray("ObjectImageUrl");
		for (int j = 0; j < imageArray.length(); j++) {
			String ImageUrl = imageArray.getJSONObject(j).getString("ImageUrl");
			ShowImageUrl.add(ImageUrl);
		}

		String ObjectTitle = object.getString("ObjectTitle");
		String DetailDataJson = object.getString("DetailDataJson");
		// webUrl is required only for photo items, and the other helpers never read it.
		String webUrl = object.getString("webUrl");

		bean.setID(ID);
		bean.setObjectID(ObjectID);
		bean.setAddition(Addition);
		bean.setCreateTime(CreateTime);
		bean.setType(Type);
		bean.setShowImageUrl(ShowImageUrl);
		bean.setObjectTitle(ObjectTitle);
		bean.setDetailDataJson(DetailDataJson);
		bean.setWebUrl(webUrl);
		list.add(bean);
	}

	/**
	 * Used for info and try-makeup items. Every field listed here is required, and getString
	 * throws when one is missing, which drops the item.
	 */
	private void parseObjectShare(JSONObject object, MyProfileInfoBean bean, List<MyProfileInfoBean> list)
			throws JSONException {

		String ID = object.getString("ID");
		String Addition = object.getString("Addition");
		String ObjectID = object.getString("ObjectID");
		String CreateTime = object.getString("CreateTime");
		String Type = object.getString("Type");
		String ObjectImageUrl = object.getString("ObjectImageUrl");
		String ObjectTitle = object.getString("ObjectTitle");
		String DetailDataJson = object.getString("DetailDataJson");

		bean.setID(ID);
		bean.setObjectID(ObjectID);
		bean.setAddition(Addition);
		bean.setCreateTime(CreateTime);
		bean.setType(Type);
		bean.setObjectImageUrl(ObjectImageUrl);
		bean.setObjectTitle(ObjectTitle);
		bean.setDetailDataJson(DetailDataJson);

		list.add(bean);

	}

	/**
	 * Product items carry brand, category and count fields as strings, exactly as the server sends
	 * them.
	 */
	private void parseProductShare(JSONObject object, MyProfileInfoBean bean, List<MyProfileInfoBean> list)
			throws JSONException {
		String ID = object.getString("ID");
		String ObjectID = object.getString("ObjectID");
		String Addition = object.getString("Addition");
		String CreateTime = object.getString("CreateTime");
		String Type = object.getString("Type");
		String ProductCName = object.getString("ProductCName");
		String ProductEName = object.getString("ProductEName");
		String Favorites = object.getString("Favorites");
		String BrandCName = object.getString("BrandCName");
		String BrandEName = object.getString("BrandEName");
		String CategoryName = object.getString("CategoryName");
		String LikeCount = object.getString("LikeCount");
		String UnLikeCount = object.getString("UnLikeCount");
		String Comments = object.getString("Comments");
		String Rank = object.getString("Rank");
		String ObjectImageUrl = object.getString("ObjectImageUrl");
		String ObjectTitle = object.getString("ObjectTitle");
		String DetailDataJson = object.getString("DetailDataJson");

		bean.setID(ID);
		bean.setObjectID(ObjectID);
		bean.setAddition(Addition);
		bean.setCreateTime(CreateTime);
		bean.setType(Type);
		bean.setProductCName(ProductCName);
		bean.setProductEName(ProductEName);
		bean.setFavorites(Favorites);
		bean.setBrandCName(BrandCName);
		bean.setBrandEName(BrandEName);
		bean.setCategoryName(CategoryName);
		bean.setLikeCount(LikeCount);
		bean.setUnLikeCount(UnLikeCount);
		bean.setComments(Comments);
		bean.setRank(Rank);
		bean.setObjectImageUrl(ObjectImageUrl);
		bean.setObjectTitle(ObjectTitle);
		bean.setDetailDataJson(DetailDataJson);

		list.add(bean);

	}

	/**
	 * Dispatches on the tag used when the request was sent. Two tags, "IsSuccess" and "isSuccess",
	 * differ in case and in where the data sits, so each case reads exactly the keys its server
	 * endpoint returns.
	 */
	@Override
	public void onResponse2(String response, String tag) throws JSONException {
		// No case catches JSONException. A response that is malformed or lacks a required key
		// throws out of this method to its caller in RequestManager, and the callback hears
		// nothing for that tag.
		switch (tag) {
		case "myprofile":
			JSONObject jsonObject = new JSONObject(response);
			boolean IsSuccess_myprofile = jsonObject.getBoolean("IsSuccess");

			if (IsSuccess_myprofile) {
				JSONArray jsonArray = jsonObject.getJSONArray("Data");
				List<MyProfileInfoBean> list = new ArrayList<>();
				// parseProfileList appends to and returns the same list, so this assignment keeps
				// the same object.
				list = parseProfileList(jsonArray, list);

				// Shows the date label only on the first item of each run of consecutive same-day
				// items. The rest get the string "null", which the view treats as no label. For
				// example, items dated today, today and yesterday become "今天- ", "null" and "昨天-
				// ".
				if (list.size() > 0) {
					/** 如果与上一条的日期相同，就让日期区域消失，否则不消失 */
					for (int i = 0; i < list.size(); i++) {
						// The comparison uses the formatted label and not the raw timestamp, so
						// items from the same day at different times still count as one run.
						String time = formatCreateTime(list.get(i).getCreateTime());
						if (lastDisplayDate.equals(time)) {
							list.get(i).setCreateTime("null");
						} else {
							list.get(i).setCreateTime(time);
						}
						lastDisplayDate = time;
					}
					// Reset after each page, so the first item of the next page always shows its
					// date, even when it falls on the same day as the last item of this page.
					lastDisplayDate = "";

				}

				Map<String, Object> map_myprofile = new HashMap<>();
				map_myprofile.put("IsSuccess", IsSuccess_myprofile);
				map_myprofile.put("Data", list);
				if (callback != null) {
					callback.onJsonResult(map_myprofile, tag);
				}

			} else {

				// A failed page still reaches the callback, with IsSuccess false and no Data key,
				// so the receiver has to check IsSuccess before reading Data.
				Map<String, Object> map_myprofile = new HashMap<>();
				map_myprofile.put("IsSuccess", IsSuccess_myprofile);
				if (callback != null) {
					callback.onJsonResult(map_myprofile, tag);
				}
			}

			break;
		// 删除用户晒单
		case "deleteShowIndex":

			JSONObject jsonObject_deleteShow = new JSONObject(response);
			boolean IsSuccess = jsonObject_deleteShow.getBoolean("IsSuccess");
			// Data and IsDeleted are read before IsSuccess is checked, so a response without them
			// throws even when it reports a failure.
			JSONObject data_deleteShow = jsonObject_deleteShow.getJSONObject("Data");
			boolean IsDeleted = data_deleteShow.getBoolean("IsDeleted");

			// On success the callback receives the IsDeleted flag alone as a Boolean, not a map.
			if (callback != null) {
				if (IsSuccess) {
					callback.onJsonResult(IsDeleted, "deleteShowIndex");
				} else {

					Logger.getInstance().debug("ToastUtil::" + "网络开小差，请稍后再试");
					// A failure shows a toast only while a callback is set. Without a callback,
					// nothing is shown.
					ToastUtil.makeText(context, "网络开小差，请稍后再试");
				}
			}

			break;
		case "deleteTryMakeup":
			// Same handling as "deleteShowIndex": Data.IsDeleted is read before the success check,
			// it is delivered as a Boolean on success, and a toast replaces it on failure while a
			// callback is set.
			JSONObject jsonObject_deleteTryMakeup = new JSONObject(response);
			boolean IsSuccess_deleteTryMakeup = jsonObject_deleteTryMakeup.getBoolean("IsSuccess");
			JSONObject data_deleteTryMakeup = jsonObject_deleteTryMakeup.getJSONObject("Data");
			boolean IsDeleted_deleteTryMakeup = data_deleteTryMakeup.getBoolean("IsDeleted");

			if (callback != null) {
				if (IsSuccess_deleteTryMakeup) {
					callback.onJsonResult(IsDeleted_deleteTryMakeup, "deleteTryMakeup");
				} else {
					Logger.getInstance().debug("ToastUtil::" + "网络开小差，请稍后再试");
					ToastUtil.makeText(context, "网络开小差，请稍后再试");
				}
			}

			break;
		case "fetchUserIntegral":

			/* 用户签到、是否可参与转盘及积分信息 */
			JSONObject jsonObject_fetchUserIntegral = new JSONObject(response);
			boolean IsSuccess_Integral = jsonObject_fetchUserIntegral.getBoolean("IsSuccess");
			// Data and its first element are read before IsSuccess is checked, so an empty Data
			// array throws even on a failure response.
			JSONArray data_fetchUserIntegral = jsonObject_fetchUserIntegral.getJSONArray("Data");
			// Only the first element of Data is used.
			JSONObject data_integral = data_fetchUserIntegral.getJSONObject(0);
			boolean canTurnTable = data_integral.getBoolean("CanTurnTable");
			boolean isSignin = data_integral.getBoolean("IsSignin");
			// SignCount, IntegralSum and TomorrowSigninPoint stay strings, while CanTurnTable and
			// IsSignin are booleans.
			String signCount = data_integral.getString("SignCount");
			String integralSum = data_integral.getString("IntegralSum");
			String tomorrowSigninPoint = data_integral.getString("TomorrowSigninPoint");

			Map<String, Object> map_integral = new HashMap<>();
			map_integral.put("CanTurnTable", canTurnTable);
			map_integral.put("IsSignin", isSignin);
			map_integral.put("SignCount", signCount);
			map_integral.put("IntegralSum", integralSum);
			map_integral.put("TomorrowSigninPoint", tomorrowSigninPoint);

			if (callback != null) {

				if (IsSuccess_Integral) {
					callback.onJsonResult(map_integral, "fetchUserIntegral");
				} else {
					Logger.getInstance().debug("ToastUtil::" + "网络开小差，请稍后再试");
					ToastUtil.makeText(context, "网络开小差，请稍后再试");
				}
			}

			break;

		// No success flag is read here, so the point string is delivered whenever a Data object is
		// present.
		case "GetIntegral":

			JSONObject jsonObjectOutter = new JSONObject(response);
			JSONObject jsonObjectInner = jsonObjectOutter.getJSONObject("Data");
			// GetPoint defaults to "0" when it is missing. A missing Data object still throws.
			String GetIntegral = jsonObjectInner.optString("GetPoint", "0");

			if (callback != null) {
				callback.onJsonResult(GetIntegral, "GetIntegral");
			}

			break;

		case "IsTracked":
			JSONObject jsonObjectOutter1 = new JSONObject(response);
			// Like GetIntegral, no success flag is checked. A Data object without IsTracked
			// throws.
			JSONObject jsonObjectInner1 = jsonObjectOutter1.getJSONObject("Data");
			if (callback != null) {
				callback.onJsonResult(jsonObjectInner1.getBoolean("IsTracked"), "IsTracked");
			}
			break;

		case "fetchUserCollection":

			JSONObject jsonObject_fetchUserCollection = new JSONObject(response);

			// This endpoint uses lowercase keys. The success flag is "isSuccess" and the page is
			// under "data", with the items in data.Data and the page count in data.TotalPage.
			boolean isSuccess = jsonObject_fetchUserCollection.getBoolean("isSuccess");
			if (isSuccess) {
				JSONObject data_fetchUserCollection = jsonObject_fetchUserCollection.getJSONObject("data");
				// Gson maps data.Data directly into MycollectionBean items, while TotalPage is
				// passed on as a string.
				List<MycollectionBean> list = GsonUtil.fromJson(data_fetchUserCollection.getJSONArray("Data").toString(),
						new TypeToken<List<MycollectionBean>>() {
			            }.getType());
				String totalPage = data_fetchUserCollection.getString("TotalPage");

				Map<String, Object> map_collection = new HashMap<>();
				map_collection.put("TotalPage", totalPage);
				map_collection.put("Data", list);

				if (callback != null) {
					callback.onJsonResult(map_collection, tag);
				}

			} else {

				// The failure toast does not check the callback, so it appears even when none is
				// set.
				ToastUtil.makeText(context, "网络开小差");
			}

			break;

		case "checkUserIsCollected":

			JSONObject jsonObject_checkUserIsCollected = new JSONObject(response);
			boolean isSuccess_checkUserIsCollected = jsonObject_checkUserIsCollected.getBoolean("IsSuccess");
			// On failure nothing is reported, not even a toast.
			if (isSuccess_checkUserIsCollected) {
				JSONObject jsonObject_data_checkUserIsCollected = jsonObject_checkUserIsCollected
						.getJSONObject("Data");
				boolean isCollected_checkUserIsCollected = jsonObject_data_checkUserIsCollected
						.getBoolean("IsCollected");
				// The result map uses the same two keys as the collectLike case, so one receiver
				// can read both.
				String collectID = jsonObject_data_checkUserIsCollected.getString("CollectID");

				Map<String, Object> map_checkUserIsCollected = new HashMap<>();
				map_checkUserIsCollected.put("IsCollected", isCollected_checkUserIsCollected);
				map_checkUserIsCollected.put("CollectID", collectID);

				if (callback != null) {
					callback.onJsonResult(map_checkUserIsCollected, tag);
				}
			}

			break;

		case "collectLike":

			JSONObject jsonObject_collectLike = new JSONObject(response);
			boolean isSuccess_collectLike = jsonObject_collectLike.getBoolean("IsSuccess");
			if (isSuccess_collectLike) {

				JSONObject jsonObject_data_collectLike = jsonObject_collectLike.getJSONObject("Data");
				boolean isCollected_collectLike = jsonObject_data_collectLike.getBoolean("IsCollected");
				String collectID = jsonObject_data_collectLike.getString("CollectID");

				Map<String, Object> map_collectLike = new HashMap<>();
				map_collectLike.put("IsCollected", isCollected_collectLike);
				map_collectLike.put("CollectID", collectID);

				if (callback != null) {
					callback.onJsonResult(map_collectLike, tag);
				}
			} else {
				// As with fetchUserCollection, this toast is shown even without a callback.
				ToastUtil.makeText(context, "网络开小差");
			}
			break;
			
		case "removeCollectLike":
			JSONObject jsonObject_removeCollectLike = new JSONObject(response);
		    
		    // This reads lowercase "isSuccess", while the collectLike and checkUserIsCollected
		    // cases read "IsSuccess".
		    boolean isSuccess_removeCollectLike = jsonObject_removeCollectLike.getBoolean("isSuccess");
			if(isSuccess_removeCollectLike){
				
				if(callback!=null){
					// The value is true in this branch, so the callback only ever receives true
					// for this tag.
					callback.onJsonResult(isSuccess_removeCollectLike, tag);
				}
				
			}else{
				ToastUtil.makeText(context, "网络开小差");
			}
			break;

		case "FetchUserMakeupWall":

			JSONObject jsonobject_personalmeida = new JSONObject(response);
			// No success flag is checked. Data is mapped with Gson and delivered as it is, and a
			// missing Data array throws.
			List<PerosonalMeidaBean> list = GsonUtil.fromJson(
					jsonobject_personalmeida.getJSONArray("Data").toString(),
					new TypeToken<List<PerosonalMeidaBean>>() {
		            }.getType());
			if (callback != null) {
				callback.onJsonResult(list, "FetchUserMakeupWall");
			}

			break;

		case "FetchPointType":
			JSONObject jsonobject_integral_task = new JSONObject(response);
			// As with the makeup wall, no success flag is read, and the mapped list is delivered
			// directly.
			List<IntegralTaskBean> integralTask = GsonUtil.fromJson(
					jsonobject_integral_task.getJSONArray("Data").toString(),
					new TypeToken<List<IntegralTaskBean>>() {
		            }.getType());

			if (callback != null) {
				callback.onJsonResult(integralTask, "FetchPointType");
			}
			break;

		case "FetchPoint":

			JSONObject jo_fetchPoint = new JSONObject(response);
			JSONArray ja_fetchPoint = jo_fetchPoint.getJSONArray("Data");
			List<IntegralDetailBean> integralDetailList = new ArrayList<>();
			// An empty Data array returns an empty list rather than null, so callers can always
			// iterate the result.
			if (ja_fetchPoint.length() > 0) {
				integralDetailList = GsonUtil.fromJson(ja_fetchPoint.toString(),
						new TypeToken<List<IntegralDetailBean>>() {
	            }.getType());

			}

			if (callback != null) {
				callback.onJsonResult(integralDetailList, tag);
			}

			break;
		case "FetchPointActivityList":

			JSONObject jo_FetchPointActivityList = new JSONObject(response);
			Logger.getInstance().debug("111111Integral_FetchPoint::" + response);
			// Unlike FetchPoint, there is no length check here, so the callback gets whatever Gson
			// returns for the Data array.
			List<FetchPointActivityBean> fetchPointActivityList = GsonUtil.fromJson(
					jo_FetchPointActivityList.getJSONArray("Data").toString(),
					new TypeToken<List<FetchPointActivityBean>>() {
		            }.getType());
			if (callback != null) {
				callback.onJsonResult(fetchPointActivityList, tag);
			}

			break;

		case "UploadImg":
			Logger.getInstance().debug("111111my_UploadImg::" + response);

			JSONObject json_UploadImg = new JSONObject(response);
			// Both isSuccess and data have to be present even on a failure response, because data
			// is read before the success check.
			boolean isSuccess_UploadImg = json_UploadImg.getBoolean("isSuccess");
			// data holds the uploaded image URL as a string. The callback is called only when
			// isSuccess is true.
			String url = json_UploadImg.getString("data");
			Logger.getInstance().debug("111111my_url::" + url);

			Map<String, Object> map = new HashMap<>();
			map.put("isSuccess", isSuccess_UploadImg);
			map.put("url", url);

			if (isSuccess_UploadImg) {
				if (callback != null) {
					callback.onJsonResult(map, tag);
				}
			}

			break;

		case "GetUser":
			JSONObject jsonObject_GetUser = new JSONObject(response);

			// This endpoint also uses lowercase isSuccess and data. On failure nothing is
			// delivered and no toast is shown.
			boolean isSuccess_fetchUser = jsonObject_GetUser.getBoolean("isSuccess");
			if (isSuccess_fetchUser) {

				// The user fields sit in the object under key "0" inside data. The counts and
				// IsFollow sit directly in data.
				JSONObject data_GetUser = jsonObject_GetUser.getJSONObject("data").getJSONObject("0");
				// These eight fields are required. If any one is missing the whole response throws
				// and no user map is delivered.
				String nickName = data_GetUser.getString("NickName");
				String avatar = data_GetUser.getString("Avatar");
				String UserName = data_GetUser.getString("UserName");
				String Email = data_GetUser.getString("Email");
				String BirthDay = data_GetUser.getString("BirthDay");
				String Sex = data_GetUser.getString("Sex");
				String SkinType = data_GetUser.getString("SkinType");
				String Occupy = data_GetUser.getString("Occupy");

				Map<String, Object> map_GetUser = new HashMap<>();

				map_GetUser.put("NickName", nickName);
				map_GetUser.put("Avatar", avatar);
				map_GetUser.put("UserName", UserName);
				map_GetUser.put("Email", Email);
				map_GetUser.put("BirthDay", BirthDay);
				map_GetUser.put("Sex", Sex);
				map_GetUser.put("SkinType", SkinType);
				map_GetUser.put("Occupy", Occupy);

				// Signature and IsIdentigy are always present in the result, with "" used when the
				// server leaves them out. The numeric counts and IsFollow are added only when the
				// server sends them.
				if (data_GetUser.has("Signature")) {
					String signature = data_GetUser.getString("Signature");
					map_GetUser.put("signature", signature);
				} else {
					map_GetUser.put("signature", "");
				}

				if (data_GetUser.has("IsIdentigy")) {
					String signature = data_GetUser.getString("IsIdentigy");
					map_GetUser.put("IsIdentigy", signature);
				} else {
					map_GetUser.put("IsIdentigy", "");
				}

				// Each optional value is looked up again from data and guarded by has(), so a
				// missing key only leaves that key out of the map. A present key whose value is
				// not of the expected type still throws.
				if (jsonObject_GetUser.getJSONObject("data").has("IsFollow")) {
					boolean bool = jsonObject_GetUser.getJSONObject("data").getBoolean("IsFollow");
					map_GetUser.put("IsFollow", bool);
				}

				// Point is the one count read from the user object under "0", not from data
				// itself.
				if (data_GetUser.has("Point")) {
					int bool = data_GetUser.getInt("Point");
					map_GetUser.put("Point", bool);
				}

				if (jsonObject_GetUser.getJSONObject("data").has("fans")) {
					int fans = jsonObject_GetUser.getJSONObject("data").getInt("fans");
					map_GetUser.put("fans", fans);
				}

				if (jsonObject_GetUser.getJSONObject("data").has("follow")) {
					int follow = jsonObject_GetUser.getJSONObject("data").getInt("follow");
					map_GetUser.put("follow", follow);
				}

				if (jsonObject_GetUser.getJSONObject("data").has("InfoCount")) {
					int InfoCount = jsonObject_GetUser.getJSONObject("data").getInt("InfoCount");
					map_GetUser.put("InfoCount", InfoCount);
				}

				if (jsonObject_GetUser.getJSONObject("data").has("LikeCount")) {
					int LikeCount = jsonObject_GetUser.getJSONObject("data").getInt("LikeCount");
					map_GetUser.put("LikeCount", LikeCount);
				}

				if (jsonObject_GetUser.getJSONObject("data").has("SaveCount")) {
					int SaveCount = jsonObject_GetUser.getJSONObject("data").getInt("SaveCount");
					map_GetUser.put("SaveCount", SaveCount);
				}

				if (jsonObject_GetUser.getJSONObject("data").has("BeautyCount")) {
					int BeautyCount = jsonObject_GetUser.getJSONObject("data").getInt("BeautyCount");
					map_GetUser.put("BeautyCount", BeautyCount);
				}

				if (callback != null) {
					callback.onJsonResult(map_GetUser, tag);
				}
			}

			break;

		}

	}

	/**
	 * For example, clamp(12, 0, 10) gives 10, clamp(-3, 0, 10) gives 0 and clamp(5, 0, 10) gives
	 * 5.
	 */
	@Override
	public float clamp(float value, float min, float max) {
		// The value is limited to the range min to max. If min is greater than max, min is
		// returned.
		return Math.max(min, Math.min(value, max));
	}

	/**
	 * Resolves the attribute from the theme of the context this model was built with, so the
	 * result follows that context's theme and display metrics.
	 */
	@Override
	public int getActionBarHeight() {
		// Calculate ActionBar height
		context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);

		// Converts the theme's actionBarSize dimension into pixels for the current display
		// metrics.
		int mActionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data,
				context.getResources().getDisplayMetrics());
		return mActionBarHeight;
	}

	/**
	 * For example, "03" becomes "三月" while "3" stays "3". A null month throws NullPointerException
	 * at the first equals call.
	 */
	@Override
	public String toChineseMonth(String month) {
		
		// Only the two-digit, zero-padded months "01" to "12" are converted. Any other input is
		// returned unchanged.
		if (month.equals("01")) {
			month = "一月";
		} else if (month.equals("02")) {
			month = "二月";
		} else if (month.equals("03")) {
			month = "三月";
		} else if (month.equals("04")) {
			month = "四月";
		} else if (month.equals("05")) {
			month = "五月";
		} else if (month.equals("06")) {
			month = "六月";
		} else if (month.equals("07")) {
			month = "七月";
		} else if (month.equals("08")) {
			month = "八月";
		} else if (month.equals("09")) {
			month = "九月";
		} else if (month.equals("10")) {
			month = "十月";
		} else if (month.equals("11")) {
			month = "十一月";
		} else if (month.equals("12")) {
			month = "十二月";
		}
		
		return month;
	}

	@Override
	public String formatCreateTime(String createTime) {

		// This reads only the leading yyyy-MM-dd part. Parsing with a ParsePosition ignores any
		// time that follows the date, so createTime must start with a date in that form.
		SimpleDateFormat  sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1  = null; 
        String s1 = "";
        ParsePosition pos = new ParsePosition(0);
        // If the text does not start with a date in this form, parse returns null rather than
        // throwing, and the exception then comes from sdf.format(date1) further down.
        date1 = sdf.parse(createTime, pos);  
        
        /** 当前时间 */
        Date date2 = null;
        
        /** 当天 */
        Calendar calendar = new GregorianCalendar();
        // Today comes from the device clock. Both it and the parsed createTime use the default
        // time zone, so "today" follows the device's zone.
        date2 = new Date();
        calendar.setTime(date2);
        // Adding zero days leaves the date unchanged, so date2 stays today.
        calendar.add(Calendar.DATE, 0);
        date2= calendar.getTime();
        
        
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting date1 back through the same pattern gives a fixed yyyy-MM-dd form. For
        // example, "2016-03-05 10:00" becomes "2016-03-05", which splits into "2016", "03" and
        // "05".
        s1 = new String(sdf.format(date1));
        String s2 = new String(formatter.format(date2));
        
        String[] dateParts1 = s1.split("-");
        String[] dateParts2 = s2.split("-");
        
        String str1="";
        String str2="";
        
        // Compares year, month and day separately. "Yesterday" is recognised only within the same
        // month and year, so the last day of the previous month falls through to the day-and-month
        // format.
        if (Integer.valueOf(dateParts2[2]) - Integer.valueOf(dateParts1[2]) == 0 &&
        Integer.valueOf(dateParts2[1]) - Integer.valueOf(dateParts1[1]) == 0 && 
        Integer.valueOf(dateParts2[0]) - Integer.valueOf(dateParts1[0]) == 0) {
			// 今天
        	str1 = "今天";
        	str2 = " ";
		} else if (Integer.valueOf(dateParts2[2]) - Integer.valueOf(dateParts1[2]) == 1
				&& Integer.valueOf(dateParts2[1]) - Integer.valueOf(dateParts1[1]) == 0 
				&& Integer.valueOf(dateParts2[0]) - Integer.valueOf(dateParts1[0]) == 0) {
			// 昨天
			str1 = "昨天";
			str2 = " ";
		} else {
			// dateParts equals dateParts1 because the same date is formatted again. For example,
			// "2016-02-29" seen on 1 March 2016 gives a day difference of 1 − 29 = −28, so neither
			// branch above matches and the label becomes "29- 二月". Any date after today also lands
			// here.
			String s = new String(sdf.format(date1));
			String[] dateParts = s.split("-");
			// 日
			str1 = dateParts[2];
			// 月
			str2 = " "+toChineseMonth(dateParts[1]);
			
		}
        
        // The result is always two parts joined by "-". For example, "2016-03-05 10:00" becomes
        // "05- 三月" when it is not today or yesterday, while today becomes "今天- ".
        return str1 + "-" + str2;
	
	}
}
