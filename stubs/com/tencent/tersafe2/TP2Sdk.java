/*
 * Stand-in for the anti-cheat SDK (not rebuilt): it takes the user's login and answers 0.
 */
package com.tencent.tersafe2;

import android.util.Log;

public class TP2Sdk {
	public static int onUserLogin(int gameId, int worldId, String openId, String roleId) {
		Log.i("TP2Sdk", "onUserLogin " + gameId + " " + worldId + " " + openId + " " + roleId);
		return 0;
	}
}
