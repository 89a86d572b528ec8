/*
 * Holds one static handler slot per EMV callback type and exposes CEmv* entry points that forward
 * to whichever handler is registered. Handlers are installed one at a time through the setters, in
 * bulk through the two setEmvCallBack overloads, and removed together by emvClear. Each CEmv*
 * method checks its slot and, if a handler is set, passes the arguments through and returns the
 * handler's result unchanged. With no handler, most entry points log and return -55 and the void
 * ones do nothing; a few supply defaults from the system clock, a fixed tag value, the authorised
 * amount or the PIN pad serial. All state is static and shared by every caller, the last
 * assignment to a slot wins, and nothing here synchronizes access.
 */
package com.melmerio.emvcb;

import com.melmerio.trans.api.MathsApi;
import com.melmerio.trans.api.PedApi;
import com.melmerio.trans.api.SystemApi;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.Log;

/******************************************************************* 
 * 模块名称：[EMV回调函数检测等]
 *******************************************************************/
public class EmvCallBackImpl {
	// 应用选择
	private static IWaitAppSelect pcbfWaitAppSel = null;
	// 开发者自己定义数据
	private static IGetUnknowTLV   pcbfGetUnknowTLV = null;
	// 获取日期和时间
	private static IGetDateTime    pcbfGetDateTime = null;
	// Debug Function
	private static IIoCtrl       pcbfIoCtrl = null;
	// 输入金额
	private static IInputAmt      pcbfInputAmt = null;
	// 发送冲正报文
	private static IAdviceProc     pcbfAdviceProc = null;
	// 证书校验
	private static IVerifyCert     pcbfVerifyCert = null;
	// 脱机 PIN 校验通过
	private static IVerifyPINOK    pcbfVerifyPINOK = null;
	// 输入联机 PIN
	private static IGetHolderPwd   pcbfGetHolderPwd = null;
	// Refer Procedure
	private static IReferProc      pcbfReferProc = null;
	// 获取授权金额和交易金额
	private static IGetAllAmt      pcbfGetAllAmt = null;
	// 显示卡号
	private static IDispCardNo     pcbfDispCardNo = null;
	// 应用选择前显示确认
	private static IAppConfirmBeforeSelect pcbfAppConfirmBeforeSelect = null;
	// 读取和处理 qPBOC 附加数据
	private static IReadAndHandleQPbocExData pcbfReadAndHandleQPbocExData = null;
	// 更新 qPBOC 附加数据
	private static IUpdateQPbocExData pcbfUpdateQPbocExData = null;
	// 选择账户类型
	private static IAccountTypeSelect pcbfAccountTypeSelect = null;
	// 获取IFD 序列号
	private static IGetIFDSerialNum pcbfGetIFDSerialNum = null;
	// 获取电子现金交易凭据签名，电子现金交易金额和电子现金非接交易限制金额
	private static IGetEccSignAndAmt pcbfGetEccSignAndAmt = null;
	// GPO 之前处理
	private static IHandleBeforeGPO pcbfHandleBeforeGPO = null;
	// 命中QPS BIN 列表
	private static ICardInQPSBinList pcbfCardInQPSBinList = null;
	// 指定 QPS 处理
	private static ISpecifyQPSHandle pcbfSpecifyQPSHandle = null;
	// 读卡号后处理
	private static IHandleAfterReadCardNo pcbfHandleAfterReadCardNo = null;
	// 脱机 PIN：密码键盘输入的脱机密码块
	private static byte[] offlinePin = null;

	/**
	 * Keeps the caller's array reference as given, with no copy; emvClear does not reset this
	 * field.
	 */
	public static void setOfflinePin(byte[] offlinePin) {
		EmvCallBackImpl.offlinePin = offlinePin;
	}

	/**
	 * Each get/set pair reads or replaces exactly one slot. A single setter called after
	 * setEmvCallBack overrides just that slot and leaves the bulk-installed handler in all the
	 * others.
	 */
	public static IWaitAppSelect getPcbfWaitAppSel() {
		return pcbfWaitAppSel;
	}

	public static void setPcbfWaitAppSel(IWaitAppSelect pcbfWaitAppSel) {
		EmvCallBackImpl.pcbfWaitAppSel = pcbfWaitAppSel;
	}

