package com.melmerio.appsdk.api.common;

import android.content.ContentValues;
import com.melmerio.appsdk.api.interfaces.IAPNOperSer;
import com.melmerio.appsdk.api.interfaces.IEthernetOperSer;

interface CommHandler {
    void addApn(in ContentValues arg0, IAPNOperSer arg1);
    void EthernetClose(IEthernetOperSer arg0);
    void EthernetGetIpConfig(IEthernetOperSer arg0);
    void EthernetOpen(IEthernetOperSer arg0);
    void EthernetSaveDhcpConfig(IEthernetOperSer arg0);
    void EthernetSaveStaticConfig(IEthernetOperSer arg0, String arg1, String arg2, String arg3, String arg4);
    void openGPRS(boolean arg0);
}
