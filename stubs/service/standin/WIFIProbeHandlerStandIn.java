package standin;

/** Stand-in for the terminal SDK service's WIFIProbeHandler (a host program, not rebuilt): plain answers. */
public class WIFIProbeHandlerStandIn extends com.melmerio.appsdk.api.wifiprobe.WIFIProbeHandler.Stub {
}
