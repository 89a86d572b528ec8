package standin;

/** Stand-in for the terminal SDK service's PrinterHandler (a host program, not rebuilt): plain answers. */
public class PrinterHandlerStandIn extends com.melmerio.appsdk.api.printer.PrinterHandler.Stub {
}
