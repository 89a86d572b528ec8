/*
 * Covers the fiscal module: power and database calls, data stored by id and read back either
 * directly or through the record calls, a write-once flash store queried by a key range into a
 * file, server and serial calls, and the tax control channel. Calls return 0 on success, and reads
 * fill the caller's buffer.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class FiscalApiTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Before
	public void bind() throws Exception {
		Host.bindSdk(dir.getRoot().getPath() + "/");
	}

	@Test
	public void dataWrittenByIdIsReadBackByIdAndAsRecord() {
		assertEquals(0, FiscalApi.FiscalPowerOn_Api());
		assertEquals(0, FiscalApi.FiscalOpenDatabase_Api());
		int rows = FiscalApi.FiscalGetTotalRow_Api();
		// Only the first 3 of the 5 bytes are stored because the length argument is 3, and the row
		// count rises by one.
		assertEquals(0, FiscalApi.FiscalWriteDataById_Api(501, new byte[] {1, 2, 3, 4, 5}, 3));
		assertEquals(rows + 1, FiscalApi.FiscalGetTotalRow_Api());
		byte[] data = new byte[3];
		assertEquals(0, FiscalApi.FiscalReadDataById_Api(501, data));
		assertArrayEquals(new byte[] {1, 2, 3}, data);
		// An id that was never written gives -1.
		assertEquals(-1, FiscalApi.FiscalReadDataById_Api(502, data));

		assertEquals(0, FiscalApi.FiscalDBRecordOpen_Api());
		assertEquals(0, FiscalApi.FiscalDBRecordCheck_Api());
		int[] lenOfPkey = new int[1], lenOfBuf = new int[1];
		byte[] buf = new byte[8];
		// The record read reports the stored length of 3 in lenOfBuf[0], and the last byte stored,
		// 3, sits at index 2.
		assertEquals(0, FiscalApi.FiscalDBRecordRead_Api(501, lenOfPkey, buf, lenOfBuf));
		assertEquals(3, lenOfBuf[0]);
		assertEquals(3, buf[2]);
		assertEquals(0, FiscalApi.FiscalDBRecordClose_Api());
		assertEquals(0, FiscalApi.FiscalCloseDatabase_Api());
		assertEquals(0, FiscalApi.FiscalPowerOff_Api());
	}

	@Test
	public void wormFlashEntriesOfADateRangeGoToTheFile() throws Exception {
		assertEquals(0, FiscalApi.FiscalWriteWormFlashData_Api(20261201L, "dec".getBytes(), 3));
		// A length of 3 keeps only "day" out of "day!".
		assertEquals(0, FiscalApi.FiscalWriteWormFlashData_Api(20261214L, "day!".getBytes(), 3));
		File file = new File(dir.getRoot(), "worm.bin");
		// Only the second key falls inside the range, so the file receives just its 3 bytes.
		assertTrue(FiscalApi.FiscalReadWormFlashData_Api(20261210L, 20261231L, file.getPath()));
		assertEquals("day", new String(Files.readAllBytes(file.toPath())));
	}

	@Test
	public void serverAndIdentity() {
		assertEquals(0, FiscalApi.FiscalAuth_Api());
		assertEquals(0, FiscalApi.FiscalBindServer_Api());
		assertEquals(0, FiscalApi.FiscalUpdateServer_Api("server.bin".getBytes(), 10));
		byte[] sn = new byte[21];
		assertEquals(0, FiscalApi.FiscalGetSysSN_Api(sn));
		// The serial string fills the 21-byte buffer exactly.
		assertEquals("FISCALSN-STANDIN-0001", new String(sn));
	}

	@Test
	public void taxControlReplyFillsTheCallersBuffer() {
		assertEquals(0, TaxControlApi.TaxControlOpendev_Api());
		byte[] reply = new byte[4];
		assertEquals(0, TaxControlApi.TaxControlSenddev_Api(new byte[] {0x10, 0x20, 0x30, 0x40}, reply));
		// The reply matches the bytes sent and fills the 4-byte buffer.
		assertArrayEquals(new byte[] {0x10, 0x20, 0x30, 0x40}, reply);
		byte[] later = new byte[2];
		// The timeout variant fills the 2-byte buffer the same way.
		assertEquals(0, TaxControlApi.TaxControlSenddevWithTimeOut_Api(new byte[] {5, 6}, later, 1000));
		assertArrayEquals(new byte[] {5, 6}, later);
		assertEquals(0, TaxControlApi.TaxControlClosedev_Api());
	}
}
