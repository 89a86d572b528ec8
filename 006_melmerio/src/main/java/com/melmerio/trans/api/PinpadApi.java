/*
 * Static entry points that drive an external PIN pad. The plain wrappers pass their arguments to
 * native methods in JFun and return the native result code. Some wrappers first check for null or
 * out-of-range arguments. The serial ("Ex" and DUKPT) methods build a payload in a local buffer
 * and frame it with ExComm.MakeRs232SendPack under a command code. They send it with Rs232Write
 * and wait in Rs232Read for a reply under the same code; the reply's first byte is returned as the
 * status, and on success the bytes after it fill the caller's output arrays. No state is kept
 * between calls; only the EMV offline PIN leaves this class, handed to EmvCallBackImpl.
 */
package com.melmerio.trans.api;

import android.content.Context;
import android.util.Log;

import com.melmerio.emvcb.EmvCallBackImpl;
import com.melmerio.trans.api.jni.C;
import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.PPUpdate;
import com.melmerio.utils.PinpadFace;

import java.util.List;

/**
 * Has no fields and only static methods, so calls need no instance and share no state.
 */
public class PinpadApi {
	/*************************************
	 * PPPowerOn_Api:void -- 密码键盘上电
	 * *********************************/
	public static void PPPowerOn_Api(){
		JFun.PPPowerOn_jni();	
	}
	/*************************************
	 * PPPowerOff_Api:void -- 密码键盘下电
	 * *********************************/
	public static void PPPowerOff_Api(){
		JFun.PPPowerOff_jni();	
	}
	/*************************************
	 * PPScrCls_Api:void -- 密码键盘显示清屏
	 * *********************************/
	public static void PPScrCls_Api(){
		JFun.PPScrCls_jni();
	}
	/**********************
	 * CoveDispAmt 格式化金额显示缓冲区
	 * AscAmt输入金额串
	 * Out输出金额串
	 * ******************************/
	public static int CoveDispAmt(byte[] AscAmt, byte[]Out){
		// The return value and the contents written to Out come straight from the native
		// formatter.
		return JFun.CoveDispAmt(AscAmt, Out);
	}
	/*****************************
	 * PPDisAmt_Api 密码键盘显示金额
	 * AmtBcd BCD金额串
	 * Mode 0，标准显示模式，1滚动动画显示
	 * ****************************/
	public static int PPDisAmt_Api(byte[]AmtBcd, int Mode){
		return JFun.PPDisAmt_jni(AmtBcd, Mode);
	}
	/*****************************
	 * PPPreGetPwd_Api 预输PIN
	 * Index，索引，取值范围1~5，对应MK/WK密钥第n组(若无需输入PIN传0)
	 * Index有效时,为明文展示卡号，Index无效，根据传入的卡号加密展示
	 * TlvBuf,TLV 输入值，传入金额或卡号，size的值必>=strlen(TlvBuf)(UTF-8编码)
	 * *****************************/
	public static int PPPreGetPwd_Api(byte[]IndexS,int IndexLen ,byte[]TlvBuf,int TlvLen){
		// Both lengths are narrowed to a single byte before the native call; the byte arrays are
		// passed unchanged.
		return JFun.PPPreGetPwd_jni(IndexS, (byte)IndexLen, TlvBuf, (byte)TlvLen);
	}
	
