package com.melmerio.appsdk.api.cards;

interface MemCardHandler {
    int sle4428Close_Api();
    int sle4428Open_Api(int arg0, inout byte[] arg1);
    int sle4428ReadNoProtect_Api(int arg0, inout byte[] arg1, int arg2);
    int sle4428VerifyKey_Api(byte arg0, byte arg1);
    int sle4428WriteAndCompareProtect_Api(int arg0, in byte[] arg1, int arg2, byte arg3);
    int sle4428WriteNoProtect_Api(int arg0, in byte[] arg1, int arg2);
    int sle4442Close_Api();
    int sle4442ModifyKey_Api(in byte[] arg0, in byte[] arg1);
    int sle4442Open_Api(int arg0, inout byte[] arg1);
    int sle4442Read_Api(byte arg0, byte arg1, inout byte[] arg2, int arg3);
    int sle4442RemainCheckTime_Api();
    int sle4442Verify_Api(in byte[] arg0);
    int sle4442Write_Api(byte arg0, byte arg1, in byte[] arg2, int arg3);
}
