/*
 * Multi-app management entry points that either return the constant 1 or do nothing, without
 * touching their byte-array arguments.
 */
package com.melmerio.trans.api;

public class Manage {
	public static int GetNextAppNamelib(byte[] OutAppName) {
		return 1;
	}

	public static void SwitchApp_Api(byte[] lpNextName, byte[] lpIn, int lpInLen) {
	}

	public static int GetMulAppInfo_Api(byte[] OutInfo, byte[] OutInfoLen) {
		return 1;
	}

	public static int GetBeforAppName_Api(byte[] OutAppName) {
		return 1;
	}
}
