package com.melmerio.appsdk.api.cards;

interface At24cXXHandler {
}
