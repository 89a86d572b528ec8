/*
 * Static pass-throughs from the transaction layer to the IC card handler of the SdkApi singleton,
 * which is fetched again on every call; no state is kept between calls. The ISO command method
 * copies an ApduSend into the SDK's Apdu and copies the reply back into an ApduResp. The
 * memory-card methods unpack MemCardInfo, MemCardOut and MemCardPwd into the plain arguments the
 * handler takes. Each method catches RemoteException and prints its stack trace. The int methods
 * then return a fixed fallback: 1 for the detect and init calls, and -1 for the card-type and
 * memory-card calls.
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
	/**
	 * Card-type codes 1 through 9, each commented with its chip name; no method in this class
	 * reads them.
	 */
	public final static int AT24C02		=			1;		//24C02
	public final static int AT24C08		=			2;		//24C08
	public final static int AT24C16		=			3;		//24C16
	public final static int AT88SC102	=			4;		//SC1102
	public final static int AT88SC1604	=			5;		//SC1604
	public final static int AT88C1608	=			6;		//C1608
	public final static int CPUCARD	    =		    7;		//CPUCARD
	public final static int SLE44X2		=			8;		//SLE44X2
	public final static int SLE44X8		=			9;		//SLE44X8
	
    static final String TAG = "ICAPI";
	public static int IccDetect_Api(int CardNo)
	{
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getIcHandler().IccDetect_Api(CardNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static int IccDetectOut_Api(int CardNo)
	{
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getIcHandler().IccDetectOut_Api(CardNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	/**
	 * When the remote call fails, RstBuf and Rlen are left as the caller passed them and the
	 * result is 1.
	 */
	public static int IccInit_Api(int CardNo, int VccMode, byte[] RstBuf, byte[] Rlen)
	{
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getIcHandler().IccInit_Api(CardNo, VccMode, RstBuf, Rlen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	public static void IccPowerOff_Api(int CardNo)
	{
		try {
			SdkApi.getInstance().getIcHandler().IccPowerOff_Api(CardNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The request is never passed as it is: its five fields go into a fresh SDK Apdu, which also
	 * carries the reply, and the five reply fields are then copied into apduResp.
	 */
	public static void IccIsoCommand_Api(int CardNo, ApduSend apduSend, ApduResp apduResp)
	{
		try {
			Apdu apdu = new Apdu();
			apdu.Command = apduSend.Command;
			apdu.Lc = apduSend.Lc;
			apdu.DataIn = apduSend.DataIn;
			apdu.Le = apduSend.Le;
			apdu.EnableCancel = apduSend.EnableCancel;
			// If this call throws, none of the reply fields are copied and
			// apduResp.readCardDataOk is set to false.
			SdkApi.getInstance().getIcHandler().IccIsoCommand_Api(CardNo, apdu);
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
	public static int IccGetCardType_Api()  
	{
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getIcHandler().IccGetCardType_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	/**
	 * MemCardInfo supplies the card number and card type as bytes, and each of the next five calls
	 * also sends this pair first.
	 */
	public static int MemIccPowerOff_Api(MemCardInfo CardInf)  
	{
		int Ret = -1;
		 byte CardNo = CardInf.getCardNo();
		 byte CardType = CardInf.getCardType();
		 try {
			Ret = SdkApi.getInstance().getIcHandler().MemIccPowerOff_Api(CardNo, CardType);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	public static int MemIccPowerOn_Api(MemCardInfo CardInf)  
	{
		int Ret = -1;
		 byte CardNo = CardInf.getCardNo();
		 byte CardType = CardInf.getCardType();
		 try {
			Ret = SdkApi.getInstance().getIcHandler().MemIccPowerOn_Api(CardNo, CardType);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * InitFlag goes straight through; only the current buffer reference and length are read from
	 * pMemDataOut, and this method writes nothing back to it.
	 */
	public static int MemIccCheck_Api(MemCardInfo CardInf, int InitFlag, MemCardOut pMemDataOut)  
	{
		int Ret = -1;
		 byte CardNo = CardInf.getCardNo();
		 byte CardType = CardInf.getCardType();
		 byte[] OutBufHex = pMemDataOut.getOutBufHex();
		 int OutLen = pMemDataOut.getOutLen();
		 try {
			Ret = SdkApi.getInstance().getIcHandler().MemIccCheck_Api(CardNo, CardType, InitFlag, OutBufHex, OutLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * StartAddr and ReadLen reach the handler unchecked; this method compares neither with the
	 * size of the output buffer.
	 */
	public static int MemIccReadData_Api(MemCardInfo CardInf, int StartAddr, int ReadLen, MemCardOut pMemDataOut)  
	{
		int Ret = -1;
		 try {
			byte CardNo = CardInf.getCardNo();
			byte CardType = CardInf.getCardType();
			byte[] OutBufHex = pMemDataOut.getOutBufHex();
			int OutLen = pMemDataOut.getOutLen();
			Ret = SdkApi.getInstance().getIcHandler().MemIccReadData_Api(CardNo, CardType, StartAddr, ReadLen, OutBufHex, OutLen);
			pMemDataOut.setOutBufHex(OutBufHex);
			pMemDataOut.setOutLen(OutLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * WriteBuf and WriteLen go to the handler as separate values, so this method does not check
	 * that WriteLen fits within WriteBuf.
	 */
	public static int MemIccWriteData_Api(MemCardInfo CardInf, byte[] WriteBuf, int StartAddr, int WriteLen, MemCardOut pMemDataOut)  
	{
		int Ret = -1;
		 byte CardNo = CardInf.getCardNo();
		 byte CardType = CardInf.getCardType();
		 byte[] OutBufHex = pMemDataOut.getOutBufHex();
		 int OutLen = pMemDataOut.getOutLen();
		 try {
			Ret = SdkApi.getInstance().getIcHandler().MemIccWriteData_Api(CardNo, CardType, WriteBuf, StartAddr, WriteLen, OutBufHex, OutLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * All three password fields of MemPwd are always sent, whatever CheckOrModify holds; no field
	 * is read conditionally here.
	 */
	public static int MemIccPwdProc_Api(MemCardInfo CardInf, MemCardPwd MemPwd, MemCardOut pMemDataOut)  
	{
		int Ret = -1;
		 byte CardNo = CardInf.getCardNo();
		 byte CardType = CardInf.getCardType();
		 byte[] OutBufHex = pMemDataOut.getOutBufHex();
		 int OutLen = pMemDataOut.getOutLen();
		 int CheckOrModify = MemPwd.getCheckOrModify();
		 byte[] OldPwd = MemPwd.getOldPwd();
		 byte[] NewPwd = MemPwd.getNewPwd();
		 try {
			Ret = SdkApi.getInstance().getIcHandler().MemIccPwdProc_Api(CardNo, CardType, CheckOrModify, OldPwd, NewPwd, OutBufHex, OutLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * This is the only memory-card call without a MemCardInfo: the handler receives just the
	 * output buffer and its length, so no card number or type is chosen here.
	 */
	public static int Mem4442IccGetPwdCount_Api(MemCardOut pMemDataOut)  
	{
		int Ret = -1;
		 byte[] OutBufHex = pMemDataOut.getOutBufHex();
		 int OutLen = pMemDataOut.getOutLen();
		 try {
			Ret = SdkApi.getInstance().getIcHandler().Mem4442IccGetPwdCount_Api(OutBufHex, OutLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

}