	public static IGetUnknowTLV getPcbfGetUnknowTLV() {
		return pcbfGetUnknowTLV;
	}

	public static void setPcbfGetUnknowTLV(IGetUnknowTLV pcbfGetUnknowTLV) {
		EmvCallBackImpl.pcbfGetUnknowTLV = pcbfGetUnknowTLV;
	}

	public static IGetDateTime getPcbfGetDateTime() {
		return pcbfGetDateTime;
	}

	public static void setPcbfGetDateTime(IGetDateTime pcbfGetDateTime) {
		EmvCallBackImpl.pcbfGetDateTime = pcbfGetDateTime;
	}

	public static IIoCtrl getPcbfIoCtrl() {
		return pcbfIoCtrl;
	}

	public static void setPcbfIoCtrl(IIoCtrl pcbfIoCtrl) {
		EmvCallBackImpl.pcbfIoCtrl = pcbfIoCtrl;
	}

	public static IInputAmt getPcbfInputAmt() {
		return pcbfInputAmt;
	}

	public static void setPcbfInputAmt(IInputAmt pcbfInputAmt) {
		EmvCallBackImpl.pcbfInputAmt = pcbfInputAmt;
	}

	public static IAdviceProc getPcbfAdviceProc() {
		return pcbfAdviceProc;
	}

	public static void setPcbfAdviceProc(IAdviceProc pcbfAdviceProc) {
		EmvCallBackImpl.pcbfAdviceProc = pcbfAdviceProc;
	}

	public static IVerifyCert getPcbfVerifyCert() {
		return pcbfVerifyCert;
	}

	public static void setPcbfVerifyCert(IVerifyCert pcbfVerifyCert) {
		EmvCallBackImpl.pcbfVerifyCert = pcbfVerifyCert;
	}

	public static IVerifyPINOK getPcbfVerifyPINOK() {
		return pcbfVerifyPINOK;
	}

	public static void setPcbfVerifyPINOK(IVerifyPINOK pcbfVerifyPINOK) {
		EmvCallBackImpl.pcbfVerifyPINOK = pcbfVerifyPINOK;
	}

	public static IGetHolderPwd getPcbfGetHolderPwd() {
		return pcbfGetHolderPwd;
	}

	public static void setPcbfGetHolderPwd(IGetHolderPwd pcbfGetHolderPwd) {
		EmvCallBackImpl.pcbfGetHolderPwd = pcbfGetHolderPwd;
	}

	public static IReferProc getPcbfReferProc() {
		return pcbfReferProc;
	}

	public static void setPcbfReferProc(IReferProc pcbfReferProc) {
		EmvCallBackImpl.pcbfReferProc = pcbfReferProc;
	}

	public static IGetAllAmt getPcbfGetAllAmt() {
		return pcbfGetAllAmt;
	}

	public static void setPcbfGetAllAmt(IGetAllAmt pcbfGetAllAmt) {
		EmvCallBackImpl.pcbfGetAllAmt = pcbfGetAllAmt;
	}

	public static IDispCardNo getPcbfDispCardNo() {
		return pcbfDispCardNo;
	}

	public static void setPcbfDispCardNo(IDispCardNo pcbfDispCardNo) {
		EmvCallBackImpl.pcbfDispCardNo = pcbfDispCardNo;
	}

	public static IAppConfirmBeforeSelect getPcbfAppConfirmBeforeSelect() {
		return pcbfAppConfirmBeforeSelect;
	}

	public static void setPcbfAppConfirmBeforeSelect(
			IAppConfirmBeforeSelect pcbfAppConfirmBeforeSelect) {
		EmvCallBackImpl.pcbfAppConfirmBeforeSelect = pcbfAppConfirmBeforeSelect;
	}

	public static IReadAndHandleQPbocExData getPcbfReadAndHandleQPbocExData() {
		return pcbfReadAndHandleQPbocExData;
	}

	public static void setPcbfReadAndHandleQPbocExData(
			IReadAndHandleQPbocExData pcbfReadAndHandleQPbocExData) {
		EmvCallBackImpl.pcbfReadAndHandleQPbocExData = pcbfReadAndHandleQPbocExData;
	}

	public static IUpdateQPbocExData getPcbfUpdateQPbocExData() {
		return pcbfUpdateQPbocExData;
	}

