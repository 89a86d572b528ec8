/*
 * Set once through the constructor with an app's icon, name, package name and uid. Only the name
 * and the uid can be read back.
 */
package com.melmerio.utils;

import android.graphics.drawable.Drawable;

/** One app that may use the network, as SystemApi lists them for the traffic statistics. */
public class TrafficInfos {
	private Drawable icon;
	private String appname;
	private String packagename;
	private int uid;

	public TrafficInfos(Drawable icon, String appname, String packagename, int uid) {
		this.icon = icon;
		this.appname = appname;
		this.packagename = packagename;
		this.uid = uid;
	}

	public String getAppname() {
		return appname;
	}

	public int getUid() {
		return uid;
	}
}
