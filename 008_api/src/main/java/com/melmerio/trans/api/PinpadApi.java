/*
 * Exposes PIN pad operations as static calls. Most methods forward their arguments to the matching
 * JFun native function and return its code. Two methods add logic of their own. The EMV offline
 * PIN read hands a successful 12-byte result to EmvCallBackImpl. The scanf-style input request
 * builds a binary frame by hand, sends it over the ExComm serial link with command 0x2c, waits for
 * the reply and copies it into the caller's buffer.
 */
package com.melmerio.trans.api;

import com.melmerio.emvcb.EmvCallBackImpl;
import com.melmerio.trans.api.jni.C;
import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.Log;

public class PinpadApi {
	
	public static void PPPowerOn_Api() {
		JFun.PPPowerOn_jni();
	}
	
	public static void PPPowerOff_Api() {
		JFun.PPPowerOff_jni();
	}
	
	public static void PPScrCls_Api() {
		JFun.PPScrCls_jni();
	}
	
	public static int CoveDispAmt(byte[] AscAmt, byte[] Out) {
		return JFun.CoveDispAmt(AscAmt, Out);
	}
	
	public static int PPDisAmt_Api(byte[] AmtBcd, int type) {
		return JFun.PPDisAmt_jni(AmtBcd, type);
	}
	
	public static int PPPreGetPwd_Api(byte[] IndexS, int IndexLen, byte[] TlvBuf, int TlvLen){
		return JFun.PPPreGetPwd_jni(IndexS, IndexLen, TlvBuf, TlvLen);
	}
	
	public static int PPGetPwd_Api(int wkindex, int min, int max, byte[] cardNo, byte[] pin, int mode) {
		return JFun.PPGetPwd_jni(wkindex, min, max, cardNo, pin, mode);
	}
	
	public static int PPGetExpress_Api(byte[] ExPressPinOut) {
		return JFun.PPGetExpress_jni(ExPressPinOut);
	}
	
	public static int PPGetExpress_Api(){
		int Ret = 0x03;
		byte[] ExPressPinOut = new byte[16];
		if(Ret == 0){
			EmvCallBackImpl.setOfflinePin(ExPressPinOut);
		}
		return Ret;
	}
	
	public static int PPWriteMKey_Api(int mkindex, int mode, byte[] data) {
		return JFun.PPWriteMKey_jni(mkindex, mode, data);
	}
	
	public static int PPWriteWKey_Api(int MkeyIndex, int WkeyIndex, int mode, byte[] data) {
		return JFun.PPWriteWKey_jni(MkeyIndex, WkeyIndex, mode, data);
	}
	
	public static int PPMac_Api(int wkindex, int mode, byte[] data, int Len, byte[] Out, int flag) {
		return JFun.PPMac_jni(wkindex, mode, data, Len, Out, flag);
	}
	
	public static int PPWriteIcBcKey_Api(byte[] Inbuf, int AKeyIndes, int MasteKeyIndes, int MacKeyIndes, int PinKeyIndes, int Flag28, byte[] BitMap) {
		return JFun.PPWriteIcBcKey_jni(Inbuf, AKeyIndes, MasteKeyIndes, MacKeyIndes, PinKeyIndes, Flag28, BitMap);
	}
	
	public static int PPDes_Api(int KeyIndex, int Mode, int MorWFlag, byte[] DataIn, int DataInLen, byte[] DataOut) {
		return JFun.PPDes_jni(KeyIndex, Mode, MorWFlag, DataIn, DataInLen, DataOut);
	}
	
	public static int PPSavePinPadSn_Api(byte[] Sn) {
		return JFun.PPSavePinPadSn_jni(Sn);
	}
	
	public static int PPReadPinPadSn_Api(byte[] Sn) {
		return JFun.PPReadPinPadSn_jni(Sn);
	}
	
	public static int PPGetVersion_Api(byte[] lpOut, byte[] VersionNum) {
		return JFun.PPGetVersion_jni(lpOut, VersionNum);
	}
	
	public static int PPWriteKey_Api(int SKeyIndex, int DKeyIndex, byte[] DKey, int DKeyType, int mode, byte[] KVRData) {
		return JFun.PPWriteKey_jni(SKeyIndex, DKeyIndex, DKey, DKeyType, mode, KVRData);
	}
	
	public static int PPSetBaude_Api(int baude) {
		return JFun.PPSetBaude_jni(baude);
	}
	
	public static int PPPreGetPwd_Api(byte[] IndexS, byte IndexLen, byte[] TlvBuf, byte TlvLen) {
		return JFun.PPPreGetPwd_jni(IndexS, IndexLen, TlvBuf, TlvLen);
	}
	