	public static void setPcbfUpdateQPbocExData(
			IUpdateQPbocExData pcbfUpdateQPbocExData) {
		EmvCallBackImpl.pcbfUpdateQPbocExData = pcbfUpdateQPbocExData;
	}

	public static IAccountTypeSelect getPcbfAccountTypeSelect() {
		return pcbfAccountTypeSelect;
	}

	public static void setPcbfAccountTypeSelect(
			IAccountTypeSelect pcbfAccountTypeSelect) {
		EmvCallBackImpl.pcbfAccountTypeSelect = pcbfAccountTypeSelect;
	}

	public static IGetIFDSerialNum getPcbfGetIFDSerialNum() {
		return pcbfGetIFDSerialNum;
	}

	public static void setPcbfGetIFDSerialNum(IGetIFDSerialNum pcbfGetIFDSerialNum) {
		EmvCallBackImpl.pcbfGetIFDSerialNum = pcbfGetIFDSerialNum;
	}

	public static IGetEccSignAndAmt getPcbfGetEccSignAndAmt() {
		return pcbfGetEccSignAndAmt;
	}

	public static void setPcbfGetEccSignAndAmt(
			IGetEccSignAndAmt pcbfGetEccSignAndAmt) {
		EmvCallBackImpl.pcbfGetEccSignAndAmt = pcbfGetEccSignAndAmt;
	}

	public static IHandleBeforeGPO getPcbfHandleBeforeGPO() {
		return pcbfHandleBeforeGPO;
	}

	public static void setPcbfHandleBeforeGPO(IHandleBeforeGPO pcbfHandleBeforeGPO) {
		EmvCallBackImpl.pcbfHandleBeforeGPO = pcbfHandleBeforeGPO;
	}

	public static ICardInQPSBinList getPcbfCardInQPSBinList() {
		return pcbfCardInQPSBinList;
	}

	public static void setPcbfCardInQPSBinList(
			ICardInQPSBinList pcbfCardInQPSBinList) {
		EmvCallBackImpl.pcbfCardInQPSBinList = pcbfCardInQPSBinList;
	}

	public static ISpecifyQPSHandle getPcbfSpecifyQPSHandle() {
		return pcbfSpecifyQPSHandle;
	}

	public static void setPcbfSpecifyQPSHandle(
			ISpecifyQPSHandle pcbfSpecifyQPSHandle) {
		EmvCallBackImpl.pcbfSpecifyQPSHandle = pcbfSpecifyQPSHandle;
	}

	public static IHandleAfterReadCardNo getPcbfHandleAfterReadCardNo() {
		return pcbfHandleAfterReadCardNo;
	}

	public static void setPcbfHandleAfterReadCardNo(
			IHandleAfterReadCardNo pcbfHandleAfterReadCardNo) {
		EmvCallBackImpl.pcbfHandleAfterReadCardNo = pcbfHandleAfterReadCardNo;
	}
	
	/**
	 * Puts the same object into five slots: card number display, amount input, online PIN,
	 * certificate check and application selection. Every other slot keeps its previous value, so
	 * handlers from an earlier IEmvAllCallBack registration stay active unless emvClear ran first.
	 * IEmvAllCallBack does not extend IEmvSimpleCallBack, so an argument whose static type
	 * implements both makes the overload ambiguous and needs a cast.
	 */
	public static void setEmvCallBack(IEmvSimpleCallBack emvsimplecall)
	{
		pcbfDispCardNo = emvsimplecall;
		pcbfInputAmt = emvsimplecall;
		pcbfGetHolderPwd = emvsimplecall;
		pcbfVerifyCert = emvsimplecall;
		pcbfWaitAppSel = emvsimplecall;
	}
	
