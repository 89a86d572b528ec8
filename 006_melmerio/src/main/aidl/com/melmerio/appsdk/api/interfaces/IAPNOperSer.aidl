package com.melmerio.appsdk.api.interfaces;

interface IAPNOperSer {
    void setDefaultAPNResult(boolean result);
}
