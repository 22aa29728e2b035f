/*
 * Fetches one page of the user's collected items and converts each entry into a LikeBean, reading
 * different JSON fields depending on the entry's TypeID. Entries with TypeID "6" use ID, Name,
 * Title and InfoImg plus optional avatar, creator and like-count fields; all others are mapped
 * from product and brand fields. The result goes to the listener as a Map holding the bean list
 * under "datas" and the page numbers under "TotalPage" and "CurrentPage". A false isSuccess or any
 * parse error reports failure.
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

public class MyCollectModel implements AboutMyIModel {

    @Override
    public void getPhotoData(String url, final AboutMyIModelListenner myIModelListenner) {
        Logger.getInstance().debug("==我的收藏URL==:"+url);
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
                    // The HTTP status is not checked; the outcome depends on the JSON isSuccess
                    // flag and on parsing.
                    String str = response.body().string();
                    List<LikeBean> listBeen = new ArrayList<>();
                    JSONObject object=new JSONObject(str);
                    boolean isSuccess = object.getBoolean("isSuccess");
                    if(isSuccess){
                        JSONObject jo = object.getJSONObject("data");
                        // TotalPage and CurrentPage must be integers and are passed on as Integer
                        // values in the result map.
                        int totalPage = jo.getInt("TotalPage");
                        int currentPage=jo.getInt("CurrentPage");
                        JSONArray jsonArray=jo.getJSONArray("Data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            LikeBean bean=new LikeBean();
                            JSONObject jsonObject=jsonArray.getJSONObject(i);
                            String TypeID = jsonObject.getString("TypeID");
                            // TypeID is compared as text, so a JSON number 6 also matches, because
                            // getString turns it into "6".
                            if(TypeID.equals("6")){
                                String ID=jsonObject.getString("ID");
                                String Name=jsonObject.getString("Name");
                                String Title=jsonObject.getString("Title");
                                String InfoImg=jsonObject.getString("InfoImg");
                                // avatar may be absent or JSON null, and each nested level is
                                // checked with has and isNull before use; a missing avatar leaves
                                // the avatar URL and user UID unset.
                                if(jsonObject.has("avatar")){
                                    if(!jsonObject.isNull("avatar")){
                                        JSONObject avatar = jsonObject.getJSONObject("avatar");
                                        if(avatar.has("UserAvatar")){
                                            if(!avatar.isNull("UserAvatar")){
                                                // Inside a non-null UserAvatar, ImageUrl and KeyNO
                                                // are required; a missing one throws and fails the
                                                // whole page.
                                                String ImageUrl=avatar.getJSONObject("UserAvatar").getString("ImageUrl");
                                                bean.setAvaterImageUrl(ImageUrl);
                                                String KeyNO = avatar.getJSONObject("UserAvatar").getString("KeyNO");
                                                // The user UID is taken as KeyNO with its first four
                                                // characters dropped. A KeyNO shorter than 4 leaves
                                                // the user UID unset.
                                                if(KeyNO.length()>=4){
                                                    bean.setUserUID(KeyNO.substring(4));
                                                }
                                            }
                                        }
                                    }
                                }
                                // getString turns a JSON null into the text "null", which is
                                // stored as an empty creator name; an absent key leaves the
                                // creator name unset.
                                if(jsonObject.has("creatorName")){
                                    String creatorName=jsonObject.getString("creatorName");
                                    if(creatorName==null||creatorName.equals("null")){
                                        bean.setCreatorName("");
                                    }else{
                                        bean.setCreatorName(creatorName);
                                    }
                                }
                                // LikeCount is optional in this branch but required in the product
                                // branch below.
                                if(jsonObject.has("LikeCount")){
                                    int LikeCount=jsonObject.getInt("LikeCount");
                                    bean.setLikeCount(LikeCount);
                                }
                                bean.setID(ID);
                                bean.setName(Name);
                                bean.setTitle(Title);
                                bean.setInfoImg(InfoImg);
                                bean.setTypeID(TypeID);
                            }else{
                                // Product entries map ProductID to ID, ProductCName to Name,
                                // BrandCName to both Title and creator name, ProductImageUrl to
                                // InfoImg and BrandLogoImage to the avatar URL; all these keys are
                                // required.
                                String ID= jsonObject.getString("ProductID");
                                String Name=jsonObject.getString("ProductCName");
                                String Title=jsonObject.getString("BrandCName");
                                String InfoImg=jsonObject.getString("ProductImageUrl");
                                String avater=jsonObject.getString("BrandLogoImage");
                                String creatorName=jsonObject.getString("BrandCName");
                                int LikeCount=jsonObject.getInt("LikeCount");
                                bean.setID(ID);
                                bean.setName(Name);
                                bean.setTitle(Title);
                                bean.setInfoImg(InfoImg);
                                bean.setTypeID(TypeID);
                                bean.setAvaterImageUrl(avater);
                                bean.setCreatorName(creatorName);
                                bean.setLikeCount(LikeCount);
                            }
                            listBeen.add(bean);
                        }
                        // The keys "datas", "TotalPage" and "CurrentPage" are what the listener
                        // side must read back from this map.
                        Map<String,Object> map=new HashMap<>();
                        map.put("datas",listBeen);
                        map.put("TotalPage",totalPage);
                        map.put("CurrentPage",currentPage);
                        myIModelListenner.fetchDataSuccessListenner(map);
                    }else{
                        myIModelListenner.fetchDataFailListenner();
                    }
                } catch (JSONException | IOException e) {
                    // One malformed entry fails the whole page; no partial list is delivered.
                    e.printStackTrace();
                    myIModelListenner.fetchDataFailListenner();
                }
            }
        });
    }
}
