/*
 * Checks that BmpOper and JBigEnc pass the caller's buffers on in order and return the native
 * result. Output arrays equal to src show which buffer was read and which was written.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BmpOper and JBigEnc hand the caller's buffers to the native library and return its code. */
@RunWith(RobolectricTestRunner.class)
public class ImageConvTest {
	private final byte[] src = { 0x42, 0x4D, 1, 2, 3 };

	@Test
	public void buffersReachTheNativeLibraryInTheirOrder() {
		byte[] dest = new byte[5];
		assertEquals(0, BmpOper.BmpTurn240To80(src, dest));
		assertArrayEquals(src, dest);
		assertEquals(0, BmpOper.ImageLower_Api("a.bmp\0".getBytes(), "b.bmp\0".getBytes()));

		byte[] out = new byte[8];
		// The encode returns 5, the length of src, and the first 5 of the 8 output bytes match it.
		assertEquals(5, JBigEnc.JBIGEncode_Api(src, 1, out, new byte[4]));
		assertArrayEquals(src, java.util.Arrays.copyOf(out, 5));
		byte[] plain = new byte[3];
		// The decode returns 3, the size of plain, and plain receives the first three bytes of
		// src.
		assertEquals(3, JBigEnc.JBIGMemDecode_Api(src, -5, plain, new byte[1], new byte[4], new byte[4]));
		assertArrayEquals(new byte[] { 0x42, 0x4D, 1 }, plain);
		// JFun's order: the image first, posBuf second (JBigEnc names them outData, inData).
		byte[] img = src.clone();
		byte[] pos = new byte[5];
		assertEquals(5, JBigEnc.ToMakeBimap_Api(img, pos));
		assertArrayEquals(src, img);
		assertArrayEquals(src, pos);
	}
}
