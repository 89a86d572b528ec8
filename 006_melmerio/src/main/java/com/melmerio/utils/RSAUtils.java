/*
 * Generates RSA key pairs and does public-key encryption, private-key decryption, SHA1WithRSA
 * signing and verification with the standard java.security and javax.crypto classes. getKeyPair
 * fills shared static state: Base64 strings of the X.509 public and PKCS#8 private encodings under
 * key 0 of the two maps, raw unsigned modulus and exponent bytes, and keySize. The lower helpers
 * take keys as Base64 text. The *_Api methods take that text as UTF-8 bytes, write results into a
 * caller-supplied array and return a byte count, 0 or a negative code instead of throwing.
 */
package com.melmerio.utils;

import it.sauronsoftware.base64.Base64;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

@SuppressWarnings("deprecation")
public class RSAUtils {
	
	
	/**
	 * 签名算法名
	 */
	public static final String SIGNATURE_INSTANCE = "SHA1WithRSA";
	
	/**
	 * Only key 0 is ever written, and each getKeyPair call replaces the previous pair's strings.
	 */
	public static Map<Integer, String> publickeyMap= new HashMap<Integer, String>(); 
	
	public static Map<Integer, String> privatekeyMap= new HashMap<Integer, String>(); 
	
	public static byte[] publicModulus;
	
	public static byte[] publicPublicExponent;
	
	public static byte[] privateModulus;
	
	/**
	 * getKeyPair stores the private exponent here, not a public one.
	 */
	public static byte[] privatePublicExponent;
	
	/**
	 * Read by RSAEnAndDe_Api to cap the plaintext length and changed only by getKeyPair, so the
	 * cap follows the last size that passed its check, or 1024 by default.
	 */
	public static int keySize = 1024;
	  
