/*
 * Lets a web page drive native screens through methods exposed to JavaScript in a WebView. Most
 * handlers take a JSON string, flatten it with parseJson, and build a route string from the "url"
 * value plus the remaining pairs. They then log an analytics event through MobclickAgent, set
 * flags on the MyApplication singleton, and start an activity with the route in the "Param" extra.
 * CancleSearch and TryMakeup cast the context to Activity, so those calls need the bridge to be
 * built with an Activity. PersonalCenter can hand a description to a listener registered through
 * setCallback. Two helpers read and save makeup-type lists.
 */
package com.fenranex.mup004.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.reflect.TypeToken;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.fitting.MakeupTypesBean;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.dialog.FullLoadDialog;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.volley.GsonUtil;
import com.fenranex.mup004.tracking.ActivityTransitions;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.net.MarketUtil;
import com.fenranex.mup004.view.impl.beauty.HtmlActivity;
import com.fenranex.mup004.view.impl.beauty.Information_DetailActivity;
import com.fenranex.mup004.view.impl.beauty.Product_DetailActivity;
import com.fenranex.mup004.view.impl.home.NewTagActivity;
import com.fenranex.mup004.view.impl.home.show.ShowActivity;
import com.fenranex.mup004.view.impl.myprofile.PicActivity;
import com.fenranex.mup004.view.impl.welfare.Welfare_DetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

    public class JsBridge {
    /**
     * Used for intents, toasts, analytics events and preferences, and cast to Activity in
     * CancleSearch and TryMakeup.
     */
    private final Context context;
    /**
     * Stays null unless the two-argument constructor is used; CancleSearch is the only method that
     * reads it.
     */
    private FullLoadDialog dialog=null;

    public JsBridge(Context context)
    {
        this.context=context;
    }
    public JsBridge(Context context,FullLoadDialog dialog)
    {
            this.context=context;
        this.dialog=dialog;
    }

     /************************************************
     * Javascript调用Android的各个方法
     ************************************************/
     /** 提示新功能敬请期待*/
     @JavascriptInterface
     public void RichScan(String str_Info) {
      // Ignores its argument and only shows a toast.
      ToastUtil.makeText(context, "新功能敬请期待！");
   }

     /*** 分类按钮*/
     @JavascriptInterface
     public void GoCategoryList(String str_CategoryJson) {

      // Unlike most handlers here, this one uses "url" as it is, with no "/" added. For example,
      // url "#/list?" with param {"cid":"5"} gives "#/list?cid=5&".
      Logger.getInstance().debug("111111xml_GoCategoryList::" + str_CategoryJson);
      /** 调取解析json方法*/
      Map<String, Object> map_click = parseJson(str_CategoryJson);

      /** 如果获取到json */
      if (!map_click.isEmpty() && map_click != null) {
       /** 从url取出地址*/
       String param = (String) map_click.get("url");

       /** 取出后除点击事件、type和url以此拼接后作为参数url*/
       for (Map.Entry<String, Object> entry : map_click.entrySet()) {
           Logger.getInstance().debug("111111xml_Value::" + entry.getValue());
           // Leaves out "url", "type" and the "click_name" entry that parseJson adds, so only the
           // page's own params go into the route. Pairs follow the map's iteration order, and a
           // trailing "&" stays after the last pair.
           if (!"url".equals(entry.getKey()) && !"type".equals(entry.getKey()) && !"click_name".equals(entry.getKey())) {
          param += (entry.getKey() + "=" + entry.getValue() + "&");
         }
        }

          /** 友盟统计*/
          Map<String, String> map_click1 = new HashMap<>();
          // The click name is both the event id and the "Type" attribute, and the full route goes
          // in as "ID".
          map_click1.put("Type", (String) map_click.get("click_name"));
          map_click1.put("ID", param);
          MobclickAgent.onEvent(context, (String) map_click.get("click_name"), map_click1);


        Logger.getInstance().debug("111111xml_param::" + param);
       // These application-wide flags are set before every launch; their effect lies in code that
       // reads them from MyApplication.
       MyApplication.getInstance().setToSignle(false);
       MyApplication.getInstance().setShowAnim(true);
       /** 跳转到HtmlActivity，并将参数带出*/
       Intent intent=new Intent(context, HtmlActivity.class);
       // The target activity reads its route from the "Param" extra, a key shared by all handlers
       // that open HtmlActivity.
       intent.putExtra("Param", param);
       context.startActivity(intent);
      }

     }

         /** 全网化妆品*/
     @JavascriptInterface
     public void GoAllProduct(String str_Producitson) {

      // Appends "/" after url. For example, url "#/all" with param {"sort":"new","type":"2"} gives
      // "#/all/sort=new&", because "type" is left out.
      Logger.getInstance().debug("111111xml_GoAllProduct::" + str_Producitson);

      /** 调取解析json方法*/
      Map<String, Object> map_click = parseJson(str_Producitson);

      /** 如果获取到json*/
      if (!map_click.isEmpty() && map_click != null) {
          /** 从url取出地址*/
       String param = map_click.get("url") + "/";
       /** 取出类型*/
       String type = map_click.get("type") + "";
       // The type value is only logged; it never reaches the route.
       Logger.getInstance().debug("111111xml_type::" + type);
       /** 取出后除点击事件、type和url以此拼接后作为参数url*/
       for (Map.Entry<String, Object> entry : map_click.entrySet()) {
           if (!"url".equals(entry.getKey()) && !"type".equals(entry.getKey()) && !"click_name".equals(entry.getKey()))
            param += (entry.getKey() + "=" + entry.getValue() + "&");
          }
          /** 友盟统计*/
          MobclickAgent.onEvent(context, (String) map_click.get("click_name"));
          // Logs the click name as a plain event with no attributes, unlike GoCategoryList.
          Logger.getInstance().debug("111111xml_param::" + param);
       MyApplication.getInstance().setShowAnim(true);
       MyApplication.getInstance().setToSignle(false);
       /** 跳转到HtmlActivity，并将参数带出*/
       Intent intent=new Intent(context, HtmlActivity.class);
       intent.putExtra("Param", param);
       context.startActivity(intent);
      }

     }
     /*** 返回*/
     @JavascriptInterface
     public void GoBack() {
      // Only logs; closing or moving back is not done here.
      Logger.getInstance().debug("111111Evaluate_GoBack::");

     }

         /** 资讯详情 */
     @JavascriptInterface
     public void GoInfoDetail(String str_InfoDetailJson) {

      /** 解析json*/
      Logger.getInstance().debug("111111um_infoJson::" + str_InfoDetailJson);
      // Only "url" is skipped in the loop below, so parseJson's click_name entry becomes part of
      // the route too. For example, {"InfoID":"12"} with Name "ClickInfo" gives
      // "#/info/InfoID=12&click_name=ClickInfo&" in map order.
      Map<String, Object> map_click = parseJson(str_InfoDetailJson);
         // Stays null when the params have no InfoID, and the "id" extra is then null.
         String info_name = null;
      /** 如果获取到json */
      if (!map_click.isEmpty() && map_click != null) {
       /** 从url取出地址*/
       String param = map_click.get("url") + "/";

       /** 取出后除url以此拼接后作为参数url*/
       for (Map.Entry<String, Object> entry : map_click.entrySet()) {
              if ("url".equals(entry.getKey())) {
                  continue;
              }
              if ("InfoID".equals(entry.getKey())) {
                  info_name = "" + entry.getValue();
              }
           param += (entry.getKey() + "=" + entry.getValue() + "&");
          }
          Map<String, String> map_Info = new HashMap<>();
          map_Info.put("Type", (String)map_click.get("click_name"));

             // If InfoID is absent, string concatenation with null sends the text "null" as the
             // ID.
             map_Info.put("ID", "" + map_click.get("InfoID"));
          MobclickAgent.onEvent(context, (String)map_click.get("click_name"), map_Info);
       /** 跳转到资讯详情，并将参数和资讯ID带出*/
       MyApplication.getInstance().setShowAnim(true);
       MyApplication.getInstance().setToSignle(false);
       // Both extras are read by Information_DetailActivity: "Param" for the route and "id" for
       // the info ID.
       Intent infoIntent=new Intent(context, Information_DetailActivity.class);

       infoIntent.putExtra("Param", param);
              infoIntent.putExtra("id", info_name);
       context.startActivity(infoIntent);
      }

     }

     /*** 化妆品详情*/
     @JavascriptInterface
     public void GoProductDetail(String str_inputActivityJson) {
      // Finishes any existing detail page held in the static currentActivity field before opening
      // a new one, so repeated calls replace the page rather than stacking copies.
      Logger.getInstance().debug("111111um_Productjson::" + str_inputActivityJson);
      /** 销毁已存在的详情页实例*/
      if (Product_DetailActivity.currentActivity != null) {

       Product_DetailActivity.currentActivity.finish();
      }
         // A plain substring test on the raw argument picks the path. Input containing "url" is
         // treated as JSON; anything else is treated as a bare product ID.
         String product_name = null;
         /** 是否带url*/
         if (str_inputActivityJson.contains("url")) {

          // This path leaves out both "url" and "click_name", but keeps ProductID in the route and
          // copies it into product_name.
          Map<String, Object> map_click = parseJson(str_inputActivityJson);
          Logger.getInstance().debug("111111um_map::" + map_click);
          /** 如果获取到json */
          if (!map_click.isEmpty() && map_click != null) {
           /** 从url取出地址*/
           String param = map_click.get("url") + "/";

           /** 取出后除点击事件和url以此拼接后作为参数url*/
           for (Map.Entry<String, Object> entry : map_click.entrySet()) {
               if (!"url".equals(entry.getKey())) {
                Logger.getInstance().debug("111111xml_Value::" + entry.getValue());
                /** 获取ProductID的值*/
                   if("ProductID".equals(entry.getKey())){

                       // Converted to text, so a number from the page becomes its string form for
                       // the "productID" extra.
                       product_name = "" + entry.getValue();
                   }

                if (!"click_name".equals(entry.getKey())) {
                    param += (entry.getKey() + "=" + entry.getValue() + "&");
                }
               }

           }
               // Example: url "#/Product" with param {"ProductID":"305"} gives
               // "#/Product/ProductID=305&".
               Logger.getInstance().debug("111111xml_param::" + param);
              Map<String, String> map_click1 = new HashMap<>();
              map_click1.put("Type", (String)map_click.get("click_name"));
              // The event's ID is the ProductID value, or the text "null" when the params lack
              // one.
              map_click1.put("ID", "" + map_click.get("ProductID"));
              MobclickAgent.onEvent(context, (String)map_click.get("click_name"), map_click1);
           /** 跳转到化妆品详情，并将参数带出*/
              MyApplication.getInstance().setShowAnim(true);
              MyApplication.getInstance().setToSignle(false);
           Intent intent=new Intent(context, Product_DetailActivity.class);
           intent.putExtra("Param", param);
              /** ProductID将值带出到详情页*/
              intent.putExtra("productID", product_name);
           // Both the route and the product ID are passed, matching the extras set on the bare-ID
           // path below.
           context.startActivity(intent);

          }
         } else {

             // The bare-ID path uses a fixed event name and sends the whole argument as the ID.
             Map<String, String> test = new HashMap<>();
             test.put("Type", "ClickProductDetail");

             test.put("ID", str_inputActivityJson);

             MobclickAgent.onEvent(context, "ClickProductDetail",test);

            // The route is built from a template. For example, input "305" gives
            // "#/Product/ProductID=305&IsTryMakeup=0".
            Logger.getInstance().debug("111111um_map::" + test);
          /** 传入的是产品ID，直接拼接参数*/
             String param ="#/Product/ProductID="+ str_inputActivityJson+"&IsTryMakeup=0" ;
             // Only the animation flag is set here; the JSON path also sets setToSignle(false).
             MyApplication.getInstance().setShowAnim(true);

          /** 跳转到详情页*/
          Intent intent=new Intent(context, Product_DetailActivity.class);
          intent.putExtra("Param", param);
            // The raw argument itself is the product ID extra.
            intent.putExtra("productID", str_inputActivityJson);
          context.startActivity(intent);

         }

     }

     /*** 标签*/
     @JavascriptInterface
     public void GoTag(String str_TagJson) {
         // Needs a top-level "TagID"; any JSONException, such as a missing key or a non-numeric
         // value, is logged and no screen opens.
         Logger.getInstance().debug("111111tag_json11111::" + str_TagJson);
         try {
             JSONObject obj=new JSONObject(str_TagJson);
             int tag_intent=obj.getInt("TagID");

             MyApplication.getInstance().setShowAnim(true);
             /** 跳转标签页，并将标签ID带出*/
             Intent intent=new Intent(context, NewTagActivity.class);
             // Passed as an int extra under "tag_ID".
             intent.putExtra("tag_ID", tag_intent);
             context.startActivity(intent);
         } catch (JSONException e) {
             Logger.getInstance().debug("e::" + e.getMessage());

         }
     }

     /**
      * Accepts the call and does nothing.
      */
     @JavascriptInterface
     public void GoFeelings(String jsonStr) {
     }

         /*** 频道*/
     @JavascriptInterface
     public void GoChannel(String str_SwitchJson) {

      // Keeps "type" in the route, unlike GoCategoryList and GoAllProduct, and logs no analytics
      // event.
      Logger.getInstance().debug("11111xml_GoChannel::" + str_SwitchJson);
      /** 调取解析json方法*/
      Map<String, Object> map_click = parseJson(str_SwitchJson);

      /** 如果获取到json */
      if (!map_click.isEmpty() && map_click != null) {
       /** 从url取出地址*/
       String param = map_click.get("url") + "/";

       /** 取出后除点击事件和url以此拼接后作为参数url*/
       for (Map.Entry<String, Object> entry : map_click.entrySet()) {
           // Example: url "#/channel" with param {"type":"3"} gives "#/channel/type=3&".
           if (!"url".equals(entry.getKey()) && !"click_name".equals(entry.getKey())) {
          param += (entry.getKey() + "=" + entry.getValue() + "&");
         }
        }

        Logger.getInstance().debug("111111um_param::" + param);
       /** 跳转到HtmlActivity，并将参数带出*/
       MyApplication.getInstance().setShowAnim(true);
       Intent intent=new Intent(context, HtmlActivity.class);
       intent.putExtra("Param", param);
       context.startActivity(intent);
      }
     }

         /** 试色*/
     @JavascriptInterface
     public void GoProductTryMakeup(String str_SwitchJson) {
      /** 调取解析json方法*/
      Logger.getInstance().debug("111111xml_GoProductTryMakeup::" + str_SwitchJson);
      // Builds the route the same way as GoChannel, then opens HtmlActivity with a fixed title
      // literal.
      Map<String, Object> map_Produc = parseJson(str_SwitchJson);

      /** 如果获取到json */
      if (!map_Produc.isEmpty() && map_Produc != null) {
       /** 从url取出地址*/
       String param = map_Produc.get("url") + "/";

       /** 取出后除点击事件和url以此拼接后作为参数url*/
       for (Map.Entry<String, Object> entry : map_Produc.entrySet()) {
           if (!"url".equals(entry.getKey()) && !"click_name".equals(entry.getKey())) {
          param += (entry.getKey() + "=" + entry.getValue() + "&");
         }
        }
           /** 友盟统计*/
           MobclickAgent.onEvent(context, (String) map_Produc.get("click_name"));
       // Sets setToSignle(true), as the list-style handlers that pass a "TagTitle" extra do.
       MyApplication.getInstance().setToSignle(true);
       MyApplication.getInstance().setShowAnim(true);
       /** 跳转到试色页面，并将参数和标题带出*/
       Intent intent=new Intent(context, HtmlActivity.class);
       intent.putExtra("Param", param);
       intent.putExtra("TagTitle", "试  色");
       context.startActivity(intent);
      }

     }

     /*** 搜索框*/
     @JavascriptInterface
     public void GoSearchView(String str_SearchJson) {
      // Builds the route like GoChannel but logs a fixed event name instead of the page's click
      // name.
      Logger.getInstance().debug("111111xml_GoSearchView::" + str_SearchJson);
      /** 调取解析json方法*/
      Map<String, Object> map_Search = parseJson(str_SearchJson);
      /** 如果获取到json */
      if (!map_Search.isEmpty() && map_Search != null) {
       /** 从url取出地址*/
       String param = map_Search.get("url") + "/";

       /** 取出后除点击事件和url以此拼接后作为参数url*/
       for (Map.Entry<String, Object> entry : map_Search.entrySet()) {
           if (!"url".equals(entry.getKey()) && !"click_name".equals(entry.getKey())) {
          param += (entry.getKey() + "=" + entry.getValue() + "&");
         }
        }

       MobclickAgent.onEvent(context, "ClickMyCenterSkinBefore");
       /** 跳转到搜索页面，并将参数带出*/
              MyApplication.getInstance().setShowBtn(false);
       MyApplication.getInstance().setShowAnim(true);

       MyApplication.getInstance().setToSignle(false);
       MyApplication.getInstance().setFromSearch(false);
       Intent intent=new Intent(context, HtmlActivity.class);
       intent.putExtra("Param", param);
       context.startActivity(intent);
      }

     }

         /** 搜索框页面取消*/
     @JavascriptInterface
     public void CancleSearch(String str_Search) {
      Logger.getInstance().debug("111111xml_CancleSearch::" + str_Search);

         // The event is logged first. Closing the page is then posted to the UI thread because
         // bridge calls arrive on a background thread. The empty dialog check has no effect.
         MobclickAgent.onEvent(context, "ClickCancleProductSearch");

      ((Activity)context).runOnUiThread(new Runnable() {
       @Override
       public void run() {
        if (dialog != null) {

        }
        /** 关闭当前界面*/
        ((Activity)context).finish();

        ActivityTransitions.animateSlideOut((Activity) context);

       }
      });

     }

    /** 搜索框搜索按钮*/
    @JavascriptInterface
    public void HotSearch(String str_Search) {
        // Reads ClickParam.Name and ClickParam.Data.Word. Any missing field or parse error is
        // caught by the broad catch, so nothing is logged to analytics and no page opens.
        Logger.getInstance().debug("111111xml_HotSearch::" + str_Search);
        try {
            JSONObject obj=new JSONObject(str_Search);
            JSONObject obj_cname=obj.getJSONObject("ClickParam");
            String name=obj_cname.getString("Name");
           String c_name = obj_cname.getJSONObject("Data").getString("Word");

            Map<String, String> map_Search = new HashMap<>();
            map_Search.put("Type", name);
            map_Search.put("ID", c_name);
            MobclickAgent.onEvent(context, name,map_Search);

            MyApplication.getInstance().setShowAnim(true);
            MyApplication.getInstance().setToSignle(false);
            MyApplication.getInstance().setFromSearch(true);
            // The feelings flag from MyApplication is appended to the search route as text.
            boolean is_fell = MyApplication.getInstance().isFeelings();
            Intent intent=new Intent(context, HtmlActivity.class);
            // Example: Word "lipstick" with the flag false gives
            // "#productsearchlist?MainWord=lipstick&Feelings=false".
            intent.putExtra("Param","#productsearchlist?MainWord="+c_name+"&Feelings="+is_fell);

            context.startActivity(intent);
        } catch (Exception e) {
            Logger.getInstance().debug("e::" + e.getMessage());

        }

    }


         /*** 产品详情*/
     @JavascriptInterface
     public void GoDetail(String productjson) {
      Logger.getInstance().debug("111111xml_GoDetail::" + productjson);
      // Delegates all work, including finishing an existing detail page, to GoProductDetail.
      GoProductDetail(productjson);

     }

         /** 新品上线/热门推荐/全部产品***/
     @JavascriptInterface
     public void GoProductList(String str_ProductJson) {
      // The title comes from the appended keys. Each appended key overwrites type2, so the key
      // iterated last decides it, and type2 stays null if no key is appended.
      Logger.getInstance().debug("111111xml_GoProductList::" + str_ProductJson);
      /** 调取通用处理json方法*/
      Map<String, Object> map_product = parseJson(str_ProductJson);

      /** 如果获取到json*/
      if (!map_product.isEmpty() && map_product != null) {
       /** 从url取出地址*/
       String param = map_product.get("url") + "/";

       /** 取出后除点击事件和url以此拼接后作为参数url*/
          String type2 = null;
       for (Map.Entry<String, Object> entry : map_product.entrySet()) {
           if (!"url".equals(entry.getKey()) && !"click_name".equals(entry.getKey())) {
          param += (entry.getKey() + "=" + entry.getValue() + "&");
              // A "type" value of "1" picks the first title literal and any other value picks the
              // second. Any other key picks the third title, for example param {"page":"2"} alone.
              if(entry.getKey().equals("type")){
                  if(entry.getValue().toString().equals("1")){

                      type2="热门推荐";

                  }else{
                      type2="新鲜上线";
                  }
              }else{
                  type2="全部产品";

              }
         }
        }
          // Logs the click name as a plain event, then sets setToSignle(true) because this list
          // page carries a title.
          MobclickAgent.onEvent(context, (String) map_product.get("click_name"));
       MyApplication.getInstance().setToSignle(true);
       MyApplication.getInstance().setShowAnim(true);

       /** 跳转到列表页面，并将参数和标题带出*/
       Intent intent=new Intent(context, HtmlActivity.class);
       intent.putExtra("Param", param);
       intent.putExtra("TagTitle",type2);
       context.startActivity(intent);
      }

     }

     @JavascriptInterface
     public void GoBrandDetail(String str_ProuctJson) {

      // Builds the route like GoChannel, then parses the raw string a second time to find the page
      // title.
      Logger.getInstance().debug("111111xml_GoBrandDetail::" + str_ProuctJson);
      /** 调取解析json方法*/
      Map<String, Object> map_click = parseJson(str_ProuctJson);
      Logger.getInstance().debug("111111xml_GoBrandDetail::" + str_ProuctJson);
      /** 如果获取到json */
      if (!map_click.isEmpty() && map_click != null) {
       /** 从url取出地址*/
       String param = map_click.get("url") + "/";

       /** 取出后除点击事件和url以外拼接后作为参数url*/
       for (Map.Entry<String, Object> entry : map_click.entrySet()) {
           if (!"url".equals(entry.getKey()) && !"click_name".equals(entry.getKey())) {
          param += (entry.getKey() + "=" + entry.getValue() + "&");
         }
        }

       /** 取出标题cname*/
          String title="";
       // Uses ClickParam.Data.cName when present and falls back to BrandCName. If Data or both
       // names are missing, the exception is printed and the title stays "".
       try {
        JSONObject obj=new JSONObject(str_ProuctJson);
        JSONObject obj_cname=obj.getJSONObject("ClickParam").getJSONObject("Data");
        if(obj_cname.has("cName")){
            title=obj_cname.getString("cName");
        }else{
            title=obj_cname.getString("BrandCName");
        }


       } catch (Exception e) {
        e.printStackTrace();
       }

       /** 跳转到品牌详情，并将参数和标题带出*/
          Map<String, String> map_click1 = new HashMap<>();
          map_click1.put("Type", (String)map_click.get("click_name"));
          // As in GoCategoryList, the full route is sent as the event ID.
          map_click1.put("ID", param);
          MobclickAgent.onEvent(context, (String)map_click.get("click_name"), map_click1);
          Logger.getInstance().debug("111111um_map::" + map_click1);
       MyApplication.getInstance().setShowAnim(true);
       MyApplication.getInstance().setToSignle(true);
       Intent intent=new Intent(context, HtmlActivity.class);
       intent.putExtra("Param", param);
       intent.putExtra("TagTitle",title);
       context.startActivity(intent);
      }

     }

         /** 品牌列表界面*/
     @JavascriptInterface
     public void GoBrandList(String str_ProuctJson) {

      // Same route building as GoChannel, with a fixed title literal and setToSignle(true).
      Logger.getInstance().debug("111111xml_GoBrandList::" + str_ProuctJson);
      /** 调取解析json方法*/
      Map<String, Object> map_click = parseJson(str_ProuctJson);

      /** 如果获取到json */
      if (!map_click.isEmpty() && map_click != null) {
       /** 从url取出地址*/
       String param = map_click.get("url") + "/";

       /** 取出后除点击事件和url以此拼接后作为参数url*/
       for (Map.Entry<String, Object> entry : map_click.entrySet()) {
           if (!"url".equals(entry.getKey()) && !"click_name".equals(entry.getKey())) {
          param += (entry.getKey() + "=" + entry.getValue() + "&");
         }
        }

          /** 友盟统计*/
          MobclickAgent.onEvent(context, (String) map_click.get("click_name"));
       MyApplication.getInstance().setToSignle(true);
       MyApplication.getInstance().setShowAnim(true);
       /** 跳转到品牌列表页面，并将参数和标题带出*/
       Intent intent=new Intent(context, HtmlActivity.class);
       intent.putExtra("Param", param);
       intent.putExtra("TagTitle","全球品牌");
       context.startActivity(intent);
      }

     }
         /*** 单品试妆*/
     @JavascriptInterface
     public void TryMakeup(String str_TryMakeup) {

      // Does not navigate. It stores the raw JSON on the application singleton, where other code
      // can read it, and then finishes the current activity.
      Logger.getInstance().debug("111111single_jsonObject::" + str_TryMakeup);
         MyApplication.getInstance().setSingleMakeupJson(str_TryMakeup);
      ((Activity)context).finish();

     }
     /** 个人中心*/
     @JavascriptInterface
     public void PersonalCenter(String str_PersonalJson) {
      // The white flag is set before parsing, so it changes even when the JSON yields nothing.
      MyApplication.getInstance().setWhite(true);
      Logger.getInstance().debug("111111xml_PersonalCenter::" + str_PersonalJson);
      /** 调取解析json方法*/
      Map<String, Object> map_click = parseJson(str_PersonalJson);

      /** 如果获取到json */
      if (!map_click.isEmpty() && map_click != null) {
       /** 从url取出地址*/
       String param = (String) map_click.get("url");
       Logger.getInstance().debug("111111xml_param::" + param);
       Logger.getInstance().debug("111111xml_isEmpty::" + TextUtils.isEmpty(param));
       // An empty or missing url ends the call without logging or navigation.
       if (!TextUtils.isEmpty(param)) {
        // A "Description" param takes a separate path: the text goes to the registered listener
        // and no page opens. With no listener set, only the event is logged.
        if (map_click.containsKey("Description")) {
         Logger.getInstance().debug("111111um_click_name::" + map_click.get("click_name"));
         MobclickAgent.onEvent(context, (String)map_click.get("click_name"));
         String description = (String)map_click.get("Description");
         Logger.getInstance().debug("111111xml_description::" + description);
         if (callback != null) {
          callback.onDescription(description);
         }

        } else {
         MobclickAgent.onEvent(context, (String) map_click.get("click_name"));
         Logger.getInstance().debug("111111um_click_name::" + map_click.get("click_name"));
         // Without a Description, url is used unchanged as the route, as in GoCategoryList, and
         // the other params are dropped.
         MyApplication.getInstance().setToSignle(false);
         MyApplication.getInstance().setShowAnim(true);
         /** 跳转到HtmlActivity，并将地址带出*/
         Intent intent=new Intent(context, HtmlActivity.class);
         intent.putExtra("Param", param);
         context.startActivity(intent);

        }
       }
      }
     }

     @JavascriptInterface
     public void GoMyFeel(String str_MyFeel) {
         // Reads only the top-level "url", without parseJson, and logs no analytics event. A
         // missing url is logged and nothing opens.
         try {
             JSONObject obj=new JSONObject(str_MyFeel);
             String url=obj.getString("url");

             MyApplication.getInstance().setShowAnim(true);
             /** 跳转到HtmlActivity，并将地址带出*/
             Intent intent=new Intent(context, HtmlActivity.class);
             intent.putExtra("Param", url);
             context.startActivity(intent);
         } catch (JSONException e) {
             Logger.getInstance().debug("e::" + e.getMessage());
                    e.printStackTrace();

         }
     }
     @JavascriptInterface
     public void GoFollow(String personalJson) {
      // Same pattern as GoMyFeel, with an added debug log.
      Logger.getInstance().debug("11111person_GoFollow::" + personalJson);
         try {
             JSONObject obj=new JSONObject(personalJson);
             String url=obj.getString("url");

             MyApplication.getInstance().setShowAnim(true);

             Intent intent=new Intent(context, HtmlActivity.class);
             intent.putExtra("Param", url);
             context.startActivity(intent);
         } catch (JSONException e) {
             Logger.getInstance().debug("e::" + e.getMessage());
             e.printStackTrace();

         }

     }
     @JavascriptInterface
     public void GoInvite(String personalJson) {
      // Ignores its JSON and opens ShowActivity with no extras.
      Logger.getInstance().debug("11111person_GoInvite::" + personalJson);

      Intent intent_show=new Intent(context, ShowActivity.class);
      context.startActivity(intent_show);
     }

     @JavascriptInterface
     public void GoWriteFeel(String personalJson) {

      // Identical in effect to GoInvite.
      Logger.getInstance().debug("11111person_GoWriteFeel::" + personalJson);
      Intent intent_show=new Intent(context, ShowActivity.class);
      context.startActivity(intent_show);
     }

     @JavascriptInterface
     public void GoMsg(String personalJson) {
      // Same pattern as GoMyFeel.
      Logger.getInstance().debug("11111person_GoMsg::" + personalJson);

         try {
             JSONObject obj=new JSONObject(personalJson);
             String url=obj.getString("url");

             MyApplication.getInstance().setShowAnim(true);

             Intent intent=new Intent(context, HtmlActivity.class);
             intent.putExtra("Param", url);
             context.startActivity(intent);
         } catch (JSONException e) {
             Logger.getInstance().debug("e::" + e.getMessage());
             e.printStackTrace();

         }
     }
         /** 应用评论 */
     @JavascriptInterface
     public void RankApp(String personalJson) {
      // Ignores its argument. It starts the store intent only when MarketUtil.hasNoActivity
      // returns false, so the launch is skipped when that check says nothing can handle it.
      Logger.getInstance().debug("11111xml_RankApp::");
      MobclickAgent.onEvent(context, "ClickSliderBarAppCommentBtn");
      Intent intent_GetUri= MarketUtil.getMarketIntent(context);
      boolean judge_GetUri = MarketUtil.hasNoActivity(context, intent_GetUri);
      if (!judge_GetUri) {
       context.startActivity(intent_GetUri);
      }
     }
         @JavascriptInterface
         public void GoCampaignDetail(String campaignjson) {
             Logger.getInstance().debug("111111Campaign_json::" + campaignjson);
             // The event is logged before parsing, so the click counts even when the JSON is
             // malformed.
             MobclickAgent.onEvent(context, "ClickWelfareDetail");
             try {
                 JSONObject obj=new JSONObject(campaignjson);

                 JSONObject data = obj.getJSONObject("ClickParam");
                 JSONObject data2 = data.getJSONObject("Data");
                 // Both fields must be present under ClickParam.Data; otherwise the JSONException
                 // is logged and no page opens.
                 String welfareUrl=data2.getString("WelfareUrl");
                String id = data2.getString("ID");
                 MyApplication.getInstance().setShowAnim(true);
              /** 跳转到福利详情，并将地址和福利ID带出*/
                 Intent intent=new Intent(context, Welfare_DetailActivity.class);
                 intent.putExtra("Param", welfareUrl);
                intent.putExtra("WelfareID", id);
                 context.startActivity(intent);
             } catch (JSONException e) {

                 Logger.getInstance().debug("e::" + e.getMessage());
                 e.printStackTrace();
             }
         }
         /*根据类型选择图片（头像或反馈）*/
         @JavascriptInterface
    public void GoAndroidChoose(String   personalJson) {
             // The argument is compared as plain text, not JSON. Input other than the two literals
             // leaves imgType null, and PicActivity still opens with a null "imgType" extra.
             Logger.getInstance().debug("111111xml_GoAndroidChoose::" + personalJson);
             String imgType = null;
             if("头像".equals(personalJson)){
                 imgType = "UserAvatar";
             }else if("反馈".equals(personalJson)){
                 imgType = "FeedBack";
             }
             MyApplication.getInstance().setShowAnim(true);
             Intent intent = new Intent(context, PicActivity.class);
             intent.putExtra("imgType",imgType);
             context.startActivity(intent);






     }
     /**
      * 友盟统计
       * */
     @JavascriptInterface
     public void UMengClick(String str_JsonEvent) {
      Logger.getInstance().debug("111111um_UMengClick::" + str_JsonEvent);
      // The flag is set before parsing, so it becomes true even if the JSON is invalid.
      MyApplication.getInstance().setUMengClicked(true);
      try {
       JSONObject obj=new JSONObject(str_JsonEvent);
       JSONObject obj_click=obj.getJSONObject("ClickParam");
       // Only two event names are handled; any other Name is parsed and then ignored with no event
       // logged.
       String  name= obj_click.getString("Name");
          /** 用于分类*/
          switch (name){
                /** 不带参数直接统计*/
            case "ClickMyCenterSign":
             // Logged with no attributes.
             MobclickAgent.onEvent(context, name);
             break;
                /** 带参数根据参数区分*/
              case "ClickIndexTab":
                    /** 首页切换*/

               int num = obj_click.getJSONObject("Data").getInt("TabID");
               // TabID is stored as the current index and also sent as the event ID. For example,
               // TabID 2 gives ID "2".
               MyApplication.getInstance().setCurrentIndex(num);
               Map<String,String> map_h=new HashMap<>();
               map_h.put("Type", name);
               map_h.put("ID", "" + num);
               MobclickAgent.onEvent(context, name,map_h);
              break;
              }


       } catch (JSONException e) {
                 Logger.getInstance().debug("e::" + e.getMessage());
                 e.printStackTrace();

       }

     }
         /** H5传递到原生界面加载结束*/
         @JavascriptInterface
     public void EndLoading(String json) {
          // Only logs; no loading state is changed.
          Logger.getInstance().debug("111111um_EndLoading::" + json);
     }
     /*************************************************
     * 解析json，通用解析方法
     **************************************************/
     /** json转map*/
    public Map<String, Object> parseJson(String str) {

     // The returned map is never null. Callers treat an empty map as "no data". The page's "param"
     // keys are merged with two added keys, "url" and "click_name", which overwrite any params
     // with the same names.
     Map<String, Object> map_Title = new HashMap<>();
     // The full path needs "url", a "param" object and a "ClickParam" object with a "Name" field.
     // ClickParam is read before the conversion, so a missing ClickParam reaches the catch with
     // the map still empty.
     try {
      JSONObject obj=new JSONObject(str);
      /** 取出url的value值*/
      String url=obj.getString("url");

      JSONObject obj_param=obj.getJSONObject("param");
      JSONObject obj_cname=obj.getJSONObject("ClickParam");

      /** json转map*/
      map_Title = GsonUtil.fromJson(obj_param.toString(), new TypeToken<Map<String, Object>>() {
      });

      /** 把url的value值存进map集合*/
      map_Title.put("url", url);
      /** 取出点击事件*/
      String click_name=obj_cname.getString("Name");
      /** 把点击事件存进map集合*/
      map_Title.put("click_name", click_name);

      Logger.getInstance().debug("111111um_click_name::" + click_name);
     } catch (JSONException e) {
      Logger.getInstance().debug("e::" + e.getMessage());
      e.printStackTrace();
      // The fallback adds url and then the click name. Results are: invalid JSON or no url gives
      // an empty map; no param gives url plus click_name; no ClickParam gives url only; ClickParam
      // without Name keeps the converted params plus url.
      try {
          JSONObject obj=new JSONObject(str);
          /** 取出url的value值*/
          String url=obj.getString("url");
          /** 把url的value值存进map集合*/
          map_Title.put("url", url);
          /** 取出点击事件*/
          JSONObject obj_cname=obj.getJSONObject("ClickParam");
          String click_name=obj_cname.getString("Name");
          /** 把点击事件存进map集合*/
          map_Title.put("click_name", click_name);
          Logger.getInstance().debug("111111um_click::" + click_name);
      } catch (JSONException e1) {
          Logger.getInstance().debug("e::" + e.getMessage());
          e1.printStackTrace();
      }
     }

     // Callers navigate on any non-empty result, including a map holding only "url".
     Logger.getInstance().debug("111111xml_map::" + map_Title);

     return map_Title;
    }

     /**
      * A non-empty JSON array string is converted with Gson; a null or empty string returns the
      * caller's list unchanged.
      */
     public List<MakeupTypesBean> parseMakeupTypes(String type,List<MakeupTypesBean> list) {
         List<MakeupTypesBean> sb;
         if (!TextUtils.isEmpty(type)) {
             sb = GsonUtil.fromJson(type
                             .toString(),
                     new TypeToken<List<MakeupTypesBean>>() {
                     }.getType());
         } else {
             sb = list;
         }

         return sb;
     }

     /**
      * Saves only ID, UpdateTime and Clicked for each entry, in list order, as a JSONArray under
      * the preference key "makeUpLabelStatus".
      */
     public void saveMakeupTypes(List<MakeupTypesBean> list) {

         try {
             // 用一个JSONArray来装属性
             JSONArray jsonSH = new JSONArray();
             for (int i = 0; i < list.size(); i++) {

                 // 一个JSONObject装单条数据
                 JSONObject jsonObject = new JSONObject();

                 // 把相应的数据装入JSONObject
                 jsonObject.put("ID", list.get(i).getID());
                 jsonObject.put("UpdateTime", list.get(i).getUpdateTime());
                 jsonObject.put("Clicked", list.get(i).isClicked());

                 // 把每一条数据加入JSONArray
                 jsonSH.put(jsonObject);
             }
             // Preferences are written once, after the whole array is built; a JSONException from
             // put skips the write.
             AppPreferences appPreferences=new AppPreferences(context);
             appPreferences.put("makeUpLabelStatus",jsonSH);
         } catch (JSONException e) {
             Logger.getInstance().debug("e::" + e.getMessage());
             e.printStackTrace();
         }


     }


     /**
      * Set through setCallback and called only by PersonalCenter, on the thread the bridge call
      * runs on. A listener that touches views must switch to the UI thread itself.
      */
     private DescriptionListener callback;


     /**
      * Receives the "Description" text from a PersonalCenter call.
      */
     public interface DescriptionListener {
         void onDescription(String s);
     }
     /**
      * Replaces any earlier listener; passing null turns the Description path back into log-only.
      */
     public void setCallback(DescriptionListener callback) {
         this.callback = callback;
     }
 }
