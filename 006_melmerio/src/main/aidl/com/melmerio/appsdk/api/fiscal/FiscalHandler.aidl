package com.melmerio.appsdk.api.fiscal;

interface FiscalHandler {
    int FiscalAuth_Api();
    int FiscalBindServer_Api();
    int FiscalCloseDatabase_Api();
    int FiscalDBRecordCheck_Api();
    int FiscalDBRecordClose_Api();
    int FiscalDBRecordOpen_Api();
    int FiscalDBRecordRead_Api(int arg0, inout int[] arg1, inout byte[] arg2, inout int[] arg3);
    long FiscalGetFreeDiskSpace_Api();
    int FiscalGetHdVersion_Api(inout byte[] arg0);
    int FiscalGetIdkey_Api(long arg0, int arg1);
    int FiscalGetIds_Api(int arg0, int arg1, int arg2, inout byte[] arg3);
    int FiscalGetSoftVersion_Api(inout byte[] arg0);
    int FiscalGetSysSN_Api(inout byte[] arg0);
    int FiscalGetTotalRow_Api();
    int FiscalOpenDatabase_Api();
    int FiscalPowerOff_Api();
    int FiscalPowerOn_Api();
    int FiscalReadDataById_Api(int arg0, inout byte[] arg1);
    boolean FiscalReadWormFlashData_Api(long arg0, long arg1, String arg2);
    int FiscalUpdateServer_Api(in byte[] arg0, int arg1);
    int FiscalWriteDataById_Api(int arg0, in byte[] arg1, long arg2);
    long FiscalWriteWormFlashData_Api(long arg0, in byte[] arg1, long arg2);
}
