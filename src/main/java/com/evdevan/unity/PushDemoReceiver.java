/*
 * A broadcast receiver whose onReceive body is empty, so delivered intents have no effect.
 */
package com.evdevan.unity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushDemoReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
