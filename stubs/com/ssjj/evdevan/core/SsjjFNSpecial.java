/*
 * Stand-in for the channel SDK's special APIs (not served): only what the plug-in calls. invoke
 * answers code 0 with the function's name and the params it was given; each channel API answers
 * its listener as a success, and what it only takes it logs under the tag SsjjEVDEVAN.
 */
package com.ssjj.evdevan.core;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;

public class SsjjFNSpecial {
	private static final SsjjFNSpecial instance = new SsjjFNSpecial();

	public static SsjjFNSpecial getInstance() {
		return instance;
	}

	public boolean isSurportApi(String api) {
		return SsjjEVDEVAN.SUPPORTED.contains(api);
	}

	public void invoke(Activity activity, String func, SsjjFNParams params, SsjjFNListener listener) {
		listener.onCallback(0, func, params);
	}

	private static SsjjFNSpecialAdapter.MomoUserInfo info(String name, String userId) {
		SsjjFNSpecialAdapter.MomoUserInfo info = new SsjjFNSpecialAdapter.MomoUserInfo();
		info.name = name;
		info.userId = userId;
		return info;
	}

	public void qihooRegRealName(Activity activity, SsjjFNSpecialAdapter.QihooRegRealNameListener listener) {
		listener.onCompleted("registered " + SsjjEVDEVAN.loginName());
	}

	public void qihooQueryAntiAddiction(Activity activity, SsjjFNSpecialAdapter.QihooQueryAntiAddictionListener listener) {
		listener.onCompleted("adult " + SsjjEVDEVAN.loginName());
	}

	public void ucShowVipPage(Activity activity, SsjjFNSpecialAdapter.UCShowVipPageListener listener) {
		listener.onExitPage();
	}

	public void momoGetFriendList(int authType, SsjjFNSpecialAdapter.MomoFriendListListener listener) {
		ArrayList<SsjjFNSpecialAdapter.MomoUserInfo> friends = new ArrayList<SsjjFNSpecialAdapter.MomoUserInfo>();
		friends.add(info(SsjjEVDEVAN.loginName() + "_friend", "f" + authType));
		listener.onFriendListSuccess(friends);
	}

	public void momoGetUserInfo(SsjjFNSpecialAdapter.MomoGetUserInfoListener listener) {
		listener.onGetInfoSuccess(info(SsjjEVDEVAN.loginName(), Integer.toHexString(SsjjEVDEVAN.loginName().hashCode())));
	}

	public void momoGetUserInfo(String userId, SsjjFNSpecialAdapter.MomoGetUserInfoListener listener) {
		listener.onGetInfoSuccess(info("user " + userId, userId));
	}

	public void momoGetShareWithUiItent(Activity activity, int type, String content, String imageUrl, String callbackId,
			SsjjFNSpecialAdapter.MomoShareListener listener) {
		SsjjEVDEVAN.took("momoGetShareWithUiItent", type, content, imageUrl, callbackId);
		listener.onShareSuccess();
	}

	public void momoShareToFeed(Activity activity, String content, File imageFile, String callbackId,
			SsjjFNSpecialAdapter.MomoShareListener listener) {
		SsjjEVDEVAN.took("momoShareToFeed", content, imageFile, callbackId);
		listener.onShareSuccess();
	}

	public void momoShareToFriend(Activity activity, String friendId, String content, String callbackId,
			SsjjFNSpecialAdapter.MomoShareListener listener) {
		SsjjEVDEVAN.took("momoShareToFriend", friendId, content, callbackId);
		listener.onShareSuccess();
	}

	public void momoShowUserCenterLogo(Activity activity, int position) {
		SsjjEVDEVAN.took("momoShowUserCenterLogo", position);
	}

	public void momoHideUserCenterLogo(Activity activity) {
		SsjjEVDEVAN.took("momoHideUserCenterLogo");
	}

	public void momoShowUserCenter(Activity activity) {
		SsjjEVDEVAN.took("momoShowUserCenter");
	}

	public void momoFeedback(Activity activity) {
		SsjjEVDEVAN.took("momoFeedback");
	}
}
