package com.melmerio.trans.api;

import com.melmerio.emvcb.EmvCallBackImpl;
import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.ByteUtils;

/**
 * Thin wrappers over JFun native calls; return codes come straight from the native layer.
 */
public class PinpadApi {
	/*****************************************************************************
	* 函     数：PPPowerOn_Api() 	 
	* 实现功能：密码键盘上电	
	*****************************************************************************/
	public static void PPPowerOn_Api() 	 {
		JFun.PPPowerOn_jni();
	}
	
	/*****************************************************************************
	* 函     数：PPPowerOff_Api() 	 
	* 实现功能：密码键盘下电
	*****************************************************************************/
	public static void PPPowerOff_Api() 	 {
		JFun.PPPowerOff_jni();
	}
	
	/*****************************************************************************
	* 函     数：PPScrCls_Api() 	 
	* 实现功能：密码键盘清屏
	*****************************************************************************/
	public static void PPScrCls_Api() 	 {
		JFun.PPScrCls_jni();
	}
	
	/*****************************************************************************
	* 函     数：CoveDispAmt() 	 
	* 实现功能：分转成元、角、分
	* 备     注：AscAmt 键盘输入的金额，单位为分
	*			Out   返回数据    带 . 的金额
	*****************************************************************************/
	public static int CoveDispAmt(byte[] AscAmt, byte[] Out) 	 {
		return JFun.CoveDispAmt(AscAmt, Out);
	}
	
	/*****************************************************************************
	* 函     数：PPDisAmt_Api() 	 
	* 实现功能：密码键盘显示金额
	*****************************************************************************/
	public static int PPDisAmt_Api(byte[] AmtBcd, int type) 	 {
		return JFun.PPDisAmt_jni(AmtBcd, type);
	}
	
	/*****************************************************************************
	* 函     数：PPGetVersion_Api()
	* 实现功能：获取密码键盘信息
	* 传入参数：lpOut[]密码键盘信息
	* 传出参数：无
	* 返回参数：0X00 成功，其它失败
	* 备     注：
	*****************************************************************************/
	public static int PPGetVersion_Api(byte[] lpOut,byte[] VersionNum)
	{
		return JFun.PPGetVersion_jni(lpOut,VersionNum);
	}

	/*****************************************************************************
	* 函     数：PPGetPwd_Api(int wkindex, int min, int max, byte[] cardNo, byte[] pin, int mode)
	* 实现功能：密码键盘输入PIN
	* 传入参数：wkindex 工作密钥索引
	*           min, max PIN长度范围
	*           cardNo   卡号
	*           mode     模式
	* 传出参数：pin
	*****************************************************************************/
	public static int PPGetPwd_Api(int wkindex, int min, int max, byte[] cardNo, byte[] pin, int mode) 	 {
		return JFun.PPGetPwd_jni(wkindex, min, max, cardNo, pin, mode);
	}

	/*****************************************************************************
	* 函     数：PPGetExpress_Api(byte[] ExPressPinOut)
	* 实现功能：快速PIN码输入
	* 传入参数：ExPressPinOut,  输出pinblock
	
	* 返回参数：
	*        0    ：OK				
	*        其他值 ：错误码
	*****************************************************************************/
	public static int PPGetExpress_Api(byte[] ExPressPinOut)
	{
		return JFun.PPGetExpress_jni(ExPressPinOut);
	}
	
	/*****************************************************************************
	* 函     数：PPGetExpress_Api()
	* 实现功能：快速PIN码输入   
	* 传入参数：无
	
	* 传出参数：无

	* 返回参数：固定返回 3 (取消输入)
	*****************************************************************************/
	public static int PPGetExpress_Api(){
	  byte[] ExPressPinOut = new byte[16];
	  int ret = 3;
	  if (ret == 0)
	  {
	    EmvCallBackImpl.setOfflinePin(ExPressPinOut);
	  }
	  return ret;
	}

	/*****************************************************************************
	* 函     数：PPWriteMKey_Api(int mkindex, int mode, byte[] data)
	* 实现功能：主密钥下装
	* 传入参数：
	    mkindex : 主密钥索引ID
		mode:		下载模式
		data：	主密钥(可加密或不加密))
		
	* 传出参数：无
	*****************************************************************************/
	public static int PPWriteMKey_Api(int mkindex, int mode, byte[] data) 	 {
		return JFun.PPWriteMKey_jni(mkindex, mode, data);
	}
	
	/*****************************************************************************
	* 函     数：PPWriteWKey_Api( int MkeyIndex, int WkeyIndex, int mode, byte[] data)
	* 实现功能：工作密钥下装
	* 传入参数：
		MkeyIndex：主密钥索引
		WkeyIndex: 工作密钥索引ID
	*     mode     : 加密算法
	*     data：  工作密钥(可加密或不加密)
		
	* 传出参数：无
	*****************************************************************************/
	public static int PPWriteWKey_Api( int MkeyIndex, int WkeyIndex, int mode, byte[] data) 	 {
		return JFun.PPWriteWKey_jni(MkeyIndex, WkeyIndex, mode, data);
	}
	
	/*****************************************************************************
	* 函     数：PPMac_Api( int wkindex, int mode, byte[] data, int Len, byte[] Out, int flag)
	* 实现功能：计算MAC
	* 传入参数：
	wkindex:		 工作密钥索引
	mode:		 模式(加密算法)
		
	data:   需要计算MAC的源数据
	Len:  源数据长度

	* 传出参数：
			Out[]: 返回的MAC值
	*****************************************************************************/
	public static int PPMac_Api( int wkindex, int mode, byte[] data, int Len, byte[] Out, int flag) 	 {
		return JFun.PPMac_jni(wkindex, mode, data, Len, Out, flag);
	}
	
