/*
 * Replacement for the location SDK (not served): only what the plug-in calls, handing on to
 * Android's LocationManager.
 */
package com.tencent.map.geolocation;

import android.location.Location;

public class TencentLocation {
	private final Location location;

	TencentLocation(Location location) {
		this.location = location;
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	public double getAltitude() {
		return location.getAltitude();
	}

	public float getAccuracy() {
		return location.getAccuracy();
	}

	/** Empty: no reverse geocoding is done. */
	public String getName() {
		return "";
	}

	/** Empty: no reverse geocoding is done. */
	public String getAddress() {
		return "";
	}
}
