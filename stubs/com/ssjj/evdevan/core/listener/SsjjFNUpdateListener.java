/*
 * Stand-in for the channel sign-in SDK (not served): only what the plug-in calls.
 */
package com.ssjj.evdevan.core.listener;

public interface SsjjFNUpdateListener {
	void onException(String msg);

	void onCancelNormalUpdate();

	void onCancelForceUpdate();

	void onCheckVersionFailure();

	void onForceUpdateLoading();

	void onNetWorkError();

	void onNormalUpdateLoading();

	void onNotNewVersion();

	void onNotSDCard();
}
