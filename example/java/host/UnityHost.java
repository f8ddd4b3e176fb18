/*
 * The start example: plays the Unity game's part, and no more. Under Robolectric it builds
 * EvdeVanUnityActivity through create, start and resume, names the callback object, then runs the
 * calls of the input file, one a line: a public method of the activity (or "SpecialApi4399.name",
 * whose listener prints what it hears) and its arguments, split at white space. Each returned value
 * is printed; then the main looper and background tasks run, so UnitySendMessage lines follow.
 * Lines starting with @ play the device: "@fix lat lng" (a location fix), "@providers off",
 * "@speak text" (the recognizer hears text), "@media url millis" (a playable sound),
 * "@wait seconds", "@alarms" (fire the alarms set, print the notifications), "@dialog positive|negative".
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.telephony.TelephonyManager;

import com.evdevan.unity.EvdeVanUnityActivity;
import com.evdevan.unity.SpecialApi4399;
import com.ssjj.evdevan.server.LoginVerifyServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	/**
	 * Entry point outside a test runner: JUnitCore builds the class itself and passes play no
	 * arguments, so the path of the calls file goes through a system property.
	 */
	public static void main(String[] args) {
		System.setProperty("host.calls", args[0]);
		int failed = 0;
		// Each failure's stack trace is printed, and the exit status is the number of failures, so
		// 0 means play finished without throwing.
		for (Failure failure : JUnitCore.runClasses(UnityHost.class).getFailures()) {
			System.out.println(failure.getTrace());
			failed++;
		}
		System.exit(failed);
	}

	/**
	 * The activity built in play; call uses it as the receiver of every invoked method and as the
	 * argument for any parameter it can fill.
	 */
	private EvdeVanUnityActivity activity;

	@Test
	public void play() throws Exception {
		// Sends android.util.Log output to standard output, so log lines mix in with the printed
		// calls and results.
		ShadowLog.stream = System.out;
		// Set before the activity exists, so the login verification the activity makes later can
		// read the address that LoginVerifyServer.start returned.
		System.setProperty("evdevan.verify.url", LoginVerifyServer.start());
		// With Runnable::run as its executor, AsyncTask background work runs at once on the
		// calling thread; only the results posted to the main looper wait for settle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Application app = RuntimeEnvironment.getApplication();
		// Granted up front so that phone identity, location and recording calls pass their
		// permission checks.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO);
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("860000000000001");
		shadowOf(phone).setSubscriberId("460000000000001");
		shadowOf(phone).setNetworkOperatorName("Robolectric");
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// Set by reflection so getTypeName returns "WIFI", the value PhoneTools.getNetWorkType
		// reports.
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// Sizes are in bytes: 4096L << 20 is 4096 MiB, which PhoneTools.getMemory turns back into
		// "4096"; 1024 MiB is available and the threshold is 256 MiB.
		memory.totalMem = 4096L << 20;
		memory.availMem = 1024L << 20;
		memory.threshold = 256L << 20;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

		activity = Robolectric.buildActivity(EvdeVanUnityActivity.class).create().start().resume().get();
		activity.setAndroidCallbackUnityObjectName("GameObject");
		// Runs the tasks posted during startup, so startup messages print before the first call
		// line.
		settle();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("host.calls")))) {
			// A blank line splits into one empty word and a "#" line is a remark; both are skipped
			// without being echoed.
			String[] words = line.trim().split("\\s+");
			if (words[0].isEmpty() || words[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			// Everything after the first word: for "@fix 39.5 116.25", args is ["39.5", "116.25"].
			String[] args = Arrays.copyOfRange(words, 1, words.length);
			if (words[0].startsWith("@")) {
				device(words[0], args);
			} else {
				call(words[0], args);
			}
			// The main looper is drained after every line, so the callbacks a line causes print
			// before the next "> " echo.
			settle();
		}
	}

	private void call(String name, String[] args) throws Exception {
		// Methods are looked up on SpecialApi4399 only for names with that prefix; every other
		// name is an activity method.
		Class<?> target = name.startsWith("SpecialApi4399.") ? SpecialApi4399.class : EvdeVanUnityActivity.class;
		// Drops the class prefix; a name without a dot has indexOf -1, so substring(0) keeps it
		// whole.
		name = name.substring(name.indexOf('.') + 1);
		// Overloads are tried in getMethods order, and the first whose parameters all fill from
		// the words is invoked.
		for (Method method : target.getMethods()) {
			if (!method.getName().equals(name)) {
				continue;
			}
			ArrayList<Object> values = new ArrayList<Object>();
			int next = 0;
			for (Class<?> type : method.getParameterTypes()) {
				// Checked before the interface test, so an interface the activity itself
				// implements gets the activity rather than a printing proxy.
				if (type.isInstance(activity)) {
					values.add(activity);
				} else if (type.isInterface()) {
					// Any other interface gets a proxy that prints each callback's name and
					// arguments and returns null.
					values.add(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
							(proxy, m, a) -> { System.out.println("listener " + m.getName() + " " + Arrays.toString(a)); return null; }));
				} else if (next < args.length) {
					String arg = args[next++];
					// Words fill the remaining parameters in order: for (int, String), "3 abc"
					// gives 3 and "abc". A non-numeric word for an int throws and ends play, and
					// for a boolean anything but "true" in any case gives false.
					values.add(type == int.class ? (Object) Integer.valueOf(arg) : type == boolean.class ? (Object) Boolean.valueOf(arg) : arg);
				}
			}
			// A method is used only when every word was consumed and every parameter got a value;
			// otherwise the next method with that name is tried.
			if (next == args.length && values.size() == method.getParameterCount()) {
				// For a static SpecialApi4399 method the activity receiver is ignored.
				Object result = method.invoke(activity, values.toArray());
				// Void methods print nothing; any other prints "= " and its result, or "= null".
				if (method.getReturnType() != void.class) {
					System.out.println("= " + result);
				}
				return;
			}
		}
		// Reached when no method with that name fits the word count, and also for an unknown name.
		System.out.println("no method " + name + " with " + args.length + " arguments");
	}

	private void device(String what, String[] args) {
		Application app = RuntimeEnvironment.getApplication();
		LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		if (what.equals("@fix")) {
			// The location carries the name of the best enabled provider, so it reaches listeners
			// registered on that provider.
			Location fix = new Location(location.getBestProvider(new Criteria(), true));
			fix.setLatitude(Double.parseDouble(args[0]));
			fix.setLongitude(Double.parseDouble(args[1]));
			shadowOf(location).simulateLocation(fix);
		} else if (what.equals("@providers")) {
			for (String provider : location.getAllProviders()) {
				// Any word other than "off" enables every provider again.
				shadowOf(location).setProviderEnabled(provider, !args[0].equals("off"));
			}
		} else if (what.equals("@speak")) {
			// Uses the most recently created recognizer, so a call that starts listening has to
			// come earlier in the file.
			SpeechRecognizer recognizer = org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer();
			// Plays out one recognition session: ready, one volume change of 6, end of speech,
			// then results.
			shadowOf(recognizer).triggerOnReadyForSpeech(new Bundle());
			shadowOf(recognizer).triggerOnRmsChanged(6f);
			shadowOf(recognizer).triggerOnEndOfSpeech();
			Bundle results = new Bundle();
			// The remaining words are joined again with single spaces into the only recognition
			// candidate.
			results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList(String.join(" ", args))));
			shadowOf(recognizer).triggerOnResults(results);
		} else if (what.equals("@media")) {
			// Registers the URL with a duration of args[1] milliseconds and no preparation delay,
			// so a player given this URL prepares and later completes.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(args[0]), new ShadowMediaPlayer.MediaInfo(Integer.parseInt(args[1]), 0));
		} else if (what.equals("@wait")) {
			// Advances the main looper's clock, running delayed tasks such as a player's
			// completion, which settle alone leaves waiting.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(args[0])));
		} else if (what.equals("@alarms")) {
			ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
			// Every alarm set so far fires, and settle then lets the receivers run before the
			// notifications are listed.
			for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
				alarms.fireAlarm(alarm);
			}
			settle();
			// Prints every notification posted so far, not only those from this line, as
			// "title|text".
			for (Notification notification : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
				System.out.println("notification " + notification.extras.getString(Notification.EXTRA_TITLE) + "|" + notification.extras.getString(Notification.EXTRA_TEXT));
			}
		} else if (what.equals("@dialog")) {
			// Clicks a button of the most recent dialog; any word other than "positive" presses
			// the negative button.
			ShadowAlertDialog.getLatestAlertDialog().getButton(args[0].equals("positive") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		}
	}

	private static void settle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
