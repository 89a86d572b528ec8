package standin;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the terminal SDK service's LcdHandler (a host program, not rebuilt): plain answers; an LED lit
 * stays lit until it is put off, and its status reads so. */
public class LcdHandlerStandIn extends com.melmerio.appsdk.api.lcd.LcdHandler.Stub {
	private final Set<Integer> lit = new HashSet<Integer>();

	@Override
	public boolean Led_GetStatus_Api(int arg0) {
		return lit.contains(arg0);
	}

	@Override
	public int LedLightOff_Api(int arg0) {
		lit.remove(arg0);
		return 0;
	}

	@Override
	public int LedLightOn_Api(int arg0) {
		lit.add(arg0);
		return 0;
	}

	@Override
	public int LedOper_Api(int arg0, int arg1) {
		return 0;
	}
}
