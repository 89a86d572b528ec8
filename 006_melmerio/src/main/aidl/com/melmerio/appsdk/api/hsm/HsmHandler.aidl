package com.melmerio.appsdk.api.hsm;

interface HsmHandler {
}
