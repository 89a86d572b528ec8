/*
 * Drives the card API through one whole session against a simulated card: open, detect, format,
 * create an application, select and authenticate it, then create a standard, a value and a record
 * file and read back what was written to each. Each call returns 0 on success, and list calls
 * return a count and fill the caller's buffer. The calls depend on the order they run in, since
 * files exist only inside the selected application and the value balance depends on the credit,
 * debit and commit before it.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Bundle;

import com.melmerio.trans.api.struct.DFNameInfo;

import standin.DesfireHandlerStandIn;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class DesfireCardApiTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Before
	public void bind() throws Exception {
		// Binds the SDK to a fresh temporary folder before each test, so no card state carries
		// over from one run to the next.
		Host.bindSdk(dir.getRoot().getPath() + "/");
	}

	/**
	 * Narrows each int to a byte, so 0xEE becomes (byte) -18, and stores the array under the key
	 * "param", which is where the create calls read their settings from.
	 */
	static Bundle param(int... values) {
		byte[] bytes = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			bytes[i] = (byte) values[i];
		}
		Bundle b = new Bundle();
		b.putByteArray("param", bytes);
		return b;
	}

	@Test
	public void applicationFilesKeepDataValuesAndRecords() {
		assertEquals(0, DesfireCardApi.DesfireCardOpen_Api());
		byte[] type = new byte[1];
		byte[] serial = new byte[10];
		assertEquals(0, DesfireCardApi.DesfireCardCheck_Api(0, type, serial));
		assertEquals(0, DesfireCardApi.DesfireFormatPicc_Api());
		// Right after a format no application exists, so the name list is null rather than empty.
		assertNull(DesfireCardApi.DesfireGetDFNameInfoList_Api());

		byte[] aid = { 0x12, 0x34, 0x56 };
		assertEquals(0, DesfireCardApi.DesfireCreateApp_Api(param(0x12, 0x34, 0x56, 0, 2, 'D', 'F', '1')));
		byte[] ids = new byte[84];
		// The return value is the count of application ids, and each id takes three bytes of the
		// buffer, so the first one sits at 0 to 2.
		assertEquals(1, DesfireCardApi.DesfireGetAppIds_Api(ids));
		assertArrayEquals(aid, Arrays.copyOf(ids, 3));
		List<DFNameInfo> names = DesfireCardApi.DesfireGetDFNameInfoList_Api();
		assertArrayEquals(aid, names.get(0).AID);
		assertEquals("DF1", new String(names.get(0).DFName, 0, names.get(0).LenOfDFName));

		assertEquals(0, DesfireCardApi.DesfireSelectApp_Api(aid));
		assertEquals(0, DesfireCardApi.DesfireAuth_Api(0, new byte[16]));
		Bundle std = param(1, 32, 0, 0, 0, 0xEE);
		assertEquals(0, DesfireCardApi.DesfireCreateStdFile_Api(1, std));
		assertEquals(0, DesfireCardApi.DesfireCreateValueFile_Api(2, param(2)));
		assertEquals(0, DesfireCardApi.DesfireCreateRecordFile_Api(3, param(3, 4, 0, 0, 8, 0, 0)));
		assertEquals(0, DesfireCardApi.DesfireWriteData_Api(1, 1, 2, 5, "hello".getBytes()));
		byte[] data = new byte[5];
		assertEquals(0, DesfireCardApi.DesfireReadData_Api((char) 1, 1, 2, 5, data));
		assertEquals("hello", new String(data));
		// Balance trace: 0 plus the credit of 50 minus the debit of 8 gives 42, which is read only
		// after the commit.
		assertEquals(0, DesfireCardApi.DesfireCreditValueFile_Api(2, 1, 50));
		assertEquals(0, DesfireCardApi.DesfireDebitValueFile_Api(2, 1, 8));
		assertEquals(0, DesfireCardApi.DesfireCommitTransaction_Api());
		int[] value = new int[1];
		assertEquals(0, DesfireCardApi.DesfireGetValue_Api(2, 1, value));
		assertEquals(42, value[0]);
		assertEquals(0, DesfireCardApi.DesfireWriteCrecord_Api(3, 1, 0, 4, "rec1".getBytes()));
		assertEquals(0, DesfireCardApi.DesfireWriteCrecord_Api(3, 1, 0, 4, "rec2".getBytes()));
		byte[] records = new byte[8];
		// Reads two 4-byte records from offset 0, which come back in write order as eight bytes.
		assertEquals(0, DesfireCardApi.DesfireReadRecord_Api(3, 1, 4, 0, 2, records));
		assertEquals("rec1rec2", new String(records));

		assertEquals(3, DesfireCardApi.DesfireGetFileIds_Api(ids));
		assertArrayEquals(new byte[] { 1, 2, 3 }, Arrays.copyOf(ids, 3));
		// Bundle does not override equals, so this holds only when the call hands back the same
		// Bundle that was given at creation.
		assertEquals(std, DesfireCardApi.DesfireGetFileSetting_Api(1));
		assertEquals(0, DesfireCardApi.DesfireChangeKeySetting_Api(0x0B));
		byte[] set = new byte[2];
		assertEquals(0, DesfireCardApi.DesfireGetKeySetting_Api(set));
		assertArrayEquals(new byte[] { 0x0B, 2 }, set);
		byte[] uid = new byte[7];
		assertEquals(0, DesfireCardApi.DesfireGetUid_Api(uid));
		assertArrayEquals(DesfireHandlerStandIn.UID, uid);
		assertEquals(0, DesfireCardApi.DesfireCardClose_Api());
	}
}
