package standin;

/** Stand-in for the terminal SDK service's SignHandler (a host program, not rebuilt): plain answers. */
public class SignHandlerStandIn extends com.melmerio.appsdk.api.sign.SignHandler.Stub {
}
