/*
 * Binds the SDK to a temporary folder, selects slot 0 and runs Sm4_Api on a 16-byte block. Only
 * the 0 answers of both calls are checked; dest is filled but never inspected.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class SmApiTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void slotInitialisesItsCardAndSm4ReachesTheNativeLibrary() throws Exception {
		Host.bindSdk(tmp.getRoot().getPath());
		assertEquals(0, SmApi.SMSetSlot_Api(0));
		byte[] dest = new byte[16];
		assertEquals(0, SmApi.Sm4_Api(new byte[16], 16, dest, new byte[16], 0));
	}
}
