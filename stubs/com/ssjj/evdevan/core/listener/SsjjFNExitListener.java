/*
 * Stand-in for the channel sign-in SDK (not served): only what the plug-in calls.
 */
package com.ssjj.evdevan.core.listener;

public interface SsjjFNExitListener {
	void onCompleted();
}
