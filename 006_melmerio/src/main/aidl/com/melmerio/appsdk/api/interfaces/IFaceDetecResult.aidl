package com.melmerio.appsdk.api.interfaces;

import android.graphics.RectF;
import android.os.Bundle;

interface IFaceDetecResult {
    void onTip(int code);
    void onSuccess(in Bundle result);
    void onShowFrame(in RectF rect, int prew_width, int prew_height);
    void onPreview(in byte[] nv21, int width, int height);
    void onError(int code);
}
