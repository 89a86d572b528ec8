/*
 * Wraps JCE block ciphers for hex strings and byte arrays, and adds two XOR helpers. The
 * encrypt/decrypt pairs run triple DES over the whole input and build a 24-byte key from the first
 * 16 key bytes. The TDes and Des variants take a hex-encoded message and cipher only the whole
 * 8-byte blocks between a header and a 2-byte tail. All other bytes are copied through unchanged.
 * Failures inside the try blocks are printed and returned as null.
 */
package com.melmerio.utils;

import java.security.NoSuchAlgorithmException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class DesUtils {
	/**
	 * With NoPadding, cipher input must be a multiple of 8 bytes; otherwise doFinal throws, and
	 * every method here catches that and returns null.
	 */
	private final static String Algorithm = "DESede/ECB/NoPadding";

	/**
	 * Key and source are hex strings, and the result is the ciphertext in hex. The key must decode
	 * to at least 16 bytes, or arraycopy throws and null is returned; bytes past 16 are ignored.
	 * For a 32-character key, k holds bytes 0 to 15 followed by bytes 0 to 7 again.
	 */
	public static String encrypt(String source, String key) {
		String encryptKey = "";
		try {
			byte[] hb = CommonConvert.hexStringToByte(key);
			// expand the 16-byte key to 24 bytes (K1 K2 K1)
			byte[] k = new byte[24];
			System.arraycopy(hb, 0, k, 0, 16);
			System.arraycopy(hb, 0, k, 16, 8);
			SecretKey deskey = new SecretKeySpec(k, "DESede");
			Cipher c1 = Cipher.getInstance(Algorithm);
			c1.init(Cipher.ENCRYPT_MODE, deskey);
			encryptKey = CommonConvert.bytes2HexString(c1.doFinal(CommonConvert.hexStringToByte(source)));
			return encryptKey;
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Byte-array form of the hex encrypt, with the same key layout and the same null result on any
	 * failure.
	 */
	public static byte[] encrypt(byte[] source, byte[] key) {
		try {
			// expand the 16-byte key to 24 bytes (K1 K2 K1)
			byte[] k = new byte[24];
			System.arraycopy(key, 0, k, 0, 16);
			System.arraycopy(key, 0, k, 16, 8);
			SecretKey deskey = new SecretKeySpec(k, "DESede");
			Cipher c1 = Cipher.getInstance(Algorithm);
			c1.init(Cipher.ENCRYPT_MODE, deskey);
			return c1.doFinal(source);
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Inverse of encrypt(byte[], byte[]) with the same 24-byte key; every catch branch ends in
	 * returning null.
	 */
	public static byte[] decrypt(byte[] source, byte[] key) {
		try {
			byte[] k = new byte[24];
			System.arraycopy(key, 0, k, 0, 16);
			System.arraycopy(key, 0, k, 16, 8);
			SecretKey deskey = new SecretKeySpec(k, "DESede");

			Cipher c1 = Cipher.getInstance(Algorithm);
			c1.init(Cipher.DECRYPT_MODE, deskey);
			return c1.doFinal(source);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (NoSuchPaddingException e2) {
			e2.printStackTrace();
		} catch (java.lang.Exception e3) {
			e3.printStackTrace();
		}
		return null;
	}

	/**
	 * Decodes key and source from hex, decrypts, and re-encodes the plaintext as hex.
	 */
	public static String decrypt(String source, String key) {
		try {
			byte[] hb = CommonConvert.hexStringToByte(key);
			byte[] k = new byte[24];
			System.arraycopy(hb, 0, k, 0, 16);
			System.arraycopy(hb, 0, k, 16, 8);
			SecretKey deskey = new SecretKeySpec(k, "DESede");

			Cipher c1 = Cipher.getInstance(Algorithm);
			c1.init(Cipher.DECRYPT_MODE, deskey);
			return CommonConvert.bytes2HexString(c1.doFinal(CommonConvert.hexStringToByte(source)));
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (NoSuchPaddingException e2) {
			e2.printStackTrace();
		} catch (java.lang.Exception e3) {
			e3.printStackTrace();
		}
		return null;
	}

	/**
	 * XORs the first Len bytes into a value from 0 to 255. For example, 0x12 and 0x34 give 0x26.
	 * The mask stops negative bytes from spreading sign bits, and a Len larger than Inbuf.length
	 * throws.
	 */
	public static int XorCalc_Api(byte[] Inbuf, int Len) {
		int result = 0;
		int i = 0;
		for (i = 0; i < Len; i++) {
			result ^= (Inbuf[i] & 0xff);
		}
		return result;
	}

	/**
	 * The key must be exactly 16 bytes and is passed to SecretKeySpec as given. The first 10 bytes
	 * of the decoded message are kept as they are, and messages under 13 bytes come back decoded
	 * but not enciphered.
	 */
	public static byte[] encryptTDes(byte[] keyByte, String srcData) {
		int startLength = 0;
		startLength = 10;

		byte[] src = CommonConvert.hexStringToByte(srcData);

		if (keyByte == null || keyByte.length != 16)
			return null;

		if (src.length < 13)
			return src;

		byte[] finalData = new byte[src.length];
		System.arraycopy(src, 0, finalData, 0, src.length);

		// only whole 8-byte blocks between the header and the 2-byte tail are processed
		int other = (src.length - startLength - 2) % 8;

		System.err.println("src.length=[" + src.length + "]");
		System.err.println("other=====" + other);

		// Example: a 30-byte message leaves 18 bytes after header and tail, so other is 2. The 16
		// bytes at offsets 10 to 25 are enciphered, and offsets 26 to 29 stay plain.
		byte[] encData = new byte[src.length - startLength - 2 - other];

		System.arraycopy(src, startLength, encData, 0, src.length - startLength - 2 - other);

		System.err.println("encData.lenth=====" + encData.length);

		try {
			SecretKey deskey = new SecretKeySpec(keyByte, "DESede");

			Cipher c1 = Cipher.getInstance(Algorithm);
			c1.init(Cipher.ENCRYPT_MODE, deskey);

			byte[] result = c1.doFinal(encData);
			// Writing over the copy of src from startLength keeps the header, the leftover bytes
			// and the tail from the input.
			System.arraycopy(result, 0, finalData, startLength, result.length);

			return finalData;
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (NoSuchPaddingException e2) {
			e2.printStackTrace();
		} catch (java.lang.Exception e3) {
			e3.printStackTrace();
		}
		return null;
	}

	/**
	 * Mirror of encryptTDes with the same 16-byte key rule and block window; it deciphers the
	 * window instead.
	 */
	public static byte[] decryptTDes(byte[] keyByte, String srcData) {
		int startLength = 0;
		startLength = 10;

		byte[] src = CommonConvert.hexStringToByte(srcData);

		if (keyByte == null || keyByte.length != 16)
			return null;

		if (src.length < 13)
			return src;

		byte[] finalData = new byte[src.length];
		System.arraycopy(src, 0, finalData, 0, src.length);

		int other = (src.length - startLength - 2) % 8;

		byte[] decData = new byte[src.length - startLength - 2 - other];

		System.arraycopy(src, startLength, decData, 0, src.length - startLength - 2 - other);
		try {
			SecretKey deskey = new SecretKeySpec(keyByte, "DESede");

			Cipher c1 = Cipher.getInstance(Algorithm);
			c1.init(Cipher.DECRYPT_MODE, deskey);

			byte[] result = c1.doFinal(decData);
			System.arraycopy(result, 0, finalData, startLength, result.length);

			return finalData;
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (NoSuchPaddingException e2) {
			e2.printStackTrace();
		} catch (java.lang.Exception e3) {
			e3.printStackTrace();
		}
		return null;
	}

	/**
	 * Single-DES form with an 8-byte key. When hex characters 10 and 11 are "30", characters 6 to
	 * 9 are read as a hex count n, and ciphering starts at byte 7 + n; otherwise it starts at byte
	 * 10. For "0010", n is 16 and ciphering starts at byte 23. srcData needs at least 12
	 * characters, or substring throws outside the try.
	 */
	public static byte[] encryptDes(byte[] keyByte, String srcData) {
		int startLength = 0;
		// header length is taken from the message when the type field is "30"
		if (srcData.substring(10, 12).equals("30")) {

			String HEADLEN = srcData.substring(6, 10);
			int n = 0;
			n = Integer.valueOf(HEADLEN, 16).intValue();
			startLength = 7 + n;

		} else {
			startLength = 10;
		}
		byte[] src = CommonConvert.hexStringToByte(srcData);

		if (keyByte == null || keyByte.length != 8)
			return null;

		if (src.length < 13)
			return src;

		byte[] finalData = new byte[src.length];
		System.arraycopy(src, 0, finalData, 0, src.length);

		int other = (src.length - startLength - 2) % 8;
		System.err.println("src.length=[" + src.length + "]");
		System.err.println("other=====" + other);

		// When 7 + n + 2 exceeds the message length, this size is negative and the exception
		// escapes, since it is outside the try.
		byte[] encData = new byte[src.length - startLength - 2 - other];

		System.arraycopy(src, startLength, encData, 0, src.length - startLength - 2 - other);

		System.err.println("encData.lenth=====" + encData.length);
		try {

			// DESKeySpec takes the first 8 key bytes, and the factory turns them into a DES key
			// for the single-DES cipher.
			KeySpec ks = new DESKeySpec(keyByte);
			SecretKeyFactory kf = SecretKeyFactory.getInstance("DES");
			SecretKey ky = kf.generateSecret(ks);

			Cipher c1 = Cipher.getInstance("DES/ECB/NoPadding");
			c1.init(Cipher.ENCRYPT_MODE, ky);

			byte[] result = c1.doFinal(encData);
			System.arraycopy(result, 0, finalData, startLength, result.length);

			return finalData;
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (NoSuchPaddingException e2) {
			e2.printStackTrace();
		} catch (java.lang.Exception e3) {
			e3.printStackTrace();
		}
		return null;
	}

	/**
	 * Inverse of encryptDes, using the same header rule, key check and block window.
	 */
	public static byte[] decryptDes(byte[] keyByte, String srcData) {
		int startLength = 0;
		if (srcData.substring(10, 12).equals("30")) {

			String HEADLEN = srcData.substring(6, 10);
			int n = 0;
			n = Integer.valueOf(HEADLEN, 16).intValue();
			startLength = 7 + n;

		} else {
			startLength = 10;
		}

		byte[] src = CommonConvert.hexStringToByte(srcData);

		if (keyByte == null || keyByte.length != 8)
			return null;

		if (src.length < 13)
			return src;

		byte[] finalData = new byte[src.length];
		System.arraycopy(src, 0, finalData, 0, src.length);

		int other = (src.length - startLength - 2) % 8;

		byte[] decData = new byte[src.length - startLength - 2 - other];

		System.arraycopy(src, startLength, decData, 0, src.length - startLength - 2 - other);

		try {

			KeySpec ks = new DESKeySpec(keyByte);
			SecretKeyFactory kf = SecretKeyFactory.getInstance("DES");
			SecretKey ky = kf.generateSecret(ks);

			Cipher c1 = Cipher.getInstance("DES/ECB/NoPadding");
			c1.init(Cipher.DECRYPT_MODE, ky);

			byte[] result = c1.doFinal(decData);
			System.arraycopy(result, 0, finalData, startLength, result.length);

			return finalData;
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (NoSuchPaddingException e2) {
			e2.printStackTrace();
		} catch (java.lang.Exception e3) {
			e3.printStackTrace();
		}
		return null;
	}

	/**
	 * Different lengths return null, and a null argument throws.
	 */
	public static byte[] Xor(byte[] data1, byte[] data2) {

		if (data1.length != data2.length)
			return null;

		byte[] data3 = new byte[data1.length];

		for (int i = 0; i < data1.length; i++) {
			data3[i] = (byte) (data1[i] ^ data2[i]);
		}
		return data3;
	}

}
