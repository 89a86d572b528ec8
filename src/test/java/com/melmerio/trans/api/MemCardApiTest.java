/*
 * Covers SLE4442 and SLE4428 memory cards through MemCardApi and through the IcApi memory-card
 * calls, with card state held by SdkService.ENGINE's handlers. MemCardApi reports success as 1 and
 * failure as 0, while the IcApi calls report success as 0. Key checks are traced through the
 * remaining-tries count: a wrong key lowers it by one and the right key restores it.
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

import com.melmerio.trans.api.struct.MemCardInfo;
import com.melmerio.trans.api.struct.MemCardOut;
import com.melmerio.trans.api.struct.MemCardPwd;

import standin.Host;
import standin.ICHandlerStandIn;
import standin.SdkService;

@RunWith(RobolectricTestRunner.class)
public class MemCardApiTest {
	static final byte[] KEY = { 1, 2, 3 };
	static final byte[] WRONG = { 9, 9, 9 };

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Before
	public void bind() throws Exception {
		Host.bindSdk(dir.getRoot().getPath() + "/");
	}

	@Test
	public void sle4442KeepsWrittenBytesAndChecksItsKey() {
		byte[] rst = new byte[32];
		// Open returns 1 and writes the ATR at the start of rst.
		assertEquals(1, MemCardApi.sle4442Open_Api(5, rst));
		assertArrayEquals(ICHandlerStandIn.ATR, Arrays.copyOf(rst, ICHandlerStandIn.ATR.length));
		assertEquals(1, MemCardApi.sle4442Verify_Api(WRONG)); // no key written yet
		assertEquals(1, MemCardApi.sle4442Write_Api((byte) 0, (byte) 0x40, "card".getBytes(), 4));
		byte[] read = new byte[4];
		// The bytes written at address 0x40 read back unchanged, and the read returns the count,
		// 4.
		assertEquals(4, MemCardApi.sle4442Read_Api((byte) 0, (byte) 0x40, read, 4));
		assertEquals("card", new String(read));

		// startTries is read from the handler so the expected counts follow it.
		int tries = SdkService.ENGINE.memCardHandler.startTries;
		assertEquals(1, MemCardApi.sle4442ModifyKey_Api(WRONG, KEY));
		// After the change WRONG is refused with 0 and costs one try. KEY then passes with 1 and
		// restores the count.
		assertEquals(0, MemCardApi.sle4442Verify_Api(WRONG));
		assertEquals(tries - 1, MemCardApi.sle4442RemainCheckTime_Api());
		assertEquals(1, MemCardApi.sle4442Verify_Api(KEY));
		assertEquals(tries, MemCardApi.sle4442RemainCheckTime_Api());
		assertEquals(1, MemCardApi.sle4442Close_Api());
	}

	@Test
	public void sle4428KeepsWrittenBytesAndComparesThem() {
		assertEquals(1, MemCardApi.sle4428Open_Api(5, new byte[32]));
		assertEquals(1, MemCardApi.sle4428VerifyKey_Api((byte) 0, (byte) 0xFF));
		assertEquals(1, MemCardApi.sle4428WriteNoProtect_Api(600, "4428".getBytes(), 4));
		byte[] read = new byte[4];
		assertEquals(1, MemCardApi.sle4428ReadNoProtect_Api(600, read, 4));
		assertEquals("4428", new String(read));
		// Writing the same bytes again compares equal and returns 1; different bytes at the same
		// address give 0.
		assertEquals(1, MemCardApi.sle4428WriteAndCompareProtect_Api(600, "4428".getBytes(), 4, (byte) 0));
		assertEquals(0, MemCardApi.sle4428WriteAndCompareProtect_Api(600, "xxxx".getBytes(), 4, (byte) 0));
		assertEquals(1, MemCardApi.sle4428Close_Api());
	}

	@Test
	public void icMemoryCardCallsCarryTheCardOutputAndKeyStructs() {
		MemCardInfo card = new MemCardInfo();
		// CardType selects the 4442 family for every IcApi call below, and OutBufHex gets a
		// 16-byte buffer for results.
		card.CardType = IcApi.SLE44X2;
		MemCardOut out = new MemCardOut();
		out.OutBufHex = new byte[16];
		assertEquals(0, IcApi.MemIccPowerOn_Api(card));
		assertEquals(0, IcApi.MemIccCheck_Api(card, 1, out));
		assertEquals(0, IcApi.MemIccWriteData_Api(card, "mem".getBytes(), 32, 3, out));
		assertEquals(0, IcApi.MemIccReadData_Api(card, 32, 3, out));
		// The read leaves its length in OutLen and the bytes at the start of OutBufHex.
		assertEquals(3, out.getOutLen());
		assertEquals("mem", new String(out.getOutBufHex(), 0, 3));

		MemCardPwd pwd = new MemCardPwd();
		pwd.OldPwd = WRONG; // no key written yet: any old key matches
		pwd.NewPwd = KEY;
		// With CheckOrModify 0 the call changes the key to NewPwd.
		assertEquals(0, IcApi.MemIccPwdProc_Api(card, pwd, out));
		pwd.CheckOrModify = 1;
		// CheckOrModify 1 checks OldPwd. WRONG fails with 1, and the remaining tries, one below
		// memStartTries, are left in OutBufHex[0].
		assertEquals(1, IcApi.MemIccPwdProc_Api(card, pwd, out));
		assertEquals(0, IcApi.Mem4442IccGetPwdCount_Api(out));
		assertEquals(SdkService.ENGINE.iCHandler.memStartTries - 1, out.getOutBufHex()[0]);
		pwd.OldPwd = KEY;
		assertEquals(0, IcApi.MemIccPwdProc_Api(card, pwd, out));
		assertEquals(0, IcApi.MemIccPowerOff_Api(card));
	}
}
