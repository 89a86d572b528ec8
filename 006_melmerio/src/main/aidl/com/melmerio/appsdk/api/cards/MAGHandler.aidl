package com.melmerio.appsdk.api.cards;

interface MAGHandler {
    byte[] getTrackData_Api(int arg0);
    int MagClose_Api();
    int MagGetTradCode_Api(int arg0);
    int MagOpen_Api();
    int MagRead_Api(inout byte[] arg0, inout byte[] arg1);
    void MagReset_Api();
    int MagSetCheckLrc_Api(boolean arg0);
    int MagSwiped_Api();
}
