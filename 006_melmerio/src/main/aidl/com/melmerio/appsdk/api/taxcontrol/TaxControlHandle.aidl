package com.melmerio.appsdk.api.taxcontrol;

interface TaxControlHandle {
    int TaxControlClosedev_Api();
    int TaxControlOpendev_Api();
    int TaxControlSenddev_Api(in byte[] arg0, inout byte[] arg1);
    int TaxControlSenddevWithTimeOut_Api(in byte[] arg0, inout byte[] arg1, int arg2);
}
