/*
 * Fetches one page of entries with an asynchronous GET on the shared OkHttp client and hand-parses
 * each element of data.Data into a TieziBean. Each field is optional and set only when its key is
 * present. Numeric IDs and counts become strings, tags are joined with commas, and avatar and
 * image data are taken from nested objects with fallbacks. No isSuccess flag is checked: any reply
 * whose data object holds the page fields and a Data array is delivered under "datas", with
 * integer page numbers.
 */
package com.fenranex.mup004.model.myprofile;

import com.fenranex.mup004.bean.myprofile.TieziBean;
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
 * Stateless. It implements AboutMyIModel, so its page fetch is named getPhotoData.
 */
public class MyTieziModel implements AboutMyIModel {

    @Override
    public void getPhotoData(String url, final AboutMyIModelListenner myIModelListenner) {
        Logger.getInstance().debug("==我的帖子URL==:" + url);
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
                    final List<TieziBean> choiceBeens = new ArrayList<>();
                    JSONObject jso3 = new JSONObject(string);
                    // data, TotalPage, CurrentPage and Data are required, and a reply missing any
                    // of them fails the whole page.
                    JSONObject data_body = jso3.getJSONObject("data");
                    final int totalPage = data_body.getInt("TotalPage");
                    final int currentPage = data_body.getInt("CurrentPage");
                    JSONArray Data_body = data_body.getJSONArray("Data");
                    // Each element adds one bean even when none of the optional keys is present,
                    // so the list keeps one bean per array element, in server order.
                    for (int i = 0; i < Data_body.length(); i++) {
                        TieziBean choiceBean = new TieziBean();
                        JSONObject object_body = Data_body.getJSONObject(i);
                        if (object_body.has("InfoType")) {
                            // InfoType, ID and LikeCount must be numeric when present. A
                            // non-numeric value throws JSONException and fails the whole page, not
                            // just this element.
                            int InfoType = object_body.getInt("InfoType");
                            choiceBean.setInfoType(InfoType + "");
                        }
                        if (object_body.has("ID")) {
                            int id = object_body.getInt("ID");
                            choiceBean.setID(id + "");
                        }
                        if (object_body.has("Title")) {
                            String title = object_body.getString("Title");
                            choiceBean.setTitle(title);
                        }
                        if (object_body.has("LikeCount")) {
                            int likeCount = object_body.getInt("LikeCount");
                            choiceBean.setLikeCount(likeCount + "");
                        }
                        if (object_body.has("NickName")) {
                            String creatorName = object_body.getString("NickName");
                            choiceBean.setCreatorName(creatorName);
                        }
                        if (object_body.has("TagList")) {
                            // For example, Tag values "a", "b" and "c" produce "a,b,c". An empty
                            // TagList sets an empty string, and a missing one leaves the tags
                            // unset.
                            String tags = "";
                            JSONArray tagList = object_body.getJSONArray("TagList");
                            for (int j = 0; j < tagList.length(); j++) {
                                String tag_Text = tagList.getJSONObject(j).getString("Tag");
                                if (j == 0) {
                                    tags += tag_Text;
                                } else {
                                    tags += "," + tag_Text;
                                }
                            }
                            choiceBean.setTags(tags);
                        }

                        // A missing or null avatar becomes an empty URL.
                        if (object_body.has("avatar") && !object_body.isNull("avatar")) {
                            String ava = object_body.getString("avatar");
                            // Text that mentions UserAvatar is parsed again as an object and its
                            // UserAvatar.ImageUrl is used. Any other text is taken directly as the
                            // URL.
                            if (ava != null && ava.contains("UserAvatar")) {
                                // If parsing or the ImageUrl lookup throws, the raw text is kept
                                // as the URL, and this inner catch stops a malformed avatar from
                                // failing the page.
                                try {
                                    JSONObject jo = new JSONObject(ava);
                                    if ((jo.toString() != null ) && (jo.length() != 0)) {
                                        String avatar = jo.getJSONObject("UserAvatar").getString("ImageUrl");
                                        choiceBean.setAvatarUrl(avatar);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    choiceBean.setAvatarUrl(ava);
                                }
                            } else {
                                choiceBean.setAvatarUrl(ava);
                            }
                        } else {
                            choiceBean.setAvatarUrl("");
                        }

                        if (object_body.has("static")) {
                            // static is used only when its text contains "{". Any other value is
                            // ignored, and the image fields stay unset.
                            if (object_body.getString("static").contains("{")) {
                                JSONObject sjo = object_body.getJSONObject("static");
                                if (sjo != null) {
                                    if (sjo.has("img")) {
                                        JSONObject jo = sjo.getJSONObject("img");
                                        if (jo != null) {
                                            // InfoImg is preferred, and InfoWebUrl is used only
                                            // when InfoImg is absent. Once one is chosen, its
                                            // ImageUrl, Width and Height are all required.
                                            if (jo.has("InfoImg")) {
                                                String imgUrl = jo.getJSONObject("InfoImg").getString("ImageUrl");
                                                choiceBean.setImgUrl(imgUrl);
                                                int Width = jo.getJSONObject("InfoImg").getInt("Width");
                                                choiceBean.setWight(Width);
                                                int Height = jo.getJSONObject("InfoImg").getInt("Height");
                                                choiceBean.setHeight(Height);
                                            } else if (jo.has("InfoWebUrl")) {
                                                String imgUrl = jo.getJSONObject("InfoWebUrl").getString("ImageUrl");
                                                choiceBean.setImgUrl(imgUrl);
                                                int Width = jo.getJSONObject("InfoWebUrl").getInt("Width");
                                                choiceBean.setWight(Width);
                                                int Height = jo.getJSONObject("InfoWebUrl").getInt("Height");
                                                choiceBean.setHeight(Height);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        choiceBeens.add(choiceBean);
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("datas", choiceBeens);
                    map.put("TotalPage", totalPage);
                    map.put("CurrentPage", currentPage);
                    // The page is delivered only after every element has parsed, so the listener
                    // never receives a partial list.
                    myIModelListenner.fetchDataSuccessListenner(map);
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    myIModelListenner.fetchDataFailListenner();
                }

            }
        });

    }


}