	/**
	 * Fills all 22 handler slots with one object, replacing any handlers set before.
	 */
	public static void setEmvCallBack(IEmvAllCallBack emvallcallback)
	{
		pcbfAccountTypeSelect = emvallcallback;
		pcbfAdviceProc =emvallcallback;
		pcbfAppConfirmBeforeSelect = emvallcallback;
		pcbfCardInQPSBinList = emvallcallback;
		pcbfDispCardNo = emvallcallback;
		pcbfGetAllAmt = emvallcallback;
		pcbfGetDateTime =emvallcallback;
		pcbfGetEccSignAndAmt = emvallcallback;
		pcbfGetHolderPwd = emvallcallback;
		pcbfGetIFDSerialNum = emvallcallback;
		pcbfGetUnknowTLV = emvallcallback;  
		pcbfHandleAfterReadCardNo = emvallcallback;
		pcbfHandleBeforeGPO = emvallcallback;
		pcbfInputAmt = emvallcallback;
		pcbfIoCtrl = emvallcallback;
		pcbfReadAndHandleQPbocExData = emvallcallback;
		pcbfReferProc = emvallcallback;
		pcbfSpecifyQPSHandle = emvallcallback;
		pcbfUpdateQPbocExData = emvallcallback; 
		pcbfVerifyCert = emvallcallback;
		pcbfVerifyPINOK = emvallcallback;
		pcbfWaitAppSel = emvallcallback;
	}
	
	/**
	 * Sets all 22 handler slots back to null, so each CEmv* method returns to its no-handler
	 * behaviour. offlinePin is not touched.
	 */
	public static void emvClear()
	{
		pcbfAccountTypeSelect = null;
		pcbfAdviceProc =null;
		pcbfAppConfirmBeforeSelect = null;
		pcbfCardInQPSBinList = null;
		pcbfDispCardNo = null;
		pcbfGetAllAmt = null;
		pcbfGetDateTime =null;
		pcbfGetEccSignAndAmt = null;
		pcbfGetHolderPwd = null;
		pcbfGetIFDSerialNum = null;
		pcbfGetUnknowTLV = null;  
		pcbfHandleAfterReadCardNo = null;
		pcbfHandleBeforeGPO = null;
		pcbfInputAmt = null;
		pcbfIoCtrl = null;
		pcbfReadAndHandleQPbocExData = null;
		pcbfReferProc = null;
		pcbfSpecifyQPSHandle = null;
		pcbfUpdateQPbocExData = null; 
		pcbfVerifyCert = null;
		pcbfVerifyPINOK = null;
		pcbfWaitAppSel = null;
	}
	

	/**
	 * With a handler, its return value is passed back unchanged. Without one, the call is logged
	 * and -55 is returned. Most int-returning entry points below follow this same shape.
	 */
	public static int CEmvWaitAppSel(int TryCnt, byte[] AppNameBuf, int AppNum) {
		if (pcbfWaitAppSel != null) {
			int ret = pcbfWaitAppSel
					.onWaitAppSel(TryCnt, AppNameBuf, AppNum);
			return ret;
		}
		Log.writeLog("CEmvWaitAppSel -55");
		return -55;
	}

	/**
	 * When no handler is set, the fallback ignores len and writes at most one byte. For Tag 0x9F53
	 * it sets dat[0] to 0x52 and returns 0, so dat must hold at least one byte. Any other tag, for
	 * example 0x9F1A, returns -1 and leaves dat unchanged.
	 */
	public static int CEmvGetUnknowTLV(int Tag, byte[] dat, int len) {
		if (pcbfGetUnknowTLV != null) {
			int ret = pcbfGetUnknowTLV
					.onGetUnknowTLV(Tag, dat, len);
			return ret;
		}
		// 未设置回调时，仅为 9F53 提供默认值
		switch (Tag) {
		case 0x9F53:
			dat[0] = 0x52;
			return 0;
		default:
			return -1;
		}
	}

	// 获取日期和时间
	public static int CEmvGetDateTime(byte[] DateTime) {
		if (pcbfGetDateTime != null) {
			int ret = pcbfGetDateTime
					.onGetDateTime(DateTime);
			return ret;
		}
		// The fallback reads the system time into a 10-byte buffer, drops the leading byte and
		// copies the next six into DateTime, so DateTime needs room for six bytes. This path
		// returns 0 whatever GetSysTime_Api reports.
		byte[] DataTimeTemp = new byte[10];
		SystemApi.GetSysTime_Api(DataTimeTemp);
		ByteUtils.memcpy(DateTime, ByteUtils.subBytes(DataTimeTemp, 1), 6);
		return 0;
	}

	// Debug Function
	public static void CEmvIoCtrl(int ioname, byte[] iovalue) {
		// Has no result, so an empty slot simply makes this a no-op with nothing logged.
		if (pcbfIoCtrl != null) {
			pcbfIoCtrl.onIoCtrl(ioname, iovalue);
		}
	}

