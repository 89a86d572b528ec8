/*
 * Wraps the SDK client's contactless card handler as static calls. Each method gets the handler
 * from the SdkApi singleton, passes its arguments through unchanged and returns the handler's
 * result. A RemoteException is printed and swallowed, and the method then returns whatever Ret
 * started as. That start value differs by method: 1, 0xff, -1 or 0. No mutable state is kept
 * between calls, so any ordering of open, check, command and close is left to the handler.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.api.struct.Apdu;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;

public class PiccApi {

	private static final String TAG = "PICCAPI";

	public static int PiccOpen_Api() {
		// Stays 1 only when the remote call throws; otherwise it is overwritten by the handler's
		// code.
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().PiccOpen_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int PiccClose_Api() {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().PiccClose_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int PiccCheck_Api(int Mode, byte[] CardType, byte[] SerialNo) {
		// A failed remote call yields 0xff here, unlike the 1 used by open and close.
		int Ret = 0xff;
		try {
			Ret = SdkApi.getInstance().getPiccHandler()
					.PiccCheck_Api(Mode, CardType, SerialNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * The request fields are copied into an SDK Apdu, and the reply fields are copied back into
	 * apduResp only after the call returns. On a RemoteException, apduResp.readCardDataOk is set
	 * to false.
	 */
	public static void PiccIsoCommand_Api(ApduSend apduSend, ApduResp apduResp) {
		Apdu apdu = null;
		try {
			apdu = new Apdu();
			apdu.Command = apduSend.Command;
			apdu.Lc = apduSend.Lc;
			apdu.DataIn = apduSend.DataIn;
			apdu.Le = apduSend.Le;
			apdu.EnableCancel = apduSend.EnableCancel;
			SdkApi.getInstance().getPiccHandler()
					.PiccIsoCommand_Api(apdu);
			// These assignments run only after the handler returns normally. On an exception,
			// lenOut, dataOut, sWA and sWB keep whatever values apduResp already held.
			apduResp.readCardDataOk = apdu.readCardDataOk;
			apduResp.lenOut = apdu.lenOut;
			apduResp.dataOut = apdu.dataOut;
			apduResp.sWA = apdu.sWA;
			apduResp.sWB = apdu.sWB;
		} catch (RemoteException e) {
			e.printStackTrace();
			apduResp.readCardDataOk = false;
		}
	}
	/**
	 * Raw-byte overload that forwards to the handler's PiccIsoCommandType_Api rather than
	 * PiccIsoCommand_Api. It returns -1 if the remote call throws.
	 */
	public static int PiccIsoCommand_Api(int type, byte[] apduSend, int sendLen, byte[] apduResp) {

		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getPiccHandler()
					.PiccIsoCommandType_Api(type, apduSend, sendLen, apduResp);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static int PiccRemove_Api() {
		// Returns 0 when the remote call throws.
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().PiccRemove_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * Type, block number and key bytes go to the handler in the same order. The result is 1 if the
	 * remote call throws.
	 */
	public static int M1Authority_Api(int Type, int blkNo, byte[] Pwd) {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPiccHandler()
					.M1Authority_Api(Type, blkNo, Pwd);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int M1ReadBlock_Api(int BlkNo, byte[] BlkValue) {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPiccHandler()
					.M1ReadBlock_Api(BlkNo, BlkValue);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int M1WriteBlock_Api(int BlkNo, byte[] BlkValue) {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPiccHandler()
					.M1WriteBlock_Api(BlkNo, BlkValue);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * blockNo, value and bkBlockNo are forwarded in that order. The decrease method below does the
	 * same with the same fallback of 1.
	 */
	public static int M1IncreaseValue_Api(int blockNo, int value, int bkBlockNo) {
		int Ret = 1;
		try {
			Ret = SdkApi
					.getInstance()
					.getPiccHandler()
					.M1IncreaseValue_Api(blockNo, value, bkBlockNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int M1DecreaseValue_Api(int blockNo, int value, int bkBlockNo) {
		int Ret = 1;
		try {
			Ret = SdkApi
					.getInstance()
					.getPiccHandler()
					.M1DecreaseValue_Api(blockNo, value, bkBlockNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int PiccHalt_Api() {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().PiccHalt_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	public static int PiccRest_Api(int mode, byte[] responseBuffer) {
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().PiccRest_Api(mode,responseBuffer);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	
	/**
	 * This and the next two methods fall back to 0 when the remote call throws.
	 */
	public static int SidCardCommand_Api(byte[] apduSend,int sendLen, byte[] apduRecv) {
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().SidCardCommand_Api(apduSend,sendLen,apduRecv);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static int CommCardCommand_Api(byte[] cmdIn,int cmdLen, byte[] cmdResp) {
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().CommCardCommand_Api(cmdIn,cmdLen,cmdResp);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static int PiccGetCardInfo_Api(byte[] lenArray,byte[] atqa,byte[] ats,byte[] uid) {
		int Ret = 0;
		try {
			Ret = SdkApi.getInstance().getPiccHandler().PiccGetCardInfo_Api(lenArray,atqa,ats,uid);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}


}
