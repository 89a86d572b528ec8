/*
 * Makes one 1024-bit key pair for the whole class and reads both keys as bytes from index 0 of
 * RSAUtils.publickeyMap and privatekeyMap. The tests then encrypt with the public key and decrypt
 * with the private key, sign and verify, and check each call's negative return codes.
 */
package com.melmerio.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RSAUtilsTest {
	private static byte[] pub, priv;
	private static final byte[] DATA = "pay 12.34".getBytes();

	@BeforeClass
	public static void keyPair() {
		assertEquals(0, RSAUtils.getKeyPair(1024));
		pub = RSAUtils.publickeyMap.get(0).getBytes();
		priv = RSAUtils.privatekeyMap.get(0).getBytes();
	}

	@Test
	public void publicKeyEncryptsWhatThePrivateKeyDecrypts() {
		byte[] cipher = new byte[128], plain = new byte[128];
		// Mode 1 encrypts. A 1024-bit key gives a 128-byte cipher, and the call returns that
		// length.
		assertEquals(128, RSAUtils.RSAEnAndDe_Api(1, pub, DATA, cipher));
		// Mode 2 decrypts and returns the plain length, 9 for "pay 12.34".
		assertEquals(DATA.length, RSAUtils.RSAEnAndDe_Api(2, priv, cipher, plain));
		assertArrayEquals(DATA, Arrays.copyOf(plain, DATA.length));
	}

	@Test
	public void signatureVerifies() {
		byte[] sign = new byte[128];
		assertEquals(128, RSAUtils.RSASign_Api(priv, DATA, sign));
		assertEquals(0, RSAUtils.RSAVerify_Api(pub, DATA, sign));
	}

	@Test
	public void errorCodes() {
		byte[] out = new byte[128];
		// A 64-bit key size is refused with -1.
		assertEquals(-1, RSAUtils.getKeyPair(64));
		assertEquals(-2, RSAUtils.RSAEnAndDe_Api(3, pub, DATA, out));
		assertEquals(-5, RSAUtils.RSAEnAndDe_Api(1, pub, null, out));
		// 118 bytes of input are refused with -5, while the 9 bytes above pass.
		assertEquals(-5, RSAUtils.RSAEnAndDe_Api(1, pub, new byte[118], out));
		// Decrypting in mode 2 with the public key gives -3, and signing with it below does too.
		assertEquals(-3, RSAUtils.RSAEnAndDe_Api(2, pub, new byte[128], out));
		assertEquals(-2, RSAUtils.RSASign_Api(priv, null, out));
		assertEquals(-3, RSAUtils.RSASign_Api(pub, DATA, out));
		assertEquals(-2, RSAUtils.RSAVerify_Api(pub, null, out));
		assertEquals(-5, RSAUtils.RSAVerify_Api(pub, DATA, null));
		// A signature check on other data fails with -3.
		assertEquals(-3, RSAUtils.RSAVerify_Api(pub, "pay 99.99".getBytes(), out));
	}
}
