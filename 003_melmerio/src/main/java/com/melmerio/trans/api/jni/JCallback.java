package com.melmerio.trans.api.jni;

import com.melmerio.trans.api.ExComm;
import com.melmerio.trans.api.FileApi;
import com.melmerio.trans.api.IcApi;
import com.melmerio.trans.api.IcExApi;
import com.melmerio.trans.api.PiccApi;
import com.melmerio.trans.api.PiccExApi;
import com.melmerio.trans.api.Rs232Api;
import com.melmerio.trans.api.SystemApi;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;
import com.melmerio.utils.ByteUtils;

/**
 * Entry points called from native code; byte arrays are filled in place because native callers
 * read results from them.
 */
public class JCallback {
	
	//************************************IC卡**************************************************
	/**
	 * 智能卡模块:智能卡是否存在
	 * @param CardNo 卡座序列号
	 * @return 0:不存在; 1:存在
	 */
	public static int IccDetect_Api(int CardNo){
		int RetVal = 0;
		RetVal = IcApi.IccDetect_Api(CardNo);
		return RetVal;
	}
	
	/**
	 * 智能卡模块:智能卡复位
	 * @param CardNo 卡座序列号(0:接触式IC卡)
	 * @param VccMode 电压
	 * @param RstBuf 复位信息
	 * @param Rlen 0:复位信息长度
	 * @return 0:复位成功
	 */
	public static int IccInit_Api(int CardNo, int VccMode, byte[] RstBuf, byte[] Rlen){
		
		int Ret = 0;
		// 保留高4位,低位依次尝试3、2、1
		int left = VccMode&0xf0;
		int vcctemp = 0;
		for(int i=3;i>0;i--)
		{
			vcctemp = left|i;
			Ret = IcApi.IccInit_Api(CardNo, vcctemp, RstBuf,Rlen);
			if(Ret == 0)
				break;
		}
		// When all three attempts fail, the code from the last one (low bits 1) is returned.
		return Ret;
	}
	
	public static void IccIsoCommand_Api(byte CardNo, byte[] apduSend, byte[] apduResp){
		ApduSend sendStru = new ApduSend();
		ApduResp respStru = new ApduResp();
		// Packed APDU bytes are unpacked into the struct before the call and the response repacked
		// afterwards; apduResp must be at least as long as respStru.toBytes().
		sendStru.toBean(apduSend);
		IcApi.IccIsoCommand_Api(CardNo, sendStru, respStru);
		ByteUtils.memcpy(apduResp, respStru.toBytes());
	}

	public static void IccIsoCommandEx_Api(byte CardNo, byte[] apduSend, byte[] apduResp){
		ApduSend sendStru = new ApduSend();
		ApduResp respStru = new ApduResp();
		sendStru.toBean(apduSend);
		IcExApi.IccIsoCommandEx_Api(CardNo, sendStru, respStru);
		ByteUtils.memcpy(apduResp, respStru.toBytes());
	}

	//************************************PICC**************************************************
	/**
	 * PICC模块:发送APDU数据包
	 * @param apduSend 命令数据包
	 * @param apduResp 返回数据包
	 */
	public static void PiccIsoCommand_Api(byte[] apduSend, byte[] apduResp){
		ApduSend sendStru = new ApduSend();
		ApduResp respStru = new ApduResp();
		sendStru.toBean(apduSend);
		PiccApi.PiccIsoCommand_Api(sendStru, respStru);
		ByteUtils.memcpy(apduResp, respStru.toBytes());
	}
	public static void PiccIsoCommandEx_Api(byte[] apduSend, byte[] apduResp){
		ApduSend sendStru = new ApduSend();
		ApduResp respStru = new ApduResp();
		sendStru.toBean(apduSend);
		PiccExApi.PiccIsoCommandEx_Api(sendStru, respStru);
		ByteUtils.memcpy(apduResp, respStru.toBytes());
	}
	
	//************************************FILE**************************************************
	/**文件操作模块:重命名文件
	 * @param OldfName 旧文件名
	 * @param NewFileName 新文件名
	 */
	public static int ReNameFile_Api(byte[] OldfName, byte[] NewFileName){
		try {
			// Native file names arrive as GBK bytes; any trailing zero bytes become part of the
			// Java string.
			String oName = new String(OldfName, "GBK");
			String nName = new String(NewFileName, "GBK");
			return FileApi.ReNameFile_Api(oName, nName);
		} catch (Exception e) {
			return 1;
		}
	}
	
