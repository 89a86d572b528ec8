package com.melmerio.appsdk.api.interfaces;

interface IScanResult {
    void onScanSuccessed(String code);
    void onScanFailed(int errCode, String errMsg);
    void onButtonClick(String btnTxt);
}
