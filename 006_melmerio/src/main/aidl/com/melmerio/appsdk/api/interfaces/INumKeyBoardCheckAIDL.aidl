package com.melmerio.appsdk.api.interfaces;

interface INumKeyBoardCheckAIDL {
    void onAttach();
}
