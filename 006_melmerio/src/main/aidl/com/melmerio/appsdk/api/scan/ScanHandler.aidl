package com.melmerio.appsdk.api.scan;

interface ScanHandler {
}
