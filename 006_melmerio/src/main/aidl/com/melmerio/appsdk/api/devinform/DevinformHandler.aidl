package com.melmerio.appsdk.api.devinform;

interface DevinformHandler {
    String DevInfoGetAndroidKernelVersion_Api();
    String DevInfoGetAndroidOSVersion_Api();
    String DevInfoGetFirmwareVersion_Api();
    String DevInfoGetHardwareVersion_Api();
    String DevInfoGetICCID_Api();
    String DevInfoGetIMSI_Api();
    String DevInfoGetManufacture_Api();
    String DevInfoGetModel_Api();
    String DevInfoGetROMVerion_Api();
    String DevInfogetSafeModuleVersion_Api();
    String DevInfoGetSerialNo_Api();
    long DevInfoGetSETime_Api();
    String DevInfoGetTUSN_Api();
    boolean DevInfoUpdateSystemTime_Api(String arg0, String arg1);
}
