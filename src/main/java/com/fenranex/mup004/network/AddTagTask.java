/*
 * Posts a custom tag for a product in the background. When the server confirms creation, it tells
 * the page in the WebView to add the tag and reload its data. The URL is the first execute
 * argument, while the product id, tag name, WebView and Context come from the constructor. The
 * reply string passes from doInBackground to onPostExecute, which runs on the UI thread where
 * evaluateJavascript is called.
 */
package com.fenranex.mup004.network;

import android.content.Context;
import android.os.AsyncTask;
import android.webkit.WebView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.fenranex.mup004.util.net.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 添加自定义标签
* */
public class AddTagTask extends AsyncTask<String, Void, String> {
    /*
    * 要添加的自定义标签名称
    * */
    private String tagName;
    /*
    * 商品id
    * */
    private String productId;
    /*
    * js对象
    * */
    private final WebView webView;
    private Context context;

    public AddTagTask(String name, String productId, WebView webView, Context context) {
        /*
        * 将JS调用本地要添加的标签名称，js所调用的webView和商品id获取
        * */
        this.tagName = name;
        this.webView = webView;
        this.productId = productId;
        this.context = context;
    }

    @Override
    protected String doInBackground(String... params) {
        return postTag(params);
    }

    @Override
    protected void onPostExecute(String s) {
        handleResult(s);
    }

    /**
     * Builds a form body with both values URL-encoded as UTF-8 and returns the raw reply. It
     * returns null when encoding or the request throws.
     */
    protected String postTag(String[] params) {
        String addTagUrl = params[0];
        String jsonString = null;
        try {
            /*
            * 封装参数
            * */
            String data = "ProductID=" + URLEncoder.encode(productId, "UTF-8") + "&TagName=" + URLEncoder.encode
                    (tagName, "UTF-8");
            jsonString = HttpUtil.httpRequest(addTagUrl, data, "POST", 0, context);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);
        // A null or empty reply, which is what a failed request gives, ends here without touching
        // the page.
        if (result == null || result.length() == 0) {
            return;
        }
        try {
            JSONObject object = new JSONObject(result);
            JSONObject data = object.getJSONObject("Data");
            String isCreated = data.getString("IsCreated");
            // IsCreated is compared as text, so only the string true (or a JSON boolean true,
            // which getString renders as true) triggers the script calls.
            if (isCreated.equals("true")) {
                /*
                * 调用js函数
                * */
                webView.evaluateJavascript("javascript: AddTagFromApp(" + JSONObject.quote(tagName) + ",1 )", null);
                webView.evaluateJavascript("javascript:reloadData()", null);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
