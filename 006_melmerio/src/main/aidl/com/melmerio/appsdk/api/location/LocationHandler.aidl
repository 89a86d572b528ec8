package com.melmerio.appsdk.api.location;

interface LocationHandler {
}
