package standin;

/** Stand-in for the terminal SDK service's FiscalHandler (a host program, not rebuilt): plain answers. */
public class FiscalHandlerStandIn extends com.melmerio.appsdk.api.fiscal.FiscalHandler.Stub {
}
