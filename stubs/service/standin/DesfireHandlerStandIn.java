package standin;

/** Stand-in for the terminal SDK service's DesfireHandler (a host program, not rebuilt): plain answers. */
public class DesfireHandlerStandIn extends com.melmerio.appsdk.api.cards.DesfireHandler.Stub {
}
