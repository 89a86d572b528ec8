/*
 * Checks Crypto's DES and triple DES against known values and bad input. It also checks that the
 * SSL calls pass the bytes they build to the native library and return what it gives back.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.melmerio.trans.api.jni.C;
import com.melmerio.utils.CommonConvert;

@RunWith(RobolectricTestRunner.class)
public class CryptoTest {
	private static final byte[] KEY = CommonConvert.hexStringToByte("0123456789ABCDEF");

	@Test
	public void desEncryptsTheStandardVectorAndDecryptsItBack() {
		byte[] cipher = new byte[8];
		// Flag 1 encrypts and 0 decrypts. One 8-byte block takes an 8-byte key.
		Crypto.DesCalc_Api("Now is t".getBytes(), cipher, KEY, 1);
		assertEquals("3FA40E8A984D4815", CommonConvert.bytes2HexString(cipher).toUpperCase());
		byte[] plain = new byte[8];
		Crypto.DesCalc_Api(cipher, plain, KEY, 0);
		assertEquals("Now is t", new String(plain));
	}

	@Test
	public void desLeavesDestUntouchedOnAWrongKeyLengthOrFlag() {
		// Each call breaks one rule: a 16-byte key for DES, 7 bytes of data, 16 bytes into an
		// 8-byte dest, flag 2, or an 8-byte key for triple DES. dest, shared by all calls but the
		// third, must still be all zeros.
		byte[] dest = new byte[16];
		Crypto.DesCalc_Api(new byte[8], dest, new byte[16], 1);
		Crypto.DesCalc_Api(new byte[7], dest, KEY, 1);
		Crypto.DesCalc_Api(new byte[16], new byte[8], KEY, 1);
		Crypto.DesCalc_Api(new byte[8], dest, KEY, 2);
		Crypto.Des3Calc_Api(new byte[8], dest, new byte[8], 1);
		assertArrayEquals(new byte[16], dest);
	}

	@Test
	public void des3RoundTripsWith16And24ByteKeys() {
		byte[] k16 = CommonConvert.hexStringToByte("0123456789ABCDEFFEDCBA9876543210");
		// The 24-byte key repeats the first 8 bytes as its third part (K1 K2 K1), which is triple
		// DES with the 16-byte key, so both ciphers match.
		byte[] k24 = CommonConvert.hexStringToByte("0123456789ABCDEFFEDCBA98765432100123456789ABCDEF");
		byte[] data = "16 bytes of data".getBytes();
		byte[] c16 = new byte[16], c24 = new byte[16], back = new byte[16];
		Crypto.Des3Calc_Api(data, c16, k16, 1);
		Crypto.Des3Calc_Api(data, c24, k24, 1);
		assertArrayEquals(c24, c16);
		Crypto.Des3Calc_Api(c16, back, k16, 0);
		assertArrayEquals(data, back);
	}

	@Test
	public void sslCallsHandTheBytesTheyBuildToTheNativeLibrary() throws Exception {
		byte[] p10 = new byte[64], p10Len = new byte[4];
		// In GBK the subject is 3 ASCII bytes plus 2 for each of 3 characters, 9 in all. With the
		// trailing zero, 10 bytes come back.
		assertEquals(0, Crypto.SslGenCSR_Api("CN=收银台", 2048, 65537, 0, p10, p10Len));
		byte[] subject = "CN=收银台".getBytes("GBK");
		assertEquals(subject.length + 1, C.lArry2int(p10Len));
		assertArrayEquals(Arrays.copyOf(subject, subject.length + 1), Arrays.copyOf(p10, subject.length + 1));

		byte[] signed = new byte[8], signedLen = new byte[4];
		// The signed output is the 7 input bytes as given.
		assertEquals(0, Crypto.SslSignPKCS7_Api("SN01", "to sign".getBytes(), 7, signed, signedLen));
		assertEquals(7, C.lArry2int(signedLen));
		assertEquals("to sign", new String(signed, 0, 7));
		assertEquals(0, Crypto.SslParsePKCS7_Api(signed, 7));
		assertEquals(0, Crypto.SslSaveCertS_Api("SN01"));
	}
}
