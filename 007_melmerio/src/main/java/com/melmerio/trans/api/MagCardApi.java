/*
 * Static pass-throughs to the magnetic stripe handler of the SdkApi singleton, holding no state.
 * Each method catches RemoteException and prints its stack trace. The int methods then return 1
 * for MagOpen_Api, MagClose_Api, MagSwiped_Api and MagSetCheckLrc_Api, or 0 for MagRead_Api and
 * MagGetTradCode_Api, and getTrackData_Api returns null.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;

public class MagCardApi {
	static final String TAG = "MAGAPI";
	/**
	 * Track numbers 1 to 3; no method in this class reads these constants, and getTrackData_Api
	 * forwards whatever int it is given.
	 */
	public final static int FIRST_TRACK		=			1;
	public final static int SECOND_TRACK	=			2;
	public final static int THIRD_TRACK		=			3;	
	
	public static int MagOpen_Api() {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance()
					.getMagHandler().MagOpen_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
				
		return Ret;
	}
	public static int MagClose_Api() {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance()
					.getMagHandler().MagClose_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static void MagReset_Api() {
		try {
			SdkApi.getInstance().getMagHandler()
					.MagReset_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public static int MagSwiped_Api() {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance()
					.getMagHandler().MagSwiped_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static int MagRead_Api(byte[] RBuf, byte[] RLen) {
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance()
					.getMagHandler().MagRead_Api(RBuf, RLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static int MagGetTradCode_Api(int tradNo) {
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance()
					.getMagHandler().MagGetTradCode_Api(tradNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static int MagSetCheckLrc_Api(boolean enable) {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance()
					.getMagHandler().MagSetCheckLrc_Api(enable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	/**
	 * The array comes straight from the handler, so null means either that the remote call failed
	 * or that the handler itself returned null.
	 */
	public static byte[]  getTrackData_Api(int track)
	{
		try {
			return SdkApi.getInstance()
					.getMagHandler().getTrackData_Api(track);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
