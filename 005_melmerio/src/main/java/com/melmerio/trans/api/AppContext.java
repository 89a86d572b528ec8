/*
 * Holds static state shared across the app: the Android context, an event callback, the last key
 * code, and the current page's title, menu with icons, body text, status and display content.
 */
package com.melmerio.trans.api;

import android.content.Context;

import com.melmerio.base.interfaces.EventCallback;

import java.util.Vector;

public class AppContext {
	public static  Context Context = null;
	public static  EventCallback EventCall = null;
	
	public static int KEYCODE = 0x00;
	/*当前页面标题*/
	public static  String PAGETITLE;
	/*菜单项*/
	public static String[] PAGEMENU = null;
	public static int[] PAGEMENUICON = null;
	/*当前页面对话框正文*/
	public static Vector BODYTEXTLIST = new Vector();
	public static String PAGESTATUSLIST="";

    public static String LCDCONTENTLIST="";

	public static String TEMPSTR="";
}
