package com.melmerio.appsdk.api.cards;

interface MemCardHandler {
}
