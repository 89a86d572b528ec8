package standin;

/** Stand-in for the terminal SDK service's TaxControlHandle (a host program, not rebuilt): plain answers. */
public class TaxControlHandleStandIn extends com.melmerio.appsdk.api.taxcontrol.TaxControlHandle.Stub {
}
