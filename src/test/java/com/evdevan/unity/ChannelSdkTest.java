/*
 * Checks that the activity's channel SDK calls turn into the expected Unity messages and log
 * lines. Each test drives activity methods, or the SDK's registered user listener, and then reads
 * two things: sent(), which the assertions treat as the growing list of "method message" strings
 * since startup with the init message at index 0, and logged(tag, text) for the log. Tests that
 * shrink SsjjEVDEVAN.SUPPORTED put the entry back in finally, because that set is static and later
 * tests rely on it.
 */
package com.evdevan.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.ssjj.evdevan.core.SsjjEVDEVAN;
import com.ssjj.evdevan.core.entity.SsjjFNTag;
import com.ssjj.evdevan.core.entity.SsjjFNUser;
import com.ssjj.evdevan.core.listener.SsjjFNUserListener;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** What goes through the channel SDK. */
public class ChannelSdkTest extends PluginTestBase {
	/**
	 * Character code 1, the separator between the names and flags in the supported-functions
	 * message.
	 */
	private static final String SEP = Character.toString((char) 1);

	@Test
	public void startInitsTheSdkAndSpeech() throws Exception {
		// The init message has an empty payload, hence the trailing space.
		assertEquals("AndroidSdkInitSuccess ", sent().get(0));
		// Startup registers a user listener on the SDK singleton, and the forged-login test later
		// calls it directly.
		assertTrue(ReflectionHelpers.getField(SsjjEVDEVAN.getInstance(), "userListener") != null);
		activity.showSpeaker("false", "");
		sent();
		// A recognizer exists only after showSpeaker has started listening.
		assertTrue(ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null);
	}

