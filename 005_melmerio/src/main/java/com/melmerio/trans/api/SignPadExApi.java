/*
 * Thin static wrappers that pass signature-pad calibrate, open, close, status and sign requests to
 * native JFun entry points and return their int results unchanged.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.CommonConvert;

public class SignPadExApi {
	public static int SPadCalEx_Api()
	{
		return JFun.SPadCalEx_jni();
	}

	public static int SPadOpenEx_Api(int SPadPort,int baud)
	{
		return JFun.SPadOpenEx_jni(SPadPort,baud);
	}

	public static int SPadCloseEx_Api()
	{
		return JFun.SPadCloseEx_jni();
	}

	public static int SPadStatusEx_Api(byte[] SPadInforOut,byte[] iInforLen)
	{
		return JFun.SPadStatusEx_jni(SPadInforOut,iInforLen);
	}

	public static int SPadMakeSignEx_Api(String SignCode,int SignCodeLen,byte[] pDestData,int TimeOuts)
	{
		// A NUL character is appended before the bytes are converted, so the native side receives
		// a terminated string. SignCodeLen is passed through as given and is not computed from
		// SignCode.
		return JFun.SPadMakeSignEx_jni(CommonConvert.StringToBytes(SignCode + "\0"),SignCodeLen,pDestData,TimeOuts);
	}

}
