package com.melmerio.appsdk.api.authface;

import android.os.Bundle;
import com.melmerio.appsdk.api.interfaces.IFaceDetecResult;

interface AuthFaceHandler {
    Bundle FaceGetFirmwareInfo_Api();
    Bundle FaceGetParam_Api();
    void FaceSetParam_Api(in Bundle arg0);
    void FaceStartDetect_Api(in Bundle arg0, IFaceDetecResult arg1);
    void FaceStopDetect_Api();
}