	/*****************************************************************************
	* 函     数：PPWriteIcBcKey_Api(byte[] Inbuf, int AKeyIndes, int MasteKeyIndes, int MacKeyIndes, int PinKeyIndes, int Flag28, byte[] BitMap)
	* 实现功能：密钥下装
	* 传入参数：
	    Inbuf: 数据
	    AKeyIndes:AutCode密钥Index
	    MasteKeyIndes:主密钥Index
	    MacKeyIndes:MacKey密钥Index
	    PinKeyIndes：PinKey密钥Index
	    Flag28：密文传送(1)明文传送(0)
	    BitMap: 密钥位图

	* 传出参数：无
	*****************************************************************************/
	public static int PPWriteIcBcKey_Api(byte[] Inbuf,	int AKeyIndes, int MasteKeyIndes, int MacKeyIndes, int PinKeyIndes, int Flag28, byte[] BitMap) {
		return JFun.PPWriteIcBcKey_jni(Inbuf, AKeyIndes, MasteKeyIndes, MacKeyIndes, PinKeyIndes, Flag28, BitMap);
	}
	
	/*****************************************************************************
	* 函     数：PPDes_Api( int KeyIndex, int Mode, int MorWFlag, byte[] DataIn,int DataInLen, byte[] DataOut) 	 
	* 实现功能：对数据进行加解密运算
	* 传入参数：
	KeyIndex:        密钥索引
	Mode:        模式/密钥体制
	MorWFlag:  主密钥/工作密钥标志
	DataIn:	源数据
	DataInLen:	源数据长度
	DataOut:	返回数据
	*****************************************************************************/
	public static int PPDes_Api( int KeyIndex, int Mode, int MorWFlag, byte[] DataIn,int DataInLen, byte[] DataOut) 	 {
		return JFun.PPDes_jni(KeyIndex, Mode, MorWFlag, DataIn, DataInLen, DataOut);
	}
	
	/*****************************************************************************
	* 函     数：PPSavePinPadSn_Api( byte[] Sn)
	* 实现功能：保存密码键盘序列号
	* 传入参数：
		Sn 密码键盘序列号 字符串
		
	* 传出参数：无
	*****************************************************************************/
	public static int PPSavePinPadSn_Api( byte[] Sn)
	{
		return JFun.PPSavePinPadSn_jni(Sn);
	}
	
	/*****************************************************************************
	* 函     数：PPReadPinPadSn_Api( byte[] Sn)
	* 实现功能：读取密码键盘序列号
	* 传出参数：
		Sn 密码键盘序列号 字符串
	*****************************************************************************/
	public static int PPReadPinPadSn_Api( byte[] Sn) {
		return JFun.PPReadPinPadSn_jni(Sn);
	}
	
	/*****************************************************************************
	* 函     数：PPWriteKey_Api(int SKeyIndex,int DKeyIndex,byte[] DKey,int DKeyType,int mode,byte[] KVRData)
	* 实现功能：密钥下装
	* 传入参数：
		SKeyIndex:         用来加密密钥的主密钥索引
		DKeyIndex:         被加密密钥索引
		DKey:          被加密密钥数据
		DKeyType:          被加密密钥类型
		mode:         密钥下装方式
		KVRData         密钥校验值           
	*****************************************************************************/
	public static int PPWriteKey_Api(int SKeyIndex, int DKeyIndex, byte[] DKey,
			int DKeyType, int mode, byte[] KVRData) {
		return JFun.PPWriteKey_jni(SKeyIndex, DKeyIndex, DKey, DKeyType, mode, KVRData);
	}
	
	/*****************************************************************************
	* 函     数：PPSetBaude_Api(int baude)
	* 实现功能：设置密码键盘波特率
	* 传入参数：
		baude	波特率
		
	* 传出参数：无
	*****************************************************************************/
	public static int PPSetBaude_Api(int baude)
	{
		return JFun.PPSetBaude_jni(baude);
	}
	
	/*****************************************************************************
	* 函     数：PPPreGetPwd_Api(byte[] IndexS, byte IndexLen, byte[] TlvBuf, byte TlvLen)
	* 实现功能：输入其它密码
	* 传入参数：
		TlvBuf   TlvBuf数据
	*****************************************************************************/	
	public static int PPPreGetPwd_Api(byte[] IndexS, byte IndexLen, byte[] TlvBuf, byte TlvLen)
	{
		return JFun.PPPreGetPwd_jni(IndexS, IndexLen, TlvBuf, TlvLen);
	}
	
	/*****************************************************************************
	* 函     数：PPGetEMVOfflinePin_Api(int min, int max, int timeOut)
	* 实现功能：获取脱机密码（内部使用）
	* 返回参数：
			0x00：  成功，脱机PIN已保存
			其它：  失败
	*****************************************************************************/
	public static int PPGetEMVOfflinePin_Api(int min, int max, int timeOut)
	{
		// The 12-byte buffer is cleared, filled by the pin pad and passed on only when the read
		// returns 0.
		int Ret = 0;
		byte[] pinOut = new byte[12];
		ByteUtils.memset(pinOut, 0, pinOut.length);
		// This calls the one-argument overload, which goes to the native layer, not the
		// fixed-result overload above.
		Ret = PPGetExpress_Api(pinOut);
	  if (Ret == 0) {
		 EmvCallBackImpl.setOfflinePin(pinOut);
	  }
		
		return Ret;
	}
	
}
