/*
 * Checks that a TMKInfoMaster accepts only a 28-byte record and gives it back unchanged. A 27-byte
 * array is refused with false, and what was held stays the same.
 */
package com.melmerio.key.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TMKInfoMasterTest {
	@Test
	public void recordRoundTripsIn28Bytes() {
		byte[] record = new byte[28];
		for (int i = 0; i < record.length; i++) {
			// Bytes 1 to 28, none of them zero, so a kept record cannot be mistaken for a cleared
			// one.
			record[i] = (byte) (i + 1);
		}
		TMKInfoMaster key = new TMKInfoMaster();
		assertTrue(key.setByteArray(record));
		assertArrayEquals(record, key.getByteArray());
		assertFalse(key.setByteArray(new byte[27]));
		assertArrayEquals(record, key.getByteArray());
	}
}
