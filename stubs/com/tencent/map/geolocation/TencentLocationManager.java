/*
 * Replacement for the location SDK (not served): only what the plug-in calls, handing on to
 * Android's LocationManager.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
	private static TencentLocationManager instance;
	private final Context context;
	private final LocationManager manager;
	private final Map<TencentLocationListener, LocationListener> listeners = new HashMap<TencentLocationListener, LocationListener>();

	private TencentLocationManager(Context context) {
		this.context = context;
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static synchronized TencentLocationManager getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new TencentLocationManager(context.getApplicationContext());
		}
		return instance;
	}

	/** Returns 0, or 1 when no provider is enabled; fixes and failures reach the listener. */
	public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
		String provider = manager.getBestProvider(new Criteria(), true);
		if (provider == null) {
			listener.onLocationChanged(null, 1, "no location provider is enabled");
			return 1;
		}
		LocationListener forward = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(new TencentLocation(location), 0, "OK");
			}

			@Override
			public void onProviderDisabled(String name) {
				listener.onLocationChanged(null, 2, name + " is disabled");
			}

			@Override
			public void onProviderEnabled(String name) {
			}

			@Override
			public void onStatusChanged(String name, int status, Bundle extras) {
				listener.onStatusUpdate(name, status, String.valueOf(extras));
			}
		};
		removeUpdates(listener);
		listeners.put(listener, forward);
		manager.requestLocationUpdates(provider, request.interval, 0, forward);
		Location last = manager.getLastKnownLocation(provider);
		if (request.allowCache && last != null) {
			forward.onLocationChanged(last);
		}
		return 0;
	}

	public void removeUpdates(TencentLocationListener listener) {
		LocationListener forward = listeners.remove(listener);
		if (forward != null) {
			manager.removeUpdates(forward);
		}
	}
}
