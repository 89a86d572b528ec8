/*
 * Starts MainActivity under Robolectric after registering the SDK service. It checks startup's
 * flash write through the service's system handler, and the button's security-memory read through
 * the log.
 */
package com.example.a90apiservicestest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.Host;
import standin.SdkService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startWritesFlashAndButtonReadsSecurityMemoryBack() throws Exception {
		Host.registerService();
		ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(Host.idleUntilLogged("basic write file to se ret:0"));
		// Sized to the expected text, so only that many of the bytes read for index 1 are
		// compared.
		byte[] flash = new byte["A data number 1".length()];
		SdkService.ENGINE.systemHandler.readFlashData_Api(1, flash);
		assertEquals("A data number 1", new String(flash));

		app.get().findViewById(R.id.button1).performClick();
		assertTrue(Host.idleUntilLogged("dataOut :abc111"));
	}
}
