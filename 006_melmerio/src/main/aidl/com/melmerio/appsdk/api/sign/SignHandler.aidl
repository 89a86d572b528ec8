package com.melmerio.appsdk.api.sign;

interface SignHandler {
}
