/*
 * Followed-brands page. It reuses the same layout as the other follow pages, but hides the
 * recommendation block. onCreateView builds the views once and caches rootView. fillData gives the
 * brand adapter two fixed strings and switches the page from the empty state to the list.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenranex.mup004.adapter4.CareTopicListAdapter;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;
import java.util.List;

public class CarePinpaiFragment extends Fragment implements View.OnClickListener {
    View rootView;
    RecyclerView listView;//实际上的列表
    CareTopicListAdapter brandAdapter;
    LinearLayout emptyLayout;
    LinearLayout emptyBrandLayout;
    TextView emptyText;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Caching rootView keeps setup and the scroll listener from being added again when the
        // view is requested a second time.
        if(rootView==null) {
            // A null parent means the root's layout_ attributes from the XML are ignored.
            rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_about_mycare, null, false);
            initViews();
            bindListeners();
            fillData();
        }
        return rootView;    }

    private void initViews() {
        listView= (RecyclerView) rootView.findViewById(R.id.rv_fragment_mycare);
        emptyLayout= (LinearLayout) rootView.findViewById(R.id.empty_layout);
        emptyBrandLayout= (LinearLayout) rootView.findViewById(R.id.caiLayout_empty_mycare);
        // Because this is hidden at setup, only the empty text can show in the empty state.
        emptyBrandLayout.setVisibility(View.GONE);//品牌页不显示推荐布局
        emptyText= (TextView) rootView.findViewById(R.id.tv_empty_mycare);

        // This list gets its own vertical LinearLayoutManager, since a manager cannot be shared
        // between RecyclerViews.
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        brandAdapter=new CareTopicListAdapter(getActivity());
        listView.setAdapter(brandAdapter);
    }

    private void bindListeners() {
        // scrolledDown holds the direction of the last onScrolled call. When scrolling goes idle,
        // the last visible position is compared with itemCount - 1; for example, 20 items means
        // position 19. An empty list gives -1 on both sides.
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
                // A positive dy means movement toward the end of the list.
                super.onScrolled(recyclerView, dx, dy);
                // 垂直方向上向下滑动
                if (dy > 0) {
                    // A zero or negative dy, including a horizontal-only scroll, resets the flag.
                    scrolledDown = true;
                } else {
                    // 向上滑动或未垂直滑动
                    scrolledDown = false;
                }
            }
        });
    }

    private void fillData() {
        emptyText.setText("您还没有关注任何品牌哦～");
        List<String> tempData=new ArrayList<>();
        tempData.add("1");
        tempData.add("2");
        brandAdapter.setItems(tempData);
        // Both visibilities are set explicitly, so the list shows whatever visibility the XML
        // gives these views.
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}
