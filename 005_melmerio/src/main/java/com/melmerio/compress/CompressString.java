/*
 * Gzip-compresses a string after encoding it with the given charset. One method returns the result
 * as a hex string built by CommonConvert, the other returns the raw bytes. Errors are logged and
 * rethrown.
 */
package com.melmerio.compress;

import com.melmerio.utils.CommonConvert;
import com.melmerio.utils.Log;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

public class CompressString {
	public static String compress(String srcStr, String encoding) throws Exception {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPOutputStream gzOut = new GZIPOutputStream(out);
			gzOut.write(srcStr.getBytes(encoding));
			// gzOut must be closed before out.toByteArray is read, because closing flushes the
			// remaining compressed data and the gzip trailer into out.
			gzOut.close();
			out.close();
			return CommonConvert.bytes2HexString(out
					.toByteArray());
		} catch (Exception e) {
			Log.writeLog(e);
			throw e;
		}
	}
	public static byte[] compressBytes(String srcStr, String encoding) throws Exception {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPOutputStream gzOut = new GZIPOutputStream(out);
			gzOut.write(srcStr.getBytes(encoding));
			gzOut.close();
			out.close();
			return out.toByteArray();
		} catch (Exception e) {
			Log.writeLog(e);
			throw e;
		}
	}
}
