/*
 * Encrypts and decrypts with single DES or two-key triple DES in ECB mode without padding, and
 * adds two XOR helpers. The hex-string and byte-array encrypt/decrypt pairs expand a 16-byte key
 * to 24 bytes by repeating its first 8 bytes. encryptTDes/decryptTDes and encryptDes/decryptDes
 * take the key as given and transform only a middle span of a framed message, leaving the header,
 * any trailing partial block and the last 2 bytes as they were. Hex conversion goes through
 * CommonConvert. Most failures print a stack trace and return null rather than throwing.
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
	 * Used by the four key-expanding methods; with no padding every input must be a whole number
	 * of 8-byte blocks, otherwise doFinal throws and the method returns null.
	 */
	private static final String Algorithm = "DESede/ECB/NoPadding"; //定义 加密算法

	/**
	 * @param source 需加密的内容
	 * @param key 密钥，32个字节，16个bcd码
	 */
	public static String encrypt(String source, String key) {
		String encryptKey = "";
		try {
			// The key must decode to at least 16 bytes; k becomes bytes 0-15 and then bytes 0-7
			// again, so the 24-byte key is K1|K2|K1. Bytes past 16 are ignored, and a shorter key
			// throws inside the try and yields null.
			byte[] hb = CommonConvert.hexStringToByte(key);
			byte k[] = new byte[24];
			System.arraycopy(hb, 0, k, 0, 16);
			System.arraycopy(hb, 0, k, 16, 8);
			SecretKey deskey = new SecretKeySpec(k, "DESede");
			Cipher c1 = Cipher.getInstance(Algorithm);
			c1.init(Cipher.ENCRYPT_MODE, deskey);// 初始化为加密模式
			// Input and output are both hex strings; 16 hex characters of source make one 8-byte
			// block and come back as 16 hex characters.
			encryptKey = CommonConvert.bytes2HexString(c1.doFinal(CommonConvert.hexStringToByte(source)));
		} catch (java.lang.Exception e) {
			e.printStackTrace();
			return null;
		}
		return encryptKey;
	}

	/**
	 * Byte-array form of the hex encrypt above, with the same K1|K2|K1 expansion of the first 16
	 * key bytes; it returns null on any failure, including a source whose length is not a multiple
	 * of 8.
	 */
	public static byte[] encrypt(byte[] source, byte[] key) {
		try {
			byte k[] = new byte[24];
			System.arraycopy(key, 0, k, 0, 16);
			System.arraycopy(key, 0, k, 16, 8);
			SecretKey deskey = new SecretKeySpec(k, "DESede");
			Cipher c1 = Cipher.getInstance(Algorithm);
			c1.init(Cipher.ENCRYPT_MODE, deskey);// 初始化为加密模式
			return c1.doFinal(source);
		} catch (java.lang.Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Inverse of the byte-array encrypt with the identical key expansion, so a ciphertext from
	 * encrypt(byte[],byte[]) under the same key comes back as the original bytes.
	 */
	public static byte[] decrypt(byte[] source, byte[] key) {
		try {
			byte k[] = new byte[24];
			System.arraycopy(key, 0, k, 0, 16);
			System.arraycopy(key, 0, k, 16, 8);
			SecretKey deskey = new SecretKeySpec(k, "DESede");
			Cipher c1 = Cipher.getInstance(Algorithm);
			c1.init(Cipher.DECRYPT_MODE, deskey);// 初始化为解密模式
			return c1.doFinal(source);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (javax.crypto.NoSuchPaddingException e2) {
			e2.printStackTrace();
		} catch (java.lang.Exception e3) {
			e3.printStackTrace();
		}
		return null;
	}

	/**
	 * Hex-string inverse of encrypt(String,String); it returns the plaintext as hex, or null on a
	 * short key or an input that is not a whole number of blocks.
	 */
	public static String decrypt(String source, String key) {
		try {
			byte[] hb = CommonConvert.hexStringToByte(key);
			byte k[] = new byte[24];
			System.arraycopy(hb, 0, k, 0, 16);
			System.arraycopy(hb, 0, k, 16, 8);
			SecretKey deskey = new SecretKeySpec(k, "DESede");
			Cipher c1 = Cipher.getInstance(Algorithm);
			// String 采用 hex 16进制 表示
			c1.init(Cipher.DECRYPT_MODE, deskey);// 初始化为解密模式
			return CommonConvert.bytes2HexString(c1.doFinal(CommonConvert.hexStringToByte(source)));// 将未加工的字节变换到Hex.16
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (javax.crypto.NoSuchPaddingException e2) {
			e2.printStackTrace();
		} catch (java.lang.Exception e3) {
			e3.printStackTrace();
		}
		return null;
	}

	// 对前Len个字节逐个做异或运算
	public static int XorCalc_Api(byte[] Inbuf, int Len) {
		// Only the low 8 bits of each byte count, so the result lies in 0..255. Len 0 gives 0, and
		// a Len past Inbuf.length throws. Example: bytes 0x12 and 0x34 give 0x26.
		int result = 0;
		int i = 0;
		for (i = 0; i < Len; i++)
			result ^= Inbuf[i] & 0xFF;
		return result;
	}

	/**
	 * 3DES加密数据
	 * 
	 * @param keyByte 密钥 16字节
	 * @param srcData 加密数据 HEX 4字节PLEN    1字节FS    4字节编码+PKI    1字节FS    加密数据    3边长+数据+有效位    2字节校验位 
	 */
	public static byte[] encryptTDes(byte[] keyByte, String srcData) {
		// The first 10 bytes are a fixed header left in clear. The key goes to SecretKeySpec
		// without expansion, so the caller's 16 bytes are used as they are.
		int startLength = 0;
		startLength = 10;
		byte[] src = CommonConvert.hexStringToByte(srcData);
		if (keyByte == null || keyByte.length != 16) {
			return null;
		}
		// With fewer than 13 bytes the decoded input comes back unchanged rather than null.
		if (src.length < 13)
			return src;
		byte[] finalData = new byte[src.length];
		System.arraycopy(src, 0, finalData, 0, src.length);
		// Only whole 8-byte blocks between the header and the last 2 bytes are encrypted. Example:
		// 30 bytes gives (30-10-2)%8 = 2, so bytes 10..25 (16 bytes) are encrypted and bytes
		// 26..29 stay in clear.
		int other = (src.length - startLength - 2) % 8;
		
		System.err.println("src.length=[" + src.length + "]");
		System.err.println("other=====" + other);
		
		byte[] encData = new byte[(src.length - startLength - 2 - other)];
		System.arraycopy(src, startLength, encData, 0, (src.length - startLength - 2 - other));
		System.err.println("encData.lenth=====" + encData.length);
		try {
			SecretKey deskey = new SecretKeySpec(keyByte, "DESede");
			Cipher c1 = Cipher.getInstance("DESede/ECB/NoPadding");
			c1.init(Cipher.ENCRYPT_MODE, deskey);// 初始化为加密模式
			byte[] result = c1.doFinal(encData);
			// finalData starts as a copy of src, so only the encrypted span is overwritten and the
			// header and tail survive.
			System.arraycopy(result, 0, finalData, startLength, result.length);
			return finalData;
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (javax.crypto.NoSuchPaddingException e2) {
			e2.printStackTrace();
		} catch (java.lang.Exception e3) {
			e3.printStackTrace();
		}
		return null;
	}

	/**
	 * Mirror of encryptTDes: same 10-byte header and same block span, decrypted into a copy. Both
	 * methods pick the span by the same rule, which a round trip depends on.
	 */
	public static byte[] decryptTDes(byte[] keyByte, String srcData) {
		int startLength = 0;
		startLength = 10;

		byte[] src = CommonConvert.hexStringToByte(srcData);
		if (keyByte == null || keyByte.length != 16) {
			return null;
		}
		if (src.length < 13)
			return src;
		byte[] finalData = new byte[src.length];
		System.arraycopy(src, 0, finalData, 0, src.length);
		int other = (src.length - startLength - 2) % 8;
		byte[] decData = new byte[(src.length - startLength - 2 - other)];
		System.arraycopy(src, startLength, decData, 0, (src.length - startLength - 2 - other));
		try {
			SecretKey deskey = new SecretKeySpec(keyByte, "DESede");
			Cipher c1 = Cipher.getInstance("DESede/ECB/NoPadding");
			c1.init(Cipher.DECRYPT_MODE, deskey);// 初始化为解密模式
			byte[] result = c1.doFinal(decData);
			System.arraycopy(result, 0, finalData, startLength, result.length);
			return finalData;
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (javax.crypto.NoSuchPaddingException e2) {
			e2.printStackTrace();
		} catch (java.lang.Exception e3) {
			e3.printStackTrace();
		}
		return null;
	}
	
	/**
     * DES加密数据
     *
     * @param keyByte	密钥 8字节
     * @param srcData	加密数据
     */
    public static byte[] encryptDes(byte[] keyByte, String srcData) {
    	int startLength = 0;
		// The header length is read from the hex text before decoding. When the sixth byte is
		// 0x30, bytes 3 and 4 give a 16-bit length n and the clear prefix is n+7 bytes; otherwise
		// it is 10. Example: hex characters 6..10 of "0010" give n=16 and startLength 23. A string
		// under 12 characters makes substring throw here, before the key check.
		if (srcData.substring(10, 12).equals("30")) {
			String HEADLEN = srcData.substring(6, 10);
			int n = 0;
			n = Integer.valueOf(HEADLEN, 16);
			startLength = n + 7;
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
        // Same block rounding as encryptTDes but measured from the variable startLength. Example:
        // with startLength 23 and 43 bytes, (43-23-2)%8 = 2, so the 16 bytes at 23..38 are
        // encrypted.
        int other = (src.length - startLength - 2) % 8;
        
		System.err.println("src.length=[" + src.length + "]");
		System.err.println("other=====" + other);
		
        byte[] encData = new byte[src.length - startLength - 2 - other];
        System.arraycopy(src, startLength, encData, 0, (src.length - startLength - 2 - other));
		System.err.println("encData.lenth=====" + encData.length);
        try {
            // Single DES with an 8-byte key built through DESKeySpec and the DES key factory,
            // where the triple DES methods wrap raw bytes instead.
            KeySpec ks = new DESKeySpec(keyByte);
            SecretKeyFactory kf = SecretKeyFactory.getInstance("DES");
            SecretKey ky = kf.generateSecret(ks);
            Cipher c1 = Cipher.getInstance("DES/ECB/NoPadding");
            c1.init(Cipher.ENCRYPT_MODE, ky);// 初始化为加密模式

            byte[] result = c1.doFinal(encData);

            System.arraycopy(result, 0, finalData, startLength, result.length);
            
            return finalData;
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (javax.crypto.NoSuchPaddingException e2) {
            e2.printStackTrace();
        } catch (java.lang.Exception e3) {
            e3.printStackTrace();
        }
        return null;
    }

    /**
     * DES解密数据
     *
     * @param keyByte	密钥 8字节
     * @param srcData	解密数据
     */
    public static byte[] decryptDes(byte[] keyByte, String srcData) {
        // Decrypting counterpart of encryptDes with the identical header rule, so the same frame
        // selects the same span in both directions.
        int startLength = 0;
		if (srcData.substring(10, 12).equals("30")) {
			String HEADLEN = srcData.substring(6, 10);
			int n = 0;
			n = Integer.valueOf(HEADLEN, 16);
			startLength = n + 7;
		} else {
			startLength = 10;
		}
        byte[] src = CommonConvert.hexStringToByte(srcData);
        if (keyByte == null || keyByte.length != 8) {
            return null;
        }

        if (src.length < 13)
            return src;

        byte[] finalData = new byte[src.length];
        System.arraycopy(src, 0, finalData, 0, src.length);
        int other = (src.length - startLength - 2) % 8;
        byte[] decData = new byte[src.length - startLength - 2 - other];
        System.arraycopy(src, startLength, decData, 0, (src.length - startLength - 2 - other));

        try {
            KeySpec ks = new DESKeySpec(keyByte);
            SecretKeyFactory kf = SecretKeyFactory.getInstance("DES");
            SecretKey ky = kf.generateSecret(ks);
            Cipher c1 = Cipher.getInstance("DES/ECB/NoPadding");
            c1.init(Cipher.DECRYPT_MODE, ky);// 初始化为解密模式

            byte[] result = c1.doFinal(decData);

            System.arraycopy(result, 0, finalData, startLength, result.length);
            
            return finalData;
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (javax.crypto.NoSuchPaddingException e2) {
            e2.printStackTrace();
        } catch (java.lang.Exception e3) {
            e3.printStackTrace();
        }
        return null;
    }
	
	/**
	 * Byte-wise XOR of two equal-length arrays into a new array; different lengths give null, and
	 * a null argument throws.
	 */
	public static byte[] Xor(byte[] data1, byte[] data2){
		if(data1.length != data2.length) return null;
		byte[] data3 = new byte[data1.length];
		for(int i=0;i<data1.length;i++){
			data3[i] = (byte)(data1[i] ^ data2[i]);
		}
		return data3;
	}
}
