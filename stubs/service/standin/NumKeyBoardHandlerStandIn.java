package standin;

/** Stand-in for the terminal SDK service's NumKeyBoardHandler (a host program, not rebuilt): plain answers. */
public class NumKeyBoardHandlerStandIn extends com.melmerio.appsdk.api.numkeyboard.NumKeyBoardHandler.Stub {
}
