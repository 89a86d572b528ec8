/*
 * Checks DesUtils against itself and against Crypto.Des3Calc_Api. It covers triple-DES round trips
 * with a 16-byte key, in hex-string and byte-array form, and message calls that cipher only the
 * middle 16 bytes of a hex message. It also checks that those message calls give null for a key of
 * the wrong length or a null key.
 */
package com.melmerio.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.melmerio.trans.api.Crypto;

@RunWith(RobolectricTestRunner.class)
public class DesUtilsTest {
	/**
	 * 32 hex digits, so the key is 16 bytes.
	 */
	private static final String K16 = "0123456789ABCDEFFEDCBA9876543210";
	/** 10 header bytes, 16 bytes to cipher, 2 check bytes. */
	private static final String MSG = "0011223344556677889900112233445566778899AABBCCDDEEFF0102";

	@Test
	public void tdesRoundTripsWithA16ByteKey() {
		String cipher = DesUtils.encrypt("00112233445566778899AABBCCDDEEFF", K16);
		assertFalse(cipher.equalsIgnoreCase("00112233445566778899AABBCCDDEEFF"));
		assertEquals("00112233445566778899AABBCCDDEEFF", DesUtils.decrypt(cipher, K16).toUpperCase());
		byte[] key = CommonConvert.hexStringToByte(K16);
		byte[] data = "16 bytes of data".getBytes(), tdes = new byte[16];
		Crypto.Des3Calc_Api(data, tdes, key, 1);
		// The byte-array form must give the same 16 bytes as Crypto.Des3Calc_Api in mode 1 with
		// the same key.
		assertArrayEquals(tdes, DesUtils.encrypt(data, key));
		assertArrayEquals(data, DesUtils.decrypt(DesUtils.encrypt(data, key), key));
	}

	@Test
	public void messageBodyRoundTripsUnderDesAndTdes() {
		byte[] plain = CommonConvert.hexStringToByte(MSG);
		byte[] k8 = CommonConvert.hexStringToByte("0123456789ABCDEF");
		byte[] des = DesUtils.encryptDes(k8, MSG);
		// Under DES the 10 header bytes pass through unchanged.
		assertArrayEquals(Arrays.copyOf(plain, 10), Arrays.copyOf(des, 10));
		// The whole array still differs, so the middle bytes were ciphered.
		assertFalse(Arrays.equals(plain, des));
		assertArrayEquals(plain, DesUtils.decryptDes(k8, CommonConvert.bytes2HexString(des)));

		byte[] k16 = CommonConvert.hexStringToByte(K16);
		byte[] tdes = DesUtils.encryptTDes(k16, MSG);
		// Bytes 26 and 27, the two check bytes, pass through unchanged under TDES.
		assertArrayEquals(Arrays.copyOfRange(plain, 26, 28), Arrays.copyOfRange(tdes, 26, 28));
		assertArrayEquals(plain, DesUtils.decryptTDes(k16, CommonConvert.bytes2HexString(tdes)));
	}

	@Test
	public void messageCallsRefuseAWrongKeyAndPassAShortMessage() {
		byte[] k16 = CommonConvert.hexStringToByte(K16);
		// A 16-byte key given to the single-DES call gives null, and an 8-byte key given to the
		// TDES call below does too.
		assertNull(DesUtils.encryptDes(k16, MSG));
		assertNull(DesUtils.encryptTDes(Arrays.copyOf(k16, 8), MSG));
		assertNull(DesUtils.decryptTDes(null, MSG));
		// 24 hex digits make 12 bytes, fewer than the 28 of header, body and check. They come back
		// unchanged rather than as null.
		assertArrayEquals(new byte[12], DesUtils.encryptTDes(k16, "000000000000000000000000"));
	}
}
