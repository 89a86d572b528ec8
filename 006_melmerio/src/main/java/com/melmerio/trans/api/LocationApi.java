/*
 * Wraps location services as static methods, each forwarding to the handler from
 * SdkApi.getInstance().getLocationHandler(). These are remote calls, so a RemoteException is
 * printed and swallowed, and the method returns its preset value. Those values are -1 for the
 * start, result and coordinate calls, "" for the address and error info, null for the coordinate
 * type and region names, 0 for the distance, and false for the boolean calls. getLocationInfo
 * delivers its answer asynchronously by wrapping the caller's AidlLocationCallback in an AIDL
 * stub.
 */
package com.melmerio.trans.api;

import android.os.Bundle;
import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IAidlLocationCallbackAIDL;
import com.melmerio.appsdk.client.SdkApi;

public class LocationApi {
	
	/**
	 * Receives either the result Bundle or an error code and message relayed by getLocationInfo.
	 * Calls come through the AIDL stub and may arrive on a binder thread rather than the caller's
	 * thread.
	 */
	public interface AidlLocationCallback {
		void onSuccess(Bundle locInfo);
		void onError(int code, String msg);
	}
	
	/**
	 * @brief 开启定位
	 * @return 0成功, 非0失败
	 */
	public static int LocationStart_Api()
	{
		// -1 survives only when the remote call throws, so a handler that itself returns -1 cannot
		// be told apart from a failed call.
		int Ret = - 1;
		try {
			Ret = SdkApi.getInstance().getLocationHandler().LocationStart_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * @brief 关闭定位
	 */
	public static void LocationStop_Api()
	{
		try {
			SdkApi.getInstance().getLocationHandler().LocationStop_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @brief 获取当前定位结果
	 * @return 0成功, 非0失败
	 */
	public static int LocationResult_Api()
	{
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getLocationHandler().LocationResult_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * @brief 获取当前纬度坐标
	 * @return 纬度坐标
	 */
	public static double LocationGetLat_Api()
	{
		// The -1 fallback is also a valid latitude, so a caller cannot tell a failed call from a
		// real reading of -1.
		double Lat = -1;
		try {
			Lat = SdkApi.getInstance().getLocationHandler().LocationGetLat_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Lat;
	}
	
	/**
	 * @brief 获取当前经度坐标
	 * @return 经度坐标
	 */
	public static double LocationGetLng_Api()
	{
		double Lng = -1;
		try {
			Lng = SdkApi.getInstance().getLocationHandler().LocationGetLng_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Lng;
	}
	
	/**
	 * @brief 获取当前位置地址
	 * @return 地址信息
	 */
	public static String LocationGetAddress_Api()
	{
		// Failure yields an empty string here, while the type and region getters below yield null.
		String address = "";
		try {
			address = SdkApi.getInstance().getLocationHandler().LocationGetAddress_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return address;
	}
	
	/**
	 * @brief 获取定位错误信息
	 * @return 错误代码及错误信息
	 */
	public static String LocationGetErrInfo_Api()
	{
		String errInfo = "";
		try {
			errInfo = SdkApi.getInstance().getLocationHandler().LocationGetErrInfo_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return errInfo;
	}
	
	/**
	 * @brief 计算两点间距离
	 * @param startLat 起点纬度
	 * @param startLng 起点经度
	 * @param endLat 终点纬度
	 * @param endLng 终点经度
	 * @return 计算两点间距离, 单位:米
	 */
	public static double LocationCalDistance_Api(double startLat, double startLng, double endLat, double endLng)
	{
		// On failure the result is 0, the same value two identical points would give.
		double distance = 0;
		try {
			distance = SdkApi.getInstance().getLocationHandler().LocationCalDistance_Api(startLat, startLng, endLat, endLng);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return distance;
	}
	
	/**
	 * @brief 定位获取经纬度
	 * @param timeout 超时时间(单位:秒)
	 * @return false失败, true成功
	 */
	public static boolean LocationLoc_Api(int timeout)
	{
		boolean locFlag = false;
		try {
			locFlag = SdkApi.getInstance().getLocationHandler().LocationLoc_Api(timeout);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return locFlag;
	}
	
	/**
	 * 功能:获取当前定位类型
	 * 返回值:当前定位方式(G: GPS, B: baidu, N: NaviInfo)
	 */
	public static String LocationGetCoorType_Api()
	{
		// Callers must check for null, since a failed call leaves this value unset.
		String coorType = null;
		try {
			coorType = SdkApi.getInstance().getLocationHandler().LocationGetCoorType_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return coorType;
	}
	
	/**
	 * 功能:设置当前定位的坐标类型(类型，可支持三种内容分别为：G（gps坐标），B（百度坐标），N（排航信息））
	 * 参数:坐标类型
	 */
	public static void LocationSetCoorType_Api(String coorType)
	{
		try {
			SdkApi.getInstance().getLocationHandler().LocationSetCoorType_Api(coorType);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public static final String LOCINFO_PROVINCE = "province";
	/**
	 * 功能:获取当前位置省
	 * 参数:无
	 * 返回值:当前位置省信息
	 */
	public static String LocationGetProvince_Api()
	{
		String province = null;
		try {
			province = SdkApi.getInstance().getLocationHandler().LocationGetProvince_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return province;
	}
	
	public static final String LOCINFO_CITY = "city";
	/**
	 * 功能:获取当前位置市
	 * 参数:无
	 * 返回值:当前位置市信息
	 */
	public static String LocationGetCity_Api()
	{
		String city = null;
		try {
			city = SdkApi.getInstance().getLocationHandler().LocationGetCity_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return city;
	}
	
	public static final String LOCINFO_DISTRICT = "district";
	/**
	 * 功能:获取当前位置区县
	 * 参数:无
	 * 返回值:当前位置区县信息
	 */
	public static String LocationGetDistrict_Api()
	{
		String district = null;
		try {
			district = SdkApi.getInstance().getLocationHandler().LocationGetDistrict_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return district;
	}
	
	/**
	 * 功能:获取定位信息
	 * 参数:Province-省份, City-市, District-区县
	 */
	public static void LocationGetLocInfo_Api(Bundle bundle)
	{
		// Whether the bundle is filled is up to the handler. This wrapper returns nothing and
		// swallows any RemoteException.
		try {
			SdkApi.getInstance().getLocationHandler().LocationGetLocInfo_Api(bundle);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 功能:清除缓存信息
	 * 参数:null
	 * 返回值:null
	 */
	public static void LocationClrBuff_Api()
	{
		try {
			SdkApi.getInstance().getLocationHandler().LocationClrBuff_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/** 
	 * 获取地理信息
	 * @param params 入参
	 * @param callback 定位结果回调
	 */
	public static void getLocationInfo(Bundle params, final AidlLocationCallback callback)
	{
		// A null callback returns before any remote request is made.
		if(callback == null)
			return ;
		try {
			// The anonymous Stub adapts each AIDL callback to the matching method of the plain
			// callback, so callers need no AIDL types.
			SdkApi.getInstance().getLocationHandler().getLocationInfo(params,new IAidlLocationCallbackAIDL.Stub(){

				@Override
				public void onSuccess(Bundle bundle) throws RemoteException {
					callback.onSuccess(bundle);
				}

				@Override
				public void onError(int errCode, String errMsg) throws RemoteException {
					callback.onError(errCode, errMsg);
				}
				});
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 功能:设置地理信息定位方式
	 * 参数:Type (0-GPS定位, 1-网络定位)
	 * 备注: 默认GPS定位,低功耗GPS定位由于手机型号协议等限制,可能无法获取定位信息
	 *      该接口在wifi定位/基站定位,移动网络丢失(非飞行模式, 停车状态等)情况下只能获取到部分定位信息.
	 */
	public static boolean SetLocationType_Api(int ilocationType)
	{
		// false is returned both when the handler rejects the type and when the remote call
		// throws.
		boolean blRet = false;
		try {
			blRet = SdkApi.getInstance().getLocationHandler().SetLocationType_Api(ilocationType);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return blRet;
	}
}
