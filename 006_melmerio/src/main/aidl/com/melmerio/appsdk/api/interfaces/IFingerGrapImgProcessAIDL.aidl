package com.melmerio.appsdk.api.interfaces;

interface IFingerGrapImgProcessAIDL {
    void putFinger();
}
