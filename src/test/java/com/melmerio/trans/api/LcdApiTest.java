/*
 * Covers LcdApi's screen model, its LED calls and LcdExApi's external screen. The screen model
 * keeps a list of BodyTextProperty items and hands it to the page's pageRepaint. LcdExApi reaches
 * the external screen by native calls or by commands over the port set with ExComm.setRs232Oper. A
 * Peripheral on that port records each command's id and payload and returns the answer queued for
 * an id. unplug clears the port after each test so no later call reaches an old Peripheral.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.melmerio.base.interfaces.EventCallback;
import com.melmerio.trans.api.body.BodyTextProperty;
import com.melmerio.trans.api.constants.Config;
import com.melmerio.utils.PinpadFace;
import com.melmerio.utils.ShowMulline;

import standin.Host;
import standin.Peripheral;

@RunWith(RobolectricTestRunner.class)
public class LcdApiTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** A page as the app has one: it is handed the list to paint. */
	public static class Page extends Activity implements EventCallback {
		/**
		 * Built through Robolectric as an Activity so LcdInit can take it; painted keeps the last
		 * list handed over.
		 */
		Vector painted;

		public void pageRepaint(Vector vResult) {
			painted = vResult;
		}

		public void pageRepaint() {
		}

		public void sendMessage(String msg) {
		}

		public String getTextBoxValue(int id) {
			return null;
		}

		public String getFirstTextBoxValue() {
			return null;
		}

		public String getLastTextBoxValue() {
			return null;
		}

		public void DispTitle(String title) {
		}
	}

	@Before
	public void bind() throws Exception {
		Host.bindSdk(dir.getRoot().getPath());
	}

	@After
	public void unplug() {
		ExComm.setRs232Oper(null);
	}

	private static String shown(Vector painted) {
		// Writes each item as row:style:text, in list order, so a whole screen compares as one
		// string.
		StringBuilder sb = new StringBuilder();
		for (Object o : painted) {
			BodyTextProperty b = (BodyTextProperty) o;
			sb.append(b.getRow()).append(':').append(b.getStyle()).append(':').append(b.getStr()).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void screenModelKeepsOneTextARowAndClears() {
		Page page = Robolectric.buildActivity(Page.class).get();
		LcdApi.LcdInit(page);
		LcdApi.ScrCls_Api();
		assertTrue(page.painted.isEmpty());
		LcdApi.ScrDisp_Api(1, 0, "first", 0);
		// A second text on row 1 replaces the first instead of adding an item.
		LcdApi.ScrDisp_Api(1, 0, "second", 0);
		// DrawRect_Api shows its "12" as a text field on row 2. The button keeps "66" as its
		// default value, the progress bar has no text, and the QR item keeps its data with the
		// trailing spaces trimmed.
		LcdApi.DrawRect_Api(2, 0, 100, 40, 6, 1, 0, 0, "12", false);
		LcdApi.DrawButton_Api(3, 0, "OK", 66, 0);
		LcdApi.DrawProgressBar_Api(4, 0, 0, 1);
		LcdApi.ShowQrCode_Api(5, 0, "qr-data  ".getBytes(), 0);
		assertEquals("1:" + Config.STYLE_TEXT + ":second 2:" + Config.STYLE_TEXTFIELD + ":12 3:" + Config.STYLE_BUTTON
				+ ":OK 4:" + Config.STYLE_PROGRESSBAR + ":null 5:" + Config.STYLE_IMAGE + ":qr-data", shown(page.painted));
		assertEquals("66", ((BodyTextProperty) page.painted.get(2)).getDefaultVal());
		// Rows 2 to 4 are cleared with both ends included, leaving rows 1 and 5.
		LcdApi.ScrClrLine_Api(2, 4);
		assertEquals("1:" + Config.STYLE_TEXT + ":second 5:" + Config.STYLE_IMAGE + ":qr-data", shown(page.painted));
		LcdApi.ScrCls_Api();
		assertTrue(page.painted.isEmpty());
	}

	@Test
	public void ledsAreLitAndPutOffThroughTheService() {
		// 0 is success; Led_GetStatus_Api reports whether LED 2 is lit.
		assertEquals(0, LcdApi.LedLightOn_Api(2));
		assertTrue(LcdApi.Led_GetStatus_Api(2));
		assertEquals(0, LcdApi.LedLightOff_Api(2));
		assertFalse(LcdApi.Led_GetStatus_Api(2));
		assertEquals(0, LcdApi.LedOper_Api(2, 1));
	}

	@Test
	public void externalScreenNativeCalls() {
		// These go to the native library; the test checks that they return, and that the LED and
		// face calls give 0.
		LcdExApi.ScrClsEx_Api();
		LcdExApi.ScrClrLineEx_Api(0, 1);
		LcdExApi.ScrGrayEx_Api(8);
		LcdExApi.ScrBackLightEx_Api(50);
		LcdExApi.ScrFontSetEx_Api(1);
		LcdExApi.ScrDispEx_Api(1, 0, "PAY", 0);
		LcdExApi.ScrFrameSetColorEx_Api(1, 2, 3);
		assertEquals(0, LcdExApi.LedLightOnEx_Api(1));
		assertEquals(0, LcdExApi.LedLightOffEx_Api(1));
		assertEquals(0, LcdExApi.ScrDispSetEx_Api(1, "face.ini", "PAY"));
	}

	@Test
	public void externalScreenSerialCommands() {
		Peripheral p = new Peripheral();
		ExComm.setRs232Oper(p);
		LcdExApi.KBMuteEx_Api(1);
		// KBMuteEx_Api sends id 41 with the mode as its single byte.
		assertEquals(41, p.lastId());
		assertArrayEquals(new byte[] { 1 }, p.lastCommand());
		// The answer queued for id 87 is what WaitEnterAndEscKeyEx_Api returns. The 3000 ms
		// time-out goes out as four big-endian bytes, 0x0BB8.
		p.answer(87, new byte[] { 5 });
		assertEquals(5, LcdExApi.WaitEnterAndEscKeyEx_Api(3000));
		assertArrayEquals(new byte[] { 0, 0, 0x0B, (byte) 0xB8 }, p.lastCommand());
		LcdExApi.BeefEx_Api('1', (short) 300);
		assertEquals(74, p.lastId());
		// The duration 300 goes out after the mode character as two big-endian bytes, 0x01 0x2C.
		assertArrayEquals(new byte[] { '1', 0x01, 0x2C }, p.lastCommand());
		p.answer(78, new byte[] { 3 });
		assertEquals(3, LcdExApi.ShowBmpFileEx_Api("a.bmp", 10, 20));
		// ShowBmpFileEx_Api sends x and y as four big-endian bytes each, then the name's length 5
		// and the name without a terminator. It returns the answer byte 3.
		assertArrayEquals(new byte[] { 0, 0, 0, 10, 0, 0, 0, 20, 5, 'a', '.', 'b', 'm', 'p' }, p.lastCommand());
		LcdExApi.ScrBrushEx_Api();
		assertEquals(109, p.lastId());
		ExComm.setRs232Oper(null);
		// With no port, an answered call gives 255.
		assertEquals(255, LcdExApi.WaitEnterAndEscKeyEx_Api(3000));
	}

	@Test
	public void pinpadFacesAndLinesAreSentAsRecords() {
		Peripheral p = new Peripheral();
		ExComm.setRs232Oper(p);
		List<PinpadFace> faces = new ArrayList<PinpadFace>();
		for (int i = 0; i < 2; i++) {
			PinpadFace f = new PinpadFace();
			f.setRow(i);
			f.setScrBuf("PIN".getBytes());
			faces.add(f);
		}
		// One command carries the face count, then each face's 76-byte getDatas record: 1 + 2 × 76
		// bytes.
		assertEquals(0, LcdExApi.ScrPinpadFaceEx_Api(faces, 2));
		byte[] sent = p.lastCommand();
		assertEquals(1 + 2 * 76, sent.length);
		assertEquals(2, sent[0]);
		assertArrayEquals(faces.get(1).getDatas(), Arrays.copyOfRange(sent, 1 + 76, 1 + 152));

		List<ShowMulline> lines = new ArrayList<ShowMulline>();
		for (int i = 0; i < 2; i++) {
			ShowMulline l = new ShowMulline();
			l.setRow(i);
			l.setStr(("line" + i).getBytes());
			lines.add(l);
		}
		// Id 108 carries the line count, the third argument, then a 67-byte record per line: 2 + 2
		// × 67 bytes.
		LcdExApi.ScrShowMulLineEx_Api(lines, 2, 1);
		sent = p.lastCommand();
		assertEquals(108, p.lastId());
		assertEquals(2 + 2 * 67, sent.length);
		assertArrayEquals(new byte[] { 2, 1 }, Arrays.copyOf(sent, 2));
		assertArrayEquals(lines.get(1).getDatas(), Arrays.copyOfRange(sent, 2 + 67, 2 + 134));

		// None of the next three calls sends a command: a count of 3 with two lines, a third
		// argument of 2, and a 65-byte line text.
		int count = p.commands.size();
		LcdExApi.ScrShowMulLineEx_Api(lines, 3, 1);
		LcdExApi.ScrShowMulLineEx_Api(lines, 2, 2);
		lines.get(1).str = new byte[65];
		LcdExApi.ScrShowMulLineEx_Api(lines, 2, 1);
		assertEquals(count, p.commands.size());
	}
}
