package com.melmerio.appsdk.api.cards;

interface ICHandler {
}
