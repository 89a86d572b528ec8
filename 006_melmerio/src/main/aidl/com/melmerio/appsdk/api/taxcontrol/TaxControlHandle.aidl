package com.melmerio.appsdk.api.taxcontrol;

interface TaxControlHandle {
}
