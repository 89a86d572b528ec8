package com.melmerio.appsdk.api.printer;

interface PrinterHandler {
}
