/*
 * Runs the app for a person to watch, not to check. The log is copied to stdout, the service is
 * registered before the activity is built, and button1 is clicked once startup has logged its
 * write.
 */
package com.example.a90apiservicestest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import standin.Host;

/**
 * The program's start (README): MainActivity in its host, Robolectric, with the SDK service and
 * the native library stand-ins; the app's log goes to the console. Run with
 * mvn -q -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false test
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Host.registerService();
		ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
		// The text stops before the code, so any ret value matches.
		Host.idleUntilLogged("basic write file to se ret:");
		app.get().findViewById(R.id.button1).performClick();
	}
}
