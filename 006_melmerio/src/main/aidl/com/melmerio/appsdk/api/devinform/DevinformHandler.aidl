package com.melmerio.appsdk.api.devinform;

interface DevinformHandler {
}
