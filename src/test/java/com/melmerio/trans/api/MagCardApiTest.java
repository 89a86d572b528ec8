/*
 * Reads a magnetic card two ways. One is through the SDK service, with the swipe pushed in by
 * SdkService.ENGINE.mAGHandler. The other is through an external reader whose answers a Peripheral
 * on the port queues by command id. Every path through the second test ends with the port cleared.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;
import standin.Peripheral;
import standin.SdkService;

@RunWith(RobolectricTestRunner.class)
public class MagCardApiTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Before
	public void bind() throws Exception {
		Host.bindSdk(dir.getRoot().getPath() + "/");
	}

	@Test
	public void swipedCardIsReadThroughTheService() {
		assertEquals(0, MagCardApi.MagOpen_Api());
		MagCardApi.MagReset_Api();
		// MagSwiped_Api gives 1 while no swipe is held and 0 once one is. MagReset_Api drops the
		// held swipe, so it reads 1 again below.
		assertEquals(1, MagCardApi.MagSwiped_Api());
		SdkService.ENGINE.mAGHandler.swipe("%B6200?".getBytes(), ";6200=2512?".getBytes(), new byte[0]);
		assertEquals(0, MagCardApi.MagSwiped_Api());
		byte[] buf = new byte[256];
		byte[] len = new byte[3];
		assertEquals(0, MagCardApi.MagRead_Api(buf, len));
		// len gives each track's length (7, 11 and 0), and buf holds the tracks back to back, 18
		// bytes.
		assertArrayEquals(new byte[] { 7, 11, 0 }, len);
		assertEquals("%B6200?;6200=2512?", new String(buf, 0, 18));
		assertEquals(";6200=2512?", new String(MagCardApi.getTrackData_Api(MagCardApi.SECOND_TRACK)));
		assertEquals(0, MagCardApi.MagSetCheckLrc_Api(true));
		// The LRC setting reaches the handler as checkLrc.
		assertTrue(SdkService.ENGINE.mAGHandler.checkLrc);
		MagCardApi.MagReset_Api();
		assertEquals(1, MagCardApi.MagSwiped_Api());
		assertEquals(0, MagCardApi.MagClose_Api());
	}

	@Test
	public void externalReaderAnswersOverThePort() {
		Peripheral p = new Peripheral();
		ExComm.setRs232Oper(p);
		try {
			assertEquals(0, MagCardExApi.MagOpenEx_Api());
			assertEquals(90, p.lastId());
			// The answer is a status byte, a two-byte length 0 5, then the data. The status '1' is
			// returned, and rlen gets the length low byte first.
			p.answer(94, new byte[] { '1', 0, 5, '1', '2', '3', '4', '5' });
			byte[] rbuf = new byte[32];
			byte[] rlen = new byte[2];
			assertEquals('1', MagCardExApi.MagReadEx_Api(rbuf, rlen));
			assertArrayEquals(new byte[] { 5, 0 }, rlen);
			assertEquals("12345", new String(rbuf, 0, 5));
			assertEquals(0, MagCardExApi.MagSetCheckLrcEx_Api(true));
			// MagSetCheckLrcEx_Api(true) sends id 0x5F with the single byte 0.
			assertEquals(0x5F, p.lastId());
			assertArrayEquals(new byte[] { 0 }, p.lastCommand());

			p.answer(94, new byte[] { '1', 0, 33 });
			// A declared length of 33 with no data following, one more than the 32-byte rbuf,
			// gives 254.
			assertEquals(254, MagCardExApi.MagReadEx_Api(rbuf, rlen));
			ExComm.setRs232Oper(null);
			// With no port both calls give 255.
			assertEquals(255, MagCardExApi.MagReadEx_Api(rbuf, rlen));
			assertEquals(255, MagCardExApi.MagSwipedEx_Api());
		} finally {
			ExComm.setRs232Oper(null);
		}
	}
}
