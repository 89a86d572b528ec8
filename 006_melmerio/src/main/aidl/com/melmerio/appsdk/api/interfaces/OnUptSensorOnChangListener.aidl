package com.melmerio.appsdk.api.interfaces;

interface OnUptSensorOnChangListener {
    void onProximitySensorChanged(int val);
    void onLightSensorChanged(int val);
}
