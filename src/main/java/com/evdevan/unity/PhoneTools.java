/*
 * Reads device facts as strings for reporting. The telephony, network, MAC and memory readers run
 * inside safe, which turns a null result or any RuntimeException, such as a SecurityException when
 * a permission is missing, into an empty string. The screen size and Build values are read
 * directly, without that guard.
 */
package com.evdevan.unity;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * 手机信息；服务拒绝（无权限、不存在）时返回空字符串
 *
 */
@SuppressWarnings("deprecation")
public class PhoneTools {
	/**
	 * One read that may throw, wrapped so safe can catch it.
	 */
	private interface Reader {
		String read();
	}

	/**
	 * Only RuntimeException is caught; an Error still passes through to the caller.
	 */
	private static String safe(Reader reader) {
		try {
			String value = reader.read();
			return value == null ? "" : value;
		} catch (RuntimeException e) {
			return "";
		}
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getDeviceID(final Context context) {
		return safe(new Reader() {
			public String read() {
				return telephony(context).getDeviceId();
			}
		});
	}

	public static String getIMSI(final Context context) {
		return safe(new Reader() {
			public String read() {
				return telephony(context).getSubscriberId();
			}
		});
	}

	public static String getOperator(final Context context) {
		return safe(new Reader() {
			public String read() {
				return telephony(context).getNetworkOperatorName();
			}
		});
	}

	// WIFI、MOBILE 等，无网络时为 none
	public static String getNetWorkType(final Context context) {
		return safe(new Reader() {
			public String read() {
				NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				// A missing network and one not yet connected both report "none"; otherwise the
				// platform type name, such as "WIFI", is returned.
				return info == null || !info.isConnected() ? "none" : info.getTypeName();
			}
		});
	}

	public static String getMacAddress(final Context context) {
		return safe(new Reader() {
			public String read() {
				// The WifiManager is taken from the application context, so it does not keep the
				// calling activity's context alive.
				return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
			}
		});
	}

	// 宽*高（像素）
	public static String getWeithAndHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Width comes first: a screen of 1080 by 1920 pixels gives "1080*1920".
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	// 总内存（单位：M）
	public static String getMemory(final Context context) {
		return safe(new Reader() {
			public String read() {
				ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
				((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
				// Integer division by 1024*1024 bytes: 2048L << 20 bytes gives "2048", and any
				// remainder below 1 MiB is dropped.
				return String.valueOf(mi.totalMem / (1024 * 1024));
			}
		});
	}

	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getOSName() {
		// The same value on every device.
		return "Android";
	}

	public static String getPhoneBrand() {
		return Build.BRAND;
	}

	public static String getPhoneType() {
		return Build.MODEL;
	}
}
