/*
 * Builds a home tab screen made of a banner carousel and three lists, inflating its view once and
 * filling it through loadData. The banner path is asynchronous: loadData asks HomeDataPresenter
 * for bannerUrl under the tag "mirro_banner", the presenter answers through onData, onData
 * collects the image URLs and posts them to handler, and handler installs BannerHolder pages on
 * bannerPager. The single, brand and media lists are filled synchronously in loadData with
 * default-constructed beans. BannerHolder reads the shared banners field to route each click, so
 * page positions must line up with that list.
 */
package com.fenranex.mup004.view.impl.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenranex.mup004.adapter2.MirroBrandAdapter;
import com.fenranex.mup004.adapter2.MirroMediaAdapter;
import com.fenranex.mup004.adapter2.MirroSingleAdapter;
import com.fenranex.mup004.bean.home.HomeBannerBean;
import com.fenranex.mup004.bean.home.MirroBrand_Bean;
import com.fenranex.mup004.bean.home.MirroMeida_Bean;
import com.fenranex.mup004.bean.home.MirroSingle_Bean;
import com.fenranex.mup004.customview.BannerDot;
import com.fenranex.mup004.customview.banner.BannerPager;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.presenter.page.HomeDataPresenter;
import com.fenranex.mup004.util.ApiUrls;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.view.impl.beauty.Information_DetailActivity;
import com.fenranex.mup004.view.impl.fitting.SMakeUpActivity;
import com.fenranex.mup004.view.impl.welfare.MySnapHelper;
import com.fenranex.mup004.view.impl.welfare.WelfExchangeActivity;
import com.fenranex.mup004.view.impl.welfare.WelfTryActivity;
import com.pngfi.banner.adapter.ViewHolder;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;
import java.util.List;

public class NewMirroFragment extends Fragment implements View.OnClickListener,ResultCallback{

    View rootView;
    //主页面滑动View
    NestedScrollView scrollView;
    //刷新控件
    SwipeRefreshLayout swipeRefresh;
    //banner
    BannerPager bannerPager;
    BannerDot bannerDot;
    ImageView tryImage;
    TextView tryText;
    TextView singleMoreText;
    TextView brandMoreText;
    TextView mediaMoreText;
    RecyclerView singleRecycler;
    RecyclerView brandRecycler;
    RecyclerView mediaRecycler;
    HomeDataPresenter presenter;
    /**
     * Set by onData and read by every banner click; page i maps to banners.get(i) because onData
     * builds the image list in the same order.
     */
    ArrayList<HomeBannerBean> banners;
    MirroSingleAdapter singleAdapter;
    MirroMediaAdapter mediaAdapter;
    MirroBrandAdapter brandAdapter;

    /**
     * Fixed query asking for page 1 with a page size of 10; the same string is sent on every load
     * and refresh.
     */
    String bannerUrl= ApiUrls.bannersUrl + "?PageSize=10&CurrentPage=1&Type=2&Cate=2";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenAdapter.adapt(getActivity(),"width");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScreenAdapter.adapt(getActivity(),"width");

        // The inflated view is kept in rootView, so views, listeners and the first data load are
        // set up only once per fragment instance; later calls return the same view.
        if (rootView == null) {
            rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_newmirror, null, false);
            initViews();
            initListeners();
            loadData();
        }
        return rootView;
    }

