package standin;

/** Stand-in for the terminal SDK service's LcdHandler (a host program, not rebuilt): plain answers. */
public class LcdHandlerStandIn extends com.melmerio.appsdk.api.lcd.LcdHandler.Stub {
	@Override
	public boolean Led_GetStatus_Api(int arg0) {
		return false;
	}

	@Override
	public int LedLightOff_Api(int arg0) {
		return 0;
	}

	@Override
	public int LedLightOn_Api(int arg0) {
		return 0;
	}

	@Override
	public int LedOper_Api(int arg0, int arg1) {
		return 0;
	}
}
