/*
 * Wraps DES and triple-DES in ECB mode without padding from the standard Java crypto provider, and
 * passes certificate request, PKCS#7 signing, PKCS#7 parsing and certificate saving through to
 * native JFun calls. Every method writes its results into arrays the caller supplies. The
 * string-taking methods first turn the identifier into GBK bytes followed by one zero byte before
 * the native call. The DES methods return nothing, and input they reject leaves dest unchanged.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.ByteUtils;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class Crypto { 	
	/**
	 * Runs single DES over source and writes the result to the start of dest. A rejected argument
	 * returns quietly, and an exception is only printed, so dest keeps its old contents in both
	 * cases.
	 */
	public static void DesCalc_Api(byte[] source, byte[] dest, byte[] inkey, int flag){
		try {
			int len = source.length;
			// With NoPadding the data must be whole 8-byte blocks: 16 bytes pass, 12 bytes return
			// here.
			if (len == 0 || len % 8 != 0)
				return ;
			if (dest.length < len)
				return ;
			if (inkey.length != 8)
				return ;
			// The flag parameter is reused to hold the Cipher mode. 0 maps to DECRYPT_MODE, 1 maps
			// to ENCRYPT_MODE, and any other value returns.
			if(flag ==0) 	//'0'-DES解密 
				flag = Cipher.DECRYPT_MODE;
			else if(flag ==1)	//'1'-DES加密 
				flag = Cipher.ENCRYPT_MODE;
			else 
				return ;
			 // 创建一个DES/ECB/NOPadding 加密对象 
			Cipher encriptCipher = Cipher.getInstance("DES/ECB/NoPadding");
			SecretKey key = new SecretKeySpec(inkey, "DES");
			// 初始化加密对象(密钥) 
			encriptCipher.init(flag, key); 
			//利用加密对象处理数据
			byte[] desCode = encriptCipher.doFinal(source);
			// Without padding the output is exactly as long as source, so the earlier dest.length
			// check guarantees this copy fits.
			System.arraycopy(desCode, 0, dest, 0, desCode.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    
	/**
	 * Same contract as DesCalc_Api but with DESede. A 16- or 24-byte key is accepted, and any
	 * exception is dropped without output.
	 */
	public static void Des3Calc_Api(byte[] source, byte[] dest, byte[] inkey, int flag){
		try {
			byte[] keytem;
			int len = source.length;
			if (len == 0 || len % 8 != 0)
				return ;
			if (dest.length < len)
				return ;
			// 16字节密钥扩展为24字节(K1K2K1)
			if (inkey.length == 16)
			{
				// A 16-byte key K1K2 becomes K1K2K1: bytes 0–15 go to 0–15, then bytes 0–7 are
				// repeated at 16–23.
				keytem = new byte[24];
				System.arraycopy(inkey, 0, keytem, 0, 16);
				System.arraycopy(inkey, 0, keytem, 16, 8);
			}
			else if (inkey.length == 24)
			{
				// A 24-byte key is used as given, with no copy.
				keytem = inkey;
			}	
			else 
				return ;
			if(flag ==0) 	//'0'-DES解密 
				flag = Cipher.DECRYPT_MODE;
			else if(flag ==1)	//'1'-DES加密 
				flag = Cipher.ENCRYPT_MODE;
			else 
				return ;
			 // 创建一个DES/ECB/NOPadding 加密对象 
			Cipher encriptCipher = Cipher.getInstance("DESede/ECB/NoPadding");
			SecretKey key = new SecretKeySpec(keytem, "DESede");
			// 初始化加密对象(密钥) 
			encriptCipher.init(flag, key); 
			//利用加密对象处理数据
			byte[] desCode = encriptCipher.doFinal(source);
			System.arraycopy(desCode, 0, dest, 0, desCode.length);
		} catch (Exception e) {
		}
	}






	/*
	 * 产生P10请求文件
	 * 输入参数: 
	 * 1. 标识  --- in
	 * 2. RSA长度            ---  in
	 * 3. RSA E              ---  in
	 * 4. Ver                ---  in
	 * 输出参数:
	 * 1. 输出的P10文件内容     
	 * 2  长度                
	 * 返回: 0 成功, 1 标识转换失败
	 * */
	public static int SslGenCSR_Api(String subject, int rsaBit, long rsaE, int version, byte[] p10Out, byte[] p10LenInOut_int)
	{
		// The subject is GBK-encoded into an array one byte longer, so the native side gets a
		// zero-terminated string. The return is 0 whatever the native call does; its result is
		// found only in p10Out and p10LenInOut_int.
		byte[] subarr, subIn;
		try 
		{
			subarr = subject.getBytes("GBK");
		} catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
			return 1;
		}
		subIn = new byte[subarr.length + 1];
		ByteUtils.memset(subIn, 0, subIn.length);
		ByteUtils.memcpy(subIn, subarr);
		JFun.SslGenCSR_jni(subIn, rsaBit, rsaE, version, p10Out, p10LenInOut_int);
		return 0;
	}


	/*
	 *   数字信封:
	 * 输入参数: 
	 * 1. 标识       ---  in
	 * 2. 待签名数据的内容值                ---  in
	 * 3. 待签名数据的长度                  ---  in
	 * 输出参数:
	 * 1. 数据缓冲区                 ---  out  
	 * 2. 输出数据的长度(int)        ---  out
	 * 返回: 0 成功, 1: 标识转换失败, 其他: 底层接口的错误码
	 * */
	public static int SslSignPKCS7_Api(String snnum, byte[] indata, int inlen, byte[] outdata, byte[] outlen_int)
	{
		byte[] subarr, subIn;
		try 
		{
			subarr = snnum.getBytes("GBK");
		} catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
			return 1;
		}
		subIn = new byte[subarr.length + 1];
		ByteUtils.memset(subIn, 0, subIn.length);
		ByteUtils.memcpy(subIn, subarr);
		// Unlike SslGenCSR_Api, the native return code is passed back to the caller.
		int ret = JFun.SslSignPKCS7_Api(subIn, indata, inlen,  outdata,  outlen_int);
		return ret;
	}

	/*********   CA证书接口   ***************/
	/*
	 * 解析P7格式数据:
	 * 输入参数: 
	 * 1. P7数据       ---  in
	 * 2. 数据长度     ---  in
	 * 返回: 底层接口的返回值
	 * */
	public static int SslParsePKCS7_Api(byte[] inP7Data, int inLen)
	{
		// Pure pass-through with no length check against inP7Data.length.
		int ret = JFun.SslParsePKCS7_Api(inP7Data, inLen);
		return ret;
	}

	
	/*
	 * 数字证书保存:
	 * 输入参数: 
	 * 1. 标识  --- in
	 * 
	 * 返回: 0 成功, 1: 标识转换失败, 其他: 底层接口的错误码
	 * */
	public static int SslSaveCertS_Api(String snNum)
	{
		// Same GBK plus trailing-zero conversion as the other identifier-taking methods, before
		// the native save.
		byte[] subarr, subIn;
		try 
		{
			subarr = snNum.getBytes("GBK");
		} catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
			return 1;
		}
		subIn = new byte[subarr.length + 1];
		ByteUtils.memset(subIn, 0, subIn.length);
		ByteUtils.memcpy(subIn, subarr);
		int ret = JFun.SslSaveCertS_Api(subIn);
		return ret;
	}


}
