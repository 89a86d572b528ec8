package standin;

/** Stand-in for the terminal SDK service's FingerHandler (a host program, not rebuilt): plain answers. */
public class FingerHandlerStandIn extends com.melmerio.appsdk.api.finger.FingerHandler.Stub {
}
