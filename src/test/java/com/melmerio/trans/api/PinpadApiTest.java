/*
 * Exercises the pin-pad API with a Peripheral plugged in as the RS-232 operator and the SDK bound
 * by Host to a fresh temporary folder. bind runs before every test and routes serial traffic to
 * pad. unplug removes the operator afterwards, so a later test never talks to this pad. The DUKPT
 * test checks both directions of the link: lastId and lastCommand show the frame the API built,
 * and answer queues the reply that the API then splits into its output buffers. The other calls
 * are checked by their return codes and, where visible, by the state left in SdkService.ENGINE's
 * pedHandler.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.melmerio.emvcb.EmvCallBackImpl;
import com.melmerio.transex.ped.IGetPinResultListenner;

import standin.Host;
import standin.Peripheral;
import standin.SdkService;

@RunWith(RobolectricTestRunner.class)
public class PinpadApiTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private final Peripheral pad = new Peripheral();
	/**
	 * KSN used by the DUKPT test in both commands and replies; ten bytes, the size every KSN
	 * buffer here is given.
	 */
	private final byte[] ksn = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };

	@Before
	public void bind() throws Exception {
		Host.bindSdk(dir.getRoot().getPath() + "/");
		// ExComm.setRs232Oper is a static call, so the operator set here stays in place until
		// unplug clears it.
		ExComm.setRs232Oper(pad);
	}

	@After
	public void unplug() {
		ExComm.setRs232Oper(null);
	}

	/**
	 * Grows the result with copyOf and copies each part into the new tail, keeping argument order;
	 * with no parts it gives an empty array. For example, {1,2,3} and a 16-byte key give 19 bytes,
	 * with the key at offset 3.
	 */
	private static byte[] join(byte[]... parts) {
		byte[] all = new byte[0];
		for (byte[] p : parts) {
			all = Arrays.copyOf(all, all.length + p.length);
			System.arraycopy(p, 0, all, all.length - p.length, p.length);
		}
		return all;
	}

	@Test
	public void pinEntry() throws Exception {
		// Only the second and third arguments change across these three calls: 4 and 6 succeed,
		// while 7 with 6 and 4 with 13 both answer 237.
		assertEquals(0, PinpadApi.PPGetPwd_Api(1, 4, 6, "6222020000000001".getBytes(), new byte[8], 0));
		assertEquals(237, PinpadApi.PPGetPwd_Api(1, 7, 6, "6222".getBytes(), new byte[8], 0));
		assertEquals(237, PinpadApi.PPGetPwd_Api(1, 4, 13, "6222".getBytes(), new byte[8], 0));
		assertEquals(0, PinpadApi.PPGetExpress_Api(new byte[16]));
		assertEquals(3, PinpadApi.PPGetExpress_Api());
		assertEquals(0, PinpadApi.PPPreGetPwd_Api(new byte[] { 1 }, 1, "9F0206000000000100".getBytes(), 18));
		assertEquals(0, PinpadApi.PPDisAmt_Api(new byte[] { 0, 0, 0, 0, 1, 0 }, 0));
		// The buffer is exactly the four characters of "1.00", so the String comparison sees no
		// padding.
		byte[] shown = new byte[4];
		assertEquals(0, PinpadApi.CoveDispAmt("1.00".getBytes(), shown));
		assertEquals("1.00", new String(shown));

		// offlinePin is a static field reached by reflection. It is reset to null first, so the
		// assertion below shows that PPGetEMVOfflinePin_Api stored a fresh twelve-byte array.
		Field offlinePin = EmvCallBackImpl.class.getDeclaredField("offlinePin");
		offlinePin.setAccessible(true);
		offlinePin.set(null, null);
		assertEquals(0, PinpadApi.PPGetEMVOfflinePin_Api(4, 6, 60));
		assertArrayEquals(new byte[12], (byte[]) offlinePin.get(null));

		assertEquals(0, PedApi.PEDGetEMVOfflinePin_Api("PIN", 4, 6, 60));
		// A one-element array lets the anonymous listener hand the entered PIN back, because
		// captured locals must be effectively final.
		final byte[][] heard = new byte[1][];
		// pinEntered is what pedHandler delivers through onEnter, so it must be set before the
		// call.
		SdkService.ENGINE.pedHandler.pinEntered = "1234".getBytes();
		// heard is read straight after this returns, with no wait, so onEnter has to run before
		// PEDGetExpress_Api returns.
		assertEquals(0, PedApi.PEDGetExpress_Api("PIN", new byte[] { 4, 6 }, 60, new IGetPinResultListenner.Stub() {
			public void onTimerOut() {
			}

			public void onError(int errcode, String info) {
			}

			public void onEnter(byte[] data) {
				heard[0] = data;
			}

			public void onClick(int currentLen) {
			}

			public void onCancle() {
			}
		}));
		assertEquals("1234", new String(heard[0]));
	}

	@Test
	public void keys() {
		byte[] key = new byte[16];
		// A null key answers 6 from PPWriteMKey_Api and PPWriteKey_Api but 7 from PPWriteWKey_Api,
		// so each call's code has to be checked on its own.
		assertEquals(0, PinpadApi.PPWriteMKey_Api(1, 0, key));
		assertEquals(6, PinpadApi.PPWriteMKey_Api(1, 0, null));
		assertEquals(0, PinpadApi.PPWriteWKey_Api(1, 2, 0, key));
		assertEquals(7, PinpadApi.PPWriteWKey_Api(1, 2, 0, null));
		assertEquals(0, PinpadApi.PPWriteKey_Api(1, 2, key, 0, 0, new byte[4]));
		assertEquals(6, PinpadApi.PPWriteKey_Api(1, 2, null, 0, 0, new byte[4]));
		assertEquals(0, PinpadApi.PPMac_Api(2, 0, new byte[8], 8, new byte[8], 0));
		byte[] out = new byte[8];
		assertEquals(0, PinpadApi.PPDes_Api(2, 0, 1, "ABCDEFGH".getBytes(), 8, out));
		assertEquals("ABCDEFGH", new String(out));
		// The same ten-byte buffer takes both the PP and the PED serial; each is exactly ten
		// characters and fills it completely.
		byte[] sn = new byte[10];
		assertEquals(0, PinpadApi.PPSavePinPadSn_Api("PP00000042".getBytes()));
		assertEquals(0, PinpadApi.PPReadPinPadSn_Api(sn));
		assertEquals("PP00000042", new String(sn));
		// A null output buffer answers -1 here, not the 238 the DUKPT calls use.
		assertEquals(-1, PinpadApi.PPReadPinPadSn_Api(null));

		byte[] mod = { 1, 2, 3, 4 }, exp = { 1, 0, 1 };
		// pedHandler.rsaKeys keeps the key under index 3, with the exponent at position 1.
		assertEquals(0, PedApi.writeRSAKeyEx_Api(3, 4, mod, 3, exp, new byte[4]));
		assertArrayEquals(exp, SdkService.ENGINE.pedHandler.rsaKeys.get(3)[1]);
		byte[] rsaOut = new byte[4];
		// calcRSAEx_Api answers the output length, 4, and here the output equals the modulus
		// passed in.
		assertEquals(4, PedApi.calcRSAEx_Api(3, 4, mod, rsaOut, new byte[4]));
		assertArrayEquals(mod, rsaOut);
		assertEquals(0, PedApi.PEDSavePinPadSn_Api("PED0000007".getBytes()));
		assertEquals(0, PedApi.PEDReadPinPadSn_Api(sn));
		assertEquals("PED0000007", new String(sn));
		assertEquals(0, PedApi.PEDSnMacOnly_Api(new byte[8], 8, new byte[8], 0));
	}

	@Test
	public void dukptOverTheSerialLink() {
		byte[] key = new byte[16];
		Arrays.fill(key, (byte) 0x11);
		// The frame has id 100 and holds the first three arguments 1, 2, 16, then the 16 key
		// bytes, the 10 KSN bytes and the last argument: 30 bytes in all.
		assertEquals(0, PinpadApi.PPDukptWriteTIK_Api(1, 2, 16, key, ksn, 0));
		assertEquals(100, pad.lastId());
		assertArrayEquals(join(new byte[] { 1, 2, 16 }, key, ksn, new byte[] { 0 }), pad.lastCommand());
		// A length argument of 8 is refused with 7, and a null key with 238.
		assertEquals(7, PinpadApi.PPDukptWriteTIK_Api(1, 2, 8, new byte[8], ksn, 0));
		assertEquals(238, PinpadApi.PPDukptWriteTIK_Api(1, 2, 16, null, ksn, 0));

		byte[] ksnOut = new byte[10];
		// The reply to id 101 is queued ahead of the call: a status byte 0 and then the KSN, which
		// lands in ksnOut.
		pad.answer(101, join(new byte[] { 0 }, ksn));
		assertEquals(0, PinpadApi.PPGetDukptKSN_Api(1, ksnOut));
		assertArrayEquals(ksn, ksnOut);
		assertEquals(238, PinpadApi.PPGetDukptKSN_Api(1, null));
		// Increasing the KSN sends the first argument alone as a one-byte payload.
		assertEquals(0, PinpadApi.PPDukptIncreaseKsn_Api(1));
		assertArrayEquals(new byte[] { 1 }, pad.lastCommand());

		byte[] pinBlock = { 9, 8, 7, 6, 5, 4, 3, 2 }, pinOut = new byte[8];
		ksnOut = new byte[10];
		// The reply is a status byte, ten KSN bytes and eight PIN-block bytes, split into ksnOut
		// and pinOut. The command is the four numeric arguments, the card-number length 4 and then
		// its digits.
		pad.answer(103, join(new byte[] { 0 }, ksn, pinBlock));
		assertEquals(0, PinpadApi.PPGetPinDukpt_Api(1, 1, 4, 6, "6222".getBytes(), ksnOut, pinOut));
		assertArrayEquals(join(new byte[] { 1, 1, 4, 6, 4 }, "6222".getBytes()), pad.lastCommand());
		assertArrayEquals(ksn, ksnOut);
		assertArrayEquals(pinBlock, pinOut);
		assertEquals(238, PinpadApi.PPGetPinDukpt_Api(1, 1, 4, 6, null, ksnOut, pinOut));

		byte[] mac = new byte[8];
		pad.answer(104, join(new byte[] { 0 }, ksn, pinBlock));
		// The command starts with the first two arguments and ends with the two data bytes, with
		// the length 2 just before them. The reply reuses the PIN layout, and its last eight bytes
		// land in mac.
		assertEquals(0, PinpadApi.PPGetMacDukpt_Api(1, 0, new byte[] { 5, 5 }, 2, mac, ksnOut, 0));
		assertArrayEquals(new byte[] { 1, 0, 0, 0, 2, 5, 5 }, pad.lastCommand());
		assertArrayEquals(pinBlock, mac);
		// 2049 data bytes answer -7015, and a second argument of 2 answers -2.
		assertEquals(-7015, PinpadApi.PPGetMacDukpt_Api(1, 0, new byte[2049], 2049, mac, ksnOut, 0));
		assertEquals(-2, PinpadApi.PPGetMacDukpt_Api(1, 2, new byte[2], 2, mac, ksnOut, 0));

		byte[] data = new byte[16];
		pad.answer(105, join(new byte[] { 0 }, ksn, key));
		// The 15-byte command starts with the first argument and ends with the length 1 and the
		// data byte 7, with zeros between. The reply's trailing 16 bytes go into data.
		assertEquals(0, PinpadApi.PPDukptTdes_Api(1, 0, 0, null, new byte[] { 7 }, 1, 0, data, ksnOut));
		assertArrayEquals(new byte[] { 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 7 }, pad.lastCommand());
		assertArrayEquals(key, data);
		// Out-of-range third, second and seventh arguments answer 5, 4 and 6 in turn, and null
		// data answers 238.
		assertEquals(5, PinpadApi.PPDukptTdes_Api(1, 0, 2, null, new byte[1], 1, 0, data, ksnOut));
		assertEquals(4, PinpadApi.PPDukptTdes_Api(1, 2, 0, null, new byte[1], 1, 0, data, ksnOut));
		assertEquals(6, PinpadApi.PPDukptTdes_Api(1, 0, 0, null, new byte[1], 1, 2, data, ksnOut));
		assertEquals(238, PinpadApi.PPDukptTdes_Api(1, 0, 0, null, null, 1, 0, data, ksnOut));

		// An unprompted frame with id 255 makes the next PPDukptIncreaseKsn_Api answer 3. Once the
		// operator is removed, the call answers 255.
		pad.send(Peripheral.frame(255, new byte[] { 0 }));
		assertEquals(3, PinpadApi.PPDukptIncreaseKsn_Api(1));
		ExComm.setRs232Oper(null);
		assertEquals(255, PinpadApi.PPDukptIncreaseKsn_Api(1));
	}
}
