package standin;

/** Stand-in for the terminal SDK service's At24cXXHandler (a host program, not rebuilt): plain answers. */
public class At24cXXHandlerStandIn extends com.melmerio.appsdk.api.cards.At24cXXHandler.Stub {
}
