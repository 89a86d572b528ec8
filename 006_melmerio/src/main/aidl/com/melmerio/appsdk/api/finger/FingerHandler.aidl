package com.melmerio.appsdk.api.finger;

import com.melmerio.appsdk.api.interfaces.IFingerEntryProcessAIDL;
import com.melmerio.appsdk.api.interfaces.IFingerGetProcessAIDL;
import com.melmerio.appsdk.api.interfaces.IFingerGrapImgProcessAIDL;

interface FingerHandler {
    int FingerCheckIDTemplate_Api(int arg0);
    void FingerClearCache_Api();
    int FingerClose_Api();
    int FingerDelete_Api(int arg0);
    int FingerDeleteAll_Api();
    int FingerECharFType_Api(int arg0, inout byte[] arg1, int arg2);
    int FingerEnterFp_Api(int arg0, int arg1, int arg2, IFingerEntryProcessAIDL arg3);
    int FingerEnterFType_Api(int arg0, int arg1, int arg2, int arg3, IFingerEntryProcessAIDL arg4);
    int FingerExportChar_Api(int arg0, inout byte[] arg1);
    byte[] FingerGetBmp_Api(inout byte[] arg0);
    int FingerGetCount_Api();
    int FingerGetDevInfo_Api(inout byte[] arg0);
    int FingerGetDevSN_Api(inout byte[] arg0);
    int FingerGetFp_Api(int arg0, int arg1, IFingerGetProcessAIDL arg2);
    int FingerGetNextEmptyID_Api();
    int FingerGrabImg_Api(int arg0, IFingerGrapImgProcessAIDL arg1);
    boolean FingerIsHas_Api();
    int FingerOpen_Api();
    int FingerUpImage_Api(inout byte[] arg0);
    int FingerVerify_Api(int arg0, IFingerGrapImgProcessAIDL arg1);
    int FingerVerifyAll_Api(IFingerGrapImgProcessAIDL arg0);
    int FingerVerifySetTimeout_Api(int arg0, int arg1, IFingerGrapImgProcessAIDL arg2);
}
