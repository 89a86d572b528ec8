package standin;

import android.os.Bundle;
import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IScanResult;

/** Stand-in for the terminal SDK service's ScanHandler (a host program, not rebuilt): plain answers. The scanner
 * reports to the IScanResult it was handed at open what the test hands it with scan() or fail(),
 * also after a close (an event already under way). */
public class ScanHandlerStandIn extends com.melmerio.appsdk.api.scan.ScanHandler.Stub {
	private IScanResult result;

	/** The scanner reads code: reported to the IScanResult handed at open. */
	public void scan(String code) throws RemoteException {
		result.onScanSuccessed(code);
	}

	/** The scan ends with errCode: reported to the IScanResult handed at open. */
	public void fail(int errCode, String errMsg) throws RemoteException {
		result.onScanFailed(errCode, errMsg);
	}

	@Override
	public int ScanClose_Api() {
		return 0;
	}

	@Override
	public int ScanOpen_Api(Bundle arg0, IScanResult arg1) {
		result = arg1;
		return 0;
	}
}
