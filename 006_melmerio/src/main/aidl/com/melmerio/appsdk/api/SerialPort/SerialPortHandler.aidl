package com.melmerio.appsdk.api.SerialPort;

interface SerialPortHandler {
}