    /**
     * 产生公钥和密钥
     */ 
    public static int getKeyPair(int keysize) {
    	// Sizes under 96 bits return -1 before keySize or any stored key changes.
    	if(keysize<96)
    	{
    		return -1;
    	}
    	// keySize is updated before generation, so it changes even if the algorithm lookup then
    	// fails with -3. An unsupported size rejected by initialize is not caught here.
    	keySize = keysize;
    	{
    		KeyPairGenerator keyPairGen = null;
            try {
                // KeyPairGenerator类用于生成公钥和密钥对，基于RSA算法生成对象
                keyPairGen = KeyPairGenerator.getInstance("RSA");
                // 初始化密钥对生成器
                keyPairGen.initialize(keysize,new SecureRandom());
                KeyPair keyPair = keyPairGen.generateKeyPair();
                // 得到私钥
                RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
                // 得到公钥
                RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
                
                // Stored without the sign byte: a 1024-bit modulus, which toByteArray gives as 129
                // bytes with a leading 0, becomes 128 bytes.
                publicModulus = bigIntegerToByteArray(publicKey.getModulus());
                publicPublicExponent = bigIntegerToByteArray(publicKey.getPublicExponent());
                
                privateModulus = bigIntegerToByteArray(privateKey.getModulus());
                privatePublicExponent = bigIntegerToByteArray(privateKey.getPrivateExponent());
                
                String publicKeyString = new String(Base64.encode(publicKey.getEncoded()));
                String privateKeyString = new String(Base64.encode(privateKey.getEncoded()));
                
                // 将公钥和密钥保存到Map
                publickeyMap.put(0, publicKeyString);
            	privatekeyMap.put(0, privateKeyString);
            }catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return -3;
            }
    	}
    	return 0;
        
    }
    
    /**
     * Removes at most one leading zero byte, and only when one is present. For example, 65537
     * gives 01 00 01 unchanged, while zero yields an empty array.
     */
    public static byte[] bigIntegerToByteArray(BigInteger bigInteger) {
		byte[] array = bigInteger.toByteArray();
		// drop the sign byte
		if (array[0] == 0) {
			byte[] tmp = new byte[array.length - 1];
			System.arraycopy(array, 1, tmp, 0, tmp.length);
			array = tmp;
		}
		return array;
	}


	/**
	 * 
	 * <p>Description: 字节数组转16进制字符串</p>
	 * @param bArray
	 * @return
	 */
	public static String bytesToOneHexString(byte[] bArray){    
		StringBuffer sb = new StringBuffer(bArray.length);
		String sTemp;
		// Each byte becomes two lowercase hex digits, with a 0 put in front when toHexString gives
		// only one, so {0x0A, (byte)0xFF} gives "0aff".
		for (int i = 0; i < bArray.length; i++){
			sTemp = Integer.toHexString(0xFF & bArray[i]);
			if (sTemp.length() < 2){
				sb.append(0);
			}
			sb.append(sTemp);
		}
		return sb.toString();
	}

	/**
	 * <p>Description:转换公钥材料 </p>
	 * @param publicKey  公钥数据字符串
	 * @throws Exception 
	 */
	public static PublicKey getPublicKey(String publicKey) throws Exception {
		byte[] publicKeyBytes = new byte[0];
		publicKeyBytes = Base64.decode(publicKey.getBytes());
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
		KeyFactory keyFactory;
		keyFactory = KeyFactory.getInstance("RSA");
		return keyFactory.generatePublic(keySpec);
	}
	
	/**
	 * <p>Description: 转换私钥材料</p>
	 * @param privateKey  私钥数据字符串
	 * @return 私钥
	 * @throws Exception
	 */
	public static PrivateKey getPrivateKey(String privateKey) throws Exception {
		byte[] privateKeyBytes = new byte[0];
		privateKeyBytes = Base64.decode(privateKey.getBytes());
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateKeyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		return keyFactory.generatePrivate(keySpec);
	}
	  
    /**
     * <p>Description: 公钥加密</p>
     * @param content 
     * @param publicKey
     * @throws Exception 
     */
	public static byte[] encryptByPublicKey(byte[] content, String publicKey) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA");
		cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(publicKey));
		return cipher.doFinal(content);
	}
	
	/**
	 * <p>Description: 私钥解密</p>
	 * @param content 内容
	 * @param privateKey 私钥
	 * @return
	 * @throws Exception
	 */
	public static byte[] decryptByPrivateKey(byte[] content, String privateKey) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA");
		PrivateKey privateKey1 = getPrivateKey(privateKey);
		cipher.init(Cipher.DECRYPT_MODE, privateKey1);
		return cipher.doFinal(content);
	}
	
	/**
	 * <p>Description: RSA签名</p>
	 * @param content 内容
	 * @param privateKey 私钥
	 * @return 签名
	 * @throws Exception
	 */
	public static byte[] sign(byte[] content, String privateKey) throws Exception {

		Signature signature = Signature.getInstance(SIGNATURE_INSTANCE);
		signature.initSign(getPrivateKey(privateKey));
		signature.update(content);
		return signature.sign();
	}
	
	/**
	 * <p>Description: RSA验签</p>
	 * @param content 内容
	 * @param sign 签名字节数组
	 * @param publicKey 公钥
	 * @return
	 * @throws Exception
	 */
	public static boolean verify(byte[] content, byte[] sign, String publicKey) throws Exception {
		Signature signature = Signature.getInstance(SIGNATURE_INSTANCE);
		signature.initVerify(getPublicKey(publicKey));
		signature.update(content);
		return signature.verify(sign);
	}
	
	public static int RSAEnAndDe_Api (int nkeytype, byte[] sbModulus, byte[] psData,byte[] sbsOutData)
	{

		// 1 selects public-key encryption and 2 selects private-key decryption; any other value
		// returns -2.
		if(nkeytype!=1&&nkeytype!=2)
		{
			return -2;
		}
		
		if(psData==null||psData.length<0)
		{
			return -5;
		}
		
		// PKCS#1 padding takes 11 bytes of the block
		if(nkeytype==1&&psData.length > keySize/8-11)
		{
			// For encryption, longer input is rejected, for example anything over 117 bytes when
			// keySize is 1024 (128 - 11). keySize comes from getKeyPair, not from the key in
			// sbModulus.
			return -5;
		}
		
		byte [] result = null;
		if(nkeytype == 1)
		{
			try {
				// sbModulus carries the Base64 key text as UTF-8 bytes, not a raw modulus. A bad
				// key or a cipher error is printed and leaves result null, which gives -3.
				result = encryptByPublicKey(psData, CommonConvert.bytesToString(sbModulus, "UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if(nkeytype == 2)
		{
			try {
				result = decryptByPrivateKey(psData, CommonConvert.bytesToString(sbModulus, "UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(result==null||result.length==0)
		{
			return -3;
		}
		// Writes result.length bytes into sbsOutData from offset 0, for example 128 for a 1024-bit
		// key, so the caller's array must be at least that long.
		ByteUtils.memcpy(sbsOutData, 0, result, 0, result.length);
       		

		return result.length;
	}
	
	public static int RSASign_Api (byte[] sbModulus, byte[] psData,byte[] sbsOutData)
	{

		if(psData==null||psData.length<0)
		{
			return -2;
		}

		byte [] result = null;
		{
			try {
				// Signs with SHA1WithRSA using the private key text in sbModulus; the signature
				// length equals the modulus size in bytes.
				result = sign(psData, CommonConvert.bytesToString(sbModulus, "UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if(result==null||result.length==0)
		{
			return -3;
		}
		ByteUtils.memcpy(sbsOutData, 0, result, 0, result.length);
       		

		return result.length;
	}
	
	public static int RSAVerify_Api (byte[] sbModulus, byte[] psData,byte[] sbsOutData)
	{

		if(psData==null||psData.length<0)
		{
			return -2;
		}
		
		// Here sbsOutData is the signature to check and is read rather than written; a null one
		// returns -5.
		if(sbsOutData==null||sbsOutData.length<0)
		{
			return -5;
		}

		boolean  result = false;
		{
			try {
				result = verify(psData, sbsOutData,CommonConvert.bytesToString(sbModulus, "UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// A failed check and an exception during verification both end as -3, so callers cannot
		// tell them apart.
		if(!result)
		{
			return -3;
		}
       		

		return 0;
	}


}