//    初始化视图
    public void initViews(){
        swipeRefresh=(SwipeRefreshLayout)rootView.findViewById(R.id.sw_newmirror);
        swipeRefresh.setColorSchemeColors(Color.parseColor("#FF4A83"));
        //主页面
        scrollView=(NestedScrollView) rootView.findViewById(R.id.scroll_newmirro);
//        banner
        bannerPager=(BannerPager)rootView.findViewById(R.id.banner_newmirror);
        bannerDot=(BannerDot)rootView.findViewById(R.id.dotView_newmirror);
        tryImage=(ImageView)rootView.findViewById(R.id.tryIv_mirro);
        tryText=(TextView)rootView.findViewById(R.id.tryTv_mirro);
        singleMoreText=(TextView)rootView.findViewById(R.id.singleMore_mirro);
        singleRecycler=(RecyclerView)rootView.findViewById(R.id.singleRv_mirro);
        brandMoreText=(TextView)rootView.findViewById(R.id.brandMore_mirro);
        brandRecycler=(RecyclerView)rootView.findViewById(R.id.brandRv_mirro);
        mediaMoreText=(TextView)rootView.findViewById(R.id.meidaMore_mirro);
        mediaRecycler=(RecyclerView)rootView.findViewById(R.id.meidaRv_mirro);

        //设置广告高度
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,BaseActivity.widthPixels/69*50);
        bannerPager.setLayoutParams(layoutParams);

        //单品
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        singleRecycler.setLayoutManager(linearLayoutManager);
            //设置单品适配器
        MySnapHelper mySnapHelper=new MySnapHelper();
        mySnapHelper.attachToRecyclerView(singleRecycler);
        singleAdapter=new MirroSingleAdapter(getActivity());
        singleRecycler.setAdapter(singleAdapter);
        //品牌
        GridLayoutManager manager=new GridLayoutManager(getActivity(),4);
        brandRecycler.setHasFixedSize(true);
        brandRecycler.setLayoutManager(manager);
        //设置品牌适配器
        brandAdapter=new MirroBrandAdapter(getActivity());
        brandRecycler.setAdapter(brandAdapter);

        //推荐媒体
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mediaRecycler.setLayoutManager(layoutManager);
        //设置里媒体适配器
        MySnapHelper snapHelper=new MySnapHelper();
        snapHelper.attachToRecyclerView(mediaRecycler);
        mediaAdapter=new MirroMediaAdapter(getActivity());
        mediaRecycler.setAdapter(mediaAdapter);

        // Created last with this fragment as its callback; loadData uses presenter, so initViews
        // must run before loadData.
        presenter=new HomeDataPresenter(this);
    }
    //    初始化监听类
    public void initListeners() {
        // Only logs the old and new vertical scroll positions; it changes no state.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.i("====y1",""+oldScrollY);
                Log.i("====y2",""+scrollY);
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned off right after the requests are issued, not when the
                // banner result reaches onData.
                loadData();
                swipeRefresh.setRefreshing(false);
            }
        });
        tryImage.setOnClickListener(this);
        tryText.setOnClickListener(this);
        singleMoreText.setOnClickListener(this);
        brandMoreText.setOnClickListener(this);
        mediaMoreText.setOnClickListener(this);
    }