	// 输入金额
	public static int CEmvInputAmt(byte[] AuthAmt, byte[] CashBackAmt) {
		if (pcbfInputAmt != null) {
			int ret = pcbfInputAmt.onInputAmt(AuthAmt, CashBackAmt);
			return ret;
		}
		Log.writeLog("CEmvInputAmt -55");
		return -55;
	}

	// 证书校验
	public static int CEmvVerifyCert() {
		if (pcbfVerifyCert != null) {
			int ret = pcbfVerifyCert.onVerifyCert();
			return ret;
		}
		Log.writeLog("CEmvVerifyCert -55");
		return -55;
	}

	// 脱机 PIN 校验通过
	public static void CEmvVerifyPINOK() {
		// Like CEmvIoCtrl, this does nothing silently when no handler is registered.
		if (pcbfVerifyPINOK != null) {
			pcbfVerifyPINOK.onVerifyPINOK();
		}
	}

	// 输入联机 PIN
	public static int CEmvGetHolderPwd(int iTryFlag, int iRemainCnt,
			byte[] pszPlainPin) {
		if (pcbfGetHolderPwd != null) {
			int ret = pcbfGetHolderPwd.onGetHolderPwd(iTryFlag,
					iRemainCnt, pszPlainPin);
			return ret;
		}
		Log.writeLog("CEmvGetHolderPwd -55");
		return -55;
	}

	// Refer Procedure
	public static int CEmvReferProc() {
		if (pcbfReferProc != null) {
			int ret = pcbfReferProc.onReferProc();
			return ret;
		}
		Log.writeLog("CEmvReferProc -55");
		return -55;
	}

	// 获取授权金额和交易金额
	public static void CEmvGetAllAmt(byte[] PANData, int PANDataLen,
			byte[] AuthAmt, byte[] bcdTotalAmt) {
		// The handler receives the PAN and may fill both amount buffers. Without a handler,
		// AuthAmt stays as the caller passed it. bcdTotalAmt, if not null, gets a copy of AuthAmt:
		// an authorised amount of 000000001000 gives the same total.
		if (pcbfGetAllAmt != null) {
			pcbfGetAllAmt.onGetAllAmt(PANData, PANDataLen, AuthAmt,
					bcdTotalAmt);
		} else {
			// 交易金额默认和授权金额一致
			if (bcdTotalAmt != null) {
				ByteUtils.memcpy(bcdTotalAmt, AuthAmt);
			}
		}
	}

	// 显示卡号
	public static int CEmvDispCardNo() {
		// Returns the handler's result directly; the other entry points first store it in a local.
		if (pcbfDispCardNo != null) {
			return pcbfDispCardNo.onDispCardNo();
		}
		Log.writeLog("CEmvDispCardNo -55");
		return -55;
	}

	// 应用选择前显示确认
	public static int CEmvAppConfirmBeforeSelect(byte[] Aid, int aidLen) {
		if (pcbfAppConfirmBeforeSelect != null) {
			int ret = pcbfAppConfirmBeforeSelect.onAppConfirmBeforeSelect(
					Aid, aidLen);
			return ret;
		}
		Log.writeLog("CEmvAppConfirmBeforeSelect -55");
		return -55;
	}

	// 读取和处理 qPBOC 附加数据
	public static int CEmvReadAndHandleQPbocExData(byte[] amt,
			byte[] qpbocExType) {
		if (pcbfReadAndHandleQPbocExData != null) {
			int ret = pcbfReadAndHandleQPbocExData.onReadAndHandleQPbocExData(
					amt, qpbocExType);
			return ret;
		}
		Log.writeLog("CEmvReadAndHandleQPbocExData -55");
		return -55;
	}

	// 选择账户类型
	public static int CEmvAccountTypeSelect(byte[][] accTypeNameList, int num,
			byte[] selItemNo) {
		if (pcbfAccountTypeSelect != null) {
			int ret = pcbfAccountTypeSelect.onAccountTypeSelect(
					accTypeNameList, num, selItemNo);
			return ret;
		}
		Log.writeLog("CEmvAccountTypeSelect -55");
		return -55;
	}

