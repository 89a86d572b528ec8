package com.melmerio.appsdk.api.numkeyboard;

interface NumKeyBoardHandler {
}