	public static int PPGetEMVOfflinePin_Api(int min,  int max,  int timeOut) {
		int Ret = 0;
		// A new 12-byte buffer is zeroed so any bytes the native read leaves unwritten are zero
		// when passed on.
		byte[] pinOut = new byte[12];
		ByteUtils.memset(pinOut, 0, pinOut.length);
		// Goes through the array overload, which calls the JNI layer. The PIN bytes reach the EMV
		// callback only on a 0 result; any other code is returned without touching it.
		Ret = PPGetExpress_Api(pinOut);
		if(Ret == 0){
			EmvCallBackImpl.setOfflinePin(pinOut);
		}
		return Ret;
	}
	
	public static int PPGetScanfEx_Api(int Mode,  int Min,  int Max,  byte[] outBuf, 
			int TimeOut,  int StartRow,  int EndRow,  int HowStr,  int DefMode) {
			byte[] SendBuf = new byte[600];
			byte[] RecvBuf = new byte[600];
			int SendLen = 0;
			byte[] RecvdLen = new byte[4];
			int ret;	
			// Returns 238 before anything is sent, so a null buffer never reaches the serial link.
			if(outBuf == null){
				return 238;
			}
			// If Rs232Read leaves the first reply byte untouched, the method returns (byte)0xff.
			// That value widens to -1.
			RecvBuf[0] = (byte) 0xff;
			// Each parameter is first cut to one byte. For example, a TimeOut of 300 becomes 44
			// here, while the full value is kept in its 32-bit field further on.
			SendBuf[0] = (byte)Mode;
			SendBuf[1] = (byte)Min;
			SendBuf[2] = (byte)Max;
			SendBuf[3] = (byte)TimeOut;
			SendBuf[4] = (byte)StartRow;
			SendBuf[5] = (byte)EndRow;
			SendBuf[6] = (byte)HowStr;
			SendBuf[7] = (byte)DefMode;
			SendLen+=8;
			
			// the same parameters follow again as 32-bit fields (rows stay single bytes)
			byte[] temp = new byte[4];
			ByteUtils.memset(temp, 0, temp.length);
			C.U32ToU8Arr(temp,Mode);
			ByteUtils.memcpy(SendBuf, SendLen, temp, 0, temp.length);
			SendLen+=4;
			
			ByteUtils.memset(temp, 0, temp.length);
			C.U32ToU8Arr(temp,Min);
			ByteUtils.memcpy(SendBuf, SendLen, temp, 0, temp.length);
			SendLen+=4;
			
			ByteUtils.memset(temp, 0, temp.length);
			C.U32ToU8Arr(temp,Max);
			ByteUtils.memcpy(SendBuf, SendLen, temp, 0, temp.length);
			SendLen+=4;
			
			ByteUtils.memset(temp, 0, temp.length);
			C.U32ToU8Arr(temp,TimeOut);
			ByteUtils.memcpy(SendBuf, SendLen, temp, 0, temp.length);
			SendLen+=4;
			// The rows sit as single bytes between TimeOut and HowStr. The payload length
			// therefore comes to 8 + 4*4 + 2 + 4*2 = 34 bytes.
			SendBuf[SendLen++] = (byte)StartRow;
			SendBuf[SendLen++] = (byte)EndRow;
			
			ByteUtils.memset(temp, 0, temp.length);
			C.U32ToU8Arr(temp,HowStr);
			ByteUtils.memcpy(SendBuf, SendLen, temp, 0, temp.length);
			SendLen+=4;
			
			ByteUtils.memset(temp, 0, temp.length);
			C.U32ToU8Arr(temp,DefMode);
			ByteUtils.memcpy(SendBuf, SendLen, temp, 0, temp.length);
			SendLen+=4;
			
			// Packs the 34-byte payload under command 0x2c. Its return value is then used as the
			// number of bytes written from SendBuf.
			ret = ExComm.MakeRs232SendPack((byte)0x2c, SendBuf, SendLen);
			Log.writeLog("client ExComm ====> ret= " + ret);
			if(ExComm.Rs232Write(SendBuf,ret) != 0){
				Log.writeLog("client ExComm Rs232Write ====> ret= 255");
				return 255;
			}
			
			// Waits for the reply to the same command code, with a timeout argument of 80000. Any
			// non-zero read result returns 3.
			if(ExComm.Rs232Read((byte)0x2c, RecvBuf ,RecvdLen, 80000) != 0){
				Log.writeLog("client ExComm Rs232Read ====> ret=0x03 ");
				return 3;
			}
			
			// The reply length is decoded from the four bytes Rs232Read put in RecvdLen. A
			// negative value or one above 600 returns 3 before any copy is made.
			int recvLen = C.lArry2int(RecvdLen);
			if(recvLen < 0 || recvLen > RecvBuf.length){
				Log.writeLog("client ExComm Rs232Read ====> ret=0x03 ");
				return 3;
			}
			// At most outBuf.length bytes are copied, so a short outBuf receives a cut-off reply.
			// The returned status byte is signed, so values 0x80 to 0xff come back negative.
			ByteUtils.memcpy(outBuf, RecvBuf, Math.min(recvLen, outBuf.length));
			return RecvBuf[0];
	}
}
