package com.melmerio.appsdk.api.interfaces;

interface ISystemUpdate {
    void updateAndroidResult(String filePath, int result);
}