	/**文件操作模块:读文件
	 * @param FileName 文件名
	 * @param Buf 文件数据
	 * @param Start 起始位置
	 * @param Length 长度
	 * @return 0:成功;其他,失败
	 */
	public static int ReadFile_Api(byte[] FileName, byte[] Buf, int Start, byte[] Length){
		try {
			String fName = new String(FileName, "GBK");
			return FileApi.ReadFile_Api(fName, Buf, Start, Length);
		} catch (Exception e) {
			return 1;
		}
	}
	
	/**文件操作模块:写文件
	 * @param FileName 文件名
	 * @param Buf 文件数据
	 * @param Start 起始位置
	 * @param Length 长度
	 * @return 0:成功;其他,失败
	 */
	public static int WriteFile_Api(byte[] FileName, byte[] Buf, int Start, int Length){
		try {
			String fName = new String(FileName, "GBK");
			return FileApi.WriteFile_Api(fName, Buf, Start, Length);
		} catch (Exception e) {
			return 1;
		}
	}
	
	/**文件操作模块:保存整个文件
	 * @param FileName 文件名
	 * @param Buf 文件数据
	 * @param Len 长度
	 * @return 0:成功;其他,失败
	 */
	public static int SaveWholeFile_Api(byte[] FileName, byte[] Buf, int Len){
		try {
			String fName = new String(FileName, "GBK");
			return FileApi.SaveWholeFile_Api(fName, Buf, Len);
		} catch (Exception e) {
			return 1;
		}
	}
	
	/**文件操作模块:取文件长度
	 * @param FileName 文件名
	 */
	public static int GetFileSize_Api(byte[] FileName){
		try {
			String fName = new String(FileName, "GBK");
			return FileApi.GetFileSize_Api(fName);
		} catch (Exception e) {
			// Errors report size 0, so a failed lookup looks like an empty file.
			return 0;
		}
	}
	
	/**文件操作模块:删除文件
	 * @param FileName 文件名
	 * @return 0:成功;其他,失败
	 */
	public static int DelFile_Api(byte[] FileName){
		try {
			String fName = new String(FileName, "GBK");
			return FileApi.DelFile_Api(fName);
		} catch (Exception e) {
			return 1;
		}
	}
	
	//************************************Rs232**************************************************
	/**RS232模块:发送数据
	 * @param comport 端口号
	 * @param buf 发送数据包
	 * @param len 包长度
	 * @return 0:成功;其他,失败
	 */
	public static int PortSends_Api(int comport, byte[] buf, int len){
		return Rs232Api.PortSends_Api(comport, buf, len);
	}
	
	//************************************System**************************************************
	/**系统操作模块:获取系统时间
	 * @param Buf 返回数据,含义如下:
	 * 字节0  -> 秒,BCD码
	 * 字节1  -> 分,BCD码
	 * 字节2  -> 时,BCD码
	 * 字节3  -> 日,BCD码
	 * 字节4  -> 月,BCD码
	 * 字节5  -> 年,BCD码
	 */
	public static void GetSysTime_Api(byte[] Buf){
		SystemApi.GetSysTime_Api(Buf);
	}
	
	/**系统操作模块:延时
	 * @param ms 毫秒数
	 */
	public static void Delay_Api(int ms){
		SystemApi.Delay_Api(ms);
	}
	
	
	//**********************************exapi************************************************
	public static int Rs232WriteC(byte[] SendBuf,int SendLen)
	{
		int Ret = ExComm.Rs232Write(SendBuf,SendLen);
		return Ret;
	}
	
	/**
	 * iRecvLen is an output holder filled with the received length.
	 */
	public static int Rs232ReadC(int funcId,byte[] RecvBufEnv,byte[] iRecvLen,int timeOut)
	{
		int Ret = ExComm.Rs232Read(funcId,RecvBufEnv,iRecvLen,timeOut);
		return Ret;
	}
	
	/**
	 * ipDatalen carries the data length in and out; TimeOutS is passed on unchanged.
	 */
	public static int SigPadCommandC(int cmd, byte[] pData, byte[] ipDatalen, int TimeOutS)
	{
		int Ret = ExComm.SigPadCommand(cmd, pData, ipDatalen, TimeOutS);
		return Ret;
	}

	public static int PPPortSetBaudC(int baud, int databits, int parity, int stopbits)
	{
		int Ret = ExComm.PPPortSetBaud(baud, databits, parity, stopbits);
		return Ret;
	}
	
}
