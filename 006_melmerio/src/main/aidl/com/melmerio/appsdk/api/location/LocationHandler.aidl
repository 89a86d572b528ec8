package com.melmerio.appsdk.api.location;

import android.os.Bundle;
import com.melmerio.appsdk.api.interfaces.IAidlLocationCallbackAIDL;

interface LocationHandler {
    void getLocationInfo(in Bundle arg0, IAidlLocationCallbackAIDL arg1);
    double LocationCalDistance_Api(double arg0, double arg1, double arg2, double arg3);
    void LocationClrBuff_Api();
    String LocationGetAddress_Api();
    String LocationGetCity_Api();
    String LocationGetCoorType_Api();
    String LocationGetDistrict_Api();
    String LocationGetErrInfo_Api();
    double LocationGetLat_Api();
    double LocationGetLng_Api();
    void LocationGetLocInfo_Api(inout Bundle arg0);
    String LocationGetProvince_Api();
    boolean LocationLoc_Api(int arg0);
    int LocationResult_Api();
    void LocationSetCoorType_Api(String arg0);
    int LocationStart_Api();
    void LocationStop_Api();
    boolean SetLocationType_Api(int arg0);
}
