package com.melmerio.appsdk.api.rs232;

interface Rs232Handler {
    int PortClose_Api(int arg0);
    int PortIsEmpty(int arg0);
    int PortOpen_Api(int arg0);
    int PortRecv_Api(int arg0, inout byte[] arg1, int arg2, int arg3);
    int PortReset_Api(int arg0);
    int PortSends_Api(int arg0, in byte[] arg1, int arg2);
    int PortSetBaud_Api(int arg0, int arg1, int arg2, int arg3, int arg4);
}
