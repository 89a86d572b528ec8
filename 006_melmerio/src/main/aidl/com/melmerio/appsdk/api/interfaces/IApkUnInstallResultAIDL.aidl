package com.melmerio.appsdk.api.interfaces;

interface IApkUnInstallResultAIDL {
    void onDeleteFinished(String pkg, int returnCode, String msg);
}
