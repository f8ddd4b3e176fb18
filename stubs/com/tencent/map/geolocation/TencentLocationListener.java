/*
 * Replacement for the location SDK (not served): only what the plug-in calls, handing on to
 * Android's LocationManager.
 */
package com.tencent.map.geolocation;

public interface TencentLocationListener {
	/** error 0 is a fix; any other error comes with its reason and no location. */
	void onLocationChanged(TencentLocation location, int error, String reason);

	void onStatusUpdate(String name, int status, String desc);
}