	/*****************************
	 * PPGetPwd_Api 输入PIN
	 * wkindex Pin密钥索引号(无PIN传入0)
	 * min 允许输入的最小密码长度_1~12
	 * max 允许输入的最大密码长度_1~12
	 * cardNo: 卡号
	 * pin：输出密码
	 *
	 * */
	public static int PPGetPwd_Api(int wkindex, int  min, int max,byte[] cardNo, byte[] pin, int mode){
		// Only min > max and max > 12 are rejected, with 237 and no device call; for example min
		// 4, max 13 returns 237.
		if( (min)>max || (max>12))
			return 237;
		// The copy is one byte longer than cardNo and Java zero-fills new arrays, so the native
		// side gets the card number followed by a 0 byte, e.g. 16 digits become 17 bytes.
		byte[] cardNumber = new byte[cardNo.length+1];
		System.arraycopy(cardNo, 0, cardNumber, 0, cardNo.length);
		return JFun.PPGetPwd_jni(wkindex, min, max, cardNumber, pin, mode);
	}
	/*****************************
	 * PPGetExpress_Api 快速输密
	 * ExPressPinOut 输出密码
	 * ****************************/
	public static int PPGetExpress_Api( byte[] ExPressPinOut){
		return JFun.PPGetExpress_jni(ExPressPinOut);
	}
	//固定返回3，不执行输密
	public static int PPGetExpress_Api(){
		int ret = 3;
		byte[] ExPressPinOut = new byte[16];
		if(ret == 0)
			EmvCallBackImpl.setOfflinePin(ExPressPinOut);
		return ret;
	}
	/*****************************
	 * PPGetEMVOfflinePin_Api EMV的离线密码
	 * 先执行快速输密接口,成功后将结果设置为离线密码
	 * min 允许输入的最小密码长度_1~12
	 * max 允许输入的最大密码长度_1~12
	 * ****************************/
	public static int PPGetEMVOfflinePin_Api(int min, int max, int TimeOut){
		int Ret = 0;
		// PIN bytes are filled into this zeroed 12-byte buffer and handed to the EMV callback only
		// when the express call returns 0.
		byte[] pinOut = new byte[12];
		ByteUtils.memset(pinOut, (byte)0, pinOut.length);
		Ret = PinpadApi.PPGetExpress_Api(pinOut);
		if(Ret == 0)
			EmvCallBackImpl.setOfflinePin(pinOut);
		return Ret;
	}
	/**
	 * 写主密钥接口
	 * mkindex --主密钥索引号
	 * mode --0 奇数密钥，1 偶数密钥
	 * data --密钥结构体(FieldBase.java-> S_AutoKeyDown_Data use FieldBase.getBytes )
	 */
	public static int PPWriteMKey_Api(int mkindex, int mode, byte[] data){
		// A null key block returns 6 without reaching the native writer.
		if(data == null)
			return 6;
		return JFun.PPWriteMKey_jni(mkindex, mode, data);
	}
	/**
	 * 写工作密钥接口
	 * MkeyIndex --主密钥索引号
	 * WkeyIndex --工作密钥索引号
	 */
	public static int PPWriteWKey_Api(int MkeyIndex,int WkeyIndex,int mode, byte[] data){
		// A null key block returns 7 here, a different code from the master-key path.
		if(data == null)
			return 7;
		return JFun.PPWriteWKey_jni(MkeyIndex, WkeyIndex, mode, data);
	}
	/**
	 * 计算MAC
	 */
	public static int PPMac_Api(int wkindex, int mode, byte[]data,int Len,byte[]Out,int flag){
		return JFun.PPMac_jni(wkindex, mode, data, Len, Out, flag);
	}
	
	public static int PPWriteIcBcKey_Api(byte[] Inbuf,int AKeyIndes,int MasteKeyIndes,int MacKeyIndes,int PinKeyIndes,int Flag28,byte[] BitMap){
		return JFun.PPWriteIcBcKey_jni(Inbuf, AKeyIndes, MasteKeyIndes, MacKeyIndes, PinKeyIndes, Flag28, BitMap);
	}
	public static int PPDes_Api(int KeyIndex,int Mode,int MorWFlag,byte[] DataIn,int DataInLen, byte[]DataOut){
		return JFun.PPDes_jni(KeyIndex, Mode, MorWFlag, DataIn, DataInLen, DataOut);
	}
	//密码键盘写SN号
	public static int PPSavePinPadSn_Api(byte[]Sn){
		return JFun.PPSavePinPadSn_jni(Sn);
	}
	//密码键盘读SN号
	public static int PPReadPinPadSn_Api(byte[]Sn){
		// A null buffer returns -1 before the native read is attempted.
		if(Sn == null) return -1;
		return JFun.PPReadPinPadSn_jni(Sn);
	}
	//获取密码键盘固件版本及序列号
	public static int PPGetVersion_Api(byte[]lpOut, byte[]VersionNum){
		return JFun.PPGetVersion_jni(lpOut, VersionNum);
	}
	//密码键盘灌主密钥和工作密钥
	public static int PPWriteKey_Api(int SKeyIndex,int DKeyIndex,byte[]DKey,int DKeyType,int mode,byte[]KVRData){
		// A null destination key returns 6 without calling the native injector.
		if(DKey == null)
			return 6;
		return JFun.PPWriteKey_jni(SKeyIndex, DKeyIndex, DKey, DKeyType, mode, KVRData);
	}
	public static int PPSetBaude_Api(int baude){
		return JFun.PPSetBaude_jni(baude);
	}
	
