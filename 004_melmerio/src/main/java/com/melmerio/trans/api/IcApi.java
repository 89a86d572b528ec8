/*
 * Forwards IC card requests to a remote IC handler, fetched from the SdkApi singleton on every
 * call. A RemoteException is caught and its stack trace printed. Instead of the handler's answer,
 * the caller then gets a fixed fallback: 1 from the detect and init calls, -1 from the card type
 * query, readCardDataOk set to false for the APDU exchange, and nothing at all from power-off. The
 * integer constants name card type codes 1 to 9.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.api.struct.Apdu;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;
import com.melmerio.trans.api.struct.MemCardInfo;
import com.melmerio.trans.api.struct.MemCardOut;
import com.melmerio.trans.api.struct.MemCardPwd;

public class IcApi {
	final static String TAG = "ICAPI";

	public static final int		AT24C02 = 1;
	public static final int		AT24C08 = 2;
	public static final int		AT24C16 = 3;
	public static final int		AT88SC102 = 4;
	public static final int		AT88SC1604 = 5;
	public static final int		AT88C1608 = 6;
	public static final int		CPUCARD = 7;
	public static final int		SLE44X2 = 8;
	public static final int		SLE44X8 = 9;

	public static int IccDetect_Api(int CardNo){
		// Stays 1 only when the remote call throws; otherwise it holds whatever the handler
		// returned.
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getIcHandler().IccDetect_Api(CardNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int IccDetectOut_Api(int CardNo){
		// Uses the same fallback of 1 when the remote call fails.
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getIcHandler().IccDetectOut_Api(CardNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int IccInit_Api(int CardNo,int VccMode,byte[] RstBuf,byte[] RstLen){
		// RstBuf and RstLen go to the handler as given, so the caller must allocate them. If the
		// call throws, they are not written here and 1 is returned.
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getIcHandler().IccInit_Api(CardNo,VccMode,RstBuf,RstLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static void IccPowerOff_Api(int CardNo){
		// A failed power-off is only printed and is never reported to the caller.
		try {
			SdkApi.getInstance().getIcHandler().IccPowerOff_Api(CardNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The request fields are copied into an Apdu and sent. On return the response fields are
	 * copied out of that same object into RecvApdu. If the remote call throws, only
	 * RecvApdu.readCardDataOk is set, to false.
	 */
	public static void IccIsoCommand_Api(int CardNo,ApduSend SendApdu,ApduResp RecvApdu){
		try {
			// A new Apdu is built for each call, and only the five request fields are set before
			// it is sent.
			Apdu sendApdu = new Apdu();
			sendApdu.Command = SendApdu.Command;
			sendApdu.Lc = SendApdu.Lc;
			sendApdu.DataIn = SendApdu.DataIn;
			sendApdu.Le = SendApdu.Le;
			sendApdu.EnableCancel = SendApdu.EnableCancel;

			// the response is written back into the same Apdu object
			SdkApi.getInstance().getIcHandler().IccIsoCommand_Api(CardNo,sendApdu);
			RecvApdu.readCardDataOk = sendApdu.readCardDataOk;
			RecvApdu.lenOut = sendApdu.lenOut;
			RecvApdu.dataOut = sendApdu.dataOut;
			RecvApdu.sWA = sendApdu.sWA;
			RecvApdu.sWB = sendApdu.sWB;
		} catch (RemoteException e) {
			e.printStackTrace();
			RecvApdu.readCardDataOk = false;
		}
	}

	public static int IccGetCardType_Api(){
		// Becomes -1 when the remote call throws, which is outside the 1 to 9 range of the type
		// constants above.
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getIcHandler().IccGetCardType_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static int MemIccPowerOff_Api(MemCardInfo CardInf) {
		return 0;
	}
	public static int MemIccPowerOn_Api(MemCardInfo CardInf) {
		return 0;
	}

	public static int MemIccCheck_Api(MemCardInfo CardInf,int InitFlag,MemCardOut pMemDataOut) {
		return 0;
	}
	public static int MemIccReadData_Api(MemCardInfo CardInf,int StartAddr,int ReadLen,MemCardOut pMemDataOut	){
		return 0;
	}

	public static int MemIccWriteData_Api(MemCardInfo CardInf,byte[] WriteBuf,int StartAddr,int WriteLen,MemCardOut pMemDataOut){
		return 0;
	}
	public static int MemIccPwdProc_Api(MemCardInfo CardInf,MemCardPwd MemPwd,MemCardOut pMemDataOut){
		return 0;
	}

	public static int Mem4442IccGetPwdCount_Api(MemCardOut pMemDataOut){
		return 0;
	}

}
