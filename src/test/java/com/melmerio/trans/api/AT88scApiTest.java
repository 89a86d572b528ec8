/*
 * Drives AT88scApi against the SDK handler, bound to a fresh folder for each test. Reading back
 * what was written checks area 0's byte map, the user areas, the password, the test block and the
 * 1608 zones, along with the codes returned for bad input.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.At88scXXHandlerStandIn;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class AT88scApiTest {
	static final byte F = (byte) 0xFF;
	static final byte[] CODE = { (byte) 0xF0, (byte) 0xF0 };

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Before
	public void bind() throws Exception {
		Host.bindSdk(dir.getRoot().getPath() + "/");
	}

	/**
	 * Every read in the positive tests must return 0. The buffer is sized to len.
	 */
	static byte[] read(int area, int offset, int len) {
		byte[] data = new byte[len];
		assertEquals(0, AT88scApi.icc102ReadAppArea_Api(area, offset, len, data));
		return data;
	}

	@Test
	public void area0MapsManufacturerIssuerCounterAndCodeProtectedBlocks() {
		assertEquals(0, AT88scApi.powerOn_Api());
		byte[] issuer = { 1, 2, 3, 4, 5, 6, 7, 8 };
		assertEquals(0, AT88scApi.icc102WriteAppArea_Api((byte) 0, (byte) 2, issuer));
		assertEquals(0, AT88scApi.icc102WriteAppArea_Api((byte) 0, (byte) 16, new byte[] { 9, 10, 11 }));
		assertEquals(0, AT88scApi.icc102UpdatePwd_Api(CODE));
		// A wrong code fails with 1, and that failure shows up as byte 12 in the dump below.
		assertEquals(1, AT88scApi.icc102VerifyPwd_Api(new byte[] { 0, 0 }));
		byte[] mfrs = At88scXXHandlerStandIn.MFRS_CODE;
		// Area 0 is 22 bytes. Bytes 0-1 hold the manufacturer code, 2-9 the issuer, 10-11 are
		// 0xFF, byte 12 holds 1 from the failed verify, and 16-18 hold what was written at 16.
		assertArrayEquals(new byte[] { mfrs[0], mfrs[1], 1, 2, 3, 4, 5, 6, 7, 8, F, F, 1, 0, 0, 0, 9, 10, 11, 0, 0, 0 },
				read(0, 0, 22));
		assertArrayEquals(new byte[] { 7, 8, F, F, 1, 0, 0, 0 }, read(0, 8, 8));
		assertArrayEquals(new byte[] { 0, 0, 0, 9, 10 }, read(0, 13, 5));
		assertArrayEquals(new byte[] { 10, 11 }, read(0, 17, 2));
		assertEquals(0, AT88scApi.icc102VerifyPwd_Api(CODE));
		// After the right code, byte 12 reads 0 again.
		assertArrayEquals(new byte[] { 0 }, read(0, 12, 1));

		assertEquals(0, AT88scApi.EarseEzData_Api(0, 14, 8));
		assertEquals(0, AT88scApi.EarseEzData_Api(0, 2, 8));
		byte[] erased = new byte[20];
		Arrays.fill(erased, F);
		// Indexes 10 and 11 are offsets 12 and 13. They lie between the erased ranges 2-9 and
		// 14-21, so they keep their zeros.
		erased[10] = 0;
		erased[11] = 0;
		assertArrayEquals(erased, read(0, 2, 20));
		assertEquals(0, AT88scApi.powerDown_Api());
	}

	@Test
	public void applicationAreasPasswordAnd1608ZonesKeepWhatIsWritten() {
		assertEquals(0, AT88scApi.icc102WriteAppArea_Api((byte) 1, (byte) 4, "area1".getBytes()));
		assertEquals("area1", new String(read(1, 4, 5)));
		assertEquals(0, AT88scApi.EarseEzData_Api(1, 4, 2));
		// Erasing 2 bytes at offset 4 turns 'a','r' into 0xFF and leaves 'e','a' of area1.
		assertArrayEquals(new byte[] { F, F, 'e', 'a' }, read(1, 4, 4));

		assertEquals(0, AT88scApi.icc102UpdatePwd_Api(new byte[] { 1, 2 }));
		// The old code now fails, the error count reads 1, and the new code passes.
		assertEquals(1, AT88scApi.icc102VerifyPwd_Api(CODE));
		assertEquals(1, AT88scApi.icc102ReadPwdErrorCount_Api());
		assertEquals(0, AT88scApi.icc102VerifyPwd_Api(new byte[] { 1, 2 }));
		assertEquals(0, AT88scApi.icc102WriteTestBlock_Api(new byte[] { 0x5A, 0x5A }));
		assertArrayEquals(new byte[] { 0x5A, 0x5A }, AT88scApi.icc102ReadTestBlock_Api());

		assertEquals(0, AT88scApi.icc1608SelectUserArea_Api((byte) 1));
		assertEquals(0, AT88scApi.icc1608Write_Api((byte) 1, (byte) 10, "1608".getBytes()));
		byte[] zone = new byte[4];
		assertEquals(0, AT88scApi.icc1608Read_Api((byte) 1, (byte) 10, zone));
		assertEquals("1608", new String(zone));
	}

	@Test
	public void badRangesWritesAndNullDataAreRefused() {
		byte[] buf = new byte[30];
		// Reads are refused with -1 for a negative offset, a zero length, a range past byte 21
		// (20+3), and area 3, which does not exist.
		assertEquals(-1, AT88scApi.icc102ReadAppArea_Api(0, -1, 1, buf));
		assertEquals(-1, AT88scApi.icc102ReadAppArea_Api(0, 0, 0, buf));
		assertEquals(-1, AT88scApi.icc102ReadAppArea_Api(0, 20, 3, buf));
		assertEquals(-1, AT88scApi.icc102ReadAppArea_Api(3, 0, 1, buf));

		// Writes and erases that don't fit are refused with -241. The cases are 7 bytes at 2 where
		// 8 were accepted, one byte at 5, three bytes at 20 past the end, and an erase of the
		// manufacturer code at 0-1.
		assertEquals(-241, AT88scApi.icc102WriteAppArea_Api((byte) 0, (byte) 2, new byte[7]));
		assertEquals(-241, AT88scApi.icc102WriteAppArea_Api((byte) 0, (byte) 5, new byte[1]));
		assertEquals(-241, AT88scApi.icc102WriteAppArea_Api((byte) 0, (byte) 20, new byte[3]));
		assertEquals(-241, AT88scApi.EarseEzData_Api(0, 0, 2));

		// Null data is refused with 0xEE.
		assertEquals(0xEE, AT88scApi.icc102WriteCardMfrsData_Api(null));
		assertEquals(0xEE, AT88scApi.icc102WriteTestBlock_Api(null));
		assertEquals(0xEE, AT88scApi.icc102UpdatePwd_Api(null));
		assertEquals(0xEE, AT88scApi.Verify102EzKey_Api(0, 0, null));
	}
}
