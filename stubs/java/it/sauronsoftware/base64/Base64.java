package it.sauronsoftware.base64;

/**
 * Stands in for the javabase64 library's it.sauronsoftware.base64.Base64 (an outside jar that no
 * registry serves): only the byte[] encode/decode that the code calls, handing on to
 * java.util.Base64.
 */
public class Base64 {

	public static byte[] encode(byte[] bytes) {
		return java.util.Base64.getMimeEncoder().encode(bytes);
	}

	public static byte[] decode(byte[] bytes) {
		return java.util.Base64.getMimeDecoder().decode(bytes);
	}
}
