/*
 * Followed-users page. It uses the shared follow layout with a vertical list of followed users
 * and, in the empty state, a horizontal row of recommended users. onCreateView builds the views
 * once and caches rootView. bindListeners also hands userAdapter an OptionSelectListener for
 * per-item actions. fillData sets the empty-state texts and fills only the recommendations with
 * two fixed strings.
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

import com.fenranex.mup004.adapter4.CareUserAdapter;
import com.fenranex.mup004.adapter4.CareUserAdapter2;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;
import java.util.List;

public class CareUserFragment extends Fragment implements View.OnClickListener {
    View rootView;
    RecyclerView listView;//实际上的列表
    CareUserAdapter userAdapter;
    RecyclerView recommendListView;//我的关注为null时，推荐的列表
    CareUserAdapter2 recommendAdapter;
    LinearLayout emptyLayout;
    LinearLayout emptyUserLayout;
    TextView emptyText;
    Button changeButton;
    TextView emptyHintText;//空页面下面的提示文字
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null check keeps setup, the scroll listener and the item action listener from being
        // added more than once.
        if(rootView==null) {
            // A null parent means the root's layout_ attributes from the XML are ignored.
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
        emptyUserLayout= (LinearLayout) rootView.findViewById(R.id.caiLayout_empty_mycare);
        emptyText= (TextView) rootView.findViewById(R.id.tv_empty_mycare);
        emptyHintText= (TextView) rootView.findViewById(R.id.caiTv_empty_mycare);
        changeButton= (Button) rootView.findViewById(R.id.change_empty_mycare);
        recommendListView= (RecyclerView) rootView.findViewById(R.id.rv_empty_mycare);

        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        userAdapter=new CareUserAdapter(getActivity());
        listView.setAdapter(userAdapter);

        LinearLayoutManager recommendLayoutManager=new LinearLayoutManager(getActivity());
        // Unlike the topic page, the recommendations here scroll horizontally. This list has its
        // own manager because one cannot serve two lists.
        recommendLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendListView.setLayoutManager(recommendLayoutManager);
        recommendAdapter=new CareUserAdapter2(getActivity());
        recommendListView.setAdapter(recommendAdapter);
    }

    private void bindListeners() {
        changeButton.setOnClickListener(this);
        // scrolledDown keeps the direction of the last onScrolled call. When scrolling goes idle,
        // the last visible position is checked against itemCount - 1; for example, 20 items means
        // position 19. With zero items both sides are -1.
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
                    // A zero or negative dy clears the flag.
                    scrolledDown = true;
                } else {
                    // 向上滑动或未垂直滑动
                    scrolledDown = false;
                }
            }
        });
        // This line needs initViews to have run first. Otherwise userAdapter is null and this call
        // throws NullPointerException.
        userAdapter.setItemActionListener(new OptionSelectListener());
    }

    private void fillData() {
        emptyText.setText("您还没有关注任何人哦～");
        emptyHintText.setText("猜你喜欢");
        List<String> tempData=new ArrayList<>();
        tempData.add("1");
        tempData.add("2");
        // Only the recommendation row gets data. The followed-users list is left without items.
        recommendAdapter.setItems(tempData);

    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
    /**
     * Passed to userAdapter in bindListeners as its CareUserActionListener, receiving a position
     * and an option string. As a non-static inner class it can reach the fragment's fields.
     */
    private class OptionSelectListener implements CareUserAdapter.CareUserActionListener {

        @Override
        public void onItemAction(int pos, String option) {

        }
    }
}
