package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.api.struct.Apdu;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;
import com.melmerio.trans.api.struct.MemCardInfo;
import com.melmerio.trans.api.struct.MemCardOut;
import com.melmerio.trans.api.struct.MemCardPwd;

/**
 * Static wrappers over the SDK IC card handler. Most methods start from a failure value and return
 * it unchanged if the remote call throws.
 */
public class IcApi {

	final static String TAG = "ICAPI";
	/** ISO7816接口函数区 */
	/** 检测IC卡是否存在函数 */
	/**
	 * <pre>
	 * 参数说明：
	 * CardNo [IN]：取值定义如下：
	 * 0x20 非接触卡  0x00 接触式卡   0x60 AT88sc102   0x70 AT88sc1604  0x80 AT24C01   0x90 AT24C02
	 * 0xA0 AT24C04   0xB0 AT24C08    0xC0 AT24C16
	 *
	 * 返回值：
	 * 0 存在 其他值 不存在
	 * </pre>
	 */
	public static int IccDetect_Api(int CardNo) {
		// Starts at 1 because 0 means "present"; a failed remote call therefore reads as "not
		// present".
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getIcHandler().IccDetect_Api(CardNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * <pre>
	 * 功能：检测IC卡是否移除
	 * 参数说明：
	 * CardNo [IN]：取值定义如下：
	 * 0x20 非接触卡  0x00 接触式卡   0x60 AT88sc102   0x70 AT88sc1604  0x80 AT24C01   0x90 AT24C02
	 * 0xA0 AT24C04   0xB0 AT24C08    0xC0 AT24C16
	 * 返回值：
	 * 0 已取走 其他值 还在
	 * 
	 * </pre>
	 */
	public static int IccDetectOut_Api(int CardNo) {
		// Starts at 1 because 0 means "removed"; a failed remote call therefore reads as "still
		// in".
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getIcHandler().IccDetectOut_Api(CardNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * <pre>
	 * 功能：IC卡上电并获取复位信息
	 * 参数说明：
	 * CardNo [IN]：取值定义如下：
	 * 0x20 非接触卡  0x00 接触式卡   0x60 AT88sc102   0x70 AT88sc1604  0x80 AT24C01   0x90 AT24C02
	 * 0xA0 AT24C04   0xB0 AT24C08    0xC0 AT24C16
	 * VccMode [IN]：卡座电压
	 * 0--(5V)	1--(5V) 3--(3V)
	 * 4--卡片异步速率spd：9600, FD=372, FI=1, DI=1, CLK(4MHz)
	 * 5--卡片异步速率spd：38400, FD=372, FI=2, DI=1, CLK(8MHz)
	 *             
	 * [OUT]：        
	 * RstBuf 卡片返回的复位信息
	 * Rlen 复位信息长度
	 * 返回值：
	 * 0-返回复位信息（复位成功）   //!(1~255)-读卡出错,错误代码   //!其它值-通讯错误     
	 * 错误代码:      //! -1：M24C02写入密码错误      //! -2：M24C02比较密码错误      //! -3：M24C02没有密码      //! -4：M24C02比较卡中密码错误       //! -5：卡内剩余重试次数为零,必须先校验口令成功才能清零 -6,密码状态未读出
	 *          //! (-1~-6) M24C02卡程序错
	 *          //! Others    接收返回数据错
	 * </pre>
	 */
	public static int IccInit_Api(int CardNo, int VccMode, byte[] RstBuf, byte[] Rlen) {
		// Starts at 1, so a failed remote call reads as a card read error rather than success.
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getIcHandler().IccInit_Api(CardNo, VccMode, RstBuf, Rlen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * <pre>
	 * 功能：IC卡断电
	 * 参数说明：
	 * CardNo [IN]：取值定义如下：
	 * 0x20 非接触卡  0x00 接触式卡   0x60 AT88sc102   0x70 AT88sc1604  0x80 AT24C01   0x90 AT24C02
	 * 0xA0 AT24C04   0xB0 AT24C08    0xC0 AT24C16
	 * 返回值：无
	 * </pre>
	 */
	public static void IccPowerOff_Api(int CardNo) {
		try {
			SdkApi.getInstance().getIcHandler().IccPowerOff_Api(CardNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 功能：IC卡Apdu操作
	 * 参数说明：
	 * CardNo [IN]：取值定义如下：
	 * 0x20 非接触卡  0x00 接触式卡   0x60 AT88sc102   0x70 AT88sc1604  0x80 AT24C01   0x90 AT24C02
	 * 0xA0 AT24C04   0xB0 AT24C08    0xC0 AT24C16
	 * apduSend [IN]：发送的APDU指令
	 * apduResp [OUT]：返回数据
	 */
	public static void IccIsoCommand_Api(int CardNo, ApduSend apduSend, ApduResp apduResp) {
		// Input fields are copied into an SDK Apdu, sent, and the response fields are copied back
		// from the same object afterwards.
		try {
			Apdu apdu = new Apdu();
			apdu.Command = apduSend.Command;
			apdu.Lc = apduSend.Lc;
			apdu.DataIn = apduSend.DataIn;
			apdu.Le = apduSend.Le;
			apdu.EnableCancel = apduSend.EnableCancel;
			// The result fields read below come from apdu after this call returns; if it throws,
			// apduResp.readCardDataOk is set to false.
			SdkApi.getInstance().getIcHandler().IccIsoCommand_Api(CardNo, apdu);
			apduResp.readCardDataOk = apdu.readCardDataOk;// true=读卡数据成功,false=读卡数据失败
			apduResp.lenOut = apdu.lenOut;
			apduResp.dataOut = apdu.dataOut;
			apduResp.sWA = apdu.sWA;
			apduResp.sWB = apdu.sWB;
		} catch (RemoteException e) {
			e.printStackTrace();
			apduResp.readCardDataOk = false;
		}
		// No status is returned; callers must check apduResp.readCardDataOk and the status words.
		return;
	}

	/**
	 * <pre>
	 * 功能：IC卡获取卡类型
	 * 参数说明：无
	 * 返回值：
	 * 2-SLE4442 3-SLE4428 4-AT24CXX 5-AT88SC1604
	 * 6-AT88SC1608 7-CPU卡 8-SLE4432 9-SLE4418
	 * </pre>
	 */
	public static int IccGetCardType_Api() {
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getIcHandler().IccGetCardType_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/*******************************************************************************************
	 * 存储卡操作函数
	 *******************************************************************************************/
	/** 存储卡编号定义 **/
	/**************************************************************************
	 * 名称 : static INT16 m_IccPowerOff_Api(INT16 CardNo,INT16 cardtp)
	 * 功能 : 关电 
	 * CardNo :卡座编号 
	 * cardtp: 卡号 #define AT24C02 0x01 //101 #define AT24C08 0x02//110 #define AT24C16 0x03//111
	 * #define AT88SC102 0x04 #define AT88SC1604 0x05 #define AT88C1608 0x06
	 * #define CPUCARD 0x07
	 * 返回:
	 * 0-返回复位信息，复位成功
	 *        (1~255) - 读卡出错, 错误代码
	 *         其它值 - 通讯错误
	 **************************************************************************/
	public static final int AT24C02 = 1; // 101
	public static final int AT24C08 = 2;// 110
	public static final int AT24C16 = 3;// 111
	public static final int AT88SC102 = 4;
	public static final int AT88SC1604 = 5;
	public static final int AT88C1608 = 6;
	public static final int CPUCARD = 7;
	public static final int SLE44X2 = 8;
	public static final int SLE44X8 = 9;

	/**
	 * Both the slot number and the card type are taken from CardInf; a null CardInf throws
	 * NullPointerException before any remote call.
	 */
	public static int MemIccPowerOff_Api(MemCardInfo CardInf) {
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

	/**************************************************************************
	 * 名称 : int MemIccPowerOn_Api(INT8U ucCardNo, INT8U ucType) 
	 * 功能 : 上电，进行下列操作： 1、Power 2、I/O设为输入 3、激活字节 4、获取复位信息，可用IccInit_Api替代
	 * 参数 : 
	 * ucCardNo - 不用 
	 * ucType - 接触式卡类型 返回 : 0 : 上电复位成功 <br>
	 *         1至255-读卡数据失败,返回错误代码<br>
	 *         -1 : 检测卡不存在 <br>
	 *         其它：读写卡错误
	 **************************************************************************/
	public static int MemIccPowerOn_Api(MemCardInfo CardInf) {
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

	/**************************************************************************
	 * 名称 : int MemIccCheck_Api(INT8U ucCardNo, INT8U ucType, INT16U usLen, INT8U *psCmpData) 
	 * 功能 : 读卡 
	 * 参数 : 
	 * ucCardNo - 不用 ucType - 接触式卡类型 usLen - 读的长度 pmemout - 按存储卡类型读出数据的结构 返回 : 0 : 上电复位成功 <br>
	 *         1至255-读卡数据失败,返回错误代码<br>
	 *         -1 : 检测卡不存在 <br>
	 *         其它：读写卡错误
	 **************************************************************************/
	public static int MemIccCheck_Api(MemCardInfo CardInf, int InitFlag, MemCardOut pMemDataOut) {
		int Ret = -1;
		byte CardNo = CardInf.getCardNo();
		byte CardType = CardInf.getCardType();
		// Buffer and length are read out before the call; any change the service makes to OutLen,
		// an int, is not seen by the caller.
		byte[] OutBufHex = pMemDataOut.getOutBufHex();
		int OutLen = pMemDataOut.getOutLen();
		try {

			Ret = SdkApi.getInstance().getIcHandler().MemIccCheck_Api(CardNo, CardType, InitFlag, OutBufHex, OutLen);

		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**************************************************************************
	 * 名称 : int MemIccReadData_Api(INT8U ucCardNo, INT8U ucType, INT16U usAddr,INT16U usLen, INT8U *psCmpData)
	 * 功能 : 读数据
	 * 参数 : 
	 * ucCardNo - 不用 
	 * ucType - 接触式卡类型 usAddr - 读取数据的起始地址 usLen - 读的长度 pmemout - 按存储卡类型读出数据的结构 
	 * 返回 : 0 : 上电复位成功 <br>
	 *         1至255-读卡数据失败,返回错误代码<br>
	 *         -1 : 检测卡不存在 <br>
	 *         其它：读写卡错误
	 **************************************************************************/
	public static int MemIccReadData_Api(MemCardInfo CardInf, int StartAddr, int ReadLen, MemCardOut pMemDataOut) {
		int Ret = -1;
		try {
			byte CardNo = CardInf.getCardNo();
			byte CardType = CardInf.getCardType();
			byte[] OutBufHex = pMemDataOut.getOutBufHex();
			int OutLen = pMemDataOut.getOutLen();
			Ret = SdkApi.getInstance().getIcHandler().MemIccReadData_Api(CardNo, CardType, StartAddr, ReadLen, OutBufHex, OutLen);
			// Writes back the same array reference and the unchanged local OutLen, so only the
			// array contents can differ after the call.
			pMemDataOut.setOutBufHex(OutBufHex);
			pMemDataOut.setOutLen(OutLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**************************************************************************
	 * 名称 : int MemIccWriteData_Api(INT8U cCardNo, INT8U ucType, INT8U *psWriteData, INT16U usAddr,INT16U usLen, INT8U *psCmpData)
	 * 功能 : 写数据
	 * 参数 :  
	 * ucCardNo - 不用 
	 * ucType - 接触式卡类型 psWriteData 待写的数据
	 * usAddr - 将要写的起始地址 
	 * usLen - 数据的长度
	 * pmemout - 按存储卡类型读出数据的结构
	 * <br>
	 * 返回 : 0 : 上电复位成功 <br>
	 *         1至255-读卡数据失败,返回错误代码<br>
	 *         -1 : 检测卡不存在 <br>
	 *         其它：读写卡错误
	 **************************************************************************/
	public static int MemIccWriteData_Api(MemCardInfo CardInf, byte[] WriteBuf, int StartAddr, int WriteLen, MemCardOut pMemDataOut) {
		int Ret = -1;
		byte CardNo = CardInf.getCardNo();
		byte CardType = CardInf.getCardType();
		// The output buffer is handed over as is and not stored back, unlike the read path.
		byte[] OutBufHex = pMemDataOut.getOutBufHex();
		int OutLen = pMemDataOut.getOutLen();
		try {
			Ret = SdkApi.getInstance().getIcHandler().MemIccWriteData_Api(CardNo, CardType, WriteBuf, StartAddr, WriteLen, OutBufHex, OutLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**************************************************************************
	 * 名称 : int MemIccPwdProc_Api(INT8U ucCardNo, INT8U ucType, INT16U usVerifyOrModify, INT8U *psOldPin,INT8U *psNewPin, INT8U *psOutBuf)
	 * 功能 : 口令处理    
	 * 参数 : ucCardNo - 不用 
	 * ucType - 接触式卡类型
	 * usVerifyOrModify   -  1为校验口令 0为更新口令	
	 * psOldPin -  口令（密码）
	 * psNewPin - 新口令
	 * <br>
	 * 返回 : 0标识成功 其他 失败 包括通讯错误
	 **************************************************************************/
	public static int MemIccPwdProc_Api(MemCardInfo CardInf, MemCardPwd MemPwd, MemCardOut pMemDataOut) {
		int Ret = -1;
		byte CardNo = CardInf.getCardNo();
		byte CardType = CardInf.getCardType();
		byte[] OutBufHex = pMemDataOut.getOutBufHex();
		int OutLen = pMemDataOut.getOutLen();
		// CheckOrModify is passed through as given; the header comment defines 1 as verify and 0
		// as update.
		int CheckOrModify = MemPwd.getCheckOrModify();
		byte[] OldPwd = MemPwd.getOldPwd();
		byte[] NewPwd = MemPwd.getNewPwd();
		try {
			Ret = SdkApi.getInstance().getIcHandler()
					.MemIccPwdProc_Api(CardNo, CardType, CheckOrModify, OldPwd, NewPwd, OutBufHex, OutLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}

	/**
	 * Returns the remote result; the count itself is expected in pMemDataOut's buffer.
	 */
	public static int Mem4442IccGetPwdCount_Api(MemCardOut pMemDataOut) {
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

	public static int IcCardSetAutoResp(int CardNo, int autoResp) {
		int ret = -1;
		try {
			ret = SdkApi.getInstance().getIcHandler().IcCardSetAutoResp(CardNo, autoResp);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

}
