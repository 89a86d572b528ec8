/*
 * Runs InputApi.GetScanfEx_Api on a worker thread while KeyApiTest.pressWhile keeps setting a key.
 * A Page set as AppContext.EventCall supplies the text typed into each box the call draws. The
 * result is read from buf as a length byte, the text, then a zero. Page counts the drawn text
 * boxes, so a test can tell how often the input was redrawn after a rejected text.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.melmerio.base.interfaces.EventCallback;
import com.melmerio.trans.api.body.BodyTextProperty;
import com.melmerio.trans.api.constants.Config;

@RunWith(RobolectricTestRunner.class)
public class InputApiTest {
	/**
	 * One worker thread runs the blocking input; stop interrupts it if a test ends while it still
	 * waits.
	 */
	private final ExecutorService pool = Executors.newSingleThreadExecutor();

	@After
	public void stop() {
		pool.shutdownNow();
	}

	/** The app's page: it counts the text boxes LcdApi draws and hands back the values typed into them. */
	static class Page implements EventCallback {
		final LinkedList<String> typed = new LinkedList<String>();
		int boxes;

		Page(String... values) {
			typed.addAll(Arrays.asList(values));
			// Registering in the constructor makes the most recently built Page the one InputApi
			// reports to.
			AppContext.EventCall = this;
		}

		public void pageRepaint(Vector v) {
			// A box is counted only when the newest painted item is a text field.
			BodyTextProperty last = (BodyTextProperty) v.lastElement();
			if (last.getStyle() == Config.STYLE_TEXTFIELD) {
				boxes++;
			}
		}

		public String getLastTextBoxValue() {
			// Hands out the queued values in order but keeps the last one, so a redrawn box that
			// asks again still gets an answer.
			return typed.size() > 1 ? typed.removeFirst() : typed.getFirst();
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

		public void DispTitle(String title) {
		}
	}

	@Test
	public void typedTextComesBackWithItsLength() throws Exception {
		final byte[] buf = new byte[8];
		Page page = new Page("1234");
		// Key 125 is pressed from the start and is returned. "1234" lies between the minimum 2 and
		// maximum 6, so buf gets {4,'1','2','3','4',0} after one box.
		assertEquals(125, KeyApiTest.pressWhile(pool, new Callable<Integer>() {
			public Integer call() {
				return InputApi.GetScanfEx_Api(1, 2, 6, buf, 5, 1, 2, 0, 1, false);
			}
		}, 0, 125, 125));
		assertArrayEquals(new byte[] { 4, '1', '2', '3', '4', 0 }, Arrays.copyOf(buf, 6));
		assertEquals(1, page.boxes);

		// too short a text: the box is drawn again and the next text is taken
		final byte[] buf2 = new byte[8];
		page = new Page("1", "56789");
		assertEquals(125, KeyApiTest.pressWhile(pool, new Callable<Integer>() {
			public Integer call() {
				return InputApi.GetScanfEx_Api(0x80, 2, 6, buf2, 5, 0, 0, 0, 0);
			}
		}, 0, 125, 125));
		assertArrayEquals(new byte[] { 5, '5', '6', '7', '8', '9', 0 }, Arrays.copyOf(buf2, 7));
		assertEquals(2, page.boxes);

		// too long a text for the buffer: drawn again too
		final byte[] buf3 = new byte[8];
		page = new Page("1234567", "5678");
		assertEquals(125, KeyApiTest.pressWhile(pool, new Callable<Integer>() {
			public Integer call() {
				return InputApi.GetScanfEx_Api(0x80, 2, 6, buf3, 5, 0, 0, 0, 0);
			}
		}, 0, 125, 125));
		assertArrayEquals(new byte[] { 4, '5', '6', '7', '8', 0 }, Arrays.copyOf(buf3, 6));
		assertEquals(2, page.boxes);
	}

	@Test
	public void badArgumentsAndOtherKeysEndTheInput() throws Exception {
		byte[] buf = new byte[8];
		// Each of these returns 1 without waiting for a key: the sixth and seventh arguments
		// swapped, a minimum of 7 above the maximum of 6, and a maximum of 7 with an 8-byte
		// buffer.
		assertEquals(1, InputApi.GetScanfEx_Api(1, 2, 6, buf, 5, 2, 1, 0, 1, false));
		assertEquals(1, InputApi.GetScanfEx_Api(1, 7, 6, buf, 5, 1, 2, 0, 1));
		assertEquals(1, InputApi.GetScanfEx_Api(1, 2, 7, buf, 5, 1, 2, 0, 1, false));

		new Page("1234");
		final byte[] buf2 = new byte[8];
		// Key 123 ends the input with 123 and leaves buf all zeros.
		assertEquals(123, KeyApiTest.pressWhile(pool, new Callable<Integer>() {
			public Integer call() {
				return InputApi.GetScanfEx_Api(1, 2, 6, buf2, 5, 1, 2, 0, 1, false);
			}
		}, 0, 123, 123));
		assertArrayEquals(new byte[8], buf2);
	}
}
