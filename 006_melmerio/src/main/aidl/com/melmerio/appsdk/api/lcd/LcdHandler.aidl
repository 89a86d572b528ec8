package com.melmerio.appsdk.api.lcd;

interface LcdHandler {
    boolean Led_GetStatus_Api(int arg0);
    int LedLightOff_Api(int arg0);
    int LedLightOn_Api(int arg0);
    int LedOper_Api(int arg0, int arg1);
}
