/*
 * Sets up each test by building the activity as Unity would and recording what it sends to the
 * game. startGame starts the loopback login-verify server only while verifyUrl is still null, so
 * later tests reuse it, and hands its address on through the property evdevan.verify.url. It then
 * runs AsyncTasks inline, grants three permissions, captures System.out and builds the activity
 * through create, start and resume. Tests read results through sent(), which keeps the captured
 * lines printed by UnitySendMessage, and through logged(), which searches Robolectric's log by
 * tag. stopGame restores the real System.out and clears the login name a test may have set.
 */
package com.evdevan.unity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.ssjj.evdevan.server.LoginVerifyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/** Builds the activity as the Unity host does and hears what it sends to the game. */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTestBase {
	private static String verifyUrl;
	/**
	 * Holds the real System.out from before this test replaced it, so stopGame can put it back.
	 */
	private final PrintStream out = System.out;
	/**
	 * Everything printed to System.out during the test lands here, and sent() decodes it as UTF-8.
	 */
	protected final ByteArrayOutputStream heard = new ByteArrayOutputStream();
	protected ActivityController<EvdeVanUnityActivity> controller;
	protected EvdeVanUnityActivity activity;

	@Before
	public void startGame() throws Exception {
		if (verifyUrl == null) {
			verifyUrl = LoginVerifyServer.start();
		}
		System.setProperty("evdevan.verify.url", verifyUrl);
		// AsyncTasks run on the calling thread as soon as they are executed, so their work is done
		// before any assertion reads the output.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO);
		// Autoflush is on so each println reaches heard at once, and this must come before the
		// activity is built so that messages sent during create or resume are captured too.
		System.setOut(new PrintStream(heard, true, "UTF-8"));
		controller = Robolectric.buildActivity(EvdeVanUnityActivity.class).create().start().resume();
		activity = controller.get();
		activity.setAndroidCallbackUnityObjectName("Game");
	}

	@After
	public void stopGame() {
		System.setOut(out);
		// Tests may set this property to sign in under another name, and clearing it gives the
		// next test the default name again.
		System.clearProperty("evdevan.login.name");
	}

	/** The messages sent to the game so far, as "method message". */
	protected List<String> sent() throws Exception {
		// Idling the main looper first runs work posted to the main thread, so its messages are
		// printed before the buffer is read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> lines = new ArrayList<String>();
		// Only lines with the UnitySendMessage prefix are kept, and everything up to the first '.'
		// is cut off, so "UnitySendMessage Game.OnLogin ok" becomes "OnLogin ok"; this cut relies
		// on the object name "Game" having no dot.
		for (String line : heard.toString("UTF-8").split("\n")) {
			if (line.startsWith("UnitySendMessage ")) {
				lines.add(line.substring(line.indexOf('.') + 1));
			}
		}
		return lines;
	}

	protected static boolean logged(String tag, String text) {
		shadowOf(Looper.getMainLooper()).idle();
		// Matches any log item of the tag whose text contains text as a substring, not the whole
		// message.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}
}
