package standin;

/** Stand-in for the terminal SDK service's ICHandler (a host program, not rebuilt): plain answers. */
public class ICHandlerStandIn extends com.melmerio.appsdk.api.cards.ICHandler.Stub {
}
