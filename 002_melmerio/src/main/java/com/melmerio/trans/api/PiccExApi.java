/*
 * Drives the external contactless module. Most methods pass their arguments straight to native
 * JFun calls and return the native result. PiccIsoCommandEx_Api converts the request and response
 * objects to and from byte arrays around the native call. SidCardCommandEx_Api instead frames the
 * command with a 4-byte length prefix, sends it through ExComm as packet 0x49, and unpacks the
 * reply itself.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.C;
import com.melmerio.trans.api.jni.JFun;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;

/**
 * 外置非接model api
 * @hide
 */
public class PiccExApi {
	public static int PiccOpenEx_Api(){
		return JFun.PiccOpenEx_jni();
	}

	public static int PiccCloseEx_Api(){
		return JFun.PiccCloseEx_jni();
	}

	public static int PiccCheckEx_Api(int mode,byte[] CardType,byte[] SerialNo){
		return JFun.PiccCheckEx_jni(mode, CardType, SerialNo);
	}

	public static int PiccRemoveEx_Api(){
		return JFun.PiccRemoveEx_jni();
	}

	public static int PiccQPBOCSaleEx_Api(int SaleAmount,byte[] ResBuf){
		return JFun.PiccQPBOCSaleEx_jni(SaleAmount, ResBuf);
	}

	public static int PiccQPBOCBalanceEx_Api(byte[] ResBuf){
		return JFun.PiccQPBOCBalanceEx_jni(ResBuf);
	}

	public static int PiccQPBOCDetailEx_Api(byte[] ResBuf){
		return JFun.PiccQPBOCDetailEx_jni(ResBuf);
	}

	public static void PiccIsoCommandEx_Api(ApduSend apduSend,ApduResp apduResp){
		// The native call fills a buffer sized by apduResp.size(), and toBean then parses that
		// buffer back into apduResp.
		byte[] temp=new byte[apduResp.size()];
		JFun.PiccIsoCommandEx_jni(apduSend.toBytes(), temp);
		apduResp.toBean(temp);
	}
	
	public static int SidCardCommandEx_Api(byte[] apduSend, int sendLen, byte[] apduRecv){
		// Room for a 4-byte length prefix, the command bytes and 8 more bytes; for example, a
		// 10-byte apduSend gives 10 + 7 + 4 + 1 = 22 bytes.
		byte[] SendBuf = new byte[ (apduSend.length + 7) + 4 + 1];
		byte[] RecvBuf = new byte[apduRecv.length+10];
		byte[] RecvdLen = new byte[4];
		int Ret = 255;
		C.U32ToU8Arr(SendBuf,sendLen);
		System.arraycopy(apduSend, 0, SendBuf, 4, sendLen);
	    int SendLen = ExComm.MakeRs232SendPack(0x49, SendBuf, sendLen+4);
	    Ret = ExComm.Rs232Write(SendBuf, SendLen);
	    // A failed write returns 0x0FF before any read is tried.
	    if(Ret != 0){
	    	return 0x0FF;
	    }
	    Ret = ExComm.Rs232Read(0x49, RecvBuf, RecvdLen, 2000);
	    if(Ret != 0){
	    	// A read that times out or fails gives 0x0FE. A zero first byte means bytes 1 to 4
	    	// hold the reply length, the data starts at byte 5, and that length is returned. Any
	    	// other first byte is returned as the result.
	    	Ret = 0x0FE;
	    }else if(RecvBuf[0] == 0){
	    	byte[] temp = new byte[RecvBuf.length];
	    	System.arraycopy(RecvBuf, 1, temp, 0, 4);
	    	int recvLen = C.U8ArrToU32(temp);
	    	System.arraycopy(RecvBuf, 5, apduRecv, 0, recvLen);
	    	Ret=recvLen;
	    }else{
	    	Ret = RecvBuf[0];
	    }
		return Ret;
	}
}
