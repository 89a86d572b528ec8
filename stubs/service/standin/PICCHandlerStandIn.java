package standin;

/** Stand-in for the terminal SDK service's PICCHandler (a host program, not rebuilt): plain answers. */
public class PICCHandlerStandIn extends com.melmerio.appsdk.api.cards.PICCHandler.Stub {
}
