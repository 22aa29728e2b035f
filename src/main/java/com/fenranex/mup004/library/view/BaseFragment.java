/*
 * Base fragment that inflates its layout from getLayoutResId, runs the subclass setup hooks in a
 * fixed order, and calls loadData each time the visible hint turns true; userVisible mirrors the
 * last hint received.
 */
package com.fenranex.mup004.library.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {


    protected boolean userVisible;  //  用来判断 fragment 是否显示

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each true hint reloads, so returning to the fragment loads again, and nothing here
        // checks that onCreateView has already run.
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();

        }
    }
    //  显示时加载
    private void onVisible() {
        loadData();

    }

    //  不显示的时候什么都不做
    private void onInvisible() {

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        initViews(view);
        setListeners();
        initData();

        return view;
    }


        //    加载布局
        protected abstract int getLayoutResId();

    //    初始化控件
        protected abstract void initViews(View view);

    //    设置监听
        protected abstract void setListeners();

    //    初始化布局的数据
        protected abstract void initData();

    //    加载数据
        protected abstract void loadData();


}
