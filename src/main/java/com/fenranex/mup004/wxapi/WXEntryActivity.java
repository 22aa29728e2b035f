/*
 * Receives the result of a WeChat login or share request and acts on it before closing itself.
 * onCreate hands the launching intent to the WeChat API, which then calls onResp. An auth reply
 * passes its code to a LoginPresenter. A share reply records the outcome on the MyApplication
 * singleton, notifies the server and posts a sticky DownloadResult. Each presenter created here is
 * bound to this activity as its callback, so server replies come back through onJsonResult by tag:
 * WX_USERINFO starts a third-party login, and a successful ThirdPartUserLogin stores the logged-in
 * flag.
 */
package com.fenranex.mup004.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.dialog.ShareDialog;
import com.fenranex.mup004.event.DownloadResult;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.presenter.page.LoginPresenter;
import com.fenranex.mup004.presenter.welfare.WelfarePresenterImpl;
import com.fenranex.mup004.tracking.ActivityTransitions;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.view.impl.home.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;

public class WXEntryActivity extends Activity implements JsonCallback, IWXAPIEventHandler {

	private IWXAPI wxApi;
	/**
	 * Fixed login type sent with the WeChat profile to thirdPartyLogin; it is static, so every
	 * instance shares it.
	 */
	private static String loginType = "2";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		// handleIntent parses the intent WeChat sent and calls onReq or onResp on this handler;
		// without this call no result would be processed.
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// Type 1 is handled as an auth reply, since only a SendAuth.Resp carries a code, and type
		// 2 as a share reply; any other type skips both branches and the screen just closes.
		int login_type = resp.getType();
		Logger.getInstance().info("111111login_type:" + ":" + login_type + "");
		Logger.getInstance().info("111111wx:" + ":" + resp + "");
		switch (login_type) {
		case 1:
			// 发送到微信弹回的信息
			if (resp instanceof SendAuth.Resp) {
				SendAuth.Resp newResp = (SendAuth.Resp) resp;
				String code = newResp.code;
				LoginPresenter registerActPre = new LoginPresenter(this);
				registerActPre.bindCallback(this);
				registerActPre.requestWeChatToken(code);
			}
			Logger.getInstance().debug("111111share_Wx:" + ":" + resp + "");

			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				Logger.getInstance().info("ERR_OK::");
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Logger.getInstance().info("ERR_USER_CANCEL::");
				ToastUtil.makeText(this, "已取消");
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Logger.getInstance().info("ERR_AUTH_DENIED::");
				Logger.getInstance().debug("ToastUtil::网络开小差，请稍后再试");
				ToastUtil.makeText(this, "网络开小差，请稍后再试");

				break;
			default:
				Logger.getInstance().info("发送返回breakbreakbreak::");
				Logger.getInstance().debug("ToastUtil::网络开小差，请稍后再试");
				ToastUtil.makeText(this, "网络开小差，请稍后再试");
				break;
			}

			break;
		case 2:
			// This is set before the errCode switch, so every share reply sets it, including
			// unknown error codes.
			MyApplication.getInstance().setShareResponded(true);
			// wxShareResult is set to 1 on success, 2 on denial and 3 on cancel; other error codes
			// leave it unchanged.
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				// 分享成功后调取的接口
				WelfarePresenterImpl welfareDetailActPre = new WelfarePresenterImpl(this);
				String ShareType = MyApplication.getInstance().getShareType();
				String shareID = MyApplication.getInstance().getShareId();
				welfareDetailActPre.notifyRelated("1", ShareType, shareID);

				DownloadResult downloadResult = new DownloadResult(true);
				org.greenrobot.eventbus.EventBus.getDefault().postSticky(downloadResult);
				ToastUtil.makeText(this, "分享成功啦");
				MyApplication.getInstance().setWxShareResult(1);//分享状态
				MyApplication.getInstance().setShared(true);//是否是分享的
				//添加分享成功积分
				ShareDialog.sendSharePoint(getApplicationContext());
				Logger.getInstance().info("ERR_OK::");
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Logger.getInstance().info("ERR_USER_CANCEL::");
				ToastUtil.makeText(this, "已取消");
				MyApplication.getInstance().setWxShareResult(3);//分享被取消状态
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Logger.getInstance().info("ERR_AUTH_DENIED::");
				Logger.getInstance().debug("ToastUtil::网络开小差，请稍后再试");
				ToastUtil.makeText(this, "网络开小差，请稍后再试");
				MyApplication.getInstance().setWxShareResult(2);//分享失败状态
				break;
			default:
				break;
			}
			break;
		}
		// Runs for every response type, so the activity never stays open after WeChat returns.
		finishAuth();
	}

	@Override
	public void onJsonResult(Object result, String tag) throws JSONException {
		switch (tag) {
		case "ThirdPartUserLogin":
			// The result for this tag is cast directly to Boolean. On success the flag is stored,
			// and then both this screen and the login screen are closed.
			boolean isSuccess = (Boolean) result;
			if (isSuccess) {
				AppPreferences sp = new AppPreferences(this);
				sp.put("IsLogIn", true);
				finish();
				LoginActivity.currentActivity.finish();
			} else {
				Logger.getInstance().debug("ToastUtil::网络开小差，请稍后再试");
				ToastUtil.makeText(this, "网络开小差，请稍后再试");
			}
			break;
		case "WX_USERINFO":
			Logger.getInstance().info("111111login_WX_USERINFO::" + result + "");
			// Unchecked cast; any missing key yields null, and that null is passed on to
			// thirdPartyLogin unchanged.
			Map<String, String> map = (Map<String, String>) result;

			String openid = map.get("openid");
			String nickname = map.get("nickname");
			String sex = map.get("sex");
			String headimgurl = map.get("headimgurl");

			LoginPresenter registerActPre = new LoginPresenter(this);
			registerActPre.bindCallback(this);
			registerActPre.thirdPartyLogin(loginType, openid, nickname, sex,
					headimgurl);

			break;
		}
	}

	/**
	 * Finishes with a slide-out transition and clears the pending WeChat flag.
	 */
	private void finishAuth() {
		finish();
		ActivityTransitions.animateSlideOut(this);
		MyApplication.getInstance().setWxPending(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
