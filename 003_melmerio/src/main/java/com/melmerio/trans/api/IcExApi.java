/*
 * Offers extended IC card calls that go straight to native JFun functions instead of the SdkApi
 * remote service, so no RemoteException handling is involved. The ISO command path serializes
 * ApduSend to bytes, lets the native call fill a response buffer sized by apduResp.size(), and
 * parses that buffer back with toBean.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.JFun;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;

public class IcExApi{
	//================================================IC==========================================================
	public static int IccDetectEx_Api(int CardNo)
	{
		return JFun.IccDetectEx_jni(CardNo);
	}

	public static int IccInitEx_Api(int CardNo,int VccMode, byte[] RstBuf,byte[] Rlen){
		return JFun.IccInitEx_jni(CardNo,VccMode,RstBuf,Rlen);
	}

	public static void IccPowerOffEx_Api(int CardNo){
		JFun.IccPowerOffEx_jni(CardNo);
	}

	public static void IccIsoCommandEx_Api(int CardNo, ApduSend apduSend, ApduResp apduResp){
		// Null structs return before any native call, leaving apduResp untouched.
		if(apduSend == null || apduResp == null){
			return;
		}
		byte resp[] = new byte[apduResp.size()];
		JFun.IccIsoCommandEx_jni(CardNo, apduSend.toBytes(), resp);
		apduResp.toBean(resp);
	}
	
}
