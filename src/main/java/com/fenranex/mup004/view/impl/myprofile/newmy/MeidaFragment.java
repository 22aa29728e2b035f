/*
 * Shows a two-column, paged photo wall for the signed-in user, with an empty state, load-more on
 * scroll and per-photo delete. Pages are requested through MyMeiDaPresenter, and its callbacks
 * answer through the fragment's own methods. Those methods post numbered messages to a Handler,
 * which updates the adapter and views on the main thread. The paging fields currentPage, lastId,
 * totalPage and isIdle are shared by the scroll listener, the touch listener, onResume and the
 * handler. Deleting is a three-step flow: the adapter reports a position, a popup confirms it, and
 * then the presenter deletes the photo.
 */
package com.fenranex.mup004.view.impl.myprofile.newmy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenranex.mup004.adapter3.PhotoWallAdapter;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.fitting.photowall.PhotoWallBeans;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.presenter.myprofile.MyMeiDaPresenter;
import com.fenranex.mup004.util.ToastHelper;
import com.fenranex.mup004.view.impl.WrapLayoutManger;
import com.fenranex.mup004.view.impl.fitting.MeidaAlbumActivity;
import com.fenranex.mup004.view.impl.myprofile.ProfileCallback;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.shikongmaocaizhuang.R;

import java.util.List;
import java.util.Map;

/**
 * 美哒照片墙
 */
