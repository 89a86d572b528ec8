package standin;

/** Stand-in for the terminal SDK service's AuthFaceHandler (a host program, not rebuilt): plain answers. */
public class AuthFaceHandlerStandIn extends com.melmerio.appsdk.api.authface.AuthFaceHandler.Stub {
}