	/*****************************
	 * PPUpdateAutoFromOTA_Api 密码键盘固件更新
	 * ****************************/
	public static int PPUpdateAutoFromOTA_Api(PPUpdate.IUpdatePinPadListener Listner){
		int Ret = 0;
		// The update is built with a null Context, unlike the asset variant below, and its result
		// code is returned unchanged.
		PPUpdate pinpadUpdate = new PPUpdate(null,Listner);
		Ret = pinpadUpdate.PPAutoUpdate();
		return Ret;
	}
	public static int PPUpdateAssetZipFiles_Api(Context MyContext,String ZipName,PPUpdate.IUpdatePinPadListener Listner){
		int Ret = 0;
		// The caller's Context and zip name are passed so PPUpdate can install firmware from the
		// named asset archive.
		PPUpdate pinpadUpdate = new PPUpdate(MyContext,Listner);
		Ret = pinpadUpdate.PPAutoUpdate(ZipName);
		return Ret;
	}
	
	//通过串口模拟密码键盘功能
	/*****************************
	 * PPGetScanfEx_Api 串口输入数字或字母
	 * Mode 0，正常模式，只显示统计信息，1输密模式，显示*号 2扫码模式
	 * min 允许输入的最小密码长度_1~12
	 * max 允许输入的最大密码长度_1~12
	 * outBuf 如果是成功返回输入的字符
	 * ****************************/
	public static int PPGetScanfEx_Api(int Mode,int Min,int Max,byte[]outBuf,int TimeOut,int StartRow,int EndRow,int HowStr,int DefMode){
		// The range checks run before the null check on outBuf, so Min 6, Max 4 with a null outBuf
		// returns 237, not 238.
		if((Max < Min) || (EndRow < StartRow)) return 237;
		byte[] SendBuf = new byte[600];
		byte[] RecvBuf = new byte[600];
		int SendLen = 0;
		byte[] RecvdLen = new byte[4] ;
		RecvdLen[0] = 0;
		if(outBuf == null) return 238;
		// The status slot is preset to 0xff, so a reply that never writes it does not read as
		// success.
		RecvBuf[0] = (byte) 0xff;
		// The first 8 bytes carry each parameter as one byte; the same values are then repeated in
		// wider fields below.
		SendBuf[0] = (byte)Mode;
		SendBuf[1] = (byte)Min;
		SendBuf[2] = (byte)Max;
		SendBuf[3] = (byte)TimeOut;
		SendBuf[4] = (byte)StartRow;
		SendBuf[5] = (byte)EndRow;
		SendBuf[6] = (byte)HowStr;
		SendBuf[7] = (byte)DefMode;
		SendLen = 8;
		byte[] temp = new byte[4];
		ByteUtils.memset(temp, (byte)0, temp.length);
		// Each wide field is the 4 bytes left in temp by C.U32ToU8Arr; temp is zeroed first so
		// nothing carries over from the previous value.
		C.U32ToU8Arr(temp, Mode);
		ByteUtils.memcpy(SendBuf, SendLen, temp, 0, temp.length);
		SendLen += 4;
		
		ByteUtils.memset(temp, (byte)0, temp.length);
		C.U32ToU8Arr(temp, Min);
		ByteUtils.memcpy(SendBuf, SendLen, temp, 0, temp.length);
		SendLen += 4;
		
		ByteUtils.memset(temp, (byte)0, temp.length);
		C.U32ToU8Arr(temp, Max);
		ByteUtils.memcpy(SendBuf, SendLen, temp, 0, temp.length);
		SendLen += 4;

		ByteUtils.memset(temp, (byte)0, temp.length);
		C.U32ToU8Arr(temp, TimeOut);
		ByteUtils.memcpy(SendBuf, SendLen, temp, 0, temp.length);
		SendLen += 4;
		// The rows stay single bytes here, so the payload is 8 + 4×4 + 2 + 2×4 = 34 bytes before
		// framing.
		SendBuf[SendLen++] = (byte)StartRow;
		SendBuf[SendLen++] = (byte)EndRow;
		
		ByteUtils.memset(temp, (byte)0, temp.length);
		C.U32ToU8Arr(temp, HowStr);
		ByteUtils.memcpy(SendBuf, SendLen, temp, 0, temp.length);
		SendLen += 4;
		
		ByteUtils.memset(temp, (byte)0, temp.length);
		C.U32ToU8Arr(temp, DefMode);
		ByteUtils.memcpy(SendBuf, SendLen, temp, 0, temp.length);
		SendLen += 4;

		
		// The framer returns the framed length, which replaces SendLen; command code 44 is also
		// passed to the read so the reply is matched.
		SendLen = ExComm.MakeRs232SendPack(44, SendBuf, SendLen);
		if(ExComm.Rs232Write(SendBuf, SendLen) != 0) 
			return 255;
		int result = ExComm.Rs232Read(44, RecvBuf, RecvdLen, 80000);
		if(result != 0)
			return 3;
		// The whole reply, status byte included, is copied into outBuf, using the length stored in
		// RecvdLen.
		ByteUtils.memcpy(outBuf, RecvBuf, C.lArry2int(RecvdLen));
		// Recv[0] is a Java byte, so a status of 0x80 or above is returned as a negative int.
		return (RecvBuf[0]);
		
	}
	//通过串口发送初始化指令并返回应答结果
	public static int PPPInitEx_Api(){
		byte[] SendBuf = new byte[600];
		byte[] Recv = new byte[600];
		int SendLen = 0;
		byte[] RecvdLen = new byte[4];
		ByteUtils.memset(SendBuf, (byte)0, SendBuf.length);
		ByteUtils.memset(Recv, (byte)0, Recv.length);
		// Sends a frame with an empty payload (SendLen 0) and waits up to 2000 ms for the reply.
		SendLen =  ExComm.MakeRs232SendPack(72, SendBuf, SendLen);
		if(ExComm.Rs232Write(SendBuf, SendLen) != 0) 
			return 255;
		if(ExComm.Rs232Read(72, Recv, RecvdLen, 2000) != 0)
			return 254;
		return (Recv[0]);
	}
	public static int PPCheckState_Api(int timeOutMs)
	{
		byte[] SendBuf = new byte[32];
		byte[] RecvBuf = new byte[32];
		byte[] RecvdLen = new byte[4];
		int Ret = 1;
		// Timeouts of 100 ms or less are raised to 100, e.g. 50 becomes 100.
		if(timeOutMs <= 100) timeOutMs = 100;
		int SendLen = ExComm.MakeRs232SendPack(255, SendBuf, 0);
		if(ExComm.Rs232Write(SendBuf, SendLen) != 0)
			return -1;
		Ret = ExComm.Rs232Read(255, RecvBuf, RecvdLen, timeOutMs);
		Log.d("PPCheckState_Api", "result:"+Ret);
		// The read result is mapped to three states: -2 gives 1, 0 gives 0, and any other failure
		// gives 2.
		if(Ret == -2){
			return 1;
		}
		else if(Ret == 0){
			return 0;
		}
		else{
			return 2;
		}
	}
	public static int GetTermInforEx_Api(byte[] InforOut, int InBufSize){
		int SendLen = 1;
		byte[] SendBuf = new byte[600];
		byte[]Recv = new byte[600];
		byte[] RecvdLen = new byte[4];
		if(null == InforOut)
			return 238;
		// The requested size must fit in the one-byte payload, so anything above 255 is clamped,
		// e.g. 300 becomes 255.
		if(InBufSize > 255)InBufSize = 255;
		SendBuf[0] = (byte)InBufSize;
		Recv[0] = (byte) 0xff;
		SendLen = ExComm.MakeRs232SendPack(45, SendBuf, SendLen);
		if(ExComm.Rs232Write(SendBuf, SendLen) != 0) 
			return 255;
		if(ExComm.Rs232Read(45, Recv, RecvdLen, 2000) != 0)
			return 254;
		// InBufSize bytes after the status byte are copied whatever the status is, so InforOut
		// needs at least InBufSize bytes.
		ByteUtils.memcpy(InforOut, 0, Recv, 1, InBufSize);
		return (Recv[0]);
	}	
	public static int ScrPinpadFaceEx_Api(List<PinpadFace> Faces,int NumLine){
		int SendLen = 0, i = 0;
		byte[] SendBuf = new byte[1024];
		byte[] Recv = new byte[1024];
		byte[] RecvdLen = new byte[4];


		// The count byte holds the full list size, even when more than 10 faces are given and only
		// 10 are copied.
		SendBuf[SendLen++] = (byte)Faces.size();
		if(NumLine >= 10) NumLine = 10;//目前只解析10条数据
		// Face i is placed at offset 1 + i × its own size, so the layout stays contiguous only
		// when all faces share one size.
		for(i=0;i< (Faces.size()>=10? 10:Faces.size());i++)
		{
			System.arraycopy(Faces.get(i).getDatas(), 0, SendBuf, SendLen+i*Faces.get(i).getSize(), Faces.get(i).getSize());
		}
		// The length advance uses the first face's size; for 3 faces of 20 bytes the payload is 1
		// + 60 = 61 bytes. An empty list reaches Faces.get(0) and throws
		// IndexOutOfBoundsException.
		SendLen += i*Faces.get(0).getSize();
		SendLen = ExComm.MakeRs232SendPack(79, SendBuf, SendLen);
		if(ExComm.Rs232Write(SendBuf, SendLen) != 0) 
			return 255;
		if(ExComm.Rs232Read(79, Recv, RecvdLen, 5000) != 0)
			return 255;
		return 	(Recv[0]);
	}

