/*
 * Followed-topics page. One inflated layout holds a vertical list for followed topics and an empty
 * state that has a hint text and a vertical recommendation list. onCreateView builds everything
 * once and caches rootView, so later calls return the same views, adapters and single scroll
 * listener. fillData sets the empty-state texts and gives the recommendation adapter two fixed
 * strings. topicAdapter receives no items here.
 */
package com.fenranex.mup004.view.impl.myprofile.newmy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenranex.mup004.adapter4.CareFollowAdapter;
import com.fenranex.mup004.adapter4.CareTopicAdapter;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;
import java.util.List;

public class CareHuatiFragment extends Fragment implements View.OnClickListener {
    View rootView;
    RecyclerView listView;//实际上的列表
    CareTopicAdapter topicAdapter;
    RecyclerView recommendListView;//我的关注为null时，推荐的列表
    CareFollowAdapter recommendAdapter;
    LinearLayout emptyLayout;
    LinearLayout emptyTopicLayout;
    TextView emptyText;
    Button changeButton;
    TextView emptyHintText;//空页面下面的提示文字
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null check keeps initViews, bindListeners and fillData from running twice. Running
        // them again would add a second scroll listener and replace the adapters.
        if(rootView==null) {
            // Inflating with a null parent means the root's layout_ attributes in the XML are not
            // applied.
            rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_about_mycare, null, false);
            initViews();
            bindListeners();
            fillData();
        }
        return rootView;
    }

    private void initViews() {
        listView= (RecyclerView) rootView.findViewById(R.id.rv_fragment_mycare);
        emptyLayout= (LinearLayout) rootView.findViewById(R.id.empty_layout);
        emptyTopicLayout= (LinearLayout) rootView.findViewById(R.id.caiLayout_empty_mycare);
        emptyText= (TextView) rootView.findViewById(R.id.tv_empty_mycare);
        emptyHintText= (TextView) rootView.findViewById(R.id.caiTv_empty_mycare);
        changeButton= (Button) rootView.findViewById(R.id.change_empty_mycare);
        recommendListView= (RecyclerView) rootView.findViewById(R.id.rv_empty_mycare);

        // Each RecyclerView needs its own LayoutManager. One manager cannot be attached to two
        // lists, which is why a second one is made below.
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        topicAdapter=new CareTopicAdapter(getActivity());
        listView.setAdapter(topicAdapter);

        LinearLayoutManager recommendLayoutManager=new LinearLayoutManager(getActivity());
        recommendLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recommendListView.setLayoutManager(recommendLayoutManager);
        recommendAdapter=new CareFollowAdapter(getActivity());
        recommendListView.setAdapter(recommendAdapter);
    }

    private void bindListeners() {
        changeButton.setOnClickListener(this);
        // The listener keeps scrolledDown from the most recent onScrolled call. When scrolling
        // goes idle, it compares the last visible position with itemCount - 1; for example, 20
        // items means position 19. With no items, both sides are -1 (NO_POSITION), so the test
        // passes if the last recorded move was downward.
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 列表是否向下滑动的标记
            boolean scrolledDown = false;
            // 改写RecyclerView的状态改变监听
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // 获取当前的布局管理器
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当滑动状态为静止
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个可见item对应position
                    int visibleItemCount = layoutManager.findLastVisibleItemPosition();
                    // 获取所有的item数目
                    int totalItemCount = layoutManager.getItemCount();
                    // 如果最后一个可见item等于最后一个item，且列表是向下滑动的
                    if ((visibleItemCount == (totalItemCount - 1)) && scrolledDown) {

                    }
                }
            }

            // 改写RecyclerView的滑动监听
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Positive dy means the content moved toward the end of the list.
                super.onScrolled(recyclerView, dx, dy);
                // 垂直方向上向下滑动
                if (dy > 0) {
                    // A zero or negative dy clears the flag, so a horizontal-only callback also
                    // counts as not downward.
                    scrolledDown = true;
                } else {
                    // 向上滑动或未垂直滑动
                    scrolledDown = false;
                }
            }
        });
    }

    private void fillData() {
        emptyText.setText("您还没有关注任何话题哦～");
        emptyHintText.setText("猜你喜欢的话题");
        List<String> tempData=new ArrayList<>();
        tempData.add("1");
        tempData.add("2");
        // The recommendation list gets two fixed strings, and the followed-topics list stays
        // without data.
        recommendAdapter.setItems(tempData);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}
