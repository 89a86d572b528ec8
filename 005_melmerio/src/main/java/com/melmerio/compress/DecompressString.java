/*
 * Turns a hex string into bytes through CommonConvert, gunzips them in 4096-byte chunks and
 * decodes the result with the given charset. Any exception propagates to the caller.
 */
package com.melmerio.compress;

import com.melmerio.utils.CommonConvert;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

public class DecompressString {
	public static String decompress(String hexStr, String encoding) throws Exception {
		try {
			byte[] array = CommonConvert.hexStringToByte(hexStr);
			ByteArrayInputStream in = new ByteArrayInputStream(array);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPInputStream gzIn = new GZIPInputStream(in);
			int count = 0;
			byte data[] = new byte[4096];
			while ((count = gzIn.read(data, 0, data.length)) > 0) {
				out.write(data, 0, count);
			}
			out.close();
			// The charset must match the one used when the string was compressed, or the text will
			// decode wrongly.
			return new String(out.toByteArray(), encoding);
		} catch (Exception e) {
			throw e;
		}
	}
}
