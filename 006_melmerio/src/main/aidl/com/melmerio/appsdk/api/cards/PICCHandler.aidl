package com.melmerio.appsdk.api.cards;

import android.os.Bundle;
import com.melmerio.appsdk.api.struct.Apdu;

interface PICCHandler {
    int CommCardCommand_Api(in byte[] arg0, int arg1, inout byte[] arg2);
    int M1Authority_Api(int arg0, int arg1, in byte[] arg2);
    int M1DecreaseValue_Api(int arg0, int arg1, int arg2);
    int M1IncreaseValue_Api(int arg0, int arg1, int arg2);
    int M1ReadBlock_Api(int arg0, inout byte[] arg1);
    int M1WriteBlock_Api(int arg0, in byte[] arg1);
    int NFCListenStart_Api();
    int NFCListenStop_Api();
    int NFCPowerControl_Api(boolean arg0);
    int NFCReadUriInfo_Api(in byte[] arg0, inout byte[] arg1, inout byte[] arg2);
    int NFCWriteUriInfo_Api(in byte[] arg0, in byte[] arg1, inout byte[] arg2);
    int NTAGAuthority_Api(in byte[] arg0, inout byte[] arg1);
    int NTAGFastReadData_Api(int arg0, int arg1, inout byte[] arg2);
    Bundle NTAGGetCardInfo_Api();
    int NTAGReadCount_Api(inout byte[] arg0);
    int NTAGReadData_Api(int arg0, inout byte[] arg1);
    int NTAGReadSign_Api(inout byte[] arg0);
    int NTAGWriteData_Api(int arg0, in byte[] arg1);
    int PiccCheck_Api(int arg0, inout byte[] arg1, inout byte[] arg2);
    int PiccClose_Api();
    int PiccGetCardInfo_Api(inout byte[] arg0, inout byte[] arg1, inout byte[] arg2, inout byte[] arg3);
    int PiccHalt_Api();
    void PiccIsoCommand_Api(inout Apdu arg0);
    int PiccIsoCommandType_Api(int arg0, in byte[] arg1, int arg2, inout byte[] arg3);
    int PiccOpen_Api();
    int PiccRemove_Api();
    int PiccRest_Api(int arg0, inout byte[] arg1);
    int SidCardCommand_Api(in byte[] arg0, int arg1, inout byte[] arg2);
}
