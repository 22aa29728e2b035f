/*
 * Lets the user pick tags for a post from a list the server supplies, then hands the choice back
 * through the application singleton. onCreate wires the views, binds this activity as the
 * presenter's callback and requests the tags. The "GetInfoTags" result fills the flow layout and
 * installs a click handler that toggles tags in two parallel lists, one of tag text and one of id
 * strings. The confirm button checks those lists and, when they are valid, stores them on
 * MyApplication before closing the page.
 */
package com.fenranex.mup004.view.impl.home.show;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenranex.mup004.adapter2.ShowTagAdapter;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.home.ShowTagBean;
import com.fenranex.mup004.customview.FlowTagLayout.FlowView;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.presenter.page.HomePagePresenter;
import com.fenranex.mup004.tracking.ActivityTransitions;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.util.ToastHelper;
import com.shikongmaocaizhuang.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ShowLabelActivity extends BaseActivity implements View.OnClickListener, JsonCallback {

    private FlowView flowView;
    private HomePagePresenter presenter;
    private ImageView backButton;
    private TextView confirmButton;
    /**
     * Display text of each chosen tag, in the form " # " plus the tag name, kept in step with
     * selectedIds.
     */
    private List<String> selectedTags;
    /**
     * Ids of the chosen tags as strings, added and removed together with their entries in
     * selectedTags.
     */
    private List<String> selectedIds;

    private final String pageTitle = "心得标签页";
    View spaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the adaptation is in place before the
        // layout is inflated.
        ScreenAdapter.adapt(this, "width");
        super.onCreate(savedInstanceState);
        setContentView(com.shikongmaocaizhuang.R.layout.activity_show_label);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {

        spaceView = findViewById(R.id.space_showlab);
        // Sizes the spacer to the inherited statusBarHeight so the content starts below the status
        // bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        spaceView.setLayoutParams(layoutParams);

        presenter = new HomePagePresenter(this);

        flowView = (FlowView) findViewById(R.id.flow_show_label);
        backButton = (ImageView) findViewById(R.id.back_show_tag);
        confirmButton = (TextView) findViewById(R.id.confirm_show_tag);
        // Grey means nothing is selected yet; the click handler switches it to pink once a tag is
        // chosen.
        confirmButton.setTextColor(Color.parseColor("#D2D2DC"));

        selectedTags = new ArrayList<>();
        selectedIds = new ArrayList<>();
    }

    @Override
    public void initListener() {
        // Binding must happen before initData, because the tag request started there reports back
        // through onJsonResult on this activity.
        presenter.bindCallback(this);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        presenter.getInfoTags();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_show_tag:
                this.closePage();
                break;
            case R.id.confirm_show_tag:
                // The id count is checked first, so more than five selections are refused even
                // though the click handler lets a sixth tag stay selected. For example, six tags
                // give the limit warning, zero give the "choose a tag" warning, and one to five
                // are saved.
                if (selectedIds.size() > 5) {
                    ToastUtil.makeText(this, "最多选择五个标签");
                } else if (selectedTags.size() == 0) {
                    ToastUtil.makeText(this, "请选择标签");
                } else {
                    MyApplication.getInstance().setShowTags(selectedTags);
                    MyApplication.getInstance().setShowTagIds(selectedIds);
                    this.closePage();
                }
                break;
        }
    }

    @Override
    public void onJsonResult(Object result, String tag) throws JSONException {
        switch (tag) {
            case "GetInfoTags":
                // The result is cast unchecked to a list of ShowTagBean; the click handler below
                // captures it and indexes it by the tapped position.
                final List<ShowTagBean> tagList = (List<ShowTagBean>) result;
                final ShowTagAdapter tagAdapter = new ShowTagAdapter();
                tagAdapter.setData(tagList, false);
                flowView.setAdapter(tagAdapter);
                flowView.setOnItemClickListener(new FlowView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        final TextView textView = (TextView) view.findViewById(R.id.tv_tag);

                        // Adding uses the same " # " prefix, so the contains check matches tags
                        // this handler stored earlier.
                        String tag = " # " + tagList.get(position).getTag();
                        int id = tagList.get(position).getID();
                        // Toggle the tapped tag between selected and unselected
                        if (selectedTags.contains(tag)) {
                            textView.setBackgroundResource(R.drawable.label_show_bg);
                            textView.setTextColor(Color.parseColor("#D2D2DC"));
                            // Removal is by value, not by index: remove(tag) drops the first equal
                            // tag string and remove(id + "") drops the first equal id string,
                            // which keeps both lists in step.
                            for (int i = 0; i < selectedTags.size(); i++) {
                                if (tag.equals(selectedTags.get(i))) {
                                    selectedTags.remove(tag);
                                }
                                selectedIds.remove(id + "");
                            }
                        } else {
                            textView.setBackgroundResource(R.drawable.label_show_bg_chosen);
                            textView.setTextColor(getResources().getColor(R.color.pink));
                            selectedTags.add(tag);
                            selectedIds.add(id + "");
                        }

                        // Recolours the confirm button from the new count. Above five the toast
                        // only warns and the selection stays, leaving the hard limit to onClick.
                        if (selectedTags.size() != 0) {
                            confirmButton.setTextColor(getResources().getColor(R.color.pink));
                            if (selectedTags.size() > 5) {
                                ToastHelper.getInstance().display(ShowLabelActivity.this, R.drawable.error, "最多选择五个标签");
                            }
                        } else {
                            confirmButton.setTextColor(Color.parseColor("#D2D2DC"));
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here is paired with onPageEnd in onPause under the same pageTitle.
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
        // closePage runs after the default back handling, so system back also gets the slide-out
        // transition.
        this.closePage();
    }

    /**
     * Shared by the back icon, a valid confirm and system back, so all three close the same way.
     */
    public void closePage() {
        this.finish();
        ActivityTransitions.animateSlideOut(this);
    }


}
