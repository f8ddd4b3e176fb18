/*
 * Stand-in for the channel sign-in SDK (not served): only what the plug-in calls. It answers
 * through the listeners it is handed. login signs in the name of the setting evdevan.login.name
 * ("player" by default; an empty name fails) with a token that LoginVerifyServer checks.
 * SUPPORTED holds the functions it carries out; the platform exit dialog is not one of them.
 * What it only takes (float bar, user centre, reports, lifecycle) it logs under the tag SsjjEVDEVAN.
 */
package com.ssjj.evdevan.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ssjj.evdevan.core.entity.SsjjFNTag;
import com.ssjj.evdevan.core.entity.SsjjFNUser;
import com.ssjj.evdevan.core.listener.SsjjFNExitDialogListener;
import com.ssjj.evdevan.core.listener.SsjjFNExitListener;
import com.ssjj.evdevan.core.listener.SsjjFNInitListener;
import com.ssjj.evdevan.core.listener.SsjjFNUpdateListener;
import com.ssjj.evdevan.core.listener.SsjjFNUserListener;
import com.ssjj.evdevan.server.LoginVerifyServer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SsjjEVDEVAN {
	public static final Set<String> SUPPORTED = new HashSet<String>(Arrays.asList(
			SsjjFNTag.FUNC_hideFloatBar, SsjjFNTag.FUNC_logout, SsjjFNTag.FUNC_showBBS,
			SsjjFNTag.FUNC_showFloatBar, SsjjFNTag.FUNC_showGameCenter, SsjjFNTag.FUNC_showUserCenter,
			SsjjFNTag.FUNC_switchUser, "getShareUrl",
			SsjjFNTag.API_qihooRegRealName, SsjjFNTag.API_qihooQueryAntiAddiction, SsjjFNTag.API_ucShowVipPage,
			SsjjFNTag.API_momoGetFriendList, SsjjFNTag.API_momoGetUserInfo, SsjjFNTag.API_momoGetShareWithUiItent,
			SsjjFNTag.API_momoShareToFeed, SsjjFNTag.API_momoShareToFriend, SsjjFNTag.API_momoShowUserCenterLogo,
			SsjjFNTag.API_momoHideUserCenterLogo, SsjjFNTag.API_momoShowUserCenter, SsjjFNTag.API_momoFeedback));

	private static final SsjjEVDEVAN instance = new SsjjEVDEVAN();
	private SsjjFNUserListener userListener;
	private int switches;

	public static SsjjEVDEVAN getInstance() {
		return instance;
	}

	static void took(String what, Object... args) {
		Log.i("SsjjEVDEVAN", what + " " + Arrays.toString(args));
	}

	static String loginName() {
		return System.getProperty("evdevan.login.name", "player");
	}

	public void init(Activity activity, SsjjFNInitListener listener) {
		listener.onSucceed();
	}

	public void setUserListener(SsjjFNUserListener listener) {
		userListener = listener;
	}

	public boolean isSurportFunc(String func) {
		return SUPPORTED.contains(func);
	}

	public void login(Activity activity) {
		String name = loginName();
		if (name.isEmpty()) {
			userListener.onLoginFailed("no user name to sign in");
		} else {
			userListener.onLoginSucceed(user(name));
		}
	}

	public void logout(Activity activity) {
		userListener.onLogout();
	}

	public void switchUser(Activity activity) {
		userListener.onSwitchUser(user(loginName() + "_" + (++switches)));
	}

	private static SsjjFNUser user(String name) {
		SsjjFNUser user = new SsjjFNUser();
		user.name = name;
		user.uid = Integer.toHexString(name.hashCode());
		user.ext = LoginVerifyServer.issue(user.uid);
		return user;
	}

	public void exit(SsjjFNExitListener listener) {
		listener.onCompleted();
	}

	public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {
		listener.onExit();
	}

	public void checkAndUpdateVersion(Activity activity, SsjjFNUpdateListener listener) {
		listener.onNotNewVersion();
	}

	public void invoke(Activity activity, String func, SsjjFNParams params, SsjjFNListener listener) {
		if (!"getShareUrl".equals(func) || !isSurportFunc(func)) {
			listener.onCallback(1, func + " is not supported", null);
			return;
		}
		String url = "https://share.example.com/?uid=" + Uri.encode(params.get("uid"))
				+ "&roleId=" + Uri.encode(params.get("roleId")) + "&serverId=" + Uri.encode(params.get("serverId"));
		SsjjFNParams data = new SsjjFNParams();
		data.add("url", url);
		data.add("qrcode", url + "&qrcode=1");
		listener.onCallback(0, "ok", data);
	}

	public void showUserCenter(Activity activity) {
		took("showUserCenter");
	}

	public void showBBS(Activity activity) {
		took("showBBS");
	}

	public void showGameCenter(Activity activity) {
		took("showGameCenter");
	}

	public void showFloatBar(Activity activity) {
		took("showFloatBar");
	}

	public void hideFloatBar(Activity activity) {
		took("hideFloatBar");
	}

	public void logLoginFinish(String uid) {
		took("logLoginFinish", uid);
	}

	public void logSelectServer(String roleLevel, String userName, String serverId) {
		took("logSelectServer", roleLevel, userName, serverId);
	}

	public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
		took("logCreateRole", roleId, roleName, serverId, serverName);
	}

	public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
		took("logEnterGame", roleId, roleName, roleLevel, serverId, serverName);
	}

	public void logRoleLevel(String roleLevel, String serverId) {
		took("logRoleLevel", roleLevel, serverId);
	}

	public void onNewIntent(Intent intent) {
		took("onNewIntent", intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		took("onActivityResult", requestCode, resultCode);
	}

	public void onStart() {
		took("onStart");
	}

	public void onResume() {
		took("onResume");
	}

	public void onPause() {
		took("onPause");
	}

	public void onStop() {
		took("onStop");
	}

	public void onRestart() {
		took("onRestart");
	}

	public void onDestroy() {
		took("onDestroy");
	}
}
