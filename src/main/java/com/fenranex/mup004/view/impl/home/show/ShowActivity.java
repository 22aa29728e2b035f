/*
 * Runs the editor for a post made of a title, a set of tags and an ordered list of Show_Bean
 * entries, where index 0 is a typeNone header and later entries are text, image or product blocks.
 * Button clicks, adapter callbacks and keyboard show/hide events edit showItems, and text typed
 * into an entry's inline box is merged into the list when the keyboard hides (immHidden). Picking
 * images, cropping, choosing a cover and searching products happen on other screens, and onResume
 * takes their results from the MyApplication singleton and clears them. saveDraft writes
 * everything as JSON under the "showList" preference key; loading a draft reads it back, and
 * sending rebuilds the upload list from it before the presenter uploads it, with onJsonResult
 * handling the outcome.
 */
package com.fenranex.mup004.view.impl.home.show;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.home.Show_Bean;
import com.fenranex.mup004.adapter2.SelectCoverAdapter;
import com.fenranex.mup004.adapter2.ShowEditAdapter;
import com.fenranex.mup004.adapter2.ShowLabelAdapter;
import com.fenranex.mup004.cropper.CropImageActivity;
import com.fenranex.mup004.customview.IMMListenerLayout.IMMListenerLayout;
import com.fenranex.mup004.customview.IMMListenerLayout.InputWindowListener;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.dialog.ExitAppDialog;
import com.fenranex.mup004.library.volley.GsonUtil;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.storage.DiskCache;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.presenter.page.HomePagePresenter;
import com.fenranex.mup004.util.ToastHelper;
import com.fenranex.mup004.util.AppInfoUtils;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.NotchUtil;
import com.fenranex.mup004.util.SoftKeyboardListener;
import com.fenranex.mup004.util.graphic.BitmapUtil;
import com.fenranex.mup004.view.impl.beauty.BeautySearchActivity;
import com.fenranex.mup004.view.impl.beauty.Information_DetailActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.shikongmaocaizhuang.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves as the click, title-text, keyboard-layout and network callback, so each event
 * goes through a single switch: onClick on the view id, onJsonResult on the tag string.
 */
public class ShowActivity extends BaseActivity implements TextWatcher, View.OnClickListener, InputWindowListener, JsonCallback {
    //控件声明
    private ShowEditAdapter showAdapter;
    /**
     * Delivers immShow/immHidden when the soft keyboard appears or disappears. initListener
     * registers it.
     */
    private IMMListenerLayout keyboardListenerLayout;
    private ImageView hideButton, backButton;
    private TextView sendButton, titleCountText, saveButton, previewButton, loadButton, newButton, cancelButton, shadowView;
    /**
     * inputEdit is the inline EditText of the entry being typed into. onAddShow hands it over, and
     * immHidden reads and empties it.
     */
    private EditText titleEdit, inputEdit;
    private RelativeLayout loadLayout;
    /**
     * Dimmed backdrop shown while the cover popup is open and hidden again by the popup's dismiss
     * listener.
     */
    RelativeLayout shadowLayout;
    private LinearLayout editLayout, coverLayout;
    private FrameLayout addPicLayout, addProductLayout;
    private RecyclerView labelRecycler, showRecycler;
    private RelativeLayout addLayout;
    public LinearLayout channelTitleLayout, promptLayout;
    /**
     * showItems is the same list object the ShowEditAdapter displays, so every change to it has to
     * be followed by a notify call before it appears.
     */
    private ArrayList<Show_Bean> showItems, showBeanList;
    private LinearLayoutManager horizontalLayoutManager, labelLayoutManager, showLayoutManager;
    /**
     * Page name passed to MobclickAgent in onResume and onPause so that analytics time this
     * screen.
     */
    private final String pageTitle = "心得首页";
    TextView spaceView;
    //变量声明
    private final int typeNone = 0;
    private final int typeText = 1;
    private final int typeImage = 2;
    private final int typeProduct = 3;
    /**
     * True from onAddShow until immHidden has merged the typed text. It decides whether immShow
     * shows the add bar and whether immHidden reads inputEdit.
     */
    private boolean promptActive = false;
    /**
     * Type of the entry whose inline box is active, or -1 when none. immShow hides the prompt only
     * for the typeNone header.
     */
    private int editingType = -1;
    /**
     * Index after which typed text, chosen images and new products are inserted (editPosition +
     * 1). onAddShow updates it.
     */
    private int editPosition;
    /**
     * Row that immHidden scrolls to. It keeps its earlier value when a hide event changes nothing.
     */
    private int scrollPosition;
    private int savedIndex = -1;
    private int coverPosition = -1;//选为封面的位置
    private boolean hasCover = false;//是否已选择封面
    /**
     * -1 means the next product result from the search screen is inserted as a new entry. Any
     * other value is the index of an existing product entry whose fields are overwritten.
     */
    private int productEditPosition = -1;
    /**
     * Time of the last saveDraft. confirmExit skips its dialog when this is less than 5000 ms old.
     */
    private long lastSaveTime = 0;
    /**
     * Post cover used when building the three cover upload entries on send. It is replaced by
     * saveDraft (a generated cover image), by a loaded draft's "cover" value and by a crop result
     * for position -1.
     */
    private String coverPath = "https://v3f.example/Web/Assert/InfoImg/Info000004303/Banner.png";
    private KProgressHUD progressHud;
    private HomePagePresenter presenter;
    private AppPreferences draftStorage;
    ExitAppDialog exitDialog;
    /**
     * Read from the "showAnim" intent extra. finishEditing plays the exit transition only when it
     * is true.
     */
    boolean animate = false;
    /**
     * Kept current by SoftKeyboardListener. onAddShow uses it so that it opens the keyboard only
     * when the keyboard is closed.
     */
    boolean keyboardShown=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate and setContentView, so the adaptation is in place before
        // the layout is inflated.
        ScreenAdapter.adapt(this, "width");
        super.onCreate(savedInstanceState);
        setContentView(com.shikongmaocaizhuang.R.layout.activity_show);

		animate = getIntent().getBooleanExtra("showAnim", false);

        // initView must run first: the notch padding, listeners and initData all use the views and
        // helpers it looks up or creates.
        initView();
        if (NotchUtil.hasNotch(this)) {
            NotchUtil.padBelowNotch(editLayout, "show");
        }

        initListener();
        initData();

        // Queries the MediaStore on a background thread so that opening the editor does not wait
        // for it. The result, galleryImages, is what the cover popup falls back to when the post
        // has no images.
        new Thread() {
            @Override
            public void run() {
                super.run();
                loadGalleryImages();
            }
        }.start();

