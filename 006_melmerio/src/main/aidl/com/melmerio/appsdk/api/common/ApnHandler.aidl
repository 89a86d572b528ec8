package com.melmerio.appsdk.api.common;

import com.melmerio.appsdk.api.struct.ApnInfo;

interface ApnHandler {
    int AddApn_Api(in ApnInfo arg0);
    void ApnOpen();
    int DeleteApn(String arg0, String arg1);
    boolean DeleteApn_Api(int arg0);
    List<ApnInfo> getAllApnList();
    boolean getGprsAPNId(String arg0, String arg1);
    ApnInfo getPreferApn_Api();
    int SelectedApn_Api(String arg0);
    int setDefaultApn(int arg0);
    int updateGprsAPN(String arg0, in ApnInfo arg1);
}
