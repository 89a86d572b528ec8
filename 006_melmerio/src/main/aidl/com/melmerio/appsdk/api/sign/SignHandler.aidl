package com.melmerio.appsdk.api.sign;

import android.graphics.Bitmap;
import com.melmerio.sign.IStartSignListenner;

interface SignHandler {
    byte[] getSignatureCompressData();
    int getSignatureLength();
    Bitmap getSignBmp();
    void isToastConfirm(boolean arg0);
    void setResignCount(int arg0);
    void setSignBoardStyle(int arg0);
    void startSign(int arg0, String arg1, IStartSignListenner arg2);
    void stopSign();
}
