package com.melmerio.appsdk.api.cards;

import com.melmerio.appsdk.api.struct.Apdu;

interface ICHandler {
    int IcCardSetAutoResp(int arg0, int arg1);
    int IccDetect_Api(int arg0);
    int IccDetectOut_Api(int arg0);
    int IccGetCardType_Api();
    int IccInit_Api(int arg0, int arg1, inout byte[] arg2, inout byte[] arg3);
    void IccIsoCommand_Api(int arg0, inout Apdu arg1);
    void IccPowerOff_Api(int arg0);
    int Mem4442IccGetPwdCount_Api(inout byte[] arg0, int arg1);
    int MemIccCheck_Api(byte arg0, byte arg1, int arg2, inout byte[] arg3, int arg4);
    int MemIccPowerOff_Api(byte arg0, byte arg1);
    int MemIccPowerOn_Api(byte arg0, byte arg1);
    int MemIccPwdProc_Api(byte arg0, byte arg1, int arg2, in byte[] arg3, in byte[] arg4, inout byte[] arg5, int arg6);
    int MemIccReadData_Api(byte arg0, byte arg1, int arg2, int arg3, inout byte[] arg4, int arg5);
    int MemIccWriteData_Api(byte arg0, byte arg1, in byte[] arg2, int arg3, int arg4, inout byte[] arg5, int arg6);
}
