/*
 * Exposes the native EMV kernel through static methods on JFun. Most methods hand their arguments
 * straight to one native call and return its status code unchanged. The EmvParam and EmvClapplist
 * methods convert between the struct objects and byte arrays: toBytes on the way in, and a buffer
 * sized by size() that is parsed with toBean on the way out. The EmvInit_Api overloads register a
 * callback object with EmvCallBackImpl and remember it in one of two static fields. EmvClear_Api
 * uses that remembered object to register the main callback again after clearing.
 * EmvSetEmvCBObject_Api routes any callback object to the EmvCallBackImpl setter for the first
 * interface it implements.
 */
package com.melmerio.trans.api;

import com.melmerio.emvcb.EmvCallBackImpl;
import com.melmerio.emvcb.IAccountTypeSelect;
import com.melmerio.emvcb.IAdviceProc;
import com.melmerio.emvcb.IAppConfirmBeforeSelect;
import com.melmerio.emvcb.ICardInQPSBinList;
import com.melmerio.emvcb.IDispCardNo;
import com.melmerio.emvcb.IEmvAllCallBack;
import com.melmerio.emvcb.IEmvSimpleCallBack;
import com.melmerio.emvcb.IGetAllAmt;
import com.melmerio.emvcb.IGetDateTime;
import com.melmerio.emvcb.IGetEccSignAndAmt;
import com.melmerio.emvcb.IGetHolderPwd;
import com.melmerio.emvcb.IGetIFDSerialNum;
import com.melmerio.emvcb.IGetUnknowTLV;
import com.melmerio.emvcb.IHandleAfterReadCardNo;
import com.melmerio.emvcb.IHandleBeforeGPO;
import com.melmerio.emvcb.IInputAmt;
import com.melmerio.emvcb.IIoCtrl;
import com.melmerio.emvcb.IReadAndHandleQPbocExData;
import com.melmerio.emvcb.IReferProc;
import com.melmerio.emvcb.ISpecifyQPSHandle;
import com.melmerio.emvcb.IUpdateQPbocExData;
import com.melmerio.emvcb.IVerifyCert;
import com.melmerio.emvcb.IVerifyPINOK;
import com.melmerio.emvcb.IWaitAppSelect;
import com.melmerio.trans.api.jni.JFun;
import com.melmerio.trans.api.struct.EmvClapplist;
import com.melmerio.trans.api.struct.EmvParam;
import com.melmerio.utils.CommonConvert;
import com.melmerio.utils.Log;

public class EmvLibApi {
	private static final String TAG ="EmvLibApi";
	/**
	 * Set only by EmvInit_Api(IEmvSimpleCallBack) and never reset to null in this class. It
	 * therefore holds the last simple callback passed in, and EmvClear_Api registers that callback
	 * again.
	 */
	private static IEmvSimpleCallBack simpleCallBack = null;
	/**
	 * Plays the same role for the IEmvAllCallBack overload. restoreEmvCallBackObj uses it only
	 * while simpleCallBack is null.
	 */
	private static IEmvAllCallBack allCallBack = null;

	/**
	 * Each byte array travels with its own length argument. Arrays, lengths and the result code
	 * are passed through untouched, so their meaning is set entirely by the native call.
	 */
	public static int EmvProcTransComplete_Api(int ucResult, byte[] RspCode,
			byte[] AuthCode, int AuthCodeLen, byte[] IAuthData, int IAuthDataLen,
			byte[] script, int ScriptLen){
		return JFun.EmvProcTransComplete_jni(ucResult,  RspCode,AuthCode,AuthCodeLen,IAuthData,IAuthDataLen,
		script,ScriptLen);
	}

	/**
	 * DataOut and OutLen are handed to the native call as given, so the caller has to allocate
	 * both before calling.
	 */
	public static int EmvGetTLV_Api(short Tag, byte[] DataOut, byte[] OutLen){
		return JFun.EmvGetTLV_jni(Tag, DataOut, OutLen);
	}

