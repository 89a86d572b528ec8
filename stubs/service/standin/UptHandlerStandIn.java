package standin;

/** Stand-in for the terminal SDK service's UptHandler (a host program, not rebuilt): plain answers. */
public class UptHandlerStandIn extends com.melmerio.appsdk.api.upt.UptHandler.Stub {
}
