/*
 * Loads the signed-in user's profile into an edit form, lets the user change it, and sends it back
 * to the server. Creation builds the views, binds the presenter callback and calls fetchUser,
 * whose "GetUser" result fills the form in onJsonResult. A single click handler serves every
 * control: the birthday picker, a bottom popup whose options depend on the field named in
 * pickerType, the avatar screen, and the save button, which PUTs the form with OkHttp and shows
 * toasts through a main-thread Handler. onResume picks up a newly uploaded avatar path from the
 * application object and sets hasNewUpload, which the save reply then checks.
 */
package com.fenranex.mup004.view.impl.myprofile.newmy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.Space;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.customview.other.CircleImageView;
import com.fenranex.mup004.presenter.myprofile.MyProfileFraPresenter;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.util.ApiUrls;
import com.fenranex.mup004.util.AppInfoUtils;
import com.fenranex.mup004.util.ToastHelper;
import com.fenranex.mup004.view.impl.beauty.HtmlActivity;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.fenranex.mup004.view.impl.myprofile.PicActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own text watcher, click listener and presenter callback, so every event and every
 * profile result passes through the methods below.
 */
public class MyInfoEditActivity extends BaseActivity implements TextWatcher,View.OnClickListener,JsonCallback {
    RelativeLayout rootLayout;
    Space statusBarSpace;
    ImageView backImage;
    TextView saveButton;

    CircleImageView avatarImage;

    TextView editAvatarButton;
    TextView ageView;
    TextView sexView;
    TextView skinTypeView;
    TextView jobView;
    EditText nicknameEdit;
    EditText nameEdit;
    EditText emailEdit;
    EditText signatureEdit;