	/**TIK密钥注入接口
	 * GroupIdx 密钥组号
	 * SrcKeyIdx 源主密钥索引
	 * KeyLen 密钥长度 只能是16
	 * KeyValueIn 密钥密文
	 * KsnIn ksn
	 * Mode 0 只控制不可输入，1 明暗码都控制不可输入
	 * ***/
	public static int PPDukptWriteTIK_Api(int GroupIdx,int SrcKeyIdx,int KeyLen,byte[] KeyValueIn,byte[] KsnIn,int Mode ){
		int SendLen = 0;
		byte[] SendBuf = new byte[600];
		byte[]Recv = new byte[600];
		byte[] RecvdLen = new byte[4];
		int Point = 0;
		int KsnInLen = 10;
		ByteUtils.memset(SendBuf,(byte)0, SendBuf.length);
		ByteUtils.memset(SendBuf,(byte)0, SendBuf.length);
		// A null key or KSN returns 238 before anything is sent.
		if(null != KeyValueIn && null != KsnIn){
			if((KeyLen != 16) && (KeyValueIn.length != 16)) 
				return 7;
		}
		else{
			return 238;
		}
		// Layout: group, source key index, key length, key bytes, 10 KSN bytes, mode; with a
		// 16-byte key that is 3 + 16 + 10 + 1 = 30 bytes.
		SendBuf[Point] = (byte)GroupIdx;Point++;
		SendBuf[Point] = (byte)SrcKeyIdx;Point++;
		SendBuf[Point] = (byte)KeyLen;Point++;
		ByteUtils.memcpy(SendBuf, Point, KeyValueIn, 0, KeyLen);Point += KeyLen;
		ByteUtils.memcpy(SendBuf, Point, KsnIn, 0, KsnInLen);Point += KsnInLen;
		SendBuf[Point] = (byte)Mode;Point++;
		SendLen = Point;
		
		SendLen = ExComm.MakeRs232SendPack(100, SendBuf, SendLen);
		if(ExComm.Rs232Write(SendBuf, SendLen) != 0) 
			return 255;
		// DUKPT commands wait up to 80000 ms, and a read failure returns 3 instead of the 254 used
		// by the terminal-info calls.
		if(ExComm.Rs232Read(100, Recv, RecvdLen, 80000) != 0)
			return 3;
		return (Recv[0]);
		
	}
	
