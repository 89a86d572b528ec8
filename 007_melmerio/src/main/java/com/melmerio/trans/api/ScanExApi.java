package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.CommonConvert;

/****************************************************************************
NAME
 ScanExApi.java
DESCRIPTION
 外接扫码设备
*****************************************************************************/

public class ScanExApi {

	
	/*****************************************************************************
	* 函     数：ScanOpenEx_Api()
	* 实现功能：打开扫码设备
	* 传入参数：无
	* 传出参数：无
	* 返回参数：0-成功	其它	失败
	*****************************************************************************/
	public static int ScanOpenEx_Api() {
		// Returns the native result directly: 0 means success.
		return JFun.ScanOpenEx_jni();	
	}
	
	/*****************************************************************************
	* 函     数：ScanCloseEx_Api()
	* 实现功能：关闭扫码设备
	* 传入参数：无
	* 传出参数：无
	* 返回参数：0-成功	其它	失败
	*****************************************************************************/
	public static int ScanCloseEx_Api() {
		return JFun.ScanCloseEx_jni();	
	}

	/*****************************************************************************
	* 函     数：ScanGetDataEx_Api(byte []barCodeOut, int MsTimOut)
	* 实现功能：获取扫码数据
	* 传入参数：barCodeOut     返回的扫码数据
	*        MsTimOut     超时时间(毫秒)
	*****************************************************************************/
	public static int ScanGetDataEx_Api(byte []barCodeOut, int MsTimOut ) {
		// MsTimOut is in milliseconds; barCodeOut must be large enough for the native layer to
		// write the code into.
		return JFun.ScanGetDataEx_jni(barCodeOut, MsTimOut);	
	}
	
	/*****************************************************************************
	* 函     数：ScanSetTypeEx_Api(int ScanType)
	* 实现功能：设置扫码模式
	* 传入参数：ScanType 扫码模式
	
	* 传出参数：无

	* 返回参数：无
	*****************************************************************************/
	public static void ScanSetTypeEx_Api(int ScanType) {
		// Sets the mode in the native layer; no result is returned.
		JFun.ScanSetTypeEx_jni(ScanType);	
	}
	
	
	/*****************************************************************************
	* 函     数：ScanBcr39BmpEx_Api(String FileName,String BarBuf)
	* 实现功能：生成一维码图像
	* 传入参数： FileName BMP文件名称
	           BarBuf Bar Code
	
	* 传出参数：无
	*****************************************************************************/
	public static int ScanBcr39BmpEx_Api(String FileName,String BarBuf){
		// Both strings get a terminating NUL before conversion, since the native side takes
		// C-style strings.
		return JFun.ScanBcr39BmpEx_jni(CommonConvert.StringToBytes(FileName+"\0"), CommonConvert.StringToBytes(BarBuf+"\0"));
	}

	/*****************************************************************************
	* 函     数：ScanBcr128BmpEx_Api(String FileName,String BarBuf)

	* 实现功能：生成Code128一维码图像
	* 传入参数： FileName BMP文件名称
	           BarBuf Bar Code
	
	* 传出参数：无
	*****************************************************************************/
	public static int ScanBcr128BmpEx_Api(String FileName,String BarBuf){
		// Same NUL-terminated conversion as the Code 39 method, but it calls the Code128 native
		// routine.
		return JFun.ScanBcr128BmpEx_jni(CommonConvert.StringToBytes(FileName+"\0"), CommonConvert.StringToBytes(BarBuf+"\0"));
	}

}
