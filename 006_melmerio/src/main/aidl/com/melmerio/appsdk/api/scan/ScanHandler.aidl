package com.melmerio.appsdk.api.scan;

import android.os.Bundle;
import com.melmerio.appsdk.api.interfaces.IScanResult;

interface ScanHandler {
    int ScanClose_Api();
    int ScanOpen_Api(in Bundle arg0, IScanResult arg1);
}
