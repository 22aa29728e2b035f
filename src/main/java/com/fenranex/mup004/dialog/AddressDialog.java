/*
 * Shows a dialog that collects a recipient's name, phone, city and address, and loads the user's
 * avatar over the network. onCreate inflates the layout, finds the views, measures the screen so
 * the city picker can be sized, starts AvatarTask and wires the clicks. Tapping the city field
 * opens a CityPickerDialog at the bottom of the screen; the static cityDialogShowable flag lets
 * only one open at a time. Submitting checks the four fields in order, then sends them with
 * SubmitInfoTask to one of two URLs chosen by pageName. The owner learns the outcome through
 * DismissCallback, which dismiss calls with the stored result.
 */
package com.fenranex.mup004.dialog;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenranex.mup004.customview.other.CircleImageView;
import com.fenranex.mup004.library.view.BaseDialog;
import com.fenranex.mup004.network.AvatarTask;
import com.fenranex.mup004.network.SubmitInfoTask;
import com.fenranex.mup004.util.ApiUrls;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.shikongmaocaizhuang.R;

public class AddressDialog extends BaseDialog implements View.OnClickListener {
	private TextView phoneView;
	private TextView promptView;
	private TextView nameView;
	private TextView cityEditView;
	private TextView cityView;
	private TextView addressView;

	private ImageButton submitButton;

	private EditText phoneEdit;
	private EditText nameEdit;
	private EditText addressEdit;

	private LinearLayout dialogLayout;
	private LinearLayout cityLayout;

	private int screenWidth;
	private int screenHeight;

	private CircleImageView avatarView;

	private DisplayImageOptions imageOptions;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	private Context context;

	public DismissCallback callback;

	/**
	 * Stays "-1" until a submit returns a non-null result; dismiss hands whatever is here to the
	 * callback.
	 */
	private String result = "-1";

	private String activityId;

	private TextView shadowView;

	/**
	 * Static, so it is shared by every AddressDialog. It turns false once a picker is shown and
	 * true again only when some AddressDialog is dismissed.
	 */
	public static boolean cityDialogShowable = true;

	/**
	 * Compared with the activity-detail page literal to choose the prompt text, the submit URL and
	 * the back-key behaviour. A null value makes initViews throw on equals.
	 */
	private String pageName = null;

	public AddressDialog(Context context, int theme, String activityId, String page) {
		super(context,theme);
		this.context = context;
		this.activityId = activityId;
		this.pageName = page;
	}

