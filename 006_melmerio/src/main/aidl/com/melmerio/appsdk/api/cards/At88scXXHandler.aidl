package com.melmerio.appsdk.api.cards;

interface At88scXXHandler {
}