    /**
     * The popup and the six option views are replaced on each showOptionPopup call, so they always
     * refer to the popup that is currently open.
     */
    PopupWindow popupWindow;
    TextView optionOneView;
    TextView optionTwoView;
    TextView optionThreeView;
    TextView optionFourView;
    TextView optionFiveView;
    TextView optionSixView;
    /**
     * Holds the title of the popup last opened; option clicks read it to decide whether the sex,
     * skin-type or job view gets the chosen text.
     */
    String pickerType;
    /**
     * Set in onResume when a new avatar path arrives and cleared by the save reply, so a save that
     * changes only the avatar still reports success.
     */
    boolean hasNewUpload=false;
    /**
     * OkHttp runs its callbacks off the main thread, so the save toasts are posted through this
     * handler on the main looper.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper());
    private MyProfileFraPresenter infoPresenter;
    TextView titleView;
    View skinTestView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_myinfoedit);
        // The order matters: initView creates the presenter that initListener binds, and initData
        // fetches only after the callback is bound, so the GetUser result reaches onJsonResult.
        initView();
        initListener();
        initData();
        final LinearLayout main = (LinearLayout)this.findViewById(com.shikongmaocaizhuang.R.id.main_infoedit);
        ImmersionBar.with(this).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                // When the keyboard opens over the signature field, the form scrolls up by two
                // thirds of the keyboard height, using integer division first: 900 gives 300 * 2 =
                // 600, and 800 gives 266 * 2 = 532. Closing the keyboard scrolls the form back to
                // the top.
                if (isPopup) {
                    if (signatureEdit.hasFocus()) {
                        main.scrollTo(0, keyboardHeight / 3 * 2);
                    }
                }else {
                    main.scrollTo(0,0);
                }
            }
        });
    }



    @Override
    public void initView() {
        statusBarSpace = (Space)findViewById(com.shikongmaocaizhuang.R.id.space_status_bar);
        // The spacer's height is set to the inherited statusBarHeight, so the content starts below
        // the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarSpace.setLayoutParams(layoutParams);

        rootLayout=(RelativeLayout) findViewById(com.shikongmaocaizhuang.R.id.myinfoedit);
        backImage=(ImageView)findViewById(com.shikongmaocaizhuang.R.id.backIv);
        titleView=(TextView)findViewById(android.support.v4.R.id.title);
        titleView.setText("个人资料");
        saveButton=(TextView)findViewById(com.shikongmaocaizhuang.R.id.save_myinfoedit);
        avatarImage=(CircleImageView)findViewById(com.shikongmaocaizhuang.R.id.img_myinfoedit);
        editAvatarButton=(TextView)findViewById(com.shikongmaocaizhuang.R.id.editImg_myinfoedit);
        ageView=(TextView)findViewById(com.shikongmaocaizhuang.R.id.editAge_myinfoedit);
        sexView=(TextView)findViewById(com.shikongmaocaizhuang.R.id.editSex_myinfoedit);
        skinTypeView=(TextView)findViewById(com.shikongmaocaizhuang.R.id.editFuzhi_myinfoedit);
        skinTestView =findViewById(com.shikongmaocaizhuang.R.id.testFuzhi_myinfoedit);
        jobView=(TextView)findViewById(com.shikongmaocaizhuang.R.id.editJob_myinfoedit);
        nicknameEdit=(EditText)findViewById(com.shikongmaocaizhuang.R.id.editNickname_myinfoedit);
        nameEdit=(EditText)findViewById(com.shikongmaocaizhuang.R.id.editName_myinfoedit);
        emailEdit=(EditText)findViewById(com.shikongmaocaizhuang.R.id.editEmail_myinfoedit);
        signatureEdit=(EditText)findViewById(com.shikongmaocaizhuang.R.id.editQianming_myinfoedit);

        // The presenter takes this activity as its context and, once bindCallback is called, as
        // the receiver of its JSON results.
        infoPresenter = new MyProfileFraPresenter(this);
    }

    @Override
    public void initListener() {
        backImage.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        editAvatarButton.setOnClickListener(this);
        ageView.setOnClickListener(this);
        sexView.setOnClickListener(this);
        skinTypeView.setOnClickListener(this);
        skinTestView.setOnClickListener(this);
        jobView.setOnClickListener(this);

        infoPresenter.bindCallback(this);

        signatureEdit.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        infoPresenter.fetchUser();
    }


    @Override
    public void onJsonResult(Object result, String tag) throws JSONException {
        // Only the "GetUser" tag is handled; results with any other tag are ignored.
        switch(tag) {
            case "GetUser":

                // Every field is read with a String cast. Fields missing from the map leave the
                // view showing its layout text, and only fields that are present get the darker
                // #46464B colour, except the birthday, whose colour is never changed.
                Map<String, Object> map = (Map<String, Object>) result;

                String avatar = (String) map.get("Avatar");
                String nickname = (String) map.get("NickName");


                if(map.containsKey("BirthDay")) {
                    String BirthDay = (String) map.get("BirthDay");
                    ageView.setText(BirthDay);
                }

                if(map.containsKey("Sex")) {
                    // A Sex value of "1" shows the first option; any other present value shows the
                    // second. The save step maps them back the same way, to 1 and 0.
                    if ( ((String)map.get("Sex")).equals("1"))
                        sexView.setText("男");
                    else
                        sexView.setText("女");
                    sexView.setTextColor(Color.parseColor("#46464B"));
                }

                if(map.containsKey("SkinType")) {
                    String SkinType = (String) map.get("SkinType");
                    skinTypeView.setText(SkinType);
                    skinTypeView.setTextColor(Color.parseColor("#46464B"));
                }

                if(map.containsKey("Occupy")) {
                    String Occupy = (String) map.get("Occupy");
                    jobView.setText(Occupy);
                    jobView.setTextColor(Color.parseColor("#46464B"));
                }

                loadAvatar(avatar,avatarImage);
                // The NickName value goes into nameEdit, which is also the field save sends as
                // NickName. nicknameEdit and emailEdit are neither filled nor sent.
                nameEdit.setText(nickname);
                if(map.containsKey("signature")) {
                    String signature= (String) map.get("signature");
                    // The signature is stored encoded on the server: it is decoded with
                    // AppInfoUtils.decodeText here, and save encodes it again with encodeText.
                    signatureEdit.setText(AppInfoUtils.decodeText(signature));
                }

                break;
        }
    }



    /**
     * Glide shows the placeholder until the image loads and, with DiskCacheStrategy.SOURCE, keeps
     * the downloaded original on disk rather than the resized result.
     */
    private void loadAvatar(String imageUrl,ImageView image) {
        Glide.with(getBaseContext()).load(imageUrl).placeholder(R.drawable.placeholder_avatar).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(image);
    }



