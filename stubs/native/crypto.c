/*
 * Stand-in for the device's native library libA90JavahCore.so (a device: not rebuilt): the SM4 and
 * SSL certificate natives that the Java code in the build calls (Crypto's Ssl*_Api, MathsApi's
 * Sm4Calc_Api), with plain answers. Where the caller reads data back, the bytes it sent come back:
 * the CSR request hands back the subject it carried, the PKCS#7 signing the data it carried, with
 * their length written little-endian into the 4-byte length array. Built by the Maven build with
 * gcc against the JNI headers javac writes (target/native-headers).
 */
#include "com_melmerio_trans_api_jni_JFun.h"

/* Copies len bytes of in into out (cut to out's size) and writes the count into outLen. */
static void hand_back(JNIEnv *env, jbyteArray in, jint len, jbyteArray out, jbyteArray outLen)
{
	jint n = len;
	jbyte count[4];
	if (n > (*env)->GetArrayLength(env, in))
		n = (*env)->GetArrayLength(env, in);
	if (n > (*env)->GetArrayLength(env, out))
		n = (*env)->GetArrayLength(env, out);
	if (n > 0) {
		jbyte *data = (*env)->GetByteArrayElements(env, in, NULL);
		(*env)->SetByteArrayRegion(env, out, 0, n, data);
		(*env)->ReleaseByteArrayElements(env, in, data, JNI_ABORT);
	}
	count[0] = (jbyte) n;
	count[1] = (jbyte) (n >> 8);
	count[2] = (jbyte) (n >> 16);
	count[3] = (jbyte) (n >> 24);
	if ((*env)->GetArrayLength(env, outLen) >= 4)
		(*env)->SetByteArrayRegion(env, outLen, 0, 4, count);
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_Sm4Calc_1jni(JNIEnv *env, jclass cls,
	jbyteArray key, jint keyLen, jbyteArray source, jbyteArray dest, jint flag)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_SslGenCSR_1jni(JNIEnv *env, jclass cls,
	jbyteArray subject, jint rsaBit, jlong rsaE, jint version, jbyteArray p10Out, jbyteArray p10Len)
{
	hand_back(env, subject, (*env)->GetArrayLength(env, subject), p10Out, p10Len);
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_SslSignPKCS7_1Api(JNIEnv *env, jclass cls,
	jbyteArray snnum, jbyteArray indata, jint inlen, jbyteArray outdata, jbyteArray outlen)
{
	hand_back(env, indata, inlen, outdata, outlen);
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_SslParsePKCS7_1Api(JNIEnv *env, jclass cls,
	jbyteArray p7Data, jint inLen)
{
	return 0;
}

JNIEXPORT jint JNICALL Java_com_melmerio_trans_api_jni_JFun_SslSaveCertS_1Api(JNIEnv *env, jclass cls,
	jbyteArray snNum)
{
	return 0;
}
