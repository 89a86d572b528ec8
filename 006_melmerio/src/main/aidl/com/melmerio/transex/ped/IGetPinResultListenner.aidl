package com.melmerio.transex.ped;

interface IGetPinResultListenner {
    void onTimerOut();
    void onError(int errcode, String info);
    void onEnter(in byte[] data);
    void onClick(int currentLen);
    void onCancle();
}
