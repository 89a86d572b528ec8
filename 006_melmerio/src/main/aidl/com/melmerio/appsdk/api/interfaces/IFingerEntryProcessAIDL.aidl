package com.melmerio.appsdk.api.interfaces;

interface IFingerEntryProcessAIDL {
    void upImg();
    void success(int handle);
    void removeFinger();
    void putFinger();
    void failed(int count, int type, int code);
    void entryFinger(int count);
}