	/**
	 * Round trip through bytes. A buffer of exactly tParam.size() bytes goes to the native call,
	 * and whatever it holds afterwards is parsed back into tParam by toBean. For this to work,
	 * size() must match the layout that toBean reads.
	 */
	public static void EmvGetParam_Api(EmvParam tParam) {
		byte[] temp = new byte[tParam.size()];
		JFun.EmvGetParam_jni(temp);
		tParam.toBean(temp);
	}

	/**
	 * Serialises tParam with toBytes, the same layout that EmvGetParam_Api parses with toBean.
	 */
	public static void EmvSetParam_Api(EmvParam tParam) {
		JFun.EmvSetParam_jni(tParam.toBytes());
	}

	public static int EmvSetTLV_Api(short Tag, byte[] DataIn,int DataLen){
		return JFun.EmvSetTLV_jni(Tag, DataIn, DataLen);
	}

	public static int EmvAppSel_Api(int Slot, long TransNo) {
		return JFun.EmvAppSel_jni(Slot, TransNo);
	}
	public static int EmvReadAppData_Api() {
		return JFun.EmvReadAppData_jni();
	}

	public static int EmvCardAuth_Api() {
		return JFun.EmvCardAuth_jni();
	}

	public static int EmvGetBalance_Api(byte[] BcdBalance) {
		return JFun.EmvGetBalance_jni(BcdBalance);
	}

	public static int EmvSetIcCardType_Api(int Mode) {
		return JFun.EmvSetIcCardType_jni(Mode);
	}

	public static int EmvProcTrans_Api(byte[] nConsumeMoney,byte[] nCashBackMoney,byte[] bIfGoOnline) {
		return JFun.EmvProcTrans_jni(nConsumeMoney, nCashBackMoney, bIfGoOnline);
	}

	public static int EmvGetScriptResult_Api(byte[] Result, byte[] RetLen) {
		return JFun.EmvGetScriptResult_jni(Result, RetLen);
	}

	public static int EmvAddCapk_Api(byte[] capk) {
		return JFun.EmvAddCapk_jni(capk);
	}

	public static int EmvDelCapk_Api(int KeyID, byte[] RID) {
		return JFun.EmvDelCapk_jni(KeyID, RID);
	}

	public static int EmvAddApp_Api(byte[] App) {
		return JFun.EmvAddApp_jni(App);
	}

	public static int EmvGetVer_Api() {
		return JFun.EmvGetVer_jni();
	}

	public static int EmvGetApp_Api(int Index, byte[] App) {
		return JFun.EmvGetApp_jni(Index,App);
	}

	public static int EmvDelApp_Api(byte[] AID, int AidLen) {
		return JFun.EmvDelApp_jni(AID, AidLen);
	}

	public static int EmvGetCapk_Api(int Index, byte[] capk) {
		return JFun.EmvGetCapk_jni(Index, capk);
	}
	public static int EmvCheckCapk_Api(int KeyID, byte[] RID) {
		return JFun.EmvCheckCapk_jni(KeyID, RID);
	}

	public static int EmvQPBOCPreProcess_Api() {
		return JFun.EmvQPBOCPreProcess_jni();
	}

	public static int EmvProcCLTrans_Api(byte[] pbGoOnline) {
		return JFun.EmvProcCLTrans_jni(pbGoOnline);
	}

	public static int EmvAppSelForLog_Api(int Slot) {
		return JFun.EmvAppSelForLog_jni(Slot);
	}

	public static int EmvGetLogItem_Api(short Tag, byte[] TagData, byte[] TagLen) {
		return JFun.EmvGetLogItem_jni(Tag, TagData, TagLen);
	}

	public static int EmvReadLogRecord_Api(int RecordNo) {
		return JFun.EmvReadLogRecord_jni(RecordNo);
	}

	public static int EmvGetPath_Api() {
		return JFun.EmvGetPath_jni();
	}

	/**
	 * Uses the same toBytes serialisation as EmvSetParam_Api and only changes which native call
	 * receives it.
	 */
	public static void EmvSaveParam_Api(EmvParam tParam) {
		JFun.EmvSaveParam_jni(tParam.toBytes());
	}

	public static int EmvGetEcBalanceLimit_Api(byte[] BcdBalance) {
		return JFun.EmvGetEcBalanceLimit_jni(BcdBalance);
	}