	/**获取DUKPT密钥的KSN
	 * KsnOut 输出KSN,不能为空
	 */
	public static int PPGetDukptKSN_Api(int GroupIdx,byte[]KsnOut){
		int SendLen = 1;
		byte[] SendBuf = new byte[600];
		byte[]Recv = new byte[600];
		int KsnInLen = 10;
		byte[] RecvdLen = new byte[4];
		ByteUtils.memset(SendBuf,(byte)0, SendBuf.length);
		ByteUtils.memset(Recv,(byte)0, Recv.length);
		if(null == KsnOut)
			return 238;
		// The payload is the single group byte; SendLen was already set to 1 for it.
		SendBuf[0] = (byte)GroupIdx;
		SendLen = ExComm.MakeRs232SendPack(101, SendBuf, SendLen);
		if(ExComm.Rs232Write(SendBuf, SendLen) != 0) 
			return 255;
		if(ExComm.Rs232Read(101, Recv, RecvdLen, 80000) != 0)
			return 3;
		// The 10 KSN bytes after the status are copied only on status 0, so KsnOut is left
		// untouched on a device error.
		if(Recv[0] == 0x00){
			ByteUtils.memcpy(KsnOut, 0, Recv, 1, KsnInLen);
		}
		
		return (Recv[0]);
	}
	/*****增加当前KSN*****/
	public static int PPDukptIncreaseKsn_Api(int GroupIdx)
	{
		int SendLen = 1;
		byte[] SendBuf = new byte[600];
		byte[]Recv = new byte[600];
		byte[] RecvdLen = new byte[4];
		ByteUtils.memset(SendBuf,(byte)0, SendBuf.length);
		ByteUtils.memset(Recv,(byte)0, Recv.length);
		// The payload is just the group index; the reply carries only the status byte returned
		// below.
		SendBuf[0] = (byte)GroupIdx;
		SendLen = ExComm.MakeRs232SendPack(102, SendBuf, SendLen);
		if(ExComm.Rs232Write(SendBuf, SendLen) != 0) 
			return 255;
		if(ExComm.Rs232Read(102, Recv, RecvdLen, 80000) != 0)
			return 3;
		return (Recv[0]);
	}
	/*****根据DUKPT密钥导出PIN密文*****/
	public static int PPGetPinDukpt_Api(int GroupIdx,int IncKsn,int min,int max, byte[]CardNo, byte[]KsnOut,byte[]PinBlockOut)
	{
		int SendLen = 1;
		byte[] SendBuf = new byte[600];
		byte[]Recv = new byte[600];
		int Point = 0;
		int KsnInLen = 10;
		int CardLen = 0;
		byte[] RecvdLen = new byte[4];
		ByteUtils.memset(SendBuf,(byte)0, SendBuf.length);
		ByteUtils.memset(Recv,(byte)0, Recv.length);
		if(null == CardNo || null == KsnOut || null == PinBlockOut)
			return 238;
		// Header of group, KSN-increment flag, min, max and card length, then the card bytes; a
		// 16-digit card gives 5 + 16 = 21 bytes.
		SendBuf[Point] = (byte)GroupIdx;Point++;
		SendBuf[Point] = (byte)IncKsn;Point++;
		SendBuf[Point] = (byte)min;Point++;
		SendBuf[Point] = (byte)max;Point++;
		SendBuf[Point] = (byte)CardNo.length;Point++;
		ByteUtils.memcpy(SendBuf,Point, CardNo, 0, (byte)CardNo.length);Point += (byte)CardNo.length;
		SendLen = Point;
		SendLen = ExComm.MakeRs232SendPack(103, SendBuf, SendLen);
		if(ExComm.Rs232Write(SendBuf, SendLen) != 0) 
			return 255;
		if(ExComm.Rs232Read(103, Recv, RecvdLen, 80000) != 0)
			return 3;
		// On success the reply is status, 10 KSN bytes, then an 8-byte PIN block, so PinBlockOut
		// needs at least 8 bytes.
		if(Recv[0] == 0x00){
			ByteUtils.memcpy(KsnOut, 0, Recv, 1, KsnInLen);
			ByteUtils.memcpy(PinBlockOut, 0, Recv, 1+KsnInLen, 8);
		}
		return (Recv[0]);
	}
	/***********DUKPT密钥TDES运算*************
	 * int KeyNo 密钥索引号
	 * int KeyType 密钥类型，只能为0或1
	 * int IncKsn KSN增长标识 0:不增长 1:增长
	 * byte[] pucIV  初始向量信息，为8字节的数据;pucIV为空时使用全0
	 * byte[] DataIn 输入的计算数据，DataInLen的数据必>=strlen(DataIn)
	 * int DataInLen 数据块的长度
	 * int Mode 只能为0或1
	 * byte[] DataOut 输出数据(16字节)
	 * byte[] OutKSN，输出KSN数据(length=10)，不能为空
	 * ******************************************************/
	public static int PPDukptTdes_Api(int KeyNo,int KeyType, int IncKsn, byte[]pucIV, byte[]DataIn, int DataInLen, int Mode, byte[]DataOut, byte[]OutKSN)
	{
		int SendLen = 1;
		byte[] SendBuf = new byte[2048];
		byte[]Recv = new byte[600];
		int Point = 0;
		byte[] RecvdLen = new byte[4];
		if(null == DataIn || null == DataOut || null == OutKSN)
			return 238;
		int KsnInLen = 10;
		int IvLen = 8;
		byte[] PucIvTem = new byte[12];
		ByteUtils.memset(SendBuf,(byte)0, SendBuf.length);
		ByteUtils.memset(Recv,(byte)0, Recv.length);
		ByteUtils.memset(PucIvTem, (byte)0, PucIvTem.length);

		// Each flag must be 0 or 1, checked in this order, with codes 5, 4 and 6 telling which
		// argument was bad.
		if(IncKsn != 0 && IncKsn != 1)
			return 5;
		if(KeyType != 0 && KeyType != 1)
			return 4;
		if(Mode != 0 && Mode != 1)
			return 6;
		SendBuf[Point] = (byte)KeyNo;Point++;
		SendBuf[Point] = (byte)KeyType;Point++;
		SendBuf[Point] = (byte)IncKsn;Point++;
		SendBuf[Point] = (byte)Mode;Point++;
		// A null IV sends 8 zero bytes taken from the zeroed PucIvTem; otherwise the first 8 bytes
		// of pucIV are sent.
		if(pucIV == null)
			ByteUtils.memcpy(SendBuf, Point, PucIvTem,0,IvLen);
		else
			ByteUtils.memcpy(SendBuf, Point, pucIV,0,IvLen);
		
		Point += IvLen;
		// The data length goes high byte first: 300 becomes 0x01, 0x2C.
		SendBuf[Point] = (byte)(DataInLen/256);Point++;
		SendBuf[Point] = (byte)(DataInLen%256);Point++;
		ByteUtils.memcpy(SendBuf, Point, DataIn,0,DataInLen);
		Point += DataInLen;
		SendLen = Point;
		SendLen = ExComm.MakeRs232SendPack(105, SendBuf, SendLen);
		if(ExComm.Rs232Write(SendBuf, SendLen) != 0) 
			return 255;
		if(ExComm.Rs232Read(105, Recv, RecvdLen, 80000) != 0)
			return 3;
		if(Recv[0] == 0x00){
			ByteUtils.memcpy(OutKSN, 0, Recv, 1, KsnInLen);
			// On status 0 the reply holds 10 KSN bytes and then 16 result bytes, which fill OutKSN
			// and DataOut.
			ByteUtils.memcpy(DataOut, 0, Recv, 1+KsnInLen, 16);
		}
		return (Recv[0]);
	}
	
