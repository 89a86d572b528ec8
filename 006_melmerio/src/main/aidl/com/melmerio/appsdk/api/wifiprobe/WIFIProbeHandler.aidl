package com.melmerio.appsdk.api.wifiprobe;

interface WIFIProbeHandler {
}
