/*
 * Forwards magnetic card reader requests to the SDK's mag handler through SdkApi. Each call
 * catches RemoteException, logs it and returns a fixed default: 1 for open, close, swipe check and
 * LRC setting, and 0 for read and trade code.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;

public class MagCardApi {
	final static String TAG = "MAGAPI";
	public static int MagOpen_Api() {
	    int Ret=1;
	    try {
	        Ret = SdkApi.getInstance().getMagHandler().MagOpen_Api();

        } catch (RemoteException e) {
            e.printStackTrace();
        }
	    
		return Ret;
	}

	public static int MagClose_Api() {
        int Ret=1;
        try {
            Ret = SdkApi.getInstance().getMagHandler().MagClose_Api();

        } catch (RemoteException e) {
            e.printStackTrace();
        }
	    
	    return Ret;
	}

	public static void MagReset_Api() {

        try {
            SdkApi.getInstance().getMagHandler().MagReset_Api();

        } catch (RemoteException e) {
            e.printStackTrace();
        }

	}

	public static int MagSwiped_Api() {
        int Ret=1;
        try {
            Ret = SdkApi.getInstance().getMagHandler().MagSwiped_Api();

        } catch (RemoteException e) {
            e.printStackTrace();
        }
		
		return Ret;
	}

	/**
	 * RBuf and RLen are handed to the handler as the read buffer and the length buffer. When the
	 * remote call throws, 0 is returned.
	 */
	public static int MagRead_Api(byte[] RBuf, byte[] RLen) {
		int Ret=0;
        try {
            Ret = SdkApi.getInstance().getMagHandler().MagRead_Api(RBuf,RLen);

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        
		return Ret;
	}

	public static int MagGetTradCode_Api(int tradNo) {
		int Ret=0;
        try {
            Ret = SdkApi.getInstance().getMagHandler().MagGetTradCode_Api(tradNo);

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        
		return Ret;
	}

	public static int MagSetCheckLrc_Api(boolean enable) {
		int Ret=1;
        try {
            Ret = SdkApi.getInstance().getMagHandler().MagSetCheckLrc_Api(enable);

        } catch (RemoteException e) {
            e.printStackTrace();
        }
		
		return Ret;
	}

}
