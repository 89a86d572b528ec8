package standin;

/** Stand-in for the terminal SDK service's SmHandler (a host program, not rebuilt): plain answers. */
public class SmHandlerStandIn extends com.melmerio.appsdk.api.sm.SmHandler.Stub {
}
