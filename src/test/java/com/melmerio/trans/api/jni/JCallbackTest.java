/*
 * Calls JCallback's static file and port callbacks directly and checks that they reach the file
 * store in the bound app folder and the port set on ExComm. Each test first binds the SDK to a
 * fresh temporary folder. The port test installs a Peripheral and always clears it in finally, so
 * later tests see no port.
 */
package com.melmerio.trans.api.jni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.melmerio.trans.api.ExComm;

import standin.Host;
import standin.Peripheral;

@RunWith(RobolectricTestRunner.class)
public class JCallbackTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Before
	public void bind() throws Exception {
		Host.bindSdk(dir.getRoot().getPath() + "/");
	}

	@Test
	public void fileCallbacksReachFileApiWithGbkNames() {
		byte[] name = "cb.dat".getBytes();
		assertEquals(0, JCallback.SaveWholeFile_Api(name, "abcdef".getBytes(), 6));
		// This writes "XY" at offset 6, right after the 6 bytes saved, so the file grows to 8
		// bytes: "abcdefXY".
		assertEquals(0, JCallback.WriteFile_Api(name, "XY".getBytes(), 6, 2));
		assertEquals(8, JCallback.GetFileSize_Api(name));
		byte[] buf = new byte[4];
		byte[] len = new byte[4];
		// len carries the byte count to read, in the layout C.int2lArry writes.
		C.int2lArry(len, 4);
		assertEquals(0, JCallback.ReadFile_Api(name, buf, 4, len));
		// The read starts at offset 4 and takes 4 bytes of "abcdefXY", giving "efXY".
		assertEquals("efXY", new String(buf));
		assertEquals(0, JCallback.ReNameFile_Api(name, "cb2.dat".getBytes()));
		assertEquals(0, JCallback.DelFile_Api("cb2.dat".getBytes()));
		// Once the file is deleted, its size reads as 0 rather than an error code.
		assertEquals(0, JCallback.GetFileSize_Api("cb2.dat".getBytes()));
	}

	@Test
	public void portCallbacksReachExComm() {
		Peripheral p = new Peripheral();
		ExComm.setRs232Oper(p);
		try {
			// Peripheral queues its reply when the frame arrives, so the answer for this id must
			// be set before the write.
			p.answer(ExComm.PPGETVERSION_API, "v1".getBytes());
			byte[] frame = new byte[16];
			frame[0] = 7;
			// frame[0] holds the single data byte. MakeRs232SendPack builds the frame in the same
			// array and returns the length that Rs232WriteC sends.
			int frameLen = ExComm.MakeRs232SendPack(ExComm.PPGETVERSION_API, frame, 1);
			assertEquals(0, JCallback.Rs232WriteC(frame, frameLen));
			assertArrayEquals(new byte[] { 7 }, p.lastCommand());
			byte[] recv = new byte[8];
			byte[] recvLen = new byte[4];
			assertEquals(0, JCallback.Rs232ReadC(ExComm.PPGETVERSION_API, recv, recvLen, 1000));
			// recvLen comes back with the reply's data length, here 2 for "v1".
			assertEquals(2, C.lArry2int(recvLen));
			assertEquals("v1", new String(recv, 0, 2));
		} finally {
			ExComm.setRs232Oper(null);
		}
	}
}
