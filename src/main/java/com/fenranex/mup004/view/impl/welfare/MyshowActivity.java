/*
 * Composes a post of text and images for the item named by the "KeyNo" intent extra, and sends it
 * in two requests. Pressing send checks the text and the image grid, then posts the text as a form
 * with tag "晒一晒". onTaggedResult turns the returned comment ID into the key "Comment"+ID and
 * uploads the chosen images under it with tag "晒一晒图". Only that second success posts message 1,
 * which clears the form, while any failure reported through onResult posts message 0. Images
 * picked on another screen reach this one through MyApplication's chosen-images slot, which
 * onResume reads and clears.
 */
package com.fenranex.mup004.view.impl.welfare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.fenranex.mup004.adapter2.MyShowAdapter;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.presenter.page.WelfarePresenter;
import com.fenranex.mup004.util.ApiUrls;
import com.fenranex.mup004.util.AppInfoUtils;
import com.fenranex.mup004.util.ToastHelper;
import com.fenranex.mup004.view.impl.home.LoginActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;

import okhttp3.RequestBody;
import okhttp3.FormBody;

/**
 * 功能描述： 发布晒图
 */
public class MyshowActivity extends BaseActivity implements View.OnClickListener,ResultCallback{
    AppPreferences storage;
    KProgressHUD progressHud;
    String uid;
    /**
     * Read from the intent in initData and sent as KeyNO with the text post.
     */
    String keyNo;

    ImageView hideButton;
    TextView countText;
    LinearLayout hideLayout;
    RelativeLayout inputLayout;
    View statusBarSpace;
    ImageView backButton;
    TextView sendButton;
    EditText contentEdit;
    RecyclerView recyclerView;
    MyShowAdapter imageAdapter;
    /**
     * Four columns, so the placeholder and the images fill rows of four.
     */
    GridLayoutManager layoutManager;
    WelfarePresenter requestHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storage =new AppPreferences(this);
        uid=storage.get("UID","-1").toString();
        // Without a stored UID the login screen opens, but this screen is still built beneath it;
        // onResume re-reads the UID so that a login made there is used when sending.
        if (uid.equals("-1")){
            MyApplication.getInstance().setWebLogin(true);
            Intent intent=new Intent(this, LoginActivity.class);
            intent.putExtra("Product2Login",true);
            startActivity(intent);
        }
        setContentView(com.shikongmaocaizhuang.R.layout.activity_myshow);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        progressHud = KProgressHUD.create(MyshowActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);


