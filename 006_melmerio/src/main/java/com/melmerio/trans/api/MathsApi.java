package com.melmerio.trans.api;

/**
 * Number conversions between binary, BCD and ASCII digits, and the XOR check of the serial
 * frames.
 */
public class MathsApi {

	/** Writes value as len BCD bytes, most significant first: 2019 in 2 bytes is 0x20 0x19; returns len. */
	public static int LongToBcd_Api(byte[] bcd, long value, int len) {
		for (int i = len - 1; i >= 0; i--) {
			int lo = (int) (value % 10);
			value /= 10;
			int hi = (int) (value % 10);
			value /= 10;
			bcd[i] = (byte) ((hi << 4) | lo);
		}
		return len;
	}

	/** Reads len BCD bytes as a decimal number. */
	public static long BcdToLong_Api(byte[] bcd, int len) {
		long value = 0;
		for (int i = 0; i < len; i++) {
			value = value * 100 + ((bcd[i] >> 4) & 0x0F) * 10 + (bcd[i] & 0x0F);
		}
		return value;
	}

	/** Reads len ASCII digits as a decimal number. */
	public static long AscToLong_Api(byte[] asc, int len) {
		long value = 0;
		for (int i = 0; i < len; i++) {
			value = value * 10 + (asc[i] - '0');
		}
		return value;
	}

	/** XOR of len bytes of buf from start. */
	public static int XorCalc_Api(byte[] buf, int start, int len) {
		int x = 0;
		for (int i = start; i < start + len; i++) {
			x ^= buf[i];
		}
		return x & 0xFF;
	}

	/** Writes ascLen ASCII digits of the BCD bytes, high nibble first: 0x12 0x34 gives "1234". */
	public static void BcdToAsc_Api(byte[] asc, byte[] bcd, int ascLen) {
		for (int i = 0; i < ascLen; i++) {
			int nibble = (i % 2 == 0) ? (bcd[i / 2] >> 4) & 0x0F : bcd[i / 2] & 0x0F;
			asc[i] = (byte) (nibble < 10 ? '0' + nibble : 'A' + nibble - 10);
		}
	}

	/**
	 * SM4 of source (one 128-bit block) into dest with the key, flag 0 to encrypt and 1 to decrypt;
	 * done by the device's library, handed the arguments in the roles JFun declares: key with its
	 * length, input, output, flag.
	 */
	public static int Sm4Calc_Api(byte[] source, int sourceLen, byte[] dest, byte[] key, int flag) {
		return com.melmerio.trans.api.jni.JFun.Sm4Calc_jni(key, key.length, source, dest, flag);
	}
}
