/*
 * Checks that SignApi hands its arguments to the engine's signHandler and reads the signature back
 * from it. The handler's public fields serve both as the record of what arrived and as the reply.
 * SignPadExApi calls take another route and are checked by their return codes and by the signature
 * buffer they fill.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.melmerio.sign.IStartSignListenner;

import standin.Host;
import standin.SdkService;
import standin.SignHandlerStandIn;

@RunWith(RobolectricTestRunner.class)
public class SignApiTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private final SignHandlerStandIn board = SdkService.ENGINE.signHandler;

	@Before
	public void bind() throws Exception {
		Host.bindSdk(dir.getRoot().getPath() + "/");
	}

	@Test
	public void signatureIsTakenWithAndWithoutListenerThenStopped() {
		IStartSignListenner listener = new IStartSignListenner.Stub() {
		};
		assertEquals(0, SignApi.startSign_Api(30, "A1B2", listener));
		assertTrue(board.signing);
		assertEquals(30, board.time);
		assertEquals("A1B2", board.signCode);
		assertSame(listener, board.listener);
		// The two-argument form replaces the earlier listener with none, so board.listener becomes
		// null.
		assertEquals(0, SignApi.startSign_Api(20, "C3D4"));
		assertEquals("C3D4", board.signCode);
		assertNull(board.listener);

		// The getters answer whatever the handler holds: the compressed data as it is, its length
		// 4, and the bitmap of width 4.
		board.signature = new byte[] {7, 8, 9, 10};
		board.bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
		assertArrayEquals(board.signature, SignApi.getSignatureCompressData_Api());
		assertEquals(4, SignApi.getSignatureLength_Api());
		assertEquals(4, SignApi.getSignBmp_Api().getWidth());
		SignApi.stopSign_Api();
		assertFalse(board.signing);
	}

	@Test
	public void boardSettingsReachTheService() {
		// These setters return nothing, so only the handler's fields show that the values arrived.
		SignApi.setSignBoardStyle(2);
		SignApi.setResignCount(3);
		SignApi.isToastConfirm(true);
		assertEquals(2, board.style);
		assertEquals(3, board.resignCount);
		assertTrue(board.toastConfirm);
	}

	@Test
	public void signPadThroughTheNativeLibrary() {
		assertEquals(0, SignPadExApi.SPadOpenEx_Api(1, 115200));
		assertEquals(0, SignPadExApi.SPadCalEx_Api());
		assertEquals(0, SignPadExApi.SPadStatusEx_Api(new byte[16], new byte[2]));
		byte[] sign = new byte[8];
		assertEquals(0, SignPadExApi.SPadMakeSignEx_Api("1234", 4, sign, 30));
		// The first four bytes are the character codes of "1234", and the rest of the buffer stays
		// zero.
		assertEquals("[49, 50, 51, 52, 0, 0, 0, 0]", Arrays.toString(sign));
		assertEquals(0, SignPadExApi.SPadCloseEx_Api());
	}
}