    @Override
    public void onClick(View v) {
        switch(v.getId()) {



            // Opens PicActivity with imgType "UserAvatar". The uploaded image comes back through
            // MyApplication and is applied in onResume.
            case com.shikongmaocaizhuang.R.id.editImg_myinfoedit:
                AppInfoUtils.hideSoftKeyboard(this);
                Intent intent = new Intent(MyInfoEditActivity.this,PicActivity.class);
                intent.putExtra("imgType","UserAvatar");
                startActivity(intent);
                break;
            case com.shikongmaocaizhuang.R.id.editAge_myinfoedit:
                AppInfoUtils.hideSoftKeyboard(this);
                showBirthdayPicker();
                break;
            case com.shikongmaocaizhuang.R.id.editSex_myinfoedit:
                AppInfoUtils.hideSoftKeyboard(this);
                // pickerType is set before the popup opens, because the option branches below read
                // it to choose which view to fill.
                pickerType = "性别";
                showOptionPopup(pickerType);
                break;
            case com.shikongmaocaizhuang.R.id.editFuzhi_myinfoedit:
                AppInfoUtils.hideSoftKeyboard(this);
                pickerType = "肤质";
                showOptionPopup(pickerType);
                break;
            case com.shikongmaocaizhuang.R.id.testFuzhi_myinfoedit:
                // The skin test opens as a web page: HtmlActivity receives the in-app route in the
                // "Param" extra.
                Intent i=new Intent(this, HtmlActivity.class);
                i.putExtra("Param", "#/mycenter/mypersonaldata/skintestbefore");
                startActivity(i);
                break;
            case com.shikongmaocaizhuang.R.id.editJob_myinfoedit:
                AppInfoUtils.hideSoftKeyboard(this);
                pickerType = "职业";
                showOptionPopup(pickerType);
                break;
            case com.shikongmaocaizhuang.R.id.save_myinfoedit:
                AppInfoUtils.hideSoftKeyboard(this);

                // The user id comes from AppPreferences and falls back to "-1" when no UID is
                // stored.
                String uid = new AppPreferences(this).get("UID","-1").toString();

                int sex=0;
                // Only the exact first option text counts as 1. Any other text, including the
                // untouched layout text, is sent as 0.
                if(sexView.getText().toString().equals("男")) {
                    sex = 1;
                } else {
                    sex = 0;
                }
                // Every value is taken from the displayed text, so untouched fields send whatever
                // the layout or the GetUser result put there. The form is sent as a PUT to
                // ApiUrls.commentUserUrl.
                RequestBody body = new FormBody.Builder()
                        .add("UserID", uid)
                        .add("NickName", nameEdit.getText().toString())
                        .add("BirthDay", ageView.getText().toString())
                        .add("Sex", ""+sex)
                        .add("SkinType", skinTypeView.getText().toString())
                        .add("Occupy", jobView.getText().toString())
                        .add("Signature", AppInfoUtils.encodeText(signatureEdit.getText().toString()))
                        .build();
                Request request = new Request.Builder().url(ApiUrls.commentUserUrl)
                        .put(body).build();
                // The shared client from NativeHomeActivity runs the call asynchronously, so
                // onClick returns at once and the result arrives on a background thread.
                NativeHomeActivity.getOkHttpClient().newCall(request)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // Network or connection failures show the failure toast. Nothing
                                // in the form is reset.
                                ToastHelper.showOnHandler(uiHandler,MyInfoEditActivity.this,com.shikongmaocaizhuang.R.drawable.error,"修改失败");
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String string=response.body().string();
                                try {

                                    JSONObject js=new JSONObject(string);
                                    // If isSuccess is false and an avatar was uploaded since the
                                    // last save, the reply still counts as success and the flag is
                                    // cleared. Without the upload, the "no change" toast is shown.
                                    // A missing key or a body that is not JSON lands in the catch
                                    // and shows the failure toast.
                                    boolean success = js.getBoolean("isSuccess");
                                    if (success) {
                                        ToastHelper.showOnHandler(uiHandler,MyInfoEditActivity.this,com.shikongmaocaizhuang.R.drawable.success,"修改成功");
                                    } else {
                                        if(hasNewUpload) {
                                            hasNewUpload=false;
                                            ToastHelper.showOnHandler(uiHandler,MyInfoEditActivity.this,com.shikongmaocaizhuang.R.drawable.success,"修改成功");
                                        }else {
                                            ToastHelper.showOnHandler(uiHandler,MyInfoEditActivity.this,com.shikongmaocaizhuang.R.drawable.error,"未作修改");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastHelper.showOnHandler(uiHandler,MyInfoEditActivity.this,com.shikongmaocaizhuang.R.drawable.error,"修改失败");
                                }
                            }
                        });
                break;

            case com.shikongmaocaizhuang.R.id.backIv:
                finish();
                break;
            // The six option cases differ only in which option view they read. Each copies that
            // option's text into the field chosen by pickerType, where anything other than the sex
            // or skin title means the job field, then sets the filled colour and closes the popup.
            case com.shikongmaocaizhuang.R.id.oneItem_pop:
                if(pickerType.equals("性别")) {
                    sexView.setText(optionOneView.getText().toString());
                    sexView.setTextColor(Color.parseColor("#46464B"));
                }

                else if(pickerType.equals("肤质")) {
                    skinTypeView.setText(optionOneView.getText().toString());
                    skinTypeView.setTextColor(Color.parseColor("#46464B"));
                }

                else {
                    jobView.setText(optionOneView.getText().toString());
                    jobView.setTextColor(Color.parseColor("#46464B"));
                }

                popupWindow.dismiss();
                break;
            case com.shikongmaocaizhuang.R.id.twoItem_pop:
                if(pickerType.equals("性别")) {
                    sexView.setText(optionTwoView.getText().toString());
                    sexView.setTextColor(Color.parseColor("#46464B"));
                }
                else if(pickerType.equals("肤质")) {
                    skinTypeView.setText(optionTwoView.getText().toString());
                    skinTypeView.setTextColor(Color.parseColor("#46464B"));
                }
                else {
                    jobView.setText(optionTwoView.getText().toString());
                    jobView.setTextColor(Color.parseColor("#46464B"));
                }
                popupWindow.dismiss();
                break;
            case com.shikongmaocaizhuang.R.id.threeItem_pop:
                if(pickerType.equals("性别")) {
                    sexView.setText(optionThreeView.getText().toString());
                    sexView.setTextColor(Color.parseColor("#46464B"));
                }
                else if(pickerType.equals("肤质")) {
                    skinTypeView.setText(optionThreeView.getText().toString());
                    skinTypeView.setTextColor(Color.parseColor("#46464B"));
                }
                else {
                    jobView.setText(optionThreeView.getText().toString());
                    jobView.setTextColor(Color.parseColor("#46464B"));
                }
                popupWindow.dismiss();
                break;
            case com.shikongmaocaizhuang.R.id.fourItem_pop:
                if(pickerType.equals("性别")) {
                    sexView.setText(optionFourView.getText().toString());
                    sexView.setTextColor(Color.parseColor("#46464B"));
                }
                else if(pickerType.equals("肤质")) {
                    skinTypeView.setText(optionFourView.getText().toString());
                    skinTypeView.setTextColor(Color.parseColor("#46464B"));
                }
                else {
                    jobView.setText(optionFourView.getText().toString());
                    jobView.setTextColor(Color.parseColor("#46464B"));
                }
                popupWindow.dismiss();
                break;
            case com.shikongmaocaizhuang.R.id.fiveItem_pop:
                if(pickerType.equals("性别")) {
                    sexView.setText(optionFiveView.getText().toString());
                    sexView.setTextColor(Color.parseColor("#46464B"));
                }
                else if(pickerType.equals("肤质")) {
                    skinTypeView.setText(optionFiveView.getText().toString());
                    skinTypeView.setTextColor(Color.parseColor("#46464B"));
                }
                else {
                    jobView.setText(optionFiveView.getText().toString());
                    jobView.setTextColor(Color.parseColor("#46464B"));
                }
                popupWindow.dismiss();
                break;
            case com.shikongmaocaizhuang.R.id.sixItem_pop:
                if(pickerType.equals("性别")) {
                    sexView.setText(optionSixView.getText().toString());
                    sexView.setTextColor(Color.parseColor("#46464B"));
                }
                else if(pickerType.equals("肤质")) {
                    skinTypeView.setText(optionSixView.getText().toString());
                    skinTypeView.setTextColor(Color.parseColor("#46464B"));
                }
                else {
                    jobView.setText(optionSixView.getText().toString());
                    jobView.setTextColor(Color.parseColor("#46464B"));
                }
                popupWindow.dismiss();
                break;
            // Cancel only closes the popup and leaves the field unchanged.
            case com.shikongmaocaizhuang.R.id.cancle_pop:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    public void showBirthdayPicker() {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                try {
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    long curtime=System.currentTimeMillis();
                    // Formatting and reparsing drops the milliseconds before comparing with the
                    // current time. A date later than now, such as tomorrow, shows a toast and
                    // leaves the age view unchanged. Parse errors are only printed.
                    long stime=sf.parse(sf.format(date)).getTime();
                    if(stime>curtime) {
                        ToastUtil.makeText(MyInfoEditActivity.this,"所选日期不符");
                    }
                    else {
                        SimpleDateFormat fromat = new SimpleDateFormat("yyyy-MM-dd");
                        ageView.setText(fromat.format(date));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })
                .setSubmitColor(Color.parseColor("#FF4A83"))
                .setSubCalSize(14)
                .setCancelColor(Color.parseColor("#3592FF"))
                .setTextColorCenter(Color.parseColor("#FF656568"))
                .setContentTextSize(14)
                .setTitleBgColor(Color.WHITE)
                .setOutSideCancelable(false)
                .build();

        pvTime.show();
    }


    /**
     * Each call inflates a new layout, reassigns the option fields and creates a new PopupWindow,
     * replacing any earlier reference.
     */
    private void showOptionPopup(String type) {
        // The same layout serves all three pickers: the title shows the type, and the options and
        // divider lines are shown or hidden to fit it.
        final View view = LayoutInflater.from(this).inflate(com.shikongmaocaizhuang.R.layout.editinfo_pop, null);
        TextView title=(TextView) view.findViewById(com.shikongmaocaizhuang.R.id.title_pop);
        title.setText(type);
        optionOneView=(TextView) view.findViewById(com.shikongmaocaizhuang.R.id.oneItem_pop);
        optionOneView.setOnClickListener(this);
        optionTwoView=(TextView) view.findViewById(com.shikongmaocaizhuang.R.id.twoItem_pop);
        optionTwoView.setOnClickListener(this);
        View threeLine=view.findViewById(com.shikongmaocaizhuang.R.id.threeLine_pop);
        optionThreeView=(TextView) view.findViewById(com.shikongmaocaizhuang.R.id.threeItem_pop);
        optionThreeView.setOnClickListener(this);
        View fourLine=view.findViewById(com.shikongmaocaizhuang.R.id.fourLine_pop);
        optionFourView=(TextView) view.findViewById(com.shikongmaocaizhuang.R.id.fourItem_pop);
        optionFourView.setOnClickListener(this);
        View fiveLine=view.findViewById(com.shikongmaocaizhuang.R.id.fiveLine_pop);
        optionFiveView=(TextView) view.findViewById(com.shikongmaocaizhuang.R.id.fiveItem_pop);
        optionFiveView.setOnClickListener(this);
        View sixLine=view.findViewById(com.shikongmaocaizhuang.R.id.sixLine_pop);
        optionSixView=(TextView) view.findViewById(com.shikongmaocaizhuang.R.id.sixItem_pop);
        optionSixView.setOnClickListener(this);
        TextView cancle=(TextView) view.findViewById(com.shikongmaocaizhuang.R.id.cancle_pop);
        cancle.setOnClickListener(this);

        // The sex picker keeps two options and hides options three to six together with their
        // divider lines.
        if(type.equals("性别")) {
            optionOneView.setText("男");
            optionTwoView.setText("女");
            threeLine.setVisibility(View.GONE);
            optionThreeView.setVisibility(View.GONE);
            fourLine.setVisibility(View.GONE);
            optionFourView.setVisibility(View.GONE);
            fiveLine.setVisibility(View.GONE);
            optionFiveView.setVisibility(View.GONE);
            sixLine.setVisibility(View.GONE);
            optionSixView.setVisibility(View.GONE);
        }
        else if(type.equals("肤质")) {
            optionOneView.setText("干性");
            optionTwoView.setText("中性");
            optionThreeView.setText("油性");
            optionFourView.setText("混合");
            optionFiveView.setText("敏感");
            optionSixView.setText("我不确定");
        }
        else {
            optionOneView.setText("学生");
            optionTwoView.setText("白领");
            optionThreeView.setText("白富美");
            optionFourView.setText("自由工作者");
            optionFiveView.setText("苦逼没工作");
            sixLine.setVisibility(View.GONE);
            optionSixView.setVisibility(View.GONE);
        }

        // The popup spans the full width at the bottom of rootLayout. It is focusable, so it takes
        // key input such as Back, and outside touches do not close it.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A non-empty upload path in MyApplication means a new avatar was uploaded. It is cleared
        // right away so the next resume does not load the same image again or set the flag again.
        String uploadImg= MyApplication.getInstance().getUploadImg();
        if(!TextUtils.isEmpty(uploadImg)) {
            hasNewUpload=true;

            MyApplication.getInstance().setUploadImg("");
            loadAvatar(uploadImg,avatarImage);
        }
    }

    /**
     *验证Email有效性
     *@param strEmail
     *@return boolean
     */
    public boolean isValidEmail(String strEmail)
    {
        String strPattern = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        // Null or empty input returns false without running the pattern.
        if (TextUtils.isEmpty(strEmail))
        {
            return false;
        }
        else
        {
            return strEmail.matches(strPattern);
        }
    }

    /**
     * The empty before and on methods are required by TextWatcher; only the after-change check
     * does anything.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The watcher is attached only to the signature field. Text longer than 30 characters is
        // not cut off: a warning toast appears on every edit while the length stays above 30.
        if(editable.length()>30) {
            ToastHelper.show(this,com.shikongmaocaizhuang.R.drawable.error,"最多输入30个字");
        }
    }
}