        inputLayout=(RelativeLayout) findViewById(R.id.etLayout_myshow);
        statusBarSpace=findViewById(R.id.space_myshow);
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,statusBarHeight);
        statusBarSpace.setLayoutParams(lp);
        backButton=(ImageView)findViewById(R.id.back_myshow);
        recyclerView=(RecyclerView)findViewById(R.id.rv_myshow);
        contentEdit=(EditText)findViewById(R.id.et_myshow);
        sendButton=(TextView)findViewById(R.id.send_myshow);
        hideLayout=(LinearLayout)findViewById(R.id.hideLayout);
        countText=(TextView) findViewById(R.id.count_myshow);
        hideButton=(ImageView)findViewById(R.id.hide_myshow);
        imageAdapter=new MyShowAdapter(this);
        layoutManager=new GridLayoutManager(this,4);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(imageAdapter);
        requestHelper=new WelfarePresenter(this);

    }

    @Override
    public void initListener() {
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length, e.g. "512/500"; typing past 500 is only warned
                // about here, and the send check rejects it.
                countText.setText(s.length()+"/500");
                if (s.length()>500) {
                    ToastUtil.makeText(MyshowActivity.this,"最多支持500个字");
                }
            }
        });
        // While the keyboard is up, the send button is swapped for the hide bar, whose button
        // closes the keyboard.
        ImmersionBar.with(this).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                if (isPopup) {
                    hideLayout.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.GONE);
                }else {
                    sendButton.setVisibility(View.VISIBLE);
                    hideLayout.setVisibility(View.GONE);
                }
            }
        });
        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        hideButton.setOnClickListener(this);
        inputLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                return false;
            }
        });
    }

    @Override
    public void initData() {
        keyNo=getIntent().getStringExtra("KeyNo");
        ArrayList<String> images=new ArrayList<>();
        // The list starts with only the placeholder entry "add", which the send checks count as
        // one item and the upload step removes.
        images.add("add");
        imageAdapter.setImages(images);
    }

    @Override
    protected void onResume() {
        super.onResume();
        uid=storage.get("UID","-1").toString();
        // Consumed once: the slot is cleared afterwards so that coming back again does not add the
        // same images twice.
        ArrayList<String> images=(ArrayList<String>)MyApplication.getInstance().getChosenImages();
        if (images!=null) {
            imageAdapter.addImages(images);
        }
        MyApplication.getInstance().setChosenImages(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Keeps the keyboard from staying open once this screen is left.
        AppInfoUtils.hideSoftKeyboard(MyshowActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_myshow:
                finish();
                break;
            case R.id.send_myshow:
                // Only ordinary spaces are stripped, so text made only of spaces counts as empty.
                String s=contentEdit.getText().toString().replace(" ","");
                if (contentEdit.getText().length()==0||s.length()==0) {
                    ToastHelper.show(this,R.drawable.error,"请输入内容");
                    return;
                }
                if (contentEdit.getText().length()>500) {
                    ToastHelper.show(this,R.drawable.error,"输入的内容过长");
                    return;
                }
                // The item count is treated as including the placeholder, so a count of 1 means no
                // image was picked; e.g. 3 images plus the placeholder give 4, which passes the
                // next check, while 5 items are rejected.
                if (imageAdapter.getItemCount()-1==0) {
                    ToastHelper.show(this,R.drawable.error,"请添加图片");
                    return;
                }
                if (imageAdapter.getItemCount()>4) {
                    ToastHelper.show(this,R.drawable.error,"最多添加9张图片");
                    return;
                }

                // The spinner stays up across both requests and is dismissed only in handler, on
                // final success or on any failure.
                progressHud.show();
                String url=MyApplication.getBaseUrl()+"/Comment/Api/Comment";
                // Form fields are the user ID, the target key, a fixed comment type and the full
                // unstripped text.
                RequestBody body=new FormBody.Builder()
                        .add("UID",uid)
                        .add("KeyNO",keyNo)
                        .add("CommentTypeID","54")
                        .add("Comment",contentEdit.getText().toString())
                        .build();
                requestHelper.postWelfare(url,"晒一晒",body);
                break;
            case R.id.hide_myshow:
                AppInfoUtils.hideSoftKeyboard(MyshowActivity.this);
                break;
        }
    }

    /**
     * Created during construction, so messages from the network callbacks are handled on the main
     * thread, where views can be changed.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    progressHud.dismiss();
                    // Success resets the screen to a fresh post, with empty text and only the
                    // placeholder in the grid.
                    contentEdit.setText("");
                    ArrayList<String> images=new ArrayList<>();
                    images.add("add");
                    imageAdapter.setImages(images);
                    ToastHelper.show(MyshowActivity.this,R.drawable.success,"发布成功");
                    break;
                case 0:
                    progressHud.dismiss();
                    ToastHelper.show(MyshowActivity.this,R.drawable.error,"发布失败");
                    break;
            }
        }
    };

    @Override
    public void onTaggedResult(String tag, Object result) {
        if (tag.equals("晒一晒")){
            String commentID=(String)result;
            // The images are keyed to the new comment, not to keyNo, so they attach to this post.
            String keyNO="Comment"+commentID;
            // A copy: this runs on OkHttp's thread, and the list stays the adapter's.
            ArrayList<String> images=new ArrayList<>(imageAdapter.images);
            // remove drops only the first "add" entry; the rest of the list is uploaded in its
            // order.
            if (images.contains("add")){
                images.remove("add");
            }
            requestHelper.postWelfareImages(ApiUrls.uploadImgUrl,"晒一晒图",images,keyNO);

        }else if (tag.equals("晒一晒图")){
            // Reached only after the image upload succeeds, so a text post on its own does not
            // report success.
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onResult(String tag) {
        // Called for a failure of either request, so a text post whose images fail still shows the
        // failure message.
        handler.sendEmptyMessage(0);
    }


}
