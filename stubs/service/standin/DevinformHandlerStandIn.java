package standin;

/** Stand-in for the terminal SDK service's DevinformHandler (a host program, not rebuilt): plain answers. */
public class DevinformHandlerStandIn extends com.melmerio.appsdk.api.devinform.DevinformHandler.Stub {
}
