package com.melmerio.appsdk.api.cards;

interface At88scXXHandler {
    int EarseEzData_Api(int arg0, int arg1, int arg2);
    int Get1608ConfigZoneData(int arg0, int arg1, inout byte[] arg2);
    int GetEzKey(int arg0, int arg1, inout byte[] arg2);
    int icc102CheckCardType_Api(inout byte[] arg0);
    int icc102ReadAppArea_Api(int arg0, int arg1, int arg2, inout byte[] arg3);
    int icc102ReadCodeProtectedBlock_Api(int arg0, int arg1, inout byte[] arg2);
    int icc102ReadErrorCountBlock_Api(inout byte[] arg0);
    byte[] icc102ReadMfrsLoneCode_Api();
    byte[] icc102ReadMfrsShortCode_Api();
    int icc102ReadPwdErrorCount_Api();
    byte[] icc102ReadTestBlock_Api();
    int icc102UpdatePwd_Api(in byte[] arg0);
    int icc102VerifyPwd_Api(in byte[] arg0);
    int icc102WriteAppArea_Api(byte arg0, byte arg1, in byte[] arg2);
    int icc102WriteCardMfrsData_Api(in byte[] arg0);
    int icc102WriteCodeProtectedBlock_Api(int arg0, int arg1, in byte[] arg2);
    int icc102WriteTestBlock_Api(in byte[] arg0);
    int icc1608Certify_Api();
    int icc1608CheckCardType_Api(inout byte[] arg0);
    int icc1608Read_Api(byte arg0, byte arg1, inout byte[] arg2);
    int icc1608SelectUserArea_Api(byte arg0);
    int icc1608VerifyKey_Api(byte arg0, in byte[] arg1, byte arg2);
    int icc1608Write(byte arg0, byte arg1, in byte[] arg2);
    int powerDown_Api();
    int powerOn_Api();
    int Verify102EzKey_Api(int arg0, int arg1, in byte[] arg2);
}
