/*
 * Drives fingerprint enrolment, verification, image grab and export against the finger handler
 * held by SdkService.ENGINE. Each test sets that handler's finger bytes and failure plan.
 * Enrolment and verification report progress through listener calls, which are recorded as short
 * strings so the order of stages can be asserted. Each test starts with the sensor giving 1, 2, 3,
 * no planned failure and an empty template store.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.FingerHandlerStandIn;
import standin.Host;
import standin.SdkService;

@RunWith(RobolectricTestRunner.class)
public class FingerApiTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	/**
	 * The sensor object is reached through a static engine and shared across tests, so setup
	 * resets its fields before each one.
	 */
	private final FingerHandlerStandIn sensor = SdkService.ENGINE.fingerHandler;
	private final List<String> heard = new ArrayList<String>();

	@Before
	public void bind() throws Exception {
		Host.bindSdk(dir.getRoot().getPath() + "/");
		sensor.failure = null;
		sensor.finger = new byte[] {1, 2, 3};
		// Deleting all templates here makes ids and counts start from an empty store.
		FingerApi.FingerDeleteAll_Api();
	}

	private FingerApi.IFingerEntryProcess entry() {
		return new FingerApi.IFingerEntryProcess() {
			public void putFinger() { heard.add("put"); }
			public void entryFinger(int count) { heard.add("entry" + count); }
			public void removeFinger() { heard.add("remove"); }
			public void upImg() { heard.add("up"); }
			public void failed(int count, FingerApi.FType type, int code) { heard.add("failed " + count + " " + type + " " + code); }
			public void success(int index) { heard.add("success " + index); }
		};
	}

	private final FingerApi.IFingerGrapImgProcess grab = new FingerApi.IFingerGrapImgProcess() {
		public void putFinger() { heard.add("put"); }
	};

	@Test
	public void enrolledFingerIsVerifiedCountedAndDeleted() {
		assertEquals(0, FingerApi.FingerOpen_Api());
		assertTrue(FingerApi.FingerIsHas_Api());
		int id = FingerApi.FingerGetNextEmptyID_Api();
		assertEquals(0, FingerApi.FingerEnterFp_Api(id, 2, 5000, entry()));
		// Each of the two presses runs put, entry, upload and remove, and success carries the id
		// that was stored.
		assertEquals("[put, entry1, up, remove, put, entry2, up, remove, success " + id + "]", heard.toString());
		assertEquals(1, FingerApi.FingerGetCount_Api());
		assertEquals(0, FingerApi.FingerCheckIDTemplate_Api(id));
		// The next empty id moves up by one once id holds a template.
		assertEquals(id + 1, FingerApi.FingerGetNextEmptyID_Api());

		heard.clear();
		assertEquals(0, FingerApi.FingerVerify_Api(id, grab));
		assertEquals(id, FingerApi.FingerVerifyAll_Api(grab));
		assertEquals(0, FingerApi.FingerVerifySetTimeout_Api(id, 3000, null));
		// Verify and verify-all each report one put. The timeout variant was given a null listener
		// and reports nothing.
		assertEquals("[put, put]", heard.toString());
		sensor.finger = new byte[] {9};
		// A different finger no longer matches the stored one, so verify returns -1, and a null
		// listener is accepted here too.
		assertEquals(-1, FingerApi.FingerVerify_Api(id, null));

		assertEquals(0, FingerApi.FingerDelete_Api(id));
		assertEquals(0, FingerApi.FingerGetCount_Api());
		assertEquals(0, FingerApi.FingerClose_Api());
	}

	@Test
	public void grabbedImageIsUploadedAndExported() {
		assertEquals(0, FingerApi.FingerGrabImg_Api(3000, grab));
		byte[] image = new byte[3];
		assertEquals(0, FingerApi.FingerUpImage_Api(image));
		assertArrayEquals(sensor.finger, image);
		assertArrayEquals(sensor.finger, FingerApi.FingerGetBmp_Api(new byte[3]));
		byte[] features = new byte[3];
		assertEquals(0, FingerApi.FingerExportChar_Api(0, features, 1));
		assertArrayEquals(sensor.finger, features);

		final List<byte[]> fp = new ArrayList<byte[]>();
		assertEquals(0, FingerApi.FingerGetFp_Api(1, 3000, new FingerApi.IFingerGetProcess() {
			public void putFinger() { heard.add("put"); }
			public void upImg() { heard.add("up"); }
			public void success(byte[] data, int size) { fp.add(data); heard.add("success " + size); }
			public void failed(int code) { heard.add("failed " + code); }
		}));
		// Only success carries a size, and it equals the 3 bytes of the sensor's finger.
		assertEquals("[put, put, up, success 3]", heard.toString());
		assertArrayEquals(sensor.finger, fp.get(0));
	}

	@Test
	public void deviceInfoAndSnFillTheBufferAndRejectNull() {
		byte[] info = new byte[18];
		assertEquals(0, FingerApi.FingerGetDevInfo_Api(info));
		// Buffers sized exactly to the 18- and 17-byte strings are filled completely, and a null
		// buffer gives -240.
		assertEquals("FINGER-STANDIN-1.0", new String(info));
		byte[] sn = new byte[17];
		assertEquals(0, FingerApi.FingerGetDevSN_Api(sn));
		assertEquals("FPSN-STANDIN-0001", new String(sn));
		assertEquals(-240, FingerApi.FingerGetDevInfo_Api(null));
		assertEquals(-240, FingerApi.FingerGetDevSN_Api(null));
	}

	@Test
	public void enrolFailureReachesTheListenerAsItsStage() {
		sensor.failure = new int[] {1, 2, -5};
		// The last number of the planned failure comes back as the return code and also reaches
		// failed, along with the stage as an FType.
		assertEquals(-5, FingerApi.FingerEnterFp_Api(3, 1, 5000, entry()));
		sensor.failure = new int[] {2, 3, -6};
		assertEquals(-6, FingerApi.FingerEnterFp_Api(3, 1, 2, 5000, entry()));
		assertEquals("[put, entry1, up, remove, failed 1 MERGE_CHAR -5, put, entry1, up, remove, failed 2 STORE_CHAR -6]",
				heard.toString());
		// Neither failed enrolment stored a template at id 3.
		assertEquals(-1, FingerApi.FingerCheckIDTemplate_Api(3));
	}
}
