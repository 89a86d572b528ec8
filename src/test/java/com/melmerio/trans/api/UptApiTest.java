package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;
import standin.SdkService;
import standin.UptHandlerStandIn;

@RunWith(RobolectricTestRunner.class)
public class UptApiTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	/**
	 * This is the same object the bound service answers with, so setting its fields here changes
	 * what the UptApi calls see.
	 */
	private final UptHandlerStandIn upt = SdkService.ENGINE.uptHandler;

	@Before
	public void bind() throws Exception {
		Host.bindSdk(dir.getRoot().getPath() + "/");
		// lostServiceSurfacesAsRuntimeException leaves a fault on the shared handler, and JUnit
		// fixes no test order. Without this reset, any test that ran after it would fail on its
		// first call.
		upt.fault = null;
	}

	@Test
	public void initFirmwareAndClose() {
		UptApi.initUpt_Api();
		assertEquals("BOOT-STANDIN-1.0", UptApi.getBootVersion_Api());
		assertEquals("VOS-STANDIN-1.0", UptApi.getVosVersion_Api());
		assertEquals("UPTSN-STANDIN-0001", UptApi.getSn_Api());
		// The only check is that the handler received the same path string.
		UptApi.updateFw_Api("/sdcard/upt.bin");
		assertEquals("/sdcard/upt.bin", upt.firmware);
		UptApi.closeUpt_Api();
	}

	@Test
	public void mdbDataSentComesBackAtTheNextRead() {
		assertEquals(0, UptApi.openMDBMasterMode_Api());
		// The byte sent must come back at the next read, so the send has to come before the read.
		assertEquals(0, UptApi.sendDataMDBMasterMode_Api(new byte[] {1}));
		assertArrayEquals(new byte[] {1}, UptApi.readMDBMasterData_Api());
		assertEquals(0, UptApi.closeMDBMasterMode_Api());
	}

	@Test
	public void samApduComesBackAsTheAnswer() {
		// Two SAM slots are reported, and slot 1 is the one used below.
		assertEquals(2, UptApi.samCardGetMaxNum_Api());
		assertEquals(0, UptApi.samCardOpen_Api((byte) 1));
		UptApi.samCardPowerOn_Api((byte) 1);
		byte[] apdu = {0x00, (byte) 0xA4, 0x04, 0x00};
		// The APDU is expected back unchanged as its own answer.
		assertArrayEquals(apdu, UptApi.samCardSendAPDU_Api((byte) 1, apdu));
		assertEquals(0, UptApi.samCardPowerOff_Api((byte) 1));
		assertEquals(0, UptApi.samCardClose_Api((byte) 1));
	}

	@Test
	public void gpioLedsSensorsCameraAndScan() throws Exception {
		assertEquals(0, UptApi.setGPIOOutput1State_Api((byte) 1));
		assertEquals(1, upt.gpioOut[0]);
		assertEquals(0, UptApi.setICLEDFlashes_Api());
		assertEquals("flashing", upt.icLed);
		assertEquals(0, UptApi.setICLEDTurnOff_Api());
		assertEquals("off", upt.icLed);

		// Collecting the calls in order lets one string comparison check both which callbacks ran
		// and in what order.
		final List<String> heard = new ArrayList<String>();
		UptApi.registerUptSensorOnChangListener_Api(new UptApi.OnUptSensorOnChangListener() {
			public void onProximitySensorChanged(int val) { heard.add("proximity " + val); }
			public void onLightSensorChanged(int val) { heard.add("light " + val); }
		});
		// One sense call produced both a proximity entry with 3 and a light entry with 250.
		upt.sense(3, 250);
		UptApi.unregisterUptSensorOnChangListener_Api();
		// After unregistering, this event must reach no listener, so the list keeps only the first
		// event's two entries.
		upt.sense(4, 100);
		assertEquals("[proximity 3, light 250]", heard.toString());

		assertEquals(0, UptApi.openCamera_Api(true));
		upt.scanned = "6901234567892".getBytes();
		assertArrayEquals(upt.scanned, UptApi.startScan_Api(10));
		assertEquals(0, UptApi.closeCamera_Api());
	}

	@Test
	public void lostServiceSurfacesAsRuntimeException() {
		upt.fault = new RemoteException("service died");
		try {
			UptApi.initUpt_Api();
			// fail() throws AssertionError, which is an Error and not a RuntimeException, so the
			// catch below cannot swallow it.
			fail();
		} catch (RuntimeException e) {
			// The exact RemoteException instance must come out as the cause of the
			// RuntimeException.
			assertSame(upt.fault, e.getCause());
		}
	}
}
