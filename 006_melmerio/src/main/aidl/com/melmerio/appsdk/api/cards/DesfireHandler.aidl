package com.melmerio.appsdk.api.cards;

import android.os.Bundle;
import com.melmerio.appsdk.api.struct.DFNameInfo;

interface DesfireHandler {
    int DesfireAbortTransaction_Api();
    int DesfireAuth_Api(int arg0, in byte[] arg1);
    int DesfireAuthAes_Api(int arg0, in byte[] arg1);
    int DesfireAuthIso_Api(int arg0, in byte[] arg1);
    int DesfireCardCheck_Api(int arg0, inout byte[] arg1, inout byte[] arg2);
    int DesfireCardClose_Api();
    int DesfireCardOpen_Api();
    int DesfireChangeAppKey_Api(int arg0, int arg1, int arg2, in byte[] arg3, in byte[] arg4, int arg5);
    int DesfireChangeFileSettings_Api(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6);
    int DesfireChangeKeySetting_Api(int arg0);
    int DesfireChangePiccMkey_Api(int arg0, in byte[] arg1, int arg2);
    int DesfireClearRecordFile_Api(int arg0);
    int DesfireCommitTransaction_Api();
    int DesfireCreateApp_Api(in Bundle arg0);
    int DesfireCreateBackupFile_Api(int arg0, in Bundle arg1);
    int DesfireCreateCyclicrecordFile_Api(int arg0, in Bundle arg1);
    int DesfireCreateRecordFile_Api(int arg0, in Bundle arg1);
    int DesfireCreateStdFile_Api(int arg0, in Bundle arg1);
    int DesfireCreateValueFile_Api(int arg0, in Bundle arg1);
    int DesfireCreditValueFile_Api(int arg0, int arg1, int arg2);
    int DesfireDebitValueFile_Api(int arg0, int arg1, int arg2);
    int DesfireDeleteApp_Api(in byte[] arg0);
    int DesfireDeleteFile_Api(int arg0);
    int DesfireFormatPicc_Api();
    int DesfireGetAppIds_Api(inout byte[] arg0);
    List<DFNameInfo> DesfireGetDFNameInfoList_Api();
    int DesfireGetFileIds_Api(inout byte[] arg0);
    Bundle DesfireGetFileSetting_Api(int arg0);
    int DesfireGetFreeMemory_Api();
    int DesfireGetIsoFIDs_Api(inout byte[] arg0);
    int DesfireGetKeySetting_Api(inout byte[] arg0);
    int DesfireGetKeyVersion_Api(int arg0, inout byte[] arg1);
    int DesfireGetUid_Api(inout byte[] arg0);
    int DesfireGetValue_Api(int arg0, int arg1, inout int[] arg2);
    Bundle DesfireGetVersion_Api();
    int DesfireLimitedCreditValue_Api(int arg0, int arg1, int arg2);
    int DesfireReadData_Api(char arg0, int arg1, int arg2, int arg3, inout byte[] arg4);
    int DesfireReadRecord_Api(int arg0, int arg1, int arg2, int arg3, int arg4, inout byte[] arg5);
    int DesfireSelectApp_Api(in byte[] arg0);
    int DesfireWriteCrecord_Api(int arg0, int arg1, int arg2, int arg3, in byte[] arg4);
    int DesfireWriteData_Api(int arg0, int arg1, int arg2, int arg3, in byte[] arg4);
}
