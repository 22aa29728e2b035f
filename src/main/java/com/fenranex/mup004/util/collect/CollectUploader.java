/*
 * Sends every row stored in the local information table to the tracking endpoint and removes each
 * row once the server answers with a success status. Rows are read through MySqlite and posted one
 * by one on the shared OkHttp client from NativeHomeActivity. Each row is deleted in its
 * asynchronous callback, so a row whose request fails or gets a non-success code stays in the
 * table and is sent again on the next call.
 */
package com.fenranex.mup004.util.collect;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传收集到的数据
 */

public class CollectUploader{


    public static void uploadCollectData(final Context context, final MySqlite mySqlite){
        // The endpoint is built from the application base URL each time the method runs.
        String url= MyApplication.getBaseUrl()+"/App/Api/Tracking";
                  final SQLiteDatabase db=mySqlite.getReadableDatabase();
                       String sql="select * from information";
                       Cursor cursor=db.rawQuery(sql,null);
                       // When the cursor is null or the table is empty the loop is skipped and no
                       // request is made.
                       if(cursor!=null&&cursor.getCount()!=0){
                           while(cursor.moveToNext()){
                               Log.i("===上传收集信息url==",url);
                               // The values are copied into final locals so each callback still
                               // has its own row's data after the loop moves on and the cursor is
                               // closed.
                               final String id=cursor.getString(cursor.getColumnIndex("id"));
                               final String uid=cursor.getString(cursor.getColumnIndex("uid"));
                               final String json=cursor.getString(cursor.getColumnIndex("json"));
                               RequestBody body=new FormBody.Builder()
                                    .add("UID",uid)
                                     .add("Json",json)
                                      .build();
                            Request request=new Request.Builder()
                                        .url(url)
                                         .post(body)
                                         .build();
                               // enqueue returns at once, so the loop does not wait for any
                               // response and all rows are in flight together.
                               NativeHomeActivity.getOkHttpClient().newCall(request).enqueue(new Callback() {
                                     @Override
                                public void onFailure(Call call, IOException e) {

                                }

                                 @Override
                                   public void onResponse(Call call, Response response) throws IOException {
                                              // The body is read before the status check, so the
                                              // log also shows the server text for unsuccessful
                                              // responses.
                                              String sMsgJson = response.body().string();
                                   Log.i("===收集信息上传结果==",sMsgJson);
                                            if(response.isSuccessful()){
                              //成功，则删除sql 里面的json
                                          String sql="delete from information where uid=? and id=?";
                                            // Matching on both uid and id deletes only the row
                                            // that was just sent.
                                            db.execSQL(sql, new Object[]{uid, id});
                                                         }

                                  }
                                      });

                         }


                }
            cursor.close();


    }
}
