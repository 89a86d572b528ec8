/*
 * Drives both keyboards with taps on a known grid. The entered value is read through KeyListener,
 * and the code queued in KeyApi through GetKey_Api. Digits fill up to setKeyLen, delete drops the
 * last digit, confirm queues 125, and cancel clears the value and queues 123.
 */
package com.melmerio.page.widget.body.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.melmerio.trans.api.KeyApi;
import com.melmerio.trans.api.KeyListener;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class KeyBoardTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** Touches key n (from 1) of a keyboard laid out in three 100-pixel columns, rows of rowH from top. */
	static void touch(View v, int n, int top, int rowH) {
		// Key 5 with top 100 and rowH 190 lands at x = 1*100+50 = 150 and y = 100+1*190+95 = 385,
		// the middle of row 2, column 2.
		float x = (n - 1) % 3 * 100 + 50, y = top + (n - 1) / 3 * rowH + rowH / 2;
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	static String sorted(String s) {
		char[] c = s.toCharArray();
		Arrays.sort(c);
		return new String(c);
	}

	@Test
	public void keyBoardBuildsCapsAndEntersThePin() {
		KeyBoard kb = new KeyBoard(RuntimeEnvironment.getApplication());
		KeyListener keys = new KeyListener();
		kb.setOnKeyBoardListener(keys);
		kb.setDispPwdBox(false);
		kb.setKeyLen(4);
		// 300 x 860: a 100-pixel message line, then 4 rows of 190 pixels
		kb.layout(0, 0, 300, 860);
		// Empties KeyApi's buffer so that GetKey_Api later returns the code queued by confirm.
		KeyApi.KBFlush_Api();
		String value = "";
		// Five taps with a length of 4. Each tap extends the value, and the fifth tap is dropped.
		for (int n = 1; n <= 5; n++) {
			touch(kb, n, 100, 190);
			assertTrue(keys.getKeyValue().startsWith(value));
			value = keys.getKeyValue();
			assertEquals(Math.min(n, 4), value.length());
		}
		touch(kb, 10, 100, 190); // delete
		assertEquals(value.substring(0, 3), keys.getKeyValue());
		touch(kb, 12, 100, 190); // confirm
		assertEquals(value.substring(0, 3), keys.getKeyValue());
		assertEquals(125, KeyApi.GetKey_Api());

		// the ten digit keys show 0-9 once each
		kb.setKeyLen(10);
		for (int n : new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 11 }) {
			touch(kb, n, 100, 190);
		}
		// Sorting ignores where each digit sits on the keys, so the check only confirms that each
		// digit appears once.
		assertEquals("0123456789", sorted(keys.getKeyValue()));

		// password boxes for a new length after layout
		kb.setDispPwdBox(true);
		kb.setKeyLen(6);
		// Passes if drawing six boxes, after setKeyLen changed on a keyboard already laid out,
		// does not throw.
		kb.draw(new Canvas(Bitmap.createBitmap(300, 860, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void keyBoardCCBBuildsCapsEntersAndCancels() throws Exception {
		Host.bindSdk(dir.getRoot().getAbsolutePath() + "/"); // its keys beep through the SDK
		KeyBoardCCB kb = new KeyBoardCCB(RuntimeEnvironment.getApplication());
		KeyListener keys = new KeyListener();
		kb.setOnKeyBoardListener(keys);
		kb.setKeyLen(10);
		kb.layout(0, 0, 300, 500); // 5 rows of 100 pixels
		KeyApi.KBFlush_Api();
		// On this 3 by 5 grid, keys 4 to 12 and key 14 are the digits. The last tap on key 4 would
		// be an eleventh digit and is dropped.
		for (int n : new int[] { 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 4 }) {
			touch(kb, n, 0, 100);
		}
		String value = keys.getKeyValue();
		assertEquals("0123456789", sorted(value));
		touch(kb, 3, 0, 100); // delete
		assertEquals(value.substring(0, 9), keys.getKeyValue());
		touch(kb, 15, 0, 100); // confirm
		assertEquals(value.substring(0, 9), keys.getKeyValue());
		assertEquals(125, KeyApi.GetKey_Api());

		touch(kb, 4, 0, 100);
		touch(kb, 13, 0, 100); // cancel
		assertEquals("", keys.getKeyValue());
		assertEquals(123, KeyApi.GetKey_Api());
	}
}
