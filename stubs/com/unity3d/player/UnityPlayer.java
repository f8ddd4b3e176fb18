/*
 * Stand-in for the Unity engine's UnityPlayer (the engine is not served): the activity that Unity
 * runs, and UnitySendMessage, which prints each message to the game's object on one line.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String object, String method, String message) {
		System.out.println("UnitySendMessage " + object + "." + method + " " + message);
	}
}
