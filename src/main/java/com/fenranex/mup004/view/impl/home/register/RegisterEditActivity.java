/*
 * Screen where a user sets a nickname, birthday and skin type, submits them, and can upload a new
 * avatar picture. onCreate reads the stored UID, wires the views and builds the fixed skin-type
 * list. Clicks open the pickers, the agreement page or the album screen. The finish button
 * validates the three fields, shows the loading dialog and passes the values to
 * RegisterEditPresenter; the reply comes back through onEditResult, which posts a code to
 * resultHandler. A picture path held by MyApplication is picked up in onResume, uploaded as
 * multipart data, and displayed in onResponse2 if the server accepts it.
 */
package com.fenranex.mup004.view.impl.home.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.barlibrary.ImmersionBar;
import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.customview.other.CircleImageView;
import com.fenranex.mup004.dialog.LoadingDialog;
import com.fenranex.mup004.library.volley.RequestManager;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.presenter.page.RegisterEditPresenter;
import com.fenranex.mup004.util.ApiUrls;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.AppInfoUtils;
import com.fenranex.mup004.util.graphic.BitmapUtil;
import com.fenranex.mup004.view.impl.beauty.HtmlActivity;
import com.fenranex.mup004.view.impl.fitting.MeidaAlbumActivity;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;

import java.io.File;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterEditActivity extends Activity implements View.OnClickListener, RequestManager.ResponseCallback,EditProfileView {
    ImageView backImage;
    LinearLayout agreementLayout;
    CircleImageView avatarImage;
    EditText nameEdit;
    TextView birthdayText;
    TextView skinTypeText;
    TextView finishButton;
    View spaceView;

    /**
     * Overwritten on every onResume, so it stays set only from an upload until the next resume;
     * onResponse2 loads it and onDestroy deletes the file it names.
     */
    String avatarPath = null;
    /**
     * Order matters: the skin-type picker reports an index, which is looked up in this list.
     */
    List<String> skinTypes;

    AppPreferences storage;
    /**
     * Static, so every instance shares one dialog; each initViews call replaces it with a dialog
     * bound to the newest activity.
     */
    public static LoadingDialog progressDialog;
    RegisterEditPresenter editPresenter;
    /**
     * Falls back to "-1" when no UID is stored, and that value is then sent unchanged to the
     * presenter and into the avatar keyNO.
     */
    String userId;

    /**
     * Built on the thread that constructs the activity, the main thread, so edit replies posted
     * from onEditResult show their toast and finish there. Code 0 means saved and code 1 means
     * failed; both close the screen.
     */
    Handler resultHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                Toast.makeText(RegisterEditActivity.this,"编辑资料成功",Toast.LENGTH_SHORT).show();
                finish();
            }else if(msg.what==1){
                Toast.makeText(RegisterEditActivity.this,"编辑资料失败",Toast.LENGTH_SHORT).show();
                finish();
            }
            // Runs for every message code, including any other than 0 or 1, which only dismisses
            // the dialog.
            if(progressDialog!=null){
                progressDialog.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_edit);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        storage = new AppPreferences(this);
        editPresenter = new RegisterEditPresenter(this);
        // The preferences getter returns an Object, so the stored UID must be a String or this
        // cast throws.
        userId = (String) storage.get("UID","-1");
        initViews();
        bindListeners();
        initSkinTypes();
    }

    private void initSkinTypes() {
        skinTypes = new ArrayList<String>();
        skinTypes.add("干性肤质");
        skinTypes.add("油性肤质");
        skinTypes.add("中性肤质");
        skinTypes.add("混合性肤质");
        skinTypes.add("敏感性肤质");
    }

    public void initViews(){
        spaceView = findViewById(com.shikongmaocaizhuang.R.id.edit_space);
        // The spacer takes the status-bar height kept statically by NativeHomeActivity. If that
        // value was never set, the spacer gets whatever default the field holds.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, NativeHomeActivity.statusBarHeight);
        spaceView.setLayoutParams(layoutParams);
        backImage = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.edit_back);
        agreementLayout = (LinearLayout) findViewById(com.shikongmaocaizhuang.R.id.layout_agreenment);
        avatarImage = (CircleImageView) findViewById(com.shikongmaocaizhuang.R.id.edit_img);
        nameEdit = (EditText) findViewById(com.shikongmaocaizhuang.R.id.edit_name);
        birthdayText = (TextView) findViewById(com.shikongmaocaizhuang.R.id.edit_date);
        skinTypeText = (TextView) findViewById(com.shikongmaocaizhuang.R.id.edit_pifu);
        finishButton = (TextView) findViewById(com.shikongmaocaizhuang.R.id.edit_finish);
        // Shown only when a valid form is submitted, and dismissed by resultHandler or
        // onResponse2.
        progressDialog = new LoadingDialog(this, com.shikongmaocaizhuang.R.style.NormalDialog);
        // Each edit restyles the name field to 14sp grey, the same style the pickers apply to
        // their fields once a value is chosen.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                nameEdit.setTextSize(14);
                nameEdit.setTextColor(Color.parseColor("#5A5A5F"));
            }
        });
    }

    public void bindListeners(){
        backImage.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
        skinTypeText.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
    }

    public void onNoop() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case com.shikongmaocaizhuang.R.id.layout_agreenment:
                String param = "#/mycenter/myagreement";
                // The agreement is a web route inside HtmlActivity, passed as the "Param" extra.
                Intent intent_agreenment = new Intent(RegisterEditActivity.this, HtmlActivity.class);
                intent_agreenment.putExtra("Param", param);
                startActivity(intent_agreenment);
                break;
            case com.shikongmaocaizhuang.R.id.edit_back:
                finish();
                break;
            case com.shikongmaocaizhuang.R.id.edit_img:
                // The album is started without expecting a result; the chosen picture comes back
                // through MyApplication and is read in onResume.
                Intent intent = new Intent(this, MeidaAlbumActivity.class);
                intent.putExtra("type","编辑头像照片");
                startActivity(intent);
                break;
            case com.shikongmaocaizhuang.R.id.edit_date:
                // The soft keyboard is hidden first so it does not cover the picker that opens
                // next.
                AppInfoUtils.hideSoftKeyboard(RegisterEditActivity.this);
                showBirthdayPicker();
                break;
            case com.shikongmaocaizhuang.R.id.edit_pifu:
                AppInfoUtils.hideSoftKeyboard(RegisterEditActivity.this);
                showSkinTypePicker();
                break;
            case com.shikongmaocaizhuang.R.id.edit_finish:
                // The checks run in order and stop at the first empty field, so only one toast
                // shows and nothing is sent. The birthday and skin-type fields are filled only by
                // the pickers.
                if(TextUtils.isEmpty(nameEdit.getText().toString())){
                    Toast.makeText(this,"请输入昵称",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(birthdayText.getText().toString())){
                    Toast.makeText(this,"请选择生辰",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(skinTypeText.getText().toString())){
                    Toast.makeText(this,"请选择肤质",Toast.LENGTH_SHORT).show();
                }else{
                    progressDialog.show();;
                    // The fourth argument is the displayed skin-type label, for example "中性肤质",
                    // not the picker index.
                    editPresenter.updateProfile(userId,nameEdit.getText().toString(),birthdayText.getText().toString(),skinTypeText.getText().toString());
                }
                break;
            default:
                break;
        }
    }
    /**
     * 显示生日时间选择器
     */
    public void  showBirthdayPicker(){
        com.bigkoo.pickerview.view.TimePickerView pvTime = new TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                try {
                    // The date is formatted and parsed at second precision, which drops
                    // milliseconds, and is then compared with now. For example, picking tomorrow
                    // gives stime greater than curtime, so a toast shows and the field keeps its
                    // old value. Parse errors are only printed.
                    SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    long curtime=System.currentTimeMillis();
                    long stime=(sf.parse(sf.format(date))).getTime();
                    if(stime>curtime)//所选时间大于当前时间
                    {
                        ToastUtil.makeText(RegisterEditActivity.this, "所选日期不符");
                    }else {
                        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
                        // Only the day is kept, for example "1995-03-08"; this string is what gets
                        // submitted.
                        birthdayText.setText(format.format(date));
                        birthdayText.setTextSize(14);
                        birthdayText.setTextColor(Color.parseColor("#5A5A5F"));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        })
                .setSubmitColor(Color.parseColor("#FF4A83"))
                .setCancelColor(Color.parseColor("#FF4A83"))
                .setContentTextSize(18)
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setOutSideCancelable(false)
                .build();
        pvTime.show();
    }

    private void showSkinTypePicker(){
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = skinTypes.get(options1).toString();
                // Only the first-level index is used. For example, options1 = 2 yields "中性肤质".
                skinTypeText.setText(tx);
                skinTypeText.setTextSize(14);
                skinTypeText.setTextColor(Color.parseColor("#5A5A5F"));
            }
        })
                .setSubmitColor(Color.parseColor("#FF4A83"))
                .setCancelColor(Color.parseColor("#FF4A83"))
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setOutSideCancelable(false)
                .setSelectOptions(3)
                .build();

        // The picker shows the same list that onOptionsSelect indexes, so the positions line up.
        pvOptions.setPicker(skinTypes);
        pvOptions.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared path is consumed once: it is read, uploaded, then cleared in MyApplication so
        // that returning to this screen later does not upload it again.
        avatarPath = MyApplication.getInstance().getTouxiangPic();
        if(avatarPath!=null){
            uploadAvatar();
            MyApplication.getInstance().setTouxiangPic(null);
        }
    }

    /**
     * Decodes the picture file, compresses it, and wraps the bytes together with a fixed image
     * descriptor and keyNO. For example, userId "42" gives "User42". The request is tagged
     * "UploadAvatar", and its reply arrives in onResponse2 because this activity is passed as the
     * callback. If any step throws, the exception is only logged, with no toast.
     */
    public void uploadAvatar(){
        try {
            File bitmapFile = new File(avatarPath);
            Bitmap bitmap = BitmapFactory.decodeFile(bitmapFile.getAbsolutePath());
            Bitmap newBtimap = BitmapUtil.compressBitmap(bitmap);
            ByteArrayBody image_byte = BitmapUtil.toByteArrayBody(newBtimap);
            String json = "{\"UserAvatar\":{\"ImageTypeID\":13,\"Width\":10,\"Height\":10,\"change\":1}}";
            String keyNO = "User"+userId;
            MultipartEntity entity = new MultipartEntity();
            entity.addPart("UserAvatar", image_byte);
            entity.addPart("imgJson",new StringBody(json,Charset.forName("UTF-8")));
            entity.addPart("keyNO",new StringBody(keyNO,Charset.forName("UTF-8")));
            RequestManager requestManager = RequestManager.getInstance(this);
            requestManager.sendMultipartRequest(1, ApiUrls.uploadImgUrl,entity,"UploadAvatar",1,1,this);
        }catch (Exception e){
            Logger.getInstance().debug("Exception::"+e.getMessage());
        }
    }

    @Override
    public void onResponse2(String response, String tag) throws JSONException {
        JSONObject json = new JSONObject(response);
        boolean isSuccess = json.getBoolean("isSuccess");
        if(isSuccess){
            Glide.with(this).load(avatarPath)
                    .placeholder(R.drawable.placeholder_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .crossFade()
                    .into(avatarImage);
        }else{
            Toast.makeText(this,"头像上传失败",Toast.LENGTH_SHORT).show();
        }
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    /**
     * Removes the picture file named by avatarPath. The result of delete is ignored, so a file
     * that cannot be removed fails silently.
     */
    public void deleteTempAvatar(){
        if(avatarPath !=null){
            File file = new File(avatarPath);
            if(file !=null){
                file.delete();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The file is deleted only if avatarPath is still set, which means no resume has happened
        // since the last upload.
        deleteTempAvatar();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onEditFailed() {

    }

    @Override
    public void onEditResult(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // The isSuccess value is not used for the decision, but reading it still requires the
            // key to exist; without it the catch block reports a failure.
            boolean isSuccess = jsonObject.getBoolean("isSuccess");
            String errmsg = jsonObject.getString("errmsg");
            // Success is decided by an empty errmsg, not by isSuccess. A reply that has no errmsg
            // key throws JSONException, which is reported as a failure.
            if(errmsg.equals("")){
                resultHandler.sendEmptyMessage(0);
            }else{
                resultHandler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            resultHandler.sendEmptyMessage(1);
        }
    }
}
