/*
 * Logs a user in by posting a form-encoded username and password to the URL given to execute,
 * showing a loading dialog while the request runs in the background. On the UI thread the JSON
 * reply's Data object is read. Unless IsLogined is "false", its profile fields fill a LandingBean,
 * login state is saved, a LoginSuccessEvent is posted and a toast may be shown. When a UID is
 * already stored, the user row is written to the database and AvatarLoadTask downloads the images.
 * Those tasks share this task's dialog, counter, context and tag, and are what finish the hosting
 * Activity.
 */
package com.fenranex.mup004.network;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.home.LandingBean;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.dialog.LoadingDialog;
import com.fenranex.mup004.event.LoginSuccessEvent;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.storage.DatabaseHelper;
import com.fenranex.mup004.util.ApiUrls;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.graphic.BitmapUtil;
import com.fenranex.mup004.util.net.HttpUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.shikongmaocaizhuang.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTask extends AsyncTask<String, String, String> {

    private Context context;
    private LoadingDialog loadingDialog;
    private LandingBean landingBean;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Counts finished AvatarLoadTask runs across both images; only the run that sees 0 may trigger
     * device-info collection. Both run onPostExecute on the UI thread, so the check and increment
     * do not race.
     */
    private int finishedImageCount = 0;
    private String tryMakeId;
    private String password;
    private String username;
    private String activityTag;//检测是从什么地方进入登录界面的

    @Override
    protected String doInBackground(String... params) {

        // params[0] must be the login endpoint URL.
        return postLogin(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleLoginResult(result);
    }

    /**
     * The context must be an Activity if images are loaded, because onBitmapLoaded casts it to
     * finish the screen.
     */
    public LoginTask(String mTryMakeID,String account, String pass,String activitytag, Context context) {
        this.tryMakeId=mTryMakeID;
        this.password=pass;
        this.username=account;
        this.activityTag=activitytag;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loadingDialog = new LoadingDialog(context, R.style.NormalDialog);
        loadingDialog.show();
    }

    /**
     * Returns null when encoding or the request throws, which handleLoginResult reports as a
     * failed login. A null username or password makes URLEncoder.encode throw instead.
     */
    protected String postLogin(String... params) {
        String endPoints = params[0];
        String result = null;
        try {
            // For example, user "a b" and password "x&y" give "UserName=a+b&Password=x%26y".
            String loadParam = "UserName=" + URLEncoder.encode(username, "UTF-8") + "&Password=" + URLEncoder.encode(
                    password, "UTF-8");
            result = HttpUtil.httpRequest(endPoints, loadParam, "POST", 0,this.context);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void handleLoginResult(String result) {
        super.onPostExecute(result);
        // The dialog is closed before any parsing so it goes away on every outcome, including a
        // JSON error. Clearing the field stops AvatarLoadTask dismissing it again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
            System.gc();
        }
        // Covers both a null from a failed post and an empty body.
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jso = new JSONObject(result);

                // A reply without Data throws JSONException, caught below with no message to the
                // user.
                JSONObject jso2 =jso.getJSONObject("Data");
                String success =jso2.getString("IsLogined");
                // Only the exact string "false" counts as a rejected login; "true", "False" or any
                // other value takes the success path.
                if(success.equals("false")){
                    Toast.makeText(context, "用户名或密码错误", Toast.LENGTH_SHORT).show();
                }else{
                    JSONObject jsonob = jso.getJSONObject("Data");
                    String success1 = jsonob.getString("IsLogined");
                    String Avatar = jsonob.getString("Avatar");
                    String ProfileImage = jsonob.getString("ProfileImage");
                    String Sex = jsonob.getString("Sex");
                    //性别转换成字符
                    if(Sex.equals("1")){
                        Sex="男";
                    }else {
                        Sex="女";
                    }
                    String BirthDay = jsonob.getString("BirthDay");
                    String NickName = jsonob.getString("NickName");
                    String Email = jsonob.getString("Email");
                    String Occupy = jsonob.getString("Occupy");
                    String SkinType = jsonob.getString("SkinType");
                    // Only BoundMobile is optional; any other missing field throws and skips the
                    // save, event and toast.
                    String BoundMobile = jsonob.optString("BoundMobile","");


                    landingBean=new LandingBean();
                    landingBean.setIsLogined(success1);
                    landingBean.setAvatar(Avatar);
                    landingBean.setProfileImage(ProfileImage);
                    landingBean.setSex(Sex);
                    landingBean.setBirthDay(BirthDay);
                    landingBean.setNickName(NickName);
                    landingBean.setEmail(Email);
                    landingBean.setOccupy(Occupy);
                    landingBean.setSkin(SkinType);

                    // Saving before posting the event means subscribers already see IsLogIn set to
                    // true.
                    saveLoginInfo(NickName, Avatar, ProfileImage, Email, BirthDay, SkinType, Sex, Occupy,BoundMobile);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new LoginSuccessEvent());

                    Logger.getInstance().info("activityTag::" + activityTag);
                    // The register tag shows no toast; every other tag shows the same one.
                    if("landing".equals(activityTag)){
                        ToastUtil.makeText(context, "登录成功", 12F, 100F, 50F, Gravity.CENTER);
                    }else if("register".equals(activityTag)){
                    }else if("showCreate".equals(activityTag)){
                        ToastUtil.makeText(context, "登录成功", 12F, 100F, 50F, Gravity.CENTER);
                    }else{
                        ToastUtil.makeText(context, "登录成功", 12F, 100F, 50F, Gravity.CENTER);
                    }

                }

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * IsLogIn and BoundMobile are always stored. The database row and image downloads happen only
     * when a UID other than the default "-1" is already stored, since this method never writes
     * UID.
     */
    private void saveLoginInfo(String nickName, String avatar, String profileImage, String email, String birthDay, String skin, String sex, String occupy, String phone) {
        AppPreferences sp = new AppPreferences(context);
        sp.put("IsLogIn",true);
        sp.put("BoundMobile",phone);
        String UID = (String) sp.get("UID","-1");
        if (!UID.equals("-1")) {
            Logger.getInstance().info("landingtask UID::" + UID);
                DatabaseHelper helper=DatabaseHelper.getInstance(context);
            helper.insertUser(UID, nickName, email, "", birthDay, skin, sex, occupy, username);
            if (avatar.length() > 7) {
                new AvatarLoadTask("1").execute(avatar);
            }
            if (profileImage.length() > 7) {
                new AvatarLoadTask("2").execute(profileImage);
            }
        }
    }

    /**
     * An inner class, so it reads and changes the outer task's dialog, image counter, context and
     * activity tag.
     */
    public class AvatarLoadTask extends AsyncTask<String, Integer, Bitmap> {
        private String imageIndex;


        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            onBitmapLoaded(result);
        }

        public AvatarLoadTask(String index) {
            this.imageIndex = index;
        }

        protected Bitmap downloadBitmap(String... params) {
            String imageUrl = params[0];
            // The bitmap is not stored or shown here; a finished load only drives the steps in
            // onBitmapLoaded.
            Bitmap bitmap = BitmapUtil.getBitmap(imageUrl, context);
            return bitmap;
        }

        protected void onBitmapLoaded(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Normally already cleared by handleLoginResult; the check avoids dismissing twice.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
                System.gc();
            }
            if (finishedImageCount == 0) {
                AppPreferences sp = new AppPreferences(context);
                // Runs only if isFirstLanding was set true elsewhere. It is reset first, so a
                // later login does not send device info again.
                if ((Boolean) sp.get("isFirstLanding", false)) {
                    sp.put("isFirstLanding", false);
                    String RID = MyApplication.getInstance().getRegistrationId();
                    String UID = (String) sp.get("UID","-1");
                    new CollectBasicInfoTask(context, RID, UID, null).execute(ApiUrls.collectDeviceBasicInfoUrl);
                }
            }
            // Incremented after the check, so when both images load only the first triggers
            // collection.
            finishedImageCount++;
            Logger.getInstance().info("activityTag::" + activityTag);
            // Every branch finishes the Activity, so with two images finish is called twice.
            // landing also turns off the animation flag, and any tag other than landing or
            // register marks a third-party landing.
            if("landing".equals(activityTag)){
                MyApplication.getInstance().setShowAnim(false);
                ((Activity) context).finish();

            }else if("register".equals(activityTag)){
                ((Activity) context).finish();

            }else{
                MyApplication.getInstance().setThirdPartyLanding(true);
                ((Activity) context).finish();

            }
        }
    }

}
