/*
 * Binds a phone number to the account in two rounds: the number is checked with the login
 * presenter, an SMS code is requested through SMSSDK while the request button runs a 60-second
 * countdown, and the typed code is then submitted back to SMSSDK. SMSSDK results arrive in the
 * EventHandler registered in onCreate. Replies from the two presenters bound in initListener are
 * handled in onJsonResult by their tag string. UI updates from the SMSSDK callback go through the
 * inner Handler as message codes 0, 1 and 2. phoneNumber is captured when a code is requested and
 * is reused for submission, the bind check and storage, while codeSent gates submission and
 * counting blocks a second countdown.
 */
package com.fenranex.mup004.view.impl.myprofile;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.presenter.impl.BeautyProductPresenter;
import com.fenranex.mup004.presenter.page.LoginPresenter;
import com.fenranex.mup004.view.beauty.UserOperationContract;
import com.fenranex.mup004.view.home.LoginContract;
import com.fenranex.mup004.util.net.NetworkUtil;
import com.fenranex.mup004.view.impl.beauty.HtmlActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, JsonCallback {

    private EditText phoneInput, codeInput;
    private Button requestCodeButton, bindButton;
    private ImageView clearPhoneView, clearCodeView;
    private ImageButton backButton;
    private TextView notPhoneText, errorText, hintView;
    private UserOperationContract userInfoManager;
    private LoginContract presenter;
    /**
     * countryCode "86" is sent with every SMSSDK request. phoneNumber is set only on a
     * request-code click, so editing the field afterwards does not change the number that is
     * submitted with the code.
     */
    private String lastPhone, phoneNumber, countryCode = "86";
    /**
     * codeSent turns true only when SMSSDK reports that the code was sent, and nothing here resets
     * it. canBind keeps the last "CanBounded" reply.
     */
    private boolean codeSent, canBind;
    /**
     * True from the moment a code is requested until the countdown resets. While set, further
     * "can be bound" replies do not request another code or start another countdown.
     */
    private boolean counting;
    View spaceView;
    /**
     * countdownSeconds starts at 60 and goes back to 60 when it reaches zero. firstTick makes the
     * button disable itself only on the first tick of each run.
     */
    private int countdownSeconds = 60;
    private boolean firstTick = true;
    /**
     * Reschedules itself one second ahead before sending tick message 0, so it keeps firing every
     * second until handleMessage removes it at zero. Starting it with handler.post makes the first
     * tick immediate.
     */
    private Runnable countdownTask = new Runnable() {

        @Override
        public void run() {
            handler.postDelayed(countdownTask, 1000);// 每秒发送一次倒计时消息

            Message message = handler.obtainMessage(0);
            handler.sendMessage(message);
        }
    };
    /**
     * Created while the activity is constructed, so messages are handled on that thread. Code 0 is
     * a countdown tick, 1 shows the bound number after a successful submit, and 2 shows the
     * wrong-code toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // The count is decremented before display. The immediate first tick therefore
                // shows 59, and the 60th tick, about 59 seconds later, shows 0 and triggers the
                // reset below.
                requestCodeButton.setText("剩余" + --countdownSeconds + "秒");
                if (firstTick) {
                    requestCodeButton.setBackgroundResource(R.drawable.btn_code_disabled);
                    requestCodeButton.setClickable(false);
                    firstTick = false;
                }
                // At zero the button is re-enabled, counters and counting are reset, and
                // removeCallbacks drops the run already queued for the next second, which stops
                // the loop.
                if (countdownSeconds == 0) {
                    requestCodeButton.setClickable(true);
                    requestCodeButton.setBackgroundResource(R.drawable.btn_code_enabled);
                    countdownSeconds = 60;
                    firstTick = true;
                    counting = false;
                    requestCodeButton.setText("获得验证码");
                    handler.removeCallbacks(countdownTask);
                }
            }
            if (msg.what == 1)       // 提交成功
            {
                // Both views must be non-null for the number to be shown.
                if (errorText != null && hintView != null) {
                    errorText.setText(phoneNumber);
                    errorText.setTextColor(Color.rgb(0x66, 0x66, 0x66));
                    hintView.setVisibility(View.INVISIBLE);
                }
            }
            if (msg.what == 2) {
                Toast.makeText(BindPhoneActivity.this, "验证码错误！", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
        initView();
        initListener();
        initData();
        EventHandler eh = new EventHandler() {

            @Override
            public void afterEvent(int event, int result, Object data) {

                if (result == SMSSDK.RESULT_COMPLETE) {
                    // 回调完成
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        //提交验证码成功
                        presenter.checkMobileBound(phoneNumber);
                        // After the code is accepted, the number is checked again with the
                        // presenter and message 1 is queued. finish() follows at once, so the page
                        // closes without waiting for that reply.
                        Message message = handler.obtainMessage();
                        message.what = 1;
                        handler.sendMessage(message);
                        finish();
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        //获取验证码成功
                        codeSent = true;
                        // codeSent, set just above, is what lets the bind button submit a code.
                        codeInput.setFocusable(true);
                    }
                } else if (result == SMSSDK.RESULT_ERROR) {
                    //根据服务器返回的网络错误，给toast提示
                    try {
                        ((Throwable) data).printStackTrace();
                        // The error data is cast to Throwable and its message is parsed as JSON
                        // with "detail" and "status" fields, and only status 468 posts message 2.
                        // Data that is not a Throwable, a message that is not JSON, or a missing
                        // status all land in the catch and are only printed.
                        Throwable throwable = (Throwable) data;

                        JSONObject object = new JSONObject(throwable.getMessage());
                        String des = object.optString("detail");//错误描述
                        // A missing "status" gives an empty string here, and parseInt throws on
                        // it, which the catch below absorbs.
                        int status = Integer.parseInt(object.optString("status"));//错误代码
                        if (status == 468) {
                            Message message = handler.obtainMessage();
                            message.what = 2;
                            handler.sendMessage(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        };
        // Paired with unregisterAllEventHandler in onDestroy.
        SMSSDK.registerEventHandler(eh);

    }

    @Override
    public void initView() {
        // The spacer is given the inherited statusBarHeight so the content starts below the status
        // bar.
        spaceView = findViewById(com.shikongmaocaizhuang.R.id.space_bind);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        spaceView.setLayoutParams(params);
        phoneInput = (EditText) findViewById(com.shikongmaocaizhuang.R.id.edit_input_phone);
        codeInput = (EditText) findViewById(com.shikongmaocaizhuang.R.id.edit_input_code);
        requestCodeButton = (Button) findViewById(com.shikongmaocaizhuang.R.id.btn_request_code);
        bindButton = (Button) findViewById(com.shikongmaocaizhuang.R.id.btn_bind_phone);
        clearCodeView = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.clear_code);
        clearPhoneView = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.clear_phone);
        notPhoneText = (TextView) findViewById(com.shikongmaocaizhuang.R.id.text_notphone);
        backButton = (ImageButton) findViewById(com.shikongmaocaizhuang.R.id.imagebutton_back);

        // Both presenters must exist before initListener binds this activity to them.
        presenter = new LoginPresenter(this);
        userInfoManager = new BeautyProductPresenter(this);
    }

    @Override
    public void initListener() {
        bindButton.setOnClickListener(this);
        requestCodeButton.setOnClickListener(this);
        phoneInput.addTextChangedListener(phoneWatcher);
        codeInput.addTextChangedListener(codeWatcher);
        clearPhoneView.setOnClickListener(this);
        clearCodeView.setOnClickListener(this);
        backButton.setOnClickListener(this);

        presenter.bindCallback(this);
        userInfoManager.bindCallback(this);
    }

    @Override
    public void initData() {

    }

    /**
     * The clear icon shows whenever the trimmed code is non-empty. The bind button becomes
     * clickable only at four or more characters, so " 12 " trims to 2 characters and stays
     * unclickable.
     */
    TextWatcher codeWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (codeInput.getText().toString().trim().length() > 0) {
                clearCodeView.setVisibility(View.VISIBLE);
                if (codeInput.getText().toString().trim().length() >= 4) {
                    bindButton.setClickable(true);
                } else {
                    bindButton.setClickable(false);
                }
            } else {
                clearCodeView.setVisibility(View.INVISIBLE);
            }
        }
    };
    /**
     * Emptying the phone field hides both the clear icon and the invalid-number notice.
     */
    TextWatcher phoneWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (phoneInput.getText().toString().trim().length() > 0) {
                clearPhoneView.setVisibility(View.VISIBLE);
            } else {
                clearPhoneView.setVisibility(View.INVISIBLE);
                notPhoneText.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Every button, including back and the clear icons, acts only while a network is
        // available; otherwise only the toast appears.
        if (NetworkUtil.isNetworkAvailable(this)) {
            switch (view.getId()) {
                case com.shikongmaocaizhuang.R.id.imagebutton_back:
                    finish();
                    break;
                case com.shikongmaocaizhuang.R.id.clear_phone:
                    phoneInput.setText("");
                    break;
                case com.shikongmaocaizhuang.R.id.clear_code:
                    codeInput.setText("");
                    break;
                case com.shikongmaocaizhuang.R.id.btn_request_code:
                    // The number is trimmed and checked locally. The SMS code itself is requested
                    // later from onJsonResult, when a "CanBounded" reply is true.
                    phoneNumber = phoneInput.getText().toString().trim();
                    if (isValidPhone(phoneNumber)) {
                        notPhoneText.setVisibility(View.GONE);

                        //查询手机号是否可绑定
                        presenter.checkBoundMobile(phoneNumber);


                    } else {
                        notPhoneText.setVisibility(View.VISIBLE);
                    }
                    break;
                case com.shikongmaocaizhuang.R.id.btn_bind_phone:
                    // A code is submitted only after SMSSDK has confirmed sending one, and it is
                    // paired with the number captured at request time.
                    if (codeSent) {
                        SMSSDK.submitVerificationCode(countryCode, phoneNumber, codeInput.getText().toString().trim());
                    }
                    break;
            }
        } else {
            ToastUtil.makeText(this, "网络开小差，请稍后再试");
        }
    }

    //    !!! 注意转义字符 \ 和 \d !!!
    //    定义手机号正则
    private boolean isValidPhone(String phoneNumber) {
        // Accepts exactly eleven digits that start with 1. "1" followed by ten digits matches,
        // while ten digits or a leading 2 fail. Surrounding spaces are already removed by trim
        // before the call.
        String strPattern = "^(1)\\d{10}$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every registered SMSSDK handler, not only the one added in onCreate.
        SMSSDK.unregisterAllEventHandler();
    }

    @Override
    public void onJsonResult(Object result, String resultTag) throws JSONException {
        // Each case casts the result to Boolean, so a reply of another type throws
        // ClassCastException.
        switch (resultTag) {
            case "CanBounded":
                canBind = (Boolean) result;
                if (canBind) {
                    if (counting) {
                        break;
                    }
                    counting = true;
                    // The code request and the countdown start together, and only once per
                    // countdown because of counting.
                    SMSSDK.getVerificationCode(countryCode, phoneNumber);   //获取验证码！！！
                    handler.post(countdownTask);
                } else {
                    ToastUtil.makeText(this, "手机被绑定，请换手机号码！");
                }
                break;
            case "IsBounded":
                if ((Boolean) result) {
                    // On a successful bind, the operation is reported and the number is stored
                    // under "BoundMobile" before the success toast.
                    userInfoManager.reportUserOperation("11", "BoundMobile", true);
                    AppPreferences sp = new AppPreferences(this);
                    sp.put("BoundMobile", phoneNumber);
                    ToastUtil.makeText(this, "手机绑定成功！");
                } else {
                    ToastUtil.makeText(this, "手机绑定失败！");
                }
                break;
            case "UserOperation":
                if ((Boolean) result) {
                    // The H5 page, when one was opened, learns of the bound phone.
                    if (HtmlActivity.instance != null) {
                        HtmlActivity.instance.syncLoginState();
                    }
                    // The page closes only when the report succeeds; a false result leaves it
                    // open.
                    finish();
                }
                break;
        }
    }
}