public class MeidaFragment extends Fragment implements View.OnClickListener, PhotoWallAdapter.PhotoActionListener,
		ProfileCallback {

	View rootView;
	/**
	 * Static so that scrollToTop can reach it without an instance; it points at the list of
	 * whichever instance last ran initViews.
	 */
	static RecyclerView recyclerView;
	LinearLayout emptyLayout, listLayout;
	ImageView headerImage;
	TextView topSpaceTv,spaceTv, publishTv;
	RelativeLayout titleLayout,meidaLayout;
	WrapLayoutManger layoutManager;
	PhotoWallAdapter adapter;
	MyMeiDaPresenter presenter;
	/**
	 * Page count from the latest onResult; the scroll listener loads more only while currentPage
	 * is at most this value.
	 */
	int totalPage;

	ImageView emptyImage;
	TextView emptyTv;
	PopupWindow deletePopup;

	private KProgressHUD progressHud;

	String baseUrl = MyApplication.getBaseUrl() + "/PhotoWall/PhotoWalls";
	/**
	 * Id of the last item in the most recent page, passed to the presenter with the page number;
	 * "0" means start from the first page.
	 */
	String lastId = "0";
	/**
	 * Next page to request; onResult increments it before posting the data.
	 */
	int currentPage = 1;
	/**
	 * True means the next result replaces the list; false means a scroll-triggered append is in
	 * flight, and touches on the list are swallowed until the handler resets it.
	 */
	boolean isIdle = true;
	/**
	 * Adapter position chosen for deletion, kept between the popup and the handler's success case;
	 * -1 until a photo is chosen.
	 */
	private int pendingDeletePos = -1;

	/**
	 * Built on the thread that creates the fragment, so every case touches views on the main
	 * thread. Any case ends by stopping NewMyFragment's refresh spinner and setting isIdle back to
	 * true, and exceptions are printed rather than rethrown.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {


			switch (msg.what) {
				case 0:
					// 没有数据
					if (adapter != null && adapter.getItemCount()<=1) {
						if (MyApplication.getInstance().getMyUid()!=null&&MyApplication.getInstance().getMyUid().equals(
								NewMyFragment.userId)) {
							emptyLayout.setVisibility(View.VISIBLE);
							listLayout.setVisibility(View.GONE);
						}else {
							emptyLayout.setVisibility(View.VISIBLE);
							listLayout.setVisibility(View.GONE);
						}
					}else{
						adapter.setLoadingVisible(false);
					}
					break;
				case 1:
					// 获取到数据
					emptyLayout.setVisibility(View.GONE);
					listLayout.setVisibility(View.VISIBLE);
					List<PhotoWallBeans> list = (List<PhotoWallBeans>) msg.obj;

					// A first page is shown as a fresh list. On the owner's own profile a blank
					// PhotoWallBeans is inserted at index 0 as a top item. A later page is
					// appended instead.
					if (isIdle) {
						if(MyApplication.getInstance().getMyUid().equals(NewMyFragment.userId)){
							PhotoWallBeans topData = new PhotoWallBeans();
							list.add(0, topData);
						}
						adapter.setPhotos(list);
					} else {
						adapter.appendPhotos(list);
						adapter.setLoadingVisible(false);
					}

					// Case 1 is only posted for a non-empty list, so the last element exists; with
					// the blank top item at index 0, a one-photo page still takes its id from the
					// photo.
					lastId = list.get(list.size() - 1).getId();
					break;
				case 2:
					progressHud.dismiss();
					// Removes the position stored by onPhotoAction; the handler does not reset it.
					adapter.removePhoto(pendingDeletePos);

					if(adapter.getItemCount()==1){
						emptyLayout.setVisibility(View.VISIBLE);
						listLayout.setVisibility(View.GONE);
					}
					showToast(R.drawable.success, "成功");
					break;
				case 3:

					progressHud.dismiss();
					showToast(R.drawable.error, "失败");

					break;
				// Load failure: an effectively empty list switches to the failure image and text,
				// otherwise only a toast appears.
				case 4:
					if (adapter != null && adapter.getItemCount()<=1) {
						emptyLayout.setVisibility(View.VISIBLE);
						emptyImage.setImageResource(R.drawable.load_fail);
						emptyTv.setText("糟糕！加载失败了");
						listLayout.setVisibility(View.GONE);
					}else {
						adapter.setLoadingVisible(false);
						ToastUtil.makeText(getActivity(), "获取数据失败！");
					}
					break;
			}
			NewMyFragment.refreshLayout.setRefreshing(false);
			isIdle = true;
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
			Bundle savedInstanceState) {

		// The inflated view is kept, so recreating the view reuses the same adapter and listeners
		// instead of building them again.
		if (rootView == null) {
			rootView = getActivity().getLayoutInflater().inflate(com.shikongmaocaizhuang.R.layout.activity_mymeida, null, false);

			initViews();
			initListeners();
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		String msg = MyApplication.getInstance().getMeidaUpdate();
		// The flag is cleared after one match, so the reset happens once per upload; reload below
		// resets the same fields anyway.
		if(msg!=null&&msg.equals("上传美哒成功，请更新我的美哒ui")){
			lastId = "0";
			currentPage = 1;
			isIdle = true;
			MyApplication.getInstance().setMeidaUpdate(null);
		}
		if (NewMyFragment.refreshMedia) {
			// Clearing the adapter first makes the list look empty until the first page arrives.
			adapter.setPhotos(null);
			reload();
			NewMyFragment.refreshMedia = false;
		}else {
			reload();
		}
	}

	private void initViews() {

		meidaLayout= (RelativeLayout) rootView.findViewById(R.id.meidaLayout);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_mymeida);
		recyclerView.setBackgroundColor(Color.parseColor("#F7F7F7"));
		((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

		// Two columns, scrolling vertically.
		layoutManager = new WrapLayoutManger(2, StaggeredGridLayoutManager.VERTICAL);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new PhotoWallAdapter(getActivity());
		recyclerView.setAdapter(adapter);

		progressHud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);

		topSpaceTv = (TextView) rootView.findViewById(R.id.mymeida_topSpace);
		topSpaceTv.setVisibility(View.GONE);
		spaceTv = (TextView) rootView.findViewById(R.id.spaceTv);
		spaceTv.setVisibility(View.GONE);
		listLayout = (LinearLayout) rootView.findViewById(R.id.rvLayout);

		emptyLayout = (LinearLayout) rootView.findViewById(R.id.mymeida_empty_layout);
		publishTv = (TextView) rootView.findViewById(R.id.mymeida_empty_fabumeida);
		titleLayout = (RelativeLayout) rootView.findViewById(R.id.mymeida_titleLayout);
		titleLayout.setVisibility(View.GONE);

		adapter.setOnPhotoActionListener(this);

		emptyImage= (ImageView) rootView.findViewById(R.id.emptyIv_meida);
		emptyTv= (TextView) rootView.findViewById(R.id.emptyTv_meida);
	}

	private void initListeners() {
		publishTv.setOnClickListener(this);

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			boolean scrolledDown = false;

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (dy > 0) {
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
						// One last-visible position per column; the largest is the last item on
						// screen. For example, positions [18, 19] with 20 items give 19 == 20 - 1,
						// which triggers a load.
						int[] lastVisiblePositions = layoutManager.findLastVisibleItemPositions(new int[layoutManager
								.getSpanCount()]);
						int lastVisiblePos = findMaxValue(lastVisiblePositions);
						int totalItemCount = layoutManager.getItemCount();

						if (lastVisiblePos == (totalItemCount - 1) && scrolledDown) {
							// currentPage already points past the loaded page: after page 3 of 3,
							// it is 4, so the "no more data" toast is shown.
							if (currentPage <= totalPage) {
								isIdle = false;
								adapter.setLoadingVisible(true);
								loadData();
							} else {
								isIdle = true;
								adapter.setLoadingVisible(false);
								ToastUtil.makeText(getActivity(), "暂无更多数据");
							}
						}
						break;
				}
			}
		});

		recyclerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch while an append is in flight.
				return !isIdle;
			}
		});
	}

	/**
	 * Creates the presenter lazily; the request asks for 10 items per page, Type 1, and the app's
	 * own UID.
	 */
	private void loadData() {
		if (presenter == null) {
			presenter = new MyMeiDaPresenter(this);
		}
		String URL = baseUrl + "?PageSize=10&CurrentPage=" + currentPage + "&Type=1&UID=" + MyApplication
				.getInstance().getMyUid();
		presenter.loadMeiDaPhotos("" + currentPage, lastId, URL);
	}

	/**
	 * 供外部调用的刷新方法
	 */
	public void reload() {
		// Resetting isIdle makes the next result replace the list rather than append to it.
		lastId = "0";
		isIdle = true;
		currentPage = 1;
		loadData();
	}

	private int findMaxValue(int[] arr) {
		int size = arr.length;
		// An empty array returns Integer.MIN_VALUE.
		int maxVal = Integer.MIN_VALUE;
		for (int i = 0; i < size; i++) {
			if (arr[i] > maxVal) {
				maxVal = arr[i];
			}
		}
		return maxVal;
	}

	@Override
	public void onResult(Object result) {
		Map<String, Object> map_body = (Map<String, Object>) result;
		List<PhotoWallBeans> mList = (List<PhotoWallBeans>) map_body.get("PhotoWallBeans");
		// Requires an Integer under "TotalPage"; unboxing a missing value throws
		// NullPointerException.
		totalPage = (int) map_body.get("TotalPage");

		currentPage++;

        // A null or empty page posts case 0; a non-empty page posts case 1 with the list as the
        // message object.
        if (mList == null||mList.size()==0) {
            handler.sendEmptyMessage(0);
        } else {
        	Message msg = handler.obtainMessage();
        	msg.what = 1;
        	msg.obj = mList;
        	msg.sendToTarget();
		}

	}

	@Override
	public void showLoading() {
		// Posts case 4, the load-failure display.
		handler.sendEmptyMessage(4);
	}

	@Override
	public void dismissLoading() {
		// Posts case 2, which removes pendingDeletePos and shows the delete-success toast.
		handler.sendEmptyMessage(2);
	}

	@Override
	public void onFinish() {
		// Posts case 3, which hides the progress HUD and shows the delete-failure toast.
		handler.sendEmptyMessage(3);
	}

	@Override
	public void onPhotoAction(int pos, String option) {
		if (option.equals("delete")) {
			// Deleting is allowed only when the app's UID equals the "UID" preference, which
			// defaults to "-1"; any other option opens the full-size image.
			String uid = new AppPreferences(getActivity()).get("UID","-1").toString();
			if(MyApplication.getInstance().getMyUid().equals(uid)){//非自己的美哒不可删除
				pendingDeletePos = pos;
				showDeleteDialog();
			}
		} else {
			Intent intent = new Intent(getActivity(), MyMeidaBigActivity.class);
			intent.putExtra("url", adapter.getPhoto(pos).getImageUrl());
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.mymeida_empty_fabumeida:
				// 去发布照片页
				Intent intent = new Intent(getActivity(), MeidaAlbumActivity.class);
				intent.putExtra("type","我的美哒入口");
				getActivity().startActivity(intent);
				break;
			case R.id.sure_delete:
				deletePopup.dismiss();
				progressHud.show();
				// Requires loadData to have created the presenter. The bounds check skips a
				// position that no longer exists.
				if(pendingDeletePos < adapter.getItemCount()){
					PhotoWallBeans myMeiDabean = adapter.getPhoto(pendingDeletePos);
					presenter.deletePhoto(myMeiDabean.getId());
				}
				break;
			case R.id.cancle_delete:
				deletePopup.dismiss();
				break;
		}
	}

	private void showDeleteDialog() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.delete_dialog, null);
		TextView delete = (TextView) view.findViewById(R.id.sure_delete);
		TextView cancle = (TextView) view.findViewById(R.id.cancle_delete);
		delete.setOnClickListener(this);
		cancle.setOnClickListener(this);

		deletePopup = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		Window window = getActivity().getWindow();
		WindowManager.LayoutParams windowParams = window.getAttributes();
		// Dims the host window to 0.4 alpha while the popup is shown; the dismiss listener
		// restores 1.0.
		windowParams.alpha = 0.4f;
		window.setAttributes(windowParams);
		deletePopup.setOutsideTouchable(false);
		deletePopup.setFocusable(true);

		deletePopup.showAtLocation(meidaLayout, Gravity.BOTTOM, 0, 0);
		deletePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				Window window = getActivity().getWindow();
				WindowManager.LayoutParams windowParams = window.getAttributes();
				windowParams.alpha = 1.0f;
				window.setAttributes(windowParams);
			}
		});
	}

	private void showToast(int resouse, String type) {
		ToastHelper toast = ToastHelper.getInstance();
		// Only "成功" and "失败" produce a toast; any other type shows nothing.
		if(type.equals("成功")){
			toast.display(getActivity(), resouse, "删除成功");
		}else if(type.equals("失败")){
			toast.display(getActivity(), resouse, "删除失败");
		}
	}

	public static void scrollToTop(){
		if(recyclerView!=null){
			recyclerView.scrollToPosition(0);
		}
	}

}
