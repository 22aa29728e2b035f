/*
 * Builds a pending tracking record in app preferences and later copies it into the local
 * information table for CollectUploader to send. saveCollectData writes a new JSON object under
 * the key collectJson, holding a UID, empty InfoData and LoginData arrays and an AppData block.
 * The record methods read that string, append one timed event to one of the arrays, and write the
 * string back. moveCollectToDb inserts the whole string as one row when either array holds at
 * least one event. Each public method first checks collectEnabled and does nothing when it is
 * false, and each catches and prints any exception, so a failure drops the event without reaching
 * the caller.
 */
package com.fenranex.mup004.util.collect;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.util.AppInfoUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收集数据工具
 */

public class CollectUtil {

    /**
     * Shared switch read by every public method; while it is false, all of them return without
     * doing any work.
     */
    private static boolean collectEnabled=false;//控制收集数据开关



    //放入缓存中待用
    public static void saveCollectData(AppPreferences sp,String UID,Context context) {


        // Replaces whatever is stored under collectJson, so a new record starts here; call
        // moveCollectToDb first to keep events appended earlier.
        if(collectEnabled) {

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("UID", UID);
                JSONArray jsonArrayInfo = new JSONArray();
                jsonObject.put("InfoData", jsonArrayInfo);
                JSONArray jsonArrayLogin = new JSONArray();
                jsonObject.put("LoginData", jsonArrayLogin);
                JSONObject jsonObjectApp = new JSONObject();

                // AppData holds the app version and a fixed platform string; the record methods
                // never change it.
                jsonObjectApp.put("Version", AppInfoUtils.getVersionName(context));
                jsonObjectApp.put("Platform", "ANDROID");
                jsonObject.put("AppData", jsonObjectApp);
                sp.put("collectJson", jsonObject.toString());

                // The stored value is read back only for logging, using the same default as the
                // other methods.
                Log.i("===新CollectData==", sp.get("collectJson", "collectJson").toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    //缓存数据放入sql
    public static void moveCollectToDb(String UID,Context context, MySqlite mySqlite){

                            if(collectEnabled) {
                                // Preferences are opened from the context here, whereas
                                // saveCollectData receives them as an argument.
                                AppPreferences sp = new AppPreferences(context);


                                try {
                                    // The default equal to the key name serves as the empty
                                    // marker: when nothing has been saved, get returns
                                    // "collectJson" and the check below skips all work.
                                    String str = sp.get("collectJson", "collectJson").toString();
                                    Log.i("===sp.CollectData==", str);
                                    if (!str.equals("collectJson")) {

                                        JSONObject jsonObjectTo = new JSONObject(str);
                                        // getJSONArray throws if either array is missing; the
                                        // catch below then prints the error and nothing is
                                        // inserted.
                                        JSONArray jsonArrayInfo = jsonObjectTo.getJSONArray("InfoData");
                                        JSONArray jsonArrayLogin = jsonObjectTo.getJSONArray("LoginData");

                                        //有数据时存到sql中待用
                                        if ((jsonArrayInfo != null && jsonArrayInfo.length() > 0) || (jsonArrayLogin != null && jsonArrayLogin.length() > 0) ) {

                                            SQLiteDatabase db = mySqlite.getReadableDatabase();

                                            String sql = "insert into information (uid,json,create_time) values(?,?,?)";
                                            // The row takes the UID argument, not the UID inside
                                            // the JSON, along with the full JSON string and the
                                            // current time from AppInfoUtils.
                                            db.execSQL(sql, new Object[]{UID, str, AppInfoUtils.getCurrentTime()});
                                            Log.i("===保存到sql中的json==", str);
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }




    }




    //保存精选tag信息
    public static void recordTagStay(Context context,String StartTime,int TagId){

        if(collectEnabled) {
            AppPreferences sp = new AppPreferences(context);

            try {
                // If saveCollectData has not stored a record, str is the default "collectJson",
                // which is not valid JSON, so the constructor throws and the event is dropped in
                // the catch.
                String str = sp.get("collectJson", "collectJson").toString();
                JSONObject jsonObjectTo = new JSONObject(str);
                JSONArray jsonArrayInfo = jsonObjectTo.getJSONArray("InfoData");

                JSONObject jsonObject = new JSONObject();
                // Each event kind carries its own fixed RelatedType and Type codes; here they are
                // 5 and 7, with TagId as the related id.
                jsonObject.put("RelatedType", 5);
                jsonObject.put("RelateID", TagId);
                jsonObject.put("Type", 7);


                jsonObject.put("StartTime", StartTime);
                String EndTime = AppInfoUtils.getCurrentTime();
                jsonObject.put("EndTime", EndTime);
                // Duration is the difference between the parseTime values of EndTime and
                // StartTime. StartTime should be in the same form as getCurrentTime's output,
                // since both go through parseTime.
                jsonObject.put("Duration", AppInfoUtils.parseTime(EndTime) - AppInfoUtils.parseTime(StartTime));
                jsonArrayInfo.put(jsonObject);
                // The array was changed in place; the put keeps InfoData pointing to it before the
                // whole object is serialised back to preferences.
                jsonObjectTo.put("InfoData", jsonArrayInfo);
                sp.put("collectJson", jsonObjectTo.toString());

                Log.i("===收集精选tag信息==", sp.get("collectJson", "collectJson").toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }



    //保存登录信息
    public static void recordLoginStay(Context context,String StartTime){

        if(collectEnabled) {
            AppPreferences sp = new AppPreferences(context);

            try {
                String str = sp.get("collectJson", "collectJson").toString();
                JSONObject jsonObjectTo = new JSONObject(str);
                // Login events go into LoginData rather than InfoData and carry no related type or
                // id.
                JSONArray jsonArrayLogin = jsonObjectTo.getJSONArray("LoginData");

                JSONObject jsonObject = new JSONObject();

                jsonObject.put("Type", 4);


                jsonObject.put("StartTime", StartTime);
                String EndTime = AppInfoUtils.getCurrentTime();
                jsonObject.put("EndTime", EndTime);
                jsonObject.put("Duration", AppInfoUtils.parseTime(EndTime) - AppInfoUtils.parseTime(StartTime));
                jsonArrayLogin.put(jsonObject);
                jsonObjectTo.put("LoginData", jsonArrayLogin);
                // UID is overwritten from the preference key UID, or "0" when that key is absent;
                // the other record methods leave the saved UID as it is.
                jsonObjectTo.put("UID", sp.get("UID", "0"));
                sp.put("collectJson", jsonObjectTo.toString());

                Log.i("===收集登录信息==", sp.get("collectJson", "collectJson").toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }



    //精选资讯 info信息
    public static void recordInfoStay(Context context,String StartTime,String InfoId){

        if(collectEnabled) {
            AppPreferences sp = new AppPreferences(context);

            try {
                String str = sp.get("collectJson", "collectJson").toString();
                JSONObject jsonObjectTo = new JSONObject(str);
                JSONArray jsonArrayInfo = jsonObjectTo.getJSONArray("InfoData");

                JSONObject jsonObject = new JSONObject();
                // Codes 1 and 2 are used here, with the InfoId string as the related id.
                jsonObject.put("RelatedType", 1);
                jsonObject.put("RelateID", InfoId);
                jsonObject.put("Type", 2);


                jsonObject.put("StartTime", StartTime);
                String EndTime = AppInfoUtils.getCurrentTime();
                jsonObject.put("EndTime", EndTime);
                jsonObject.put("Duration", AppInfoUtils.parseTime(EndTime) - AppInfoUtils.parseTime(StartTime));
                jsonArrayInfo.put(jsonObject);
                jsonObjectTo.put("InfoData", jsonArrayInfo);
                sp.put("collectJson", jsonObjectTo.toString());

                Log.i("===收集精选资讯信息==", sp.get("collectJson", "collectJson").toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }




    //精选资讯 banner信息
    public static void recordBannerStay(Context context,String StartTime,String ID){

        if(collectEnabled) {
            AppPreferences sp = new AppPreferences(context);

            try {
                String str = sp.get("collectJson", "collectJson").toString();
                JSONObject jsonObjectTo = new JSONObject(str);
                JSONArray jsonArrayInfo = jsonObjectTo.getJSONArray("InfoData");

                JSONObject jsonObject = new JSONObject();
                // Both codes are 6 for banner events, with the banner ID string as the related id.
                jsonObject.put("RelatedType", 6);
                jsonObject.put("RelateID", ID);
                jsonObject.put("Type", 6);


                jsonObject.put("StartTime", StartTime);
                String EndTime = AppInfoUtils.getCurrentTime();
                jsonObject.put("EndTime", EndTime);
                jsonObject.put("Duration", AppInfoUtils.parseTime(EndTime) - AppInfoUtils.parseTime(StartTime));
                // As in the other record methods, the event is appended to InfoData and the full
                // record is written back over the previous string.
                jsonArrayInfo.put(jsonObject);
                jsonObjectTo.put("InfoData", jsonArrayInfo);
                sp.put("collectJson", jsonObjectTo.toString());

                Log.i("===收集精选banner信息==", sp.get("collectJson", "collectJson").toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }





}
