package com.melmerio.trans.api.constants;

public class GlobalConstants {
	/** The app's data folder; SystemApi.SystemInit_Api sets it from its argument. */
	public static String CurAppDir;
}
