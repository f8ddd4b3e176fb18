/*
 * Gives static wrappers around SsjjFNSpecial. Each wrapper builds an SsjjFNParams (or passes
 * null), stores its arguments under the string keys declared here, and calls
 * SsjjFNSpecial.getInstance().invoke with the activity, an API-name constant and the caller's
 * listener. The listener is passed on untouched, so whatever the SDK reports goes to the caller.
 * ShareItem carries share content into share(), and AssiFunc maps assistant feature ids to display
 * labels. No method keeps state between calls.
 */
package com.evdevan.unity;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

import com.ssjj.evdevan.core.SsjjFNListener;
import com.ssjj.evdevan.core.SsjjFNParams;
import com.ssjj.evdevan.core.SsjjFNSpecial;

/**
 * 4399专用API
 *
 */
@SuppressWarnings("unused")
public class SpecialApi4399 {
	/**
	 * Function names that invoke uses to choose which SDK operation runs. They must match what the
	 * SDK expects, character for character.
	 */
	public static final String API_4399Share = "4399Share";
	public static final String API_4399UploadPictureFunc = "4399UploadPictureFunc";
	public static final String API_4399LoginByQRCodeFunc = "4399LoginByQRCodeFunc";
	public static final String API_4399ConfirmQRCodeLoginFunc = "4399ConfirmQRCodeLoginFunc";
	public static final String API_4399AssiSupportFunc = "4399AssiSupportFunc";
	public static final String API_4399CheckAssiSupportFunc = "4399CheckAssiSupportFunc";

	/**
	 * Keys under which share() stores the four ShareItem fields and its extra flag.
	 */
	public static final String PARAM_KEY_SHARE_ITEM_TITLE = "4399_param_share_item_title";
	public static final String PARAM_KEY_SHARE_ITEM_DESC = "4399_param_share_item_desc";
	public static final String PARAM_KEY_SHARE_ITEM_LINK = "4399_param_share_item_link";
	public static final String PARAM_KEY_SHARE_ITEM_IMAGE_PATH = "4399_param_share_item_image_path";
	public static final String PARAM_KEY_SHARE_ITEM_IS_ADD_PARMS = "4399_param_share_item_is_add_params";

	/**
	 * Keys for uploadPicture; both values go in through addObj rather than add.
	 */
	public static final String PARAM_KEY_UPLOAD_PICTURE = "4399_param_upload_picture";
	public static final String PARAM_KEY_UPLOAD_IS_SHRINK = "4399_param_upload_is_shrink";

	public static final String PARAM_KEY_QRC_URL = "4399_param_qrc_url";

	public static final String PARAM_KEY_SHARE_TYPE = "4399_param_share_type";

	public static final String KEY_ASSI_FUNCS = "4399_api_assi_funcs";

	public static final String KEY_UPLOAD_LOADING_CURRENT_FUNCS = "4399_api_upload_loading_current_funcs";

	public static final String KEY_UPLOAD_LOADING_TOTAL_FUNCS = "4399_api_upload_loading_total_funcs";

	/**
	 * Generic result codes 0 to 3. The support-list codes below reuse the values 0 and 1, so the
	 * two sets cannot be told apart by number alone.
	 */
	public static final int CODE_FAILED = 0;

	public static final int CODE_SUCCEED = 1;

	public static final int CODE_CANCLE = 2;

	public static final int CODE_LOADING = 3;

	public static final int CODE_4399_GET_ASSI_SUPPORT_LIST_FAILED = 0;

	public static final int CODE_4399_GET_ASSI_SUPPORT_LIST_SUCCEED = 1;

	public static final String Ssjj_SDK_API_VERSION = "3.7.8.0";

	public static final String Ssjj_ASSI_API_VERSION = "3.7.6.0";

	/**
	 * 上传图片
	 * @param activity
	 * @param data
	 * @param isNeedShrink
	 * @param listener
	 */
	public static void uploadPicture(Activity activity, Object data, boolean isNeedShrink, SsjjFNListener listener) {
		SsjjFNParams params = new SsjjFNParams();
		// data is stored as any Object, and the boolean is autoboxed to Boolean when passed to
		// addObj.
		params.addObj(PARAM_KEY_UPLOAD_PICTURE, data);
		params.addObj(PARAM_KEY_UPLOAD_IS_SHRINK, isNeedShrink);
		SsjjFNSpecial.getInstance().invoke(activity, API_4399UploadPictureFunc, params, listener);
	}

	/**
	 * A plain holder of share content. The no-arg constructor leaves all four fields null.
	 */
	public static class ShareItem
	{
		/**
		 * These constants are package-private, so code outside com.evdevan.unity cannot reference
		 * them and must pass the literal strings as share()'s type.
		 */
		static final String TYPE_WX_FRIEND = "wechat_friend";
		static final String TYPE_WX_TIME_LINE = "wechat_time_line";

		public String title;
		public String desc;
		public String link;
		public String imgUrl;

		public ShareItem() {
		}

		public ShareItem(String title, String desc, String link, String imgUrl) {
			this.title = title;
			this.desc = desc;
			this.link = link;
			this.imgUrl = imgUrl;
		}
	}