//    加载数据
    public void loadData(){
        // The result comes back through onData with the same "mirro_banner" tag, which is the only
        // tag onData acts on.
        presenter.fetchHomeData(bannerUrl,"mirro_banner");

        //单品假数据
        ArrayList<MirroSingle_Bean> list=new ArrayList<>();
        list.add(new MirroSingle_Bean());
        list.add(new MirroSingle_Bean());
        list.add(new MirroSingle_Bean());
        list.add(new MirroSingle_Bean());
        list.add(new MirroSingle_Bean());
        singleAdapter.setSingles(list);

        //品牌假数据
        ArrayList<MirroBrand_Bean> data=new ArrayList<>();
        data.add(new MirroBrand_Bean());
        data.add(new MirroBrand_Bean());
        data.add(new MirroBrand_Bean());
        data.add(new MirroBrand_Bean());
        data.add(new MirroBrand_Bean());
        data.add(new MirroBrand_Bean());
        data.add(new MirroBrand_Bean());
        data.add(new MirroBrand_Bean());
        brandAdapter.setBrands(data);
        //推荐媒体假数据
        ArrayList<MirroMeida_Bean>  datas=new ArrayList<>() ;
        datas.add(new MirroMeida_Bean());
        datas.add(new MirroMeida_Bean());
        datas.add(new MirroMeida_Bean());
        datas.add(new MirroMeida_Bean());
        datas.add(new MirroMeida_Bean());
        mediaAdapter.setMedias(datas);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }

    @Override
    public void onData(String tag, Object data) {
        //banner
        if (tag.equals("mirro_banner")) {
            // Unchecked cast, so the presenter must deliver an ArrayList of HomeBannerBean for
            // this tag; an empty list still posts an empty image list to the handler.
            banners = (ArrayList<HomeBannerBean>) data;
            List<String> imgs = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                imgs.add(banners.get(i).getImageUrl());
            }
            // Message.obtain takes a pooled message; what 0 selects the only branch in handler,
            // and obj carries the URL list.
            android.os.Message msg = android.os.Message.obtain();
            msg.obj = imgs;
            msg.what = 0;
            handler.sendMessage(msg);

        }
    }


    @Override
    public void onMessage(String tag) {

    }


    //    banner操作
    class BannerHolder implements ViewHolder<String> {

        /**
         * Builds one banner page for the image URL data; position is used as the index into
         * banners when the page is clicked.
         */
        @Override
        public View getView(Context context, final int position,String data) {
            View inflate= LayoutInflater.from(context).inflate(R.layout.layout_mirror_banner,null);
            ImageView imageView=(ImageView)inflate.findViewById(R.id.image_mirror_banner);
            inflate.setEnabled(true);
            // DiskCacheStrategy.SOURCE keeps the downloaded source on disk, and crossFade animates
            // the image in once it loads.
            Glide.with(context).load(data).diskCacheStrategy( DiskCacheStrategy.SOURCE ).crossFade().into(imageView);
            // Routing depends on the banner's type: type 1 opens a campaign screen chosen by
            // campaign type (1 trial, 2 exchange, 3 nothing), type 4 opens the makeup screen, type
            // 2 opens an information detail; any other type does nothing.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击广告后的操作
                    if (banners.get(position).getType() == 1) {
                        String id = banners.get(position).getRelateID();

                        if (banners.get(position).getCampaignType() == 1) {
                            Intent i = new Intent(getActivity(), WelfTryActivity.class);
                            // The param extra is a hash route with the campaign id appended, e.g.
                            // id "15" gives "#/majorsuit/CampaignID=15".
                            i.putExtra("param", "#/majorsuit/CampaignID=" + id);
                            i.putExtra("ID", id);
                            getActivity().startActivity(i);
                        } else if (banners.get(position).getCampaignType() == 2) {
                            Intent i = new Intent(getActivity(), WelfExchangeActivity.class);
                            i.putExtra("param", "#credits/CampaignID=" + id);
                            i.putExtra("ID", id);
                            getActivity().startActivity(i);
                        } else if (banners.get(position).getCampaignType() == 3) {
                        }
                    } else if (banners.get(position).getType() == 4) {
                        // The relate id is passed as is, together with a fixed type string naming
                        // this banner as the entry point.
                        String RelateID = banners.get(position).getRelateID();
                        Intent intent = new Intent(getActivity(), SMakeUpActivity.class);
                        intent.putExtra("type", "魔镜banner进");
                        intent.putExtra("RelateID",  RelateID);
                        getActivity().startActivity(intent);
                    } else if (banners.get(position).getType() == 2) {

                        String RelateID = banners.get(position).getRelateID();
                        // Builds the route with the info id and a fixed click_name, e.g. id "8"
                        // gives "#/infodetail/InfoID=8&click_name=ClickInfoDetail".
                        String param = "#/infodetail/InfoID=" + RelateID + "&click_name=ClickInfoDetail";
                        Intent intent = new Intent(getActivity(), Information_DetailActivity.class);
                        intent.putExtra("Param", param);
                        intent.putExtra("id", RelateID);
                        intent.putExtra("ctype", "banner");
                        getActivity().startActivity(intent);
                    }
                }
            });
            return inflate;
        }

    }
    /**
     * Created with the no-argument constructor, so messages are handled on the looper of the
     * thread that built the fragment.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:{
                    // The cast works because onData always builds an ArrayList of strings for what
                    // 0.
                    ArrayList<String> imgs = (ArrayList<String>) msg.obj;
                    // Runs on every banner result, so each refresh repeats the holder, indicator
                    // and auto-turn setup before setting the new data.
                    bannerPager.setViewHolder(new BannerHolder());
                    bannerPager.addIndicator(bannerDot);
                    bannerPager.setAutoTurning(true);
                    bannerPager.setData(imgs);
                }


                    break;
           }

        }
    };
}
