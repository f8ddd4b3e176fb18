/*
 * Stand-in for the channel sign-in SDK (not served): only what the plug-in calls.
 */
package com.ssjj.evdevan.core.entity;

public class SsjjFNUser {
	public String name;
	public String uid;
	public String ext;
}
