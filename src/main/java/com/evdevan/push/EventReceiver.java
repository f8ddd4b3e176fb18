/*
 * Turns one fired EventManager alarm into a notification: it reads the title, text and id extras
 * and posts an auto-cancelling notification with the app icon on the "local_push" channel.
 */
package com.evdevan.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * EventManager 的闹钟到时，显示该项的通知
 *
 */
public class EventReceiver extends BroadcastReceiver {
	/**
	 * Extra keys shared with EventManager, which fills them in before setting the alarm.
	 */
	static final String TITLE = "title";
	static final String TEXT = "text";
	static final String ID = "id";
	private static final String CHANNEL = "local_push";

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The channel has to exist before notify on current platforms, and creating it again with
		// the same id on every alarm keeps this receiver independent of any other setup.
		nm.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
		Notification notification = new Notification.Builder(context, CHANNEL)
				.setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle(intent.getStringExtra(TITLE))
				.setContentText(intent.getStringExtra(TEXT))
				.setAutoCancel(true)
				.build();
		// Each item's own id is the notification id, so items shown together do not replace each
		// other; a missing extra falls back to 0.
		nm.notify(intent.getIntExtra(ID, 0), notification);
	}
}