	/*****************************
	 * PPGetMacDukpt_Api 根据DUKPT密钥计算MAC
	 * GroupIdx：组号，同PPDukptWriteTIK_Api的GroupIdx
	 * IncKsn：KSN增长标识，0:不增长，1:增长
	 * DataIn：输入的计算数据，DataInSize的数据必>=strlen(DataIn)
	 * DataInLen：数据块的长度，不超过2048个字节
	 * MacOut：输出MAC
	 * KsnOut：输出KSN数据，不能为空
	 * ****************************/
	public static int PPGetMacDukpt_Api(int GroupIdx,int IncKsn,byte[] DataIn, int DataInLen,byte[]MacOut,byte[]KsnOut,int Mode )
	{
		int SendLen = 1;
		byte[] SendBuf = new byte[2048];
		byte[]Recv = new byte[600];
		int Point = 0;
		int KsnInLen = 10;
		int CardLen = 0;
		byte[] RecvdLen = new byte[4];
		ByteUtils.memset(SendBuf,(byte)0, SendBuf.length);
		ByteUtils.memset(Recv,(byte)0, Recv.length);
		if(null == DataIn || null == MacOut || null == KsnOut)
			return 238;
		
		// Either the array size or the declared length above 2048 returns -7015, keeping the copy
		// below within the 2048-byte SendBuf.
		if(DataIn.length > 2048 || DataInLen > 2048)
			return -7015;
		if(IncKsn != 0 && IncKsn != 1)
			return -2;
		// Layout: group, increment flag, mode, two-byte big-endian length, data; 100 data bytes
		// give 105 bytes.
		SendBuf[Point] = (byte) GroupIdx;Point++;
		SendBuf[Point] = (byte) IncKsn;Point++;
		SendBuf[Point] = (byte) Mode;Point++;
		SendBuf[Point] = (byte) (DataInLen/256);Point++;
		SendBuf[Point] = (byte) (DataInLen%256);Point++;
		ByteUtils.memcpy(SendBuf,Point, DataIn, 0, DataInLen);Point += DataInLen;
		SendLen = Point;
		SendLen = ExComm.MakeRs232SendPack(104, SendBuf, SendLen);
		if(ExComm.Rs232Write(SendBuf, SendLen) != 0) 
			return 255;
		if(ExComm.Rs232Read(104, Recv, RecvdLen, 80000) != 0)
			return 3;
		// Reply layout is status, 10 KSN bytes, then an 8-byte MAC, copied only on status 0.
		if(Recv[0] == 0x00){
			ByteUtils.memcpy(KsnOut, 0, Recv, 1, KsnInLen);
			ByteUtils.memcpy(MacOut, 0, Recv, 1+KsnInLen, 8);
		}
		return (Recv[0]);
	}
	
	//等待任意按键，TimeOuts为超时时间
	public static int WaitAnyKeyEx_Api(int TimeOuts)
	{
		byte[] SendBuf = new byte[128];
		byte[] Recv = new byte[128];
		byte[] TimeBuf = new byte[4];
		int SendLen = 0;
		int ret = 0;
		byte[] RecvdLen = new byte[4];
		// The timeout is sent as the 4 bytes filled into TimeBuf, as the whole payload.
		C.U32ToU8Arr(TimeBuf, TimeOuts);
		ByteUtils.memcpy(SendBuf, 0, TimeBuf, 0, 4);
		SendLen = 4;
		SendLen = ExComm.MakeRs232SendPack(81, SendBuf, SendLen);
		if(ExComm.Rs232Write(SendBuf, SendLen) != 0) 
			return 255;
		// The serial wait is 200 ms longer than the key wait sent to the pad, e.g. 30000 waits
		// 30200 ms; a timeout returns 254.
		if(ExComm.Rs232Read(81, Recv, RecvdLen, TimeOuts + 200) != 0)
			return 254;
		return (Recv[0]);
	}
}
