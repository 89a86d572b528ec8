package com.melmerio.appsdk.api.interfaces;

interface IEthernetOperSer {
}
