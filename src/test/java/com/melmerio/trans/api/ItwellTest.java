/*
 * Checks Itwell's date checks, its 64-field bitmap and its BCD amount formatting against fixed
 * inputs and expected bytes or strings. str reads a result up to its first zero byte.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.melmerio.utils.ByteUtils;

@RunWith(RobolectricTestRunner.class)
public class ItwellTest {
	private static String str(byte[] buf) {
		return new String(buf, 0, ByteUtils.strlen(buf));
	}

	@Test
	public void validDatesPass() {
		// 0 means valid and 1 invalid. 29 February passes in 2000, which divides by 400; 1900
		// below fails because it divides by 100 but not by 400.
		assertEquals(0, Itwell.CheckDate("20000229".getBytes()));
		assertEquals(0, Itwell.CheckDate("20241231".getBytes()));
		assertEquals(0, Itwell.CheckYYMM("2412".getBytes()));
		assertEquals(0, Itwell.CheckMMYY("0126".getBytes()));
	}

	@Test
	public void invalidDatesFail() {
		// Besides the leap cases, a 31st of April, month 13, day 0, a letter and a 6-character
		// date all fail.
		for (String d : new String[] { "19000229", "20230229", "20240431", "20241301", "20240100", "2024010A", "202401" }) {
			assertEquals(d, 1, Itwell.CheckDate(d.getBytes()));
		}
		for (String d : new String[] { "2413", "2400", "24A1", "24" }) {
			assertEquals(d, 1, Itwell.CheckYYMM(d.getBytes()));
		}
		for (String d : new String[] { "1326", "0026", "X1", "1" }) {
			assertEquals(d, 1, Itwell.CheckMMYY(d.getBytes()));
		}
	}

	@Test
	public void bitmapFields() {
		byte[] map = new byte[8];
		// Field n sets bit n-1, counting from the top bit of byte 0. Field 1 is byte 0 mask 0x80,
		// field 11 is byte 1 mask 0x20, and field 64 is byte 7 mask 0x01.
		Itwell.AddField(1, map);
		Itwell.AddField(11, map);
		Itwell.AddField(64, map);
		assertArrayEquals(new byte[] { (byte) 0x80, 0x20, 0, 0, 0, 0, 0, 0x01 }, map);
		// map_test reports a set field as 0x80 rather than as its mask.
		assertEquals(0x80, Itwell.map_test(map, 11));
		Itwell.RemoveField(11, map);
		assertEquals(0, Itwell.map_test(map, 11));
		assertEquals(0x80, Itwell.map_test(map, 64));
	}

	@Test
	public void amounts() {
		byte[] bcd = new byte[6], out = new byte[20];
		// 12345 in 6 BCD bytes is 00 00 00 01 23 45: two digits a byte, zero-filled on the left.
		assertEquals(6, Itwell.IntToBcd(bcd, 12345, 6));
		assertArrayEquals(new byte[] { 0, 0, 0, 0x01, 0x23, 0x45 }, bcd);
		// The last two digits become the decimals, and leading zeros are dropped except the one
		// before the point. So 05 gives 0.05 and all zeros give 0.00.
		assertEquals(6, Itwell.ConvBcdAmount(bcd, out));
		assertEquals("123.45", str(out));
		Itwell.ConvBcdAmount(new byte[] { 0, 0, 0, 0, 0, 0x05 }, out = new byte[20]);
		assertEquals("0.05", str(out));
		Itwell.ConvBcdAmount(new byte[6], out = new byte[20]);
		assertEquals("0.00", str(out));

		byte[] fmt = new byte[16];
		Itwell.FormatAMT(fmt, "000012345".getBytes(), '0', 9);
		assertEquals("123.45", str(fmt));
		// The sign flag '1' adds a minus; '0' gives none.
		Itwell.FormatAMT(fmt = new byte[16], "000012345".getBytes(), '1', 9);
		assertEquals("-123.45", str(fmt));

		byte[] conv = new byte[16];
		Itwell.ConvertAmountFormat(conv, "7".getBytes(), 0);
		assertEquals("0.07", str(conv));
	}
}
