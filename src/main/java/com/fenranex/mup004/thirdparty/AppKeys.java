/*
 * Compile-time constants for the Weibo, QQ and WeChat SDK credentials, plus the key names used to
 * pass WeChat share data.
 */
package com.fenranex.mup004.thirdparty;

/**
 * 第三方登录&支付&分享 Key
 */
public class AppKeys {
	public final static String weiboAppKey = "YOUR_WEIBO_APP_KEY";
	public final static String weiboRedirectUrl = "https://api.weibo.com/oauth2/default.html";

	public final static String qqAppId = "YOUR_QQ_APP_ID";

	public final static String wechatAppId = "YOUR_WECHAT_APP_ID";
	public final static String wechatAppSecret = "YOUR_WECHAT_APP_SECRET";

	public final static String apiKey = "YOUR_API_KEY";

	/**
	 * 分享数据
	 */
	public static class WxShareExtras {
		/**
		 * These are key names, not values: callers use them to label the share title, message and
		 * thumbnail entries.
		 */
		public final static String titleKey = "showmsg_title";
		public final static String messageKey = "showmsg_message";
		public final static String thumbDataKey = "showmsg_thumb_data";
	}
}
