package com.melmerio.appsdk.api.cards;

interface ContactlessHandler {
    int cardAAnticollision_Api(inout byte[] arg0, inout int[] arg1);
    int cardADeselect_Api();
    int cardAPause_Api();
    int cardARats_Api(int arg0, inout byte[] arg1);
    int cardAReq_Api(inout byte[] arg0);
    int cardAWakeUp_Api(inout byte[] arg0);
    int closeField_Api();
    int M1Decrement_Api(int arg0, int arg1);
    int M1Increment_Api(int arg0, int arg1);
    int M1Restore_Api(int arg0);
    int M1Transfer_Api(int arg0);
    int openField_Api();
    int readSecurityMem_Api(int arg0, inout byte[] arg1, int arg2);
    int writeSecurityMem_Api(int arg0, in byte[] arg1, int arg2);
}
