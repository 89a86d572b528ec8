/*
 * Tests KeyApi's single key slot: SetKey_Api stores a key for the next read to take, and the waits
 * poll that slot. pressWhile, also used by InputApiTest, sets a key from the test thread while a
 * wait blocks on the pool's one thread.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.melmerio.keyboard.KeyConverter;

@RunWith(RobolectricTestRunner.class)
public class KeyApiTest {
	private final ExecutorService pool = Executors.newSingleThreadExecutor();

	@After
	public void stop() {
		pool.shutdownNow();
	}

	/** Runs a wait on its own thread while key first is pressed again and again for ms, then key then until it ends. */
	static int pressWhile(ExecutorService pool, Callable<Integer> wait, long ms, int first, int then) throws Exception {
		// The key is set again every 5 ms because each read takes it. With ms 0 only then is ever
		// pressed.
		Future<Integer> f = pool.submit(wait);
		long start = System.currentTimeMillis();
		while (!f.isDone()) {
			KeyApi.SetKey_Api(System.currentTimeMillis() - start < ms ? first : then);
			Thread.sleep(5);
		}
		// get rethrows any failure of the wait.
		return f.get();
	}

	@Test
	public void setKeyIsReadOnce() {
		KeyApi.SetKey_Api(7);
		assertEquals(7, KeyApi.GetKey_Api());
		// The first read takes the key, so the second sees 0.
		assertEquals(0, KeyApi.GetKey_Api());
	}

	@Test
	public void waitsEndOnTheirKeysOrTimeOut() throws Exception {
		assertEquals(5, pressWhile(pool, new Callable<Integer>() {
			public Integer call() {
				return KeyApi.WaitKey_Api();
			}
		}, 0, 5, 5));
		// Key 5 for 200 ms does not end WaitEnterAndEscKey_Api; 123 then does, and it is returned.
		assertEquals(123, pressWhile(pool, new Callable<Integer>() {
			public Integer call() {
				return KeyApi.WaitEnterAndEscKey_Api(5);
			}
		}, 200, 5, 123));
		KeyApi.SetKey_Api(5);
		// A key set before the call does not end WaitAnyKey_Api(1), which returns -2.
		assertEquals(-2, KeyApi.WaitAnyKey_Api(1));
		// other keys restart the time-out of WaitKey_Api(int): 1.5 s of them, then enter
		assertEquals(125, pressWhile(pool, new Callable<Integer>() {
			public Integer call() {
				return KeyApi.WaitKey_Api(1);
			}
		}, 1500, 5, 125));
	}

	@Test
	public void keyConverterMapsBackEnterAndDelete() {
		KeyConverter c = new KeyConverter();
		// Android key codes 4 (back), 66 (enter) and 67 (delete) become 123, 125 and 124; 30 comes
		// back unchanged.
		assertArrayEquals(new int[] { 123, 125, 124, 30 },
				new int[] { c.keyConverter(4), c.keyConverter(66), c.keyConverter(67), c.keyConverter(30) });
	}
}
