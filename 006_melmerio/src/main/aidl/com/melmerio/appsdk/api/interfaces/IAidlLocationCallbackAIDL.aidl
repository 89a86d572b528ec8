package com.melmerio.appsdk.api.interfaces;

import android.os.Bundle;

interface IAidlLocationCallbackAIDL {
    void onSuccess(in Bundle bundle);
    void onError(int errCode, String errMsg);
}
