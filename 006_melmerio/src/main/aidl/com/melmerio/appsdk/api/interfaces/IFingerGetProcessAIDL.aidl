package com.melmerio.appsdk.api.interfaces;

interface IFingerGetProcessAIDL {
    void putFinger();
    void upImg();
    void success(in byte[] fp, int size);
    void failed(int code);
}
