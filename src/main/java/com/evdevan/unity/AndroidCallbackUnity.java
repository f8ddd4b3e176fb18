/*
 * Holds one process-wide GameObject name and forwards every Callback to
 * UnityPlayer.UnitySendMessage addressed to that object, so Init has to run before callbacks reach
 * the intended object.
 */
package com.evdevan.unity;

import com.unity3d.player.UnityPlayer;

/**
 * 回调 Unity：消息发给 Init 时给出名字的 GameObject，方法名为 EvdeVanUnityFunction 中的常量
 *
 */
public class AndroidCallbackUnity {
	private static AndroidCallbackUnity instance;
	private String mGameObjectName = "";

	public static synchronized AndroidCallbackUnity getInstance() {
		if (instance == null) {
			instance = new AndroidCallbackUnity();
		}
		return instance;
	}

	public void Init(String gameObjectName) {
		mGameObjectName = gameObjectName;
	}

	public void Callback(String funcName, String msg) {
		UnityPlayer.UnitySendMessage(mGameObjectName, funcName, msg);
	}
}
