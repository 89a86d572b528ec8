package com.melmerio.appsdk.api.upt;

interface UptHandler {
}
