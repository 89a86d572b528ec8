package standin;

/** Stand-in for the terminal SDK service's HsmHandler (a host program, not rebuilt): plain answers. */
public class HsmHandlerStandIn extends com.melmerio.appsdk.api.hsm.HsmHandler.Stub {
}
