package com.melmerio.appsdk.api.interfaces;

interface INumKeyPayRequest {
    void displayTransResult(boolean result);
    double getAmount();
}
