package standin;

/** Stand-in for the terminal SDK service's At88scXXHandler (a host program, not rebuilt): plain answers. */
public class At88scXXHandlerStandIn extends com.melmerio.appsdk.api.cards.At88scXXHandler.Stub {
}
