package standin;

/** Stand-in for the terminal SDK service's ScanHandler (a host program, not rebuilt): plain answers. */
public class ScanHandlerStandIn extends com.melmerio.appsdk.api.scan.ScanHandler.Stub {
}