	public static void SetDbgOutDest(int mode) {
		JFun.SetDbgOutDest_jni(mode);
	}

	public static void EmvClearBlacklist_Api() {
		JFun.EmvClearBlacklist_jni();
	}

	public static int EmvAddCLApp_Api(byte[] App) {
		return JFun.EmvAddCLApp_jni(App);
	}

	public static int EmvAddBlackList_Api(byte[] cardNo) {
		return JFun.EmvAddBlackList_jni(cardNo);
	}

	public static int EmvDelBlackList_Api(byte[] cardNo){
		return JFun.EmvDelBlackList_jni(cardNo);
	}

	public static void EmvSetTradeAmt_Api(byte[] bcdConsumeAmt,byte[] bcdCashbackAmt) {
		JFun.EmvSetTradeAmt_jni(bcdConsumeAmt, bcdCashbackAmt);
	}

	public static int EmvGetEmvReleaseVer_Api(byte[] VerOut) {
		return JFun.EmvGetEmvReleaseVer_jni(VerOut);
	}

	public static int EmvGetELoadLogItem_Api(short Tag, byte[] TagData, byte[] TagLen) {
		return JFun.EmvGetELoadLogItem_jni(Tag, TagData, TagLen);
	}

	public static int EmvReadELoadLogRecord_Api(int RecordNo) {
		return JFun.EmvReadELoadLogRecord_jni(RecordNo);
	}

	public static void EmvClearCapk_Api()	{
		JFun.EmvClearCapk_jni();
	}
	public static void EmvClearApp_Api()	{
		JFun.EmvClearApp_jni();
	}

	public static int IccCmd_GetDataEx(short tag, byte[] DataOut, byte[] OutLen)	{
		return JFun.IccCmd_GetDataEx_jni(tag, DataOut, OutLen);
	}

	public static int IccCmd_Select(int FirstSel, byte[] fname, int fLen, byte[] DataOut, byte[] OutLen)	{
		return JFun.IccCmd_Select_jni(FirstSel, fname, fLen, DataOut, OutLen);
	}

	public static int SetTLVEx(short tag, byte[] pData, int len) {
		return JFun.SetTLVEx_jni(tag, pData, len);
	}

	public static long EmvGetCurrCLAppPrintTicketLimit_Api() {
		return JFun.EmvGetCurrCLAppPrintTicketLimit_jni();
	}

	/**
	 * A NUL character is appended before the string is converted, so the native side receives a
	 * terminated name. If FileName is null, Java string concatenation turns it into the text null
	 * plus the terminator.
	 */
	public static int EmvSaveLog_Api(String FileName,int SaveNum)	{
		return JFun.EmvSaveLog_jni(CommonConvert.StringToBytes(FileName+"\0"), SaveNum);
	}

	public static int EmvGetIcCardType_Api() {
		return JFun.EmvGetIcCardType_jni();
	}

	public static void GetCurrSelectedApp(byte[] emvAppList) {
		JFun.GetCurrSelectedApp_jni(emvAppList);
	}

	public static int EmvUpFlashGetFailRecForUpload_Api(byte[] pBuf)	{
		return  JFun.EmvUpFlashGetFailRecForUpload_jni(pBuf);
	}


	public static int EmvUpFlashClearCurrent_Api(){
		return JFun.EmvUpFlashClearCurrent_jni();

	}

	public static int IsUPForeigCard(){
		return JFun.IsUPForeigCard_jni();
	}

	public static int EmvQPBOCGetBalance(byte[] bal){
		return JFun.EmvQPBOCGetBalance_jni(bal);
	}

	public static int EmvCardSupportECash() {
		return JFun.EmvCardSupportECash_jni();
	}


	public static int EmvCheckQpbocFlashState_Api() {
		return JFun.EmvCheckQpbocFlashState_jni();
	}

	public static int EmvIsMSMode_Api() {
		return JFun.EmvIsMSMode_jni();
	}

	public static int EmvGetMSData_Api(byte[] track1,byte[] track2){
		return JFun.EmvGetMSData_jni(track1, track2);
	}

