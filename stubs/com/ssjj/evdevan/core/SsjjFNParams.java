/*
 * Stand-in for the channel sign-in SDK (not served): only what the plug-in calls.
 */
package com.ssjj.evdevan.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class SsjjFNParams {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public void add(String key, String value) {
		values.put(key, value);
	}

	public void addObj(String key, Object value) {
		values.put(key, value);
	}

	public String get(String key) {
		Object value = values.get(key);
		return value == null ? null : value.toString();
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