	/**
	 * 
	 * @param activity
	 * @param item
	 * @param type	ShareItem.TYPE_WX_FRIEND/ShareItem.TYPE_WX_TIME_LINE
	 * @param listener
	 */
	public static void share(Activity activity, ShareItem item, String type, SsjjFNListener listener) {
		SsjjFNParams params = new SsjjFNParams();

		// A null item is replaced by an empty one, so the reads below yield nulls instead of
		// throwing NullPointerException.
		if (item == null) {
			item = new ShareItem();
		}

		params.add(PARAM_KEY_SHARE_ITEM_TITLE, item.title);
		params.add(PARAM_KEY_SHARE_ITEM_DESC, item.desc);
		params.add(PARAM_KEY_SHARE_ITEM_LINK, item.link);
		params.add(PARAM_KEY_SHARE_ITEM_IMAGE_PATH, item.imgUrl);
		// type is forwarded as given and is not checked against the two ShareItem constants.
		params.add(PARAM_KEY_SHARE_TYPE, type);
		// Always sent as an empty string, whatever the caller supplies.
		params.add(PARAM_KEY_SHARE_ITEM_IS_ADD_PARMS, "");
		SsjjFNSpecial.getInstance().invoke(activity, API_4399Share, params, listener);
	}

	public static void loginByQRCode(Activity activity, String qrcUrl, SsjjFNListener listener) {
		SsjjFNParams params = new SsjjFNParams();
		params.add(PARAM_KEY_QRC_URL, qrcUrl);
		SsjjFNSpecial.getInstance().invoke(activity, API_4399LoginByQRCodeFunc, params, listener);
	}

	public static void confirmQRCodeLogin(Activity activity, SsjjFNListener listener) {
		// No arguments are needed, so null goes to invoke in place of a params object.
		SsjjFNSpecial.getInstance().invoke(activity, API_4399ConfirmQRCodeLoginFunc, null, listener);
	}

	/**
	 * 获取小助手所支持的插件功能
	 *
	 * @param activity
	 * @param listener
	 */
	public static void getAssiSupportFuncs(Activity activity, SsjjFNListener listener) {
		SsjjFNSpecial.getInstance().invoke(activity, API_4399CheckAssiSupportFunc, null, listener);
	}

	/**
	 * Assistant feature ids, grouped by their thousands digit: 1xxx sharing, 2xxx notices,
	 * pictures and customer service, 3xxx web pages, 4001 hiding the menu, 5001 the circle.
	 */
	public static class AssiFunc {
		/**
		 * 分享游戏
		 */
		public static final int SHARE_GAME = 1001;
		/**
		 * 分享图片
		 */
		public static final int SHARE_IMG = 1002;
		/**
		 * 通知
		 */
		public static final int NOTICE = 2001;
		/**
		 * 图片
		 */
		public static final int SHOW_PIC = 2002;
		/**
		 * 客服
		 */
		public static final int SHOW_OCS = 2003;
		/**
		 * 个人中心
		 */
		public static final int WEB_USER = 3001;
		/**
		 * 论坛
		 */
		public static final int WEB_BBS = 3002;
		/**
		 * 充值
		 */
		public static final int WEB_CHARGE = 3003;
		/**
		 * 官网
		 */
		public static final int WEB_HOME = 3004;
		/**
		 * 活动
		 */
		public static final int WEB_ACTIVITY = 3005;
		/**
		 * 礼包
		 */
		public static final int WEB_GIFT = 3006;

		/**
		 * 小助手菜单隐藏
		 */
		public static final int MENU_HIDE = 4001;

		public static final int SHOW_SOCIETY = 5001;//圈子


		/**
		 * Finds the label with a linear search and rebuilds both arrays on every call.
		 */
		public static String getNameById(int funcId)
		{
			String[] names = new String[]{"分享游戏", "分享图片",
					"通知", "图片", "客服",
					"个人中心", "论坛", "充值", "官网", "活动", "礼包",
					"隐藏","圈子"};
			// This array and names run in parallel: ids[i] is labelled by names[i]. A new feature
			// must go into both arrays at the same index. For example, funcId 3003 matches ids[7],
			// so the method returns names[7], "充值".
			int[] ids = new int[] { SHARE_GAME, SHARE_IMG,//0,1
					NOTICE,SHOW_PIC,SHOW_OCS,//2,3,4
					WEB_USER, WEB_BBS, WEB_CHARGE, WEB_HOME,
					WEB_ACTIVITY, WEB_GIFT,//5,6,7,8,9,10
					MENU_HIDE,SHOW_SOCIETY//11,12
			};

			for(int i = 0 ; i < ids.length; ++i)
			{
				if(ids[i] == funcId)
				{
					return names[i];
				}
			}

			// Any id not in the table, such as 9999, falls through to this fallback label instead
			// of returning null.
			return "新东西?";
		}
	}

	/**
	 * 处理小助手回调数据中的功能列表
	 */
	private void doForFuncList(Object data)
	{
		SparseArray<View.OnClickListener> funcList = null;
		if(data instanceof SparseArray<?>)
		{
			funcList = (SparseArray<View.OnClickListener>)data;
		}
		if(funcList != null && funcList.size() > 0)
		{
			//可以使用某项功能
			View.OnClickListener funcClickListener; //点击的ClickListener
			funcClickListener = funcList.get(AssiFunc.SHARE_GAME);
		}
	}
}
