package standin;

/** Stand-in for the terminal SDK service's MemCardHandler (a host program, not rebuilt): plain answers. */
public class MemCardHandlerStandIn extends com.melmerio.appsdk.api.cards.MemCardHandler.Stub {
}
