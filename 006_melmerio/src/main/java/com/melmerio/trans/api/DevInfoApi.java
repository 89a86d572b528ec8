/*
 * Fetches device identity, version strings and a time value from
 * SdkApi.getInstance().getDevinformHandler(), one independent static call per value, with no state
 * kept between calls. Each call catches RemoteException, prints the stack trace and falls back to
 * a preset value: null for the string getters, -1 for DevInfoGetSETime_Api and false for
 * DevInfoUpdateSystemTime_Api.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;

public class DevInfoApi {

    public static String  DevInfoGetSerialNo_Api() {
        // The result is null when the remote call throws and also whenever the handler returns
        // null, so null alone doesn't say which happened.
        String snbuf = null;
        try {
            snbuf =  SdkApi.getInstance().getDevinformHandler().DevInfoGetSerialNo_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return snbuf;
    }
    public static String  DevInfoGetIMSI_Api() {
        String imsi = null;
        try {
            imsi =  SdkApi.getInstance().getDevinformHandler().DevInfoGetIMSI_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return imsi;
    }
    public static String  DevInfoGetICCID_Api() {
        String iccid = null;
        try {
            iccid =  SdkApi.getInstance().getDevinformHandler().DevInfoGetICCID_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return iccid;
    }

    public static String DevInfoGetManufacture_Api() {
        String manfac = null;
        try {
            manfac =  SdkApi.getInstance().getDevinformHandler().DevInfoGetManufacture_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return manfac;
    }

    public static String DevInfoGetModel_Api() {
        String model = null;
        try {
            model =  SdkApi.getInstance().getDevinformHandler().DevInfoGetModel_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return model;
    }
    public static String DevInfoGetAndroidOSVersion_Api() {
        String osver = null;
        try {
            osver =  SdkApi.getInstance().getDevinformHandler().DevInfoGetAndroidOSVersion_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return osver;
    }

    public static String DevInfoGetAndroidKernelVersion_Api() {
        String KernelVer = null;
        try {
            KernelVer =  SdkApi.getInstance().getDevinformHandler().DevInfoGetAndroidKernelVersion_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return KernelVer;
    }

    public static String DevInfoGetROMVerion_Api() {
        String romver = null;
        try {
            romver =  SdkApi.getInstance().getDevinformHandler().DevInfoGetROMVerion_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return romver;
    }
    public static String DevInfoGetFirmwareVersion_Api() {
        String FirmVer = null;
        try {
            FirmVer = SdkApi.getInstance().getDevinformHandler().DevInfoGetFirmwareVersion_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return FirmVer;
    }
    public static String DevInfoGetHardwareVersion_Api() {
        String HardVer = null;
        try {
            HardVer =  SdkApi.getInstance().getDevinformHandler().DevInfoGetHardwareVersion_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return HardVer;
    }

    public static Long DevInfoGetSETime_Api() {
        // The primitive is boxed on return, so callers always get a non-null Long; -1 means the
        // remote call threw or the handler itself returned -1.
        long time  = -1;
        try {
            time =  SdkApi.getInstance().getDevinformHandler().DevInfoGetSETime_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static Boolean DevInfoUpdateSystemTime_Api(String date, String time) {
        // The date and time strings pass through unchecked; false comes back both on a thrown
        // RemoteException and on a false reply, so the two can't be told apart.
        boolean ret = false;
        try {
            ret =  SdkApi.getInstance().getDevinformHandler().DevInfoUpdateSystemTime_Api(date, time);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String DevInfogetSafeModuleVersion_Api() {
        String SE  = null;
        try {
            SE = SdkApi.getInstance().getDevinformHandler().DevInfogetSafeModuleVersion_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return SE;
    }

    /**
     * 获取终端序列号(TUSN)
     */
    public static String DevInfoGetTUSN_Api() {
        // Unlike the other getters this one also catches NullPointerException, so a null handler
        // or any such exception from the call yields null instead of propagating.
        String SE  = null;
        try {
            SE = SdkApi.getInstance().getDevinformHandler().DevInfoGetTUSN_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return SE;
    }

}
