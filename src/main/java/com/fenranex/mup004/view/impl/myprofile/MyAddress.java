/*
 * Lists the user's saved addresses page by page and lets them delete one, set or clear its default
 * flag, or, when opened with type "sel_addr", pick one and return. MyAddressPresenter loads and
 * changes the data and reports back through the ProfileView methods, which only post numbered
 * messages to the handler, so the visible updates happen in handleMessage. Paging state lives in
 * currentPage and totalPage, copied from the first row of each loaded page, while isRefresh
 * decides whether a page replaces or extends the adapter's list. selectedPosition carries the row
 * chosen in onAddressAction to the delete and default handlers. Reaching the end of the list loads
 * the next page, and onResume reloads page one when the application marks addresses as changed.
 */
package com.fenranex.mup004.view.impl.myprofile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.Space;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.adapter3.AddressAdapter;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.presenter.myprofile.MyAddressPresenter;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.util.ToastHelper;
import com.shikongmaocaizhuang.R;

import java.util.List;
import java.util.Map;

public class MyAddress extends BaseActivity implements View.OnClickListener, AddressAdapter.AddressActionListener,
        ProfileView {

    AppPreferences prefs;
    String userId;
    View toTopView;
    Space statusBarSpace;
    TextView titleText;
    TextView newAddressButton;
    ImageView backIcon;
    RecyclerView addressRecycler;
    AddressAdapter addressAdapter;
    MyAddressPresenter presenter;
    String totalPage, currentPage;
    PopupWindow deletePopup;
    RelativeLayout addressLayout;
    LinearLayout emptyLayout;
    ImageView emptyIcon;
    TextView emptyText;
    String addressUrl = MyApplication.getBaseUrl() + "/Comment/Api/Addresss";
    private boolean isRefresh = false;
    int selectedPosition = -1;
    boolean isSelectMode = false;
    private long lastBackClick = 0L;
    /**
     * Created without a Looper argument while the activity is constructed on the main thread, so
     * messages are handled there. Codes: 0 empty page, 1 rows in obj, 2/3 delete result, 4/5
     * default result, 7 reload page one, 9 load failure.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // An adapter count of 0 or 1 is treated as having no address rows; a list that
                    // already shows rows keeps them.
                    if (addressAdapter != null && addressAdapter.getItemCount() <= 1) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        addressRecycler.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    List<Map<String, String>> list = (List<Map<String, String>>) msg.obj;
                    emptyLayout.setVisibility(View.GONE);
                    addressRecycler.setVisibility(View.VISIBLE);
                    // A refresh replaces the rows, as after reloading page 1; a scroll-triggered
                    // load has isRefresh false and appends page 2 onward.
                    if (isRefresh) {
                        addressAdapter.setAddresses(list);
                    } else {
                        addressAdapter.appendAddresses(list);
                    }
                    break;
                case 2:
                    // Removes the row picked in onAddressAction, so selectedPosition must still
                    // point at it.
                    addressAdapter.removeAddress(selectedPosition);
                    ToastHelper.show(MyAddress.this, R.drawable.success, "删除成功");
                    break;
                case 3:
                    ToastHelper.show(MyAddress.this, R.drawable.error, "删除失败");
                    break;
                case 4:
                    // Set so that the next loaded page replaces the list instead of appending to
                    // it.
                    isRefresh = true;
                    addressAdapter.setDefaultAddress(selectedPosition);
                    ToastHelper.show(MyAddress.this, R.drawable.success, "设置成功");
                    break;
                case 5:
                    ToastHelper.show(MyAddress.this, R.drawable.error, "设置失败");
                    break;
                case 7:
                    isRefresh = true;
                    // Reloads page one at 15 rows per page and replaces the list.
                    presenter.loadAddressList(userId, addressUrl, "15", "1");
                    break;
                case 9:
                    // A next page that failed is asked for again on the next scroll.
                    if (!isRefresh) {
                        // For example, a scroll moved currentPage from "2" to "3" and that load
                        // failed; it goes back to "2", so the next scroll asks for page 3 again.
                        currentPage = "" + (Integer.parseInt(currentPage) - 1);
                    }
                    // With no rows shown, the failure image and text take over the screen;
                    // otherwise the footer loading indicator is hidden and a toast reports the
                    // failure.
                    if (addressAdapter != null && addressAdapter.getItemCount() <= 1) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyIcon.setImageResource(R.drawable.load_fail);
                        emptyText.setText("糟糕！加载失败了");
                        addressRecycler.setVisibility(View.GONE);
                    } else {
                        addressAdapter.setLoadingVisible(false);
                        ToastUtil.makeText(MyAddress.this, "获取数据失败！");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate, so the width-based adaptation is in place before the
        // layout is inflated.
        ScreenAdapter.adapt(this, "width");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myaddress);
        String addressType = getIntent().getStringExtra("type");
        // Only the exact extra "sel_addr" turns on select mode, in which tapping a row hands it
        // back and closes the screen.
        if (addressType != null && addressType.equals("sel_addr"))
        {
            isSelectMode = true;
        }
        else
        {
            isSelectMode = false;
        }
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        prefs = new AppPreferences(this);
        // Falls back to "-1" when no UID is stored, and that value is still passed to every
        // presenter call.
        userId = prefs.get("UID", "-1").toString();
        toTopView = findViewById(R.id.toTop);
        toTopView.setVisibility(View.VISIBLE);
        emptyIcon = (ImageView) findViewById(R.id.emptyIv_myaddress);
        emptyText = (TextView) findViewById(R.id.emptyTv_myaddress);
        emptyLayout = (LinearLayout) findViewById(R.id.emptylayout_myaddress);
        addressLayout = (RelativeLayout) findViewById(R.id.addressLayout);
        statusBarSpace = (Space) findViewById(R.id.space_status_bar);
        // Sizes the spacer to the statusBarHeight field that the activity inherits from its base
        // class.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarSpace.setLayoutParams(layoutParams);
        backIcon = (ImageView) findViewById(R.id.backIv);
        titleText = (TextView) findViewById(android.support.v4.R.id.title);
        titleText.setText("我的地址");
        addressRecycler = (RecyclerView) findViewById(R.id.recyclerview_myaddress);
        newAddressButton = (TextView) findViewById(R.id.newAddress);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        addressRecycler.setLayoutManager(layoutManager);
        addressAdapter = new AddressAdapter(this);
        addressRecycler.setAdapter(addressAdapter);
        addressAdapter.setOnAddressActionListener(this);
    }

    @Override
    public void initListener() {
        backIcon.setOnClickListener(this);
        toTopView.setOnClickListener(this);
        newAddressButton.setOnClickListener(this);

        addressRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Records whether the latest onScrolled moved down (dy > 0), so reaching the end while
            // scrolling up does not load a page.
            boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePos = manager.findLastVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // Fires once the list settles with its last item visible after a downward
                    // scroll.
                    if (lastVisiblePos == (totalItemCount - 1) && scrolledDown) {
                        isRefresh = false;
                        // Relies on showList having set both counters from a loaded page. The page
                        // is advanced before the bound check: with totalPage "3" and currentPage
                        // "3" it becomes "4", no request is sent, a toast says there is no data,
                        // and currentPage stays "4".
                        currentPage = "" + (Integer.parseInt(currentPage) + 1);
                        if (Integer.parseInt(currentPage) <= Integer.parseInt(totalPage)) {
                            addressAdapter.setLoadingVisible(true);
                            presenter.loadAddressList(userId, addressUrl, "15", currentPage);
                        } else {
                            addressAdapter.setLoadingVisible(false);
                            Toast.makeText(MyAddress.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    scrolledDown = true;
                } else {
                    scrolledDown = false;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Marks the first load as a refresh, so page 1 replaces whatever the adapter holds.
        isRefresh = true;
        // The presenter is only created here, after initListener; the scroll listener does not use
        // it until the user scrolls.
        if (presenter == null) {
            presenter = new MyAddressPresenter(this);
        }
        presenter.loadAddressList(userId, addressUrl, "15", "1");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.getInstance().isAddressChanged()) {
            // The flag is cleared before reloading, so each change triggers one reload, and
            // selectedPosition is reset because row positions may shift.
            MyApplication.getInstance().setAddressChanged(false);
            selectedPosition = -1;
            isRefresh = true;
            presenter.loadAddressList(userId, addressUrl, "15", "1");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.toTop:
                // Two taps within 3000 ms scroll to the first row. The first tap, or one more than
                // 3 s after the last, only records the time: taps at t and t+2000 scroll, while
                // taps at t and t+4000 just restart the timer.
                if (0 == lastBackClick) {
                    lastBackClick = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - lastBackClick > 3000) {
                    lastBackClick = System.currentTimeMillis();
                } else {
                    // Reset so that a third tap starts a new pair.
                    lastBackClick = 0;
                    addressRecycler.scrollToPosition(0);
                }
                break;
            case R.id.sure_delete:
                deletePopup.dismiss();
                // Only positions below the adapter count are looked up; the row's "ID" value tells
                // the presenter which address to delete.
                if (selectedPosition < addressAdapter.getItemCount()) {
                    Map<String, String> map = addressAdapter.getAddress(selectedPosition);
                    presenter.deleteAddress(userId, MyApplication.getBaseUrl() + "/Comment/Api/Address", map.get("ID"));
                }
                break;
            case R.id.cancle_delete:
                deletePopup.dismiss();
                break;
            case R.id.newAddress:
                Intent intent = new Intent(MyAddress.this, NewAddress.class);
                intent.putExtra("type", "新建");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void showList(List<Map<String, String>> mList) {
        // A null or empty page posts code 0, and the counters keep their earlier values.
        if (mList == null || mList.size() == 0) {
            handler.sendEmptyMessage(0);
        } else {
            // Only the first row's TotalPage and CurrentPage are read, and they overwrite the
            // counters on every non-empty load.
            totalPage = mList.get(0).get("TotalPage");
            currentPage = mList.get(0).get("CurrentPage");
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = mList;
            msg.sendToTarget();
        }
    }

    @Override
    public void hideLoading() {
        // Posts code 9, the load-failure handling, which also undoes a page advance made by
        // scrolling.
        handler.sendEmptyMessage(9);
    }

    @Override
    public void showError(String type) {
        // Success strings arrive through showError: a delete success posts 2, a default change
        // success posts 4, and any other string posts 7, which reloads page one.
        if (type.equals("删除成功")) {
            handler.sendEmptyMessage(2);
        } else if (type.equals("设置成功")) {
            handler.sendEmptyMessage(4);
        } else {
            handler.sendEmptyMessage(7);
        }
    }

    @Override
    public void showTip(String type) {
        // Failure strings post 3 or 5 for a toast; any other string posts 8, which handleMessage
        // sends to its default branch.
        if (type.equals("删除失败")) {
            handler.sendEmptyMessage(3);
        } else if (type.equals("设置失败")) {
            handler.sendEmptyMessage(5);
        } else {
            handler.sendEmptyMessage(8);
        }
    }

    @Override
    public void onAddressAction(int pos, String option) {
        // Stored first so that the delete confirmation and the default-change results can refer
        // back to this row.
        selectedPosition = pos;
        if (option.equals("删除")) {
            showDeleteDialog();
        } else if (option.equals("设默认")) {
            // The last argument is 1 to set the default and 0 to clear it; both calls send the
            // row's "ID" to the same endpoint.
            presenter.setDefaultAddress(userId, MyApplication.getBaseUrl() + "/Comment/Api/Address", addressAdapter.getAddress(pos).get("ID"), 1);
        } else if (option.equals("取消默认")) {
            presenter.setDefaultAddress(userId, MyApplication.getBaseUrl() + "/Comment/Api/Address", addressAdapter.getAddress(pos).get("ID"), 0);
        } else if (option.equals("item") && isSelectMode)
        {
            // The tapped row's map is handed to the application object before the screen closes;
            // outside select mode an "item" tap does nothing here.
            Map<String, String> sdata =  addressAdapter.getAddress(pos);
            MyApplication.getInstance().setSelectedAddress(sdata);
            finish();
        }
    }

    private void showDeleteDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.delete_dialog, null);
        TextView deleteButton = (TextView) view.findViewById(R.id.sure_delete);
        TextView cancelButton = (TextView) view.findViewById(R.id.cancle_delete);
        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // A new popup is built for each delete request and kept in deletePopup so that the button
        // handlers in onClick can dismiss it.
        deletePopup = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the whole activity window to 40% opacity while the popup is showing, and the
        // dismiss listener sets it back to 1.0.
        params.alpha = 0.4f;
        getWindow().setAttributes(params);
        // 设置点击窗口外边窗口消失
        deletePopup.setOutsideTouchable(true);
        deletePopup.setFocusable(true);
        deletePopup.showAtLocation(addressLayout, Gravity.BOTTOM, 0, 0);

        // add OnDismissListener
        deletePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Both popup buttons call dismiss, so choosing either one also restores full
                // opacity here.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
    }
}
