/*
 * Round-trips a filled TestStruct through its 40-byte array form and through its JSON string,
 * comparing field by field. It also checks that a too-short array, or text that is not JSON,
 * leaves the fields as they were.
 */
package com.melmerio.utils.object;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestStructTest {
	private static TestStruct filled() {
		TestStruct s = new TestStruct();
		s.setparam1(0x01020304);
		s.setparam2(-2);
		s.setparam3("param three".getBytes());
		s.setparam4("sixteen bytes!!!".getBytes());
		return s;
	}

	/**
	 * This compares field values one by one, not object identity.
	 */
	private static void assertSame(TestStruct a, TestStruct b) {
		assertEquals(a.getparam1(), b.getparam1());
		assertEquals(a.getparam2(), b.getparam2());
		assertArrayEquals(a.getparam3(), b.getparam3());
		assertArrayEquals(a.getparam4(), b.getparam4());
	}

	@Test
	public void bytesRoundTripInTheFortyByteLayout() {
		TestStruct s = filled();
		byte[] bytes = s.toBytes();
		assertEquals(40, bytes.length);
		// param1 = 0x01020304 comes first, stored low byte first as 04 03 02 01.
		assertArrayEquals(new byte[] { 4, 3, 2, 1 }, Arrays.copyOf(bytes, 4));
		// param3 starts at offset 8, and its 11 text bytes read back from there.
		assertEquals("param three", new String(bytes, 8, 11));
		TestStruct back = new TestStruct();
		back.toBean(bytes);
		assertSame(s, back);
	}

	@Test
	public void jsonRoundTrips() {
		TestStruct s = filled();
		TestStruct back = new TestStruct();
		back.setJsonStr(s.toJSonStr());
		assertSame(s, back);
	}

	@Test
	public void shortOrBadInputLeavesTheFields() {
		TestStruct s = filled();
		// 39 bytes, one short of the layout's 40, must be ignored.
		s.toBean(new byte[39]);
		s.setJsonStr("not json");
		// The comparison is against a freshly filled struct, so any field that changed would show.
		assertSame(filled(), s);
	}
}
