/*
 * Replacement for the location SDK (not served): only what the plug-in calls, handing on to
 * Android's LocationManager.
 */
package com.tencent.map.geolocation;

public class TencentLocationRequest {
	long interval = 10000;
	int requestLevel;
	boolean allowCache;

	public static TencentLocationRequest create() {
		return new TencentLocationRequest();
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	/** Kept only: name and address need reverse geocoding, which this replacement does not do. */
	public void setRequestLevel(int requestLevel) {
		this.requestLevel = requestLevel;
	}

	/** With a cache allowed, the provider's last known fix is answered at once. */
	public void setAllowCache(boolean allowCache) {
		this.allowCache = allowCache;
	}
}
