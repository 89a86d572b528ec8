package com.melmerio.appsdk.api.sm;

interface SmHandler {
}
