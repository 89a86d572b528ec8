package standin;

/** Stand-in for the terminal SDK service's MAGHandler (a host program, not rebuilt): plain answers. */
public class MAGHandlerStandIn extends com.melmerio.appsdk.api.cards.MAGHandler.Stub {
}
