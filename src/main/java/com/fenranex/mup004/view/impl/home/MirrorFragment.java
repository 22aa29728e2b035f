/*
 * Shows a two-column staggered feed of photo-wall posts under a banner header, with
 * pull-to-refresh, paged load-more and an overlay for adding a post. onCreateView builds the views
 * once, wires the listeners and seeds the list with two empty slots, then asks the header
 * presenter for banners. The banner reply refills those slots and chains a photo-wall request
 * using the page number and the lastId cursor. Each wall reply appends items, advances page and
 * lastId, and picks a notify call from the loading and loadingMore flags, which the refresh
 * listener, the scroll listener and the response callback all share.
 */
package com.fenranex.mup004.view.impl.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenranex.mup004.adapter2.MirrorAdapter;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.fitting.photowall.PhotoWallBeans;
import com.fenranex.mup004.bean.home.HomeBannerBean;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.presenter.page.PraisePresenter;
import com.fenranex.mup004.presenter.page.ShowPresenter;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.view.impl.WrapLayoutManger;
import com.fenranex.mup004.view.impl.beauty.HtmlActivity;
import com.fenranex.mup004.view.impl.fitting.SMakeUpActivity;
import com.fenranex.mup004.view.impl.fitting.MeidaAlbumActivity;
import com.fenranex.mup004.view.impl.myprofile.SpaceItemDecoration;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class MirrorFragment extends Fragment {
    /**
     * Static: every instance that runs initViews replaces these with its own views.
     */
    public static FrameLayout addMirrorLayout;
    public static RecyclerView recyclerView;
    private final String title = "魔镜页面";
    private SwipeRefreshLayout refreshLayout;
    private TextView refreshPrompt;
    private ImageView addPageBackground;
    private LinearLayout albumButton;
    private LinearLayout mirrorButton;
    private ImageView closeButton;
    WrapLayoutManger layoutManager;
    private PraisePresenter wallPresenter;
    private ShowPresenter headerPresenter;
    private MirrorAdapter adapter;
    private List<PhotoWallBeans> photoWalls;
    /**
     * Count of wall items appended since the last refresh reset; a load-more inserts at this count
     * plus the two fixed slots at the top.
     */
    private int itemOffset = 0;
    /**
     * True only during a pull-to-refresh, from onRefresh until a wall reply or a refresh failure
     * clears it; while true, touches on the list are swallowed and load-more is blocked.
     */
    private boolean loading;
    // Set while a load-more page is on its way.
    private boolean loadingMore;
    /**
     * Next page number to request; it starts at 1 and is advanced after each wall reply, and
     * load-more stops once it passes totalPages.
     */
    private int page = 1;
    /**
     * Cursor sent with each wall request: "0" after a reset, otherwise the id of the last item
     * received.
     */
    private String lastId = "0";
    private View rootView;
    /**
     * Page count from the latest wall reply, 0 until the first one arrives.
     */
    private int totalPages;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenAdapter.adapt(getActivity(), "width");
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScreenAdapter.adapt(getActivity(), "width");

        // The inflated view is kept across onCreateView calls, so a recreated view reuses the same
        // hierarchy and list instead of building and fetching again.
        if (rootView == null) {
            rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_mirror, null, false);

            initViews();
            bindListeners();
            setupList();
        }

        return rootView;
    }


    private void initViews() {
        headerPresenter = new ShowPresenter(getActivity());
        wallPresenter = new PraisePresenter(getActivity());
        //关联组件对象
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_mirror);
        // With no item animator, the notify calls in the response callback redraw items without
        // change animations.
        recyclerView.setItemAnimator(null);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.sw_mirror);
        refreshPrompt = (TextView) rootView.findViewById(R.id.refresh_prompt_mirror);
        addMirrorLayout = (FrameLayout) rootView.findViewById(R.id.layout_add_mirror);
        addPageBackground = (ImageView) rootView.findViewById(R.id.bg_add_pageIv);
        albumButton = (LinearLayout) rootView.findViewById(R.id.layout_btn_album);
        mirrorButton = (LinearLayout) rootView.findViewById(R.id.layout_btn_mirror);
        closeButton = (ImageView) rootView.findViewById(R.id.btn_close_mirror);
    }

    private void bindListeners() {
        headerPresenter.bindCallback(new ResponseCallback());
        wallPresenter.registerCallback(new ResponseCallback());
        recyclerView.addOnScrollListener(new LoadMoreScrollListener());
        refreshLayout.setOnRefreshListener(new RefreshListener());
        refreshPrompt.setOnClickListener(new ViewClickListener());
        addMirrorLayout.setOnClickListener(new ViewClickListener());
        albumButton.setOnClickListener(new ViewClickListener());
        mirrorButton.setOnClickListener(new ViewClickListener());
        closeButton.setOnClickListener(new ViewClickListener());
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list cannot be dragged while a refresh
                // is loading; false lets normal scrolling through.
                if (loading) {//在刷新的时候禁止继续滑动
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    //初始化设置RecyclerView
    private void setupList() {
        // Two empty beans fill positions 0 and 1 before any data arrives; the banner reply later
        // replaces them, so wall items start at index 2.
        photoWalls = new ArrayList<>();
        photoWalls.add(new PhotoWallBeans());
        refreshLayout.setColorSchemeColors(Color.parseColor("#FF4A83"));
        layoutManager = new WrapLayoutManger(2, StaggeredGridLayoutManager.VERTICAL);
        SpaceItemDecoration decoration = new SpaceItemDecoration(30, "mirro");
        recyclerView.addItemDecoration(decoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        photoWalls.add(0, new PhotoWallBeans());
        adapter = new MirrorAdapter(getActivity(), photoWalls);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickCallback(new MirrorItemClickListener());
        // Starts the load chain: the banner reply triggers the first photo-wall request.
        headerPresenter.fetchHeaderImages();
        page = 1;
    }

    /**
     * Returns the largest entry, used on the last visible position of each span; {7, 9} gives 9,
     * and an empty array gives Integer.MIN_VALUE.
     */
    private int findMax(int[] arr) {
        int max = Integer.MIN_VALUE;

        for (int elem : arr) {
            if (elem > max) {
                max = elem;
            }
        }
        return max;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs on every visibility change, shown or hidden, and each time shows the host
        // activity's banner and spacer through its static fields and calls setScroll(true) on its
        // view pager.
        super.setUserVisibleHint(isVisibleToUser);
        NativeHomeActivity.homeBannerLayout.setVisibility(View.VISIBLE);
        NativeHomeActivity.homeSpace.setVisibility(View.VISIBLE);
        NativeHomeActivity.viewPager.setScroll(true);
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Moves the paging state back to the first page before the new request chain starts.
            refreshPrompt.setVisibility(View.VISIBLE);
            // These fields are written on the UI thread, which reads them too.
            loading = true;
            itemOffset = 0;
            lastId = "0";
            page = 1;
            // firstLoad stops a second pull from sending another banner request until the previous
            // chain ends in a wall reply or a failure.
            if (firstLoad) {
                headerPresenter.fetchHeaderImages();
                firstLoad = false;
            }
        }
    }

    /**
     * True when no refresh chain is pending; cleared by onRefresh and set again by a wall reply or
     * a refresh failure.
     */
    boolean firstLoad = true;

    /**
     * One handler serves both presenters and dispatches on the tag each reply carries.
     */
    private class ResponseCallback implements JsonCallback {

        @Override
        public void onJsonResult(Object json, String tag) throws JSONException {
            // The tag decides both the kind of reply and the runtime type of json, which each
            // branch casts without a check.
            switch (tag) {

                case "FetchHeaderImageData":
                    List<HomeBannerBean> list_banner = (List<HomeBannerBean>) json;
                    // Clearing drops every loaded wall, so a refresh restarts from an empty list;
                    // the banner bean and an empty bean then refill slots 0 and 1.
                    photoWalls.clear();
                    PhotoWallBeans bean = new PhotoWallBeans();
                    bean.setBanners(list_banner);
                    photoWalls.add(0, bean);
                    photoWalls.add(1, new PhotoWallBeans());
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // Both callers of the banner fetch leave page at 1 and lastId at "0", so this
                    // requests the first page.
                    wallPresenter.fetchPhotoWalls(page + "", lastId);
                    break;
                case "FetchNewMakeupEffectWalls":
                    Map<String, Object> map_body = (Map<String, Object>) json;
                    List<PhotoWallBeans> list = (List<PhotoWallBeans>) map_body.get("PhotoWallBeans");
                    // Unboxes the reported page count; a missing TotalPage entry throws
                    // NullPointerException here.
                    totalPages = (int) map_body.get("TotalPage");
                    // The page's last id becomes the cursor for the next request; an empty page
                    // leaves it as it was.
                    if (!list.isEmpty()) {
                        lastId = list.get(list.size() - 1).getId();
                    }
                    for (PhotoWallBeans photoWallBean : list) {
                        photoWalls.add(photoWallBean);
                    }

                    if (adapter == null) {
                        adapter = new MirrorAdapter(getActivity(), photoWalls);
                        recyclerView.setAdapter(adapter);
                    } else {
                        // loading is set only by a pull-to-refresh, so a full rebind follows a
                        // refresh; a load-more reports its items inserted after the two fixed
                        // slots and the items before, while the first page rebinds from the top.
                        if (loading) {
                            loading = false;
                            adapter.notifyDataSetChanged();
                        } else if (loadingMore) {
                            // Example: with 10 walls loaded, a page of 10 arriving is inserted at
                            // positions 12 to 21.
                            adapter.notifyItemRangeInserted(itemOffset + 2, list.size());
                        } else {
                            // On the first page itemOffset is 0, so a reply of 10 marks positions
                            // 0 to 11 as changed, which covers both fixed slots.
                            adapter.notifyItemRangeChanged(itemOffset, photoWalls.size());
                        }
                    }
                    // Offset and page advance once per reply, whichever notify path ran; page goes
                    // from 1 to 2 after the first page.
                    itemOffset += list.size();
                    loadingMore = false;
                    page += 1;
                    refreshLayout.setRefreshing(false);
                    refreshPrompt.setVisibility(View.GONE);
                    ToastUtil.cancel();

                    // Allows the next pull-to-refresh to send a banner request again.
                    firstLoad = true;
                    break;
                case "fail":
                    // loadingMore is always cleared so the next idle scroll can retry; the refresh
                    // state is reset only while the spinner shows, so a failed load-more shows no
                    // message.
                    loadingMore = false;
                    if (refreshLayout.isRefreshing()) {
                        ToastUtil.makeText(getActivity(), "刷新失败,请稍后重试");
                        refreshLayout.setRefreshing(false);
                        firstLoad = true;
                        loading = false;
                        refreshPrompt.setVisibility(View.GONE);
                    }
                    break;

            }
        }
    }

    /**
     * The overlay background and its close button both hide the add overlay and show the home
     * banner again.
     */
    private class ViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_add_mirror://点击空白，收起遮罩层
                    addMirrorLayout.setVisibility(View.GONE);
                    NativeHomeActivity.homeBannerLayout.setVisibility(View.VISIBLE);
                    break;
                case R.id.layout_btn_album://点击进入相册
                    MyApplication.getInstance().setShowAnim(true);
                    // The type extra tells the album screen it was opened from this entry.
                    Intent intent = new Intent(getActivity(), MeidaAlbumActivity.class);//跳转到相册
                    intent.putExtra("type", "魔镜入口");
                    startActivity(intent);
                    break;
                case R.id.layout_btn_mirror://点击进入魔镜界面
                    Intent intent_makeup = new Intent(getActivity(), SMakeUpActivity.class);
                    startActivity(intent_makeup);
                    break;
                case R.id.btn_close_mirror://点击收起遮罩层
                    addMirrorLayout.setVisibility(View.GONE);
                    NativeHomeActivity.homeBannerLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private class MirrorItemClickListener implements MirrorAdapter.ItemClickCallback {

        @Override
        public void onItemClick(int p, boolean isadd, int position) {
            switch (p) {
                case R.id.btn_mirror_item://点击魔镜进入魔镜界面
                    Intent intent_makeup = new Intent(getActivity(), SMakeUpActivity.class);
                    startActivity(intent_makeup);
                    break;
                case R.id.layout_btn_single_mirror_item://点击单品试妆
                    MyApplication.getInstance().setShowAnim(true);
                    MyApplication.getInstance().setToSignle(true);
                    Intent intent_single = new Intent(getActivity(), HtmlActivity.class);
                    intent_single.putExtra("TagTitle", "单品试妆");
                    intent_single.putExtra("Param", "#/makeup/IsTryMakeup=0");
                    getActivity().startActivity(intent_single);
                    break;
                case R.id.layout_btn_teach_mirror_item://点击美妆教程
                    MyApplication.getInstance().setShowAnim(true);
                    MyApplication.getInstance().setToSignle(true);
                    Intent intent_teach = new Intent(getActivity(), HtmlActivity.class);
                    intent_teach.putExtra("TagTitle", "美妆教程");
                    intent_teach.putExtra("Param", "#/makeUpCourse");
                    getActivity().startActivity(intent_teach);
                    break;
                case R.id.layout_btn_meida_mirror_item://进入魔点动态频道
                    MyApplication.getInstance().setShowAnim(true);
                    Intent intent_meida = new Intent(getActivity(), HtmlActivity.class);
                    intent_meida.putExtra("Param", "#/minidiab/LastID=0");
                    getActivity().startActivity(intent_meida);
                    break;
                case R.id.layout_home_mirror_item://判断点击的是否是添加按钮
                    if (isadd) {//点击添加按钮
                        // The IsLogIn preference is read with false as its default, so a missing
                        // value sends the user to the login screen instead of opening the overlay.
                        AppPreferences preferences = new AppPreferences(getActivity());
                        boolean IsLogIn = (boolean) preferences.get("IsLogIn", false);
                        MyApplication.getInstance().setShowAnim(true);
                        if (!IsLogIn) {
                            Intent intent_login = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent_login);
                        } else {
                            addMirrorLayout.setVisibility(View.VISIBLE);
                            NativeHomeActivity.homeBannerLayout.setVisibility(View.GONE);
                        }
                    } else {//点击秀场
                        String lastID;
                        // Positions up to 2 open the channel from its start with LastID 0; later
                        // positions pass the tapped item's id, so position 5 passes
                        // photoWalls.get(5).getId().
                        if (2 >= position) {
                            lastID = "0";
                        } else {
                            lastID = photoWalls.get(position).getId();
                        }
                        MyApplication.getInstance().setShowAnim(true);
                        Intent intent_meida_position = new Intent(getActivity(), HtmlActivity.class);
                        intent_meida_position.putExtra("Param", "#/minidiab/LastID=" + lastID);
                        getActivity().startActivity(intent_meida_position);
                    }
                    break;
            }
        }
    }

    private class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Holds the direction of the most recent scroll step; an upward or zero step clears it, so
         * only a scroll that ended moving down can trigger load-more.
         */
        boolean scrolledDown = false;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0) {
                //向下滚动
                scrolledDown = true;
            } else {
                scrolledDown = false;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (scrolledDown) {
                        // A page already asked for is not asked for again before it arrives.
                        if (!loading && !loadingMore) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                // A staggered grid reports one last-visible position per span, so
                                // the maximum of them is the last item drawn in any column.
                                int[] positions = new int[layoutManager.getSpanCount()];
                                layoutManager.findLastVisibleItemPositions(positions);
                                int lastVisibleItemPosition2 = findMax(positions);
                                int totalItemCount = layoutManager.getItemCount();
                                // Loads only when that item is the adapter's final one; with 22
                                // items, position 21 must be visible.
                                if (lastVisibleItemPosition2 == (totalItemCount - 1) && scrolledDown) {
                                    // page has not passed the last page: with totalPages 3, pages
                                    // 1 to 3 load and page 4 shows the no-more toast. Before any
                                    // wall reply totalPages is 0, so the toast shows at once.
                                    if (page < totalPages + 1) {
                                        adapter.setLoadingVisible(true);
                                        // loading stays false for load-more; loadingMore sends its
                                        // result down the insertion notify path.
                                        loading = false;
                                        loadingMore = true;
                                        wallPresenter.fetchPhotoWalls(page + "", lastId);

                                    } else {
                                        adapter.setLoadingVisible(false);
                                        loading = false;
                                        ToastUtil.makeText(getActivity(), "暂无更多数据");
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }
}
