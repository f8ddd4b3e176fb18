/*
 * Schedules local notifications from one string. InitEvent first cancels the alarms set by its
 * previous call, then parses each ";"-separated item and sets an RTC_WAKEUP alarm that hands the
 * title, the text and a numeric id to EventReceiver. Request codes and notification ids both run
 * 0, 1, 2 in the order items were accepted, which is what lets the cancel loop find the old alarms
 * again.
 */
package com.evdevan.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 本地推送：param 形如 "秒数|标题|内容;秒数|标题|内容"，每项在 秒数 秒后由 EventReceiver 显示一条通知。
 * 读不懂的项（如秒数不是数字）跳过并记日志，其余照常设置。
 *
 */
public class EventManager {
	private static final String TAG = "EventManager";
	private static EventManager instance;
	private int mCount; // 上次设置的闹钟数

	public static synchronized EventManager getInstance() {
		if (instance == null) {
			instance = new EventManager();
		}
		return instance;
	}

	/**
	 * FLAG_UPDATE_CURRENT makes a reused request code carry the new item's extras instead of the
	 * old ones.
	 */
	private static PendingIntent pending(Context context, int id, Intent intent) {
		return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public void InitEvent(Context context, String param) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		for (int i = 0; i < mCount; i++) {
			// Cancelling matches on request code and target class, not extras, so a bare intent
			// with request code i finds the alarm set under id i.
			am.cancel(pending(context, i, new Intent(context, EventReceiver.class)));
		}
		mCount = 0;
		for (String item : param.split(";")) {
			// The limit of 3 keeps any further "|" inside the text, so "60|Come|back" gives 60
			// seconds, "Come" and "back"; an item with fewer than three fields throws and is
			// skipped.
			String[] fields = item.split("\\|", 3);
			try {
				long at = System.currentTimeMillis() + Long.parseLong(fields[0].trim()) * 1000;
				Intent intent = new Intent(context, EventReceiver.class)
						.putExtra(EventReceiver.TITLE, fields[1]).putExtra(EventReceiver.TEXT, fields[2]).putExtra(EventReceiver.ID, mCount);
				// mCount advances only after the item parsed, so a skipped item leaves no gap: in
				// "60|A|b;soon|C|d;120|E|f" the ids are 0 and 1 and mCount ends at 2.
				am.set(AlarmManager.RTC_WAKEUP, at, pending(context, mCount++, intent));
			} catch (RuntimeException e) {
				Log.w(TAG, "跳过推送项：" + item + " (" + e + ")");
			}
		}
		Log.i(TAG, "已设置推送：" + mCount);
	}
}
