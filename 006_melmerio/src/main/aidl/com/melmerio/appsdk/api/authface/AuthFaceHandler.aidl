package com.melmerio.appsdk.api.authface;

interface AuthFaceHandler {
}
