/*
 * Drives ScanApi through the engine's scanHandler. ScanOpen_Api registers the app callback, and
 * scanner.scan or scanner.fail then plays a result back through it. ScanGetData_Api reports the
 * last result. The callback keeps the code and the error in fields for the tests to check. The
 * external-scanner calls at the end are checked only by their return codes.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.melmerio.appsdk.api.interfaces.IScanResult;
import com.melmerio.utils.ByteUtils;

import standin.Host;
import standin.ScanHandlerStandIn;
import standin.SdkService;

@RunWith(RobolectricTestRunner.class)
public class ScanApiTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private final ScanHandlerStandIn scanner = SdkService.ENGINE.scanHandler;
	private String code;
	private int errCode;

	/** The app's callback: it keeps what the scan reported. */
	private final IScanResult.Stub app = new IScanResult.Stub() {
		public void onScanSuccessed(String c) {
			code = c;
		}

		public void onScanFailed(int e, String msg) {
			errCode = e;
		}

		public void onButtonClick(String btnTxt) {
		}
	};

	@Before
	public void bind() throws Exception {
		Host.bindSdk(dir.getRoot().getPath());
	}

	@Test
	public void scannedCodeReachesTheCallbackAndGetData() throws Exception {
		Bundle params = new Bundle();
		params.putInt(ScanApi.BDL_SCAN_TIMEOUTS, 30);
		assertEquals(0, ScanApi.ScanOpen_Api(params, app));
		scanner.scan("6901234567892");
		assertEquals("6901234567892", code);
		byte[] out = new byte[32];
		assertEquals(0, ScanApi.ScanGetData_Api(out));
		// Only the first 13 bytes are compared, the length of the code.
		assertEquals("6901234567892", new String(out, 0, 13));
		scanner.scan("42"); // a shorter code into the same buffer
		assertEquals(0, ScanApi.ScanGetData_Api(out));
		// strlen stops at the first zero byte, so this passes only if a zero follows "42" rather
		// than the rest of the earlier code.
		assertEquals("42", new String(out, 0, ByteUtils.strlen(out)));
		assertEquals(0, ScanApi.ScanClose_Api());
		code = null;
		// After ScanClose_Api the callback is no longer called, so code stays null.
		scanner.scan("after close");
		assertNull(code);
	}

	@Test
	public void failureCodesOfGetData() throws Exception {
		// Each row pairs the status fed to the scanner with what ScanGetData_Api then answers:
		// timeout -1, cancel 123, and error its own value.
		int[][] cases = { { ScanApi.SCANS_TIMEROUT, -1 }, { ScanApi.SCANS_CANCEL, 123 }, { ScanApi.SCANS_ERROR, ScanApi.SCANS_ERROR } };
		for (int[] c : cases) {
			// Each round opens and closes, so every failure is reported on a fresh session.
			ScanApi.ScanOpen_Api(new Bundle(), app);
			scanner.fail(c[0], "scan ended");
			assertEquals(c[0], errCode);
			assertEquals(c[1], ScanApi.ScanGetData_Api(new byte[32]));
			ScanApi.ScanClose_Api();
		}
	}

	@Test
	public void externalScannerThroughTheNativeLibrary() {
		assertEquals(0, ScanExApi.ScanOpenEx_Api());
		ScanExApi.ScanSetTypeEx_Api(1);
		assertEquals(0, ScanExApi.ScanGetDataEx_Api(new byte[64], 1000));
		assertEquals(0, ScanExApi.ScanBcr39BmpEx_Api("c39.bmp", "ABC123"));
		assertEquals(0, ScanExApi.ScanBcr128BmpEx_Api("c128.bmp", "ABC123"));
		assertEquals(0, ScanExApi.ScanCloseEx_Api());
	}
}
