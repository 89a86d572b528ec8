/*
 * Drives the contact-card, external-reader and native-callback entry points against the SDK bound
 * in a temporary folder. Each path must send an APDU and get it back echoed with status 90 00.
 * apdu builds the command and assertAnswered checks the reply; PiccApiTest reuses both.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.melmerio.trans.api.jni.JCallback;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;

import standin.Host;
import standin.ICHandlerStandIn;

@RunWith(RobolectricTestRunner.class)
public class IcApiTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Before
	public void bind() throws Exception {
		Host.bindSdk(dir.getRoot().getPath() + "/");
	}

	/**
	 * Builds a SELECT by name (00 A4 04 00) whose data is the text's bytes padded with zeros to
	 * 512. Lc counts characters, so it equals the byte count only for ASCII text; "PAY.SYS" gives
	 * Lc 7.
	 */
	static ApduSend apdu(String data) {
		ApduSend send = new ApduSend();
		send.Command = new byte[] { 0x00, (byte) 0xA4, 0x04, 0x00 };
		send.DataIn = Arrays.copyOf(data.getBytes(), 512);
		send.Lc = data.length();
		return send;
	}

	/**
	 * The reply must echo the sent data as the first lenOut bytes of dataOut, with status words 90
	 * 00.
	 */
	static void assertAnswered(String data, ApduResp resp) {
		assertTrue(resp.readCardDataOk);
		assertEquals(data, new String(resp.dataOut, 0, resp.lenOut));
		assertEquals((byte) 0x90, resp.sWA);
		assertEquals(0x00, resp.sWB);
	}

	@Test
	public void contactCardIsDetectedResetAndAnswersAnApdu() {
		assertEquals(0, IcApi.IccDetect_Api(0));
		byte[] atr = new byte[40];
		byte[] atrLen = new byte[1];
		assertEquals(0, IcApi.IccInit_Api(0, 1, atr, atrLen));
		// Only the first atrLen[0] bytes of the 40-byte buffer hold the ATR.
		assertArrayEquals(ICHandlerStandIn.ATR, Arrays.copyOf(atr, atrLen[0]));
		ApduResp resp = new ApduResp();
		IcApi.IccIsoCommand_Api(0, apdu("PAY.SYS"), resp);
		assertAnswered("PAY.SYS", resp);
		assertEquals(IcApi.CPUCARD, IcApi.IccGetCardType_Api());
		IcApi.IccPowerOff_Api(0);

		// A null command leaves the response as it was built, so lenOut stays 0.
		ApduResp untouched = new ApduResp();
		IcApi.IccIsoCommand_Api(0, null, untouched);
		assertEquals(0, untouched.lenOut);
	}

	@Test
	public void externalReaderAnswersAnApduThroughTheNativeLibrary() {
		assertEquals(0, IcExApi.IccDetectEx_Api(0));
		assertEquals(0, IcExApi.IccInitEx_Api(0, 1, new byte[40], new byte[1]));
		ApduResp resp = new ApduResp();
		IcExApi.IccIsoCommandEx_Api(0, apdu("EX"), resp);
		assertAnswered("EX", resp);
		IcExApi.IccPowerOffEx_Api(0);

		byte[] rsp = new byte[4];
		// MTReadCardNo_Api fills rsp with the same four bytes it was given.
		assertEquals(0, SiCardApi.MTReadCardNo_Api(new byte[] { 0x1F, (byte) 0xE3, 0, 0 }, rsp));
		assertArrayEquals(new byte[] { 0x1F, (byte) 0xE3, 0, 0 }, rsp);
	}

	@Test
	public void callbacksOfTheNativeLibraryReachTheFacadesWithPackedApdus() {
		ApduResp resp = new ApduResp();
		// packed is sized by resp.size() so it holds a whole packed ApduResp. The callbacks take
		// and fill the byte forms that toBytes and toBean convert to and from.
		byte[] packed = new byte[resp.size()];
		JCallback.IccIsoCommand_Api((byte) 0, apdu("IC").toBytes(), packed);
		resp.toBean(packed);
		assertAnswered("IC", resp);
		JCallback.PiccIsoCommand_Api(apdu("PICC").toBytes(), packed);
		resp.toBean(packed);
		assertAnswered("PICC", resp);
		JCallback.PiccIsoCommandEx_Api(apdu("PICCEX").toBytes(), packed);
		resp.toBean(packed);
		assertAnswered("PICCEX", resp);
		assertEquals(0, JCallback.IccInit_Api(0, 0x13, new byte[40], new byte[1]));
	}
}
