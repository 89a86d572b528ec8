/*
 * Static facade over the location handler obtained from the SdkApi singleton. Each method forwards
 * to the handler method of the same name across the binder. On RemoteException it prints the stack
 * trace and returns a fixed default instead of throwing. The defaults are -1 for the status,
 * latitude and longitude, 0 for distance, false for LocationLoc_Api, an empty string for the
 * address and error text, and null for the coordinate type and the province, city and district.
 * getLocationInfo adapts a plain callback interface to the AIDL callback stub for the asynchronous
 * request.
 */
package com.melmerio.trans.api;

import android.os.Bundle;
import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IAidlLocationCallbackAIDL;
import com.melmerio.appsdk.client.SdkApi;

public class LocationApi {

    public static final String LOCINFO_PROVINCE = "province";
    public static final String LOCINFO_CITY = "city";
    public static final String LOCINFO_DISTRICT = "district";

    /**开始定位接口**/
    public static int LocationStart_Api(){
        // -1 is returned unchanged when the binder call throws.
        int Ret= -1;
        try {
            // The handler is fetched from SdkApi.getInstance() on every call rather than cached in
            // this class.
            Ret = SdkApi.getInstance().getLocationHandler().LocationStart_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }
    /**
     * 结束定位接口
     *
     * void
     */
    public static void LocationStop_Api(){
        try {
            SdkApi.getInstance().getLocationHandler().LocationStop_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * Get the location result status
     */
    public static int LocationResult_Api(){
        int Ret= -1;
        try {
            Ret = SdkApi.getInstance().getLocationHandler().LocationResult_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Ret;
    }
    /**
     * Get the latitude
     * @return Latitude
     */
    public static double LocationGetLat_Api(){
        // If the remote call fails, -1 comes back. -1 is also inside the range of real latitudes,
        // so the number alone does not show that the call failed.
        double Lat= -1;
        try {
            Lat = SdkApi.getInstance().getLocationHandler().LocationGetLat_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Lat;
    }
    /**
     * Get longitude
     * @return longitude
     */
    public static double LocationGetLng_Api(){
        double Lng= -1;
        try {
            Lng = SdkApi.getInstance().getLocationHandler().LocationGetLng_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Lng;
    }

    /**
     * 获取位置信息字符串
     * @return
     */
    public static String LocationGetAddress_Api(){
        // On failure the caller gets "" here, while the province, city, district and
        // coordinate-type getters give null. Callers must handle both forms.
        String address= "";
        try {
            address = SdkApi.getInstance().getLocationHandler().LocationGetAddress_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * 获取失败信息
     * @return
     */
    public static String LocationGetErrInfo_Api(){
        String errInfo= "";
        try {
            errInfo = SdkApi.getInstance().getLocationHandler().LocationGetErrInfo_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return errInfo;
    }

    /**
     * 计算两个坐标位置之间的距离
     * @param startLat 	输入：起始点纬度 		。精度:小数点后六位
     * @param startLng 	输入：起始点经度 		。精度:小数点后六位
     * @param endLat 		输入：结束点纬度 		。精度:小数点后六位
     * @param endLng 		输入：结束点经度 		。精度:小数点后六位
     */
    public static double LocationCalDistance_Api(double startLat,double startLng,double endLat,double endLng){
        // A failed call yields 0, the same value as the distance between two identical points.
        double distance = 0;
        try {
            distance = SdkApi.getInstance().getLocationHandler().LocationCalDistance_Api(startLat,startLng,endLat,endLng);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return distance;
    }

    /**
     * 定位接口 ( 循环类）
     * 返回值： boolean
     * 			false 定位超时
     * 			true 定位成功
     * @param timeout
     */
    public static boolean LocationLoc_Api(int timeout){
        // A RemoteException yields false, which is indistinguishable from the timeout result
        // described above.
        boolean locFlag = false;
        try {
            locFlag = SdkApi.getInstance().getLocationHandler().LocationLoc_Api(timeout);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return locFlag;
    }

    /**
     * 获取当前坐标系类型
     * @return
     */
    public static String LocationGetCoorType_Api(){
        String coorType = null;
        try {
            coorType = SdkApi.getInstance().getLocationHandler().LocationGetCoorType_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return coorType;
    }

    /**
     * Nothing is returned, so a failed remote call is visible only in the log.
     */
    public static void LocationSetCoorType_Api(String coorType){
        try {
            SdkApi.getInstance().getLocationHandler().LocationSetCoorType_Api(coorType);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取省份
     * @return
     */
    public static String LocationGetProvince_Api(){
        String province = null;
        try {
            province = SdkApi.getInstance().getLocationHandler().LocationGetProvince_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return province;
    }

    /**
     * 获取城市
     * @return
     */
    public static String LocationGetCity_Api(){
        String city = null;
        try {
            city = SdkApi.getInstance().getLocationHandler().LocationGetCity_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return city;
    }

    /**
     * 获取区县
     * @return
     */
    public static String LocationGetDistrict_Api(){
        String district = null;
        try {
            district = SdkApi.getInstance().getLocationHandler().LocationGetDistrict_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return district;
    }

    /**
     * 获取定位信息
     * @param bundle
     */
    public static void LocationGetLocInfo_Api(Bundle bundle){
        // The caller's bundle is passed across the binder and no value is returned. A
        // RemoteException is only logged.
        try {
            SdkApi.getInstance().getLocationHandler().LocationGetLocInfo_Api(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除中间缓存接口
     */
    public static void LocationClrBuff_Api(){
        try {
            SdkApi.getInstance().getLocationHandler().LocationClrBuff_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 异步获取定位信息
     * @param params
     * @param locationCallback
     */
    public static void getLocationInfo(Bundle params,AidlLocationCallback locationCallback){
        // With no callback there is nobody to report to, so the request is never sent.
        if(locationCallback == null){
            return;
        }
        try {
            // The anonymous Stub forwards onSuccess and onError unchanged to the caller's
            // callback. Being an incoming binder call, it may run on a binder thread rather than
            // on the thread that started the request.
            SdkApi.getInstance().getLocationHandler().getLocationInfo(params, new IAidlLocationCallbackAIDL.Stub() {
                @Override
                public void onSuccess(Bundle bundle) throws RemoteException {
                    locationCallback.onSuccess(bundle);
                }
                @Override
                public void onError(int errorCode, String errorMsg) throws RemoteException {
                    locationCallback.onError(errorCode,errorMsg);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * A plain callback without RemoteException in its signatures, so callers do not deal with AIDL
     * types.
     */
    public interface AidlLocationCallback{
        public void onSuccess(Bundle args);
        public void onError(int errorCode,String errorMsg);
    }

}
