package standin;

/** Stand-in for the terminal SDK service's LocationHandler (a host program, not rebuilt): plain answers. */
public class LocationHandlerStandIn extends com.melmerio.appsdk.api.location.LocationHandler.Stub {
}
