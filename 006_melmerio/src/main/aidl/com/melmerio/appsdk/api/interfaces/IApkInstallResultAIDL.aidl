package com.melmerio.appsdk.api.interfaces;

interface IApkInstallResultAIDL {
    void onInstallFinished(String pkg, int returnCode, String msg);
}
