/*
 * Lets tests bind the SDK the way the terminal would. registerService maps the SDK's bind intent
 * to the SdkService.ENGINE binder, and bindSdk then runs SystemInit_Api on a worker thread. While
 * that thread blocks for the connection, the calling thread keeps idling the main looper, where
 * Robolectric delivers bindService's callback. Without that idling the callback would never run
 * and the init would wait.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import com.melmerio.trans.api.SystemApi;

/**
 * Does the host's part of a start, and no more: the terminal would answer the SDK's bind intent
 * with its SDK service, here the stand-in; bindService delivers on the main looper, which the
 * caller's thread has to idle while the app's own thread waits for the connection.
 */
public final class Host {
	private Host() {
	}

	/** Answers the SDK's bind intent (action and package SdkApi binds) with the service stand-in. */
	public static void registerService() {
		Intent intent = new Intent("com.melmerio.appsdk.api.service").setPackage("com.melmerio.appsdk.api");
		// The same ENGINE object is handed back on every bind, so its state carries over from one
		// bind to the next.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName("com.melmerio.appsdk.api", SdkService.class.getName()), SdkService.ENGINE);
	}

	/**
	 * Binds the SDK to the service stand-in as the app's start does: SystemApi.SystemInit_Api on
	 * the app's own thread, with appDir as the app's folder (GlobalConstants.CurAppDir).
	 */
	public static void bindSdk(final String appDir) throws InterruptedException {
		// Registration runs on every bind, so each test's @Before can bind afresh.
		registerService();
		runOffMain(new Runnable() {
			@Override
			public void run() {
				// The folder travels as the string's bytes in the platform charset. Callers pass a
				// path ending in "/".
				SystemApi.SystemInit_Api(0, appDir.getBytes(), RuntimeEnvironment.getApplication());
			}
		});
	}

	/** Idles the main looper until the app has logged a message that contains text (10 s at most). */
	public static boolean idleUntilLogged(String text) throws InterruptedException {
		// 2000 rounds with a 5 ms sleep make the 10 s limit, plus idle time. Each round rescans
		// every log item, so a message logged before the call also counts.
		for (int i = 0; i < 2000; i++) {
			for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
				if (item.msg != null && item.msg.contains(text)) {
					return true;
				}
			}
			// Idling before sleeping runs queued main-thread work, which may be what logs the
			// text.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		return false;
	}

	/** Runs job on its own thread, as the app runs its device calls, idling the main looper until it ends. */
	public static void runOffMain(Runnable job) throws InterruptedException {
		Thread t = new Thread(job);
		t.start();
		// If job throws, the thread just ends. The exception goes to the thread's uncaught handler
		// and does not reach the caller.
		while (t.isAlive()) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
	}
}
