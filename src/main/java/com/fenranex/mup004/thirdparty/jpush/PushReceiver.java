/*
 * Handles JPush broadcasts. A registration id is saved to app preferences, and a delivered
 * notification's id is remembered. For an opened notification, the extras JSON is parsed and its
 * Type picks Information_DetailActivity, Welfare_DetailActivity or AdWebActivity, each receiving
 * RelateID in its own extras. Custom messages match a branch but trigger nothing.
 */
package com.fenranex.mup004.thirdparty.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.AppInfoUtils;
import com.fenranex.mup004.view.impl.beauty.AdWebActivity;
import com.fenranex.mup004.view.impl.beauty.Information_DetailActivity;
import com.fenranex.mup004.view.impl.welfare.Welfare_DetailActivity;

import org.json.JSONObject;

/**
 * 极光推送的广播
 */
public class PushReceiver extends BroadcastReceiver {

    private String extras;
    private String channel;
    private int notificationId;
    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The registration id is kept where AccountModel.reportDevice reads it.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {// Registration_Id 获取
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            new AppPreferences(context).put(AppPreferences.registrationId, regId);
        }
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

        }
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // Only the id is kept; a plain delivery shows or routes nothing.
            notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        }
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            channel= AppInfoUtils.getChannel(context);
            // Any JSON parse error, missing Type or missing RelateID lands in the catch below, and
            // no screen opens.
            JSONObject push_extra = null;
            try {
                push_extra = new JSONObject(extras);
                Logger.getInstance().debug("111111push::"+push_extra);
                // The application flag is set before a route is chosen, even when Type matches no
                // case.
                MyApplication.getInstance().setShowAnim(true);
                // Type is matched case-sensitively; an unknown value falls to default and opens
                // nothing.
                switch (push_extra.getString("Type")) {
                    case "Info":
                        Intent Info = new Intent(context, Information_DetailActivity.class);
                        // Example: RelateID "42" yields Param "#/infodetail/InfoID=42" and id
                        // "42".
                        Info.putExtra("Param", "#/infodetail/InfoID=" + push_extra.getString("RelateID"));
                        Info.putExtra("id",push_extra.getString("RelateID"));
                        // NEW_TASK is needed because the start comes from a receiver context, not
                        // an Activity.
                        Info.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(Info);
                        break;
                    case "Activity":
                        Intent Activity = new Intent(context, Welfare_DetailActivity.class);
                        Activity.putExtra("WelfareID", push_extra.getString("RelateID"));
                        // The same RelateID serves as WelfareID and is embedded in the
                        // activitydetail route.
                        Activity.putExtra("Param", "#/activitydetail/ID=" + push_extra.getString("RelateID"));
                        Activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(Activity);
                        break;
                    case "Other":
                        Intent Other = new Intent(context, AdWebActivity.class);
                        Other.putExtra("AdType", "update");
                        // For Other, RelateID itself is passed as the URL extra.
                        Other.putExtra("AdUrl",push_extra.getString("RelateID") );
                        Other.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(Other);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Failures are only printed, so a malformed push simply does nothing.
                e.printStackTrace();
            }
        }
    }
}
