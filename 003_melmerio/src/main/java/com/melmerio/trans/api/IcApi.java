/*
 * Wraps contact IC card and memory card operations as static methods that call the IC handler from
 * the SdkApi singleton over Binder, catching RemoteException and printing it. IccDetect_Api,
 * IccDetectOut_Api and IccInit_Api fall back to 1 when the call throws, most other int wrappers
 * fall back to -1, and MemIccReadData_Api reduces its result to 0 or 1. Memory card methods unpack
 * MemCardInfo, MemCardOut and MemCardPwd through their getters before calling, and only the read
 * path writes results back into MemCardOut. The ISO command path copies ApduSend into an SDK Apdu,
 * makes the call, then copies the response fields from that same Apdu into ApduResp.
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

public class IcApi{
	
	static final String TAG = "ICAPI";
	/**
	 * Card type codes 1 through 9; the memory card methods take their type as a byte from
	 * MemCardInfo.getCardType.
	 */
	public final static int AT24C02 = 1;
	public final static int AT24C08 = 2;
	public final static int AT24C16 = 3;
	public final static int AT88SC102 = 4;
	public final static int AT88SC1604 = 5;
	public final static int AT88C1608 = 6;
	public final static int CPUCARD = 7;
	public final static int SLE44X2 = 8;
	public final static int SLE44X8 = 9;

	// ======================================================ic=====================================================
	public static int IccDetect_Api(int CardNo)
	{
		// Starts at 1 rather than -1, so a RemoteException returns 1.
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

	public static int IccInit_Api(int CardNo, int VccMode, byte[] RstBuf, byte[] Rlen){
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getIcHandler().IccInit_Api(CardNo, VccMode, RstBuf, Rlen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static void IccPowerOff_Api(int CardNo){
		try {
			SdkApi.getInstance().getIcHandler().IccPowerOff_Api(CardNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns silently when either struct is null, leaving apduResp untouched. If the remote call
	 * throws, apduResp.readCardDataOk is set to false.
	 */
	public static void IccIsoCommand_Api(int CardNo, ApduSend apduSend, ApduResp apduResp){
		try {
			if(apduSend == null || apduResp == null){
				return;
			}
			// A fresh SDK Apdu is built per call; the response fields are read back from this same
			// object after the remote call returns.
			Apdu apdu = new Apdu();
			apdu.Command = apduSend.Command;
			apdu.Lc = apduSend.Lc;
			apdu.DataIn = apduSend.DataIn;
			apdu.Le = apduSend.Le;
			apdu.EnableCancel = apduSend.EnableCancel;
			
			SdkApi.getInstance().getIcHandler().IccIsoCommand_Api(CardNo, apdu);
			apduResp.readCardDataOk = apdu.readCardDataOk;
			apduResp.lenOut = apdu.lenOut;
			apduResp.dataOut = apdu.dataOut;
			apduResp.sWA = apdu.sWA;
			apduResp.sWB = apdu.sWB;
		} catch (RemoteException e) {
			e.printStackTrace();
			// Only readCardDataOk changes on failure; lenOut, dataOut and the status words keep
			// whatever values apduResp already held.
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
	// ======================================================memory card===============================================================
	public static int MemIccPowerOff_Api(MemCardInfo CardInf)
	{
		int Ret = -1;
		// CardInf is dereferenced before the try block, so a null argument throws
		// NullPointerException to the caller instead of returning -1.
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

	public static int MemIccCheck_Api(MemCardInfo CardInf, int InitFlag, MemCardOut pMemDataOut)
	{
		int Ret = -1;
		byte CardNo = CardInf.getCardNo();
		byte CardType = CardInf.getCardType();
		// The buffer and length are read from pMemDataOut and passed to the remote call, but
		// pMemDataOut is not updated here afterwards.
		byte[] OutBufHex = pMemDataOut.getOutBufHex();
		int OutLen = pMemDataOut.getOutLen();
		try {
			Ret = SdkApi.getInstance().getIcHandler().MemIccCheck_Api(CardNo, CardType, InitFlag, OutBufHex, OutLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	public static int MemIccReadData_Api(MemCardInfo CardInf, int StartAddr, int ReadLen, MemCardOut pMemDataOut)
	{
		int Ret = -1;
		try {
			byte CardNo = CardInf.getCardNo();
			byte CardType = CardInf.getCardType();
			byte[] OutBufHex = pMemDataOut.getOutBufHex();
			int OutLen = pMemDataOut.getOutLen();
			Ret = SdkApi.getInstance().getIcHandler().MemIccReadData_Api(CardNo, CardType, StartAddr, ReadLen, OutBufHex, OutLen);
			// A negative remote result returns 1 without touching pMemDataOut.
			if(Ret < 0){
				return 1;
			}
			// A non-negative result is taken as the output length, so a remote return of 16 sets
			// OutLen to 16; the same OutBufHex reference is stored back.
			OutLen = Ret;
			pMemDataOut.setOutBufHex(OutBufHex);
			pMemDataOut.setOutLen(OutLen);
		} catch (RemoteException e) {
			e.printStackTrace();
			return 1;
		}
		// A RemoteException returns 1 like a negative remote result, so only a completed read
		// returns 0 here.
		return 0;
	}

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

	public static int MemIccPwdProc_Api(MemCardInfo CardInf, MemCardPwd MemPwd, MemCardOut pMemDataOut)
	{
		int Ret = -1;
		byte CardNo = CardInf.getCardNo();
		byte CardType = CardInf.getCardType();
		byte[] OutBufHex = pMemDataOut.getOutBufHex();
		int OutLen = pMemDataOut.getOutLen();
		// CheckOrModify and both passwords come from MemPwd and are forwarded unchanged to the
		// remote handler.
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

    public static int IcCardSetAutoResp(int CardNo, int autoResp){
		// Delegates directly to IcCardSetAutoResp_Api, so both names share its -1 fallback.
		return IcCardSetAutoResp_Api(CardNo, autoResp);
	}

	public static int IcCardSetAutoResp_Api(int CardNo, int autoResp){
    	int ret = -1;
		try {
			ret = SdkApi.getInstance().getIcHandler().IcCardSetAutoResp(CardNo, autoResp);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
}
