/*
 * Sends a user's nickname, birthday and skin type to the user endpoint as a form-encoded PUT keyed
 * by UserID, using the shared OkHttp client from NativeHomeActivity. The call is asynchronous, so
 * the listener is invoked later on OkHttp's background thread, not on the caller's thread.
 */
package com.fenranex.mup004.model.editinformation;

import com.fenranex.mup004.util.ApiUrls;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RegisterEditModel implements RegisterEditIModel {

    //根据用户ID修改用户基本信息（昵称生日，皮肤信息等）
    @Override
    public void updateData(String UID, String nickName, String birthday,String skintype, final RegisterEditListenner listenner) {
        final RequestBody requestBody = new FormBody.Builder()
                .add("UserID", UID)
                .add("NickName", nickName)
                .add("BirthDay", birthday)
                .add("SkinType", skintype)
                .build();
        Request request = new Request.Builder()
                .url(ApiUrls.commentUserUrl)
                .put(requestBody)
                .build();
        NativeHomeActivity.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listenner.updateDataFailListenner();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check so the success callback can receive the
                // whole response text; reading it to a string also closes it.
                String string = response.body().string();
                // Only an HTTP status in 200–299 counts as success; the body content is not
                // inspected, so any 2xx reply reaches the success callback whatever JSON it holds.
                if(response.isSuccessful()){
                    listenner.updateDataSuccessListenner(string);
                }else{
                    listenner.updateDataFailListenner();
                }
            }
        });
    }
}
