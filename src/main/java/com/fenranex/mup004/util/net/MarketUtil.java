/*
 * Helpers that open other apps through intents. They build a store details intent for this app's
 * package, open a URL in a new task, and test whether any activity can handle an intent.
 * checkUpdate asks the server for update data through RequestManager and reads it in the response
 * callback.
 */
package com.fenranex.mup004.util.net;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.volley.RequestManager;
import com.fenranex.mup004.util.ApiUrls;
import com.fenranex.mup004.util.AppInfoUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketUtil {

    public static Intent getMarketIntent(Context context) {
        String packageName = context.getPackageName();

        Uri uri = Uri.parse("market://details?id=" + packageName);
        // No NEW_TASK flag is set, so this is for starting from an Activity. Check it with
        // hasNoActivity first.
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets a non-Activity context start this. startActivity throws if no app can
        // handle the URL.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean hasNoActivity(Context context, Intent intent) {
        List<ResolveInfo> list = context.getPackageManager()
                .queryIntentActivities(intent,
                        32);
        // A null or empty result counts as nothing to handle the intent, and returns true.
        if(null == list || list.size() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    public static void checkUpdate(final Context context){
        // The response callback runs once per reply, and an empty response is ignored.
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.patchUrl, null, "load_patch",
             new RequestManager.ResponseCallback() {
                 @Override
                 public void onResponse2(String response,String flag) throws JSONException {
                     if (!TextUtils.isEmpty(response)) {
                        AppPreferences mAppPreferences=new AppPreferences(context);
                        JSONObject jsonObject = new JSONObject(response);
                        // A missing "Data" array, an empty array or a missing key throws
                        // JSONException, which leaves the callback.
                        JSONArray dataArray = jsonObject.getJSONArray("Data");
                        JSONObject data = dataArray.getJSONObject(0);
                        String version = data.getString("Version");
                        String url = data.getString("Url");
                        String amount = data.getString("Version_Html");
                         try {
                             PackageManager packageManager=context.getPackageManager();
                             // The installed version name is looked up by package. A missing
                             // package is only logged.
                             PackageInfo packageInfo=packageManager.getPackageInfo(AppInfoUtils.getPackageName(context),0);
                             String versionName=packageInfo.versionName;
                         } catch (PackageManager.NameNotFoundException e) {
                             e.printStackTrace();
                         }
                     }
                 }
             });
    }
}
