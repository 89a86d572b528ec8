package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.CommonConvert;

/**
 * Thin wrappers over the native scanner; results and error codes come straight from the JNI layer.
 */
public class ScanExApi {
	/**
	 * 扫描模块:打开扫描头
	 * @return 0:成功;其他,失败
	 */
	public static int ScanOpenEx_Api(){
		return JFun.ScanOpenEx_jni();
	}
	
	/**
	 * 扫描模块:关闭扫描头
	 * @return 0:成功;其他,失败
	 */
	public static int ScanCloseEx_Api(){
		return JFun.ScanCloseEx_jni();
	}
	
	/**
	 * 扫描模块:获取条码结果(阻塞函数)
	 * @param barCodeOut 条码结果,以'\0'结束
	 * @param MsTimOut 超时时间(单位:ms)
	 * @return 0:成功;其他,失败
	 */
	public static int ScanGetDataEx_Api(byte[] barCodeOut, int MsTimOut){
		// Guards only null; the buffer must also be long enough for the code plus its terminating
		// zero, which native code writes.
		if(null == barCodeOut)
			return -1;
		return JFun.ScanGetDataEx_jni(barCodeOut,MsTimOut);
	}
	
	/**
	 * 扫描模块:设置扫描类型
	 * @param ScanType 类型 
	 * bit 0:共模降噪
	 * bit 1:识别1D条码
	 * bit 2:识别2D条码
	 * bit 3:连续扫描
	 */
	public static void ScanSetTypeEx_Api(int ScanType){
		JFun.ScanSetTypeEx_jni(ScanType);
	}

	
	/**
	 * 扫描模块:生成Code39条形码图片
	 * @param FileName 保存文件名(带路径)
	 * @param BarBuf 条形码内容
	 * @return 0:成功;其他,失败
	 */
	public static int ScanBcr39BmpEx_Api(String FileName, String BarBuf){
		// Strings get an explicit trailing "\0" because the native side expects zero-terminated
		// byte arrays.
		return JFun.ScanBcr39BmpEx_jni(CommonConvert.StringToBytes(FileName+"\0"),CommonConvert.StringToBytes(BarBuf+"\0"));
	}
	
	/**
	 * 扫描模块:生成条形码图片
	 * @param FileName 保存文件名(带路径)
	 * @param BarBuf 条形码内容
	 * @return 0:成功;其他,失败
	 */
	public static int ScanBcr128BmpEx_Api(String FileName, String BarBuf){
		return JFun.ScanBcr128BmpEx_jni(CommonConvert.StringToBytes(FileName+"\0"),CommonConvert.StringToBytes(BarBuf+"\0"));
	}
}
