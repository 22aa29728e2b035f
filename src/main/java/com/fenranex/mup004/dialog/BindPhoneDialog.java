/*
 * Lets the user verify a mobile number with an SMS code and bind it to the account. A tap on the
 * request button checks the number's format and asks LoginPresenter whether it can be bound. A
 * true "CanBounded" reply asks SMSSDK for a code and starts a one-second countdown that keeps the
 * button disabled for about a minute. A tap on bind submits the typed code, and the SMSSDK event
 * handler registered in onCreate reacts: on success it calls checkMobileBound and cancels the
 * dialog. Later presenter replies reach onJsonResult by tag, where "IsBounded" stores the number
 * and reports the operation, and "UserOperation" asks HtmlActivity to resync its login state.
 */
package com.fenranex.mup004.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.library.view.BaseDialog;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.presenter.impl.BeautyProductPresenter;
import com.fenranex.mup004.presenter.page.LoginPresenter;
import com.fenranex.mup004.util.net.NetworkUtil;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.view.impl.beauty.HtmlActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class BindPhoneDialog extends BaseDialog implements View.OnClickListener,
        JsonCallback {

    /**
     * Tag matched in onJsonResult for the reply that decides whether a code may be requested; it
     * must equal the tag the presenter sends with that reply.
     */
    private static final String TAG_BOUNDABLE = "CanBounded";

    // Runtime state
    private String phone;
    /**
     * True until the first countdown tick disables the request button, and set back to true when
     * the count reaches zero, so the disable step runs once per countdown.
     */
    private boolean idle = true;  // Timer state
    /**
     * Set only by the SMS "code sent" event, and nothing in the dialog clears it again; the bind
     * button does nothing until it is true.
     */
    private boolean codeSent;     // SMS code sent
    private boolean canBound;     // Number can be bound
    /**
     * True from the moment a code is requested until the countdown resets. While set, further
     * "can be bound" replies do not request another code or start another countdown.
     */
    private boolean counting;

    // UI components
    private ImageView clearPhoneButton;
    private ImageView clearCodeButton;
    private TextView notPhoneText;
    private EditText codeInput;
    private Button requestCodeButton;
    private Button bindButton;
    private ImageButton backButton;
    private EditText phoneInput;
    private TextView tipText;

    // Service references
    private LoginPresenter presenter;
    /**
     * The constructor's context, used for toasts, preferences, the resource lookup in onCreate and
     * the network check.
     */
    private Context context;
    // Timing
    private int countdown = 60;
    /**
     * Sent with every SMSSDK request and submission; isValidPhone accepts only the 11-digit form
     * starting with 1 that goes with it.
     */
    private String countryCode = "86";


    private String boundPhone;

    private BeautyProductPresenter userPresenter;
    /**
     * tipText and tipIcon are views owned by the caller and set only by the four-argument
     * constructor; with the other constructors they stay null and message 1 changes nothing.
     */
    private TextView tipIcon;

    // Status handler used for timed events and error messages
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is one tick, and the count is decremented before it is shown, so the first
            // tick shows 59. Ticks arrive about once a second, so starting from 60 the 60th tick
            // reaches zero, about 59 seconds after the first, and re-enables the button.
            if (msg.what == 0) {
                requestCodeButton.setText("剩余" + (--countdown) + "秒");
                // Only the first tick disables the button, so taps made before it is handled can
                // still reach onClick.
                if (idle) {
                    requestCodeButton.setBackgroundResource(R.drawable.btn_code_disabled);
                    requestCodeButton.setClickable(false);
                    idle = false;
                }
                if (countdown == 0) {
                    // Re-enable resend (timeout)
                    requestCodeButton.setClickable(true);
                    requestCodeButton.setBackgroundResource(R.drawable.btn_code_enabled);
                    countdown = 60;
                    idle = true;
                    counting = false;
                    requestCodeButton.setText("获得验证码");
                    // countdownTask reposts itself before sending each tick, so its next run is
                    // already queued here; without removing it, the reset value of 60 would keep
                    // counting down and the button would be disabled again on the next tick.
                    countdownHandler.removeCallbacks(countdownTask);
                }
            }
            // Message 1 follows a verified code: the caller's tip text shows the verified number
            // in grey and the icon is hidden.
            if (msg.what == 1) {
                if (tipText != null && tipIcon !=null){
                    tipText.setText(phone);
                    tipText.setTextColor(Color.rgb(102, 102, 102));
                    tipIcon.setVisibility(View.INVISIBLE);
                }
            }
            // Sent only for SMS error status 468.
            if (msg.what == 2){
                Toast.makeText(context,"验证码错误！",Toast.LENGTH_SHORT).show();
            }

        }
    };
    /**
     * Set only by the boolean constructor; when true, onCreate removes the title and makes the
     * window a transparent full-screen overlay.
     */
    boolean noStyle;

    // Per-second countdown task
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Schedules the next run before sending this tick, so the loop goes on until
            // handleMessage removes the queued run at zero.
            countdownHandler.postDelayed(countdownTask, 1000);
            Message message = countdownHandler.obtainMessage(0);
            countdownHandler.sendMessage(message);
        }
    };
    // Phone input watcher (shows/hides clear button)
    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The length is taken after trim, so a field holding only spaces counts as empty: the
            // clear icon hides and the invalid-number warning is hidden along with it.
            if (phoneInput.getText().toString().trim().length() > 0) {
                clearPhoneButton.setVisibility(View.VISIBLE);
            } else {
                clearPhoneButton.setVisibility(View.INVISIBLE);
                notPhoneText.setVisibility(View.INVISIBLE);
            }
        }
    };
    private BindResultCallback resultCallback;

    public BindPhoneDialog(Context context, int theme) {
        super(context, theme);
        initServices(context);
    }
    /**
     * Same as the theme constructor, but also keeps two caller views that message 1 updates once
     * the code is verified.
     */
    public BindPhoneDialog(Context context, int theme, TextView textView,TextView btn_bind) {
        super(context, theme);
        initServices(context);
        this.tipText = textView;
        this.tipIcon = btn_bind;
    }

    /**
     * Uses the default theme; noStyle decides in onCreate whether the window is restyled.
     */
    public BindPhoneDialog(Context context, boolean noStyle) {
        super(context);
        this.noStyle = noStyle;
        initServices(context);
    }

    /**
     * Both presenters are created here, before any view exists; bindListeners later registers this
     * dialog as the JsonCallback of each.
     */
    private void initServices(Context context) {
        this.context = context;
        // Initialize backend services (login, user)
        presenter = new LoginPresenter(context);
        userPresenter = new BeautyProductPresenter(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.shikongmaocaizhuang.R.layout.dialog_bindphone);

        if (noStyle) {
            // titleDivider is looked up by name because it is not in android.R; the null check
            // below covers the case where no such view exists.
            int dividerID = context.getResources().getIdentifier(
                    "android:id/titleDivider", null, null);
            View divider = findViewById(dividerID);
            if (divider != null) {
                divider.setBackgroundColor(Color.TRANSPARENT);
            }
            findViewById(android.R.id.title).setVisibility(View.GONE);
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Transparent, undimmed and MATCH_PARENT in both directions, so the dialog layout
            // alone decides what covers the screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
        // initViews must run before bindListeners, which uses every view it finds.
        initViews();
        bindListeners();
        // Handle sms result in the callback
        EventHandler eh = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                if (result == SMSSDK.RESULT_COMPLETE) {
                    // A verified code starts the server-side check with the stored phone, posts
                    // message 1 for the tip views and then calls cancel(), which goes through
                    // dismiss and so unregisters this handler.
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        // Verified ok → bind the phone
                        presenter.checkMobileBound(phone);
                        Message message = countdownHandler.obtainMessage();
                        message.what = 1;
                        countdownHandler.sendMessage(message);
                        cancel();
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        // Only after this can the bind button submit; the code field is also made
                        // focusable for typing.
                        codeSent = true;
                        codeInput.setFocusable(true);
                    }
                } else if(result==SMSSDK.RESULT_ERROR){
                    // The error data is treated as a Throwable whose message is a JSON object with
                    // "status" and "detail". A different type, a non-JSON message or a missing
                    // status throws, and the catch only prints the trace.
                    try {
                        final Throwable throwable = (Throwable) data;
                        throwable.printStackTrace();
                        final JSONObject object = new JSONObject(throwable.getMessage());
                        final String des = object.optString("detail"); // error description
                        int status = Integer.parseInt(object.optString("status"));
                        // Status 468 is the only error the user sees, as the toast of message 2;
                        // other statuses end without any UI change.
                        if (status == 468){
                            Message message = countdownHandler.obtainMessage();
                            message.what = 2;
                            countdownHandler.sendMessage(message);
                        }

                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        SMSSDK.registerEventHandler(eh);
    }

    @Override
    public void initViews() {
        phoneInput = (EditText) findViewById(com.shikongmaocaizhuang.R.id.edit_input_phone);
        codeInput = (EditText) findViewById(com.shikongmaocaizhuang.R.id.edit_input_code);
        requestCodeButton = (Button) findViewById(com.shikongmaocaizhuang.R.id.btn_request_code);
        bindButton = (Button) findViewById(com.shikongmaocaizhuang.R.id.btn_bind_phone);
        clearCodeButton = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.clear_code);
        clearPhoneButton = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.clear_phone);
        notPhoneText = (TextView) findViewById(com.shikongmaocaizhuang.R.id.text_notphone);
        backButton = (ImageButton) findViewById(com.shikongmaocaizhuang.R.id.imagebutton_back);

    }

    @Override
    public void bindListeners() {
        bindButton.setOnClickListener(this);
        requestCodeButton.setOnClickListener(this);
        phoneInput.addTextChangedListener(phoneWatcher);
        codeInput.addTextChangedListener(codeWatcher);
        clearPhoneButton.setOnClickListener(this);
        clearCodeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Replies from both presenters land in onJsonResult, which tells them apart by tag.
        presenter.bindCallback(this);
        userPresenter.bindCallback(this);
    }

    @Override
    public void onClick(View view) {
        // The network check wraps every button, so while offline even back and the clear icons
        // only show the toast.
        if (NetworkUtil.isNetworkAvailable(context)) {
            switch (view.getId()) {
                case com.shikongmaocaizhuang.R.id.imagebutton_back:
                    cancel();
                    break;
                case com.shikongmaocaizhuang.R.id.clear_phone:
                    phoneInput.setText("");
                    break;
                case com.shikongmaocaizhuang.R.id.clear_code:
                    codeInput.setText("");
                    break;
                case com.shikongmaocaizhuang.R.id.btn_request_code:
                    // Check that the Chinese mobile number format is valid
                    phone = phoneInput.getText().toString().trim();
                    // Example: an 11-digit value starting with 1 hides the warning and goes to the
                    // server check, while a 10-digit value, or one with a +86 prefix, shows the
                    // warning and sends no request.
                    if (isValidPhone(phone)) {
                        notPhoneText.setVisibility(View.GONE);
                        // Ask the backend whether the number can be bound
                        presenter.checkBoundMobile(phone);
                    } else {
                        notPhoneText.setVisibility(View.VISIBLE);
                    }

                    break;
                case com.shikongmaocaizhuang.R.id.btn_bind_phone:
                    // Bind the new number
                    if (codeSent) {
                        // Submits against phone as it was stored at the last request tap, not the
                        // field's current text, and only once SMSSDK has confirmed that a code was
                        // sent.
                        SMSSDK.submitVerificationCode(countryCode, phone,
                                codeInput.getText().toString().trim());
                    }

                    break;
            }
        } else {
            ToastUtil.makeText(context,"网络开小差，请稍后再试");
        }
    }

    private boolean isValidPhone(String phoneStr) {
        // The regex needs a literal 1 followed by exactly ten digits, 11 characters in all, and
        // matches() requires the whole string to fit.
        String regex = "^(1)\\d{10}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phoneStr);
        return matcher.matches();
    }

    // Code input watcher (shows/hides clear button and enables/disables bind button)
    TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (codeInput.getText().toString().trim().length() > 0) {
                clearCodeButton.setVisibility(View.VISIBLE);
                // Example: typing four digits makes bind clickable, and deleting them sets it
                // unclickable at three; the empty branch below leaves that state unchanged.
                if (codeInput.getText().toString().trim().length() >= 4) {
                    bindButton.setClickable(true);
                } else {
                    bindButton.setClickable(false);
                }
            } else {
                clearCodeButton.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
        // Undoes the registerEventHandler in onCreate whenever the dialog closes, whether by back,
        // by cancel or after a verified code.
        SMSSDK.unregisterAllEventHandler();
    }

    @Override
    public void onJsonResult(Object result, String tag) {
        switch (tag) {
            case TAG_BOUNDABLE:
                // The reply is cast straight to boolean, so the presenter must deliver a Boolean
                // for this tag.
                canBound = (boolean) result;
                if (canBound) {
                    if (counting) {
                        break;
                    }
                    // Set before the SMS request so that any further reply during this countdown
                    // stops at the check above; handleMessage clears it when the count reaches
                    // zero.
                    counting = true;
                    // The code request and the first tick start together, and the outcome of the
                    // request comes back through the EventHandler, not here.
                    SMSSDK.getVerificationCode(countryCode, phone);
                    // Send verification code and start timing
                    countdownHandler.post(countdownTask);
                } else {
                    ToastUtil.makeText(context,"手机被绑定，请换手机号码！");
                }
                break;
            case "IsBounded":
                // On success the operation is reported through userPresenter and the number is
                // saved under "BoundMobile" in AppPreferences.
                if ((boolean) result) {
                    // Bound successfully → update bound phone
                    userPresenter.reportUserOperation("11", "BoundMobile", true);
                    AppPreferences preferences = new AppPreferences(context);
                    preferences.put("BoundMobile", phone);
                    ToastUtil.makeText(context,"手机绑定成功！");
                } else {
                    ToastUtil.makeText(context,"手机绑定失败！");
                }
                break;
            case "UserOperation":
                // Needs HtmlActivity.instance to be set; the login sync runs before the dialog is
                // cancelled.
                if ((boolean) result) {
                    // Notify HtmlActivity to re-sync login state
                    HtmlActivity.instance.syncLoginState();
                    cancel();
                }
                break;
        }
    }

    public interface BindResultCallback{
        public void onResult(boolean result);
    }

    public void setResultCallback(BindResultCallback callback) {
        resultCallback = callback;
    }
}
