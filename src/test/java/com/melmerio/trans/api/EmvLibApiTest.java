/*
 * Checks how the EMV kernel API registers callbacks and how the static dispatchers in
 * EmvCallBackImpl route each kernel request either to them or to a built-in answer. A dynamic
 * proxy records each callback method it reaches, so a test can assert both the returned code and
 * the order of calls. Other tests push data through the kernel calls and read it back, comparing
 * the bytes of TLVs, CAPKs, applications and parameters. Before each test both the API and the
 * dispatcher are cleared, so a callback from one test never answers in the next.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.melmerio.emvcb.EmvCallBackImpl;
import com.melmerio.emvcb.IEmvAllCallBack;
import com.melmerio.emvcb.IEmvSimpleCallBack;
import com.melmerio.emvcb.IReferProc;
import com.melmerio.trans.api.struct.EmvClapplist;
import com.melmerio.trans.api.struct.EmvParam;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class EmvLibApiTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** The methods the kernel's callbacks reached, in order. */
	private final List<String> heard = new ArrayList<String>();

	@Before
	public void bind() throws Exception {
		Host.bindSdk(dir.getRoot().getPath() + "/");
		// Registrations are static, so both sides must be cleared here or they would carry over
		// between tests.
		EmvLibApi.EmvClear_Api();
		EmvCallBackImpl.emvClear();
	}

	/** A callback object of type t that records each call and answers 7. */
	private <T> T callback(Class<T> t) {
		// Every method answers 7 when it returns int and null otherwise, so void callbacks work
		// too. A 7 differs from the -55 and 0 the dispatchers give on their own, so seeing 7
		// proves the proxy answered.
		return t.cast(Proxy.newProxyInstance(t.getClassLoader(), new Class<?>[] { t }, (p, m, a) -> {
			heard.add(m.getName());
			return m.getReturnType() == int.class ? 7 : null;
		}));
	}

	@Test
	public void initRegistersTheCallbackAndClearKeepsOnlyIt() {
		assertEquals(0, EmvLibApi.EmvInit_Api(callback(IEmvSimpleCallBack.class)));
		assertEquals(7, EmvCallBackImpl.CEmvWaitAppSel(0, new byte[4], 4));
		assertEquals(7, EmvCallBackImpl.CEmvInputAmt(new byte[6], new byte[6]));
		// The simple callback interface has no refer method, so the dispatcher falls back to -55
		// until a separate IReferProc is set.
		assertEquals(-55, EmvCallBackImpl.CEmvReferProc());
		IReferProc refer = () -> 3;
		EmvLibApi.EmvSetEmvCBObject_Api(refer);
		assertEquals(3, EmvCallBackImpl.CEmvReferProc());
		// Clearing drops the refer object but keeps the callback from init, as the next two lines
		// show: refer falls back to -55 while display still reaches the proxy with 7.
		EmvLibApi.EmvClear_Api();
		assertEquals(-55, EmvCallBackImpl.CEmvReferProc());
		assertEquals(7, EmvCallBackImpl.CEmvDispCardNo());
		// Only the three calls that reached the proxy are listed, because the refer calls were
		// answered elsewhere.
		assertEquals(List.of("onWaitAppSel", "onInputAmt", "onDispCardNo"), heard);

		heard.clear();
		// The all-in-one interface also carries the refer and data callbacks, so each call below
		// reaches the proxy, including the void ones.
		assertEquals(0, EmvLibApi.EmvInit_Api(callback(IEmvAllCallBack.class)));
		assertEquals(7, EmvCallBackImpl.CEmvReferProc());
		assertEquals(7, EmvCallBackImpl.CEmvGetUnknowTLV(0x9F53, new byte[1], 1));
		assertEquals(7, EmvCallBackImpl.CEmvGetIFDSerialNum(new byte[8]));
		assertEquals(7, EmvCallBackImpl.CEmvGetDateTime(new byte[6]));
		EmvCallBackImpl.CEmvGetAllAmt(new byte[10], 10, new byte[6], new byte[6]);
		EmvCallBackImpl.CEmvVerifyPINOK();
		assertEquals(List.of("onReferProc", "onGetUnknowTLV", "onGetIFDSerialNum", "onGetDateTime", "onGetAllAmt",
				"onVerifyPINOK"), heard);
	}

	@Test
	public void kernelCallsReachTheNativeLibraryWithTheBytesBuilt() {
		assertEquals(0, EmvLibApi.EmvAppSel_Api(0, 1L));
		assertEquals(0, EmvLibApi.EmvReadAppData_Api());
		assertEquals(0, EmvLibApi.EmvCardAuth_Api());
		assertEquals(0, EmvLibApi.EmvProcTrans_Api(new byte[6], new byte[6], new byte[1]));
		assertEquals(0, EmvLibApi.EmvProcTransComplete_Api(0, new byte[2], new byte[6], 6, new byte[16], 16, new byte[0], 0));
		assertEquals(0, EmvLibApi.EmvQPBOCPreProcess_Api());
		assertEquals(0, EmvLibApi.EmvProcCLTrans_Api(new byte[1]));
		assertEquals(0, EmvLibApi.EmvAddBlackList_Api("6222020000000001".getBytes()));

		byte[] amount = { 0, 0, 0, 0, 1, 0 };
		// The amount is set as 6 bytes under tag 0x9F02 and read back together with its length in
		// len[0].
		assertEquals(0, EmvLibApi.EmvSetTLV_Api((short) 0x9F02, amount, 6));
		byte[] value = new byte[6], len = new byte[1];
		assertEquals(0, EmvLibApi.EmvGetTLV_Api((short) 0x9F02, value, len));
		assertArrayEquals(amount, value);
		assertEquals(6, len[0]);

		EmvLibApi.EmvClearCapk_Api();
		EmvLibApi.EmvClearApp_Api();
		byte[] capk = { (byte) 0xA0, 0, 0, 0, 3, 1 }, app = { 7, (byte) 0xA0, 0, 0, 0, 3 };
		assertEquals(0, EmvLibApi.EmvAddCapk_Api(capk));
		assertEquals(0, EmvLibApi.EmvAddApp_Api(app));
		byte[] got = new byte[6];
		// The CAPK and application lists were cleared first, so the entries just added sit at
		// index 0.
		assertEquals(0, EmvLibApi.EmvGetCapk_Api(0, got));
		assertArrayEquals(capk, got);
		assertEquals(0, EmvLibApi.EmvGetApp_Api(0, got));
		assertArrayEquals(app, got);

		EmvParam param = new EmvParam(), back = new EmvParam();
		// A parameter built from four bytes survives the set and get round trip byte for byte.
		param.toBean(new byte[] { 1, 2, 3, 4 });
		EmvLibApi.EmvSetParam_Api(param);
		EmvLibApi.EmvGetParam_Api(back);
		assertArrayEquals(param.toBytes(), back.toBytes());
		assertEquals(1, back.toBytes()[0]);
	}

	@Test
	public void getAppExFillsTheListOnlyWhenTheKernelAnswersZero() {
		EmvLibApi.EmvClearApp_Api();
		EmvClapplist app = new EmvClapplist(), got = new EmvClapplist();
		app.toBean(new byte[] { 5, 6, 7 });
		assertEquals(0, EmvLibApi.EmvAddAppEx_Api(app));
		assertEquals(0, EmvLibApi.EmvGetAppEx_Api(0, got));
		assertArrayEquals(app.toBytes(), got.toBytes());
		assertEquals(5, got.toBytes()[0]);
		got.toBean(new byte[] { 9, 9, 9 });
		byte[] kept = got.toBytes();
		// Index 1 is past the single application added, so the call returns -1 and leaves got
		// exactly as it was.
		assertEquals(-1, EmvLibApi.EmvGetAppEx_Api(1, got));
		assertArrayEquals(kept, got.toBytes());
	}

	@Test
	public void dispatchersWithoutCallbackFallBack() {
		// With no callback registered, the user-facing dispatchers answer -55.
		assertEquals(-55, EmvCallBackImpl.CEmvWaitAppSel(0, new byte[4], 4));
		assertEquals(-55, EmvCallBackImpl.CEmvInputAmt(new byte[6], new byte[6]));
		assertEquals(-55, EmvCallBackImpl.CEmvGetHolderPwd(0, 3, new byte[12]));
		assertEquals(-55, EmvCallBackImpl.CEmvAccountTypeSelect(new byte[2][8], 2, new byte[1]));
		assertEquals(-55, EmvCallBackImpl.CEmvHandleAfterReadCardNo("6222"));

		byte[] dat = new byte[1];
		// Tag 0x9F53 gets a built-in one-byte answer of 0x52 and returns 0, while another tag such
		// as 0x9F54 returns -1.
		assertEquals(0, EmvCallBackImpl.CEmvGetUnknowTLV(0x9F53, dat, 1));
		assertEquals(0x52, dat[0]);
		assertEquals(-1, EmvCallBackImpl.CEmvGetUnknowTLV(0x9F54, dat, 1));

		byte[] auth = { 0, 0, 0, 0, 2, 0 }, total = new byte[6];
		// Without a callback, the total amount is a copy of the authorised amount.
		EmvCallBackImpl.CEmvGetAllAmt(new byte[10], 10, auth, total);
		assertArrayEquals(auth, total);

		byte[] dateTime = new byte[6];
		assertEquals(0, EmvCallBackImpl.CEmvGetDateTime(dateTime));
		Calendar now = Calendar.getInstance();
		// Each date byte holds two decimal digits, tens in the high nibble and units in the low
		// one. Decoding byte 0 this way gives the year mod 100, and byte 1 gives the month.
		assertEquals(now.get(Calendar.YEAR) % 100, (dateTime[0] >> 4) * 10 + (dateTime[0] & 15));
		assertEquals(now.get(Calendar.MONTH) + 1, (dateTime[1] >> 4) * 10 + (dateTime[1] & 15));

		assertEquals(1, EmvCallBackImpl.CEmvReadSN(null));
		// Serial trace: the saved 14-character value ends in 23456789, and the 8-byte IFD serial
		// takes those last eight characters.
		assertEquals(0, PedApi.PEDSavePinPadSn_Api("12SN0123456789".getBytes()));
		byte[] sn = new byte[8];
		assertEquals(0, EmvCallBackImpl.CEmvGetIFDSerialNum(sn));
		assertEquals("23456789", new String(sn));
	}
}