        // Tracks keyboard visibility in keyboardShown independently of the IMMListenerLayout
        // callbacks.
        SoftKeyboardListener.attachListener(this, new SoftKeyboardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardShown(int height) {
                keyboardShown = true;
            }

            @Override
            public void onKeyboardHidden(int height) {
                keyboardShown = false;
            }
        });
    }

    @Override
    public void initView() {
        shadowLayout=(RelativeLayout)findViewById(R.id.shadowLayout_show);
        spaceView=(TextView)findViewById(R.id.space_show);
        // The spacer is given a height of statusBarHeight so that the content starts below the
        // status bar.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,statusBarHeight);
        spaceView.setLayoutParams(layoutParams);

        // Created once here. The send path shows it, and onJsonResult dismisses it for both
        // "creatShow" and "fail".
        progressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);

        draftStorage = new AppPreferences(this);
        // draftStorage and presenter are created here because checkDraft in initData and
        // bindCallback in initListener depend on them.
        presenter = new HomePagePresenter(this);
        showBeanList = new ArrayList<>();

        editLayout = (LinearLayout) findViewById(R.id.editTieziLayout);
        keyboardListenerLayout = (IMMListenerLayout) findViewById(R.id.layout_show);
        backButton = (ImageView) findViewById(R.id.btn_back_show);
        saveButton = (TextView) findViewById(R.id.btn_save_show);
        previewButton = (TextView) findViewById(R.id.btn_preview_show);
        channelTitleLayout = (LinearLayout) findViewById(R.id.layout_channel_title_show);
        titleEdit = (EditText) findViewById(R.id.edit_title_show);
        titleCountText = (TextView) findViewById(R.id.text_title_count_show);
        labelRecycler = (RecyclerView) findViewById(R.id.recyclerview_label_show);
        showRecycler = (RecyclerView) findViewById(R.id.recyclerview_show);
        sendButton = (TextView) findViewById(R.id.btn_send_show);
        addLayout = (RelativeLayout) findViewById(R.id.layout_add_show);
        addPicLayout = (FrameLayout) findViewById(R.id.layout_addpic_show);
        addProductLayout = (FrameLayout) findViewById(R.id.layout_addproduct_show);
        hideButton = (ImageView) findViewById(R.id.btn_hide_show);
        shadowView = (TextView) findViewById(R.id.shadow_show);
        coverLayout = (LinearLayout) findViewById(R.id.layout_chose_cover_show);
        loadLayout = (RelativeLayout) findViewById(R.id.layout_load_show);
        loadButton = (TextView) findViewById(R.id.btn_load_show);
        newButton = (TextView) findViewById(R.id.btn_new_show);
        cancelButton = (TextView) findViewById(R.id.btn_cancle_show);
    }

    @Override
    public void initListener() {
        // Registers this activity so that upload results come back through onJsonResult.
        presenter.bindCallback(this);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        // The title watcher drives the remaining-characters counter in onTextChanged.
        titleEdit.addTextChangedListener(this);
        keyboardListenerLayout.setListener(this);
        addPicLayout.setOnClickListener(this);
        addProductLayout.setOnClickListener(this);
        hideButton.setOnClickListener(this);
        titleEdit.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        coverLayout.setOnClickListener(this);
        loadButton.setOnClickListener(this);
        newButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        shadowView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The list starts with one typeNone header. Checks elsewhere therefore treat size() > 1 as
        // "the post has content" (send, confirmExit, cover popup).
        showItems = new ArrayList<>();

        showItems.add(new Show_Bean(typeNone));
        // If a draft is stored, the load/new/cancel prompt is shown over the editor.
        checkDraft();
        horizontalLayoutManager = new LinearLayoutManager(this);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labelLayoutManager = new LinearLayoutManager(this);
        labelLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labelRecycler.setLayoutManager(labelLayoutManager);
        showLayoutManager = new LinearLayoutManager(this);
        showLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        showRecycler.setLayoutManager(showLayoutManager);
        // The adapter gets showItems itself rather than a copy, which is why the handlers below
        // mutate the list and then call notify.
        showAdapter = new ShowEditAdapter(this, showItems, showRecycler, false);
        showRecycler.setAdapter(showAdapter);

        // Fired when an entry's inline input is tapped. It records the entry's index and type and
        // takes its EditText and prompt layout, so that immHidden later knows where to merge the
        // text.
        showAdapter.setAddShowCallback(new ShowEditAdapter.AddShowCallback() {
            @Override
            public void onAddShow(int position, EditText editText, LinearLayout promptLayoutSee) {
                // Focus leaves the title so that typed characters go into the entry's inline box.
                titleEdit.clearFocus();
                editingType = showItems.get(position).getType();
                promptActive = true;
                editPosition = position;
                promptLayout = promptLayoutSee;
                inputEdit = editText;
                inputEdit.requestFocus();
                addLayout.setVisibility(View.VISIBLE);
                // toggleSoftInput flips the keyboard, so it is called only when the keyboard is
                // closed. Calling it with the keyboard open would hide it.
                if (!keyboardShown) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        showAdapter.setImageClickCallback(new ShowEditAdapter.ImageClickCallback() {
            @Override
            public void onImageClick(View view, int position) {
                switch (view.getId()) {
                    // editCover false plus this position in the singleton makes applyEditResult
                    // store the crop result as this entry's editPath.
                    case R.id.img_edit_image_show_item:
                        //裁剪图片
                        MyApplication.getInstance().setEditCover(false);
                        Intent intent_edit = new Intent(ShowActivity.this, CropImageActivity.class);
                        intent_edit.putExtra("ImgPath", showItems.get(position).getImage_path());
                        MyApplication.getInstance().setEditPosition(position);
                        intent_edit.putExtra("ImgPosition", position);
                        startActivity(intent_edit);
                        break;
                    // Positions shift after inserts and deletes, so syncCoverPosition first finds
                    // the flagged entry again. For example, a cover at index 3 moves to index 4
                    // after an insert at index 2.
                    case R.id.img_setting_fengmian:
                        //选择封面
                        Show_Bean currentBean = showItems.get(position);
                        syncCoverPosition();
                        // Tapping the current cover clears the flag on it and resets hasCover, so
                        // the post has no cover until another one is picked.
                        if (currentBean.isCover()) {
                            Show_Bean bean = showItems.get(coverPosition);
                            bean.setCover(false);
                            showAdapter.notifyItemChanged(coverPosition);
                            coverPosition = -1;
                            hasCover = false;
                            currentBean.setCover(false);
                            showAdapter.notifyItemChanged(position);
                        } else {
                            //设置封面
                            currentBean.setCover(true);
                            // A new cover unflags any earlier cover entry, so one entry at a time
                            // carries the flag.
                            if (coverPosition == -1) {//无封面
                                coverPosition = position;
                                showAdapter.notifyItemChanged(position);
                            } else if (coverPosition > -1 && coverPosition != position) {//已有封面，则取消封面
                                Show_Bean bean = showItems.get(coverPosition);
                                bean.setCover(false);
                                showAdapter.notifyItemChanged(coverPosition);
                                coverPosition = position;
                                showAdapter.notifyItemChanged(position);
                            }
                            hasCover = true;
                            MyApplication.getInstance().setShowAnim(true);
                            MyApplication.getInstance().setEditCover(true);
                            // Singleton editPosition -1 tells applyEditResult to take the cropped
                            // file as the post cover (coverPath, hasCover) instead of writing it
                            // into an entry.
                            MyApplication.getInstance().setEditPosition(-1);
                            Intent intent_cover = new Intent(ShowActivity.this, CropImageActivity.class);
                            intent_cover.putExtra("ImgPath", currentBean.getImage_path());
                            intent_cover.putExtra("ImgPosition", position);
                            intent_cover.putExtra("type", "选封面");
                            startActivity(intent_cover);

                        }

                        break;
                    case R.id.img_delete_imageV:
                        //删除图片
                        deleteItem(position);
                        break;
                    case R.id.img_edit_product_show_item:
                        //编辑产品
                        productEditPosition = position;
                        openProductSearch();
                        break;
                    case R.id.product_deleteV:
                        //删除产品
                        deleteItem(position);

                        break;
                }
            }
        });
    }

    @Override
    public void onJsonResult(Object result, String tag) throws JSONException {
        // "creatShow" is the success tag and "fail" the failure tag. Both dismiss the progress
        // HUD.
        switch (tag) {
            case "creatShow":
                // Clears the stored draft so that the published post is not offered for loading
                // next time.
                new AppPreferences(this).put("showList", "");
                Map<String, Object> map = (Map<String, Object>) result;
                String InfoID = (String) map.get("ID");
                String title = (String) map.get("Title");
                String imgUrl = (String) map.get("ImgUrl");
                // For example, ID "123" gives
                // "#/infodetail/InfoID=123&click_name=ClickInfoDetail&", which is passed to the
                // detail screen as "Param".
                String param = "#/infodetail/InfoID=" + InfoID + "&click_name=ClickInfoDetail&";

                // Shared tag lists live in the singleton, so they are reset here so that the next
                // editor starts with no tags.
                showItems.clear();
                MyApplication.getInstance().setShowTags(new ArrayList<String>());
                MyApplication.getInstance().setShowTagIds(new ArrayList<String>());
                MyApplication.getInstance().setShowAnim(true);
                MyApplication.getInstance().setToSignle(false);
                Toast.makeText(this, "发布成功", Toast.LENGTH_SHORT).show();
                if (progressHud != null) {
                    progressHud.dismiss();
                }
                Intent intent = new Intent(this, Information_DetailActivity.class);
                intent.putExtra("Param", param);
                intent.putExtra("id", InfoID);
                startActivity(intent);
                // The editor finishes after starting the detail screen, so going back from the
                // detail does not return here.
                finish();
                break;
            case "fail":
                if (progressHud != null) {
                    progressHud.dismiss();
                }
                Toast.makeText(this, "心得发布失败,请稍后再试", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    ArrayList<String> galleryImages;

    /**
     * Collects the file paths (DATA column) of JPEG and PNG images. Without a direction, the
     * DATE_MODIFIED sort order is ascending, so older images come first.
     */
    public void loadGalleryImages() {
        galleryImages = new ArrayList<String>();
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=?";
        String[] selectionArgs = {"image/jpeg", "image/png"};
        String sortorder = MediaStore.Images.Media.DATE_MODIFIED;
        Cursor cursor = contentResolver.query(imageUri, null, selection,
                selectionArgs, sortorder);

        while (cursor.moveToNext()) {
            String imagePath = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));
            galleryImages.add(imagePath);
        }
        cursor.close();
        System.gc();
    }

    ArrayList<String> popupImages;
    PopupWindow coverPopup;
    /**
     * Current selection in the cover popup. The confirm button's case in onClick reads it.
     */
    List<String> selectedCovers;

    /**
     * Shows a bottom popup for picking one cover image. It lists the post's image entries, or the
     * device gallery if the post has none, and returns without a popup when both are empty.
     */
    private void showCoverPopup() {
        final View view = LayoutInflater.from(this).inflate(R.layout.pop_selectcover, null);
        final TextView sureTv = (TextView) view.findViewById(R.id.pop_selectcoverSure);
        sureTv.setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.pop_selectcoverRC);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        ArrayList<String> imgs = new ArrayList<>();
        String url;
        // Index 0 is the header, so content exists only when size() > 1.
        if (null != showItems && showItems.size() > 1) {
            for (Show_Bean bean : showItems) {
                if (bean.getType() == typeImage) {
                    // An image's edited version is offered when one exists, otherwise the original
                    // path.
                    if (TextUtils.isEmpty(bean.getEditPath())) {
                        url = bean.getImage_path();
                    } else {
                        url = bean.getEditPath();
                    }
                    imgs.add(url);
                }
            }
        }

        if (imgs.size() > 0) {
            popupImages = imgs;
        } else {
            popupImages = galleryImages;
        }
        // Returns before the backdrop is shown, so an empty list leaves the screen unchanged.
        if (null == popupImages || popupImages.size() == 0) {
            return;
        }

        final SelectCoverAdapter popAdapter = new SelectCoverAdapter(this, popupImages);
        popAdapter.setSelectListener(new SelectCoverAdapter.OnCoverSelectListener() {

            // The confirm button is enabled for any non-zero count. Choosing more than one only
            // shows a warning here, and the confirm handler then refuses to continue.
            @Override
            public void onSelectionChanged(int count) {
                // The same singleton flags as the cover-layout path, so the crop result becomes
                // the post cover rather than an entry's edit.
                MyApplication.getInstance().setEditPosition(-1);
                MyApplication.getInstance().setEditCover(true);
                if (count == 0) {

                    sureTv.setEnabled(false);

                } else {

                    sureTv.setEnabled(true);
                    selectedCovers = popAdapter.getSelected();
                    if (selectedCovers.size() > 1) {
                        ToastUtil.makeText(ShowActivity.this, "最多只能选择一张封面哦");
                    }
                }

            }
        });
        recyclerView.setAdapter(popAdapter);

        // Read once before any change callback, so that selectedCovers is set even if the user
        // confirms without changing the selection.
        selectedCovers = popAdapter.getSelected();
        coverPopup = null;
        coverPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        shadowLayout.setVisibility(View.VISIBLE);
        coverPopup.setOutsideTouchable(true);
        // With focusable and outside-touchable set, a touch outside closes the popup, and the
        // dismiss listener then hides the backdrop.
        coverPopup.setFocusable(true);
        coverPopup.showAtLocation(editLayout, Gravity.BOTTOM, 0, 0);
        coverPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shadowLayout.setVisibility(View.GONE);
            }
        });

    }

    //触发事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_title_show:
                AppInfoUtils.hideSoftKeyboard(this);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager. HIDE_NOT_ALWAYS);
                break;
            case R.id.btn_back_show:
                //返回
                confirmExit();
                break;
            // Saves immediately, which also restarts the 5-second window in confirmExit.
            case R.id.btn_save_show:
                saveDraft();
                ToastHelper.show(ShowActivity.this, R.drawable.success, "保存成功");
                break;
            case R.id.btn_preview_show:
                //预览
                AppInfoUtils.hideSoftKeyboard(ShowActivity.this);
                // Saves before the preview opens, so that the stored draft matches what is on
                // screen.
                saveDraft();
                MyApplication.getInstance().setShowAnim(true);
                Intent intent_preview = new Intent(ShowActivity.this, ShowPreviewActivity.class);
                startActivity(intent_preview);
                break;
            case R.id.btn_send_show:
                //发送心得
                boolean hasType = true, hasTitle, hasTag = false, hasData = false;

                // An empty title shows the message but does not break. The draft is still saved
                // below, and the flag check then returns.
                if (TextUtils.isEmpty(titleEdit.getText().toString())) {
                    ToastHelper.show(ShowActivity.this, R.drawable.error, "亲，要写标题哦");
                    hasTitle = false;
                } else {
                    hasTitle = true;
                    List<String> tags = MyApplication.getInstance().getShowTagIds();
                    if (null == tags || tags.size() <= 0) {
                        ToastHelper.show(ShowActivity.this, R.drawable.error, "亲，要加标签哦");
                        break;
                    }
                    hasTag = true;
                    if (null == showItems || showItems.size() <= 1) {
                        ToastHelper.show(ShowActivity.this, R.drawable.error, "亲，要填写心得哦");
                        break;
                    }
                    hasData = true;
                    // Without a cover the popup opens instead of sending. The crop result then
                    // sets hasCover through applyEditResult, so the next tap can pass this check.
                    if (!hasCover) {//没有封面选择，则打开弹出框让其选择封面图
                        hasCover = false;
                        showCoverPopup();
                        break;
                    }
                    hasCover = true;
                }

                // Sending works from the stored JSON rather than from showItems, so saving comes
                // first. It also regenerates coverPath from a flagged cover entry.
                saveDraft();
                if (!hasType || !hasTitle || !hasTag || !hasData || !hasCover) {//条件不足时就返回
                    return;
                }

                String save_json = (String) draftStorage.get("showList", "");
                Logger.getInstance().debug("111111save_json::" + save_json);
                try {
                    JSONObject jo = new JSONObject(save_json);
                    String jsonArr = jo.getJSONArray("data").toString();
                    List<Show_Bean> detail_list = GsonUtil.fromJson(jsonArr, new TypeToken<List<Show_Bean>>() {
                    }.getType());
                    // Collects the image entries of the saved draft in post order. The three cover
                    // entries are then placed in front of them.
                    ArrayList<Show_Bean> imgs = new ArrayList<>();
                    for (Show_Bean bean : detail_list) {
                        if (typeImage == bean.getType()) {
                            imgs.add(bean);
                        }
                    }
                    //添加C对象-0

                    Show_Bean cover_bean = new Show_Bean(typeImage);
                    cover_bean.setImg_Type(6);
                    cover_bean.setImage_path(coverPath);
                    cover_bean.setCoverPath(coverPath);
                    cover_bean.setUpLoadPath(buildUploadPath(6));
                    cover_bean.setWidth("750");
                    cover_bean.setHeight("450");
                    imgs.add(0, cover_bean);
                    //添加S对象-0
                    Show_Bean img_bean = new Show_Bean(typeImage);
                    img_bean.setImg_Type(5);
                    img_bean.setImage_path(coverPath);
                    img_bean.setEditPath(coverPath);
                    img_bean.setWidth("750");
                    img_bean.setHeight("450");
                    img_bean.setUpLoadPath(buildUploadPath(5));
                    imgs.add(1, img_bean);

                    Show_Bean cover_edit_bean = new Show_Bean(typeImage);
                    cover_edit_bean.setImg_Type(34);
                    cover_edit_bean.setImage_path(coverPath);
                    cover_edit_bean.setCoverPath(coverPath);
                    cover_edit_bean.setUpLoadPath(buildUploadPath(34));
                    cover_edit_bean.setWidth("750");
                    cover_edit_bean.setHeight("450");
                    imgs.add(2, cover_edit_bean);

                    Logger.getInstance().debug("111111imgs_imgs::" + imgs.size());
                    // The list goes into the singleton, and the upload thread reads it back from
                    // there.
                    MyApplication.getInstance().setShowImgs(imgs);
                    progressHud.show();
                    // The upload runs off the main thread. Its result arrives in onJsonResult,
                    // which closes the HUD.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            MyApplication.getInstance().setCreatShow(false);
                            ArrayList<Show_Bean> imgs = MyApplication.getInstance().getShowImgs();
                            presenter.uploadShowImages(imgs);
                        }
                    }).start();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layout_chose_cover_show:
                //选择封面图片
                shadowView.setVisibility(View.GONE);
                coverLayout.setVisibility(View.GONE);
                // Sets editPosition -1 and editCover true, as the popup does, before opening the
                // album in cover mode.
                MyApplication.getInstance().setEditPosition(-1);
                MyApplication.getInstance().setEditCover(true);
                MyApplication.getInstance().setShowAnim(true);
                Intent intent_cover = new Intent(this, ShowAlbumActivity.class);
                intent_cover.putExtra("Go2Album", "Welfare2Album");
                intent_cover.putExtra("toCover", true);
                startActivity(intent_cover);
                break;
            case R.id.layout_addpic_show:
                //添加图片
                AppInfoUtils.hideSoftKeyboard(ShowActivity.this);
                MyApplication.getInstance().setShowAnim(true);
                // Images picked in the album come back through getChosenImages and are inserted by
                // onResume.
                Intent intent1 = new Intent(ShowActivity.this, ShowAlbumActivity.class);
                intent1.putExtra("Go2Album", "Welfare2Album");
                startActivity(intent1);
                break;
            case R.id.layout_addproduct_show:
                //添加产品
                openProductSearch();
                break;
            case R.id.btn_hide_show:
                //隐藏输入框
                AppInfoUtils.hideSoftKeyboard(this);
                break;
            // Restores the stored draft: title, cover, tags and entries. The entries are appended
            // after the typeNone header, because saved drafts contain no header. Any parse error
            // is logged, and the prompt closes either way.
            case R.id.btn_load_show:
                //重新加载草稿箱
                try {
                    String draft = (String) draftStorage.get("showList", "");
                    JSONObject jo = new JSONObject(draft);
                    if (jo.has("title")) {
                        String title_txt = jo.getString("title");
                        titleEdit.setText(title_txt);
                    }
                    // optString keeps the current coverPath when the draft has no "cover" key.
                    coverPath = jo.optString("cover", coverPath);
                    if (jo.has("tags")) {//标签
                        // Tag names and tag ids are copied into two parallel lists in the
                        // singleton. The label row is rebuilt from the names.
                        JSONArray tags = jo.getJSONArray("tags");
                        JSONArray tagIDs = jo.getJSONArray("tagIDs");
                        if (null != tags && tags.length() > 0) {
                            List<String> listTags = new ArrayList<>();
                            for (int i = 0; i < tags.length(); i++) {
                                listTags.add(tags.get(i).toString());
                            }
                            List<String> listTagIDs = new ArrayList<>();
                            for (int j = 0; j < tagIDs.length(); j++) {
                                listTagIDs.add(tagIDs.get(j).toString());
                            }
                            MyApplication.getInstance().setShowTags(listTags);
                            MyApplication.getInstance().setShowTagIds(listTagIDs);
                            ShowLabelAdapter labelAdapter = new ShowLabelAdapter(ShowActivity.this, listTags,true);
                            labelRecycler.setAdapter(labelAdapter);
                        }
                    }
                    if (jo.has("data")) {//编辑信息
                        JSONArray detail = jo.getJSONArray("data");
                        if (null != detail && detail.length() > 0) {
                            List<Show_Bean> detail_list = GsonUtil.fromJson(detail.toString(), new TypeToken<List<Show_Bean>>() {
                            }.getType());
                            showItems.addAll(detail_list);
                            showAdapter.notifyDataSetChanged();

                            // Recomputes the cover state from the loaded flags. If more than one
                            // entry is flagged, the last one wins.
                            for (int m=0;m<showItems.size();m++){
                                if (showItems.get(m).isCover()){
                                    hasCover = true;
                                    coverPosition = m;
                                }
                            }
                        }
                    }


                } catch (Exception e) {
                    Logger.getInstance().debug("e::" + e.getMessage());
                }

                shadowView.setVisibility(View.GONE);
                loadLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_new_show:
                //重新创建并清空草稿箱
                AppPreferences prefs = new AppPreferences(this);
                prefs.put("showList", "");

                shadowView.setVisibility(View.GONE);
                loadLayout.setVisibility(View.GONE);
                String path = this.getExternalFilesDir(null).getAbsolutePath() + "/meideni";
                deleteRecursively(new File(path));
                break;
            case R.id.btn_cancle_show:
                //取消
                finishEditing();
                break;
            // A multi-image selection is refused. Otherwise the first selected path is opened for
            // cropping as a cover, and dismissing the popup hides the backdrop.
            case R.id.pop_selectcoverSure://弹出框选择封面
                if (selectedCovers.size() > 1) {
                    ToastUtil.makeText(this, "只能选择一张封面图");
                    return;
                }
                MyApplication.getInstance().setShowAnim(true);
                Intent intent_cover1 = new Intent(this, CropImageActivity.class);
                intent_cover1.putExtra("ImgPath", selectedCovers.get(0));
                intent_cover1.putExtra("type", "选封面");
                startActivity(intent_cover1);
                coverPopup.dismiss();
                break;
        }
    }

    /**
     * Recursively deletes every regular file under the given path. The directories themselves are
     * left in place.
     */
    private void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                deleteRecursively(f);
            }
        } else if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Asks about saving only when the last save is more than 5000 ms old and there is a title or
     * content. For example, a save 3 s ago leads straight to finishEditing with no dialog.
     */
    private void confirmExit() {
        boolean toSaved = System.currentTimeMillis() - lastSaveTime > 5000;

        boolean hasTitle, hasShow;

        if (TextUtils.isEmpty(titleEdit.getText().toString())) {
            hasTitle = false;
        } else {
            hasTitle = true;
        }

        // size() > 1 means at least one entry follows the typeNone header.
        if (null != showItems && showItems.size() > 1) {//有图文产品数据
            hasShow = true;
        } else {
            hasShow = false;
        }

        if (toSaved && (hasShow || hasTitle)) {
            exitDialog = new ExitAppDialog(this, R.style.StatuSDialog, shadowView);
            exitDialog.show();
            exitDialog.setExitCallback(new ExitAppDialog.ExitChoiceCallback() {
                @Override
                public void onExitChoice(boolean toSave) {
                    // Keeping the draft saves it first. Either choice then closes the editor and
                    // the dialog.
                    if (toSave) {
                        saveDraft();
                    } else {
                        // Discarding clears the draft. It also deletes each image, edit and cover
                        // file of an entry that lies inside the app's "meideni" folder.
                        draftStorage.put("showList", "");

                        for (int i = 0; i < showItems.size(); i++) {
                            String image_path = showItems.get(i).getImage_path();
                            String editPath = showItems.get(i).getEditPath();
                            String coverPath = showItems.get(i).getCoverPath();
                            // The check is a substring match, so a path counts as app-owned when
                            // it contains this folder anywhere in it.
                            String path = ShowActivity.this.getExternalFilesDir(null)
                                    .getAbsolutePath() + "/meideni/";
                            if (!TextUtils.isEmpty(image_path) && image_path.contains(path)) {
                                File file = new File(image_path);
                                file.delete();
                            }
                            if (!TextUtils.isEmpty(editPath) && editPath.contains(path)) {
                                File file1 = new File(editPath);
                                file1.delete();
                            }
                            if (!TextUtils.isEmpty(coverPath) && coverPath.contains(path)) {
                                File file2 = new File(coverPath);
                                file2.delete();
                            }
                        }


                    }
                    finishEditing();
                    exitDialog.dismiss();
                }

            });
        } else {
            finishEditing();
        }

    }

    /**
     * Opens the product search with the brand-search flag set. The chosen product comes back as
     * the singleton's product map, which addProductItem reads in onResume.
     */
    private void openProductSearch() {
        AppInfoUtils.hideSoftKeyboard(ShowActivity.this);
        MyApplication.getInstance().setShowAnim(true);
        MyApplication.getInstance().setBrandSearch(true);
        Intent intent_product = new Intent(this, BeautySearchActivity.class);
        intent_product.putExtra("Param", "#/allbrands");
        startActivity(intent_product);
    }

    /**
     * Serialises the editor into one JSON object with tags, tagIDs, title, cover and a data array.
     * Entries of typeNone are skipped, so a draft reloads cleanly after the header.
     */
    private void saveDraft() {
        try {
            JSONObject htmlJson = new JSONObject();
            if (savedIndex != -1) {
            }
            //添加标签
            JSONArray tags = new JSONArray();
            if (null != MyApplication.getInstance().getShowTags() && MyApplication.getInstance().getShowTags().size() > 0) {
                for (String tag : MyApplication.getInstance().getShowTags()) {
                    tags.put(tag);
                }
            }
            htmlJson.put("tags", tags);

            JSONArray tagIDs = new JSONArray();
            if (null != MyApplication.getInstance().getShowTagIds() && MyApplication.getInstance().getShowTagIds().size() > 0) {
                for (String id : MyApplication.getInstance().getShowTagIds()) {
                    tagIDs.put(id);
                }
            }
            htmlJson.put("tagIDs", tagIDs);
            //添加数据
            JSONArray data = new JSONArray();
            // Each entry type writes its own field set. Draft loading and the send path read these
            // keys back through Gson as Show_Bean.
            for (Show_Bean bean : showItems) {
                switch (bean.getType()) {
                    case typeText:
                        JSONObject jso_text = new JSONObject();
                        jso_text.put("type", typeText);
                        jso_text.put("show_text", bean.getShow_text());
                        data.put(jso_text);
                        break;
                    case typeImage:
                        JSONObject jso_img = new JSONObject();
                        jso_img.put("type", typeImage);
                        jso_img.put("img_Type", bean.getImg_Type());
                        jso_img.put("upLoadPath", bean.getUpLoadPath());
                        jso_img.put("width", bean.getWidth());
                        jso_img.put("height", bean.getHeight());
                        jso_img.put("imgPosition", bean.getImgPosition());
                        jso_img.put("editPath", bean.getEditPath());
                        jso_img.put("isCover", bean.isCover());
                        // Each save of a flagged cover entry writes a new PNG with a random name
                        // and points coverPath at it.
                        if (bean.isCover() && !TextUtils.isEmpty(bean.getCoverPath())) {
                            coverPath = createCoverImage(bean.getCoverPath());
                        }
                        jso_img.put("coverPath", bean.getCoverPath());

                        jso_img.put("image_path", bean.getImage_path());

                        data.put(jso_img);
                        break;
                    case typeProduct:
                        JSONObject jso_product = new JSONObject();
                        jso_product.put("type", typeProduct);
                        jso_product.put("brand", bean.getBrand());
                        jso_product.put("keyNo", bean.getKeyNo());
                        jso_product.put("pName", bean.getpName());
                        jso_product.put("productCName", bean.getProductCName());
                        jso_product.put("likeCount", bean.getLikeCount());
                        jso_product.put("unLikeCount", bean.getUnLikeCount());
                        jso_product.put("ID", bean.getID());
                        jso_product.put("img", bean.getImg());
                        data.put(jso_product);
                        break;
                }
            }
            htmlJson.put("title", titleEdit.getText().toString());
            htmlJson.put("cover", coverPath);
            htmlJson.put("data", data);
            // Recorded before the write. confirmExit measures its 5-second window from this value.
            lastSaveTime = System.currentTimeMillis();
            Logger.getInstance().debug("111111invite_json1111::" + htmlJson);

            // Stored as a string under "showList", the same key that checkDraft, draft loading and
            // sending read.
            draftStorage.put("showList", htmlJson.toString());

        } catch (JSONException e) {
            // On a JSON error the stored draft is left as it was.
            Logger.getInstance().debug("e::" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Builds a cover image from the top-left region (750x500 when the image is at least that
     * large, otherwise the whole image), scales it by half and saves it as a PNG. For example,
     * 1080x1920 gives 375x250, and 1000x400 gives 500x200.
     */
    private String createCoverImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap1 = BitmapFactory.decodeFile(path, options);
        Matrix matrix = new Matrix();
        matrix.postScale(0.5f, 0.5f);
        Bitmap cover;
        if (bitmap1.getWidth() >= 750 && bitmap1.getHeight() >= 500) {
            cover = Bitmap.createBitmap(bitmap1, 0, 0, 750, 500, matrix, true);
        } else {
            cover = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, true);
        }
        File mSDDir = Environment.getExternalStorageDirectory();
        DiskCache.getInstance().useExternalDir();
        UUID uuid = UUID.randomUUID();
        // A random UUID in the name keeps each generated cover in a separate file under the
        // "MeiDeNi" folder of external storage.
        String cover_path = mSDDir.getPath() + "/MeiDeNi/" + "MeiDeNi_PIC_showCover" + uuid + ".png";
        BitmapUtil.saveBitmap(cover, cover_path);
        return cover_path;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows how many of 30 characters remain, and never less than zero. For example, 12
        // characters show "18" and 35 characters show "0".
        int countdown = (30 > s.length()) ? 30 - s.length() : 0;
        titleCountText.setText("" + countdown);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void immShow() {
        //软件盘显示时调用
        sendButton.setVisibility(View.VISIBLE);
        if (promptActive) {
            addLayout.setVisibility(View.VISIBLE);
        }

        switch (editingType) {//感知从哪一个Item输入文字
            case typeNone:
                promptLayout.setVisibility(View.GONE);
                break;
        }


    }

    @Override
    public void immHidden() {
        //软键盘隐藏时调用
        channelTitleLayout.setVisibility(View.VISIBLE);
        if (addLayout.getVisibility() == View.VISIBLE) {
            addLayout.setVisibility(View.GONE);
        }

        if (promptActive) {
            String text_top = inputEdit.getText().toString();
            if (!TextUtils.isEmpty(text_top)) {
                Show_Bean showBean = new Show_Bean(typeText);
                showBean.setShow_text(text_top);
                // For the header: with only the header present, the text becomes entry 1.
                // Otherwise it is put in front of entry 1's text when that entry is text, or
                // inserted as a new entry 1.
                if (editPosition == 0) {
                    if (showItems.size() == 1) {
                        showItems.add(editPosition + 1, showBean);
                        showAdapter.notifyItemChanged(0, (Integer) showItems.size());
                    } else if (showItems.size() > 0) {
                        if (typeText == showItems.get(0 + 1).getType()) {
                            String last = showItems.get(0 + 1).getShow_text();
                            showItems.get(0 + 1).setShow_text(text_top + "\n" + last);
                        } else {
                            showItems.add(0 + 1, showBean);
                        }
                    }
                } else if (editPosition > 0) {
                    // For a middle entry: the text is appended to the entry itself if it is text,
                    // else put in front of the next entry if that one is text, else inserted after
                    // it. For example, with [none, text "a", image] and editing 1 with "b", entry
                    // 1 becomes "a\nb".
                    if (editPosition + 1 < showItems.size()) {
                        if (typeText == showItems.get(editPosition).getType()) {
                            String last = showItems.get(editPosition).getShow_text();
                            showItems.get(editPosition).setShow_text(last + "\n" + text_top);
                            scrollPosition = editPosition;
                        } else if (typeText == showItems.get(editPosition + 1).getType()) {
                            String last = showItems.get(editPosition + 1).getShow_text();
                            showItems.get(editPosition + 1).setShow_text(text_top + "\n" + last);
                            scrollPosition = editPosition + 1;
                        } else {
                            showItems.add(editPosition + 1, showBean);
                            scrollPosition = editPosition + 1;
                        }
                    } else if (editPosition == showItems.size() - 1) {//最后一个Item
                        if (typeText == showItems.get(editPosition).getType()) {
                            String last = showItems.get(editPosition).getShow_text();
                            showItems.get(editPosition).setShow_text(last + "\n" + text_top);
                            scrollPosition = editPosition;
                        } else {
                            showItems.add(editPosition + 1, showBean);
                            scrollPosition = editPosition + 1;
                        }
                    }
                }
            }
            // Resets the inline state so that a later hide event does not merge the same text
            // again.
            promptLayout.setVisibility(View.VISIBLE);
            inputEdit.setText("");
            inputEdit.clearFocus();
            promptActive = false;
        }
        editingType = -1;
        // Scrolls to the entry that was just merged or inserted. If nothing changed, it uses the
        // previous value.
        showRecycler.scrollToPosition(scrollPosition);

        synchronized (showAdapter) {
            showAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Removes an entry and refreshes the cover state. Deleting the cover entry clears hasCover,
     * and a cover after the deleted index moves up. For example, a cover at 4 is at 3 after
     * deleting 2.
     */
    private void deleteItem(int position) {
        Logger.getInstance().debug("111111del_position::" + position);
        syncCoverPosition();
        if (position == coverPosition) {//删除封面
            hasCover = false;
        }
        showItems.remove(position);
        syncCoverPosition();
        showAdapter.notifyDataSetChanged();
    }

    /**
     * Sets coverPosition to the index of the last entry flagged as cover, or -1 when no entry is
     * flagged.
     */
    private void syncCoverPosition() {
        coverPosition = -1;
        for (int m = 0; m < showItems.size(); m++) {
            if (showItems.get(m).isCover()) {
                coverPosition = m;
            }
        }
    }

    /**
     * Handles a camera photo: it takes the first chosen image, scales it down to a width of 750 if
     * it is wider, records its size and upload path, and inserts it after editPosition.
     */
    private void addSinglePhoto() {
        MyApplication.getInstance().setShowCam(false);
        List<String> chosenImages = MyApplication.getInstance().getChosenImages();
        String newPath;
        if (null != chosenImages && chosenImages.size() > 0) {
            // Merges any pending inline text into the list before the photo entry is inserted.
            immHidden();

            String path = chosenImages.get(0);
            File file = new File(path);
            try {
                // A missing file returns early. The chosen-images list is then not cleared.
                if (!file.exists()) {
                    return;
                } else {
                    newPath = path;
                }

                Show_Bean showBean = new Show_Bean(typeImage);
                showBean.setImage_path(newPath);
                //防止图片被旋转
                Bitmap bitmap = BitmapUtil.decodeBitmap(path);
                Bitmap pic = BitmapUtil.rotateBitmap(BitmapUtil.readOrientation(path), bitmap);
                Bitmap bm = BitmapUtil.decodeBitmap(path);
                //KB  read photo_width,height
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds reads only the dimensions into options, without decoding
                // pixels.
                options.inJustDecodeBounds = true;
                Bitmap bitmap_pic = BitmapFactory.decodeFile(path, options);

                Logger.getInstance().debug("111111photo_szie1::" + (pic.getByteCount() / 1024) / 1024);
                int newWidth = 750;
                int width = options.outWidth;
                int height = options.outHeight;
                Logger.getInstance().debug("111111photo_width::" + options.outWidth);
                Logger.getInstance().debug("111111show_height::" + options.outHeight);
                // Scales to a width of 750 and keeps the aspect ratio. For example, 3000x4000
                // gives scale 0.25 and 750x1000. The scaled bitmap also overwrites the original
                // file at path.
                if (width > newWidth) {//图片太大限制尺寸
                    float scale = (float) newWidth / width;
                    int newSize = (int) (height * scale);
                    Bitmap newSizeImg = Bitmap.createScaledBitmap(bm, newWidth, newSize, true);
                    newPath = BitmapUtil.saveTempBitmap(newSizeImg, true);
                    BitmapUtil.saveBitmap(newSizeImg, path);
                    Logger.getInstance().debug("111111photo_szie2::" + (newSizeImg.getByteCount() / 1024) / 1024);
                }

                File mSDDir = Environment.getExternalStorageDirectory();
                // The size is read from the external storage directory plus newPath plus ".png".
                String fileName = mSDDir.getPath() + newPath + ".png";
                ArrayMap<String, String> map = readImageSize(fileName);
                showBean.setBitmap_wh(map);
                showBean.setWidth(map.get("width"));
                showBean.setHeight(map.get("height"));
                showBean.setUpLoadPath(buildUploadPath(7));

                showItems.add(editPosition + 1, showBean);

                // Renumbers every image entry in list order as "img1", "img2" and so on, so that
                // inserts keep the labels sequential.
                int imgPosition = 1;
                for (Show_Bean bean : showItems) {
                    if (typeImage == bean.getType()) {
                        bean.setImgPosition("img" + imgPosition);
                        imgPosition++;
                    }
                }
                showAdapter.notifyItemRangeChanged(0, showItems.size());
                // Clearing the chosen images stops the next onResume from adding them again.
                MyApplication.getInstance().setChosenImages((List<String>) null);
            } catch (Exception e) {
                Logger.getInstance().debug("e::" + e.getMessage());
            }
        }


    }

    /**
     * Inserts each chosen image after editPosition. Walking the list backwards keeps the chosen
     * order: [A, B, C] is inserted as C, then B before it, then A, giving A, B, C.
     */
    private void addChosenImages() {
        List<String> chosenImages = MyApplication.getInstance().getChosenImages();
        if (null != chosenImages && chosenImages.size() > 0) {
            immHidden();
            for (int i = chosenImages.size() - 1; i >= 0; i--) {
                // Empty paths are skipped without creating an entry.
                if (TextUtils.isEmpty(chosenImages.get(i))) continue;
                Show_Bean showBean = new Show_Bean(typeImage);
                showBean.setImage_path(chosenImages.get(i));
                ArrayMap<String, String> map = readImageSize(chosenImages.get(i));
                showBean.setBitmap_wh(map);
                showBean.setWidth(map.get("width"));
                showBean.setHeight(map.get("height"));
                showBean.setUpLoadPath(buildUploadPath(7));
                showItems.add(editPosition + 1, showBean);
            }
            int imgPosition = 1;
            for (Show_Bean bean : showItems) {
                if (typeImage == bean.getType()) {
                    bean.setImgPosition("img" + imgPosition);
                    imgPosition++;
                }
            }
            showAdapter.notifyItemRangeChanged(0, showItems.size());
            MyApplication.getInstance().setChosenImages((List<String>) null);
        }
    }

    /**
     * Applies a product picked on the search screen. An empty map changes nothing, but the adapter
     * is still refreshed and the state reset.
     */
    private void addProductItem() {
        Show_Bean showBean;
        Map<String, Object> map = MyApplication.getInstance().getShowProductMap();
        if (!map.isEmpty()) {
            immHidden();
            if (productEditPosition == -1) {
                showBean = new Show_Bean(typeProduct);
            } else {
                showBean = showItems.get(productEditPosition);
            }

            try {
                // The display name is "CName EName" from the brand JSON. If parsing fails, the
                // name keeps its previous value and the remaining fields are still set.
                JSONObject jo = new JSONObject(map.get("brand").toString());
                String CName = jo.getString("CName");
                String EName = jo.getString("EName");
                String name = CName + " " + EName;
                showBean.setpName(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showBean.setBrand(map.get("brand").toString());
            showBean.setProductCName(map.get("ProductCName").toString());
            showBean.setLikeCount(map.get("LikeCount").toString());
            showBean.setUnLikeCount(map.get("UnLikeCount").toString());
            showBean.setID(map.get("ID").toString());
            showBean.setImg(map.get("Img").toString());
            showBean.setKeyNo(map.get("ProductNO").toString());

            if (productEditPosition == -1) {//新增添心得item
                showItems.add(editPosition + 1, showBean);
            }
        }
        // Resetting the map and productEditPosition applies each search result once and makes the
        // next product a new entry by default.
        showAdapter.notifyItemRangeChanged(0, showItems.size());
        MyApplication.getInstance().setShowProductMap(new HashMap<String, Object>());
        productEditPosition = -1;
    }

    /**
     * Shows the shared tags, or a single placeholder label when there are none.
     */
    private void refreshLabels() {
        List<String> list = MyApplication.getInstance().getShowTags();
        if (null != list && list.size() > 0) {
            ShowLabelAdapter labelAdapter = new ShowLabelAdapter(ShowActivity.this, list,true);
            labelRecycler.setAdapter(labelAdapter);
        } else {
            List<String> tag = new ArrayList<>();
            tag.add("+ 添加标签");
            ShowLabelAdapter labelAdapter = new ShowLabelAdapter(ShowActivity.this, tag,true);
            labelRecycler.setAdapter(labelAdapter);
        }
    }

    /**
     * Reads an image's width and height through a bounds-only decode and returns them as strings
     * under "width" and "height".
     */
    private ArrayMap<String, String> readImageSize(String path) {
        ArrayMap<String, String> map = new ArrayMap<>();
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        map.put("width", options.outWidth + "");
        map.put("height", options.outHeight + "");
        Logger.getInstance().debug("111111show_ImgSize::" + map.toString());
        return map;
    }

    /**
     * Builds a unique upload key for an image type, for example 7 gives
     * "Web/Assert/InfoWebUrl/Tmp/android_<uuid>.jpg". Any other type leaves the folder part empty.
     */
    private String buildUploadPath(int type) {
        String imgType = "";
        switch (type) {
            case 5:
                imgType = "InfoImg";
                break;
            case 6:
                imgType = "InfoShareImg";
                break;
            case 7:
                imgType = "InfoWebUrl";
                break;
            case 34:
                imgType = "InfoImgOrigin";
                break;
        }
        UUID uuid = UUID.randomUUID();
        String upLoadName = "Web/Assert/" + imgType + "/Tmp/android_" + uuid.toString() + ".jpg";
        return upLoadName;
    }


    /**
     * A non-empty "showList" value shows the load/new/cancel prompt over the editor.
     */
    private void checkDraft() {
        String draft = (String) draftStorage.get("showList", "");
        Logger.getInstance().debug("111111invite_invite::" + draft);
        if (!TextUtils.isEmpty(draft)) {//有编辑草稿
            shadowView.setVisibility(View.VISIBLE);
            loadLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies a crop result waiting in the singleton. The file is external files dir +
     * getShowEdit() + ".jpg". Position -2 ignores it, -1 makes it the post cover, and any other
     * position stores it as that entry's coverPath or editPath depending on the editCover flag.
     */
    private void applyEditResult() {
        int position = MyApplication.getInstance().getEditPosition();
        String path;
        File mSDDir = ShowActivity.this.getExternalFilesDir(null);
        if (!TextUtils.isEmpty(MyApplication.getInstance().getShowEdit())) {
            path = mSDDir.getAbsolutePath() + MyApplication.getInstance().getShowEdit() + ".jpg";
            Logger.getInstance().debug("111111edit_path::" + path);
            if (-2 != position) {
                if (-1 != position && !TextUtils.isEmpty(path)) {
                    Show_Bean bean = showItems.get(position);
                    if (MyApplication.getInstance().isEditCover()) {//编辑封面图

                        MyApplication.getInstance().setEditCover(false);
                        bean.setCoverPath(path);

                    } else {
                        bean.setEditPath(path);
                    }

                    ArrayMap<String, String> map = readImageSize(path);
                    bean.setBitmap_wh(map);
                    bean.setWidth(map.get("width"));
                    bean.setHeight(map.get("height"));
                    // The entry's recorded size is re-read from the cropped file so that it
                    // matches the new image.
                    showAdapter.notifyItemChanged(position);

                } else {

                    MyApplication.getInstance().setEditCover(false);
                    coverPath = path;
                    hasCover = true;
                }
            }
            // Clearing the value makes the result apply once. A later onResume with no new crop
            // finds it empty.
            MyApplication.getInstance().setShowEdit("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageTitle);
        MobclickAgent.onResume(this);
        // The camera flag decides between the single-photo path and the multi-image path. Each
        // clears its chosen-images list after use.
        if (MyApplication.getInstance().isShowCam()) {
            addSinglePhoto();
        } else {
            addChosenImages();
        }
        addProductItem();
        // Labels are rebuilt on each resume, so tags changed on another screen appear when
        // returning here.
        refreshLabels();
        applyEditResult();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageTitle);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // Merges typed text first, so that the exit check counts any text that was still in an
        // inline box.
        immHidden();
        AppInfoUtils.hideSoftKeyboard(this);
        if (this.coverLayout.getVisibility() == View.VISIBLE) {
            this.shadowView.setVisibility(View.GONE);
            this.coverLayout.setVisibility(View.GONE);
        } else {
            confirmExit();
        }
    }

    /**
     * Empties the editor and the shared tag lists before finishing, so the next editor starts
     * empty.
     */
    public void finishEditing() {
        showItems.clear();
        MyApplication.getInstance().setShowTags(new ArrayList<String>());
        MyApplication.getInstance().setShowTagIds(new ArrayList<String>());
        finish();
        if (animate)
            overridePendingTransition(0, com.shikongmaocaizhuang.R.anim.show_exit);
    }


}
