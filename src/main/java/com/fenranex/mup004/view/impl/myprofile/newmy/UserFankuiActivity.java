/*
 * Feedback form screen: the user types text, may pick an image, and submits. initView also reads
 * the stored UID that is sent with the form. Tapping the image controls opens PicActivity, and
 * onResume picks up the uploaded image path that it leaves in MyApplication. Commit checks the
 * text, disables the button and posts the form with OkHttp. The callback posts every UI update
 * through mainHandler, and each outcome enables the button again.
 */
package com.fenranex.mup004.view.impl.myprofile.newmy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.util.ApiUrls;
import com.fenranex.mup004.util.ToastHelper;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.fenranex.mup004.view.impl.myprofile.PicActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFankuiActivity extends BaseActivity implements View.OnClickListener
{

    ImageView backButton, addPicButton, picPreview;
    TextView commitText, titleText;
    EditText contentEdit;
    View dividerView;
    RelativeLayout inputLayout;
    Space statusBarSpace;
    String userId;
    /**
     * Bound to the main looper, because OkHttp calls onFailure and onResponse off the UI thread
     * and views may only be touched from the main thread.
     */
    Handler mainHandler = new Handler( Looper.getMainLooper() );

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_userfankui );
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView()
    {
        inputLayout = ( RelativeLayout ) findViewById( com.shikongmaocaizhuang.R.id.etLayout_userfankui );
        dividerView = findViewById( com.shikongmaocaizhuang.R.id.space_userfankui );
        // The spacer height is set to statusBarHeight from BaseActivity, so the header clears the
        // system status bar; the separate status-bar Space is hidden instead.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight );
        dividerView.setLayoutParams( layoutParams );
        statusBarSpace = ( Space ) findViewById( com.shikongmaocaizhuang.R.id.space_status_bar );
        statusBarSpace.setVisibility( View.GONE );
        backButton = ( ImageView ) findViewById( com.shikongmaocaizhuang.R.id.backIv );
        titleText = ( TextView ) findViewById( android.support.v4.R.id.title );
        titleText.setText( "意见反馈" );
        contentEdit = ( EditText ) findViewById( com.shikongmaocaizhuang.R.id.et_userfankui );
        commitText = ( TextView ) findViewById( com.shikongmaocaizhuang.R.id.commit_userfankui );
        addPicButton = ( ImageView ) findViewById( com.shikongmaocaizhuang.R.id.addpic_userfankui );
        picPreview = ( ImageView ) findViewById( com.shikongmaocaizhuang.R.id.pic_userfankui );
        // Falls back to "-1" when no UID is stored; this value is sent as the UID form field.
        userId = new AppPreferences( this ).get( "UID", "-1" ).toString();
    }

    @Override
    public void initListener()
    {
        backButton.setOnClickListener( this );
        commitText.setOnClickListener( this );
        addPicButton.setOnClickListener( this );
        picPreview.setOnClickListener( this );
        inputLayout.setOnTouchListener( new View.OnTouchListener()
        {
            @Override
            public boolean onTouch( View view, MotionEvent motionEvent )
            {
                // Toggles the soft keyboard on any touch of the input area. Returning false lets
                // the EditText still receive the touch.
                InputMethodManager manager = ( InputMethodManager ) UserFankuiActivity.this.getSystemService( Activity.INPUT_METHOD_SERVICE );
                manager.toggleSoftInput( 0, InputMethodManager.HIDE_NOT_ALWAYS );
                return false;
            }
        } );
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void onClick( View view )
    {
        switch( view.getId() )
        {
            case com.shikongmaocaizhuang.R.id.backIv:
                finish();
                break;
            case com.shikongmaocaizhuang.R.id.addpic_userfankui:
                openPicPicker();
                break;
            case com.shikongmaocaizhuang.R.id.pic_userfankui:
                openPicPicker();
                break;
            case com.shikongmaocaizhuang.R.id.commit_userfankui:
                // Spaces are removed only for this emptiness check, so input made only of spaces
                // is rejected. The text that is submitted keeps its spaces.
                String co = contentEdit.getText().toString().replace( " ", "" );
                if( TextUtils.isEmpty( co ) )
                {
                    ToastUtil.makeText( this, "请填写反馈内容！" );
                    return;
                }
                // Disabled until the request callback re-enables it, which blocks repeat
                // submissions while a request is pending.
                commitText.setEnabled( false );
                submitFeedback();
                break;
        }
    }

    private void openPicPicker()
    {
        // The "FeedBack" image type is passed to PicActivity. The chosen image comes back through
        // MyApplication and is read in onResume, not through an activity result.
        Intent intent = new Intent( this, PicActivity.class );
        intent.putExtra( "imgType", "FeedBack" );
        startActivity( intent );
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The upload path is cleared before it is displayed, so each picked image is shown once
        // and a later resume does not reload it.
        String UploadImg = MyApplication.getInstance().getUploadImg();
        if( !TextUtils.isEmpty( UploadImg ) )
        {
            MyApplication.getInstance().setUploadImg( "" );
            loadImage( UploadImg, picPreview );
            picPreview.setVisibility( View.VISIBLE );
        }
    }

    private void loadImage( String imageUrl, ImageView image )
    {
        // SOURCE disk caching keeps the original downloaded data; the avatar placeholder shows
        // until the image loads.
        Glide.with( this.getBaseContext() ).load( imageUrl ).placeholder( R.drawable.placeholder_avatar )
                .diskCacheStrategy( DiskCacheStrategy.SOURCE ).crossFade().fitCenter().into( image );

    }

    private void submitFeedback()
    {
        // Sends the raw EditText text, including spaces, together with the stored UID as form
        // fields.
        RequestBody body = new FormBody.Builder().
                add( "UID", userId ).
                add( "Content", contentEdit.getText().toString() ).
                build();
        Request request = new Request.Builder().
                url( ApiUrls.feedbackUrl ).
                post( body ).
                build();
        // Uses the OkHttp client shared through NativeHomeActivity. enqueue runs the call
        // asynchronously and reports back on a background thread.
        NativeHomeActivity.getOkHttpClient().
                newCall( request ).
                enqueue( new Callback()
                {
                    @Override
                    public void onFailure( Call call, IOException e )
                    {
                        mainHandler.post( new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                commitText.setEnabled( true );
                                ToastUtil.makeText( UserFankuiActivity.this, "请稍后再试！" );
                            }
                        } );
                    }

                    @Override
                    public void onResponse( Call call, Response response ) throws IOException
                    {
                        // Reads the whole body as a string; it must be a JSON object with a
                        // boolean "isSuccess" field.
                        String result = response.body().string();
                        try
                        {
                            JSONObject json = new JSONObject( result );
                            // A false "isSuccess" and a JSON parse failure both lead to the same
                            // retry toast; only a true value clears the form.
                            if( json.getBoolean( "isSuccess" ) )
                            {
                                mainHandler.post( new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // On success the form is reset: the image preview is
                                        // hidden and the text is emptied, ready for a new entry.
                                        commitText.setEnabled( true );
                                        ToastHelper.show( UserFankuiActivity.this, com.shikongmaocaizhuang.R.drawable.success, "提交成功" );
                                        picPreview.setVisibility( View.GONE );
                                        contentEdit.setText( "" );
                                    }
                                } );
                            } else
                            {
                                mainHandler.post( new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        commitText.setEnabled( true );
                                        ToastUtil.makeText( UserFankuiActivity.this, "请稍后再试！" );
                                    }
                                } );
                            }
                        } catch( JSONException e )
                        {
                            e.printStackTrace();
                            // A body that does not parse as JSON, or lacks "isSuccess", still
                            // re-enables the button so the user can try again.
                            mainHandler.post( new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    commitText.setEnabled( true );
                                    ToastUtil.makeText( UserFankuiActivity.this, "请稍后再试！" );
                                }
                            } );
                        }
                    }
                } );

    }
}
