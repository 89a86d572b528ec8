package com.melmerio.appsdk.api.interfaces;

import com.melmerio.appsdk.api.interfaces.INumKeyPayRequest;

interface INumKeyBoardListener {
    void onAvailable();
    void onRelease();
    void onPayRequest(INumKeyPayRequest request);
    void onKeyUp(int keyCode, String des);
    void onKeyDown(int keyCode, String des);
    void onDisplayUpdate(String text);
    void onException(String text);
}
