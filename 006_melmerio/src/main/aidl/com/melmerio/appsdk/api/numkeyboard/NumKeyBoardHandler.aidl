package com.melmerio.appsdk.api.numkeyboard;

import android.os.Bundle;
import com.melmerio.appsdk.api.interfaces.INumKeyBoardCheckAIDL;
import com.melmerio.appsdk.api.interfaces.INumKeyBoardListener;

interface NumKeyBoardHandler {
    void NumKeyClose_Api();
    void NumKeyDisplayText_Api(String msg);
    void NumKeyOpen_Api(in Bundle param);
    void NumKeyReset_Api();
    void NumKeySetCheckListener_Api(INumKeyBoardCheckAIDL listener);
    void NumKeySetKeyboardListener_Api(INumKeyBoardListener listener);
    boolean NumKeyUpdateKeyboardSignal_Api(int wifi, int gprs);
}
