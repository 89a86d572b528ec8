package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.CommonConvert;

/**
 * 扫描模块的扩展接口
 */
public class ScanExApi {
	
	/**
	 * 打开扫描设备。
	 * 调用扫描模块前调用此函数。
	 * @return 大于0: 成功, 小于0:错误代码
	 */
	public static int ScanOpenEx_Api() {
		return JFun.ScanOpenEx_jni();
	}
	
	/**
	 * 关闭扫描设备
	 * 调用扫描模块后调用此函数。
	 * @return 大于0: 成功, 小于0:错误代码
	 */
	public static int ScanCloseEx_Api() {
		return JFun.ScanCloseEx_jni();
	}	
	
	/**
	 * 等待扫描获取数据。
	 * 请在调用ScanOpenEx_Api 后再调用此函数。
	 * @param[out] BarCode 条形码数据
	 * @param[in] MsTimOut 超时设置
	 * @return 大于0: 成功, 小于0:错误代码
	 */
	public static int ScanGetDataEx_Api(byte[] BarCode, int MsTimOut) {
		// The native side writes the code, with its NUL terminator, into the caller's array.
		return JFun.ScanGetDataEx_jni(BarCode, MsTimOut);
	}	

	/**
	 * 设置扫描类型
	 * @param[in] ScanType 扫描类型
	 */
	public static void ScanSetTypeEx_Api(int ScanType) {
		JFun.ScanSetTypeEx_jni(ScanType);
	}		
	
	/**
	 * @param[in] FileName 文件名
	 * @param[in] BarBuf 条形码数据
	 * @return 大于0: 成功, 小于0:错误代码
	 */
	public static int ScanBcr39BmpEx_Api(String FileName, String BarBuf) {
		// Both strings are NUL-terminated because the native side expects C strings.
		return JFun.ScanBcr39BmpEx_jni(CommonConvert.StringToBytes(FileName+"\0"), 
				CommonConvert.StringToBytes(BarBuf+"\0"));
	}	

	/**
	 * @param[in] FileName 文件名
	 * @param[in] BarBuf 条形码数据
	 * @return 大于0: 成功, 小于0:错误代码
	 */
	public static int ScanBcr128BmpEx_Api(String FileName, String BarBuf) {
		return JFun.ScanBcr128BmpEx_jni(CommonConvert.StringToBytes(FileName+"\0"),
				CommonConvert.StringToBytes(BarBuf+"\0"));
	}		
}
