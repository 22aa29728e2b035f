/*
 * Shows a read-only preview of a post draft saved to preferences under "showList", together with
 * the current user's name and avatar. initData asks the presenter for the user, then parses the
 * saved JSON into a title, a cover URL, a tag list and a list of content blocks, each shown in its
 * own view or RecyclerView. The user data comes back through onJsonResult under the "GetUser" tag
 * and fills the creator line and avatar. Both images load through Glide with a placeholder and
 * source disk caching.
 */
package com.fenranex.mup004.view.impl.home.show;

import android.os.Bundle;
import android.support.v4.widget.Space;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.gson.reflect.TypeToken;
import com.fenranex.mup004.adapter2.ShowEditAdapter;
import com.fenranex.mup004.adapter2.ShowLabelAdapter;
import com.fenranex.mup004.bean.home.Show_Bean;
import com.fenranex.mup004.customview.other.CircleImageView;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.library.volley.GsonUtil;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.presenter.myprofile.MyProfileFraPresenter;
import com.fenranex.mup004.tracking.ActivityTransitions;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.ScreenAdapter;
import com.shikongmaocaizhuang.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowPreviewActivity extends BaseActivity implements View.OnClickListener, JsonCallback {

    CircleImageView avatarView;
    Space statusBarSpace;
    private ImageView coverImage;
    private ImageView backButton;
    private TextView toolbarTitle;
    private TextView creatorView;
    private TextView titleView;
    /**
     * Horizontal strip of the draft's tags.
     */
    private RecyclerView labelRecycler;
    /**
     * Vertical list of the draft's content blocks, rendered by ShowEditAdapter.
     */
    private RecyclerView detailRecycler;
    private LinearLayoutManager labelLayoutManager;
    private LinearLayoutManager detailLayoutManager;
    private ShowEditAdapter detailAdapter;
    private MyProfileFraPresenter presenter;

    private final String pageTitle = "心得预览页";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ScreenAdapter.adapt(this, "width");
        super.onCreate(savedInstanceState);
        setContentView(com.shikongmaocaizhuang.R.layout.activity_show_preview);

        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        statusBarSpace = (Space) findViewById(R.id.space_status_bar);
        // Full-width spacer whose height comes from the inherited statusBarHeight, so the toolbar
        // sits below the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarSpace.setLayoutParams(layoutParams);

        backButton = (ImageView) findViewById(R.id.backIv);
        toolbarTitle = (TextView) findViewById(android.support.v4.R.id.title);
        toolbarTitle.setText("预览帖子");
        avatarView = (CircleImageView) findViewById(R.id.avatar_show_preview);
        creatorView = (TextView) findViewById(R.id.creator_show_preview);
        coverImage = (ImageView) findViewById(R.id.image_show_preview);
        titleView = (TextView) findViewById(R.id.title_show_preview);
        labelRecycler = (RecyclerView) findViewById(R.id.recyclerview_label_show_preview);
        detailRecycler = (RecyclerView) findViewById(R.id.recyclerview_show_preview);

        // The profile presenter is used here only for its user request; initListener binds this
        // activity as its callback.
        presenter = new MyProfileFraPresenter(this);
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        // Bound before initData so the fetchUser result reaches onJsonResult.
        presenter.bindCallback(this);
    }

    @Override
    public void initData() {

        // Only starts the user request; its answer is handled in onJsonResult with the tag
        // "GetUser".
        presenter.fetchUser();

        // The layout managers are attached before the adapters are set inside the try block; if
        // parsing fails they stay attached to empty lists.
        labelLayoutManager = new LinearLayoutManager(this);
        labelLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labelRecycler.setLayoutManager(labelLayoutManager);

        detailLayoutManager = new LinearLayoutManager(this);
        detailLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        detailRecycler.setLayoutManager(detailLayoutManager);

        // The draft is one JSON object with "title", "cover", a "tags" array of strings and a
        // "data" array of Show_Bean items; the default is used when nothing is stored.
        String json = (String) new AppPreferences(this).get("showList", "");
        try {
            // All four keys are read before any view is filled, so a missing key or unparseable
            // text makes the catch below skip every view update on the page except the user info.
            JSONObject jsonObject = new JSONObject(json);
            String title_txt = jsonObject.getString("title");
            String cover = jsonObject.getString("cover");
            JSONArray tags = jsonObject.getJSONArray("tags");
            JSONArray detail = jsonObject.getJSONArray("data");
            // Each JSONArray is turned back into text and parsed again with Gson, so the TypeToken
            // yields a typed List<String> and List<Show_Bean>.
            List<String> tag_list = GsonUtil.fromJson(tags.toString(), new TypeToken<List<String>>() {
            }.getType());
            List<Show_Bean> detail_list = GsonUtil.fromJson(detail.toString(), new TypeToken<List<Show_Bean>>() {
            }.getType());
            // Adapters are built only after both lists parse, so the two RecyclerViews are filled
            // together or not at all.
            ShowLabelAdapter labelAdapter = new ShowLabelAdapter(this, tag_list, false);
            labelRecycler.setAdapter(labelAdapter);
            detailAdapter = new ShowEditAdapter(this, detail_list, detailRecycler, true);
            detailRecycler.setAdapter(detailAdapter);
            titleView.setText(title_txt);
            this.loadCover(cover);
        } catch (Exception e) {
            Logger.getInstance().debug("e::" + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back icon is registered with this listener, so no other case is handled.
            case R.id.backIv:
                this.closePage();
        }
    }

    private void loadCover(String imageUrl) {

        // The cover shows default_loading until the image is ready; SOURCE caching keeps the
        // original downloaded data on disk rather than the resized result.
        Glide.with(this)
                .load(imageUrl)
                .placeholder(R.drawable.default_loading)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(new GlideDrawableImageViewTarget(coverImage) {
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                        super.onResourceReady(resource, glideAnimation);

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking brackets the visible period: it starts here and ends in onPause under the
        // same pageTitle.
        MobclickAgent.onPageStart(pageTitle);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageTitle);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // closePage follows the default back handling, so system back also gets the slide-out
        // transition.
        this.closePage();
    }

    @Override
    public void onJsonResult(Object result, String tag) throws JSONException {
        switch (tag) {
            case "GetUser":
                // The presenter delivers the user as a map. NickName and Avatar are cast to
                // String, and a missing key yields null, which is passed on to Glide and the
                // TextView unchanged.
                Map<String, Object> map = (Map<String, Object>) result;
                String nickname = (String) map.get("NickName");
                String avatar = (String) map.get("Avatar");
                this.loadAvatar(avatar, avatarView);
                creatorView.setText(nickname);
                break;
        }
    }

    private void loadAvatar(String imageUrl, ImageView image) {
        // Uses the base context rather than the activity, with the avatar placeholder and the same
        // SOURCE disk caching as the cover.
        Glide.with(getBaseContext()).load(imageUrl).placeholder(com.shikongmaocaizhuang.R.drawable.placeholder_avatar).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(image);

    }

    /**
     * Shared by the back icon and system back, so both close with the slide-out transition.
     */
    public void closePage() {
        this.finish();
        ActivityTransitions.animateSlideOut(this);
    }

}
