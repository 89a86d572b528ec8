package com.melmerio.appsdk.api.finger;

interface FingerHandler {
}
