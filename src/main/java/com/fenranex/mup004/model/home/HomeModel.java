/*
 * Fetches a home-page resource by URL and, for the banner tag, turns the JSON reply into a list of
 * HomeBannerBean objects. The request runs asynchronously on the shared client from
 * NativeHomeActivity. Every outcome, including network errors, unknown tags and parse failures,
 * reaches the listener tagged with the same type string that was passed in.
 */
package com.fenranex.mup004.model.home;

import com.fenranex.mup004.bean.home.HomeBannerBean;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeModel implements HomeIModel {
    @Override
    public void getData(String url, final String type, final HomeIModelListenner homeIModelListenner) {
        Logger.getInstance().debug("==首页URL==:"+url+"---tag:"+type);
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        NativeHomeActivity.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                homeIModelListenner.fetchDataFailListenner(type);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The HTTP status is not checked; success depends only on the JSON isSuccess flag
                // and on parsing finishing without an exception.
                try {
                    // Only the "mirro_banner" tag is parsed. Any other tag gets the fail
                    // callback.
                    if(type.equals("mirro_banner")){
                        String string = response.body().string();
                        JSONObject jsonObject = new JSONObject(string);
                        boolean sc = jsonObject.getBoolean("isSuccess");
                        if (sc) {
                            JSONObject jo = jsonObject.getJSONObject("data");
                            // Items are read from data.Data; an empty array still gives the
                            // success callback with an empty list.
                            JSONArray ja = jo.getJSONArray("Data");
                            List<HomeBannerBean> list = new ArrayList<>();
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject object = ja.getJSONObject(i);
                                HomeBannerBean bean = new HomeBannerBean();
                                String ID = object.getString("ID");
                                // Cate, Type and CampaignType must be JSON numbers or numeric
                                // strings; anything else throws and turns the whole response into
                                // a failure.
                                int Cate = object.getInt("Cate");
                                int Type = object.getInt("Type");
                                int CampaignType = object.getInt("CampaignType");
                                String RelateID = object.getString("RelateID");
                                // The image URL sits three objects deep at
                                // static.img.Banner.ImageUrl; if any level is missing, the
                                // exception drops the whole list, not just this item.
                                JSONObject img = object.getJSONObject("static").getJSONObject("img").getJSONObject("Banner");
                                String ImageUrl = img.getString("ImageUrl");
                                bean.setID(ID);
                                bean.setCate(Cate);
                                bean.setType(Type);
                                bean.setCampaignType(CampaignType);
                                bean.setRelateID(RelateID);
                                bean.setImageUrl(ImageUrl);
                                list.add(bean);
                            }
                            homeIModelListenner.fetchDataSuccessListenner(type, list);
                        } else {
                            homeIModelListenner.fetchDataFailListenner(type);
                        }
                    } else {
                        homeIModelListenner.fetchDataFailListenner(type);
                    }

                } catch (Exception e) {
                    // Any exception, including a missing key in a single item, reports failure for
                    // the whole request instead of passing on a partial list.
                    e.printStackTrace();
                    homeIModelListenner.fetchDataFailListenner(type);
                }
            }
        });
    }
}
