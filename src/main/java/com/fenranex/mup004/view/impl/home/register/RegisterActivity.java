/*
 * Registration screen built on the login layout: initView hides the register and third-party
 * sections and renames the login button. Two text watchers check the fields as the user types and
 * keep usernameValid and passwordValid up to date. Both the button and the keyboard's done action
 * lead to attemptRegister, which needs a connection and repeats the pattern checks before it calls
 * presenter.registerUser. The answer comes back to onJsonResult under "UserLogin", and a true
 * result opens RegisterEditActivity and closes this screen and LoginActivity.currentActivity.
 * onPause clears the form and both flags, so a resumed screen starts empty.
 */
package com.fenranex.mup004.view.impl.home.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.customview.NetworkConnected;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.dialog.LoadingDialog;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.presenter.page.LoginPresenter;
import com.fenranex.mup004.tracking.ActivityTransitions;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.util.AppInfoUtils;
import com.fenranex.mup004.view.impl.home.LoginActivity;
import com.shikongmaocaizhuang.R;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, JsonCallback {

    /**
     * Page name reported to the analytics agent in onResume and onPause.
     */
    private final String pageTitle = "注册页面";
    private ImageView backButton;
    private EditText usernameInput;
    private EditText passwordInput;
    private LinearLayout usernameErrorLayout;
    private LinearLayout passwordErrorLayout;
    private TextView usernameErrorText;
    private TextView passwordErrorText;
    private TextView loginButton;
    private TextView emptyButton;
    private LoginPresenter presenter;

    private boolean hasInvalidInput = false;
    /**
     * Set only by usernameWatcher; true when the name is non-empty and at most 20 characters long.
     */
    private boolean usernameValid = false;
    /**
     * Set by passwordWatcher; true when the password has 6 to 8 characters and the username is
     * short enough.
     */
    private boolean passwordValid = false;
    private int passwordLength;
    // 引用当前Activity
    public static Activity currentActivity;

    /**
     * 加载弹出框
     */
    public static LoadingDialog loadingDialog;

    Space spaceView;

    /**
     * 仅含中文字符的正则
     */
    public final String chineseRegex = "^[\\u4e00-\\u9fa5]+$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ScreenAdapter.adapt(RegisterActivity.this, "width");
        super.onCreate(savedInstanceState);
        this.setContentView(com.shikongmaocaizhuang.R.layout.activity_login);
        currentActivity = this;

        initView();
        initListener();

        initData();
    }

    /**
     * 初始化特殊布局
     */
    @Override
    public void initView() {

        spaceView = (Space) findViewById(R.id.space);
        // The spacer spans the full width with statusBarHeight as its height, which keeps the
        // content below the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight
        );//height是你要设置的实际高度。

        spaceView.setLayoutParams(layoutParams);

        presenter = new LoginPresenter(this);
        backButton = (ImageView) findViewById(R.id.btn_back);
        usernameErrorLayout = (LinearLayout) findViewById(R.id.linearlayout_hide_errorn_name);
        passwordErrorLayout = (LinearLayout) findViewById(R.id.linearlayout_hide_error_pass);
        usernameErrorText = (TextView) findViewById(R.id.textView_error_name);
        passwordErrorText = (TextView) findViewById(R.id.textview_error_pass);
        loginButton = (TextView) findViewById(R.id.btn_login);
        loginButton.setText("注册");
        usernameInput = (EditText) findViewById(R.id.editText_username);
        passwordInput = (EditText) findViewById(R.id.editText_password);
        // Created once here, shown by attemptRegister and dismissed by onJsonResult when the
        // answer arrives.
        loadingDialog = new LoadingDialog(this, R.style.NormalDialog);
        //隐藏注册布局
        LinearLayout layout_register = (LinearLayout) findViewById(R.id.layout_register);
        // The login layout's register link and third-party section have no use on this screen.
        layout_register.setVisibility(View.GONE);
        TextView view = (TextView) findViewById(R.id.text_third);
        RelativeLayout layout_third = (RelativeLayout) findViewById(R.id.layout_third);
        layout_third.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps room for the error rows, so showing an error does not
        // move the layout.
        usernameErrorLayout.setVisibility(View.INVISIBLE);
        passwordErrorLayout.setVisibility(View.INVISIBLE);
        usernameInput.setHint("用户名（中英文和数字）");
        passwordInput.setHint("密码（6~8位字母／符号／数字）");
        emptyButton = (TextView) findViewById(R.id.emptybt);
    }

    @Override
    public void initListener() {
        // Bound before any request so that presenter results reach onJsonResult.
        presenter.bindCallback(this);
        loginButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The shared focus listener acts only on the username field.
        usernameInput.setOnFocusChangeListener(focusListener);
        passwordInput.setOnFocusChangeListener(focusListener);
        usernameInput.addTextChangedListener(usernameWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);
        usernameInput.setOnEditorActionListener(this);
        passwordInput.setOnEditorActionListener(this);
        passwordInput.setOnEditorActionListener(this);
        emptyButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_back:
                goBack();
                break;
            case R.id.emptybt:
                // The empty-area button only hides the soft keyboard.
                AppInfoUtils.hideSoftKeyboard(this);
                break;
            case R.id.btn_login:
                // Without a connection only a toast appears, and no validation runs.
                if (NetworkConnected.isConnected(this)) {
                    attemptRegister();
                } else {
                    ToastUtil.makeText(this, "网络开小差，请稍后再试");
                }
                break;
        }
    }

    @Override
    public void onJsonResult(Object result, String tag) throws JSONException {
        switch (tag) {
            // A "VerifyUserName" result is accepted but nothing is done with it.
            case "VerifyUserName":
                break;
            case "UserLogin":
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Logger.getInstance().debug("111111user_result::" + result);
                // The result is cast to Boolean, and a false result only closes the loading
                // dialog.
                boolean isPass = (Boolean) result;
                if (isPass) {
                    startActivity(new Intent(this, RegisterEditActivity.class));
                    finish();
                    // Closing the login screen too means that going back from the edit screen does
                    // not return to login.
                    LoginActivity.currentActivity.finish();
                    // Reads the stored "UID" preference, or "-1" when none is stored.
                    MyApplication.appTag = new AppPreferences(this).get("UID", "-1").toString();
                }
                break;
        }
    }

    /**
     * 验证用户名长度
     * 是否合适
     */
    public boolean isUsernameLengthValid(String pass) {
        // Counts characters only: 20 characters pass, 21 fail, and an empty string passes.
        if (pass.length() > 20) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Accepts one or more ASCII letters, digits or CJK ideographs, so an empty string fails and so
     * does "ab 1", because of the space.
     */
    public boolean isUsernameValid(String pass) {
        String usernamePattern4 = "^[a-zA-Z0-9\\u4e00-\\u9fa5]+$";
        Pattern pattern4 = Pattern.compile(usernamePattern4);

        return Pattern.matches(usernamePattern4, pass);
    }

    public boolean matchesRegex(String regex, CharSequence input) {
        // Null or empty input returns false before the pattern is tried.
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

    public boolean isChineseOnly(CharSequence input) {
        // Example: "密码" gives true, while "ab12" and "密码1" give false.
        return matchesRegex(chineseRegex, input);
    }


    private void attemptRegister() {
        // Empty fields are reported first, each with its own prompt, before the watcher flags are
        // looked at.
        if (usernameInput.getText().length() == 0) {
            Toast.makeText(RegisterActivity.this, "请填写用户名", Toast.LENGTH_SHORT).show();
        } else if (passwordInput.getText().length() == 0) {
            Toast.makeText(RegisterActivity.this, "请填写密码", Toast.LENGTH_SHORT).show();
        } else {
            AppInfoUtils.hideSoftKeyboard(this);
            // The flags check only length and emptiness; the pattern checks below reject
            // characters the watchers let through.
            if (usernameValid && passwordValid) {
                String userName = usernameInput.getText().toString();
                String password = passwordInput.getText().toString();
                // Example: the name "tom" with the password "密码密码密码" passes the six-character
                // length check, but the password is all Chinese, so the password prompt is shown.
                if (isUsernameValid(userName) && !isChineseOnly(password)) {
                    loadingDialog.show();
                    // The username goes in as both the first and the fourth argument, and the rest
                    // are null or empty strings.
                    presenter.registerUser(userName, password, null, userName, "",
                            "", "", "", "", "");
                } else if (!isUsernameValid(userName)) {
                    Toast.makeText(RegisterActivity.this, "请输入正确的用户名", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(RegisterActivity.this, "请输入正确的密码", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(RegisterActivity.this, "请确认用户名和密码", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        boolean handled = false;
        // Only the done action is handled, and it is consumed even when the flags block
        // submission; other actions return false so they get default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            Logger.getInstance().debug("register_isConnected::" + NetworkConnected.isConnected(this));
            Logger.getInstance().debug("111111user_canLogin_userName::" + usernameValid);
            Logger.getInstance().debug("111111user_canLogin_password::" + passwordValid);
            if (usernameValid && passwordValid) {
                if (NetworkConnected.isConnected(this)) {
                    attemptRegister();
                } else {
                    ToastUtil.makeText(this, "网络开小差，请稍后再试");
                }

            }
            handled = true;
        }
        return handled;
    }


    /**
     * 用户名焦点监听
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.editText_username:
                    if (hasFocus) {
                        usernameErrorLayout.setVisibility(View.INVISIBLE);
                        // Focusing the username clears the password, so the password has to be
                        // typed again after the name is edited.
                        passwordInput.setText("");
                    }
                    break;
            }
        }
    };

    /**
     * 密码输入框，输入监听
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        // Captured in onTextChanged and read in afterTextChanged, where it holds the same text as
        // s.
        private CharSequence lastText;

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            lastText = s;

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Nothing is checked while the username is empty, and passwordValid keeps its last
            // value.
            if (usernameInput.getText().length() > 0) {
                passwordLength = lastText.length();
                // The check for spaces at either end only shows a message and leaves passwordValid
                // unchanged.
                if (s.length() > 0 && (" ".equals(s.toString().substring(0, 1)) || " ".equals(s.toString().substring(s.length() - 1)))) {
                    passwordErrorText.setText("密码首位和末位不能含有空格");
                    passwordErrorLayout.setVisibility(View.VISIBLE);
                }


                //用户名长度合适时，密码长度需在6到8位之间
                if (isUsernameLengthValid(usernameInput.getText().toString())) {
                    if (lastText.length() < 6 || lastText.length() > 8) {
                        // 密码位数不符时，设置提示文本
                        passwordErrorText.setText("请输入6~8位密码");
                        passwordErrorLayout.setVisibility(View.VISIBLE);
                        passwordValid = false;
                        return;
                    } else {
                        passwordValid = true;
                        passwordErrorLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    passwordValid = false;
                }

                Logger.getInstance().debug("11111register_canLogin_password::" + passwordValid);
            }
        }
    };

    /**
     * 用户名输入监听
     */
    private TextWatcher usernameWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // The typeface is reset to the default on every change.
            usernameInput.setTypeface(Typeface.DEFAULT);

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // 先隐藏错误提示
            usernameErrorLayout.setVisibility(View.INVISIBLE);
            Logger.getInstance().debug("11111register_UserName::" + s.toString());
            Logger.getInstance().debug("register_isUserName::" + isUsernameLengthValid(usernameInput.getText().toString()));
            // Example: both "" and a 21-character name set usernameValid to false.
            if (TextUtils.isEmpty(s.toString())) {

                usernameErrorText.setText("请输入用户名");
                usernameErrorLayout.setVisibility(View.VISIBLE);
                usernameValid = false;
            } else if (!isUsernameLengthValid(usernameInput.getText().toString())) {
                usernameErrorText.setText("用户名过长，请修改");
                usernameErrorLayout.setVisibility(View.VISIBLE);
                usernameValid = false;

            } else {

                //判断是否包含空格
                if (s.toString().contains(" ")) {
                    // A space only brings up this message, and usernameValid still becomes true;
                    // isUsernameValid then rejects the name in attemptRegister.
                    usernameErrorText.setText("用户名请勿输入空格");
                    usernameErrorLayout.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(s.toString()) && isUsernameLengthValid(usernameInput.getText().toString())) {
                    usernameValid = true;
                } else {
                    usernameValid = false;
                }
            }

        }

    };

    /**
     * Clears both flags, both fields and both error rows; onPause calls it.
     */
    private void resetForm() {
        String usernameForm = usernameErrorText.getText().toString();
        String passwordForm = passwordErrorText.getText().toString();

        usernameValid = false;
        passwordValid = false;

        if (usernameErrorLayout.getVisibility() == View.VISIBLE) {
        }

        if (passwordErrorLayout.getVisibility() == View.VISIBLE) {
        }

        // Clearing the username fires usernameWatcher, which shows the empty-name error, and the
        // password watcher then skips its checks because the name is empty.
        usernameInput.setText("");
        passwordInput.setText("");
        // Hiding the error rows after the fields are cleared removes the error that the watchers
        // just showed.
        usernameErrorLayout.setVisibility(View.INVISIBLE);
        passwordErrorLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page before pausing the session, the reverse of onResume.
        MobclickAgent.onPageEnd(pageTitle);
        MobclickAgent.onPause(this);
        resetForm();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The slide-in runs once for each showAnim request and then clears the flag.
        if (MyApplication.getInstance().isShowAnim()) {
            ActivityTransitions.animateSlideIn(this);
            MyApplication.getInstance().setShowAnim(false);
        }

        MobclickAgent.onPageStart(pageTitle);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the back button.
        goBack();
    }

    /**
     * Shared by the back button and the system back key; it finishes the screen, runs the
     * slide-out and clears showAnim.
     */
    private void goBack() {
        finish();
        ActivityTransitions.animateSlideOut(this);
        MyApplication.getInstance().setShowAnim(false);
    }

}