	@Test
	public void callbacksGoToTheNamedObjectAndDebugRulesToasts() throws Exception {
		activity.setAndroidCallbackUnityObjectName("Other");
		activity.checkUpdate();
		sent();
		// heard holds the raw UnitySendMessage lines, so this checks the target object name
		// "Other", which sent() does not show.
		assertTrue(heard.toString("UTF-8").contains("UnitySendMessage Other.AndroidCheckUpdate onNotNewVersion\n"));
		activity.setDebug("false");
		// With debug off, toast shows nothing at all.
		activity.toast("hidden");
		sent();
		assertNull(ShadowToast.getLatestToast());
		// Uppercase "TRUE" is expected to turn debug on, so the flag is not compared by case.
		activity.setDebug("TRUE");
		activity.toast("shown");
		sent();
		assertEquals("shown", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginIsCompletedAndVerified() throws Exception {
		activity.login();
		List<String> sent = sent();
		// Index 1 is the login result after the init message; its JSON starts after the method
		// name and one space.
		JSONObject user = new JSONObject(sent.get(1).substring("AndroidLoginComplete ".length()));
		assertEquals("player", user.getString("name"));
		JSONObject verified = new JSONObject(sent.get(2).substring("AndroidVerifySuccess ".length()));
		// The verify message has to name the uid that the login gave, and nothing else follows:
		// init, login and verify make three messages.
		assertEquals(user.getString("uid"), verified.getString("uid"));
		assertEquals(3, sent.size());
	}

	@Test
	public void aLoginWithAForgedTokenIsRefusedAndAnEmptyNameFails() throws Exception {
		SsjjFNUserListener listener = ReflectionHelpers.getField(SsjjEVDEVAN.getInstance(), "userListener");
		SsjjFNUser forged = new SsjjFNUser();
		forged.name = "mallory";
		forged.uid = "1";
		forged.ext = "forged";
		// Fed straight to the listener, with ext "forged", instead of going through login.
		listener.onLoginSucceed(forged);
		assertTrue(sent().get(1).startsWith("AndroidLoginComplete "));
		// Only the login message follows, with no verify success, and the log is expected to show
		// the verify answer carrying code 0.
		assertEquals(2, sent().size());
		assertTrue(logged("EVDEVANUnity", "\"code\":0"));
		// With an empty configured login name, the next login is expected to end in an error
		// message.
		System.setProperty("evdevan.login.name", "");
		activity.login();
		assertTrue(sent().get(2).startsWith("AndroidLoginError "));
	}

	@Test
	public void logoutAndSwitchUser() throws Exception {
		activity.logout();
		activity.switchUser();
		List<String> sent = sent();
		// Logout sends a fixed success text, and the switched user's JSON name starts with
		// "player_".
		assertEquals("AndroidLoginOutSuccess 注销成功", sent.get(1));
		assertTrue(sent.get(2).startsWith("AndroidSwitchUserSuccess {\"name\":\"player_"));
	}

	@Test
	public void switchUserFallsBackToLogoutAndLogin() throws Exception {
		// Without switchUser support, the activity is expected to log out and then log in again
		// instead.
		SsjjEVDEVAN.SUPPORTED.remove(SsjjFNTag.FUNC_switchUser);
		try {
			activity.switchUser();
			List<String> sent = sent();
			assertTrue(sent.get(1).startsWith("AndroidLoginOutSuccess"));
			assertTrue(sent.get(2).startsWith("AndroidLoginComplete"));
		} finally {
			SsjjEVDEVAN.SUPPORTED.add(SsjjFNTag.FUNC_switchUser);
		}
	}

	@Test
	public void platformPagesAndReportsReachTheSdk() throws Exception {
		activity.showUserCenter();
		activity.showBBS();
		activity.showGameCenter();
		activity.showFloatBar();
		activity.hideFloatBar();
		activity.logLoginFinish("u1");
		activity.logSelectServer("1", "player", "s1");
		activity.logCreateRole("r1", "hero", "s1", "server1");
		activity.logEnterGame("r1", "hero", "2", "s1", "server1");
		activity.logRoleLevel("3", "s1");
		for (String call : Arrays.asList("showUserCenter", "showBBS", "showGameCenter", "showFloatBar", "hideFloatBar",
				"logLoginFinish [u1]", "logSelectServer [1, player, s1]", "logCreateRole [r1, hero, s1, server1]",
				"logEnterGame [r1, hero, 2, s1, server1]", "logRoleLevel [3, s1]")) {
			// The SDK's log shows each call by name with its arguments in Arrays.toString form;
			// the call text doubles as the assertion message, so a failure names the missing call.
			assertTrue(call, logged("SsjjEVDEVAN", call));
		}
	}

	@Test
	public void supportedFunctionsAreListed() throws Exception {
		activity.initSupportFuncCallBackUnity();
		String msg = sent().get(1);
		// Names and "true"/"false" flags alternate with SEP after every item but the last;
		// showPlatformExitDialog is the one expected to be false among those checked.
		assertTrue(msg.startsWith("AndroidSdkInitSupprotFunction hideFloatBar" + SEP + "true" + SEP));
		assertTrue(msg.contains("showPlatformExitDialog" + SEP + "false" + SEP + "showUserCenter" + SEP + "true"));
		assertTrue(msg.endsWith("switchUser" + SEP + "true" + SEP + "GetShareData" + SEP + "true" + SEP
				+ "SaveFileToPhotoLib" + SEP + "true" + SEP + "CopyToClipBoard" + SEP + "true" + SEP + "GetAllProcessName" + SEP
				+ "true" + SEP + "GetFreeMemory" + SEP + "true" + SEP + "IsLowMemory" + SEP + "true" + SEP + "GetUsedMemory" + SEP
				+ "true" + SEP + "GetLocalPush" + SEP + "true" + SEP + "TP2OnUserLogin" + SEP + "true" + SEP + "showSpeaker" + SEP + "true"));
	}

	@Test
	public void ownExitDialogExitsOrStays() throws Exception {
		activity.showExitDialog();
		sent();
		// After the negative button nothing is sent beyond the init message, and the activity
		// keeps running.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(1, sent().size());
		assertFalse(activity.isFinishing());
		activity.showExitDialog();
		sent();
		// After the positive button the success callback is sent, the activity finishes, and
		// ShadowProcess records the process as killed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("ShowExitDialogSuccessCallBack ", sent().get(1));
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void checkUpdateSendsTheEvent() throws Exception {
		activity.checkUpdate();
		assertEquals("AndroidCheckUpdate onNotNewVersion", sent().get(1));
	}

	@Test
	public void shareDataComesBackOrIsNotAsked() throws Exception {
		activity.GetShareData("100", "r1", "hero", "10", "s1", "server1", "cb");
		// The payload splits at "|" into the status "1", a URL carrying the uid and server id, and
		// a non-empty third part.
		String[] result = sent().get(1).substring("AndroidSdkGetShareDataResult ".length()).split("\\|");
		assertEquals("1", result[0]);
		assertTrue(result[1].contains("uid=100") && result[1].contains("serverId=s1"));
		assertTrue(result[2].length() > 0);
		// Without getShareUrl support nothing is sent, so the list stays at the two earlier
		// messages.
		SsjjEVDEVAN.SUPPORTED.remove("getShareUrl");
		try {
			activity.GetShareData("100", "r1", "hero", "10", "s1", "server1", "cb");
			assertEquals(2, sent().size());
		} finally {
			SsjjEVDEVAN.SUPPORTED.add("getShareUrl");
		}
	}

	@Test
	public void lifecycleReachesTheSdkAndDestroyReleases() throws Exception {
		// Location and speech are started so that destroy has a listener and a recognizer to
		// release.
		activity.startLocation();
		activity.showSpeaker("false", "");
		sent();
		Intent pick = new Intent("pick");
		activity.startActivityForResult(pick, 7);
		// Delivers a result for request code 7 with RESULT_OK, whose value -1 appears in the
		// logged call.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, null);
		// controller drives the rest of the lifecycle in order, and each step has to reach the
		// SDK.
		controller.newIntent(new Intent("again")).pause().stop().restart().destroy();
		for (String call : Arrays.asList("onActivityResult [7, -1]", "onNewIntent", "onPause", "onStop", "onRestart", "onDestroy")) {
			assertTrue(call, logged("SsjjEVDEVAN", call));
		}
		assertTrue(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).isDestroyed());
		assertTrue(shadowOf((android.location.LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE))
				.getLocationUpdateListeners().isEmpty());
	}
}
