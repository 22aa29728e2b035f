/*
 * Shows the user's own photo wall as a two-column staggered grid that loads page by page through a
 * presenter, and lets the user delete a photo or open it full size. onCreate shows a loading
 * dialog, builds the views and calls loadData, which asks the presenter for a page. The presenter
 * answers through the ProfileCallback methods. Each of these posts a message code to the handler,
 * which updates the adapter and the views on the main thread. The fields page, lastId, totalPages,
 * refreshing and loadingMore are shared between the request side and the handler, and they decide
 * whether a batch replaces the list or is appended to it.
 */
package com.fenranex.mup004.view.impl.myprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.fenranex.mup004.adapter3.PhotoWallAdapter;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.fitting.photowall.PhotoWallBeans;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.dialog.FullLoadDialog;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.presenter.myprofile.MyMeiDaPresenter;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.util.AppInfoUtils;
import com.fenranex.mup004.view.impl.WrapLayoutManger;
import com.fenranex.mup004.view.impl.fitting.MeidaAlbumActivity;
import com.fenranex.mup004.wxapi.WxApiHelper;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.shikongmaocaizhuang.R;

import java.util.List;
import java.util.Map;

/**
 * 我的美哒
 */

public class MyMeiDa extends BaseActivity implements View.OnClickListener, PhotoWallAdapter.PhotoActionListener, ProfileCallback {
    /**
     * Set from "TotalPage" in each result; the scroll listener requests another page only while
     * page is not above this value.
     */
    int totalPages;
    private FullLoadDialog loadingDialog;
    private KProgressHUD progressHud;
    Context context;
    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    TextView publishTv, topSpaceTv, spaceTv;
    ImageView backIv, bigIv;
    MyMeiDaPresenter presenter;
    PhotoWallAdapter adapter;
    RelativeLayout bigIvLayout;
    WrapLayoutManger layoutManager;
    RelativeLayout meidaLayout;
    PopupWindow popupWindow;
    /**
     * Endpoint sent to the presenter with every page request.
     */
    String url = MyApplication.getBaseUrl() + "/PhotoWall/PhotoWalls";
    /**
     * Updated by the handler to the id of the last item in each non-empty batch; onResume resets
     * it to "0" before a full reload.
     */
    String lastId = "0";//刷新传 上次最后一个id
    /**
     * True means the next batch replaces the adapter contents and gets a blank header item; false
     * means the batch is appended.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;//加载更多请求进行中
    private int deletePos = -1;//要删除的照片的位置
    /**
     * Incremented in onResult for every result, empty ones included, so after the first page
     * arrives the next request asks for page 2.
     */
    int page = 1;//加载更多 传 page

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ScreenAdapter.adapt(this, "width");
        super.onCreate(savedInstanceState);
        // Shown before the layout is set; the handler dismisses it on the first message of any
        // code.
        loadingDialog = new FullLoadDialog(this, true);
        loadingDialog.show();
        setContentView(com.shikongmaocaizhuang.R.layout.activity_mymeida);
        context = this;
        WxApiHelper.register(this);
        // initView must run before loadData so the adapter and views exist when results arrive;
        // initListener relies on the presenter that loadData creates.
        initView();
        loadData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();
    }

    /**
     * 加载网络数据
     */
    private void loadData() {
        // Marks this request as a full load, so the handler calls setPhotos instead of appending.
        refreshing = true;
        // The presenter is created once and reused by the scroll listener and by onResume reloads.
        if (presenter == null)
            presenter = new MyMeiDaPresenter(this);
        presenter.loadMeiDaPhotos(page + "", lastId, url);
    }

    @Override
    public void initView() {
        // Created once here and shown only while a delete request is pending.
        progressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        topSpaceTv = (TextView) findViewById(R.id.mymeida_topSpace);
        if (MyApplication.getInstance().isHasNotchInScreen()) {
            topSpaceTv.setVisibility(View.VISIBLE);
        } else {
            topSpaceTv.setVisibility(View.GONE);
        }

        spaceTv = (TextView) findViewById(R.id.spaceTv);
        // The extra spacer is shown only when the reported phone model equals this exact string.
        if (AppInfoUtils.getPhoneModel().equals("PAFM00")) {
            spaceTv.setVisibility(View.VISIBLE);
        } else {
            spaceTv.setVisibility(View.GONE);
        }

        emptyLayout = (LinearLayout) findViewById(R.id.mymeida_empty_layout);
        publishTv = (TextView) findViewById(R.id.mymeida_empty_fabumeida);
        backIv = (ImageView) findViewById(R.id.mymeida_backIv);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_mymeida);

        recyclerView.setVisibility(View.GONE);//加载完成 再显示

        // Two columns, laid out vertically.
        layoutManager = new WrapLayoutManger(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);

        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(layoutManager);

        bigIvLayout = (RelativeLayout) findViewById(R.id.bigIv_layout);
        bigIv = (ImageView) findViewById(R.id.bigIv);
        adapter = new PhotoWallAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnPhotoActionListener(this);
        meidaLayout = (RelativeLayout) findViewById(R.id.meidaLayout);
    }

    /**
     * A staggered grid reports one last-visible position per span, so this picks the largest; {8,
     * 9} gives 9, and an empty array gives Integer.MIN_VALUE.
     */
    private int findMaxValue(int[] arr) {
        int size = arr.length;
        int i = 0, maxVal = Integer.MIN_VALUE;

        for (i = 0; i < size; i++) {
            if (arr[i] > maxVal) maxVal = arr[i];
        }
        return maxVal;
    }

    /**
     * 给view添加 监听器
     */

    @Override
    public void initListener() {
        backIv.setOnClickListener(this);
        publishTv.setOnClickListener(this);
        bigIvLayout.setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the direction of the most recent scroll step; a step with dy of zero counts as
            // not downward.
            boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int[] lastVisiblePositions = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
                    int lastVisiblePos = findMaxValue(lastVisiblePositions);
                    int totalItemCount = layoutManager.getItemCount();
                    // With 10 items, the last visible position 9 equals 10 - 1, so a page is
                    // loaded only if the last step was downward and no load is already in flight.
                    if (lastVisiblePos == (totalItemCount - 1) && scrolledDown && !loadingMore) {
                        // For example, after page 1 arrives page is 2; with totalPages 3 this asks
                        // for page 2, but once page 3 has arrived page becomes 4 and the toast
                        // appears instead.
                        if (page <= totalPages) {
                            // Clearing refreshing makes the handler append this batch behind the
                            // existing photos.
                            refreshing = false;
                            loadingMore = true;
                            adapter.setLoadingVisible(true);
                            presenter.loadMeiDaPhotos(page + "", lastId, url);
                        } else {
                            refreshing = false;
                            adapter.setLoadingVisible(false);
                            ToastUtil.makeText(MyMeiDa.this, "暂无更多数据");
                        }
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx>0: 向右滑动,dx<0: 向左滑动
                //dy>0: 向下滑动, dy<0: 向上滑动
                if (dy > 0) {
                    //方便在onScrollStateChanged 中。最后位置等于 itemCount-1 时正在向下滑动
                    scrolledDown = true;
                } else {
                    scrolledDown = false;
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mymeida_backIv:
                finish();
                break;
            case R.id.mymeida_empty_fabumeida://点击去发布
                Intent intent = new Intent(context, MeidaAlbumActivity.class);
                intent.putExtra("type", "我的美哒入口");
                context.startActivity(intent);
                break;
            // Closing the preview overlay turns edit mode back on, which onPhotoAction turned off
            // when it opened the preview.
            case R.id.bigIv_layout:
                bigIvLayout.setVisibility(View.GONE);
                adapter.setEditable(true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * 异步回调获取照片
     */

    @Override
    public void onResult(Object result) {
        // The result must be a map that holds "PhotoWallBeans" and an Integer under "TotalPage",
        // because the unboxing below needs that value to be present.
        Map<String, Object> map_body = (Map<String, Object>) result;
        List<PhotoWallBeans> mList = (List<PhotoWallBeans>) map_body.get("PhotoWallBeans");
        totalPages = (Integer) map_body.get("TotalPage");
        page++;

        // A null or empty batch posts code 0 and leaves lastId unchanged.
        if (mList == null || mList.size() == 0) {
            handler.sendEmptyMessage(0);
            return;
        }
        // The batch goes through the handler so the adapter is changed only on the thread the
        // handler was created on.
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = mList;
        msg.sendToTarget();
    }

    /**
     * Message codes: 0 empty result, 1 batch of photos, 2 delete succeeded, 3 delete failed, 4
     * close the result popup.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            switch (msg.what) {
                case 0:
                    loadingMore = false;
                    // The empty view appears only when the adapter holds nothing, so an empty
                    // later page keeps the photos already shown.
                    if (adapter != null && adapter.getItemCount() < 1) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }

                    break;
                case 1:
                    loadingMore = false;
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    List<PhotoWallBeans> list = (List<PhotoWallBeans>) msg.obj;

                    if (refreshing) {
                        // The blank bean is a header item at index 0, and it is the reason case 2
                        // treats an item count of 1 as empty.
                        PhotoWallBeans topData = new PhotoWallBeans();
                        list.add(0, topData);
                        adapter.setPhotos(list);
                    } else {
                        adapter.appendPhotos(list);
                        adapter.setLoadingVisible(false);
                    }
                    // The list here always has at least one element, because the empty case was
                    // sent as code 0 and a refresh also adds the header.
                    lastId = list.get(list.size() - 1).getId();

                    break;
                case 2://删除成功
                    progressHud.dismiss();
                    // deletePos was recorded by onPhotoAction before the delete request was sent.
                    adapter.removePhoto(deletePos);
                    // A count of 1 means only the header item is left.
                    if (adapter.getItemCount() == 1) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    showResultToast(R.drawable.success, "成功");
                    break;
                case 3://删除失败
                    progressHud.dismiss();
                    showResultToast(R.drawable.error, "失败");
                    break;
                case 4:
                    popupWindow.dismiss();
                    break;

            }
        }
    };

    /**
     * 显示删除结果 popupWindow
     */
    private void showResultToast(int resouse, String type) {
        // Each call inflates a new popup and replaces the popupWindow field, and code 4 closes
        // that popup.
        View view = LayoutInflater.from(this).inflate(R.layout.mytoast, null);
        ImageView iv = (ImageView) view.findViewById(R.id.deleteIv);
        iv.setImageResource(resouse);
        TextView cont = (TextView) view.findViewById(R.id.mytoastTv);
        // The callers pass only "成功" or "失败".
        if (type.equals("成功")) {
            cont.setText("删除成功");
        } else if (type.equals("失败")) {
            cont.setText("删除失败");
        }
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(meidaLayout, Gravity.CENTER, 0, 0);
        // Closes the popup about one second after it is shown.
        handler.sendEmptyMessageDelayed(4, 1000);
    }

    @Override
    public void showLoading() {
        // Posts the same code as an empty result.
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An application-wide flag; when it holds this message, the list is reloaded from the
        // first page and the flag is cleared, so the reload runs once.
        String msg = MyApplication.getInstance().getMeidaUpdate();

         if(msg!=null &&msg.equals("上传美哒成功，请更新我的美哒ui")){
            // Resetting the paging state makes the reload request the first page and replace the
            // whole list.
            lastId = "0";
            page = 1;
            refreshing = true;
            loadData();
            MyApplication.getInstance().setMeidaUpdate(null);
        }
    }

    @Override
    public void dismissLoading() {
        // Code 2 removes the photo at deletePos and reports success.
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onFinish() {
        // Code 3 reports a failed delete.
        handler.sendEmptyMessage(3);
    }

    @Override
    public void onPhotoAction(int pos, String option) {
        if (option.equals("delete")) {
            progressHud.show();
            this.deletePos = pos;
            // The delete request is sent only when pos lies within the adapter's range.
            if (pos < adapter.getItemCount()) {
                PhotoWallBeans myMeiDabean = adapter.getPhoto(pos);
                presenter.deletePhoto(myMeiDabean.getId());
            }
        } else {

            // Shows the overlay and loads the photo into it with Glide, with a placeholder while
            // loading and the source image cached on disk.
            bigIvLayout.setVisibility(View.VISIBLE);
            Glide.with(context).load(adapter.getPhoto(pos).getImageUrl()).placeholder(R.drawable.loading_1).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade()
                    .into(new GlideDrawableImageViewTarget(bigIv) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                        }
                    });

            // Turns edit mode off while the preview is open; clicking the overlay turns it back
            // on.
            adapter.setEditable(false);
        }
    }
}
