/*
 * Fetches one page of mixed entries with an asynchronous GET on the shared OkHttp client and
 * hand-parses each element into a LikeBean. Elements come in two layouts. TypeID "4" carries ID,
 * Name, Title and InfoImg with an optional nested avatar, and every other TypeID carries product
 * and brand fields mapped onto the same bean properties. The filled list is delivered in a map
 * under "datas", with integer "TotalPage" and "CurrentPage". A false isSuccess, a transport error
 * or a JSON error reports failure instead.
 */
package com.fenranex.mup004.model.myprofile;

import com.fenranex.mup004.bean.myprofile.LikeBean;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless. It implements AboutMyIModel, so its one method is named getPhotoData even though it
 * produces LikeBean items.
 */
public class MyLikeModel implements AboutMyIModel {

    @Override
    public void getPhotoData(String url, final AboutMyIModelListenner myIModelListenner) {
        Logger.getInstance().debug("==我的喜欢URL==:" + url);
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
                    final String string = response.body().string();
                    // JSONException and IOException are caught below; runtime exceptions from this
                    // block reach OkHttp's callback thread, and the listener gets no callback.
                    List<LikeBean> list = new ArrayList<>();
                    JSONObject object = new JSONObject(string);
                    boolean isSuccess = object.getBoolean("isSuccess");
                    // A required key missing inside any element throws JSONException, which fails
                    // the whole page rather than skipping that element.
                    if (isSuccess) {
                        JSONObject jo = object.getJSONObject("data");
                        // Page numbers are read with getInt, so they go into the map as Integers,
                        // and a non-numeric value fails the page.
                        final int totalPage = jo.getInt("TotalPage");
                        final int currentPage = jo.getInt("CurrentPage");
                        JSONArray jsonArray = jo.getJSONArray("Data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            LikeBean bean = new LikeBean();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // TypeID is required on every element and is stored on the bean in
                            // both branches.
                            String TypeID = jsonObject.getString("TypeID");
                            if (TypeID.equals("4")) {
                                //TypeID "4": ID, Name, Title, InfoImg, avatar, creatorName, LikeCount
                                String ID = jsonObject.getString("ID");
                                String Name = jsonObject.getString("Name");
                                String Title = jsonObject.getString("Title");
                                String InfoImg = jsonObject.getString("InfoImg");
                                // The avatar is optional at two levels. A missing or null avatar,
                                // or a missing or null UserAvatar, leaves both the avatar URL and
                                // the user UID unset rather than failing.
                                if (jsonObject.has("avatar")) {
                                    if (!jsonObject.isNull("avatar")) {
                                        JSONObject avatar = jsonObject.getJSONObject("avatar");
                                        if (avatar.has("UserAvatar")) {
                                            if (!avatar.isNull("UserAvatar")) {
                                                String ImageUrl = avatar.getJSONObject("UserAvatar").getString("ImageUrl");
                                                bean.setAvaterImageUrl(ImageUrl);
                                                String KeyNO = avatar.getJSONObject("UserAvatar").getString("KeyNO");
                                                // Drops the first four characters of KeyNO; a KeyNO
                                                // shorter than four characters leaves the user UID unset.
                                                if (KeyNO.length() >= 4) {
                                                    // For example, a KeyNO of exactly four characters
                                                    // yields an empty UID, and one of seven characters
                                                    // yields its last three.
                                                    bean.setUserUID(KeyNO.substring(4));
                                                }
                                            }
                                        }
                                    }
                                }
                                if (jsonObject.has("creatorName")) {
                                    String creatorName = jsonObject.getString("creatorName");
                                    // A creatorName that reads as the text "null" is stored as an
                                    // empty string. If the key is absent, the creator name is left
                                    // unset.
                                    if (creatorName == null || creatorName.equals("null")) {
                                        bean.setCreatorName("");
                                    } else {
                                        bean.setCreatorName(creatorName);
                                    }
                                }

                                // LikeCount is optional in this layout but required in the product
                                // layout below.
                                if (jsonObject.has("LikeCount")) {
                                    int LikeCount = jsonObject.getInt("LikeCount");
                                    bean.setLikeCount(LikeCount);
                                }
                                bean.setID(ID);
                                bean.setName(Name);
                                bean.setTitle(Title);
                                bean.setInfoImg(InfoImg);
                                bean.setTypeID(TypeID);
                            } else {
                                //other types: product fields mapped onto the same bean
                                String ID = jsonObject.getString("ProductID");
                                String Name = jsonObject.getString("ProductCName");
                                String Title = jsonObject.getString("BrandCName");
                                String InfoImg = jsonObject.getString("ProductImageUrl");
                                String avater = jsonObject.getString("BrandLogoImage");
                                // BrandCName fills both Title and the creator name, and
                                // BrandLogoImage stands in for the avatar URL. No user UID is set
                                // for these entries.
                                String creatorName = jsonObject.getString("BrandCName");
                                int LikeCount = jsonObject.getInt("LikeCount");
                                bean.setID(ID);
                                bean.setName(Name);
                                bean.setTitle(Title);
                                bean.setInfoImg(InfoImg);
                                bean.setTypeID(TypeID);
                                bean.setAvaterImageUrl(avater);
                                bean.setCreatorName(creatorName);
                                bean.setLikeCount(LikeCount);
                            }
                            // Every parsed element is appended, so the list order matches the Data
                            // array.
                            list.add(bean);
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("datas", list);
                        map.put("TotalPage", totalPage);
                        map.put("CurrentPage", currentPage);
                        myIModelListenner.fetchDataSuccessListenner(map);
                    } else {
                        myIModelListenner.fetchDataFailListenner();
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    myIModelListenner.fetchDataFailListenner();
                }

            }
        });

    }
}
