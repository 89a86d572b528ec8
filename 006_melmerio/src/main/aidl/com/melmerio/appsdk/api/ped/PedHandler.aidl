package com.melmerio.appsdk.api.ped;

import com.melmerio.transex.ped.IGetPinResultListenner;

interface PedHandler {
    int writeRSAKeyEx_Api(int keyIndex, int modLen, in byte[] mod, int expLen, in byte[] exp, inout byte[] conf);
    int calcRSAEx_Api(int keyIndex, int dataLen, in byte[] dataIn, inout byte[] dataOut, inout byte[] conf);
    int PEDGetEMVOfflinePin_Api(String prompt, int minLen, int maxLen, int timeout);
    int PEDGetExpress_Api(String prompt, in byte[] pinLens, int timeout, IGetPinResultListenner listener);
    int PEDReadPinPadSn_Api(inout byte[] sn);
    int PEDSavePinPadSn_Api(in byte[] sn);
    int PEDSnMacOnly_Api(in byte[] data, int len, inout byte[] mac, int mode);
}