	// 读取密码键盘序列号，取其最后 8 字节
	public static int CEmvReadSN(byte[] Sn) {
		// Used as the IFD serial fallback. A null Sn returns 1 before the PIN pad is touched, and
		// any non-zero PED result also becomes 1.
		byte[] SnBuf = new byte[50];
		int Ret = 0;
		if (Sn == null) {
			return 1;
		}
		Ret = PedApi.PEDReadPinPadSn_Api(SnBuf);
		if (Ret == 0) {
			// The first two bytes of SnBuf give the serial length, and the serial follows from
			// offset 2. Copying eight bytes from 2 + Len - 8 takes the last eight bytes of the
			// serial. For example, Len 12 covers bytes 2..13, and the copy reads bytes 6..13. This
			// needs Len of at least 8 and Sn of at least eight bytes.
			int Len = (int) MathsApi.AscToLong_Api(SnBuf, 2);
			ByteUtils.memcpy(Sn, 0, SnBuf, 2 + Len - 8, 8);
			return 0;
		}
		return 1;
	}

	// 发送冲正报文
	public static void CEmvAdviceProc() {
		// Void and silent without a handler, unlike most other entry points.
		if (pcbfAdviceProc != null) {
			pcbfAdviceProc.onAdviceProc();
		}
	}

	// 更新 qPBOC 附加数据
	public static int CEmvUpdateQPbocExData() {
		// With no handler, this logs and returns -55.
		if (pcbfUpdateQPbocExData != null) {
			int ret = pcbfUpdateQPbocExData.onUpdateQPbocExData();
			return ret;
		}
		Log.writeLog("CEmvUpdateQPbocExData -55");
		return -55;
	}

	// 获取IFD 序列号
	public static int CEmvGetIFDSerialNum(byte[] ifdSN) {
		// Without a handler, this falls back to the PIN pad serial, so it returns 0 or 1 instead
		// of -55.
		if (pcbfGetIFDSerialNum != null) {
			int ret = pcbfGetIFDSerialNum.onGetIFDSerialNum(ifdSN);
			return ret;
		}
		return CEmvReadSN(ifdSN);
	}

	// 获取电子现金交易凭据签名，电子现金交易金额和电子现金非接交易限制金额
	public static int CEmvGetEccSignAndAmt(byte[] eccSign, byte[] tradeAmt,
			byte[] eccTradeLimit) {
		// All three buffers go to the handler unchanged. Without a handler, none of them is
		// written and -55 is returned.
		if (pcbfGetEccSignAndAmt != null) {
			int ret = pcbfGetEccSignAndAmt.onGetEccSignAndAmt(eccSign,
					tradeAmt, eccTradeLimit);
			return ret;
		}
		Log.writeLog("CEmvGetEccSignAndAmt -55");
		return -55;
	}

	// GPO 之前处理
	public static int CEmvHandleBeforeGPO() {
		// With no handler, this logs and returns -55.
		if (pcbfHandleBeforeGPO != null) {
			int ret = pcbfHandleBeforeGPO.onHandleBeforeGPO();
			return ret;
		}
		Log.writeLog("CEmvHandleBeforeGPO -55");
		return -55;
	}

	// 命中QPS BIN 列表
	public static int CEmvCardInQPSBinList(byte stageForQPS) {
		// stageForQPS is passed to the handler as it is. Without a handler, the stage value is
		// ignored and -55 is returned.
		if (pcbfCardInQPSBinList != null) {
			int ret = pcbfCardInQPSBinList.onCardInQPSBinList(stageForQPS);
			return ret;
		}
		Log.writeLog("CEmvCardInQPSBinList -55");
		return -55;
	}

	// 指定 QPS 处理
	public static int CEmvSpecifyQPSHandle() {
		// With no handler, this logs and returns -55.
		if (pcbfSpecifyQPSHandle != null) {
			int ret = pcbfSpecifyQPSHandle.onSpecifyQPSHandle();
			return ret;
		}
		Log.writeLog("CEmvSpecifyQPSHandle -55");
		return -55;
	}

	// 读卡号后处理
	public static int CEmvHandleAfterReadCardNo(String cardNo) {
		// cardNo is passed to the handler as a String rather than a byte buffer. Without a
		// handler, this logs and returns -55.
		if (pcbfHandleAfterReadCardNo != null) {
			int ret = pcbfHandleAfterReadCardNo
					.onHandleAfterReadCardNo(cardNo);
			return ret;
		}
		Log.writeLog("CEmvHandleAfterReadCardNo -55");
		return -55;
	}

}
