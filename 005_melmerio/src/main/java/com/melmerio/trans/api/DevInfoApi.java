/*
 * Reads device identity, versions and SE time, and sets the system time, by calling the
 * device-info handler of the SdkApi singleton. Each method asks SdkApi.getInstance() again and
 * keeps no state. Only RemoteException is caught: it is printed and the method returns its
 * default, which is null for strings, -1 for the time and false for the update. Any other
 * exception from the SDK reaches the caller.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;

/**
 * Every method follows the same pattern, so a new getter should keep the same
 * default-on-RemoteException shape that callers test for.
 */
public class DevInfoApi {

	
	/** 
	* <br><b>功能描述</b>：		
	* 		获取终端序列号
	* @return  不等于null 成功。	等于null失败
	* @par 示例
	* @code
	* 		String sn = DevInfoGetSerialNo_Api();
	* @endcode
	*/
	public static String DevInfoGetSerialNo_Api()
	{
		String snbuf = null;
		try {
			// Null can come either from a RemoteException or from the handler itself, so callers
			// cannot tell a failed call from an absent value.
			snbuf = SdkApi.getInstance().getDevinformHandler().DevInfoGetSerialNo_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return snbuf;
	}
	
	/** 
	* <br><b>功能描述</b>：		
	* 		获取IMSI号
	* @return  不等于null 成功。	等于null失败
	* @par 示例
	* @code
	* 		String imsi = DevInfoGetIMSI_Api();
	* @endcode
	*/
	public static String DevInfoGetIMSI_Api()
	{
		String imsi = null;
		try {
			// The IMSI comes straight from the handler with no formatting or check. Null follows
			// the same two paths as the serial number.
			imsi = SdkApi.getInstance().getDevinformHandler().DevInfoGetIMSI_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return imsi;
	}
	
	/** 
	* <br><b>功能描述</b>：		
	* 		获取ICCID号
	* @return  不等于null 成功。	等于null失败
	* @par 示例
	* @code
	* 		String iccid = DevInfoGetICCID_Api();
	* @endcode 
	*/
	public static String DevInfoGetICCID_Api()
	{
		String iccid = null;
		try {
			// The ICCID is returned exactly as the handler gives it.
			iccid = SdkApi.getInstance().getDevinformHandler().DevInfoGetICCID_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return iccid;
	}
	
	/** 
	* <br><b>功能描述</b>：		
	* 		获取厂商
	* @return  不等于null 成功。	等于null失败
	* @par 示例
	* @code
	* 		String manuf =DevInfoGetManufacture_Api();
	* @endcode
	*/
	public static String DevInfoGetManufacture_Api()
	{
		String manuf =null;
		try {
			// The manufacturer string is not trimmed or normalised here.
			manuf = SdkApi.getInstance().getDevinformHandler().DevInfoGetManufacture_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return manuf;
	}
	
	/** 
	* <br><b>功能描述</b>：		
	* 		获取型号
	* @return  不等于null 成功。	等于null失败
	* @par 示例
	* @code
	* 		String model = DevInfoGetModel_Api();
	* @endcode
	*/
	public static String DevInfoGetModel_Api()
	{
		String model = null;
		try {
			// The model comes from the remote handler, not from local build properties read in
			// this class.
			model = SdkApi.getInstance().getDevinformHandler().DevInfoGetModel_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return model;
	}

	/** 
	* <br><b>功能描述</b>：		
	* 		获取系统版本
	* @return  不等于null 成功。	等于null失败
	* @par 示例
	* @code
	* 		String version = DevInfoGetAndroidOSVersion_Api();
	* @endcode
	*/
	public static String DevInfoGetAndroidOSVersion_Api()
	{
		String version = null;
		try {
			// Each version getter below is a separate remote call, so reading several values costs
			// several round trips.
			version = SdkApi.getInstance().getDevinformHandler().DevInfoGetAndroidOSVersion_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return version;
	}
	
	/** 
	* <br><b>功能描述</b>：		
	* 		获取Android内核版本
	* @return  不等于null 成功。	等于null失败
	* @par 示例
	* @code
	* 		String version = DevInfoGetAndroidKernelVersion_Api();
	* @endcode
	*/
	public static String DevInfoGetAndroidKernelVersion_Api()
	{
		String version =  null;
		try {
			// The kernel version is fetched separately from the OS version above.
			version = SdkApi.getInstance().getDevinformHandler().DevInfoGetAndroidKernelVersion_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return version;
	}
	
	/** 
	* <br><b>功能描述</b>：		
	* 		获取ROM版本
	* @return  不等于null 成功。	等于null失败
	* @par 示例
	* @code
	* 		String rom = DevInfoGetROMVerion_Api();
	* @endcode
	*/
	public static String DevInfoGetROMVerion_Api()
	{
		String rom = null;
		try {
			// The method name's spelling must match the handler's method exactly.
			rom = SdkApi.getInstance().getDevinformHandler().DevInfoGetROMVerion_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return rom;
	}
	
	/** 
	* <br><b>功能描述</b>：		
	* 		获取固件版本
	* @return  不等于null 成功。	等于null失败
	* @par 示例
	* @code
	* 		String firm = DevInfoGetFirmwareVersion_Api();
	* @endcode
	*/
	public static String DevInfoGetFirmwareVersion_Api()
	{
		String firm = null;
		try {
			// The firmware version goes through the same null-on-failure path.
			firm = SdkApi.getInstance().getDevinformHandler().DevInfoGetFirmwareVersion_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return firm;
	}
	
	/** 
	* <br><b>功能描述</b>：		
	* 		获取硬件版本
	* @return  不等于null 成功。	等于null失败
	* @par 示例
	* @code
	* 		String hard = DevInfoGetHardwareVersion_Api();
	* @endcode
	*/
	public static String DevInfoGetHardwareVersion_Api()
	{
		String hard = null;
		try {
			// The hardware version is returned unchanged.
			hard = SdkApi.getInstance().getDevinformHandler().DevInfoGetHardwareVersion_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return hard;
	}
	
	/** 
	* <br><b>功能描述</b>：		
	* 		获取SE时间
	* @return  -1 失败
	* @par 示例
	* @code
	* 		long time = DevInfoGetSETime_Api();
	* @endcode
	*/
	public static Long DevInfoGetSETime_Api()
	{
		// The -1 start value stays only when the remote call throws. The long is boxed on return,
		// so the Long result is never null.
		long time = -1;
		try {
			// A -1 that the service itself returns looks the same as a failed call.
			time = SdkApi.getInstance().getDevinformHandler().DevInfoGetSETime_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return time;
	}
	/** 
	* <br><b>功能描述</b>：		
	* 		修改系统时间
	* @return  true 成功。	false 失败
	* @par 示例
	* @code
	* 		String date = "20200520"; //格式为yyyyMMdd的时间日期
	* 		String time = "220023";   //格式为HHmmss 的系统时间，24小时制
	* 		boolean rtn = DevInfoUpdateSystemTime_Api(date,time);
	* @endcode
	*/
	public static Boolean DevInfoUpdateSystemTime_Api(String date,String time)
	{
		// false means either a RemoteException or a refusal by the handler.
		boolean ret = false;
		try {
			// date and time are passed on unchecked, so the yyyyMMdd and HHmmss formats in the
			// comment above are enforced, if at all, by the handler.
			ret = SdkApi.getInstance().getDevinformHandler().DevInfoUpdateSystemTime_Api(date,time);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}


}
