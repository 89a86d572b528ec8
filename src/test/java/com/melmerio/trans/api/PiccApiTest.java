/*
 * Exercises the contactless card calls of PiccApi, PiccExApi and ContactlessApi under Robolectric
 * against the service bound by Host.bindSdk, checking their return codes and the bytes they fill
 * in. Each test binds into a new temporary folder and then drives one card scenario: detection and
 * APDU exchange, M1 value blocks, Type A wake-up and selection, NTAG pages and NFC URI records,
 * and the SID command. One test replaces SdkApi's piccHandler by reflection so that every handler
 * call throws. The SID test routes commands through ExComm to a Peripheral and clears that route
 * in finally.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.os.RemoteException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.melmerio.appsdk.api.cards.PICCHandler;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.trans.api.struct.ApduResp;

import standin.Host;
import standin.PICCHandlerStandIn;
import standin.Peripheral;

@RunWith(RobolectricTestRunner.class)
public class PiccApiTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Before
	public void bind() throws Exception {
		// The trailing slash is added here, while SystemApiTest passes the bare root path.
		Host.bindSdk(dir.getRoot().getPath() + "/");
	}

	/**
	 * Encodes value as four little-endian bytes, low byte first: le(120) is {120, 0, 0, 0} and
	 * le(256) is {0, 1, 0, 0}; the M1 tests compare the first four bytes of a block with these.
	 */
	static byte[] le(int value) {
		return new byte[] { (byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24) };
	}

	@Test
	public void cardIsOpenedCheckedAnsweredAndRemoved() {
		assertEquals(0, PiccApi.PiccOpen_Api());
		byte[] type = new byte[1];
		byte[] serial = new byte[10];
		// With a null type buffer the check answers 255, while a supplied buffer gives 0 and fills
		// serial, whose first four bytes must equal the UID.
		assertEquals(255, PiccApi.PiccCheck_Api(0, null, serial));
		assertEquals(0, PiccApi.PiccCheck_Api(0, type, serial));
		assertArrayEquals(PICCHandlerStandIn.UID, Arrays.copyOf(serial, 4));
		ApduResp resp = new ApduResp();
		PiccApi.PiccIsoCommand_Api(IcApiTest.apdu("2PAY"), resp);
		IcApiTest.assertAnswered("2PAY", resp);
		// The same ApduResp is reused, so assertAnswered only passes if the extended exchange
		// overwrites the earlier answer.
		PiccExApi.PiccIsoCommandEx_Api(IcApiTest.apdu("EX"), resp);
		IcApiTest.assertAnswered("EX", resp);
		assertEquals(0, PiccExApi.PiccCheckEx_Api(0, type, serial));
		assertEquals(0, PiccApi.PiccRemove_Api());
		assertEquals(0, PiccApi.PiccClose_Api());
	}

	@Test
	public void aFailedExchangeIsNotReadAsTheLastAnswer() throws Exception {
		ApduResp resp = new ApduResp();
		PiccApi.PiccIsoCommand_Api(IcApiTest.apdu("2PAY"), resp);
		// Keep the served handler so finally can put it back; otherwise the throwing proxy would
		// stay in SdkApi's instance.
		Field handler = SdkApi.class.getDeclaredField("piccHandler");
		handler.setAccessible(true);
		Object served = handler.get(SdkApi.getInstance());
		// Every PICCHandler method on this proxy throws RemoteException, so the NEXT exchange
		// fails at the service call.
		handler.set(SdkApi.getInstance(), Proxy.newProxyInstance(PICCHandler.class.getClassLoader(),
				new Class<?>[] { PICCHandler.class }, new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) throws RemoteException {
						throw new RemoteException("service gone");
					}
				}));
		try {
			PiccApi.PiccIsoCommand_Api(IcApiTest.apdu("NEXT"), resp);
		} finally {
			handler.set(SdkApi.getInstance(), served);
		}
		// resp still holds the successful 2PAY answer, so this requires the failed call to clear
		// readCardDataOk rather than leave it set.
		assertFalse(resp.readCardDataOk);
	}

	@Test
	public void m1BlocksKeepWhatIsWrittenAndValuesChange() {
		byte[] block = Arrays.copyOf(le(100), 16);
		assertEquals(0, PiccApi.M1Authority_Api('A', 8, new byte[6]));
		assertEquals(0, PiccApi.M1WriteBlock_Api(8, block));
		// Trace: block 8 holds 100, increasing by 25 into block 9 gives 125, decreasing block 9 by
		// 5 gives 120, which the read of block 9 confirms.
		assertEquals(0, PiccApi.M1IncreaseValue_Api(8, 25, 9));
		assertEquals(0, PiccApi.M1DecreaseValue_Api(9, 5, 9));
		byte[] read = new byte[16];
		assertEquals(0, PiccApi.M1ReadBlock_Api(9, read));
		assertArrayEquals(le(120), Arrays.copyOf(read, 4));

		// The Type A primitives reach the same card: restore, increment, transfer.
		assertEquals(0, ContactlessApi.M1Restore_Api(9));
		// Restore loads 120 from block 9 and transfer stores it in 10; +3 then transfer gives 123
		// in 10; 123 − 23 transferred to 11 gives 100.
		assertEquals(0, ContactlessApi.M1Transfer_Api(10));
		assertEquals(0, ContactlessApi.M1Increment_Api(10, 3));
		assertEquals(0, ContactlessApi.M1Transfer_Api(10));
		assertEquals(0, ContactlessApi.M1Decrement_Api(10, 23));
		assertEquals(0, ContactlessApi.M1Transfer_Api(11));
		PiccApi.M1ReadBlock_Api(10, read);
		assertArrayEquals(le(123), Arrays.copyOf(read, 4));
		PiccApi.M1ReadBlock_Api(11, read);
		assertArrayEquals(le(100), Arrays.copyOf(read, 4));
	}

	@Test
	public void typeACardIsWokenSelectedAndHalted() {
		assertEquals(0, ContactlessApi.openField_Api());
		byte[] atqa = new byte[2];
		assertEquals(0, ContactlessApi.cardAReq_Api(atqa));
		assertArrayEquals(PICCHandlerStandIn.ATQA, atqa);
		byte[] uid = new byte[10];
		int[] sak = new int[1];
		assertEquals(0, ContactlessApi.cardAAnticollision_Api(uid, sak));
		assertArrayEquals(PICCHandlerStandIn.UID, Arrays.copyOf(uid, 4));
		assertEquals(PICCHandlerStandIn.SAK, sak[0]);
		byte[] ats = new byte[2];
		assertEquals(0, ContactlessApi.cardARats_Api(0, ats));
		assertArrayEquals(PICCHandlerStandIn.ATS, ats);
		assertEquals(0, ContactlessApi.cardAPause_Api());
		assertEquals(0, ContactlessApi.cardAWakeUp_Api(atqa));
		assertEquals(0, ContactlessApi.cardADeselect_Api());
		assertEquals(0, ContactlessApi.writeSecurityMem_Api(300, "secret".getBytes(), 6));
		byte[] mem = new byte[6];
		assertEquals(0, ContactlessApi.readSecurityMem_Api(300, mem, 6));
		assertEquals("secret", new String(mem));
		assertEquals(0, ContactlessApi.closeField_Api());
	}

	@Test
	public void ntagPagesAndNfcUriKeepWhatIsWritten() {
		assertEquals(0, PiccApi.NTAGWriteData_Api(4, "abcd".getBytes()));
		assertEquals(0, PiccApi.NTAGWriteData_Api(5, "efgh".getBytes()));
		byte[] pages = new byte[16];
		// Reading from page 4 returns 16 bytes, four pages of four bytes, so pages 4 and 5 come
		// back as abcdefgh; the fast read of pages 4 to 5 returns 8.
		assertEquals(16, PiccApi.NTAGReadData_Api(4, pages));
		assertEquals("abcdefgh", new String(pages, 0, 8));
		assertEquals(8, PiccApi.NTAGFastReadData_Api(4, 5, pages));
		assertNotNull(PiccApi.NTAGGetCardInfo_Api().getString(PiccApi.NTAG_CARDVERSION));

		assertEquals(0, PiccApi.NFCListenStart_Api());
		byte[] buff = new byte[64];
		// buff receives the encoded record, which NFCReadUriInfo_Api parses back into msg and
		// info, sized exactly to the 13 and 2 input bytes.
		PiccApi.NFCWriteUriInfo_Api("melmerio.test".getBytes(), "42".getBytes(), buff);
		byte[] msg = new byte[13];
		byte[] info = new byte[2];
		assertEquals(0, PiccApi.NFCReadUriInfo_Api(buff, msg, info));
		assertEquals("melmerio.test", new String(msg));
		assertEquals("42", new String(info));
		assertEquals(0, PiccApi.NFCListenStop_Api());
	}

	@Test
	public void sidCardCommandGoesToTheServiceOrOverTheExternalPort() {
		byte[] recv = new byte[16];
		// With the external port off, the command goes to the service, which answers five bytes.
		PiccApi.SidCardCommandSelectEx_Api(false);
		assertEquals(5, PiccApi.SidCardCommand_Api(new byte[] { 0, (byte) 0x84, 0, 0, 8 }, 3, recv));
		assertArrayEquals(new byte[] { 0, (byte) 0x84, 0, (byte) 0x90, 0 }, Arrays.copyOf(recv, 5));

		Peripheral p = new Peripheral();
		ExComm.setRs232Oper(p);
		PiccApi.SidCardCommandSelectEx_Api(true);
		try {
			// The frame sent is a four-byte big-endian length (5) followed by the command; the
			// queued answer is a status byte 0, a four-byte length 3, then the three data bytes
			// copied to recv.
			p.answer('I', new byte[] { 0, 0, 0, 0, 3, 'x', (byte) 0x90, 0 });
			assertEquals(3, PiccApi.SidCardCommand_Api(new byte[] { 0, (byte) 0x84, 0, 0, 8 }, 5, recv));
			assertEquals('I', p.lastId());
			assertArrayEquals(new byte[] { 0, 0, 0, 5, 0, (byte) 0x84, 0, 0, 8 }, p.lastCommand());
			assertArrayEquals(new byte[] { 'x', (byte) 0x90, 0 }, Arrays.copyOf(recv, 3));

			// A nonzero first status byte, here 0x6A, is returned as the result.
			p.answer('I', new byte[] { 0x6A });
			assertEquals(0x6A, PiccApi.SidCardCommand_Api(new byte[5], 5, recv));
			// A length of 17 is more than recv holds and more than follows in the answer, and
			// gives 0xFE.
			p.answer('I', new byte[] { 0, 0, 0, 0, 17 });
			assertEquals(0xFE, PiccApi.SidCardCommand_Api(new byte[5], 5, recv));
			// With no port operator set, the call answers 0xFF.
			ExComm.setRs232Oper(null);
			assertEquals(0xFF, PiccApi.SidCardCommand_Api(new byte[5], 5, recv));
		} finally {
			// Switch back to the service route and drop the peripheral so later tests do not reach
			// it.
			PiccApi.SidCardCommandSelectEx_Api(false);
			ExComm.setRs232Oper(null);
		}
	}
}
