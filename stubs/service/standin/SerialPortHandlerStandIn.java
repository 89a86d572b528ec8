package standin;

/** Stand-in for the terminal SDK service's SerialPortHandler (a host program, not rebuilt): plain answers. */
public class SerialPortHandlerStandIn extends com.melmerio.appsdk.api.SerialPort.SerialPortHandler.Stub {
}
