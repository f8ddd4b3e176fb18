/*
 * Checks the activity's device-facing methods against Robolectric shadows: clipboard, photo
 * saving, speech recognition and playback, location, local push alarms, memory and process lists,
 * phone details and the TP2 login report. Each test sets up a shadow and calls the activity. It
 * then compares the Unity messages from sent(), whose index 0 the assertions treat as the startup
 * message, or the log lines found by logged(tag, text).
 */
package com.evdevan.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.telephony.TelephonyManager;

import com.evdevan.push.EventManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What goes through the phone itself. */
public class DeviceTest extends PluginTestBase {
	/**
	 * Shorthand for the activity's system services; the caller casts the result.
	 */
	private Object service(String name) {
		return activity.getSystemService(name);
	}

	@Test
	public void saveFileToPhotoLibReportsAMissingFile() throws Exception {
		// Robolectric's ImageDecoder cannot read a file, so only the failing branch runs here.
		activity.SaveFileToPhotoLib(new File(activity.getCacheDir(), "missing.png").getPath());
		// 2 is the result code the test expects for a file that does not exist.
		assertEquals("AndroidSdkSaveFileToPhotoLibResult 2", sent().get(1));
	}

	@Test
	public void copyToClipBoard() throws Exception {
		activity.CopyToClipBoard("hello");
		sent();
		// The clip's first item has to hold exactly the copied text.
		assertEquals("hello", ((ClipboardManager) service(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
	}

	@Test
	public void speechIsHeardAndPlayed() throws Exception {
		// The recognizer created here is the one the shadow triggers below act on.
		activity.showSpeaker("true", "");
		sent();
		SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
		shadowOf(recognizer).triggerOnReadyForSpeech(new Bundle());
		// Each trigger stands for one recognizer callback and gives one message; 4f arrives as
		// "4.0".
		shadowOf(recognizer).triggerOnRmsChanged(4f);
		shadowOf(recognizer).triggerOnEndOfSpeech();
		Bundle results = new Bundle();
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList("hello")));
		shadowOf(recognizer).triggerOnResults(results);
		// The expected list runs straight from the result to playback, so closeSpeaker is expected
		// to send nothing.
		activity.closeSpeaker();
		// Registers a 300 ms clip with no preparation delay; the one-second idleFor below passes
		// its end, so the completion message arrives.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/voice.amr"), new ShadowMediaPlayer.MediaInfo(300, 0));
		activity.playSpeech("/sdcard/voice.amr");
		sent();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Five messages after the init one, in callback order.
		assertEquals(Arrays.asList("AndroidSdkOnSpeechBegin ", "AndroidSdkOnSpeechVolumeChanged 4.0", "AndroidSdkOnSpeechEnd ",
				"AndroidSdkOnSpeechSuccess hello", "AndroidSdkOnSpeechPlayComplete /sdcard/voice.amr"), sent().subList(1, 6));
	}

	@Test
	public void speechErrorsAreSent() throws Exception {
		activity.showSpeaker("false", "");
		sent();
		// ERROR_NO_MATCH reaches Unity as its numeric value, 7.
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
		// No media info is registered for this path, so setting the data source fails and the
		// error text begins with "play".
		activity.playSpeech("/sdcard/nothing.amr");
		List<String> sent = sent();
		assertEquals("AndroidSdkOnSpeechError 7", sent.get(1));
		assertTrue(sent.get(2).startsWith("AndroidSdkOnSpeechError play"));
		// Releases the player left behind by the failed attempt.
		activity.stopSpeech();
	}

	@Test
	public void locationSendsTheFirstFixThenStops() throws Exception {
		LocationManager manager = (LocationManager) service(Context.LOCATION_SERVICE);
		activity.startLocation();
		sent();
		Location fix = new Location(manager.getBestProvider(new Criteria(), true));
		fix.setLatitude(39.5);
		fix.setLongitude(116.25);
		shadowOf(manager).simulateLocation(fix);
		// The second simulated location has to send nothing, so the listener is expected to be
		// removed after the first.
		shadowOf(manager).simulateLocation(fix);
		// Latitude and longitude are joined by "|", as in "39.5|116.25".
		assertEquals(Arrays.asList("GetLatAndLongCallBack 39.5|116.25"), sent().subList(1, sent().size()));
	}

	@Test
	public void aFailedFixIsLoggedOnly() throws Exception {
		LocationManager manager = (LocationManager) service(Context.LOCATION_SERVICE);
		activity.startLocation();
		sent();
		for (String provider : manager.getAllProviders()) {
			// Disabling the provider being listened to is expected to log a failure that names
			// that provider.
			shadowOf(manager).setProviderEnabled(provider, false);
		}
		// enabledOnly is false here because, with every provider off, an enabled-only query has no
		// provider to return.
		assertTrue(logged("EVDEVANUnity", "定位失败！" + manager.getBestProvider(new Criteria(), false) + " is disabled"));
		// A second start with all providers off fails to register and logs return code 1; neither
		// failure sends a Unity message.
		activity.startLocation();
		assertTrue(logged("EVDEVANUnity", "注册位置监听器返回码error：1"));
		assertEquals(1, sent().size());
	}

	@Test
	public void localPushShowsEachItemAndSkipsABadOne() throws Exception {
		// The middle item's delay "soon" is not a number, so only two alarms are set.
		activity.localPushStart("60|Come|back;soon|Bad|item;120|Gift|waits");
		sent();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) service(Context.ALARM_SERVICE));
		assertEquals(2, alarms.getScheduledAlarms().size());
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			alarms.fireAlarm(alarm);
		}
		// Runs the receivers that the fired alarms started, so the notifications exist before they
		// are listed.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> titles = new ArrayList<String>();
		for (Notification n : shadowOf((NotificationManager) service(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
			titles.add(n.extras.getString(Notification.EXTRA_TITLE) + "|" + n.extras.getString(Notification.EXTRA_TEXT));
		}
		// Each notification shows its item's title and text, and the skipped item produced none.
		assertEquals(Arrays.asList("Come|back", "Gift|waits"), titles);
		assertTrue(logged("EventManager", "soon|Bad|item"));
		// A new InitEvent on the same singleton cancels both earlier alarms, leaving only its own.
		EventManager.getInstance().InitEvent(activity, "30|Again|now");
		assertEquals(1, alarms.getScheduledAlarms().size());
	}

	@Test
	public void memoryAndProcesses() throws Exception {
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.availMem = 300L << 20;
		memory.lowMemory = true;
		shadowOf((ActivityManager) service(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		// 300L << 20 bytes is expected back as 300, so GetFreeMemory reports MiB.
		assertEquals(300, activity.GetFreeMemory());
		assertTrue(activity.IsLowMemory());
		// The process list is expected to put "#" after each name, so the app's own process name
		// appears followed by that separator.
		assertTrue(activity.GetAllProcessName().contains(activity.getApplicationInfo().processName + "#"));
	}

	@Test
	public void phoneInfoIsReadAndSent() throws Exception {
		TelephonyManager phone = (TelephonyManager) service(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("86001");
		shadowOf(phone).setSubscriberId("46001");
		shadowOf(phone).setNetworkOperatorName("Carrier");
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.totalMem = 2048L << 20;
		shadowOf((ActivityManager) service(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		android.util.DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		activity.getMobilePhoneInfomation();
		// Key|value pairs are joined by ";" in a fixed order. Network type and MAC are read back
		// through the activity because the shadows decide those values, and 2048L << 20 bytes of
		// memory shows as 2048.
		assertEquals("MobilePhoneInfomationCallBack DeviceID|86001;IMSI|46001;Operator|Carrier;NetWorkType|" + activity.getNetWorkType()
				+ ";MacAddress|" + activity.getMacAddress() + ";WeithAndHeight|" + dm.widthPixels + "*" + dm.heightPixels
				+ ";Memory|2048;OSVersion|" + android.os.Build.VERSION.RELEASE + ";OSName|Android;PhoneBrand|" + android.os.Build.BRAND
				+ ";PhoneType|" + android.os.Build.MODEL, sent().get(1));
		shadowOf((android.net.ConnectivityManager) service(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// With no active network, the type reads "none".
		assertEquals("none", activity.getNetWorkType());
	}

	@Test
	public void tp2LoginIsLogged() throws Exception {
		activity.TP2OnUserLogin(1, 2, "r1", "s1");
		// Checks both the TP2 call with its four arguments and the return value 0 that the
		// activity logs.
		assertTrue(logged("TP2Sdk", "onUserLogin 1 2 r1 s1"));
		assertTrue(logged("EVDEVANUnity", "TP2SDK.onUserLogin Ret = 0"));
	}
}