	public static int EmvCLPreProcess_Api(int qpbocTradeChannel, int otherTradeChannel) {
		return JFun.EmvCLPreProcess_jni(qpbocTradeChannel, otherTradeChannel);
	}

	public static int EmvCLProprietaryProc_Api() {
		return JFun.EmvCLProprietaryProc_jni();
	}

    public static int EmvGetCLApp_Api(int Index, byte[] App) {
    	return JFun.EmvGetCLApp_jni(Index, App);
    }
    /**
     * Serialises the list entry with toBytes and returns the native status unchanged.
     */
    public static int EmvAddAppEx_Api(EmvClapplist emvClApplist) {
        return JFun.EmvAddAppEx_Api(emvClApplist.toBytes());
    }

    /**
     * The buffer is sized by emvClApplist.size(). It is parsed into emvClApplist only when the
     * native call returns 0; for any other status the object is left as it was and the status is
     * returned as is.
     */
    public static int EmvGetAppEx_Api(int Index,EmvClapplist emvClApplist) {
    	byte[] App = new byte[emvClApplist.size()];
    	int ret = JFun.EmvGetAppEx_Api(Index, App);
        if(ret == 0)emvClApplist.toBean(App);
    	return ret;
    }
    /**
     * The order matters here. The callback is registered with EmvCallBackImpl and stored for
     * EmvClear_Api before EmvInit_jni runs, and the native result becomes the return value.
     */
    public static int EmvInit_Api(IEmvSimpleCallBack emvcb) {
    	 EmvCallBackImpl.setEmvCallBack(emvcb);
    	 backEmvCallBackObj(emvcb);
    	 return JFun.EmvInit_jni();
    }
    /**
     * Follows the same sequence as the simple overload but stores the object in allCallBack. If
     * both overloads have been called, both fields stay set, and restoreEmvCallBackObj then picks
     * simpleCallBack.
     */
    public static int EmvInit_Api(IEmvAllCallBack emvcb) {
    	EmvCallBackImpl.setEmvCallBack(emvcb);
    	backEmvCallBackObj(emvcb);
    	return JFun.EmvInit_jni();
    }

    /**
     * First calls EmvCallBackImpl.emvClear. It then registers only the remembered main callback
     * again, through EmvSetEmvCBObject_Api. The native side is cleared last. Single-purpose
     * callbacks set through EmvSetEmvCBObject_Api are not put back by this method.
     */
    public static void EmvClear_Api() {
    	 EmvCallBackImpl.emvClear();
    	 restoreEmvCallBackObj();
    	 JFun.EmvClear_jni();
    }