	/**
	 * The extra shadowView is hidden by onBackPressed when pageName is the activity-detail page.
	 */
	public AddressDialog(Context context, int theme, String activityId, String page, TextView shadowView) {
		super(context, theme);
		this.context = context;
		this.activityId = activityId;
		this.pageName = page;
		this.shadowView = shadowView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_address);
		// Views must be found before loadAvatar and bindListeners use them, and measureScreen
		// fills the size that the city picker's layout later reads.
		initViews();
		measureScreen();
		loadAvatar();
		bindListeners();
	}

	@Override
	public void initViews() {
		submitButton = (ImageButton)findViewById(R.id.imagebutton_submit);
		avatarView = (CircleImageView)findViewById(R.id.circleImageView);
		dialogLayout = (LinearLayout)findViewById(R.id.layout_dialog_address);
		promptView = (TextView)findViewById(R.id.textview_prompt);
		nameView = (TextView)findViewById(R.id.textview_name);
		phoneView = (TextView)findViewById(R.id.textview_phone);
		cityView = (TextView)findViewById(R.id.textview_city);
		addressView = (TextView)findViewById(R.id.textview_address);
		cityEditView = (TextView)findViewById(R.id.textview_city_edit);
		cityLayout = (LinearLayout)findViewById(R.id.city_layout);
		nameEdit = (EditText)findViewById(R.id.edittext_name);
		phoneEdit = (EditText)findViewById(R.id.edittext_phone);
		addressEdit = (EditText)findViewById(R.id.edittext_address);
		if (pageName.equals("活动详情页面")) {
			promptView.setText("Tip:  请填写确认您的收件信息完成本次活动。我们将根据活动规则在活动结束后，根据中奖情况发送奖品至您的收件地址。");
		}
		else {
			promptView.setText("Tip:  请完善您的资料完成本次活动。我们将根据活动规则在活动结束后，根据中奖情况发送奖品至您的收件地址。");
		}
		// All four inputs start empty, so submit refuses to send until each one is filled.
		nameEdit.setText("");
		phoneEdit.setText("");
		addressEdit.setText("");
		cityEditView.setText("");
	}

	private void measureScreen() {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		// Stores the display size in pixels; onClick uses it to size the city picker window.
		display.getSize(size);
		screenWidth = size.x;
		screenHeight = size.y;
	}

	private void loadAvatar() {
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_default_bg_loading)	//加载图片时的图片
				.showImageForEmptyUri(R.drawable.img_default_bg_loading)	//没有图片资源时的默认图片
				.showImageOnFail(R.drawable.img_default_bg_loading)	//加载失败时的图片
				.cacheInMemory(true)	//启用内存缓存
				.cacheOnDisk(true)	//启用外存缓存
				.considerExifParams(true)	//启用计算图片的角度
				.build();
		// AvatarTask requests userDetailUrl, and its listener puts the returned avatar into
		// avatarView with the options built above.
		AvatarTask task = new AvatarTask(context);
		task.setListener(new AvatarTask.AvatarListener() {
			@Override
			public void onAvatarLoaded(String avatar) {
				imageLoader.displayImage(avatar, avatarView, imageOptions);
			}
		});
		task.execute(ApiUrls.userDetailUrl);
	}

	@Override
	public void bindListeners() {
		cityEditView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		dialogLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.textview_city_edit:
				// A new picker is built on every tap; the chosen city is written into cityEditView
				// through the callback.
				CityPickerDialog cityDialog = new CityPickerDialog(context, R.style.NormalDialog);
				cityDialog.setSelectCallback(new CityPickerDialog.CitySelectCallback() {
					@Override
					public void onCitySelected(String city) {
						cityEditView.setText(city);
					}
				});
				Window dialogWindow = cityDialog.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				// The window is anchored to the bottom, and its attributes are set even when the
				// flag below stops the picker from showing.
				dialogWindow.setGravity(Gravity.BOTTOM);
				Rect rect = new Rect();
				View view = dialogWindow.getDecorView();
				view.getWindowVisibleDisplayFrame(rect);
				lp.x = 0;
				lp.y = 0;//设置dialog坐标
				lp.width = screenWidth;//设置dialog宽度=屏幕宽度
				// The picker is 38% of the screen height, truncated; a 1920-pixel screen gives
				// (int)729.6 = 729.
				lp.height =  (int) (screenHeight * 0.38); //设置dialog高度为屏幕高度的38%
				lp.alpha = 1.0f;   //设置为不透明
				dialogWindow.setAttributes(lp);
				// Only the first tap shows a picker; later taps do nothing until dismiss resets
				// the flag.
				if (cityDialogShowable) {
					cityDialog.show();
					cityDialogShowable = false;
				}
				break;
			case R.id.imagebutton_submit:
				String name = nameEdit.getText().toString();
				String phone = phoneEdit.getText().toString();
				String city = cityEditView.getText().toString();
				String address = addressEdit.getText().toString();
				// Fields are checked in the order name, phone, city, address; the first empty one
				// gets its own toast and nothing is sent.
				if (name != null && name.length() != 0) {
					if (phone != null && phone.length() != 0) {
						if (city != null && city.length() != 0) {
							if (address != null && address.length() != 0) {
								SubmitInfoTask task = new SubmitInfoTask(name, phone, city, address, activityId, context);
								task.setListener(new SubmitInfoTask.SubmitResultListener() {
									@Override
									public void onResult(String result) {
										// A null result, a failed submit, leaves the dialog open
										// with the result still "-1" and says so.
										if (result == null) {
											Toast.makeText(context, "网络开小差，请稍后再试", Toast.LENGTH_SHORT).show();
										} else {
											// Stored before dismiss so the callback inside dismiss
											// receives the server's result instead of "-1".
											AddressDialog.this.result = result;
											dismiss();
											// On any page but the activity-detail page, the
											// callback gets a second call with "dismiss" after the
											// result.
											if (!pageName.equals("活动详情页面") && callback != null) callback.onResult("dismiss");
										}
									}
								});
								// The activity-detail page submits to addJoinActivityUserInfoUrl;
								// every other page submits to addCommentWinUserInfoUrl.
								if (pageName.equals("活动详情页面")) {
									task.execute(ApiUrls.addJoinActivityUserInfoUrl);
								}
								else {
									task.execute(ApiUrls.addCommentWinUserInfoUrl);
								}
							}
							else {
								Toast.makeText(context, "请填写地址", Toast.LENGTH_SHORT).show();
							}
						}
						else {
							Toast.makeText(context, "请填写城市名", Toast.LENGTH_SHORT).show();
						}
					}
					else {
						Toast.makeText(context, "请填写手机", Toast.LENGTH_SHORT).show();
					}
				}
				else {
					Toast.makeText(context, "请填写收件人", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}

	@Override
	public void show() {
		getWindow().setWindowAnimations(R.style.main_menu_animstyle_setactivity);
		super.show();
	}

	@Override
	public void dismiss() {
		// Reopens the shared gate so the next city tap, here or in another AddressDialog, can show
		// a picker.
		cityDialogShowable = true;
		final Window window = getWindow();
		if (callback != null) {
			// Runs before the window closes. The owner receives "-1" when no submit succeeded, or
			// the server's result after one.
			callback.onResult(result);
		}
		// The same animation style as show, so the dialog leaves the way it entered.
		window.setWindowAnimations(R.style.main_menu_animstyle_setactivity);
		System.gc();
		super.dismiss();
	}

	@Override
	public void onBackPressed() {
		// Dialog.onBackPressed cancels the dialog when it is cancelable, which goes through
		// dismiss and its callback.
		super.onBackPressed();
		if (!pageName.equals("活动详情页面")) {
			if (callback != null) callback.onResult("dismiss");
		}
		else {
			// On the activity-detail page the shadow view passed to the second constructor is
			// hidden before dismiss.
			shadowView.setVisibility(View.GONE);
			dismiss();
		}
	}

	/**
	 * The callback field is also public, so it can be set directly; dismiss and the submit
	 * listener both read it.
	 */
	public void setCallback(DismissCallback callback) {
		this.callback = callback;
	}

	public interface DismissCallback {
		public void onResult(String result);
	}
}
