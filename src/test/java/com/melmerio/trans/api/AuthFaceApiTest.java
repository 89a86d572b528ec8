/*
 * Runs AuthFaceApi against the service engine's face handler, whose fields decide what detection
 * reports. The listener turns each callback into a string in heard, so a single comparison checks
 * both content and order.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AuthFaceHandlerStandIn;
import standin.Host;
import standin.SdkService;

@RunWith(RobolectricTestRunner.class)
public class AuthFaceApiTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	/**
	 * Every test shares this handler, so bind resets its detecting flag and error code.
	 */
	private final AuthFaceHandlerStandIn face = SdkService.ENGINE.authFaceHandler;
	private final List<String> heard = new ArrayList<String>();
	private final AuthFaceApi.OnFaceDetectListener listener = new AuthFaceApi.OnFaceDetectListener() {
		public void onSuccess(Bundle param) { heard.add("success " + param.getString("trackType")); }
		public void onError(int errorCode) { heard.add("error " + errorCode); }
		public void onTip(int code) { heard.add("tip " + code); }
		public void onShowFrame(RectF rct, int width, int height) { heard.add("frame"); }
		public void onPreview(byte[] nv21, int width, int height) { heard.add("preview " + nv21.length + " " + width + "x" + height); }
	};

	@Before
	public void bind() throws Exception {
		Host.bindSdk(dir.getRoot().getPath() + "/");
		face.detecting = false;
		face.error = 0;
	}

	@Test
	public void detectionReportsTipsPreviewAndSuccessUntilStopped() {
		// The tips 0 and 14 in the expected output are the values of no_face and too_far.
		face.tips = new int[] {AuthFaceApi.Tip.no_face, AuthFaceApi.Tip.too_far};
		// 6 bytes is an NV21 frame for 2 by 2 pixels: 4 bytes of luma plus 2 of chroma.
		face.frame = new byte[6];
		face.width = 2;
		face.height = 2;
		Bundle param = new Bundle();
		param.putString("trackType", "max");
		AuthFaceApi.FaceStartDetect_Api(param, listener);
		// Every callback has already run when the start call returns: the tips first, then the
		// preview, then success with the trackType from param.
		assertEquals("[tip 0, tip 14, preview 6 2x2, success max]", heard.toString());
		assertTrue(face.detecting);
		AuthFaceApi.FaceStopDetect_Api();
		assertFalse(face.detecting);
	}

	@Test
	public void detectionErrorReachesTheListenerAndNoListenerStartsNothing() {
		face.tips = new int[0];
		face.frame = null;
		face.error = AuthFaceApi.Error.ERR_CAMARA_OPEN_FAILED;
		AuthFaceApi.FaceStartDetect_Api(new Bundle(), listener);
		assertEquals("[error 5]", heard.toString());
		// Cleared by hand so that the next call shows a null listener leaves detection off.
		face.detecting = false;
		AuthFaceApi.FaceStartDetect_Api(new Bundle(), null);
		assertFalse(face.detecting);
	}

	@Test
	public void firmwareInfoAndParameters() {
		assertEquals("FACE-STANDIN-1.0", AuthFaceApi.FaceGetFirmwareInfo_Api().getString("FIRMWARE_VER"));
		Bundle param = new Bundle();
		param.putInt("threshold", 80);
		AuthFaceApi.FaceSetParam_Api(param);
		// The same Bundle object reaches the handler; it is not copied.
		assertSame(param, face.params);
		assertEquals(80, AuthFaceApi.FaceGetParam_Api().getInt("threshold"));
	}
}