    /**
     * The checks run top to bottom and stop at the first match. An object that implements several
     * of these interfaces is therefore registered once, under the earliest one in this order; for
     * example, an object that is both IVerifyCert and IWaitAppSelect reaches only
     * setPcbfVerifyCert. Because instanceof is false for null, a null argument or an object of an
     * unlisted type only writes a log line.
     */
    public static void 	EmvSetEmvCBObject_Api(Object funObj)
    {
        if( funObj instanceof IEmvSimpleCallBack )
            EmvCallBackImpl.setEmvCallBack((IEmvSimpleCallBack)funObj);
        else if( funObj instanceof IEmvAllCallBack )
            EmvCallBackImpl.setEmvCallBack((IEmvAllCallBack)funObj);
        else if( funObj instanceof IAccountTypeSelect )
    		EmvCallBackImpl.setPcbfAccountTypeSelect((IAccountTypeSelect)funObj);
    	else if( funObj instanceof IAdviceProc )
    		EmvCallBackImpl.setPcbfAdviceProc((IAdviceProc)funObj);
    	else if( funObj instanceof IAppConfirmBeforeSelect )
    		EmvCallBackImpl.setPcbfAppConfirmBeforeSelect((IAppConfirmBeforeSelect)funObj);
    	else if( funObj instanceof ICardInQPSBinList )
    		EmvCallBackImpl.setPcbfCardInQPSBinList((ICardInQPSBinList)funObj);
    	else if( funObj instanceof IDispCardNo )
    		EmvCallBackImpl.setPcbfDispCardNo((IDispCardNo)funObj);
    	else if( funObj instanceof IGetAllAmt )
    		EmvCallBackImpl.setPcbfGetAllAmt((IGetAllAmt)funObj);
    	else if( funObj instanceof IGetDateTime )
    		EmvCallBackImpl.setPcbfGetDateTime((IGetDateTime)funObj);
    	else if( funObj instanceof IGetEccSignAndAmt )
    		EmvCallBackImpl.setPcbfGetEccSignAndAmt((IGetEccSignAndAmt)funObj);
    	else if( funObj instanceof IGetHolderPwd )
    		EmvCallBackImpl.setPcbfGetHolderPwd((IGetHolderPwd)funObj);
    	else if( funObj instanceof IGetIFDSerialNum )
    		EmvCallBackImpl.setPcbfGetIFDSerialNum((IGetIFDSerialNum)funObj);
    	else if( funObj instanceof IGetUnknowTLV )
    		EmvCallBackImpl.setPcbfGetUnknowTLV((IGetUnknowTLV)funObj);
    	else if( funObj instanceof IHandleAfterReadCardNo )
    		EmvCallBackImpl.setPcbfHandleAfterReadCardNo((IHandleAfterReadCardNo)funObj);
    	else if( funObj instanceof IHandleBeforeGPO )
    		EmvCallBackImpl.setPcbfHandleBeforeGPO((IHandleBeforeGPO)funObj);
    	else if( funObj instanceof IInputAmt )
    		EmvCallBackImpl.setPcbfInputAmt((IInputAmt)funObj);
    	else if( funObj instanceof IIoCtrl )
    		EmvCallBackImpl.setPcbfIoCtrl((IIoCtrl)funObj);
    	else if( funObj instanceof IReadAndHandleQPbocExData )
    		EmvCallBackImpl.setPcbfReadAndHandleQPbocExData((IReadAndHandleQPbocExData)funObj);
    	else if( funObj instanceof IReferProc )
    		EmvCallBackImpl.setPcbfReferProc((IReferProc)funObj);
    	else if( funObj instanceof ISpecifyQPSHandle )
    		EmvCallBackImpl.setPcbfSpecifyQPSHandle((ISpecifyQPSHandle)funObj);
    	else if( funObj instanceof IUpdateQPbocExData )
    		EmvCallBackImpl.setPcbfUpdateQPbocExData((IUpdateQPbocExData)funObj);
    	else if( funObj instanceof IVerifyCert )
    		EmvCallBackImpl.setPcbfVerifyCert((IVerifyCert)funObj);
    	else if( funObj instanceof IVerifyPINOK )
    		EmvCallBackImpl.setPcbfVerifyPINOK((IVerifyPINOK)funObj);
    	else if( funObj instanceof IWaitAppSelect )
    		EmvCallBackImpl.setPcbfWaitAppSel((IWaitAppSelect)funObj);
    	else
    		Log.writeLog("EmvSetEmvCBObject_Api funObj is not found");
    }
    /**
     * simpleCallBack is checked first, so it wins whenever both fields are set. If neither field
     * is set, nothing is registered.
     */
    private static void restoreEmvCallBackObj() {
        if(simpleCallBack != null)
            EmvSetEmvCBObject_Api(simpleCallBack);
        else if(allCallBack != null)
            EmvSetEmvCBObject_Api(allCallBack);
    }

    /**
     * The EmvInit_Api overloads pick between these two private overloads by the static type of
     * their argument.
     */
    private static void backEmvCallBackObj(IEmvSimpleCallBack emvsimplecall) {
        simpleCallBack = emvsimplecall;
    }
    private static void backEmvCallBackObj(IEmvAllCallBack emvallcallback) {
    	allCallBack = emvallcallback;
    }

    public static int EmvNeedSignature_Api() {
    	return JFun.EmvNeedSignature_Api();
    }

    public static int EmvNeedOnlinePin_Api() {
    	return JFun.EmvNeedOnlinePin_Api();
    }


    public static int EmvDelCLApp_Api(byte[] AID, int AidLen) {
    	return JFun.EmvDelCLApp_Api(AID, AidLen);
    }
}
