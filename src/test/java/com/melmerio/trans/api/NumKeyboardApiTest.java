/*
 * Drives an external number keyboard through NumKeyboardApi, with the engine's keyboard handler
 * recording what it receives. The handler also plays back key presses, pay requests and attaches
 * to the registered listener. Heard registers as both keyboard listener and check listener and
 * logs each event, so everything that reached the app compares as one ordered list.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import android.os.Bundle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;
import standin.NumKeyBoardHandlerStandIn;
import standin.SdkService;

@RunWith(RobolectricTestRunner.class)
public class NumKeyboardApiTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** The app's keyboard listener: it writes down what reaches it and answers a pay request with true. */
	static class Heard implements NumKeyboardApi.NumKeyListener, NumKeyboardApi.NumKeyCheckListener {
		final List<String> events = new ArrayList<String>();

		public void onAvailable() {
		}

		public void onRelease() {
		}

		public void onPayRequest(NumKeyboardApi.NumKeyPayRequest request) {
			// A pay request is logged by amount and answered with true, so displayTransResult can
			// be seen at the keyboard; a null request is only logged.
			events.add(request == null ? "pay null" : "pay " + request.getAmount());
			if (request != null) {
				request.displayTransResult(true);
			}
		}

		public void onKeyDown(int keyCode, String des) {
			events.add("down " + keyCode + " " + des);
		}

		public void onKeyUp(int keyCode, String des) {
			events.add("up " + keyCode + " " + des);
		}

		public void onException(String text) {
		}

		public void onDisplayUpdate(String msg) {
			events.add("display " + msg);
		}

		public void onAttach() {
			events.add("attach");
		}
	}

	@Test
	public void keyboardIsDrivenAndItsKeysAndPayRequestsComeBack() throws Exception {
		Host.bindSdk(dir.getRoot().getAbsolutePath() + "/");
		NumKeyBoardHandlerStandIn keyboard = SdkService.ENGINE.numKeyBoardHandler;
		Heard heard = new Heard();
		NumKeyboardApi.NumKeySetKeyboardListener_Api(heard);
		NumKeyboardApi.NumKeySetCheckListener_Api(heard);
		NumKeyboardApi.NumKeySetKeyboardListener_Api(null); // ignored, the first one stays

		Bundle param = new Bundle();
		param.putInt("timeout", 30);
		// The open bundle reaches the handler as given, where its timeout 30 is read back.
		NumKeyboardApi.NumKeyOpen_Api(param);
		assertTrue(keyboard.open);
		assertEquals(30, keyboard.param.getInt("timeout"));
		NumKeyboardApi.NumKeyDisplayText_Api("12.50");
		// Wi-Fi level 3 and GPRS level 2 reach the handler, and the call reports true.
		assertTrue(NumKeyboardApi.NumKeyUpdateKeyboardSignal_Api(3, 2));
		assertEquals(3, keyboard.wifi);
		assertEquals(2, keyboard.gprs);

		// One press gives both a down and an up event with its code and text.
		keyboard.pressKey(8, "8");
		// The 12.5 request is logged and answered true, which the handler keeps as transResult.
		keyboard.payRequest(12.5);
		assertEquals(Boolean.TRUE, keyboard.transResult);
		// Calling the stored listener with null is logged as pay null.
		keyboard.listener.onPayRequest(null);
		keyboard.attach();
		assertEquals("[display 12.50, down 8 8, up 8 8, pay 12.5, pay null, attach]", heard.events.toString());

		// Reset clears the displayed text, and close marks the keyboard closed.
		NumKeyboardApi.NumKeyReset_Api();
		assertEquals(null, keyboard.text);
		NumKeyboardApi.NumKeyClose_Api();
		assertFalse(keyboard.open);
	}
}
