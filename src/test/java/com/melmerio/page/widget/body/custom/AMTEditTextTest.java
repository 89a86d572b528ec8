/*
 * Checks that digits typed into an AMTEditText show as an amount in cents: 5 gives 0.05, and 12345
 * gives 123.45.
 */
package com.melmerio.page.widget.body.custom;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AMTEditTextTest {
	static String type(String keys) {
		AMTEditText amount = new AMTEditText(RuntimeEnvironment.getApplication(), null);
		// One append per digit, as separate key presses would arrive.
		for (char c : keys.toCharArray()) {
			amount.append(String.valueOf(c));
		}
		return amount.getText().toString();
	}

	@Test
	public void typedDigitsShowAsCents() {
		assertEquals("0.05", type("5"));
		assertEquals("123.45", type("12345"));
	}
}
