package com.melmerio.appsdk.api.fiscal;

interface FiscalHandler {
}
