/*
 * Stand-in for the channel sign-in SDK (not served): only what the plug-in calls.
 */
package com.ssjj.evdevan.core;

public interface SsjjFNListener {
	void onCallback(int code, String msg, SsjjFNParams data);
}
