/*
 * Exercises the serial framing and the pin pad and signature pad commands built on it. A
 * Peripheral is installed as the port operator; it records each frame sent and replies with the
 * frames queued by answer or send. Each read takes an id and a timeout and returns 0 or a code for
 * the failure it met: a null buffer, a short buffer, a bad checksum, an error frame or no port.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.melmerio.trans.api.jni.C;
import com.melmerio.utils.PinpadFace;

import standin.Peripheral;

@RunWith(RobolectricTestRunner.class)
public class ExCommTest {
	private final Peripheral pad = new Peripheral();

	@Before
	public void connect() {
		// Installs the peripheral as the port operator before each test, and the last test swaps
		// in others.
		ExComm.setRs232Oper(pad);
	}

	/** Sends an empty command 94 and reads the reply for 94 into buf; lineFirst comes before the reply. */
	private int exchange(byte[] buf, byte[] len, byte[] lineFirst) {
		byte[] send = new byte[16];
		if (lineFirst != null) {
			pad.send(lineFirst);
		}
		// A frame is built for an empty command 94 and written before the read, so each read
		// answers a fresh request.
		ExComm.Rs232Write(send, ExComm.MakeRs232SendPack(94, send, 0));
		return ExComm.Rs232Read(94, buf, len, 300);
	}

	@Test
	public void framesAndReadsTheReplyOfTheSameId() {
		byte[] send = new byte[16];
		assertEquals(7, ExComm.MakeRs232SendPack(94, send, 0));
		// Byte 5 is the XOR of bytes 1 to 4: 0 ^ 3 ^ 0 ^ 0x94 = 0x97. The frame ends with 3.
		assertArrayEquals(new byte[] { 2, 0, 3, 0, (byte) 0x94, (byte) 0x97, 3 }, Arrays.copyOf(send, 7));

		byte[] buf = new byte[8], len = new byte[4];
		pad.answer(94, new byte[] { 0, 'o', 'k' });
		assertEquals(0, exchange(buf, len, null));
		assertEquals(3, C.lArry2int(len));
		assertArrayEquals(new byte[] { 0, 'o', 'k' }, Arrays.copyOf(buf, 3));

		// A null buffer gives 238 before anything is read, and a 2-byte buffer too small for the
		// 3-byte reply gives 254.
		assertEquals(238, ExComm.Rs232Read(94, null, len, 300));
		assertEquals(254, exchange(new byte[2], len, null));
		byte[] badBcc = Peripheral.frame(94, new byte[] { 0 });
		badBcc[6]++;
		// Bumping a checksum byte of a valid frame makes the read fail with 255.
		assertEquals(255, exchange(buf, len, badBcc));
		// A frame of id 255 queued first gives 1, while a frame of another id, 93, still leaves
		// the read at 0.
		assertEquals(1, exchange(buf, len, Peripheral.frame(255, new byte[] { 0 })));
		assertEquals(0, exchange(buf, len, Peripheral.frame(93, new byte[] { 0 })));
		ExComm.setRs232Oper(null);
		// With no port operator the read returns -2.
		assertEquals(-2, ExComm.Rs232Read(94, buf, len, 200));
	}

	@Test
	public void sigPadCommandReadsTheWholeFrame() {
		byte[] reply = { 2, 0, 4, 0x11, 0x55, 0x66, 3, 0 };
		for (int i = 1; i < 7; i++) {
			// This checksum is the XOR of bytes 1 to 6, so it covers the end byte 3 and comes
			// after it, unlike the frame at the top of the first test.
			reply[7] ^= reply[i];
		}
		byte[] data = new byte[16], len = new byte[4];
		data[0] = 0x55;
		// len holds 1 on entry as the data length, and the call overwrites it with the length of
		// the whole reply (8 here), so it must be reset before each call.
		C.int2lArry(len, 1);
		pad.send(reply);
		assertEquals(0, ExComm.SigPadCommand(0x11, data, len, 1));
		// The last byte of the sent frame is the XOR of bytes 1 to 5, 0 ^ 3 ^ 0x11 ^ 0x55 ^ 3,
		// which is written here as 0x11 ^ 0x55 ^ 3 ^ 3.
		assertArrayEquals(new byte[] { 2, 0, 3, 0x11, 0x55, 3, 0x11 ^ 0x55 ^ 3 ^ 3 }, pad.raw.get(0));
		assertEquals(8, C.lArry2int(len));
		assertArrayEquals(reply, Arrays.copyOf(data, 8));

		C.int2lArry(len, 1);
		pad.send(new byte[] { 2, 0, 3, (byte) 0xb0, 0, 3, (byte) 0xb0 });
		// A reply for command 0xb0 gives 2. A reply for 0x11 whose checksum 0x7f differs from 0 ^
		// 3 ^ 0x11 ^ 0 ^ 3 = 0x11 gives -1. No reply at all gives -2.
		assertEquals(2, ExComm.SigPadCommand(0x11, data, len, 1));
		C.int2lArry(len, 1);
		pad.send(new byte[] { 2, 0, 3, 0x11, 0, 3, 0x7f });
		assertEquals(-1, ExComm.SigPadCommand(0x11, data, len, 1));
		C.int2lArry(len, 1);
		assertEquals(-2, ExComm.SigPadCommand(0x11, data, len, 1));
	}

	@Test
	public void pinPadCommandsOverTheLink() {
		assertEquals(0, PinpadApi.PPCheckState_Api(100));
		// With no answer queued the state check still returns 0, and its frame carries id 255.
		assertEquals(255, pad.lastId());
		pad.answer(255, new byte[40]);
		// A 40-byte answer of zeros queued for id 255 makes the check return 2.
		assertEquals(2, PinpadApi.PPCheckState_Api(100));

		byte[] info = new byte[4];
		pad.answer(45, new byte[] { 0, 'A', '9', '0', 'X' });
		// The reply's first byte, 0, is dropped and the four bytes after it fill info. The command
		// payload is the requested length, 4.
		assertEquals(0, PinpadApi.GetTermInforEx_Api(info, 4));
		assertEquals("A90X", new String(info));
		assertArrayEquals(new byte[] { 4 }, pad.lastCommand());
		assertEquals(238, PinpadApi.GetTermInforEx_Api(null, 4));

		byte[] typed = new byte[3];
		pad.answer(44, new byte[] { 0, '4', '2' });
		assertEquals(0, PinpadApi.PPGetScanfEx_Api(0, 1, 6, typed, 30, 1, 2, 0, 0));
		assertArrayEquals(new byte[] { 0, '4', '2' }, typed);
		assertEquals(34, pad.lastCommand().length);
		// A minimum of 6 above a maximum of 1 gives 237, and a null buffer gives 238.
		assertEquals(237, PinpadApi.PPGetScanfEx_Api(0, 6, 1, typed, 30, 1, 2, 0, 0));
		assertEquals(238, PinpadApi.PPGetScanfEx_Api(0, 1, 6, null, 30, 1, 2, 0, 0));

		pad.answer(81, new byte[] { 5 });
		assertEquals(5, PinpadApi.WaitAnyKeyEx_Api(1000));
		// The timeout goes out as four big-endian bytes: 1000 is 0x03E8, hence 0, 0, 3, 0xe8. The
		// reply byte 5 becomes the return value.
		assertArrayEquals(new byte[] { 0, 0, 3, (byte) 0xe8 }, pad.lastCommand());
		assertEquals(0, PinpadApi.PPPInitEx_Api());
		assertEquals(72, pad.lastId());

		PinpadFace face = new PinpadFace();
		face.setRow(2);
		face.setScrBuf("PIN:".getBytes());
		assertEquals(0, PinpadApi.ScrPinpadFaceEx_Api(Arrays.asList(face, face), 2));
		assertEquals(79, pad.lastId());
		byte[] sent = pad.lastCommand();
		// The payload is a one-byte face count followed by 76 bytes per face, so two faces take
		// 153 bytes and the second face starts at 77.
		assertEquals(1 + 2 * 76, sent.length);
		assertEquals(2, sent[0]);
		assertArrayEquals(face.getDatas(), Arrays.copyOfRange(sent, 77, 153));

		ExComm.setRs232Oper(new ExComm.IRs232Oper() {
			public int portSetBaud(int baud, int databits, int parity, int stopbits) {
				return 0;
			}

			public int portSends(byte[] data, int len) {
				return 0;
			}

			public int portRecvs(byte[] buf, int len) {
				return 0;
			}
		});
		// A port that sends and receives nothing makes the check return 1. With no port at all it
		// returns -1, and the key wait returns 255.
		assertEquals(1, PinpadApi.PPCheckState_Api(100));
		ExComm.setRs232Oper(null);
		assertEquals(-1, PinpadApi.PPCheckState_Api(100));
		assertEquals(255, PinpadApi.WaitAnyKeyEx_Api(1000));
	}
}
